/*
 * Shows each staff member's progress values as a grouped bar chart with three bars per member.
 * onCreate reads the duration and depid arguments set by newInstance. onCreateView binds the
 * views, and getData then requests staff progress through a ProgressSubscriber that holds this
 * fragment. onNext splits the response rows into groupOne, groupTwo, groupThree and nameList and
 * calls initData, which builds the chart from those four shared lists. Tapping a bar shows its
 * label in tv_case, and iv_full hands the same lists to BarChartFullActivity.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hb.qjy.R;
import com.hb.qjy.bean.BarEntity;
import com.hb.qjy.bean.FinderStaffProgressBean;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.StringUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaffDurationFragment extends BaseFragment {
    /**
     * Replaced by the "duration" argument in onCreate. It stays empty only when the fragment has
     * no arguments at all.
     */
    private String duration = "";
    /**
     * A fixed size value, sent as a string with every request.
     */
    private String size = "1000";
    /**
     * Stays null unless arguments were set, and is passed to the request as is.
     */
    private String depid;
    @Bind(R.id.bc_high_duration)
    BarChart barChart;
    @Bind(R.id.tv_case)
    TextView tv_case;
    /**
     * Filled by onNext with each staff member's first row. groupTwo and groupThree take the second
     * and third rows and are padded with zero entries to keep the lists in step.
     */
    private List<BarEntity> groupOne = new ArrayList<>();
    private List<BarEntity> groupTwo = new ArrayList<>();
    private List<BarEntity> groupThree = new ArrayList<>();
    /**
     * One display name per change of staff id, in response order. The x-axis formatter indexes
     * this list by group number.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Set in onAttach. It is used for colours, the progress dialog and the full-screen intent, so
     * it must be set before onCreateView runs.
     */
    private Activity activity;

    public static StaffDurationFragment newInstance(String param1, String param2) {
        StaffDurationFragment fragment = new StaffDurationFragment();
        Bundle args = new Bundle();
        args.putString("duration", param1);
        args.putString("depid", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            duration = getArguments().getString("duration");
            depid = getArguments().getString("depid");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_high_duration, null);
        ButterKnife.bind(this, view);
        initView();
        // Binding must come first: the response ends in initData, which draws into barChart and
        // tv_case.
        getData();
        return view;
    }

    /**
     * Left empty; all chart setup waits for data and happens in initData.
     */
    private void initView() {

    }

    /**
     * Builds the whole chart from the four lists each time it runs, so it only makes sense after
     * onNext has filled them.
     */
    private void initData() {
        // barChart is null before binding; in that case nothing is drawn, but the lists keep their
        // data.
        if (barChart != null) {
            barChart.setDrawValueAboveBar(true);
            barChart.getDescription().setEnabled(false);
            barChart.setDrawGridBackground(false);
            barChart.animateY(1500);
            // Pinch scaling is off but dragging stays on, so after the zoom at the end the user
            // pans across groups instead.
            barChart.setScaleEnabled(false);
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(true);
            Legend legend = barChart.getLegend();
            legend.setEnabled(false);
            String[] ss = new String[]{"员工一", "员工二", "员工三", "员工四", "员工五"};
            // Each group spans one x unit centred on its index, so the label at x = 2 reads
            // nameList entry 2. The modulo wraps larger indexes: x = 7 with five names gives entry
            // 2.
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axisBase) {
                    if (nameList != null && nameList.size() > 0) {
                        return nameList.get((int) v % nameList.size());
                    } else {
                        return "";
                    }
                }
            };
            XAxis xAxis = barChart.getXAxis();
            //x轴显示的位置
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //是否绘制x轴这条线
            xAxis.setDrawAxisLine(true);
            //绘制x轴的网格线
            xAxis.setDrawGridLines(false);
            //设置x轴坐标之间的最小间隔
            xAxis.setGranularity(1f);
            //设置x轴刻度的数目  force：强制显示有几个不一定准
            xAxis.setLabelCount(3, false);
            //x轴 字体的大小和颜色
            xAxis.setTextSize(11f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            //设置自定义格式
            xAxis.setValueFormatter(xValueFormatter);
            //左侧Y轴
            YAxis leftYAxis = barChart.getAxisLeft();
            //绘制左侧y轴网格线
            leftYAxis.setDrawGridLines(true);
            //设置y轴网格色
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            //设置y轴网格线宽度
            leftYAxis.setGridLineWidth(1.0f);
            //y轴是否显示线
            leftYAxis.setDrawAxisLine(false);
            //Y轴是否显示
            leftYAxis.setEnabled(true);
            //左侧Y轴字体大小
            leftYAxis.setTextSize(12f);
            //左侧Y轴字体颜色
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
            //设置左侧Y轴最小值
            leftYAxis.setAxisMinimum(0);
            //设置左侧Y轴最大值
            leftYAxis.setAxisMaximum(100f);
            //设置左侧Y轴自定义格式
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axisBase) {
                    // Writes 0 plainly and other ticks as whole percentages, so 40.0 becomes
                    // "40%". The axis range is fixed to 0 through 100 just above.
                    return v == 0 ? 0 + "" : (int) v + "%";
                }
            });
            //右侧Y轴隐藏
            YAxis rightYAxis = barChart.getAxisRight();
            rightYAxis.setEnabled(false);
            // yVals1 comes from groupThree and yVals3 from groupOne. The leftmost bar in each
            // group is therefore the third row and the rightmost the first.
            List<BarEntry> yVals1 = new ArrayList<>();
            List<BarEntry> yVals2 = new ArrayList<>();
            List<BarEntry> yVals3 = new ArrayList<>();
            if (groupThree != null && groupThree.size() > 0) {
                for (int i = 0; i < groupThree.size(); i++) {
                    // x is the plain index for now, since groupBars repositions every bar later.
                    // The BarEntity's label travels with the entry as data for the click listener.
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
            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    BarDataSet dataSets = (BarDataSet) barChart.getBarData().getDataSetForEntry(e);
                    //分组后柱的x坐标有偏移，加0.25取回原下标
                    int index = (int) (e.getX() + 0.25);
                    List<BarEntry> barEntries = dataSets.getValues();
                    // The index selects within the tapped bar's own data set, whose entries are in
                    // group order.
                    BarEntry barEntry = barEntries.get(index);
                    String method = (String) barEntry.getData();
                    // Padding entries carry an empty label, so tapping a zero bar leaves tv_case
                    // unchanged.
                    if (!StringUtils.isEmpty(method)) {
                        tv_case.setText(method + "达标率");
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
            //BarDataSet是一组柱状图
            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            //设置柱状单个柱颜色
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            // Each set gets its own gradient pair: blue for groupThree, yellow for groupTwo and
            // green for groupOne.
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_blue), activity.getResources().getColor(R.color.end_color_blue));
            barDataSet1.setValueTextSize(8f);

            // itemvalue显示自定义格式
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString((double) value);
                }
            });
            BarDataSet barDataSet2 = new BarDataSet(yVals2, "");
            //设置柱状单个柱颜色
            barDataSet2.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet2.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet2.setValueTextSize(8f);
            // itemvalue显示自定义格式

            barDataSet2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString((double) value);
                }
            });
            BarDataSet barDataSet3 = new BarDataSet(yVals3, "");
            //设置柱状单个柱颜色
            barDataSet3.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet3.setGradientColor(activity.getResources().getColor(R.color.start_color_green), activity.getResources().getColor(R.color.end_color_green));
            barDataSet3.setValueTextSize(8f);
            // itemvalue显示自定义格式
            barDataSet3.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString((double) value);
                }
            });
            // The order of these adds fixes each set's slot within every group, from left to
            // right.
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            dataSets.add(barDataSet3);
            BarData bardata = new BarData(dataSets);
            barChart.setData(bardata);
            // Group width is 3 × (0.2 + 0.05) + 0.25 = 1.0, so groups sit one unit apart. Starting
            // at −0.5 centres group i on x = i, which the axis formatter and the click index both
            // rely on. setBarWidth must come before groupBars, because groupBars reads the width
            // when placing the bars.
            float groupSpace = 0.25f;
            float barWidth = 0.2f;
            float barSpace = 0.05f;
            bardata.setBarWidth(barWidth);
            barChart.groupBars(-0.5f, groupSpace, barSpace);
            // With more than three staff members the x axis is zoomed by size/3 so that about
            // three groups fit on screen; six members, for example, give a zoom of 2. With three
            // or fewer there is no zoom.
            if (groupOne.size() > 3) {
                //将图表显示的x坐标轴缩放至我们想要的大小
                float groupNum = groupOne.size() / (float) 3;
                barChart.zoom(groupNum, 1, 0, 0);
            }
            //刷新图表
            barChart.invalidate();
        }
    }

    /**
     * Requests progress for duration and depid with the fixed size. The ProgressSubscriber
     * receives this fragment and a progress dialog, and onNext is where a FinderStaffProgressBean
     * response is unpacked.
     */
    private void getData() {
        Flowable<FinderStaffProgressBean> flowable =
                RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                        .getStaffProgress(duration, depid, size);
        HttpUtil.toSubscribe(flowable,
                new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        // Recorded in the inherited flowableList together with the fragment's other requests.
        flowableList.add(flowable);
    }

    @OnClick({R.id.iv_full})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.iv_full:
                // Passes the four lists as Serializable extras, plus a title and type "2", so the
                // full-screen chart can redraw the same data. The casts work because the lists are
                // ArrayList instances.
                startActivity(new Intent(activity, BarChartFullActivity.class)
                        .putExtra("groupOne", (Serializable) groupOne)
                        .putExtra("groupTwo", (Serializable) groupTwo)
                        .putExtra("groupThree", (Serializable) groupThree)
                        .putExtra("nameList", (Serializable) nameList)
                        .putExtra("title", "员工绩效指标实施动态")
                        .putExtra("type", "2"));
                break;
        }
    }

    @Override
    public void onNext(Object e) {
        super.onNext(e);
        // A null result returns before any chart work.
        if (e == null) {
            return;
        }

        // Results of any other type are ignored here after the call to super.onNext.
        if (e instanceof FinderStaffProgressBean) {
            FinderStaffProgressBean rankByMangementBean = (FinderStaffProgressBean) e;
            if (rankByMangementBean == null) {
                return;
            }
            FinderStaffProgressBean.MethodPageBean list = rankByMangementBean.getMethodPage();
            if (list != null) {
                // Each row is a list of strings. Index 1 is the bar label, 2 the numeric value, 5
                // the staff id and 6 the staff name. A member's rows must be consecutive for the
                // grouping below.
                List<List<String>> info = list.getList();
                if (info != null && info.size() > 0) {
                    String tid = "";
                    // point is the group the current member's next row goes to. A fourth or later
                    // row also falls to the last branch, into groupThree.
                    int point = 1;
                    //同一员工的指标依次放入第一、二、三组，换人时为缺少的组补0
                    for (int i = 0; i < info.size(); i++) {
                        List<String> inner = info.get(i);
                        // A name is added whenever the id differs from the previous row's, so a
                        // member whose rows are split up gets the name more than once.
                        if (!inner.get(5).equals(tid)) {
                            nameList.add(inner.get(6));
                        }
                        tid = inner.get(5);
                        // When the member changes, zero entries fill the groups the previous
                        // member did not reach. The new member's first row then goes into
                        // groupOne, and point becomes 2.
                        if (point > 1 && !info.get(i).get(5).equals(info.get(i - 1).get(5))) {
                            if (point == 2) {
                                groupTwo.add(new BarEntity(0, ""));
                                groupThree.add(new BarEntity(0, ""));
                            } else if (point == 3) {
                                groupThree.add(new BarEntity(0, ""));
                            }
                            point = 2;
                            groupOne.add(new BarEntity(
                                    Math.round(Double.valueOf(inner.get(2))),
                                    info.get(i).get(1)));
                        } else {
                            String name = inner.get(2);
                            if (point == 1) {
                                // Math.round of the parsed double rounds to the nearest whole
                                // number, so "66.5" gives 67. A non-numeric value throws
                                // NumberFormatException, leaving the rows added before it in the
                                // lists.
                                groupOne.add(new BarEntity(Math.round(Double.valueOf(name)),
                                        info.get(i).get(1)));
                            } else if (point == 2) {
                                groupTwo.add(new BarEntity(Math.round(Double.valueOf(name)),
                                        info.get(i).get(1)));
                            } else {
                                groupThree.add(new BarEntity(Math.round(Double.valueOf(name)),
                                        info.get(i).get(1)));
                            }
                            point++;
                        }
                    }
                    // Padding in the loop happens only when a new member starts, so the last
                    // member is padded here. Example: rows A, A, B give groupOne [A1, B1],
                    // groupTwo [A2] and groupThree [0]; these checks add one zero to each, leaving
                    // all three at length 2.
                    if (groupThree.size() < groupOne.size()) {
                        groupThree.add(new BarEntity(0, ""));
                    }
                    if (groupTwo.size() < groupOne.size()) {
                        groupTwo.add(new BarEntity(0, ""));
                    }
                }
            }
            // Runs even when the page is missing or empty, drawing whatever the lists already
            // hold. The lists are never cleared here, so a later response appends to the earlier
            // data.
            initData();
        }
    }
}
