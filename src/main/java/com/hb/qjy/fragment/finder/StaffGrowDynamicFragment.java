/*
 * Fragment that shows staff-growth statistics as two bar charts and two line charts, and lets the
 * user pick a department for the last one. When the fragment resumes with isUpdate set, getData
 * requests a FinderGrowBean; its handling in onNext fills the shared list fields, draws the
 * high-score bar chart, the department-average line chart and the three-series grouped bar chart,
 * then picks the first department and calls loadDeptUserGrow. The FinderDepStaffGrowBean reply to
 * that call fills listBeanList and redraws the per-staff line chart. Choosing another department
 * in the popup changes depid and repeats only that last request. Most data arrives as lists of
 * string rows read by fixed column index and parsed to numbers.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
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
import com.hb.qjy.bean.FinderDepStaffGrowBean;
import com.hb.qjy.bean.FinderGrowBean;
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

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StaffGrowDynamicFragment extends LazyLoadBaseFragment {
    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.bar_chart_grow)
    BarChart barChartGrow;
    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.line_chart_grow)
    LineChart lineChartGrow;
    @Bind(R.id.tv_dep)
    TextView tv_dep;
    @Bind(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.ll_dep)
    LinearLayout ll_dep;
    @Bind(R.id.layout)
    LinearLayout layout;
    private Activity activity;
    /**
     * Read from the arguments in onCreate; it must be non-null by initView, which calls equals on
     * it, and the value "1" is the only one that starts tv_dep as visible.
     */
    private String type;
    //近三个月各部门员工成长指数均值
    private List<List<String>> depAverageScore;
    //近三个月员工成长指数
    private List<List<String>> listBeanList;
    //高分人员
    private List<FinderGrowBean.HighScoreBean> highScoreBeanList;
    //部门人员数量
    private List<List<String>> depUserNumsList;
    //领导给员工创建指标，员工创建指标数量
    private List<List<String>> leaderCreateList;
    /**
     * Rows whose column 1 holds a numeric count; drawn as the third series of the grouped bar
     * chart and sent to the full-screen view under the key "indicatorsList".
     */
    private List<List<String>> userCreateList;
    /**
     * Created again each time the department popup opens; the item click listener uses it to
     * dismiss that same popup.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Department id sent to loadDeptUserGrow; an empty string is stored when the chosen department
     * entry is a team-leader entry.
     */
    private String depid;
    /**
     * Department entries from the summary response; also the backing list of the popup adapter, so
     * a clicked position indexes it directly.
     */
    private List<FinderGrowBean.DeptBean> deptBeanList;

    /**
     * Page number sent with size; reset to 1 before each department reload.
     */
    private int page = 1;
    private int size = 1000;
    /**
     * Largest value across the three grouped-bar series, computed in onNext and used by
     * initBarChartGrow as the y-axis maximum when it exceeds 10. When depUserNumsList is null or
     * empty, the search starts from the value left by the previous response rather than from zero.
     */
    private double max = 0;
    /**
     * Gates the fetch in onFragmentResume: setUserVisibleHint sets it to true and onFragmentPause
     * sets it to false.
     */
    private boolean isUpdate=true;

    /**
     * Stores type under the "type" key that onCreate reads back.
     */
    public static StaffGrowDynamicFragment newInstance(String type) {
        StaffGrowDynamicFragment pollResultFragment = new StaffGrowDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        pollResultFragment.setArguments(bundle);
        return pollResultFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; the stored reference supplies
        // resources, layout inflation and dialogs for the rest of the class.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, shown or hidden, re-arms the reload so the next onFragmentResume
        // fetches fresh data.
        isUpdate=true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_staff_grow_dynamic;
    }

    @Override
    protected void initView(View rootView) {
        initView();
        // This only sets the starting state; onNext later shows or hides tv_dep by whether the
        // response contains departments.
        if (type.equals("1")) {
            tv_dep.setVisibility(View.VISIBLE);
        } else {
            tv_dep.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (isUpdate){
            getData();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // A pause followed by a resume with no visibility change in between skips the fetch, so
        // the charts keep the data they already hold.
        isUpdate=false;
    }

    private void initView() {
        // The listener only logs scroll direction, reaching the top or bottom, and the current top
        // of ll_filter; it changes no state.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.e("=====", "下滑");
                }
                if (scrollY < oldScrollY) {
                    Log.e("=====", "上滑");
                }
                if (scrollY == 0) {
                    Log.e("=====", "滑倒顶部");
                }
                // The bottom is reached when the scroll offset equals the content child's height
                // minus the viewport height.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.e("=====", "滑倒底部");
                }
                Log.e("nestedScrollView---", "" + ll_filter.getTop());
            }
        });
    }


    /**
     * Draws highScoreBeanList as one bar per person with a fixed 0 to 10 score axis; it returns
     * early when the chart view is not bound.
     */
    private void initBarChart() {
        if (null == barChart) {
            return;
        }
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.animateY(1500);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        //隐藏图例
        Legend legend = barChart.getLegend();

        legend.setEnabled(false);
//        XAxis
        IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String s="";
                // The x value is wrapped by the list size to pick a name, e.g. 3 people and value
                // 4 give index 1; an empty or null list yields a blank label.
                if (highScoreBeanList!=null&&highScoreBeanList.size()>0){
                    s=highScoreBeanList.get((int) value%highScoreBeanList.size()).getUser().getName();
                }

                return s;
            }
        };
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10, false);
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));

//        axisLeft
        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
        // The score axis is fixed at 0 to 10 and, per the note, has to be set before setData.
        leftYAxis.setAxisMinimum(0);      //所有的设置需要在setData之前调用
        leftYAxis.setAxisMaximum(10);
        //设置y轴label个数，不强制
        leftYAxis.setLabelCount(6, false);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == 0 ? "0" : String.valueOf((int) value) + "分";
            }

        });

//        rightAxis
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);


        List<BarEntry> yVals1 = new ArrayList<>();
        if (highScoreBeanList!=null&&highScoreBeanList.size()>0){
            for (int i=0;i<highScoreBeanList.size();i++){
                // Each bar's x position equals the person's index, which is what the axis
                // formatter maps back to a name.
                yVals1.add(new BarEntry(i, (float) highScoreBeanList.get(i).getScore()));
            }
        }

        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");

        barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
        barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
        barDataSet1.setValueTextSize(11f);
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value)+ "分";
            }
        });
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        //保存数据源
        BarData bardata = new BarData(dataSets);
        if (highScoreBeanList!=null&&highScoreBeanList.size()>0){
            // With up to 10 people the bar width shrinks in proportion to the count, e.g. 4 people
            // give 0.7 × 4/10 = 0.28; with more than 10 the default width is kept.
            if (highScoreBeanList.size()<=10) {
                float width = (float) highScoreBeanList.size() / 10;
                bardata.setBarWidth(0.7f * width);
            }
        }
        bardata.setHighlightEnabled(false);
        //加载数据
        barChart.setData(bardata);
        barChart.invalidate();
    }

    /**
     * Draws three series per department, namely column 0 of depUserNumsList and column 1 of
     * leaderCreateList and userCreateList, as grouped bars. Clearing and resetting the viewport
     * matrix first puts the chart back to an unscaled view, so the zoom applied at the end does
     * not build on the zoom from an earlier draw.
     */
    private void initBarChartGrow() {
        if (null == barChartGrow) {
            return;
        }
        barChartGrow.clear();
        barChartGrow.setScaleMinima(1f,1f);

        barChartGrow.getViewPortHandler().refresh(new Matrix(), barChartGrow, true);


        //设置同一坐标，bar多组对比显示。
        barChartGrow.setDrawValueAboveBar(true);
        barChartGrow.getDescription().setEnabled(false);
        barChartGrow.setDrawGridBackground(false);
        barChartGrow.animateY(1500);
        barChartGrow.setScaleEnabled(false);
        barChartGrow.setTouchEnabled(true);
        barChartGrow.setDragEnabled(true);
        Legend legend = barChartGrow.getLegend();
        legend.setEnabled(false);

//        XAxis
        IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String s="";
                if (depUserNumsList!=null&&depUserNumsList.size()>0){
                    // Column 2 is the department label; names longer than 6 characters are cut to
                    // 6 plus "...", e.g. an 8-character name shows its first 6.
                    s=depUserNumsList.get((int) value%depUserNumsList.size()).get(2);
                    if (s.length()>6){
                        s=s.substring(0,6)+"...";
                    }
                }
                return s;
            }
        };
        XAxis xAxis = barChartGrow.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3, false);
        xAxis.setTextSize(11f);

        xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        xAxis.setValueFormatter(xValueFormatter);


//        axisLeft
        YAxis leftYAxis = barChartGrow.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        // Five evenly forced labels from 0 to the chosen maximum.
        leftYAxis.setLabelCount(5, true);
        leftYAxis.setAxisMinimum(0);
        // The axis grows to fit the largest series value, e.g. max 23 gives 0 to 23; otherwise it
        // stays at 0 to 10.
        if (max>10){
            leftYAxis.setAxisMaximum((float) max);
        }else{
            leftYAxis.setAxisMaximum(10);
        }
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == 0 ? "0" : (int) value + "";
            }

        });

//        rightAxis
        YAxis rightYAxis = barChartGrow.getAxisRight();
        rightYAxis.setEnabled(false);


        //设置数据源
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();
        List<BarEntry> yVals3 = new ArrayList<>();
        if (depUserNumsList!=null&&depUserNumsList.size()>0){
            for (int i = 0; i < depUserNumsList.size(); i++) {
                // Values are parsed with Float.parseFloat, so a non-numeric string in these
                // columns throws a NumberFormatException.
                yVals1.add(new BarEntry(i, Float.parseFloat(depUserNumsList.get(i).get(0))));
            }
        }
        if (leaderCreateList!=null&&leaderCreateList.size()>0){
            for (int i = 0; i < leaderCreateList.size(); i++) {
                yVals2.add(new BarEntry(i, Float.parseFloat(leaderCreateList.get(i).get(1))));
            }
        }
        if (userCreateList!=null&&userCreateList.size()>0){
            for (int i = 0; i < userCreateList.size(); i++) {
                yVals3.add(new BarEntry(i, Float.parseFloat(userCreateList.get(i).get(1))));
            }
        }



        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
        barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_blue), activity.getResources().getColor(R.color.end_color_blue));
        barDataSet1.setValueTextSize(10f);

        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return "" + DecimalUtil.getDoubleString(value);
            }
        });

        BarDataSet barDataSet2 = new BarDataSet(yVals2, "");
        barDataSet2.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
        barDataSet2.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
        barDataSet2.setValueTextSize(10f);

        barDataSet2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return "" + DecimalUtil.getDoubleString(value);
            }
        });

        BarDataSet barDataSet3 = new BarDataSet(yVals3, "");
        barDataSet3.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
        barDataSet3.setGradientColor(activity.getResources().getColor(R.color.start_color_green), activity.getResources().getColor(R.color.end_color_green));
        barDataSet3.setValueTextSize(10f);

        barDataSet3.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return "" + DecimalUtil.getDoubleString(value);
            }
        });
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet3);
        //保存数据源
        BarData bardata = new BarData(dataSets);
        bardata.setHighlightEnabled(false);
        //加载数据
        barChartGrow.setData(bardata);

        //修改柱子宽度
        float groupSpace = 0.25f; //多个数据之间的宽度
        float barWidth = 0.20f;//一个柱子的宽度
        float barSpace = 0.05f;//柱子之间的间距
        // Each group spans 3 × (0.20 + 0.05) + 0.25 = 1.0 x units, so groupBars starting at -0.5
        // centres group i on x = i, matching the granularity of 1 and the formatter's index
        // lookup; groupBars runs after setData because it repositions the entries already set.
        bardata.setBarWidth(barWidth);
        // (起始点、柱状图组之间的间距、柱状图之间的间距)
        barChartGrow.groupBars(-0.5f, groupSpace, barSpace);
        //超过三组时按比例放大X轴
        if (depUserNumsList != null && depUserNumsList.size() > 3) {
            // Zooms x by the department count over 3 so about three groups fit on screen, e.g. 9
            // departments give a 3× zoom anchored at the origin, and the rest are reached by
            // dragging.
            float scaleXX = (float) (depUserNumsList.size() / 3f);
            barChartGrow.zoom(scaleXX, 1f, 0f, 0f);
        }

        barChartGrow.invalidate();

    }


    /**
     * Plots one averaged score per department from depAverageScore on a 0 to 10 axis, after
     * resetting any earlier zoom in the same way as initBarChartGrow.
     */
    private void initLineChart() {
        if (null == lineChart) {
            return;
        }
        lineChart.clear();
        lineChart.setScaleMinima(1f,1f);

        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        //是否可以缩放
        lineChart.setScaleEnabled(false);
        //设置是否可以触摸
        lineChart.setTouchEnabled(true);
        //设置是否可以拖动
        lineChart.setDragEnabled(true);

        YAxis rightAxis = lineChart.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        //设置y轴
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(10f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        //是否显示x轴上的值
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴间距
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);   //x轴起始点为 -0.5f
        // The range puts half a unit of padding around the points, e.g. 5 departments give -0.5 to
        // 4.5; with no data both ends are -0.5.
        xAxis.setAxisMaximum((depAverageScore != null ? depAverageScore.size() : 0)-1 + 0.5f);   //x轴终点为 size-1 + 0.5f
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        //设置折线图，标语不显示
        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        List<Entry> entries= new ArrayList<>();

        //格式化x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                String s="";
                if (depAverageScore!=null&&depAverageScore.size()>0){
                    // Column 1 is the department label; labels longer than 4 characters show their
                    // first 3 plus "...", e.g. a 5-character name keeps 3.
                    s=depAverageScore.get((int) value%depAverageScore.size()).get(1);
                    if (s.length()>4){
                        s=s.substring(0,3)+"...";
                    }
                }
                return s;
            }
        });
        // Each average is column 3 divided by column 2, rounded to one decimal place, e.g. 17 / 3
        // gives 5.7, and a zero count plots 0 rather than dividing. With no rows, six placeholder
        // points at y = -1, below the axis minimum of 0, are added for x from 0 to 5.
        if (depAverageScore!=null&&depAverageScore.size()>0){
            for (int i = 0; i < depAverageScore.size(); i++) {
                //获取总分数和总人数，计算平均分
                double a= Double.valueOf(depAverageScore.get(i).get(3));
                double b= Double.valueOf(depAverageScore.get(i).get(2));

                if (b==0){
                    entries.add(new Entry(i, (float) 0));
                }else{
                    String value=DecimalUtil.getDoubleString(division(a,b));
                    entries.add(new Entry(i, Float.parseFloat(value)));
                }

            }
        }else {
            //对可能一个数据都没有要单独处理一下
            entries.add(new Entry(0, -1));
            entries.add(new Entry(1, -1));
            entries.add(new Entry(2, -1));
            entries.add(new Entry(3, -1));
            entries.add(new Entry(4, -1));
            entries.add(new Entry(5, -1));
        }
        //点的属性设置
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#43A6FE"));
        dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
        dataSet.setCircleColor(Color.parseColor("#43A6FE"));
        dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
        dataSet.setLineWidth(1);
        dataSet.setDrawValues(true);
        dataSet.setHighLightColor(activity.getResources().getColor(R.color.statusbar_bg));
        dataSet.setValueTextSize(10f);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return "" + DecimalUtil.getDoubleString(value);
            }
        });
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(true);
        lineChart.setData(lineData);
        // More than 6 points zooms x by count / 6, e.g. 12 departments give a 2× zoom, so about
        // six points show at once.
        if (depAverageScore != null && depAverageScore.size()>6){
            float scaleX = (float) (depAverageScore.size() / 6f);
            lineChart.zoom(scaleX, 1, 0f, 0f);
        }
        lineChart.invalidate();
    }
    //除法函数
    private double division(double a, double b) {
        //保留一位小数
        double percent=a/b;
        // The exact binary value of the quotient is rounded to one decimal with ties going down,
        // e.g. 1 / 4 = 0.25 becomes 0.2. A zero divisor would give an infinite or NaN value, which
        // BigDecimal rejects with an exception, so callers must exclude b == 0, as initLineChart
        // does.
        double d= new BigDecimal(percent).setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return d;
    }
    /**
     * Plots per-staff growth scores for the selected department from listBeanList, taking column 0
     * as the label and column 1 as the value without averaging, on the same 0 to 10 axis, with
     * placeholders and zoom as in initLineChart.
     */
    private void initLineChartGrow() {
        if (null == lineChartGrow) {
            return;
        }
        lineChartGrow.clear();
        lineChartGrow.setScaleMinima(1f,1f);

        lineChartGrow.getViewPortHandler().refresh(new Matrix(), lineChartGrow, true);
        YAxis rightAxis = lineChartGrow.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);

        YAxis leftAxis = lineChartGrow.getAxisLeft();
        //设置y轴
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(10f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return  value==0?"0":(int)value+"分";
            }
        });

        XAxis xAxis = lineChartGrow.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);

        //不显示网格线
        xAxis.setDrawGridLines(false);
        //是否显示x轴上的值
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴间距
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);   //x轴起始点为 -0.5f
        xAxis.setAxisMaximum((listBeanList != null ? listBeanList.size() : 0)-1 + 0.5f);   //x轴终点为 size-1 + 0.5f
        //是否可以缩放
        lineChartGrow.setScaleEnabled(false);
        //设置是否可以触摸
        lineChartGrow.setTouchEnabled(true);
        //设置是否可以拖动
        lineChartGrow.setDragEnabled(true);
        Description description = new Description();
        description.setEnabled(false);
        lineChartGrow.setDescription(description);
        //设置折线图，标语不显示
        Legend l = lineChartGrow.getLegend();
        l.setEnabled(false);
        List<Entry> entries=new ArrayList<>();

        //格式化x轴显示
        xAxis.setValueFormatter( new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                String s="";
                if (listBeanList!=null&&listBeanList.size()>0){
                    // Labels longer than 4 characters keep their first 4 plus "...", one more
                    // character than the department-average chart keeps.
                    s=listBeanList.get((int) value%listBeanList.size()).get(0);
                    if (s.length()>4){
                        s=s.substring(0,4)+"...";
                    }
                }

                return s;
            }
        });
        if (listBeanList!=null&&listBeanList.size()>0){
            for (int i = 0; i < listBeanList.size(); i++) {
                // Column 1 is parsed directly as the plotted score, so a non-numeric value throws
                // here.
                entries.add(new Entry(i, Float.parseFloat(listBeanList.get(i).get(1))));
            }
        }else {
            entries.add(new Entry(0, -1));
            entries.add(new Entry(1, -1));
            entries.add(new Entry(2, -1));
            entries.add(new Entry(3, -1));
            entries.add(new Entry(4, -1));
            entries.add(new Entry(5, -1));
        }
        //点的属性设置
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#F47969"));
        dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
        dataSet.setCircleColor(Color.parseColor("#F47969"));
        dataSet.setCircleColorHole(Color.parseColor("#F47969"));
        dataSet.setLineWidth(1);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(10f);
        dataSet.setHighlightEnabled(false);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                return DecimalUtil.getDoubleString(value)+"分";
            }
        });
        LineData lineData = new LineData(dataSet);

        lineData.setDrawValues(true);
        lineChartGrow.setData(lineData);
        // Same rule as the department-average chart: over 6 points zooms x by count / 6.
        if (listBeanList != null && listBeanList.size()>6){
            float scaleX = (float) (listBeanList.size() / 6f);
            lineChartGrow.zoom(scaleX, 1, 0f, 0f);
        }

        lineChartGrow.invalidate();
    }

    /**
     * Requests the growth summary; the subscriber is given this fragment, and the FinderGrowBean
     * reply is handled in onNext, which then chains loadDeptUserGrow.
     */
    public void getData() {


        Flowable<FinderGrowBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getGrowViewData();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);

    }

    /**
     * 员工成长汇总--按部门获取员工成长数据
     */
    public void loadDeptUserGrow() {
        // Sends depid with page and size as strings; depid must already be set, which onNext and
        // the popup click both do before calling.
        Flowable<FinderDepStaffGrowBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loadDeptUserGrow(depid, String.valueOf(page), String.valueOf(size));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);


    }

    /**
     * The three chart cards open BarChartFullActivity with the matching lists and type codes 6, 7
     * and 8; the lists are cast to Serializable to fit the Intent extras.
     */
    @OnClick({R.id.ll_dep, R.id.view_one, R.id.view_two, R.id.view_three})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dep:
                showDepartmentPop();
                break;
            case R.id.view_one:
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("depAverageScore", (Serializable) depAverageScore).putExtra("title", "近三个月各部门员工成长指数均值").putExtra("type", "6"));
                break;
            case R.id.view_three:
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("listBeanList", (Serializable) listBeanList).putExtra("title", "部门员工成长指数").putExtra("type", "8"));
                break;
            case R.id.view_two:
                // Type 7 needs all three grouped-bar lists, with userCreateList passed under the
                // key "indicatorsList".
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("depUserNumsList", (Serializable) depUserNumsList).putExtra("leaderCreateList", (Serializable) leaderCreateList).putExtra("indicatorsList", (Serializable) userCreateList).putExtra("title", "近三个月各部门员工成长信息").putExtra("type", "7"));
                break;
        }
    }

    /**
     * Builds a fresh popup listing deptBeanList below ll_dep; selecting an entry updates depid and
     * the label, then reloads only the per-staff chart.
     */
    private void showDepartmentPop() {

        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopDepartmentAdapter departmentPopAdapter = new PopDepartmentAdapter(activity);
        departmentPopAdapter.setList(deptBeanList);
        listView.setAdapter(departmentPopAdapter);

        if (NavUtil.isNavigationBarShow(activity)) {
            //有navigationBar
            NavUtil.getBottomNavigatorHeight(activity);
        }
        // The popup is full width with a height taken from the x386 dimension resource.
        popWindowUtil.makePopupWindow(activity, popView,
                ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x386),
                ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_dep, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FinderGrowBean.DeptBean item = deptBeanList.get(position);
                // A team-leader entry clears depid and shows the fixed "高层/中层" label, in place of
                // its own id and name.
                if (item.isTeamLeader()) {
                    depid = "";
                } else {
                    depid = item.getId();
                }

                popWindowUtil.dissmiss();

                if (item.isTeamLeader()) {
                    tv_dep.setText("高层/中层");

                } else {
                    tv_dep.setText(item.getName());
                }

                // Paging restarts at 1 for the newly chosen department before the request is sent.
                page = 1;
                loadDeptUserGrow();
            }
        });
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof FinderDepStaffGrowBean) {
                FinderDepStaffGrowBean depStaffGrowBean = (FinderDepStaffGrowBean) o;
                if (depStaffGrowBean != null) {
                    //近三个月员工成长指数
                    listBeanList = depStaffGrowBean.getList();
                    initLineChartGrow();
                }

            } else if (o instanceof FinderGrowBean) {
                FinderGrowBean growBean = (FinderGrowBean) o;
                if (growBean != null) {
                    //高分人员
                    highScoreBeanList = growBean.getHighScore();
                    initBarChart();
                    //近三个月各部门员工成长指数均值
                    depAverageScore = growBean.getDepAverageScore();
                    initLineChart();
                    //部门名称
                    deptBeanList = growBean.getDepts();
                    if (deptBeanList!=null&&deptBeanList.size()>0){
                        // The first department becomes the default selection, using the same
                        // team-leader rule as the popup, so depid is set before loadDeptUserGrow
                        // runs at the end of this branch.
                        depid = deptBeanList.get(0).isTeamLeader() ? "" : deptBeanList.get(0).getId();
                        if (tv_dep!=null){
                            tv_dep.setVisibility(View.VISIBLE);
                            if (deptBeanList.get(0).isTeamLeader()) {
                                tv_dep.setText("高层/中层");
                            } else {
                                tv_dep.setText(deptBeanList.get(0).getName());
                            }
                        }
                    }else{
                        if (tv_dep!=null){
                            tv_dep.setVisibility(View.GONE);
                        }
                    }

                    //部门员工成长
                    depUserNumsList = growBean.getDepUserNums();
                    leaderCreateList = growBean.getLeaderCreate();
                    userCreateList = growBean.getUserCreate();
                    //柱状图最大值；默认值为10；
                    if (depUserNumsList!=null&&depUserNumsList.size()>0){
                        // max starts at the first column-0 value and keeps the largest, e.g. 4, 12
                        // and 7 give 12; the leader and user loops can raise it further.
                        max=Double.valueOf(depUserNumsList.get(0).get(0));
                        for (int i=1;i<depUserNumsList.size();i++){
                            if (max<Double.valueOf(depUserNumsList.get(i).get(0))){
                                max=Double.valueOf(depUserNumsList.get(i).get(0));
                            }
                        }
                    }
                    if (leaderCreateList!=null){
                        for (int i=0;i<leaderCreateList.size();i++){
                            max=Math.max(max,Double.valueOf(leaderCreateList.get(i).get(1)));
                        }
                    }
                    if (userCreateList!=null){
                        for (int i=0;i<userCreateList.size();i++){
                            max=Math.max(max,Double.valueOf(userCreateList.get(i).get(1)));
                        }
                    }
                    // Runs only after max has been computed, since the chart's y-axis reads it.
                    initBarChartGrow();

                    //部门员工成长指数
                    loadDeptUserGrow();
                }

            }
        }
    }

    /**
     * Popup list adapter: team-leader entries show "高层/中层" in place of their name, and the check
     * icon is visible only when the entry's check state is set.
     */
    class PopDepartmentAdapter extends BaseListAdapter<FinderGrowBean.DeptBean> {

        public PopDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the tag, so the visibility of each
            // row's check icon is set again on every bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_listview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderGrowBean.DeptBean item = mList.get(position);
            if (item.isTeamLeader()) {
                holder.tv_name.setText("高层/中层");
            } else {
                holder.tv_name.setText(item.getName());
            }
            if (item.isCheckState()) {
                holder.iv_check.setVisibility(View.VISIBLE);
            } else {
                holder.iv_check.setVisibility(View.GONE);
            }
            holder.layout.setVisibility(View.VISIBLE);
            return convertView;
        }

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
