/*
 * Requests progress rows for one duration and draws them as a grouped bar chart with up to three
 * bars per name. newInstance stores the duration in the arguments, and onCreateView binds the
 * views, reads the duration back and starts the request. onNext turns the flat rows into groupOne,
 * groupTwo, groupThree and nameList, then calls initData to build the chart from those lists.
 * Tapping the full-screen icon passes the same four lists to BarChartFullActivity, and tapping a
 * bar shows that bar's method text in tv_case.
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
import android.widget.ImageView;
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
import com.hb.qjy.bean.FinderHighProgressBean;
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

/**
 * 高/中层绩效指标实施动态
 */

public class HighDurationFragment extends BaseFragment {

    /**
     * The host is set in onAttach and supplies colour resources, the progress dialog and the
     * launch intent, so it must be set before getData or initData runs.
     */
    private Activity activity;
    @Bind(R.id.bc_high_duration)
    BarChart barChart;
    @Bind(R.id.iv_full)
    ImageView iv_full;
    @Bind(R.id.tv_case)
    TextView tv_case;

    /**
     * Period key sent with the request; initView replaces it from the arguments, and it stays
     * empty when no arguments were set.
     */
    private String duration = "";

    /**
     * The three group lists are filled only by onNext, which appends to them. Position i in each
     * list belongs to the i-th name in nameList, and padding entries of 0 with an empty method
     * keep the three lists the same length.
     */
    private List<BarEntity> groupOne = new ArrayList<>();
    private List<BarEntity> groupTwo = new ArrayList<>();
    private List<BarEntity> groupThree = new ArrayList<>();
    /**
     * Holds one label per run of consecutive rows that share column 5, in arrival order; the
     * x-axis formatter indexes into it.
     */
    private List<String> nameList = new ArrayList<>();

    /**
     * Both values are sent as strings, and only page 1 is requested, so at most 1000 rows are
     * fetched.
     */
    private int pageNo = 1;
    private int pageSize = 1000;

    public static HighDurationFragment newInstance(String param1) {
        HighDurationFragment fragment = new HighDurationFragment();
        Bundle args = new Bundle();
        // The key must match the one initView reads.
        args.putString("duration", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_duration, null);
        // Binding must come first. initView then sets duration, which getData sends, so these two
        // calls must stay in this order.
        ButterKnife.bind(this, view);
        initView();
        getData();
        return view;
    }

    private void initView() {
        if (getArguments() != null) {
            duration = getArguments().getString("duration");
        }
    }

    private void initData() {
        // barChart is null before binding and after the binder's unbind, so a response that
        // arrives then skips drawing.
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

            final String[] ss = new String[]{"张伟", "陈静", "周明", "吴芳", "郑强"};
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Maps an x value to a name with modulo wrapping; for example, value 4 with 3
                    // names picks index 1. It returns an empty label while no names exist.
                    return nameList != null && nameList.size() > 0 ? nameList.get((int) value % nameList.size()) : "";
                }
            };
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            // A granularity of 1 keeps labels on whole x values, which are the group centres after
            // groupBars.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(3, false);
            xAxis.setTextSize(11f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));

            xAxis.setValueFormatter(xValueFormatter);

            YAxis leftYAxis = barChart.getAxisLeft();
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1f);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12f);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            leftYAxis.setAxisMinimum(0f);
            // Progress values are shown as percentages on a fixed 0 to 100 axis; the formatter
            // turns 50 into 50% and shows a plain 0 at the bottom.
            leftYAxis.setAxisMaximum(100f);
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return value == 0 ? "0" : (int) value + "%";
                }
            });

            YAxis rightYAxis = barChart.getAxisRight();
            rightYAxis.setEnabled(false);

            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    BarDataSet barDataSet = (BarDataSet) barChart.getBarData().getDataSetForEntry(e);
                    // After groupBars, the three bars of group i sit at x = i-0.25, i and i+0.25.
                    // Adding 0.25 and truncating gives i for each; for example, 2.25 + 0.25 = 2.5
                    // becomes 2. The result is the entry's position inside its own data set.
                    int index = (int) (e.getX() + 0.25);
                    List<BarEntry> barEntries = barDataSet.getValues();
                    BarEntry barEntry = barEntries.get(index);
                    // Each entry carries the row's method text as its data; padding entries carry
                    // an empty string.
                    String method = (String) barEntry.getData();
                    if (!StringUtils.isEmpty(method)) {
                        tv_case.setText(method + "达标率");
                    }
                }

                @Override
                public void onNothingSelected() {
                }
            });

            List<BarEntry> yVals1 = new ArrayList<>();
            List<BarEntry> yVals2 = new ArrayList<>();
            List<BarEntry> yVals3 = new ArrayList<>();

            // The data sets are built in reverse order: groupThree becomes the first and leftmost
            // bar of each group, and groupOne the last.
            if (groupThree != null && groupThree.size() > 0) {
                for (int i = 0; i < groupThree.size(); i++) {
                    // The x value is only the list position; groupBars overwrites it later.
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
            barDataSet1.setValueTextSize(8f);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString(Double.valueOf(value));
                }
            });

            BarDataSet barDataSet2 = new BarDataSet(yVals2, "");
            barDataSet2.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet2.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet2.setValueTextSize(8f);
            barDataSet2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString(Double.valueOf(value));
                }
            });

            BarDataSet barDataSet3 = new BarDataSet(yVals3, "");
            barDataSet3.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet3.setGradientColor(activity.getResources().getColor(R.color.start_color_green), activity.getResources().getColor(R.color.end_color_green));
            barDataSet3.setValueTextSize(8f);
            barDataSet3.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + DecimalUtil.getDoubleString(Double.valueOf(value));
                }
            });

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            dataSets.add(barDataSet3);

            BarData bardata = new BarData(dataSets);

            barChart.setData(bardata);

            // Each group is 1 wide, and groupBars starts at -0.5, so group i spans i-0.5 to i+0.5
            // and is centred on its label at x = i.
            float groupSpace = 0.25f;
            float barWidth = 0.2f;
            float barSpace = 0.05f;
            // The bar width must be set before groupBars, because groupBars uses it to lay out
            // each group.
            bardata.setBarWidth(barWidth);

            // (0.2 + 0.05) * 3 + 0.25 = 1.00 -> interval per "group"

            barChart.groupBars(-0.5f, groupSpace, barSpace);

            // Zooms the x axis so about three groups fill the view; for example, 6 groups gives
            // ratio 2. Dragging, enabled above, reveals the rest, while pinch scaling stays off.
            if (groupOne.size() > 3) {
                float ratio = groupOne.size() / (float) (3);
                barChart.zoom(ratio, 1f, 0, 0);
            }

            barChart.invalidate();
        }
    }

    private void getData() {
        // The request carries duration, pageNo and pageSize and declares a FinderHighProgressBean
        // result, which is the type onNext below handles.
        Flowable<FinderHighProgressBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .managerProgress(duration, String.valueOf(pageNo), String.valueOf(pageSize));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));

        flowableList.add(flowable);
    }

    @OnClick({R.id.iv_full})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_full:
                // Passes the parsed lists to the full-screen chart as Serializable extras. The
                // casts rely on the fields being ArrayList instances, and the lists are still
                // empty if the response has not arrived.
                startActivity(new Intent(activity, BarChartFullActivity.class)
                        .putExtra("groupOne", (Serializable) groupOne)
                        .putExtra("groupTwo", (Serializable) groupTwo)
                        .putExtra("groupThree", (Serializable) groupThree)
                        .putExtra("nameList", (Serializable) nameList)
                        .putExtra("title", "高/中层绩效指标实施动态")
                        .putExtra("type", "2"));
                break;
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null && o instanceof FinderHighProgressBean) {
            FinderHighProgressBean highProgressBean = (FinderHighProgressBean) o;
            if (highProgressBean != null) {
                // Each row is read by column: 1 is the method text, 2 the numeric progress, 5 the
                // grouping id and 6 the display name. A row with fewer than seven columns throws
                // IndexOutOfBoundsException.
                List<List<String>> list = highProgressBean.getList();
                if (list != null && list.size() > 0) {
                    String id = "";
                    // index counts rows in the current id run, where 1 means the next row goes to
                    // groupOne. id holds the previous row's column 5 and starts empty, so the
                    // first row adds a name unless its own id is empty.
                    for (int i = 0, index = 1; i < list.size(); i++) {
                        List<String> info = list.get(i);
                        if (!info.get(5).equals(id)) {
                            nameList.add(info.get(6));
                        }
                        id = info.get(5);
                        // When a new id follows at least one row, the finished run is padded until
                        // groupTwo and groupThree match groupOne's length. A one-row run pads both
                        // lists, and a two-row run pads groupThree. The new run then starts in
                        // groupOne with index 2. The index > 1 test also stops i-1 from being read
                        // when i is 0.
                        if (index > 1 && !info.get(5).equals(list.get(i - 1).get(5))) {
                            if (index == 2) {
                                groupTwo.add(new BarEntity(0f, ""));
                                groupThree.add(new BarEntity(0f, ""));
                            } else if (index == 3) {
                                groupThree.add(new BarEntity(0f, ""));
                            }
                            index = 2;
                            // Progress is rounded to a whole number, so 87.6 becomes 88; a
                            // non-numeric value throws NumberFormatException.
                            groupOne.add(new BarEntity((int) Math.round(Double.valueOf(info.get(2))), list.get(i).get(1)));
                        } else {
                            String d = info.get(2);
                            if (index == 1) {
                                groupOne.add(new BarEntity((int) Math.round(Double.valueOf(d)), list.get(i).get(1)));
                            } else if (index == 2) {
                                groupTwo.add(new BarEntity((int) Math.round(Double.valueOf(d)), list.get(i).get(1)));
                            } else {
                                groupThree.add(new BarEntity((int) Math.round(Double.valueOf(d)), list.get(i).get(1)));
                            }
                            index++;
                        }
                    }
                    // Pads the last run, which the loop never closes. For ids A, A, B: the first A
                    // goes to groupOne, the second A to groupTwo, and B pads groupThree and goes
                    // to groupOne. The sizes are then 2, 1, 1, so groupTwo and groupThree each get
                    // one padding entry and end at 2, 2, 2.
                    if (groupThree.size() < groupOne.size()) {
                        groupThree.add(new BarEntity(0f, ""));
                    }
                    if (groupTwo.size() < groupOne.size()) {
                        groupTwo.add(new BarEntity(0f, ""));
                    }
                }
                // Runs whether or not any rows arrived; with no rows, the chart is built from
                // empty data sets.
                initData();
            }
        }
    }
}
