/*
 * Shows a department's staff capability evaluation in three charts: a grouped bar chart of each
 * staff member's fit scores, plus, for one chosen staff member and evaluation method, a radar
 * chart of two scores per capability and a line chart of the gap between them. Data comes from a
 * chain of requests whose results are handled in onNext, which branches on the response type. The
 * department overview fills the bar groups and selects the first staff member. That selection
 * triggers the method list, and its first method triggers the fit request that draws the radar and
 * line charts. The fields depid, uid and cid carry the selection between steps, and the two popups
 * change uid or cid and restart the chain from the matching step.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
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
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.bean.BarEntity;
import com.hb.qjy.bean.CapsUserFitBean;
import com.hb.qjy.bean.DepCapsEvaBean;
import com.hb.qjy.bean.FinderCapsMethodListBean;
import com.hb.qjy.bean.FinderStaffCapsSortBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.StaffMethodDetailBean;
import com.hb.qjy.bean.UserCapsBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.RadarMarkerView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 能力测评-员工
 */
public class DepStaffCpasEvaFragment extends LazyLoadBaseFragment {
    /**
     * Views bound by ButterKnife from the fragment layout. Each chart method checks its chart for
     * null before configuring it, and tv_select_case, tv_title and tv_case are null-checked before
     * most uses.
     */
    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.radar_chart)
    RadarChart radarChart;
    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    @Bind(R.id.tv_select_staff)
    TextView tv_select_staff;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Parallel bar-value lists rebuilt in onNext. For each staff member, groupOne holds the first
     * result row, groupTwo the second and groupThree the third, padded with zero entries so that
     * index i in all three lists refers to the same person.
     */
    private List<BarEntity> groupOne = new ArrayList<>();
    private List<BarEntity> groupTwo = new ArrayList<>();
    private List<BarEntity> groupThree = new ArrayList<>();
    /**
     * Staff names in the same order as the bar groups. The bar chart's x-axis formatter maps a
     * group index into this list, and it is sent to the full-screen chart as nameList.
     */
    private List<String> depStaffList = new ArrayList<>();
    /**
     * One row per staff member, in the same order as depStaffList. It backs the staff popup, whose
     * click copies the chosen row's id into uid.
     */
    private List<DepCapsEvaBean.PageBean.ListBean> staffList = new ArrayList<>();
    /**
     * depid is read from the stored login info and sent with the overview request. uid is the
     * selected staff member's id for the method and fit requests, and cid is the selected method
     * id for the fit request.
     */
    private String depid, uid, cid;
    /**
     * Set in onAttach and used for resources, dialogs, popups and intents throughout the fragment.
     */
    private Activity activity;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Radar values: entries1 gets each capability's level and entries2 its other score rounded by
     * delNum. Both lists are cleared and refilled in place by initRadarChart and setRadarChart.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();
    private ArrayList<RadarEntry> entries2 = new ArrayList<>();
    /**
     * Methods returned for the selected staff member. The first method is selected automatically,
     * and the case popup lists them all.
     */
    private List<FinderCapsMethodListBean.MethodsBean> caseList = new ArrayList<>();
    private List<DepCapsEvaBean.DepcapBean> depcapBeanList;
    private List<UserCapsBean.CapsBean> capsBeanList;
    private List<UserCapsBean.McapsBean> mcapsBeanList;
    /**
     * Capabilities from the latest fit response. The radar and line axis formatters read this
     * field each time they draw labels, so reassigning it also changes the labels of formatters
     * already installed.
     */
    private List<CapsUserFitBean.AssuserBean> assuserBeanList;
    /**
     * Line chart points, one per capability, cleared and refilled by initLineChart and
     * setLineChart.
     */
    private List<Entry> entries = new ArrayList<>();
    /**
     * The overview request asks for page 1 with a size of 1000, so a single response carries up to
     * 1000 rows.
     */
    private int page = 1;
    private int size = 1000;
    private List<FinderStaffCapsSortBean> sortBeanList;
    /**
     * Replaced with a new instance each time a popup opens. The item click listeners dismiss
     * whichever popup was opened last.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Reload flag: set after any visibility-hint change, cleared on pause, and checked on resume,
     * so getData runs again only when the flag is set.
     */
    private boolean isUpdate = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so attaching to any other kind of context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, shown or hidden, re-arms the reload that onFragmentResume
        // performs.
        isUpdate = true;
    }

    @Override
    protected int getLayoutRes() {
        // Layout that supplies every view bound above, including ll_filter, which anchors both
        // popups.
        return R.layout.fragment_dep_staff_caps_eva;
    }

    @Override
    protected void initView(View rootView) {
        // initView must run first because it sets depid, which getData sends. The three init calls
        // draw empty or placeholder charts until responses arrive.
        initView();
        initBarChart();
        initRadarChart();
        initLineChart();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloads only when the flag is set. Without the check, every resume would refetch the
        // overview and reset the selection to the first staff member.
        if (isUpdate) {
            getData();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Clearing the flag means a plain pause and resume does not refetch, while a visibility
        // change in between sets it again.
        isUpdate = false;
    }

    private void initView() {
        // Reads the saved login JSON and takes the department id from it. If the stored string is
        // null, Gson returns null and getDepartment throws before any request is made.
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        depid = loginInfo.getDepartment().getId();
    }


    public void getData() {
        // Starts the chain by requesting the department overview for depid. The DepCapsEvaBean
        // branch of onNext handles the response, and the flowable is also appended to the
        // inherited flowableList.
        Flowable<DepCapsEvaBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loadOverView(depid, String.valueOf(page), String.valueOf(size));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    public void getUserCaps() {
        // Requests capabilities for the current uid. The response arrives as a UserCapsBean.
        Flowable<UserCapsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getUserCaps(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    private void queryCase() {
        // Requests the methods available for uid. onNext picks the first one, sets cid and
        // continues with getUserMethodFit.
        Flowable<FinderCapsMethodListBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getEvaDynamicMethods(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * 根据个人方案查询个人能力雷达图
     */
    private void getUserMethodFit() {
        // Needs both uid and cid to be set. Its CapsUserFitBean response drives the method label
        // and the radar and line charts.
        Flowable<CapsUserFitBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getUserMethodFit(uid, cid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    private void initBarChart() {
        // First bar chart setup. It uses blank x labels and whatever the three groups hold when
        // the view is created. setBarChart repeats the same setup with staff-name labels once data
        // arrives.
        if (barChart != null) {
            barChart.setDrawValueAboveBar(true);
            barChart.getDescription().setEnabled(false);
            barChart.setDrawGridBackground(false);
            barChart.animateY(1500);
            barChart.setScaleEnabled(false);
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(true);
            Legend legend = barChart.getLegend();
            legend.setEnabled(false);
            final String[] ss = new String[]{"行政综合部", "战略投资部", "人力资源部", "采购物流部", "市场营销部"};
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "";
                }
            };
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            // Granularity 1 keeps labels on whole x values, where the groups are centred.
            xAxis.setLabelCount(3, false);
            // Half a unit before the first group, matching the -0.5 start passed to groupBars
            // below.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setTextSize(6);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            xAxis.setValueFormatter(xValueFormatter);

            YAxis leftYAxis = barChart.getAxisLeft();
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            leftYAxis.setAxisMinimum(0);
            // Scores are plotted on a fixed 0 to 100 scale, whatever the data.
            leftYAxis.setAxisMaximum(100);
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Values are percentages: 0 prints as 0, and any other value prints as a
                    // truncated integer with a percent sign, so 60.0 becomes 60%.
                    if (value == 0) {
                        return "" + 0;
                    } else {
                        return "" + (int) value + "%";
                    }
                }
            });

            YAxis rightYAxis = barChart.getAxisRight();
            rightYAxis.setEnabled(false);
            List<BarEntry> yVals1 = new ArrayList<>();
            List<BarEntry> yVals2 = new ArrayList<>();
            List<BarEntry> yVals3 = new ArrayList<>();

            // Data sets are filled in reverse: yVals1 from groupThree and yVals3 from groupOne.
            // Within each group, the groupOne value is therefore the last bar, at the right.
            if (groupThree != null && groupThree.size() > 0) {
                for (int i = 0; i < groupThree.size(); i++) {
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

            // Each data set gets its own gradient colour pair, blue, yellow or green. Bar values
            // are printed as truncated integers.
            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_blue), activity.getResources().getColor(R.color.end_color_blue));
            barDataSet1.setValueTextSize(8);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });

            BarDataSet barDataSet2 = new BarDataSet(yVals2, "");
            barDataSet2.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet2.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet2.setValueTextSize(8);
            barDataSet2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });

            BarDataSet barDataSet3 = new BarDataSet(yVals3, "");
            barDataSet3.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet3.setGradientColor(activity.getResources().getColor(R.color.start_color_green), activity.getResources().getColor(R.color.end_color_green));
            barDataSet3.setValueTextSize(8);
            barDataSet3.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            dataSets.add(barDataSet3);
            BarData bardata = new BarData(dataSets);
            // Tapping bars highlights nothing.
            bardata.setHighlightEnabled(false);
            // The data must be set before setBarWidth and groupBars below, which act on this
            // BarData.
            barChart.setData(bardata);
            //设置柱状图宽度
            float groupSpace = 0.25f;
            // With three data sets, a group spans groupSpace + 3 × (barWidth + barSpace) = 0.25 +
            // 3 × 0.25 = 1.0 x units. Starting at -0.5, group i therefore covers i - 0.5 to i +
            // 0.5 and is centred on whole x value i.
            float barWidth = 0.2f;
            float barSpace = 0.05f;
            // The width is set before groupBars, which lays the bars out using it.
            bardata.setBarWidth(barWidth);
            barChart.groupBars(-0.5f, groupSpace, barSpace);
            // With more than three groups, the x axis is zoomed by count / 3 so about three groups
            // fill the view and the rest are reached by dragging. For example, 7 staff members
            // give a zoom of 2.33.
            if (groupOne.size() > 3) {
                float scalex = (float) (groupOne.size() / 3f);
                barChart.zoom(scalex, 1, 0, 0);
            }
            barChart.invalidate();

        }
    }

    private void initRadarChart() {
        // Resets the radar chart to a placeholder: eight zero spokes in each of two data sets, no
        // labels, on a 0 to 5 scale. It runs at view creation and again whenever no method or no
        // capabilities come back.
        if (radarChart != null) {
            // The entry lists are shared with setRadarChart, so they are emptied before the eight
            // placeholder zeros are added.
            if (entries1 != null && entries1.size() > 0) {
                entries1.clear();
            }
            if (entries2 != null && entries2.size() > 0) {
                entries2.clear();
            }
            radarChart.getDescription().setEnabled(false);
            radarChart.setTouchEnabled(true);
            radarChart.setRotationEnabled(false);
            radarChart.setWebLineWidth(1f);
            radarChart.setWebColor(Color.LTGRAY);
            radarChart.setWebLineWidthInner(1f);
            radarChart.setWebColorInner(Color.LTGRAY);
            radarChart.setWebAlpha(100);
            radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
            XAxis xAxis = radarChart.getXAxis();
            xAxis.setTextSize(9f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.black));

            YAxis yAxis = radarChart.getYAxis();

            // Six forced labels from 0 to 5 give a ring at each whole level. The labels themselves
            // are hidden.
            yAxis.setLabelCount(6, true);
            yAxis.setTextSize(9f);
            yAxis.setAxisMinimum(0f);
            yAxis.setAxisMaximum(5f);
            yAxis.setDrawLabels(false);
            yAxis.setCenterAxisLabels(true);
            Legend l = radarChart.getLegend();
            l.setEnabled(false);
            // Spoke labels are blanked because the placeholder has no capability names.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    return "";
                }
            });

            // Eight zero entries per data set give eight spokes.
            entries1.add(new RadarEntry(0f));
            entries1.add(new RadarEntry(0f));
            entries1.add(new RadarEntry(0f));
            entries1.add(new RadarEntry(0f));
            entries1.add(new RadarEntry(0f));
            entries1.add(new RadarEntry(0f));
            entries1.add(new RadarEntry(0f));
            entries1.add(new RadarEntry(0f));

            entries2.add(new RadarEntry(0f));
            entries2.add(new RadarEntry(0f));
            entries2.add(new RadarEntry(0f));
            entries2.add(new RadarEntry(0f));
            entries2.add(new RadarEntry(0f));
            entries2.add(new RadarEntry(0f));
            entries2.add(new RadarEntry(0f));
            entries2.add(new RadarEntry(0f));
            RadarData radarData = radarChart.getData();
            if (radarData != null) {
                for (int i = 0; i < radarData.getDataSetCount(); i++) {
                    radarData.removeDataSet(i);
                }
            }
            // set1 is drawn from entries1 and set2 from entries2, each with its own outline colour
            // and fill drawable. Values are hidden on both.
            RadarDataSet set1 = new RadarDataSet(entries1, "");
            set1.setColor(Color.parseColor("#84A0E1"));
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(false);
            set1.setDrawHighlightIndicators(false);
            set1.setHighlightCircleInnerRadius(6f);
            set1.setFillDrawable(activity.getResources().getDrawable(R.drawable.shape_dot_position_require));
            set1.setDrawValues(false);

            RadarDataSet set2 = new RadarDataSet(entries2, "");
            set2.setColor(Color.parseColor("#FA9F69"));
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(false);
            set2.setDrawHighlightIndicators(false);
            set2.setDrawValues(false);
            set2.setFillDrawable(activity.getResources().getDrawable(R.drawable.shape_dot_caps_eva));
            ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
            sets.add(set1);
            sets.add(set2);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });

            //设置显示数值
            RadarData data = new RadarData(sets);
            // Value drawing is switched off for the whole data, so the text size and colour do not
            // show here.
            data.setValueTextSize(12f);
            data.setDrawValues(false);
            data.setValueTextColor(Color.WHITE);
            radarChart.setData(data);
            data.notifyDataChanged();
            //刷新
            radarChart.invalidate();
        }
    }

    private void initLineChart() {
        // Draws a placeholder line of six points at y = -1, below the y-axis minimum of 0. The x
        // range is -0.5 to 5.5 and the labels are blank.
        if (lineChart != null) {
            lineChart.setScaleEnabled(false);
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            // 隐藏右边Y轴
            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setEnabled(false);
            // 设置左边Y轴
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setEnabled(true);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setAxisMaximum(5f);
            // Six forced labels on 0 to 5 give one label per whole number.
            leftAxis.setLabelCount(6, true);
            leftAxis.setDrawLabels(true);
            leftAxis.setDrawAxisLine(false);
            XAxis xAxis = lineChart.getXAxis();

            xAxis.setTextColor(Color.parseColor("#333333"));
            xAxis.setTextSize(11f);

            // This range frames the six placeholder points at x 0 to 5 with half a unit on each
            // side. setLineChart resets it for real data.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(5.5f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);

            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);
            Legend l = lineChart.getLegend();
            l.setEnabled(false);
            //设置x轴
            final String[] ss = new String[]{"岗位职质", "时间管理", "规划意识", "创新意识", "统筹规划", "人际关系"};

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "";
                }
            });

            // Shared with setLineChart, so the list is emptied before the six placeholder points
            // are added.
            if (entries != null && entries.size() > 0) {
                entries.clear();
            }
            entries.add(new Entry(0f, -1));
            entries.add(new Entry(1f, -1));
            entries.add(new Entry(2f, -1));
            entries.add(new Entry(3f, -1));
            entries.add(new Entry(4f, -1));
            entries.add(new Entry(5f, -1));

            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setColor(Color.parseColor("#43A6FE"));
            // Circle radius comes from the x1 dimension resource, so it scales with the same
            // density rules as the layout.
            dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
            dataSet.setCircleColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
            dataSet.setLineWidth(1f);
            dataSet.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            dataSet.setValueTextSize(10f);
            dataSet.setHighLightColor(activity.getResources().getColor(R.color.statusbar_bg));
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                    return DecimalUtil.getDoubleString(value);
                }
            });
            LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(true);
            lineChart.setData(lineData);
            lineChart.invalidate();
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof DepCapsEvaBean) {
                DepCapsEvaBean capsEvaBean = (DepCapsEvaBean) o;
                if (capsEvaBean != null) {
                    // Only a non-empty depcap list together with a non-null page leads to any
                    // update. Otherwise the earlier bars and selection stay as they were.
                    List<DepCapsEvaBean.DepcapBean> depcapBeans = capsEvaBean.getDepcap();
                    DepCapsEvaBean.PageBean pageBean = capsEvaBean.getPage();
                    capsEvaBean.getDepartment();
                    if (depcapBeans != null && depcapBeans.size() > 0) {
                        depcapBeanList = depcapBeans;
                        if (pageBean != null) {
                            List<DepCapsEvaBean.PageBean.ListBean> listBeans = pageBean.getList();
                            // staffList is cleared whenever a page is present. The groups and
                            // names below are cleared only when the page has rows.
                            if (staffList != null && staffList.size() > 0) {
                                staffList.clear();
                            }
                            if (listBeans != null && listBeans.size() > 0) {
                                if (groupOne != null && groupOne.size() > 0) {
                                    groupOne.clear();
                                }
                                if (groupTwo != null && groupTwo.size() > 0) {
                                    groupTwo.clear();
                                }
                                if (groupThree != null && groupThree.size() > 0) {
                                    groupThree.clear();
                                }
                                // id holds the previous row's staff id. index is one more than the
                                // number of rows already placed for the current person, and while
                                // it is 2 or 3 it names the group that will receive that person's
                                // next row. A person's rows form one run of equal consecutive ids.
                                String id = "";
                                int index = 1;
                                if (depStaffList != null && depStaffList.size() > 0) {
                                    depStaffList.clear();
                                }
                                // Example: rows A 80, A 60, B 70, C 50, C 40, C 30 give the names
                                // A, B, C; groupOne 80, 70, 50; groupTwo 60, 0, 40; and groupThree
                                // 0, 0, 30. B's arrival pads groupThree for A, and C's arrival
                                // pads both groupTwo and groupThree for B.
                                for (int i = 0; i < listBeans.size(); i++) {
                                    DepCapsEvaBean.PageBean.ListBean item = listBeans.get(i);
                                    // A change of id starts a new staff entry, so each person adds
                                    // one name and one row, in order of first appearance.
                                    if (!item.getId().equals(id)) {
                                        depStaffList.add(item.getName());
                                        staffList.add(item);
                                    }
                                    id = item.getId();
                                    // On the first row index is 1, so the short-circuit keeps
                                    // listBeans.get(i - 1) from reading index -1.
                                    if (index > 1 && !item.getId().equals(listBeans.get(i - 1).getId())) {
                                        // The previous person had one row (index 2) or two rows
                                        // (index 3). Their missing second and third values are
                                        // padded with zero before this person's first value goes
                                        // to groupOne and index restarts at 2.
                                        if (index == 2) {
                                            groupTwo.add(new BarEntity(0f, ""));
                                            groupThree.add(new BarEntity(0f, ""));
                                        } else if (index == 3) {
                                            groupThree.add(new BarEntity(0f, ""));
                                        }
                                        index = 2;
                                        groupOne.add(new BarEntity((float) Math.round(item.getFit()), listBeans.get(i).getName()));
                                    } else {
                                        // Either the very first row or another row for the same
                                        // person. The value goes to the group for its position and
                                        // index advances. The fit is rounded to a whole number, so
                                        // 72.5 becomes 73.
                                        double fit = item.getFit();
                                        if (index == 1) {
                                            groupOne.add(new BarEntity((int) Math.round(fit), listBeans.get(i).getName()));
                                        } else if (index == 2) {
                                            groupTwo.add(new BarEntity((int) Math.round(fit), listBeans.get(i).getName()));
                                        } else {
                                            groupThree.add(new BarEntity((int) Math.round(fit), listBeans.get(i).getName()));
                                        }
                                        index++;
                                    }
                                }

                                // The loop pads only when a new person arrives, so the last
                                // person's missing values are padded here. For example, a last
                                // person with one row adds one zero to each of groupTwo and
                                // groupThree.
                                if (groupThree.size() < groupOne.size()) {
                                    groupThree.add(new BarEntity(0f, ""));
                                }
                                if (groupTwo.size() < groupOne.size()) {
                                    groupTwo.add(new BarEntity(0f, ""));
                                }
                            }
                            // Redraws the bars whenever a page is present, even if it has no rows,
                            // using the groups as they now stand.
                            setBarChart();
                            if (listBeans != null && listBeans.size() > 0) {
                                // The first row's person becomes the selected staff member, and
                                // their id drives the method request below.
                                uid = listBeans.get(0).getId();
                            }

                            if (listBeans != null && listBeans.size() > 0 && tv_select_case != null) {
                                tv_select_staff.setText(listBeans.get(0).getName());
                            }
                            // Continues the chain only when a staff id is known.
                            if (!StringUtils.isEmpty(uid)) {
                                queryCase();
                            }
                        }
                    }

                }
            } else if (o instanceof UserCapsBean) {

            } else if (o instanceof FinderCapsMethodListBean) {
                FinderCapsMethodListBean methodListBean = (FinderCapsMethodListBean) o;
                if (methodListBean != null) {
                    List<FinderCapsMethodListBean.MethodsBean> methodsBeans = methodListBean.getMethods();
                    // A new method list replaces caseList completely, even when it comes back
                    // empty.
                    if (caseList != null && caseList.size() > 0) {
                        caseList.clear();
                    }
                    if (methodsBeans != null && methodsBeans.size() > 0) {
                        caseList.addAll(methodsBeans);
                        if (tv_select_case != null) {
                            tv_select_case.setText(caseList.get(0).getName());
                        }
                        // The first method is selected automatically, and its fit is requested
                        // right away.
                        cid = methodsBeans.get(0).getId();
                        getUserMethodFit();
                    } else {
                        // No methods: show the placeholder text, show tv_title in place of
                        // tv_case, and reset both charts to their placeholders.
                        if (tv_select_case != null) {
                            tv_select_case.setText("暂无方案");
                        }
                        if (tv_title != null) {
                            tv_title.setVisibility(View.VISIBLE);
                        }
                        if (tv_case != null) {
                            tv_case.setVisibility(View.GONE);
                        }

                        initLineChart();
                        initRadarChart();
                    }
                }
            } else if (o instanceof StaffMethodDetailBean) {

            } else if (o instanceof CapsUserFitBean) {
                CapsUserFitBean capsUserFitBean = (CapsUserFitBean) o;
                // methodBean decides which label shows: its name in tv_case, or tv_title when it
                // is absent.
                CapsUserFitBean.MethodBean methodBean = capsUserFitBean.getMethod();
                List<CapsUserFitBean.AssuserBean> assuserBeans = capsUserFitBean.getAssuser();
                capsUserFitBean.getUser();
                capsUserFitBean.getLeader();
                if (methodBean != null) {
                    if (tv_title != null) {
                        tv_title.setVisibility(View.GONE);
                    }
                    if (tv_case != null) {
                        tv_case.setVisibility(View.VISIBLE);
                        tv_case.setText(methodBean.getName());
                    }
                } else {
                    if (tv_title != null) {
                        tv_title.setVisibility(View.VISIBLE);
                    }
                    if (tv_case != null) {
                        tv_case.setVisibility(View.GONE);
                    }
                }

                // Stored before drawing because the axis formatters and setLineChart read this
                // field. A null or empty list resets both charts instead.
                assuserBeanList = assuserBeans;
                if (assuserBeanList != null && assuserBeanList.size() > 0) {
                    setRadarChart();
                    setLineChart();
                } else {
                    initRadarChart();
                    initLineChart();
                }

            }
        }
    }

    /**
     * 绑定雷达图数据
     */
    private void setRadarChart() {
        // Draws the selected person's capabilities, with entries1 holding each level and entries2
        // each other score rounded by delNum. One, two or three capabilities are spread over six
        // spokes with zero spokes between them. Four or more get one spoke each.
        if (radarChart != null) {
            radarChart.getDescription().setEnabled(false);
            radarChart.setTouchEnabled(true);
            radarChart.setRotationEnabled(false);
            radarChart.setWebLineWidth(1f);
            radarChart.setWebColor(Color.LTGRAY);
            radarChart.setWebLineWidthInner(1f);
            radarChart.setWebColorInner(Color.LTGRAY);
            radarChart.setWebAlpha(100);
            // Installs a RadarMarkerView as the chart's marker. The highlightValue call near the
            // end selects the first spoke.
            MarkerView mv = new RadarMarkerView(activity, R.layout.layout_radar_marker, radarChart);
            mv.setChartView(radarChart);
            radarChart.setMarker(mv);

            XAxis xAxis = radarChart.getXAxis();
            // Labels must match where the entries are placed below. With one capability only spoke
            // 0 is named. With two, index = value % 2, so spoke 3 gives 3 % 2 = 1, the second
            // name. With three, spokes 0, 2 and 4 are mapped explicitly. With four or more, spoke
            // i shows name i.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    String s = "";
                    if (assuserBeanList != null && assuserBeanList.size() > 0) {
                        int index = (int) value % assuserBeanList.size();
                        if (assuserBeanList.size() == 1) {
                            if (value == 0) {
                                s = assuserBeanList.get(index).getCapName();
                            } else {
                                s = "";
                            }
                        } else if (assuserBeanList.size() == 2) {
                            if (value == 0 || value == 3) {
                                s = assuserBeanList.get(index).getCapName();
                            } else {
                                s = "";
                            }
                        } else if (assuserBeanList.size() == 3) {
                            if (value == 0) {
                                s = assuserBeanList.get(0).getCapName();
                            } else if (value == 2) {
                                s = assuserBeanList.get(1).getCapName();
                            } else if (value == 4) {
                                s = assuserBeanList.get(2).getCapName();
                            } else {
                                s = "";
                            }
                        } else {
                            s = assuserBeanList.get(index).getCapName();
                        }
                    }

                    return s;
                }
            });

            // Both entry lists are shared with initRadarChart, so they are emptied before
            // refilling.
            if (entries1 != null && entries1.size() > 0) {
                entries1.clear();
            }
            if (entries2 != null && entries2.size() > 0) {
                entries2.clear();
            }

            RadarData radarData = radarChart.getData();
            if (radarData != null) {
                int count = radarData.getDataSetCount();
                for (int i = 0; i < count; i++) {
                    radarData.removeDataSet(i);
                }
            }

            if (assuserBeanList != null && assuserBeanList.size() > 0) {
                // One capability: it goes at spoke 0, followed by five zero spokes, for six in
                // total.
                if (assuserBeanList.size() == 1) {
                    //只需要显示一个能力
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(0);
                    // The capability name is attached as the entry's data object. The x value is
                    // set to the spoke position the label formatter names.
                    RadarEntry radarEntry = new RadarEntry(assuserBean.getCapLevel(), assuserBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);
                    RadarEntry radarEntryOne = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                    radarEntryOne.setX(0);

                    entries2.add(radarEntryOne);
                    //占位点
                    entries1.add(new RadarEntry(0f));
                    entries1.add(new RadarEntry(0f));
                    entries1.add(new RadarEntry(0f));
                    entries1.add(new RadarEntry(0f));
                    entries1.add(new RadarEntry(0f));

                    entries2.add(new RadarEntry(0f));
                    entries2.add(new RadarEntry(0f));
                    entries2.add(new RadarEntry(0f));
                    entries2.add(new RadarEntry(0f));
                    entries2.add(new RadarEntry(0f));
                } else if (assuserBeanList.size() == 2) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(0);
                    RadarEntry radarEntry = new RadarEntry(assuserBean.getCapLevel(), assuserBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);
                    RadarEntry radarEntryOne = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                    radarEntryOne.setX(0);
                    entries2.add(radarEntryOne);
                    //占位点
                    entries1.add(new RadarEntry(0f));
                    entries1.add(new RadarEntry(0f));

                    entries2.add(new RadarEntry(0f));
                    entries2.add(new RadarEntry(0f));

                    CapsUserFitBean.AssuserBean assuserBean2 = assuserBeanList.get(1);
                    RadarEntry radarEntry2 = new RadarEntry(assuserBean2.getCapLevel(), assuserBean2.getCapName());
                    radarEntry2.setX(3);
                    entries1.add(radarEntry2);
                    RadarEntry radarEntryTwo = new RadarEntry((float) delNum(assuserBean2.getOther()), assuserBean2.getCapName());
                    radarEntryTwo.setX(3);
                    entries2.add(radarEntryTwo);
                    //占位点
                    entries1.add(new RadarEntry(0f));
                    entries1.add(new RadarEntry(0f));

                    entries2.add(new RadarEntry(0f));
                    entries2.add(new RadarEntry(0f));

                } else if (assuserBeanList.size() == 3) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(0);
                    RadarEntry radarEntry2 = new RadarEntry(assuserBean.getCapLevel(), assuserBean.getCapName());
                    radarEntry2.setX(0);
                    entries1.add(radarEntry2);
                    RadarEntry radarEntryOne = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                    radarEntryOne.setX(0);
                    entries2.add(radarEntryOne);
                    //占位点
                    RadarEntry radarEntry3 = new RadarEntry(0f);
                    radarEntry3.setX(1);
                    entries1.add(radarEntry3);
                    RadarEntry radarEntryTwo = new RadarEntry(0f);
                    radarEntryTwo.setX(1);
                    entries2.add(radarEntryTwo);

                    CapsUserFitBean.AssuserBean assuserBean2 = assuserBeanList.get(1);
                    RadarEntry radarEntry4 = new RadarEntry(assuserBean2.getCapLevel(), assuserBean2.getCapName());
                    radarEntry4.setX(2);
                    entries1.add(radarEntry4);
                    RadarEntry radarEntryThree = new RadarEntry((float) delNum(assuserBean2.getOther()), assuserBean2.getCapName());
                    radarEntryThree.setX(2);

                    entries2.add(radarEntryThree);

                    //占位点
                    RadarEntry radarEntry5 = new RadarEntry(0f);
                    radarEntry5.setX(3);
                    entries1.add(radarEntry5);
                    RadarEntry radarEntryFour = new RadarEntry(0f);
                    radarEntryFour.setX(3);
                    entries2.add(radarEntryFour);

                    CapsUserFitBean.AssuserBean assuserBean3 = assuserBeanList.get(2);
                    RadarEntry radarEntry7 = new RadarEntry(assuserBean3.getCapLevel(), assuserBean3.getCapName());
                    radarEntry7.setX(4);
                    entries1.add(radarEntry7);
                    RadarEntry radarEntryFive = new RadarEntry((float) delNum(assuserBean3.getOther()), assuserBean3.getCapName());
                    radarEntryFive.setX(4);

                    entries2.add(radarEntryFive);
                    //占位点
                    RadarEntry radarEntry8 = new RadarEntry(0f);
                    radarEntry8.setX(5);
                    entries1.add(radarEntry8);
                    RadarEntry radarEntrySix = new RadarEntry(0f);
                    radarEntrySix.setX(5);
                    entries2.add(radarEntrySix);
                } else {
                    // Four or more capabilities: one spoke per capability, with x equal to its
                    // list index.
                    for (int i = 0; i < assuserBeanList.size(); i++) {
                        CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(i);
                        RadarEntry radarEntryOne = new RadarEntry(assuserBean.getCapLevel(), assuserBean.getCapName());
                        radarEntryOne.setX(i);
                        entries1.add(radarEntryOne);
                        RadarEntry radarEntryTwo = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                        radarEntryTwo.setX(i);
                        entries2.add(radarEntryTwo);
                    }
                }
            }

            // Unlike the placeholder sets, these draw a filled highlight circle in their own
            // colour when a spoke is highlighted.
            RadarDataSet set1 = new RadarDataSet(entries1, "");
            set1.setColor(Color.parseColor("#84A0E1"));
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightIndicators(false);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setHighlightCircleFillColor(Color.parseColor("#84A0E1"));

            RadarDataSet set2 = new RadarDataSet(entries2, "");
            set2.setColor(Color.parseColor("#FA9F69"));
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(true);
            set2.setHighlightCircleFillColor(Color.parseColor("#FA9F69"));
            set2.setDrawHighlightIndicators(false);
            ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
            sets.add(set1);
            sets.add(set2);


            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                    return DecimalUtil.getDoubleString(value);
                }
            });
            set2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                    return DecimalUtil.getDoubleString(value);
                }
            });
            //设置显示数值
            RadarData data = new RadarData(sets);
            data.setValueTextSize(10f);
            data.setDrawValues(false);
            data.setValueTextColor(Color.BLACK);
            radarChart.setData(data);
            // Highlights x 0 of data set 0 so the first spoke starts selected. The data must
            // already be set, which is why this follows setData.
            radarChart.highlightValue(0, 0);
            radarChart.notifyDataSetChanged();
            //刷新
            radarChart.invalidate();
        }

    }

    private void setLineChart() {
        // For each capability, plots how far its level exceeds its other score after delNum,
        // clipped at zero. Level 4 with other 2.25 gives 4 - 2.3 = 1.7, and an other score above
        // the level gives 0. Callers must pass a non-empty assuserBeanList, as onNext ensures,
        // because the axis setup sizes and indexes by it.
        if (lineChart != null) {
            if (entries != null && entries.size() > 0) {
                entries.clear();
            }
            XAxis xAxis = lineChart.getXAxis();
            // Clears the placeholder bounds of -0.5 to 5.5 before setting bounds that fit the
            // data.
            xAxis.resetAxisMinimum();
            xAxis.resetAxisMaximum();

            xAxis.setAxisMinimum(-0.5f);
            // One unit per capability plus half a unit of margin on each side, so four
            // capabilities give -0.5 to 3.5.
            xAxis.setAxisMaximum(assuserBeanList.size() - 1 + 0.5f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Point i sits at x = i, so (int) value picks that capability's name. The
                    // modulo keeps the index inside the list.
                    int index = (int) value % assuserBeanList.size();
                    return assuserBeanList.get(index).getCapName();
                }
            });
            // 设置左边Y轴
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.resetAxisMinimum();
            leftAxis.resetAxisMaximum();
            leftAxis.setAxisMinimum(0f);
            // The largest clipped gap across all capabilities sets the top of the y axis.
            double max = 0;
            if (assuserBeanList != null && assuserBeanList.size() > 0) {
                for (int i = 0; i < assuserBeanList.size(); i++) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(i);
                    if (assuserBean != null) {
                        double level = assuserBean.getCapLevel();
                        double others = delNum(assuserBean.getOther());
                        double value = 0;
                        if (others > level) {
                            value = 0;
                        } else {
                            value = (level - others);
                        }
                        if (max < value) {
                            max = value;
                        }

                    }
                }

            }
            // The top is the largest gap rounded up to a whole number: 2.3 gives 3, and 2.0 stays
            // 2.
            if (isInteger(max)) {
                leftAxis.setAxisMaximum((float) max);
            } else {
                leftAxis.setAxisMaximum((float) (Math.floor(max) + 1));
            }


            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + DecimalUtil.getDoubleString(value);
                }
            });

            // Uses the same gap rule as the maximum loop above, so no point lies above the axis
            // top.
            if (assuserBeanList != null && assuserBeanList.size() > 0) {
                for (int i = 0; i < assuserBeanList.size(); i++) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(i);
                    if (assuserBean != null) {
                        double level = assuserBean.getCapLevel();
                        double others = delNum(assuserBean.getOther());
                        if (others > level) {
                            entries.add(new Entry(i, 0));
                        } else {
                            entries.add(new Entry(i, (float) (level - others)));
                        }
                    }
                }
            }

            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
            dataSet.setCircleColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
            dataSet.setLineWidth(1f);
            // Highlighting is off for the line, unlike the placeholder data set.
            dataSet.setHighlightEnabled(false);
            dataSet.setValueTextSize(10f);
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                    return DecimalUtil.getDoubleString(value);
                }
            });
            LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(true);
            // Zoom multiplies the current view matrix, so the scale minimum and matrix are reset
            // to identity first. Without this, each reload would compound the previous zoom.
            lineChart.setScaleMinima(1f, 1f);
            lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
            // With more than six capabilities, the x axis is zoomed by count / 6 so about six
            // points fit on screen. For example, 9 capabilities give 1.5.
            if (assuserBeanList != null && assuserBeanList.size() > 6) {
                float scalex = (float) (assuserBeanList.size() / 6f);
                lineChart.zoom(scalex, 1, 0, 0);
            }
            lineChart.setData(lineData);
            lineChart.invalidate();
        }
    }

    private boolean isInteger(double value) {
        // value % 1 keeps the fractional part: 3.0 gives 0 and true, while 2.5 gives 0.5 and
        // false.
        return (value % 1) == 0;
    }

    private double delNum(double value) {
        // Rounds to one decimal, half up, so 2.25 becomes 2.3 and 3.14 becomes 3.1. new
        // BigDecimal(double) takes the exact binary value, so a double stored just below a .x5
        // boundary rounds down.
        BigDecimal b = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP);
        double f = b.doubleValue();
        return f;
    }

    private void setBarChart() {
        // Full redraw of the grouped bars from the three group lists, with staff names on the x
        // axis. onNext calls it after rebuilding the groups.
        if (barChart != null) {
            // clear drops the old data. Resetting the scale minima and the view matrix to identity
            // undoes any earlier zoom before it is applied again at the end.
            barChart.clear();
            barChart.setScaleMinima(1f, 1f);
            barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
            barChart.setDrawValueAboveBar(true);
            barChart.getDescription().setEnabled(false);
            barChart.setDrawGridBackground(false);
            barChart.animateY(1500);
            barChart.setScaleEnabled(false);
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(true);
            Legend legend = barChart.getLegend();
            legend.setEnabled(false);
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Group i is centred on x = i, so (int) value picks that person's name. With 3
                    // names, value 4 gives 4 % 3 = 1, and a blank label is returned when there are
                    // no names.
                    if (depStaffList != null && depStaffList.size() > 0) {
                        int index = (int) value % depStaffList.size();
                        return depStaffList.get(index);
                    } else {
                        return "";
                    }
                }
            };
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(3, false);
            xAxis.setTextSize(11);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            xAxis.setValueFormatter(xValueFormatter);

            YAxis leftYAxis = barChart.getAxisLeft();
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
            leftYAxis.setAxisMinimum(0);
            leftYAxis.setAxisMaximum(100);
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (value == 0) {
                        return "" + 0;
                    } else {
                        return "" + (int) value + "%";
                    }
                }
            });

            YAxis rightYAxis = barChart.getAxisRight();
            rightYAxis.setEnabled(false);
            List<BarEntry> yVals1 = new ArrayList<>();
            List<BarEntry> yVals2 = new ArrayList<>();
            List<BarEntry> yVals3 = new ArrayList<>();

            // As in initBarChart, the first data set comes from groupThree and the last from
            // groupOne, so each person's groupOne bar sits rightmost in their group.
            if (groupThree != null && groupThree.size() > 0) {
                for (int i = 0; i < groupThree.size(); i++) {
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

            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_blue), activity.getResources().getColor(R.color.end_color_blue));
            barDataSet1.setValueTextSize(8);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });

            BarDataSet barDataSet2 = new BarDataSet(yVals2, "");
            barDataSet2.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet2.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet2.setValueTextSize(8);
            barDataSet2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });

            BarDataSet barDataSet3 = new BarDataSet(yVals3, "");
            barDataSet3.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet3.setGradientColor(activity.getResources().getColor(R.color.start_color_green), activity.getResources().getColor(R.color.end_color_green));
            barDataSet3.setValueTextSize(8);
            barDataSet3.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            dataSets.add(barDataSet3);
            BarData bardata = new BarData(dataSets);
            bardata.setHighlightEnabled(false);
            barChart.setData(bardata);
            // The same spacing as initBarChart: 0.25 + 3 × (0.2 + 0.05) = 1.0, so each group fills
            // exactly one x unit starting at -0.5.
            float groupSpace = 0.25f;
            float barWidth = 0.2f;
            float barSpace = 0.05f;
            bardata.setBarWidth(barWidth);

            barChart.groupBars(-0.5f, groupSpace, barSpace);
            // The zoom is applied after the reset above, so it equals count / 3 and does not stack
            // on an earlier zoom.
            if (groupOne.size() > 3) {
                float scalex = (float) (groupOne.size() / 3f);
                barChart.zoom(scalex, 1, 0, 0);
            }
            barChart.invalidate();
        }
    }

    @OnClick({R.id.ll_select_case, R.id.ll_select_staff, R.id.view_one, R.id.view_two})
    void onUClick(View view) {
        // The two filter rows open the selection popups. view_one and view_two open
        // BarChartFullActivity with the current chart data.
        switch (view.getId()) {
            case R.id.ll_select_case:
                showCasePop();
                break;
            case R.id.ll_select_staff:
                showStaffPop();
                break;
            case R.id.view_one:
                // Passes the three group lists and the names under these keys. All four fields
                // hold ArrayList instances, so the Serializable casts succeed.
                startActivity(new Intent(activity, BarChartFullActivity.class)
                        .putExtra("groupOne", (Serializable) groupOne)
                        .putExtra("groupTwo", (Serializable) groupTwo)
                        .putExtra("groupThree", (Serializable) groupThree)
                        .putExtra("nameList", (Serializable) depStaffList)
                        .putExtra("title", "部门员工胜任能力契合度")
                        .putExtra("type", "14")
                );
                break;
            case R.id.view_two:
                // Passes the capability list from the last fit response under capsScoreBean, with
                // a different type and title than the bar chart extras.
                startActivity(new Intent(activity, BarChartFullActivity.class)
                        .putExtra("capsScoreBean", (Serializable) assuserBeanList)
                        .putExtra("title", "需提升能力分布图")
                        .putExtra("type", "5")
                );
                break;
        }
    }

    private void showStaffPop() {
        // Builds a fresh popup each time, lists staffList in it, and shows it below ll_filter at
        // the height of the x294 dimension.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_company_result, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopStaffAdapter popStaffAdapter = new PopStaffAdapter(activity);
        popStaffAdapter.setList(staffList);
        listView.setAdapter(popStaffAdapter);
        if (NavUtil.isNavigationBarShow(activity)) {
            NavUtil.getBottomNavigatorHeight(activity);
        }
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x294), -1, (R.color.white), true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a person sets uid and restarts from the method request. That request
                // then reselects the first method and redraws the radar and line charts.
                DepCapsEvaBean.PageBean.ListBean item = staffList.get(position);
                uid = item.getId();
                queryCase();
                tv_select_staff.setText(item.getName());
                popWindowUtil.dissmiss();
            }
        });
    }

    private void showCasePop() {
        // Uses the same popup pattern for methods, except that nothing opens when caseList is
        // empty.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        if (NavUtil.isNavigationBarShow(activity)) {
            NavUtil.getBottomNavigatorHeight(activity);
        }
        if (caseList != null && caseList.size() > 0) {
            PopCaseAdapter popCaseAdapter = new PopCaseAdapter(activity);
            popCaseAdapter.setList(caseList);
            listView.setAdapter(popCaseAdapter);
            popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x294), -1, (R.color.white), true);
            popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a method only changes cid and re-requests the fit for the current
                    // uid. The method list is not reloaded.
                    FinderCapsMethodListBean.MethodsBean item = caseList.get(position);
                    cid = item.getId();
                    tv_select_case.setText(item.getName());
                    popWindowUtil.dissmiss();
                    getUserMethodFit();
                }
            });
        }


    }

    /**
     * Row adapter for the staff popup. mList and inflater come from BaseListAdapter, and setList
     * supplies the rows.
     */
    class PopStaffAdapter extends BaseListAdapter<DepCapsEvaBean.PageBean.ListBean> {

        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder reuse: a new row is inflated and bound once, and later reuses read the
            // holder back from the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DepCapsEvaBean.PageBean.ListBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        /**
         * Binds the single name text view of an item_pop_staff row.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Row adapter for the method popup. It reuses the item_pop_staff row layout and shows each
     * method's name.
     */
    class PopCaseAdapter extends BaseListAdapter<FinderCapsMethodListBean.MethodsBean> {

        public PopCaseAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderCapsMethodListBean.MethodsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        /**
         * Binds the same name view as the staff adapter's holder, since both adapters inflate
         * item_pop_staff.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
