/*
 * Shows department capability figures in three charts: a grouped bar chart of depcap fit per
 * department, a grouped bar chart of staff fit per department, and a line chart of capability fit
 * values. Each time the fragment resumes after a visibility change, getData requests the overview.
 * onNext then splits the rows into the six BarEntity lists, redraws both bar charts and, when the
 * reply has a page part, the line chart. Two bottom popups pick a department: the first sends
 * loaduser, whose reply redraws only the staff bar chart; the second sends loadcaps, whose reply
 * redraws the line chart. Every request is subscribed with a ProgressSubscriber that is given this
 * fragment, and onNext tells the three reply kinds apart by runtime type.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hb.qjy.R;
import com.hb.qjy.bean.BarEntity;
import com.hb.qjy.bean.DepCapsEvaBean;
import com.hb.qjy.bean.FinderQueryDepCapsBean;
import com.hb.qjy.bean.FinderStaffCapsSortBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.GroupBarChartMarkView;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门能力评估
 */
public class DepCapsEvaFragment extends LazyLoadBaseFragment {

    /**
     * Host activity, cast and stored in onAttach. Every chart, popup and request below uses it for
     * resources, inflation and the progress dialog, so none of them can run before the fragment is
     * attached.
     */
    private Activity activity;

    /**
     * Grouped bars built from groupOne to groupThree, with nameList as x labels; only an overview
     * reply redraws it.
     */
    @Bind(R.id.bc_mean)
    BarChart barChartMean;//柱状图
    /**
     * Grouped bars built from groupFour to groupSix. Both the overview's page list (through
     * initDataTwo) and a loaduser reply (through updateBarChart) redraw it.
     */
    @Bind(R.id.bc_staff)
    BarChart barChartStaff;
    /**
     * Shows the fit of each caps item after an overview reply, or of each sort item after a
     * loadcaps reply; whichever arrives last replaces the other.
     */
    @Bind(R.id.line_chart)
    LineChart lineChart;//折线图
    /**
     * Caption for the first popup's choice: the chosen department's name, or a fixed
     * management-level label for the header choice.
     */
    @Bind(R.id.tv_dep_one)
    TextView tv_dep_one;
    /**
     * Tapping this row opens showDepartmentPop through onUClick.
     */
    @Bind(R.id.ll_depart_one)
    LinearLayout ll_depart_one;
    /**
     * Tapping this row opens showPopStaffDepartment through onUClick.
     */
    @Bind(R.id.ll_depart_two)
    LinearLayout ll_depart_two;
    /**
     * Caption for the second popup's choice: a department name, or a fixed whole-company label for
     * the header choice.
     */
    @Bind(R.id.tv_dep_two)
    TextView tv_dep_two;

    /**
     * Anchor view that both popups are shown against with bottom gravity.
     */
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Caps list taken by reference from the last overview reply. The line chart's points and
     * labels are read from it by index, and view_three passes it on when no sort list has arrived.
     * If the reply carries no caps list, this becomes null.
     */
    private List<DepCapsEvaBean.CapsBean> capsBeanList;
    /**
     * Set from a loadcaps reply. Once it is non-empty, view_three opens it instead of
     * capsBeanList.
     */
    private List<FinderStaffCapsSortBean> sortBeanList;

    /**
     * First row of each department run in the overview's depcap list, so it holds exactly one
     * entry per run. Its size sets the mean chart's zoom, and it is drawn as the last (green) bar
     * of each group.
     */
    private List<BarEntity> groupOne = new ArrayList<>();
    /**
     * Second row of each run, or a 0 placeholder for a run with one row, so its index i still
     * refers to department i. Drawn as the middle (yellow) bar.
     */
    private List<BarEntity> groupTwo = new ArrayList<>();
    /**
     * Third row of each run, or a 0 placeholder for a shorter run. Drawn as the first (blue) bar
     * of each group.
     */
    private List<BarEntity> groupThree = new ArrayList<>();
    /**
     * Staff-chart counterpart of groupOne: one entry per run of the page list or of a loaduser
     * list. Its size decides the staff chart's zoom.
     */
    private List<BarEntity> groupFour = new ArrayList<>();
    /**
     * Staff-chart counterpart of groupTwo, padded with 0 entries the same way.
     */
    private List<BarEntity> groupFive = new ArrayList<>();
    /**
     * Staff-chart counterpart of groupThree, padded with 0 entries the same way.
     */
    private List<BarEntity> groupSix = new ArrayList<>();
    /**
     * X labels of the mean chart: one name per run of consecutive equal ids in depcap, in list
     * order, so index i names bar group i.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Rebuilt from the page list on each overview reply, and overwritten with depNameList after a
     * loaduser reply so the full-screen view matches the chart.
     */
    private List<String> staffDepNameList = new ArrayList<>();//员工部门能力评估中的部门名称
    private List<DepCapsEvaBean.DepcapBean> depcapBeanList = new ArrayList<>();
    private List<DepCapsEvaBean.PageBean.ListBean> staffList = new ArrayList<>();
    /**
     * Departments from the last overview reply, refilled in place rather than replaced. Both
     * popups list it, and item clicks index into it by position.
     */
    private List<DepCapsEvaBean.DepartmentBean> departmentList = new ArrayList<>();
    private List<FinderStaffCapsSortBean> popStaffList = new ArrayList<>();
    private List<FinderQueryDepCapsBean.ListBean> queryList = new ArrayList<>();
    /**
     * One name per id run in the last loaduser reply; updateBarChart uses it as the staff chart's
     * label list.
     */
    private List<String> depNameList = new ArrayList<>();
    /**
     * Replaced each time a popup opens; the row and header click handlers close the popup through
     * this field.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * page and size are sent as the strings "1" and "1000" with loadOverView and loaduser. Nothing
     * here changes them.
     */
    private int page = 1;
    private int size = 1000;
    /**
     * Point list shared by initLineChart and updateLineChart. Each clears it before refilling, so
     * the LineDataSet built from it holds only the current points.
     */
    private List<Entry> entries = new ArrayList<>();
    /**
     * Largest fit in the last caps or sort list, used as the line chart's y maximum. An empty or
     * missing list leaves the previous value in place, starting from 0.
     */
    private double lineChartMax = 0;
    /**
     * Set on every visibility-hint change and cleared on pause. onFragmentResume reloads only
     * while it is true, so a pause and resume with no hint in between does not refetch.
     */
    public boolean isUpdate = true;
    /**
     * Department id sent with loadOverView and loaduser. It starts null, every overview reply with
     * departments sets it to the first department's id, and the first popup sets it (an empty
     * string for its header choice).
     */
    private String depid;
    /**
     * Department id sent with loadcaps. The second popup sets it to the chosen id, or to an empty
     * string for its whole-company header.
     */
    private String staffDepId;

    private DepCapsEvaBean.DepartmentBean currentItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be hosted by an Activity; the stored reference is the
        // context used by all later code.
        this.activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated by the base fragment. It must contain every view bound with @Bind above,
        // or the binding fails.
        return R.layout.fragment_dep_caps_eva;
    }

    @Override
    protected void initView(View rootView) {
        // Forwards to the private initView, which has an empty body, so all chart setup happens
        // only when data arrives in onNext.
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, shown or hidden, marks the data as stale so that the next
        // onFragmentResume fetches again.
        isUpdate = true;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Skips the request when the flag was cleared by onFragmentPause and no visibility hint
        // came since.
        if (isUpdate) {
            getData();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // After this, a later resume loads again only if a visibility hint arrives first.
        this.isUpdate = false;
    }

    private void initView() {
    }

    public void getData() {
        // Asks for the overview of depid; the reply reaches onNext as a DepCapsEvaBean and redraws
        // all three charts. On the first call depid is still null.
        Flowable<DepCapsEvaBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loadOverView
                (depid, String.valueOf(page), String.valueOf(size));
        // The subscriber receives this fragment and shows a DialogProgress while the request runs;
        // results are handled in onNext.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        // Kept in the inherited flowableList along with every other request made here.
        flowableList.add(flowable);
    }

    private void getStaffData() {
        // The reply is a plain List, which onNext handles in its last branch and draws with
        // updateLineChart. staffDepId must be set before this runs.
        Flowable<List<FinderStaffCapsSortBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loadcaps(staffDepId);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    private void queryDepData() {
        // The reply is a FinderQueryDepCapsBean; onNext rebuilds groupFour to groupSix from it and
        // redraws only barChartStaff, leaving the mean chart as it was.
        Flowable<FinderQueryDepCapsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loaduser(depid, String.valueOf(page), String.valueOf(size));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * 初始化柱状图
     */
    private void initDataOne() {
        // Draws barChartMean from groupOne to groupThree and nameList; onNext calls it after
        // rebuilding those lists. If the bound view is null, nothing is drawn.
        if (barChartMean != null) {
            //初始化图表内容
            barChartMean.clear();

            //设置最小的缩放
            barChartMean.setScaleMinima(1f, 1f);
            Matrix m = new Matrix();
            // Handing refresh an identity matrix resets any zoom or drag left from the previous
            // draw, so the zoom at the end starts from 1x instead of multiplying the old scale.
            barChartMean.getViewPortHandler().refresh(m, barChartMean, true);

            //在柱状图上面显示数值
            barChartMean.setDrawValueAboveBar(true);
            barChartMean.getDescription().setEnabled(false);
            //是否绘制背景颜色。
            barChartMean.setDrawGridBackground(false);
            //设置动画效果
            barChartMean.animateY(1500);
            // Pinch scaling is off but touch and drag stay on, so the user can only scroll across
            // the programmatic zoom set below.
            barChartMean.setScaleEnabled(false);
            barChartMean.setTouchEnabled(true);
            //设置可以拖动
            barChartMean.setDragEnabled(true);
            MarkerView marker = new GroupBarChartMarkView(activity, R.layout.layout_group_bar_chart_mark);
            marker.setChartView(barChartMean);
            barChartMean.setMarker(marker);


            //图例
            Legend legend = barChartMean.getLegend();
            legend.setEnabled(false);

            //x轴标签，名称过长时截断
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The x value is truncated to int and wrapped with modulo the list size, so
                    // index i maps to the i-th name. An empty nameList gives empty labels.
                    String s = "";
                    if (nameList != null && nameList.size() > 0) {
                        s = nameList.get(((int) value) % nameList.size());
                        // Names of 8 or more characters keep their first 7 plus "...": a
                        // 7-character name stays whole, a 10-character name shows 7 characters and
                        // the ellipsis.
                        if (s.length() >= 8) {
                            s = s.substring(0, 7) + "...";
                        }
                    }
                    return s;
                }
            };

            // With granularity 1 and three labels, labels fall on whole x values, which are the
            // centres of the bar groups laid out by groupBars below.
            XAxis xAxis = barChartMean.getXAxis();
            //设置X周坐标轴在哪个位置，有底部，顶部等
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //设置x轴显示
            xAxis.setDrawAxisLine(true);
            //不绘制X轴网格线
            xAxis.setDrawGridLines(false);
            //设置X轴的间隔
            xAxis.setGranularity(1f);
            //设置X轴标签数量
            xAxis.setLabelCount(3, false);
            //设置标签的文字大小
            xAxis.setTextSize(11);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            //将上面的title的format赋值给x轴
            xAxis.setValueFormatter(xValueFormatter);

            //获得做坐标轴对象
            YAxis leftYAxis = barChartMean.getAxisLeft();
            //设置图表左边的y轴的线
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1);
            //是否绘制轴线
            leftYAxis.setDrawAxisLine(false);
            //设置y轴是否显示
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            // Fit is plotted on a fixed 0 to 100 scale; the forced count of 6 puts labels at 0,
            // 20, 40, 60, 80 and 100.
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setAxisMaximum(100f);
            leftYAxis.setLabelCount(6, true);//标签数量
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Whole-number labels such as 40% come from the float being cut to int before
                    // the percent sign is appended.
                    return (int) value + "%";//(int)value: value 为float类型
                }
            });
            //获得右边的y轴对象
            YAxis rightYAxis = barChartMean.getAxisRight();
            //y轴不显示
            rightYAxis.setEnabled(false);

            // The data sets are built in reverse list order: groupThree feeds the first (blue)
            // bar, groupTwo the middle (yellow) and groupOne the last (green) bar of each group.
            List<BarEntry> yVals1 = new ArrayList<BarEntry>();
            List<BarEntry> yVals2 = new ArrayList<BarEntry>();
            List<BarEntry> yVals3 = new ArrayList<BarEntry>();
            if (groupThree != null && groupThree.size() > 0) {
                for (int i = 0; i < groupThree.size(); i++) {
                    // Each BarEntry takes the list index as x, the rounded fit as y and the
                    // entry's method string as data, so index i of every list lands in group i.
                    yVals1.add(new BarEntry(i, groupThree.get(i).getProgress(), groupThree.get(i).getMethod()));
                }
            }

            if (groupTwo != null && groupTwo.size() > 0) {
                for (int i = 0; i < groupTwo.size(); i++) {
                    yVals2.add(new BarEntry(i, groupTwo.get(i).getProgress(), groupTwo.get(i).getMethod()));
                }
            }

            if (groupOne != null && groupOne.size() > 0) {
                for (int i = 0; i < groupOne.size(); i++) {
                    yVals3.add(new BarEntry(i, groupOne.get(i).getProgress(), groupOne.get(i).getMethod()));
                }
            }

            // The label is empty because the legend is disabled and the sets are never named on
            // screen.
            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_blue),
                    activity.getResources().getColor(R.color.end_color_blue
                    ));
            barDataSet1.setValueTextSize(8);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // The bar's float value is widened to a Double and formatted by DecimalUtil
                    // for the text above the bar.
                    return "" + DecimalUtil.getDoubleString(Double.valueOf(value));
                }
            });

            BarDataSet barDataSet2 = new BarDataSet(yVals2, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet2.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet2.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow),
                    activity.getResources().getColor(R.color.end_color_yellow
                    ));
            barDataSet2.setValueTextSize(8);
            barDataSet2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString(Double.valueOf(value));
                }
            });

            BarDataSet barDataSet3 = new BarDataSet(yVals3, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet3.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet3.setGradientColor(activity.getResources().getColor(R.color.start_color_green),
                    activity.getResources().getColor(R.color.end_color_green
                    ));
            barDataSet3.setValueTextSize(8);
            barDataSet3.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString(Double.valueOf(value));
                }
            });

            // The order in which the sets are added decides the left-to-right order of bars inside
            // each group.
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            dataSets.add(barDataSet3);
            BarData bardata = new BarData(dataSets);
            // Highlighting is off for the whole data object, so taps do not select bars.
            bardata.setHighlightEnabled(false);
            barChartMean.setData(bardata);

            // Group width = 3 × (barWidth + barSpace) + groupSpace = 3 × (0.2 + 0.05) + 0.25 =
            // 1.0, so each group fills exactly one x unit. Changing any of the three values breaks
            // that sum and moves groups off their integer labels.
            float groupSpace = 0.25f;
            float barSpace = 0.05f;
            float barWidth = 0.2f;
            // The bar width is set before groupBars, which lays bars out with the current width.
            // Starting at -0.5, group i spans i − 0.5 to i + 0.5 and is centred on label i.
            bardata.setBarWidth(barWidth);
            //从-0.5开始按组排列柱子
            barChartMean.groupBars(-0.5f, groupSpace, barSpace);

            // Zooms x so that about three groups fill the screen: 6 departments give a scale of 2,
            // and 9 give 3. With three or fewer, the reset above leaves the chart at 1x.
            if (groupOne.size() > 3) {
                float xScale = (groupOne.size() / 3f);
                barChartMean.zoom(xScale, 1, 0, 0);
            }
            barChartMean.invalidate();
        }

    }

    /**
     * Draws barChartStaff from groupFour to groupSix, with staffDepNameList as labels, while an
     * overview reply is handled. Unlike initDataOne, it puts three -1 bars in place of any empty
     * list and installs no marker.
     */
    private void initDataTwo() {
        if (barChartStaff != null) {
            //初始化图表内容
            barChartStaff.clear();

            //设置最小的缩放
            barChartStaff.setScaleMinima(1f, 1f);
            Matrix m = new Matrix();
            // Same identity-matrix reset as the mean chart, so repeated draws do not compound the
            // zoom.
            barChartStaff.getViewPortHandler().refresh(m, barChartStaff, true);

            //在柱状图上面显示数值
            barChartStaff.setDrawValueAboveBar(true);
            barChartStaff.getDescription().setEnabled(false);
            //是否绘制背景颜色。
            barChartStaff.setDrawGridBackground(false);
            //设置动画效果
            barChartStaff.animateY(1500);
            barChartStaff.setScaleEnabled(false);
            barChartStaff.setTouchEnabled(true);
            //设置可以拖动
            barChartStaff.setDragEnabled(true);


            //图例
            Legend legend = barChartStaff.getLegend();
            legend.setEnabled(false);

            //x轴标签
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Same modulo lookup as the mean chart but with no truncation, so long
                    // department names are printed in full.
                    String s = "";
                    if (staffDepNameList != null && staffDepNameList.size() > 0) {
                        s = staffDepNameList.get(((int) value) % staffDepNameList.size());
                    }
                    return s;
                }
            };
            XAxis xAxis = barChartStaff.getXAxis();
            //设置X周坐标轴在哪个位置，有底部，顶部等
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //设置x轴显示
            xAxis.setDrawAxisLine(true);
            //不绘制X轴网格线
            xAxis.setDrawGridLines(false);
            //设置X轴的间隔
            xAxis.setGranularity(1f);
            //设置X轴标签数量
            xAxis.setLabelCount(3, false);
            //设置标签的文字大小
            xAxis.setTextSize(11);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            //将上面的title的format赋值给x轴
            xAxis.setValueFormatter(xValueFormatter);


            //获得做坐标轴对象
            YAxis leftYAxis = barChartStaff.getAxisLeft();
            //设置图表左边的y轴的线
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1);
            //是否绘制轴线
            leftYAxis.setDrawAxisLine(false);
            //设置y轴是否显示
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setAxisMaximum(100f);
            leftYAxis.setLabelCount(6, true);//标签数量
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int) value + "%";//(int)value: value 为float类型
                }
            });
            //获得右边的y轴对象
            YAxis rightYAxis = barChartStaff.getAxisRight();
            //y轴不显示
            rightYAxis.setEnabled(false);


            //没有数据时用-1占位，不显示数值
            List<BarEntry> yVals1 = new ArrayList<BarEntry>();
            List<BarEntry> yVals2 = new ArrayList<BarEntry>();
            List<BarEntry> yVals3 = new ArrayList<BarEntry>();
            // Each list is checked on its own: only an empty list gets its three -1 placeholder
            // entries at x = 0, 1, 2, and the other lists keep their real entries.
            if (groupSix != null && groupSix.size() > 0) {
                for (int i = 0; i < groupSix.size(); i++) {
                    yVals1.add(new BarEntry(i, groupSix.get(i).getProgress(), groupSix.get(i).getMethod()));
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    yVals1.add(new BarEntry(i, -1));
                }
            }

            if (groupFive != null && groupFive.size() > 0) {
                for (int i = 0; i < groupFive.size(); i++) {
                    yVals2.add(new BarEntry(i, groupFive.get(i).getProgress(), groupFive.get(i).getMethod()));
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    yVals2.add(new BarEntry(i, -1));
                }
            }

            if (groupFour != null && groupFour.size() > 0) {
                for (int i = 0; i < groupFour.size(); i++) {
                    yVals3.add(new BarEntry(i, groupFour.get(i).getProgress(), groupFour.get(i).getMethod()));
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    yVals3.add(new BarEntry(i, -1));
                }
            }

            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_blue),
                    activity.getResources().getColor(R.color.end_color_blue
                    ));
            barDataSet1.setValueTextSize(8);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Exact float comparison, so only a value of exactly -1 is printed as empty
                    // text; every other value goes through DecimalUtil.
                    return value == -1f ? "" : "" + DecimalUtil.getDoubleString(value * 1.0f);
                }
            });

            BarDataSet barDataSet2 = new BarDataSet(yVals2, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet2.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet2.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow),
                    activity.getResources().getColor(R.color.end_color_yellow
                    ));
            barDataSet2.setValueTextSize(8);
            barDataSet2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value == -1f ? "" : "" + DecimalUtil.getDoubleString(value * 1.0f);
                }
            });

            BarDataSet barDataSet3 = new BarDataSet(yVals3, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet3.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet3.setGradientColor(activity.getResources().getColor(R.color.start_color_green),
                    activity.getResources().getColor(R.color.end_color_green
                    ));
            barDataSet3.setValueTextSize(8);
            barDataSet3.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value == -1f ? "" : "" + DecimalUtil.getDoubleString(value * 1.0f);
                }
            });

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            dataSets.add(barDataSet3);
            BarData bardata = new BarData(dataSets);
            bardata.setHighlightEnabled(false);
            barChartStaff.setData(bardata);

            // Same spacing as the mean chart: 3 × (0.2 + 0.05) + 0.25 = 1.0 x unit per group,
            // starting at -0.5.
            float groupSpace = 0.25f;
            float barSpace = 0.05f;
            float barWidth = 0.2f;


            bardata.setBarWidth(barWidth);
            //从-0.5开始按组排列柱子
            barChartStaff.groupBars(-0.5f, groupSpace, barSpace);

            // The zoom depends on groupFour, the list with one entry per department run; 12
            // departments give a scale of 4, so about three groups show at once.
            if (groupFour.size() > 3) {
                float xScale = (groupFour.size() / 3f);
                barChartStaff.zoom(xScale, 1, 0, 0);
            }

            barChartStaff.invalidate();
        }
    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {
        // Draws capsBeanList as one line, with a point per item at x = index and y = its fit.
        // onNext computes lineChartMax from the same list just before calling this.
        if (lineChart != null) {
            //初始化图表内容
            lineChart.clear();

            //设置最小的缩放
            lineChart.setScaleMinima(1f, 1f);
            Matrix m = new Matrix();
            // Resets the viewport so the zoom applied further down does not stack on an earlier
            // one.
            lineChart.getViewPortHandler().refresh(m, lineChart, true);

            // Scaling is off and dragging is on, so only the programmatic zoom changes how much of
            // the line is visible.
            lineChart.setScaleEnabled(false);

            //设置是否可以触摸
            lineChart.setTouchEnabled(true);
            //设置可以拖拽
            lineChart.setDragEnabled(true);
            //设置右边的Y轴是否启用
            lineChart.getAxisRight().setEnabled(false);
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setEnabled(true);
            leftAxis.setAxisMinimum(0f);
            // Y maximum: an integral lineChartMax is used as it is; otherwise 1 is added and the
            // result rounded, so 3.4 gives round(4.4) = 4 and 3.6 gives round(4.6) = 5.
            if (isInteger(lineChartMax)) {
                leftAxis.setAxisMaximum((float) lineChartMax);
            } else {
                leftAxis.setAxisMaximum(Math.round(((float) lineChartMax) + 1f));
            }
            // A forced count of 6 splits 0 to max into five equal steps; a maximum of 5 gives
            // labels 0, 1, 2, 3, 4 and 5.
            leftAxis.setLabelCount(6, true);
            leftAxis.setDrawLabels(true);
            // 不显示左边y轴的线
            leftAxis.setDrawAxisLine(false);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + DecimalUtil.getDoubleString(value);
                }
            });

            //获得X轴对象
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#333333"));
            xAxis.setTextSize(11);

            // X runs from −0.5 to count − 0.5, so the end points sit half a unit inside the edges.
            // With six or fewer items the range is fixed at −0.5 to 5.5; three items then fill
            // only the left half.
            xAxis.setAxisMinimum(-0.5f);
            if (capsBeanList != null && capsBeanList.size() > 6) {
                xAxis.setAxisMaximum(((float) capsBeanList.size() - 1) + 0.5f);

            } else {
                xAxis.setAxisMaximum(5.5f);
            }

            //不绘制X轴网格线
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            //设置X周坐标轴在哪个位置，有底部，顶部等
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);

            //这里可是隐藏字段描述
            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);
            //隐藏图例
            Legend mLegend = lineChart.getLegend();
            mLegend.setEnabled(false);

            // entries is shared with updateLineChart, so leftover points are removed before the
            // list is refilled below.
            if (entries != null && entries.size() > 0) {
                entries.clear();
            }

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String s = "";
                    if (capsBeanList != null && capsBeanList.size() > 0) {
                        // The label at x is the name of the caps item at that index, wrapped with
                        // modulo; it is empty when capsBeanList is null or empty.
                        s = capsBeanList.get(((int) value) % capsBeanList.size()).getName();
                    }
                    return s;
                }
            });

            //这里是将数据包插入到LineDataSet中
            if (entries != null && entries.size() > 0) {
                entries.clear();
            }
            if (capsBeanList != null && capsBeanList.size() > 0) {
                for (int i = 0; i < capsBeanList.size(); i++) {
                    // The fit is narrowed to float because chart entries store float coordinates.
                    Entry entry = new Entry((float) i, (float) capsBeanList.get(i).getFit());
                    entries.add(entry);
                }
            } else {
                // Without caps data the line gets six points at y = -1, one for each of the six
                // fixed x slots from −0.5 to 5.5.
                entries.add(new Entry(0, -1));
                entries.add(new Entry(1, -1));
                entries.add(new Entry(2, -1));
                entries.add(new Entry(3, -1));
                entries.add(new Entry(4, -1));
                entries.add(new Entry(5, -1));
            }
            LineDataSet dataSet = new LineDataSet(entries, "");
            //在这里设置线的样式
            //设置线的颜色
            dataSet.setColor(Color.parseColor("#43A6FE"));
            //设置圈的大小
            dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
            //设置外圈的颜色
            dataSet.setCircleColor(Color.parseColor("#43A6FE"));
            //设置圈内的颜色
            dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
            //设置线的宽度
            dataSet.setLineWidth(1f);
            //设置点击线高亮背景线
            dataSet.setHighlightEnabled(false);
            //设置文本的大小
            dataSet.setValueTextSize(10);
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });

            LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(true);
            // More than six items zooms x so that about six points show at once; 12 items give a
            // scale of 2 and 9 items 1.5.
            if (capsBeanList != null && capsBeanList.size() > 6) {
                float xScale = (capsBeanList.size() / 6f);
                lineChart.zoom(xScale, 1, 0, 0);
            }
            lineChart.setData(lineData);
            lineChart.invalidate();
        }

    }


    private boolean isInteger(double value) {
        // True when the value has no fractional part: 5.0 % 1 is 0, while 5.25 % 1 is 0.25.
        return value % 1 == 0;
    }

    /**
     * Opens the two department popups, or BarChartFullActivity with the data of the tapped chart.
     * Each full-screen intent carries a title and a type code along with the lists to show.
     */
    @OnClick({R.id.view_one, R.id.view_three, R.id.view_two, R.id.ll_depart_one, R.id.ll_depart_two})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_depart_one:
                showDepartmentPop();
                break;
            case R.id.ll_depart_two:
                showPopStaffDepartment();
                break;
            case R.id.view_one:
                // Sends the mean chart's three group lists under their own keys plus nameList,
                // with type "14". Lists travel as Serializable extras, so their elements have to
                // be serializable too.
                startActivity(new Intent(activity, BarChartFullActivity.class).
                        putExtra("groupOne", (Serializable) groupOne).
                        putExtra("groupTwo", (Serializable) groupTwo).
                        putExtra("groupThree", (Serializable) groupThree)
                        .putExtra("nameList", (Serializable) nameList).putExtra("title", "部门员工所有岗位" +
                                "胜任能力契合度均值").
                        putExtra("type", "14"));
                break;
            case R.id.view_two:
                // Reuses the mean chart's keys for the staff chart: groupFour goes out as
                // "groupOne", groupFive as "groupTwo" and groupSix as "groupThree", with
                // staffDepNameList as the names and the same type "14".
                startActivity(new Intent(activity, BarChartFullActivity.class).
                        putExtra("groupOne", (Serializable) groupFour).
                        putExtra("groupTwo", (Serializable) groupFive).
                        putExtra("groupThree", (Serializable) groupSix).
                        putExtra("nameList", (Serializable) staffDepNameList)
                        .putExtra("title", "部门员工胜任能力契合度").
                        putExtra("type", "14"));
                break;
            case R.id.view_three:
                // A non-empty sort list from loadcaps is sent with type "4"; otherwise the
                // overview's caps list is sent with type "3".
                if (sortBeanList != null && sortBeanList.size() > 0) {
                    startActivity(new Intent(activity, BarChartFullActivity.class).
                            putExtra("sortBeanList", (Serializable) sortBeanList).
                            putExtra("title", "员工需提升能力排序").
                            putExtra("type", "4"));
                } else {
                    startActivity(new Intent(activity, BarChartFullActivity.class).
                            putExtra("capsBeanList", (Serializable) capsBeanList).
                            putExtra("title", "员工需提升能力排序").
                            putExtra("type", "3"));
                }
                break;
        }
    }

    /**
     * Builds a new bottom popup, half the screen tall, that lists departmentList. Picking a row
     * sets depid and calls queryDepData. The header text instead sets depid to an empty string. In
     * both cases the caption changes at once, while the staff chart changes only when the reply
     * reaches onNext.
     */
    private void showDepartmentPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_dep_caps_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        TextView textView = (TextView) popView.findViewById(R.id.tv_high);
        // The rows come from departmentList as filled by the last overview reply; it is empty
        // until one arrives.
        PopDepartmentAdapter popDepartmentAdapter = new PopDepartmentAdapter(activity);
        popDepartmentAdapter.setList(departmentList);
        listView.setAdapter(popDepartmentAdapter);
        // The navigation bar height, or 0 when no bar shows, is passed to showAtLocation as the
        // offset for the bottom-gravity popup.
        int navigationHeight = 0;
        if (NavUtil.isNavigationBarShow(activity)) {
            navigationHeight = NavUtil.getBottomNavigatorHeight(activity);
        }
        // The height is half the screen by integer division; a 1920-pixel screen gives 960.
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams
                .MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams
                .MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAtLocation(layout, 0, navigationHeight, Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes departmentList directly, so the adapter must show
                // that same list in the same order.
                DepCapsEvaBean.DepartmentBean departmentsBean = departmentList.get(position);
                depid = departmentsBean.getId();
                // depid is assigned before the request because queryDepData reads the field when
                // it builds the call.
                queryDepData();

                tv_dep_one.setText(departmentsBean.getName());
                popWindowUtil.dissmiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Header choice: depid becomes an empty string, the caption shows the fixed
                // management-level label, and loaduser is sent with that empty id.
                depid = "";
                tv_dep_one.setText("高层/中层");
                queryDepData();
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Built like showDepartmentPop, with its own layout and adapter. A choice here sets staffDepId
     * and calls getStaffData, so the reply redraws the line chart instead of a bar chart.
     */
    private void showPopStaffDepartment() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_dep_caps_staff, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        TextView textView = (TextView) popView.findViewById(R.id.tv_company);
        PopStaffDepartmentAdapter popDepartmentAdapter = new PopStaffDepartmentAdapter(activity);
        // Lists the same departmentList as the first popup, so both pickers offer the departments
        // of the last overview.
        popDepartmentAdapter.setList(departmentList);
        listView.setAdapter(popDepartmentAdapter);
        int navigationHeight = 0;
        if (NavUtil.isNavigationBarShow(activity)) {
            navigationHeight = NavUtil.getBottomNavigatorHeight(activity);
        }
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams
                .MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams
                .MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAtLocation(layout, 0, navigationHeight, Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepCapsEvaBean.DepartmentBean departmentsBean = departmentList.get(position);
                // staffDepId is set first because getStaffData reads it when building the request.
                staffDepId = departmentsBean.getId();
                getStaffData();
                tv_dep_two.setText(departmentsBean.getName());
                popWindowUtil.dissmiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Header choice: staffDepId becomes an empty string and the caption shows the
                // fixed whole-company label before loadcaps is sent.
                staffDepId = "";
                tv_dep_two.setText("全公司");
                getStaffData();
                popWindowUtil.dissmiss();
            }
        });

    }

    @Override
    public void onNext(Object o) {
        // The base class sees every result first. After that, dispatch is by runtime type: a
        // DepCapsEvaBean redraws all three charts, a FinderQueryDepCapsBean only the staff bar
        // chart, and anything else is treated as the loadcaps list and redraws the line chart.
        super.onNext(o);
        if (o != null) {
            if (o instanceof DepCapsEvaBean) {
                DepCapsEvaBean depCapsEvaBean = (DepCapsEvaBean) o;
                if (depCapsEvaBean != null) {
                    List<DepCapsEvaBean.DepcapBean> depcapB = depCapsEvaBean.getDepcap();//第一个柱状图，第一个标题
                    DepCapsEvaBean.PageBean pageB = depCapsEvaBean.getPage();

                    // capsBeanList takes the reply's list by reference; the line chart below and
                    // view_three read it later.
                    capsBeanList = depCapsEvaBean.getCaps();//第二个图
                    List<DepCapsEvaBean.DepartmentBean> departmentB = depCapsEvaBean.getDepartment();
                    // departmentList is cleared and refilled in place, so the same list object
                    // stays in use.
                    if (departmentList != null && departmentList.size() > 0) {
                        departmentList.clear();
                    }
                    // An empty or missing department list leaves departmentList empty and keeps
                    // the previous depid.
                    if (departmentB != null && departmentB.size() > 0) {
                        departmentList.addAll(departmentB);
                        //默认选中第一个部门
                        depid = departmentB.get(0).getId();
                    }

                    if (depcapBeanList != null && depcapBeanList.size() > 0) {
                        depcapBeanList.clear();
                    }
                    // Grouping runs only for a non-empty depcap list. Otherwise groupOne to
                    // groupThree and nameList keep their previous contents, and initDataOne
                    // redraws them.
                    if (depcapB != null && depcapB.size() > 0) {
                        depcapBeanList.addAll(depcapB);
                        // tempId holds the previous row's id so that a new department can be
                        // spotted. num is the 1-based position of the next row within the current
                        // run of equal ids.
                        String tempId = "";
                        int num = 1;//当前部门内的序号

                        if (nameList != null && nameList.size() > 0) {
                            nameList.clear();
                        }
                        groupOne.clear();
                        groupTwo.clear();
                        groupThree.clear();
                        // Splits depcap into runs of consecutive equal ids, one bar group per run:
                        // the first row goes to groupOne, the second to groupTwo, the third to
                        // groupThree. Trace for ids A, A, B, C, C, C: groupOne = A1, B1, C1;
                        // groupTwo = A2, 0, C2; groupThree = 0, 0, C3; nameList = A, B, C.
                        for (int i = 0; i < depcapB.size(); i++) {
                            DepCapsEvaBean.DepcapBean depcapBean = depcapB.get(i);

                            // Only consecutive rows are merged: ids A, B, A make three runs, and
                            // A's name appears in nameList twice.
                            if (!depcapBean.getId().equals(tempId)) {
                                nameList.add(depcapBean.getName());
                            }
                            tempId = depcapBean.getId();
                            // num > 1 holds for every row after the first, so this branch fires
                            // exactly when the id differs from the previous row. num == 2 means
                            // the finished run had one row and needs two pads; num == 3 means two
                            // rows and one pad; a three-row run leaves num at 4 and needs none.
                            if (num > 1 && !depcapBean.getId().equals(depcapB.get(i - 1).getId())) {
                                if (num == 2) {
                                    groupTwo.add(new BarEntity(0f, ""));
                                    groupThree.add(new BarEntity(0f, ""));
                                } else if (num == 3) {
                                    groupThree.add(new BarEntity(0f, ""));
                                }
                                // The new row goes into groupOne right here, so the next row of
                                // this run is its second: num restarts at 2, not 1.
                                num = 2;
                                // Math.round rounds halves up before the int cast: a fit of 72.5
                                // becomes 73 and 72.4 becomes 72.
                                groupOne.add(new BarEntity((int) Math.round(depcapBean.getFit()), depcapB.get(i).getName
                                        ()));
                            } else {
                                Double t = depcapBean.getFit();
                                // Same run, or the very first row: num chooses the list for this
                                // row and then moves on to the next position.
                                if (num == 1) {
                                    groupOne.add(new BarEntity((int) Math.round(t), depcapB.get(i).getName()));
                                } else if (num == 2) {
                                    groupTwo.add(new BarEntity((int) Math.round(t), depcapB.get(i).getName()));
                                } else {
                                    groupThree.add(new BarEntity((int) Math.round(t), depcapB.get(i).getName()));
                                }
                                num++;
                            }

                        }
                        // Runs are padded only when the next run starts, so the final run is
                        // padded here, with at most one entry per list; a final one-row run gets
                        // one 0 in groupTwo and one in groupThree.
                        if (groupThree.size() < groupOne.size()) {
                            groupThree.add(new BarEntity(0f, ""));
                        }
                        if (groupTwo.size() < groupOne.size()) {
                            groupTwo.add(new BarEntity(0f, ""));
                        }
                    }
                    // The mean chart is redrawn whether or not depcap had rows.
                    initDataOne();

                    // The staff bar chart and the line chart are redrawn only when the reply
                    // carries a page.
                    if (pageB != null) {
                        List<DepCapsEvaBean.PageBean.ListBean> pageBean = pageB.getList();

                        if (staffList != null && staffList.size() > 0) {
                            staffList.clear();
                        }
                        if (pageBean != null && pageBean.size() > 0) {
                            staffList.addAll(pageBean);
                        }

                        // Same run grouping as for depcap, this time over the page list into
                        // groupFour to groupSix, with one name per run collected in
                        // staffDepNameList.
                        String tempId = "";
                        int num = 1;//当前部门内的序号

                        if (staffDepNameList != null && staffDepNameList.size() > 0) {
                            staffDepNameList.clear();
                        }
                        groupFour.clear();
                        groupFive.clear();
                        groupSix.clear();
                        for (int i = 0; i < pageBean.size(); i++) {
                            DepCapsEvaBean.PageBean.ListBean pageB1 = pageBean.get(i);

                            if (!pageB1.getId().equals(tempId)) {
                                staffDepNameList.add(pageB1.getName());
                            }
                            tempId = pageB1.getId();
                            // A new id: pad groupFive and groupSix for the run that just ended,
                            // then start the new run in groupFour with num reset to 2.
                            if (num > 1 && !pageB1.getId().equals(pageBean.get(i - 1).getId())) {
                                if (num == 2) {
                                    groupFive.add(new BarEntity(0f, ""));
                                    groupSix.add(new BarEntity(0f, ""));
                                } else if (num == 3) {
                                    groupSix.add(new BarEntity(0f, ""));
                                }
                                num = 2;
                                groupFour.add(new BarEntity(Math.round(pageB1.getFit()), pageBean.get(i).getName()));
                            } else {
                                Double t = pageB1.getFit();
                                if (num == 1) {
                                    groupFour.add(new BarEntity((int) Math.round(t), pageBean.get(i).getName()));
                                } else if (num == 2) {
                                    groupFive.add(new BarEntity((int) Math.round(t), pageBean.get(i).getName()));
                                } else {
                                    groupSix.add(new BarEntity((int) Math.round(t), pageBean.get(i).getName()));
                                }
                                num++;
                            }
                        }
                        // Pads the final run of the page list, as was done for the depcap list.
                        if (groupSix.size() < groupFour.size()) {
                            groupSix.add(new BarEntity(0f, ""));
                        }
                        if (groupFive.size() < groupFour.size()) {
                            groupFive.add(new BarEntity(0f, ""));
                        }
                        initDataTwo();
                        //计算折线图的最大值
                        if (capsBeanList != null && capsBeanList.size() > 0) {
                            // Linear scan for the largest fit, starting from the first item; fits
                            // 3.2, 4.7, 4.1 give 4.7. An empty or missing caps list keeps the
                            // previous maximum.
                            lineChartMax = Double.valueOf(capsBeanList.get(0).getFit());
                            for (int i = 1; i < capsBeanList.size(); i++) {
                                if (lineChartMax < Double.valueOf(capsBeanList.get(i).getFit())) {
                                    lineChartMax = Double.valueOf(capsBeanList.get(i).getFit());
                                }
                            }
                        }
                        // Draws the line from capsBeanList, using the maximum just computed for
                        // the y axis.
                        initLineChart();
                    }
                }
            } else if (o instanceof FinderQueryDepCapsBean) {//部门能力
                FinderQueryDepCapsBean finderQueryDepCapsBean = (FinderQueryDepCapsBean) o;
                if (finderQueryDepCapsBean != null) {
                    // A loaduser reply rebuilds only the staff chart's lists, with the same run
                    // grouping as the overview; the mean chart and its lists are left alone.
                    List<FinderQueryDepCapsBean.ListBean> listBeanList = finderQueryDepCapsBean.getList();
                    //清空旧数据
                    if (groupFour != null && groupFour.size() > 0) groupFour.clear();
                    if (groupFive != null && groupFive.size() > 0) groupFive.clear();
                    if (groupSix != null && groupSix.size() > 0) groupSix.clear();
                    String tempId = "";
                    int num = 1;//当前部门内的序号

                    if (depNameList != null && depNameList.size() > 0) {
                        depNameList.clear();
                    }
                    // First, second and third rows of each id run go to groupFour, groupFive and
                    // groupSix, and a short run is padded with 0 entries when the next id starts.
                    for (int i = 0; i < listBeanList.size(); i++) {
                        FinderQueryDepCapsBean.ListBean depcapBean = listBeanList.get(i);

                        if (!depcapBean.getId().equals(tempId)) {
                            // depNameList gets one name per run and becomes the staff chart's
                            // label list in updateBarChart.
                            depNameList.add(depcapBean.getName());
                        }
                        tempId = depcapBean.getId();
                        if (num > 1 && !depcapBean.getId().equals(listBeanList.get(i - 1).getId())) {
                            if (num == 2) {
                                groupFive.add(new BarEntity(0f, ""));
                                groupSix.add(new BarEntity(0f, ""));
                            } else if (num == 3) {
                                groupSix.add(new BarEntity(0f, ""));
                            }
                            num = 2;
                            groupFour.add(new BarEntity(Math.round(depcapBean.getFit()), listBeanList.get(i).getName
                                    ()));
                        } else {
                            Double t = depcapBean.getFit();
                            if (num == 1) {
                                groupFour.add(new BarEntity((int) Math.round(t), listBeanList.get(i).getName()));
                            } else if (num == 2) {
                                groupFive.add(new BarEntity((int) Math.round(t), listBeanList.get(i).getName()));
                            } else {
                                groupSix.add(new BarEntity((int) Math.round(t), listBeanList.get(i).getName()));
                            }
                            num++;
                        }

                    }
                    // Pads the final run, which the loop itself never closes.
                    if (groupSix.size() < groupFour.size()) {
                        groupSix.add(new BarEntity(0f, ""));
                    }
                    if (groupFive.size() < groupFour.size()) {
                        groupFive.add(new BarEntity(0f, ""));
                    }
                    // staffDepNameList gets the same names, so view_two opens the full-screen
                    // chart with labels that match what the staff chart now shows.
                    staffDepNameList.clear();
                    staffDepNameList.addAll(depNameList);
                    // This case is drawn by updateBarChart, not initDataTwo: labels come from
                    // depNameList, and empty lists get no -1 placeholders.
                    updateBarChart();
                }
            } else {
                // Any other non-null result is cast to the loadcaps list. The cast is unchecked,
                // so the element type is not verified at this point.
                sortBeanList = (List<FinderStaffCapsSortBean>) o;
                if (sortBeanList != null && sortBeanList.size() > 0) {
                    // Same maximum scan as for caps; fits 2, 5.5, 3 give 5.5. An empty list keeps
                    // the old maximum.
                    lineChartMax = Double.valueOf(sortBeanList.get(0).getFit());
                    for (int i = 1; i < sortBeanList.size(); i++) {
                        if (lineChartMax < Double.valueOf(sortBeanList.get(i).getFit())) {
                            lineChartMax = Double.valueOf(sortBeanList.get(i).getFit());
                        }
                    }
                }

                updateLineChart();

            }
        }
    }

    private void updateLineChart() {
        // Draws the loadcaps sort list on lineChart and replaces whatever initLineChart drew.
        // Compared with initLineChart, the y maximum uses floor, the x range follows the list size
        // with no six-slot minimum, and at most six x labels are shown.
        if (lineChart != null) {
            //初始化图表内容
            lineChart.clear();

            //设置最小的缩放
            lineChart.setScaleMinima(1f, 1f);
            Matrix m = new Matrix();
            // Identity-matrix reset, so the zoom applied below starts from 1x.
            lineChart.getViewPortHandler().refresh(m, lineChart, true);

            //设置是否可以触摸
            lineChart.setTouchEnabled(true);
            //设置可以拖拽
            lineChart.setDragEnabled(true);
            //设置右边的Y轴是否启用
            lineChart.getAxisRight().setEnabled(false);
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setEnabled(true);
            leftAxis.setAxisMinimum(0f);
            // A non-integral maximum is raised to the next whole number with floor(max + 1): both
            // 3.4 and 3.6 give 4, while an integral 5 stays 5.
            if (isInteger(lineChartMax)) {
                leftAxis.setAxisMaximum((float) lineChartMax);
            } else {
                leftAxis.setAxisMaximum((float) Math.floor(lineChartMax + 1.0f));
            }

            leftAxis.setLabelCount(6, true);
            leftAxis.setDrawLabels(true);
            // 不显示左边y轴的线
            leftAxis.setDrawAxisLine(false);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + DecimalUtil.getDoubleString(value);
                }
            });

            //获得X轴对象
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#333333"));
            xAxis.setTextSize(11);

            xAxis.setAxisMinimum(-0.5f);
            // X runs from −0.5 to count − 0.5; 8 items give −0.5 to 7.5.
            xAxis.setAxisMaximum(((float) sortBeanList.size() - 1) + 0.5f);

            //不绘制X轴网格线
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            //设置X周坐标轴在哪个位置，有底部，顶部等
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            // At most six x labels; with granularity 1 they fall on whole indexes.
            xAxis.setLabelCount(6, false);

            //这里可是隐藏字段描述
            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);
            //隐藏图例
            Legend mLegend = lineChart.getLegend();
            mLegend.setEnabled(false);

            // Removes points left in the shared list by the previous draw before it is refilled.
            if (entries != null && entries.size() > 0) {
                entries.clear();
            }

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String s = "";
                    // The label at x is the name of the sort item at that index, wrapped with
                    // modulo; it is empty when the list is null or empty.
                    if (sortBeanList != null && sortBeanList.size() > 0) {
                        s = sortBeanList.get(((int) value) % sortBeanList.size()).getName();
                    }
                    return s;
                }
            });

            //这里是将数据包插入到LineDataSet中
            if (entries != null && entries.size() > 0) {
                entries.clear();
            }
            if (sortBeanList != null && sortBeanList.size() > 0) {
                for (int i = 0; i < sortBeanList.size(); i++) {
                    // One point per sort item, with x = index and y = fit narrowed to float.
                    Entry entry = new Entry((float) i, (float) sortBeanList.get(i).getFit());
                    entries.add(entry);
                }
            } else {
                // An empty sort list gets the same six placeholder points at y = -1 as
                // initLineChart.
                entries.add(new Entry(0, -1));
                entries.add(new Entry(1, -1));
                entries.add(new Entry(2, -1));
                entries.add(new Entry(3, -1));
                entries.add(new Entry(4, -1));
                entries.add(new Entry(5, -1));
            }
            LineDataSet dataSet = new LineDataSet(entries, "");
            //在这里设置线的样式
            //设置线的颜色
            dataSet.setColor(Color.parseColor("#43A6FE"));
            //设置圈的大小
            dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
            //设置外圈的颜色
            dataSet.setCircleColor(Color.parseColor("#43A6FE"));
            //设置圈内的颜色
            dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
            //设置线的宽度
            dataSet.setLineWidth(1f);
            //设置点击线高亮背景线
            dataSet.setHighlightEnabled(false);
            //设置文本的大小
            dataSet.setValueTextSize(10);
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString(value);
                }
            });

            LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(true);
            // Same six-points-per-screen zoom as initLineChart; 9 items give a scale of 1.5.
            if (sortBeanList.size() > 6) {
                float xScale = (sortBeanList.size() / 6f);
                lineChart.zoom(xScale, 1, 0, 0);
            }
            lineChart.setData(lineData);
            lineChart.invalidate();
        }

    }

    /**
     * 更新柱状图数据
     */
    private void updateBarChart() {

        // Redraws barChartStaff after a loaduser reply, with depNameList as labels. The setup
        // matches initDataTwo, but empty lists produce no placeholder bars and the value text is
        // size 10 instead of 8.
        if (barChartStaff != null) {
            //初始化图表内容
            barChartStaff.clear();

            //设置最小的缩放
            barChartStaff.setScaleMinima(1f, 1f);
            Matrix m = new Matrix();
            // Identity-matrix reset, so the zoom at the end does not stack on the zoom of a
            // previous draw.
            barChartStaff.getViewPortHandler().refresh(m, barChartStaff, true);

            //在柱状图上面显示数值
            barChartStaff.setDrawValueAboveBar(true);
            barChartStaff.getDescription().setEnabled(false);
            //是否绘制背景颜色。
            barChartStaff.setDrawGridBackground(false);
            //设置动画效果
            barChartStaff.animateY(1500);
            barChartStaff.setScaleEnabled(false);
            barChartStaff.setTouchEnabled(true);
            //设置可以拖动
            barChartStaff.setDragEnabled(true);


            //图例
            Legend legend = barChartStaff.getLegend();
            legend.setEnabled(false);

            //x轴标签
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String s = "";
                    // Modulo lookup into depNameList, with names printed untruncated.
                    if (depNameList != null && depNameList.size() > 0) {
                        s = depNameList.get(((int) value) % depNameList.size());
                    }
                    return s;
                }
            };
            XAxis xAxis = barChartStaff.getXAxis();
            //设置X周坐标轴在哪个位置，有底部，顶部等
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //设置x轴显示
            xAxis.setDrawAxisLine(true);
            //不绘制X轴网格线
            xAxis.setDrawGridLines(false);
            //设置X轴的间隔
            xAxis.setGranularity(1f);
            //设置X轴标签数量
            xAxis.setLabelCount(3, false);
            //设置标签的文字大小
            xAxis.setTextSize(11);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            //将上面的title的format赋值给x轴
            xAxis.setValueFormatter(xValueFormatter);


            //获得做坐标轴对象
            YAxis leftYAxis = barChartStaff.getAxisLeft();
            //设置图表左边的y轴的线
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1);
            //是否绘制轴线
            leftYAxis.setDrawAxisLine(false);
            //设置y轴是否显示
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setAxisMaximum(100f);
            leftYAxis.setLabelCount(6, true);//标签数量
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int) value + "%";//(int)value: value 为float类型
                }
            });
            //获得右边的y轴对象
            YAxis rightYAxis = barChartStaff.getAxisRight();
            //y轴不显示
            rightYAxis.setEnabled(false);

            // groupSix, groupFive and groupFour become the blue, yellow and green bars, the same
            // order initDataTwo uses.
            List<BarEntry> yVals1 = new ArrayList<BarEntry>();
            List<BarEntry> yVals2 = new ArrayList<BarEntry>();
            List<BarEntry> yVals3 = new ArrayList<BarEntry>();
            if (yVals1 != null && yVals1.size() > 0) {
                yVals1.clear();
            }
            if (yVals2 != null && yVals2.size() > 0) {
                yVals2.clear();
            }
            if (yVals3 != null && yVals3.size() > 0) {
                yVals3.clear();
            }

            if (groupSix != null && groupSix.size() > 0) {
                for (int i = 0; i < groupSix.size(); i++) {
                    yVals1.add(new BarEntry(i, groupSix.get(i).getProgress(), groupSix.get(i).getMethod()));
                }
            }
            if (groupFive != null && groupSix.size() > 0) {
                for (int i = 0; i < groupFive.size(); i++) {
                    yVals2.add(new BarEntry(i, groupFive.get(i).getProgress(), groupFive.get(i).getMethod()));
                }
            }

            if (groupFour != null && groupFour.size() > 0) {
                for (int i = 0; i < groupFour.size(); i++) {
                    yVals3.add(new BarEntry(i, groupFour.get(i).getProgress(), groupFour.get(i).getMethod()));
                }
            }


            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_blue),
                    activity.getResources().getColor(R.color.end_color_blue
                    ));
            barDataSet1.setValueTextSize(10);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // There is no -1 check here, since this path never adds placeholder entries.
                    return DecimalUtil.getDoubleString(value * 1.0f);
                }
            });

            BarDataSet barDataSet2 = new BarDataSet(yVals2, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet2.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet2.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow),
                    activity.getResources().getColor(R.color.end_color_yellow
                    ));
            barDataSet2.setValueTextSize(10);
            barDataSet2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value * 1.0f);
                }
            });

            BarDataSet barDataSet3 = new BarDataSet(yVals3, "");//画柱状图，这里的yVals为柱状图的y轴的数据集合
            barDataSet3.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet3.setGradientColor(activity.getResources().getColor(R.color.start_color_green),
                    activity.getResources().getColor(R.color.end_color_green
                    ));
            barDataSet3.setValueTextSize(10);
            barDataSet3.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value * 1.0f);
                }
            });

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            dataSets.add(barDataSet3);
            BarData bardata = new BarData(dataSets);
            bardata.setHighlightEnabled(false);
            barChartStaff.setData(bardata);

            // Same one-unit groups as the other bar charts: 3 × (0.2 + 0.05) + 0.25 = 1.0.
            float groupSpace = 0.25f;
            float barSpace = 0.05f;
            float barWidth = 0.2f;


            bardata.setBarWidth(barWidth);
            //从-0.5开始按组排列柱子
            barChartStaff.groupBars(-0.5f, groupSpace, barSpace);

            // One group per groupFour entry, so 7 departments give a scale of about 2.33, with
            // roughly three groups visible.
            if (groupFour.size() > 3) {
                float xScale = (groupFour.size() / 3f);
                barChartStaff.zoom(xScale, 1, 0, 0);
            }

            barChartStaff.invalidate();

        }


    }


    /**
     * Rows of the first popup: the department's name plus a check icon that shows when the bean's
     * check state is set. It relies on inflater and mList from BaseListAdapter.
     */
    class PopDepartmentAdapter extends BaseListAdapter<DepCapsEvaBean.DepartmentBean> {
        public PopDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // View-holder reuse: a row is inflated only when no recycled view is passed in, and
            // its ViewHolder is stored as the tag so later calls skip the ButterKnife lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_listview, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            DepCapsEvaBean.DepartmentBean departmentB = mList.get(position);
            viewHolder.tv_name.setText(departmentB.getName());
            // GONE instead of INVISIBLE, so an unchecked row leaves no space for the icon.
            if (departmentB.isCheckState()) {
                viewHolder.iv_check.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_check.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * ButterKnife fills these fields from one pop_listview row when the holder is constructed.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;
            @Bind(R.id.item_iv_check)
            ImageView iv_check;
            @Bind(R.id.layout)
            LinearLayout layout;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Rows of the second popup, built from the same pop_listview layout and the same check-state
     * rule as PopDepartmentAdapter.
     */
    class PopStaffDepartmentAdapter extends BaseListAdapter<DepCapsEvaBean.DepartmentBean> {
        public PopStaffDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates and tags a holder only for a new row; a recycled row reuses the holder
            // found in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_listview, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            DepCapsEvaBean.DepartmentBean departmentB = mList.get(position);
            viewHolder.tv_name.setText(departmentB.getName());
            // The icon follows the bean's check state: VISIBLE when it is set, GONE otherwise.
            if (departmentB.isCheckState()) {
                viewHolder.iv_check.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_check.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * ButterKnife fills these fields from one pop_listview row when the holder is constructed.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;
            @Bind(R.id.item_iv_check)
            ImageView iv_check;
            @Bind(R.id.layout)
            LinearLayout layout;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


}
