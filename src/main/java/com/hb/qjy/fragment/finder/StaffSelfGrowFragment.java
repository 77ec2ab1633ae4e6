/*
 * Shows a staff growth screen built from three charts: a bar chart of top scores, a line chart of
 * department growth and a line chart of plan execution progress. getData requests the growth bean;
 * onNext stores its high-score and indicator lists, draws the bar and execution charts, then calls
 * loadDeptUserGrow, whose result fills the department list and draws the remaining line chart. So
 * the department request always follows a successful growth response. Each chart builder reads the
 * shared list fields, resets zoom, and pads or zooms the x axis from the list size. Tapping either
 * view opens a full-screen chart activity with the matching list.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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
import com.hb.qjy.util.DecimalUtil;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaffSelfGrowFragment extends LazyLoadBaseFragment {

    /**
     * Set in onAttach; the chart builders and requests use it for resources, dialogs and intents,
     * so they must run only after attach.
     */
    private Activity activity;
    /**
     * Sent as strings to loadDeptUserGrow: first page with up to 1000 rows in one request.
     */
    private int page = 1;
    private int size = 1000;
    /**
     * Starts true so the first resume loads; setUserVisibleHint sets it true and onFragmentPause
     * false, so a resume reloads only after a visibility change since the last pause.
     */
    private boolean isUpdate = true;
    /**
     * Bar chart source, one bar per entry in list order.
     */
    private List<FinderGrowBean.HighScoreBean> highScoreBeanList;
    /**
     * Each inner list holds a label at index 0 and a numeric string at index 1, as read by
     * initLineChartExe.
     */
    private List<List<String>>  indicatorsList;
    /**
     * Same label/number layout as indicatorsList, feeding the department line chart.
     */
    private List<List<String>> listBeanList;

    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.line_chart_execute)
    LineChart lineChartExecute;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by a non-Activity context.
        activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUpdate = true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_staff_self_grow;
    }

    @Override
    protected void initView(View rootView) {
        initView();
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
        isUpdate = false;
    }

    private void initView(){

    }

    /**
     * Rebuilds the bar chart from scratch: bars are scores on a fixed 0 to 10 axis, labelled by
     * user name.
     */
    private void initBarChart(){
        if (barChart == null)
            return;
        // Clearing and resetting the viewport matrix to identity drops any zoom or drag left from
        // a previous load before new data is set.
        barChart.clear();
        barChart.setScaleMinima(1f, 1f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.animateY(1500);

        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        //既支持水平拖动，又支持垂直拖动
        barChart.setDragEnabled(true);

        barChart.getLegend().setEnabled(false);
        //x坐标轴
        IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String name;
                // Empty or missing data gives blank labels instead of an index error.
                if (highScoreBeanList == null || highScoreBeanList.size() <= 0){
                    name = "";
                }else {
                    // The modulo keeps the index in range, e.g. value 7 with 5 users reads index
                    // 2. Names longer than four characters become their first three plus "...", so
                    // a five-character name shows as three characters and an ellipsis.
                    name = highScoreBeanList.get((int) value % highScoreBeanList.size()).getUser().getName();
                    if (name.length() > 4){
                        name = name.substring(0, 3) +"...";
                    }
                }
                return name ;
            }
        };
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        //是否画X坐标轴上的刻度竖线
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps one label per bar, so zooming cannot repeat a name between integer
        // positions.
        xAxis.setGranularity(1f);// 设置最小间隔，防止当放大时，出现重复标签
        xAxis.setLabelCount(10,false);
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setTextSize(11);
        xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        //设置柱形图Y轴左侧
        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setAxisMinimum(0f);//设置Y轴的最小值
        //总分10分
        leftYAxis.setAxisMaximum(10f);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12);
        leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
        //y轴坐标分配
        leftYAxis.setLabelCount(6,true);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Zero shows bare, other ticks add the points suffix, e.g. 4 becomes "4分".
                return  value == 0 ?   "0" : (int)value + "分" ;
            }
        });

        //设置柱形图Y轴右侧隐藏
        YAxis yAxis = barChart.getAxisRight();
        yAxis.setEnabled(false);


        // Bar x positions are the list indexes, matching the index the x formatter reads back.
        List<BarEntry> yVals1 = new ArrayList<>();
        if (highScoreBeanList != null && highScoreBeanList.size() > 0) {
            for (int i = 0; i < highScoreBeanList.size(); i++) {
                //创建实体
                yVals1.add(new BarEntry(i, (float) highScoreBeanList.get(i).getScore()));
            }
        }
        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
        barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));

        barDataSet1.setValueTextSize(10f);
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value)  + "分";
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        BarData bardata = new BarData(dataSets);
        //设置柱子的宽度
        if (highScoreBeanList != null && highScoreBeanList.size() > 0 && highScoreBeanList.size() <= 10) {
            float width = (float) highScoreBeanList.size() / (float) 10;
            bardata.setBarWidth(0.7f * width);
        }
        // 设置选中项是否有背景颜色，隐藏选中的背景色
        bardata.setHighlightEnabled(false);
        barChart.setData(bardata);
        barChart.invalidate();
    }

    /**
     * Rebuilds the department growth line chart on a 0 to 10 scale from listBeanList.
     */
    private void initLineChart(){
        if (lineChart == null)
            return;
        lineChart.clear();
        // Resets zoom before the conditional zoom at the end, so repeated loads do not compound
        // the scale.
        lineChart.setScaleMinima(1f, 1f);
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(true);
        //既支持水平拖动，又支持垂直拖动
        lineChart.setDragEnabled(true);

        //将右侧坐标轴隐藏
        lineChart.getAxisRight().setEnabled(false);

        //获取左侧轴线
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        //设置Y轴范围
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(10f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return  value == 0 ?  "0" : (int)value + "分";
            }
        });

        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6, false);
        // Half a unit of padding each side keeps end points off the axis edges, e.g. 4 items span
        // -0.5 to 3.5; with no data the axis covers six slots, 0 to 5.
        xAxis.setAxisMinimum(-0.5f);
        if (listBeanList != null && listBeanList.size() > 0) {
            xAxis.setAxisMaximum(listBeanList.size() - 1 + 0.5f);
        } else {
            xAxis.setAxisMaximum(5.5f);
        }

        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.getLegend().setEnabled(false);

        List<Entry> entries = new ArrayList<>();

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels come from index 0 of each inner list; modulo keeps the index inside the
                // list.
                return listBeanList != null && listBeanList.size() > 0 ?  listBeanList.get((int) value % listBeanList.size()).get(0) : "";
            }
        });

        if (listBeanList != null && listBeanList.size() > 0) {
            for (int i = 0; i < listBeanList.size(); i++) {
                // Index 1 must parse as a float or Float.parseFloat throws NumberFormatException
                // and the chart is not set.
                entries.add(new Entry(i, Float.parseFloat(listBeanList.get(i).get(1))));
            }
        } else {
            // Without data six points at x 0 to 5 fill the six-slot axis; the first sits at -1,
            // below the 0 minimum.
            entries.add(new Entry(0, -1));
            entries.add(new Entry(1, 0));
            entries.add(new Entry(2, 0));
            entries.add(new Entry(3, 0));
            entries.add(new Entry(4, 0));
            entries.add(new Entry(5, 0));
        }

        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#F47969"));
        dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
        dataSet.setCircleColor(Color.parseColor("#F47969"));
        dataSet.setCircleColorHole(Color.parseColor("#F47969"));
        dataSet.setLineWidth(1f);
        // 设置选中项是否有背景颜色，隐藏选中的背景色
        dataSet.setHighlightEnabled(false);
        dataSet.setValueTextSize(10f);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value)  +"分";
            }
        });

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(true);
        lineChart.setData(lineData);
        // With more than six points the x axis is zoomed so about six fit on screen and the rest
        // are reached by dragging, e.g. 12 points give ratio 2.
        if (listBeanList != null && listBeanList.size() > 6) {
            float ratio = listBeanList.size() / 6f;
            lineChart.zoom(ratio, 1f, 0f, 0f);
        }
        lineChart.invalidate();
    }

    /**
     * Same build as initLineChart but for indicatorsList, with a 0 to 100 percent y axis and no
     * suffix on point values.
     */
    private void initLineChartExe() {
        if (lineChartExecute == null)
            return;
        lineChartExecute.clear();
        lineChartExecute.setScaleMinima(1f, 1f);
        lineChartExecute.getViewPortHandler().refresh(new Matrix(), lineChartExecute, true);
        lineChartExecute.setScaleEnabled(false);
        lineChartExecute.setTouchEnabled(true);
        //既支持水平拖动，又支持垂直拖动
        lineChartExecute.setDragEnabled(true);

        //将右侧坐标轴隐藏
        lineChartExecute.getAxisRight().setEnabled(false);

        //获取左侧轴线
        YAxis leftAxis = lineChartExecute.getAxisLeft();
        leftAxis.setEnabled(true);
        //设置Y轴范围
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        // Six forced labels on 0 to 100 fall at 0, 20, 40, 60, 80 and 100.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Zero shows as "0", others get a percent sign, e.g. 40 becomes "40%".
                return value == 0 ? "" + (int) value : (int) value + "%";
            }
        });

        //x轴
        XAxis xAxis = lineChartExecute.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);
        // Same half-unit padding as the department chart, sized by indicatorsList.
        if(indicatorsList!=null&&indicatorsList.size()>0){
            xAxis.setAxisMaximum(indicatorsList.size() - 1 + 0.5f);
        }else {
            xAxis.setAxisMaximum(5.5f);
        }

        Description description = new Description();
        description.setEnabled(false);
        lineChartExecute.setDescription(description);
        lineChartExecute.getLegend().setEnabled(false);

        List<Entry> entries = new ArrayList<>();
        String[] ss = {"岗位职质", "时间管理", "规划意识", "创新意识", "统筹规划", "人际关系"};
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return  indicatorsList != null && indicatorsList.size() > 0 ?  indicatorsList.get((int) value % indicatorsList.size()).get(0) : "";
            }
        });
        if (indicatorsList != null && indicatorsList.size() > 0) {
            for (int i = 0; i < indicatorsList.size(); i++) {
                // Index 1 of each indicator is parsed as a float; a non-numeric value throws.
                entries.add(new Entry(i, Float.parseFloat(indicatorsList.get(i).get(1))));
            }
        } else {
            // With no indicators all six placeholder points sit at -1, below the 0 axis minimum.
            entries.add(new Entry(0, -1));
            entries.add(new Entry(1, -1));
            entries.add(new Entry(2, -1));
            entries.add(new Entry(3, -1));
            entries.add(new Entry(4, -1));
            entries.add(new Entry(5, -1));
        }

        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#60b3fd"));
        dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
        dataSet.setCircleColor(Color.parseColor("#60b3fd"));
        dataSet.setCircleColorHole(Color.parseColor("#60b3fd"));
        dataSet.setLineWidth(1f);
        //设置点击折线图时十字标的颜色
        dataSet.setHighLightColor(activity.getResources().getColor(R.color.statusbar_bg));
        dataSet.setValueTextSize(10f);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ""+DecimalUtil.getDoubleString(value);
            }
        });

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(true);
        lineChartExecute.setData(lineData);
        // Zoom factor is the count over six, e.g. 9 indicators give 1.5, keeping about six
        // visible.
        if(indicatorsList!=null&&indicatorsList.size()>6){
            float ratio = indicatorsList.size() / 6f;
            lineChartExecute.zoom(ratio, 1f, 0f, 0f);
        }
        lineChartExecute.invalidate();
    }

    /**
     * 获取成长数据
     */
    public void getData(){
        // The fragment itself is passed to the ProgressSubscriber, and its onNext handles the
        // resulting FinderGrowBean.
        Flowable<FinderGrowBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getGrowViewData();
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,activity,new DialogProgress(activity),false));
        // The flowable is added to the inherited flowableList alongside the subscription.
        flowableList.add(flowable);
    }

    /**
     * 部门成长指数
     */
    public void loadDeptUserGrow(){
        // The first argument is sent as an empty string; page and size go as their decimal
        // strings.
        Flowable<FinderDepStaffGrowBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loadDeptUserGrow( "", String.valueOf(page), String.valueOf(size));
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,activity,new DialogProgress(activity),false));
        flowableList.add(flowable);
    }

    /**
     * Dispatches on the bean type, since both requests report to this one method.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null){
            if (o instanceof FinderGrowBean){
                FinderGrowBean growBean = (FinderGrowBean) o;
                if (growBean != null){
                    // The list is stored before initBarChart because the builder and its label
                    // formatter read the field, not a parameter.
                    highScoreBeanList = growBean.getHighScore();
                    initBarChart();
                    indicatorsList = growBean.getIndicators();
                    initLineChartExe();
                    // Chaining here makes the department request start only after the growth data
                    // arrives.
                    loadDeptUserGrow();
                }
            } else if (o instanceof FinderDepStaffGrowBean){
                FinderDepStaffGrowBean depStaffGrowBean = (FinderDepStaffGrowBean) o;
                if (depStaffGrowBean != null){
                    // The field is set before initLineChart, which reads it for both points and x
                    // labels.
                    listBeanList = depStaffGrowBean.getList();
                    initLineChart();
                }
            }
        }
    }

    @OnClick({R.id.view_one, R.id.view_two})
    void onUClick(View view){
        // Both views share this handler; the id picks which list, title and type code go to
        // BarChartFullActivity.
        switch (view.getId()){
            case R.id.view_one:
                // Opens the full-screen chart with the department list under "listBeanList" and
                // type "8"; the list is passed as Serializable.
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("listBeanList", (Serializable) listBeanList).putExtra("title","部门员工成长指数").putExtra("type", "8"));
                break;
            case R.id.view_two:
                // Opens the full-screen chart with the indicator list under "indicatorsList" and
                // type "9".
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("indicatorsList", (Serializable) indicatorsList).putExtra("title","提升计划执行进度").putExtra("type", "9"));
                break;
        }
    }
}
