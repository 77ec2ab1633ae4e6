/*
 * Shows one chart full screen: a bar chart or a line chart, chosen by the "type" string extra of
 * the launching intent. initView reads the title and type, copies the Serializable lists for that
 * type out of the intent into fields, hides the other chart and calls one builder. Each builder
 * sets up the axes, turns the lists into MPAndroidChart entries and hands the data to the chart.
 * The fields are shared state: the axis and value formatters are anonymous classes that read type
 * and the list fields whenever the chart draws, so the fields must be filled before the builder
 * runs. Types 2 and 7 share the grouped bar builder, and types 3 to 6 and 8 to 10 share the line
 * builder, which branches on type at almost every step.
 */
package com.hb.qjy.fragment.finder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.BarEntity;
import com.hb.qjy.bean.CapsScoreBean;
import com.hb.qjy.bean.CapsUserFitBean;
import com.hb.qjy.bean.DepCapsEvaBean;
import com.hb.qjy.bean.FinderCompanyImpBean;
import com.hb.qjy.bean.FinderPersonalCaseBean;
import com.hb.qjy.bean.FinderSelectCaseBean;
import com.hb.qjy.bean.FinderStaffCapsSortBean;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds one list field per chart type. Only the fields that initView reads for the current type
 * are filled and the rest stay null, so the builders test most lists for null before using them.
 */
public class BarChartFullActivity extends BaseActivity {

    /**
     * Bar chart, shown for types 1, 2, 7, 11, 12, 13 and 14; initView sets it GONE for the line
     * types.
     */
    @Bind(R.id.bar_chart)
    BarChart barChart;

    /**
     * Line chart, shown for types 3, 4, 5, 6, 8, 9 and 10; initView sets it GONE for the bar
     * types.
     */
    @Bind(R.id.line_chart)
    LineChart lineChart;

    /**
     * Caption under the chart. It is made visible for type 2, for type 11 with data and for type
     * 13 with data, and tap listeners overwrite it with the name stored on the tapped bar.
     */
    @Bind(R.id.tv_case)
    TextView tv_case;

    /**
     * Receives the "title" extra unchanged.
     */
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Type 10 data from the "CapScoresBeanList" extra. Each item's usercap gives a level and an
     * others value, and the line plots level minus rounded others.
     */
    private List<CapsScoreBean.ExaminersBean.CapScoresBean> capScoresBeanList;

    /**
     * Type 5 data from the "capsScoreBean" extra. It is plotted like type 10 but through
     * getCapLevel and getOther, and getCapName gives the x labels.
     */
    private List<CapsUserFitBean.AssuserBean> capScoresBeansList;

    /**
     * Type 3 data from "capsBeanList". getFit gives the point height and getName the x label.
     */
    private List<DepCapsEvaBean.CapsBean> capsBeanList;

    /**
     * Type 4 data from "sortBeanList", read the same way as type 3.
     */
    private List<FinderStaffCapsSortBean> sortBeanList;

    /**
     * Type 12 data from the "data" extra. initBarChartFour reads this field for the bars and the
     * axis top, and reads its parameter (the same list) for labels and width.
     */
    private List<FinderSelectCaseBean.IndicatorsBean> gridList;

    /**
     * Type 13 data from the "data" extra, passed to initBarChartFive.
     */
    private List<FinderCompanyImpBean.ListBeanX> listBeanXList;

    /**
     * Type 1 data from the "data" extra, passed to initBarChart.
     */
    private List<FinderCompanyImpBean.IndicatorPageBean.ListBean> data;

    /**
     * Type 11 data from the "data" extra. initBarChartThree scans this field for the axis top and
     * builds bars from its parameter, which is the same list.
     */
    private List<FinderPersonalCaseBean.IndicatorsBean> indicatorsBeanList;
    private String title;
    /**
     * Chart selector read once in initView. The formatters and listeners compare against it again
     * on every draw or tap, so it must stay fixed after initView.
     */
    private String type;
    /**
     * Types 2 and 14 fill these three lists. The builders place them in reverse order: groupThree
     * becomes the first data set, groupTwo the middle one and groupOne the last. groupOne's size
     * also sets the zoom.
     */
    private List<BarEntity> groupOne;
    private List<BarEntity> groupTwo;
    private List<BarEntity> groupThree;
    /**
     * X-axis labels for types 2 and 14, indexed by group position.
     */
    private List<String> nameList;

    /**
     * Type 6 rows of strings. Column 1 is the x label, column 3 over column 2 is the plotted
     * ratio, and a zero in column 2 plots 0.
     */
    private List<List<String>> depAverageScore;

    /**
     * Rows of strings for types 7 and 9. Column 1 is the value (the third bar of each group for
     * type 7, the point for type 9), and column 0 is the type 9 x label.
     */
    private List<List<String>> indicatorsList;
    /**
     * Type 8 rows: column 0 is the x label and column 1 the point value, parsed with
     * Float.parseFloat.
     */
    private List<List<String>> listBeanList;

    /**
     * Type 7 rows: column 1 is the middle bar of each group and also counts toward the axis top.
     */
    private List<List<String>> leaderCreateList;

    /**
     * Type 7 rows: column 0 is the first bar and seeds the axis top, column 2 is the x label. Its
     * size sets the zoom for type 7.
     */
    private List<List<String>> depUserNumsList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.text_color_black, this);
        // setContentView has to come before ButterKnife.bind, and bind before initView. initView
        // and the builders write to the @Bind views, which stay null until bind has run against
        // the inflated layout.
        setContentView(R.layout.activity_bar_chart_full);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Each branch casts its extras to the list type its builder expects, so the sender must put
     * lists with that element type under those keys. Because the cast is unchecked, a wrong
     * element type only throws ClassCastException when an element is read. A type value outside
     * "1" to "14" sets no data and calls no builder, which leaves both charts at their layout
     * visibility.
     */
    private void initView() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        tv_title.setText(title);
        // Types 1, 11, 12 and 13 all use the key "data" but expect different element types.
        if (type.equals("1")) {
            data = (List<FinderCompanyImpBean.IndicatorPageBean.ListBean>) getIntent().getSerializableExtra("data");
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            initBarChart(data);
        } else if (type.equals("2")) {
            groupOne = (List<BarEntity>) getIntent().getSerializableExtra("groupOne");
            groupTwo = (List<BarEntity>) getIntent().getSerializableExtra("groupTwo");
            groupThree = (List<BarEntity>) getIntent().getSerializableExtra("groupThree");
            nameList = (List<String>) getIntent().getSerializableExtra("nameList");
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            initBarChartTwo();
        } else if (type.equals("3")) {
            capsBeanList = (List<DepCapsEvaBean.CapsBean>) getIntent().getSerializableExtra("capsBeanList");
            lineChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            initLineChart();
        } else if (type.equals("4")) {
            sortBeanList = (List<FinderStaffCapsSortBean>) getIntent().getSerializableExtra("sortBeanList");
            lineChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            initLineChart();
        } else if (type.equals("5")) {
            capScoresBeansList = (List<CapsUserFitBean.AssuserBean>) getIntent().getSerializableExtra("capsScoreBean");
            lineChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            initLineChart();
        } else if (type.equals("6")) {
            depAverageScore = (List<List<String>>) getIntent().getSerializableExtra("depAverageScore");
            lineChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            initLineChart();
        } else if (type.equals("7")) {
            depUserNumsList = (List<List<String>>) getIntent().getSerializableExtra("depUserNumsList");
            leaderCreateList = (List<List<String>>) getIntent().getSerializableExtra("leaderCreateList");
            indicatorsList = (List<List<String>>) getIntent().getSerializableExtra("indicatorsList");
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            initBarChartTwo();
        } else if (type.equals("8")) {
            listBeanList = (List<List<String>>) getIntent().getSerializableExtra("listBeanList");
            lineChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            initLineChart();
        } else if (type.equals("9")) {
            indicatorsList = (List<List<String>>) getIntent().getSerializableExtra("indicatorsList");
            lineChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            initLineChart();
        } else if (type.equals("10")) {
            capScoresBeanList = (List<CapsScoreBean.ExaminersBean.CapScoresBean>) getIntent().getSerializableExtra("CapScoresBeanList");
            lineChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            initLineChart();
        } else if (type.equals("11")) {
            indicatorsBeanList = (List<FinderPersonalCaseBean.IndicatorsBean>) getIntent().getSerializableExtra("data");
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            initBarChartThree(indicatorsBeanList);
        } else if (type.equals("12")) {
            gridList = (List<FinderSelectCaseBean.IndicatorsBean>) getIntent().getSerializableExtra("data");
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            initBarChartFour(gridList);
        } else if (type.equals("13")) {
            listBeanXList = (List<FinderCompanyImpBean.ListBeanX>) getIntent().getSerializableExtra("data");
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            initBarChartFive(listBeanXList);
        } else if (type.equals("14")) {
            groupOne = (List<BarEntity>) getIntent().getSerializableExtra("groupOne");
            groupTwo = (List<BarEntity>) getIntent().getSerializableExtra("groupTwo");
            groupThree = (List<BarEntity>) getIntent().getSerializableExtra("groupThree");
            nameList = (List<String>) getIntent().getSerializableExtra("nameList");
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            initBarChartSix();
        }
    }

    //公司指标规划
    private void initBarChart(final List<FinderCompanyImpBean.IndicatorPageBean.ListBean> beanList) {
        // Builds the type 1 single-series bar chart. Touch, drag and scaling are all turned off
        // below, so the chart is static.
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);

        barChart.setDrawGridBackground(false);

        barChart.animateY(1500);

        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        // Maps an x position to an item name. The int cast truncates first and the modulo keeps
        // the index inside the list, so with 4 items position 5 shows item 1. A null or empty list
        // gives blank labels.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                if (beanList != null && beanList.size() > 0) {
                    int index = (int) value % beanList.size();
                    str = beanList.get(index).getName();
                }
                return str;
            }
        };

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the x labels on whole positions, and each bar's x is its list index,
        // so every label lines up with its bar.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_black));

        YAxis leftYAxis = barChart.getAxisLeft();


        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);

        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(R.color.black));
        // The y axis is fixed at 0 to 100. Labels are whole numbers with a percent sign, except 0,
        // which is printed bare, so 62.5 shows as "62%".
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setAxisMaximum(100f);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == 0 ? "0" : (int) value + "%";
            }
        });
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        List<BarEntry> yVals1 = new ArrayList<>();
        // Bar height is progress divided by times when times is above 1, so progress 180 with
        // times 2 gives 90. When times is 0 or 1 progress is used as is, which also keeps the
        // division away from zero.
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).getTimes() > 1) {
                    yVals1.add(new BarEntry(i, (float) (beanList.get(i).getProgress() / beanList.get(i).getTimes())));
                } else {
                    yVals1.add(new BarEntry(i, (float) (beanList.get(i).getProgress())));
                }
            }
        } else {
            // With no data, zero-height placeholder bars give the x axis slots to draw; the value
            // formatter prints nothing for zero values in this case.
            for (int i = 0; i < 6; i++) {
                yVals1.add(new BarEntry(i, (float) 0));
            }
            yVals1.add(new BarEntry(0f, 0f));
            yVals1.add(new BarEntry(1f, 0f));
            yVals1.add(new BarEntry(2f, 0f));
            yVals1.add(new BarEntry(3f, 0f));
            yVals1.add(new BarEntry(4f, 0f));
            yVals1.add(new BarEntry(5f, 0f));
        }

        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        if (type.equals("1")) {
            barDataSet1.setValueTextColor(getResources().getColor(R.color.text_color_black));
        } else {
            barDataSet1.setValueTextColor(Color.parseColor("#2C2C2C"));
        }
        barDataSet1.setColor(Color.parseColor("#fdb739"));
        barDataSet1.setValueTextSize(8f);
        // With data, the label is the float's string form plus a percent sign, so 90 shows as
        // "90.0%".
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (beanList != null && beanList.size() > 0) {
                    return String.valueOf(value) + "%";
                } else {
                    return value == 0 ? "" : value + "%";
                }
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet1);
        BarData bardata = new BarData(dataSets);
        // Locale.US symbols make format write a dot as the decimal separator, which Float.valueOf
        // needs. Under a locale that writes "0,7", the parse would throw NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // Bar width follows the item count relative to six: the ratio (count over six, or six over
        // count) is rounded to one decimal and multiplied by 0.3. Four items give 4/6 → "0.7" →
        // 0.21, nine items give 6/9 → "0.7" → 0.21, and six items give 1.0 → 0.3.
        if (beanList.size() > 0) {
            float barWidth = 0f;
            if (beanList.size() < 6) {
                barWidth = (float) (Float.valueOf(df.format((float) beanList.size() / 6)) * 0.3);
            } else {
                barWidth = (float) (Float.valueOf(df.format((float) 6 / beanList.size())) * 0.3);
            }
            Log.e("barWidth---", barWidth + "");
            bardata.setBarWidth(barWidth);
        } else {
            bardata.setBarWidth(0.3f);
        }


        // With more than six bars the x axis is zoomed by count/6 from the origin so about six
        // slots fit on screen; 12 items zoom by 2.
        if (beanList.size() > 6) {
            float scaleX = beanList.size() / 6f;//x轴放大的倍数
            barChart.zoom(scaleX, 1f, 0, 0);
        }
        barChart.setData(bardata);
        barChart.invalidate();
    }

    //目标工作规划
    private void initBarChartTwo() {
        // Builds the three-series grouped bar chart for types 2 and 7. Type 2 plots BarEntity
        // progress labelled from nameList and shows a tap caption. Type 7 plots counts from the
        // three row lists, labelled from column 2 of depUserNumsList. Touch and drag are on, so a
        // zoomed chart can be scrolled sideways.
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);

        barChart.setDrawGridBackground(false);

        barChart.animateY(1500);

        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        String[] ss = new String[]{"员工一", "员工二", "员工三", "员工四", "员工五"};

        // The label comes from column 2 of the depUserNumsList row for type 7 and from nameList
        // otherwise. The modulo wraps the index into the list, and a missing list gives blank
        // labels.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                if (type.equals("7")) {
                    if (depUserNumsList != null && depUserNumsList.size() > 0) {
                        int index = (int) value % depUserNumsList.size();
                        str = depUserNumsList.get(index).get(2);
                    }
                } else {
                    if (nameList != null && nameList.size() > 0) {
                        int index = (int) value % nameList.size();
                        str = nameList.get(index);
                    }
                }
                return str;
            }
        };

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Six is a hint here, not forced, so the library may place fewer labels when space is
        // short.
        xAxis.setLabelCount(6, false);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_black));
        xAxis.setValueFormatter(formatter);

        final YAxis leftYAxis = barChart.getAxisLeft();

        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);

        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(R.color.black));
        // Five forced labels split the range into four equal steps. For an axis of 0 to 10 they
        // fall at 0, 2.5, 5, 7.5 and 10, which the type 7 formatter truncates to 0, 2, 5, 7 and
        // 10.
        leftYAxis.setLabelCount(5, true);
        leftYAxis.setAxisMinimum(0f);
        // The first depUserNumsList row's column 0 seeds max, the other rows can raise it, and
        // then column 1 of every leaderCreateList and indicatorsList row can raise it further.
        // Cells go through Double.valueOf, so a non-numeric cell throws NumberFormatException. For
        // type 2 all three lists are null and max stays 0.
        double max = 0;
        if (depUserNumsList != null && depUserNumsList.size() > 0) {
            max = Double.valueOf(depUserNumsList.get(0).get(0));
            for (int i = 1; i < depUserNumsList.size(); i++) {
                if (max < Double.valueOf(depUserNumsList.get(i).get(0))) {
                    max = Double.valueOf(depUserNumsList.get(i).get(0));
                }
            }
        }
        if (leaderCreateList != null) {
            for (int i = 0; i < leaderCreateList.size(); i++) {
                max = Math.max(max, Double.valueOf(leaderCreateList.get(i).get(1)));
            }
        }
        if (indicatorsList != null) {
            for (int i = 0; i < indicatorsList.size(); i++) {
                max = Math.max(max, Double.valueOf(indicatorsList.get(i).get(1)));
            }
        }
        // Type 7 uses the largest count with a floor of 10: a max of 4 gives an axis of 0 to 10, a
        // max of 23 gives 0 to 23. Type 2 is fixed at 0 to 100.
        if (type.equals("7")) {
            if (max < 10) {
                leftYAxis.setAxisMaximum(10f);
            } else {
                leftYAxis.setAxisMaximum((float) max);
            }
        } else {
            leftYAxis.setAxisMaximum(100f);
        }

        // Type 7 prints plain truncated integers. Other types print whole numbers with a percent
        // sign, and 0 bare.
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return type.equals("7") ? "" + (int) value : value == 0 ? "0" : (int) value + "%";
            }
        });

        // Only type 2 shows the caption and listens for taps. The listener looks up the tapped
        // entry in its own data set and writes that entry's stored method string plus a fixed
        // suffix into tv_case. A null or empty method leaves the caption as it was.
        if (type.equals("2")) {
            tv_case.setVisibility(View.VISIBLE);
            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    BarDataSet dataSets = (BarDataSet) barChart.getBarData().getDataSetForEntry(e);
                    // groupBars moves entry x values off their indices. With the spacing used
                    // below, group i puts its three bars at i−0.2, i and i+0.2; adding 0.25 and
                    // truncating gives i in each case (for example 0.2 + 0.25 = 0.45 → 0), which
                    // recovers the list position.
                    int index = (int) (e.getX() + 0.25);
                    List<BarEntry> barEntries = dataSets.getValues();
                    BarEntry barEntry = barEntries.get(index);
                    String method = (String) barEntry.getData();
                    if (!StringUtils.isEmpty(method)) {
                        tv_case.setText(method + "达标率");
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }

        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        // The three lists become the three data sets in this order. For each, the entry x is the
        // row or item index, so position i of each list lands in group i.
        List<BarEntry> yVals1 = new ArrayList<>();

        List<BarEntry> yVals2 = new ArrayList<>();

        List<BarEntry> yVals3 = new ArrayList<>();

        // Type 7 takes the first bar from depUserNumsList column 0 and the other two from column 1
        // of leaderCreateList and indicatorsList. Rows are matched only by position, so the three
        // lists must be in the same order. The cells go through Float.parseFloat.
        if (type.equals("7")) {
            if (depUserNumsList != null && depUserNumsList.size() > 0) {
                for (int i = 0; i < depUserNumsList.size(); i++) {
                    yVals1.add(new BarEntry(i, Float.parseFloat(depUserNumsList.get(i).get(0))));
                }
            }

            if (leaderCreateList != null && leaderCreateList.size() > 0) {
                for (int i = 0; i < leaderCreateList.size(); i++) {
                    yVals2.add(new BarEntry(i, Float.parseFloat(leaderCreateList.get(i).get(1))));
                }
            }
            if (indicatorsList != null && indicatorsList.size() > 0) {
                for (int i = 0; i < indicatorsList.size(); i++) {
                    yVals3.add(new BarEntry(i, Float.parseFloat(indicatorsList.get(i).get(1))));
                }
            }
        } else {
            // Type 2 builds the sets in reverse group order and stores getMethod on each entry as
            // data, which the tap listener reads back.
            if (groupThree != null && groupThree.size() > 0) {
                for (int i = 0; i < groupThree.size(); i++) {
                    yVals1.add(new BarEntry(i, (float) (groupThree.get(i).getProgress()), groupThree.get(i).getMethod()));
                }
            }
            if (groupTwo != null && groupTwo.size() > 0) {
                for (int i = 0; i < groupTwo.size(); i++) {
                    yVals2.add(new BarEntry(i, (float) (groupTwo.get(i).getProgress()), groupTwo.get(i).getMethod()));
                }
            }
            if (groupOne != null && groupOne.size() > 0) {
                for (int i = 0; i < groupOne.size(); i++) {
                    yVals3.add(new BarEntry(i, (float) (groupOne.get(i).getProgress()), groupOne.get(i).getMethod()));
                }
            }
        }

        // Each set gets its own gradient from its start_color and end_color resources; the set's
        // position in dataSets decides where it sits inside a group.
        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(getResources().getColor(R.color.text_color_black));
        barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_blue), getResources().getColor(R.color.end_color_blue));
        barDataSet1.setValueTextSize(10f);
        // Every bar label, for either type, is formatted by DecimalUtil.getDoubleString.
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return type.equals("7") ? DecimalUtil.getDoubleString(value) : DecimalUtil.getDoubleString(value);
            }
        });

        BarDataSet barDataSet2 = new BarDataSet(yVals2, "");
        barDataSet2.setValueTextColor(getResources().getColor(R.color.text_color_black));
        barDataSet2.setGradientColor(getResources().getColor(R.color.start_color_yellow), getResources().getColor(R.color.end_color_yellow));
        barDataSet2.setValueTextSize(10f);
        barDataSet2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return type.equals("7") ? DecimalUtil.getDoubleString(value) : DecimalUtil.getDoubleString(value);
            }
        });

        BarDataSet barDataSet3 = new BarDataSet(yVals3, "");
        barDataSet3.setValueTextColor(getResources().getColor(R.color.text_color_black));
        barDataSet3.setGradientColor(getResources().getColor(R.color.start_color_green), getResources().getColor(R.color.end_color_green));
        barDataSet3.setValueTextSize(10f);
        barDataSet3.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return type.equals("7") ? DecimalUtil.getDoubleString(value) : DecimalUtil.getDoubleString(value);
            }
        });

        // groupBars lays the sets out left to right in this list order, and the tap listener's
        // offsets assume three sets.
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet3);

        // setData comes before groupBars because grouping works on the chart's current BarData.
        // setBarWidth comes before it as well because the group width is computed from the bar
        // width.
        BarData bardata = new BarData(dataSets);
        barChart.setData(bardata);
        // Group width is 3 × (barWidth + barSpace) + groupSpace = 3 × 0.2 + 0.4 = 1.0, so each
        // group fills exactly one x unit. Starting at −0.5, group i spans i−0.5 to i+0.5 and is
        // centred on label position i. Changing any of these values or the number of sets breaks
        // that fit.
        float groupSpace = 0.4f;
        float barSpace = 0.1f;
        float barWidth = 0.1f;

        bardata.setBarWidth(barWidth);
        barChart.groupBars(-0.5f, groupSpace, barSpace);

        //判断条目数量 默认显示6条

        if (type.equals("7")) {
            // Type 7 zooms by its row count over six once it has more than six rows, so 9 rows
            // zoom by 1.5.
            if (depUserNumsList.size() > 6) {
                float scaleX = depUserNumsList.size() / 6f;//x轴放大的倍数
                barChart.zoom(scaleX, 1f, 0, 0);
            }
        } else {
            // Type 2 zooms by groupOne's size, so groupOne decides the zoom even if the other
            // groups differ in length.
            if (groupOne.size() > 6) {
                float scaleX = groupOne.size() / 6f;//x轴放大的倍数
                barChart.zoom(scaleX, 1f, 0, 0);
            }
        }
        barChart.invalidate();
    }

    /**
     * Builds the single line chart for types 3, 4, 5, 6, 8, 9 and 10. The y range, x range, x
     * labels, entries and zoom each come from their own chain of type checks, so a new type needs
     * a case in every chain.
     */
    private void initLineChart() {
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Base y range: types 6 and 8 get 0 to 10, type 9 gets 0 to 100, type 10 is computed here,
        // and everything else starts at 0 to 5. Types 3, 4 and 5 then replace the top in the
        // blocks below.
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);
        double maxValue = 0;
        if (type.equals("6") || type.equals("8")) {
            leftAxis.setAxisMaximum(10f);
        } else if (type.equals("9")) {
            leftAxis.setAxisMaximum(100f);
        } else if (type.equals("10")) {
            if (capScoresBeanList != null && capScoresBeanList.size() > 0) {
                for (int i = 0; i < capScoresBeanList.size(); i++) {
                    CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeans = capScoresBeanList.get(i).getUsercap();
                    if (usercapBeans != null) {
                        double level = usercapBeans.getLevel();
                        double others = delNum2(usercapBeans.getOthers());
                        double value;
                        if (others > level) {
                            value = 0;
                        } else {
                            value = level - others;
                        }
                        if (maxValue < value) {
                            maxValue = value;
                        }
                    }
                }
            }
            // A whole maximum is used as is, and a fractional one is raised to the next whole
            // number, so 2.7 gives an axis top of 3 and 4.0 stays 4.
            if (isInteger(maxValue)) {
                leftAxis.setAxisMaximum((float) maxValue);
            } else {
                leftAxis.setAxisMaximum((float) (Math.floor(maxValue) + 1));
            }
        } else {
            leftAxis.setAxisMaximum(5f);
        }

        double max;

        // Type 3 uses the largest getFit as the axis top, raised to a whole number (3.2 → 4). An
        // empty or null list keeps 0 to 5.
        if (type.equals("3")) {
            if (capsBeanList != null && capsBeanList.size() > 0) {
                max = Double.valueOf(capsBeanList.get(0).getFit());
                for (int i = 1; i < capsBeanList.size(); i++) {
                    if (max < Double.valueOf(capsBeanList.get(i).getFit())) {
                        max = Double.valueOf(capsBeanList.get(i).getFit());
                    }
                }
                if (isInteger(max)) {
                    leftAxis.setAxisMaximum((float) max);
                } else {
                    leftAxis.setAxisMaximum((float) (Math.floor(max) + 1));
                }
            } else {
                leftAxis.setAxisMaximum(5f);
            }

        }

        // Type 4 applies the same rule to sortBeanList.
        if (type.equals("4")) {
            if (sortBeanList != null && sortBeanList.size() > 0) {
                max = Double.valueOf(sortBeanList.get(0).getFit());
                for (int i = 1; i < sortBeanList.size(); i++) {
                    if (max < Double.valueOf(sortBeanList.get(i).getFit())) {
                        max = Double.valueOf(sortBeanList.get(i).getFit());
                    }
                }
                if (isInteger(max)) {
                    leftAxis.setAxisMaximum((float) max);
                } else {
                    leftAxis.setAxisMaximum((float) (Math.floor(max) + 1));
                }
            } else {
                leftAxis.setAxisMaximum(5f);
            }
        }

        // Type 5 computes the axis top the same way as type 10, using getCapLevel and getOther.
        // Null items are skipped, and an empty list keeps 0 to 5.
        if (type.equals("5")) {
            max = 0;
            if (capScoresBeansList != null && capScoresBeansList.size() > 0) {
                if (capScoresBeansList != null && capScoresBeansList.size() > 0) {
                    for (int i = 0; i < capScoresBeansList.size(); i++) {
                        CapsUserFitBean.AssuserBean assuserBean = capScoresBeansList.get(i);
                        if (assuserBean != null) {
                            double level = assuserBean.getCapLevel();
                            double others = delNum2(assuserBean.getOther());
                            double value;
                            if (others > level) {
                                value = 0;
                            } else {
                                value = level - others;
                            }
                            if (max < value) {
                                max = value;
                            }
                        }
                    }
                }
                if (isInteger(max)) {
                    leftAxis.setAxisMaximum((float) max);
                } else {
                    leftAxis.setAxisMaximum((float) (Math.floor(max) + 1));
                }
            } else {
                leftAxis.setAxisMaximum(5f);
            }
        }

        // Six forced labels split the range into five equal steps: 0 to 5 gives 0, 1, 2, 3, 4, 5;
        // 0 to 100 gives 0, 20, …, 100; and 0 to 4 gives steps of 0.8.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        // Type 9 adds a percent sign and type 8 a score suffix, both leaving 0 bare. Types 3, 4, 5
        // and 10 go through DecimalUtil so fractional steps such as 0.8 keep their decimals. Type
        // 6 prints truncated integers.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (type.equals("9")) {
                    return value == 0 ? "" + (int) value : (int) value + "%";
                } else if (type.equals("8")) {
                    return value == 0 ? "" + (int) value : (int) value + "分";
                } else if (type.equals("10") || type.equals("3") || type.equals("4") || type.equals("5")) {
                    return "" + DecimalUtil.getDoubleString(value);
                } else {
                    return "" + (int) value;
                }
            }
        });
        XAxis xAxis = lineChart.getXAxis();

        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        // The x range runs from −0.5 to count − 0.5, leaving half a slot at each end so the first
        // and last points sit away from the frame; 4 items give −0.5 to 3.5. With no data the
        // range is −0.5 to 4.5.
        xAxis.setAxisMinimum(-0.5f);
        if (type.equals("3")) {
            if (capsBeanList != null && capsBeanList.size() > 0) {
                xAxis.setAxisMaximum(capsBeanList.size() - 1 + 0.5f);
            } else {
                xAxis.setAxisMaximum(4.5f);
            }
        } else if (type.equals("4")) {
            if (sortBeanList != null && sortBeanList.size() > 0) {
                xAxis.setAxisMaximum(sortBeanList.size() - 1 + 0.5f);
            } else {
                xAxis.setAxisMaximum(4.5f);
            }
        } else if (type.equals("5")) {
            if (capScoresBeansList != null && capScoresBeansList.size() > 0) {
                xAxis.setAxisMaximum(capScoresBeansList.size() - 1 + 0.5f);
            } else {
                xAxis.setAxisMaximum(4.5f);
            }
        } else if (type.equals("6")) {
            if (depAverageScore != null && depAverageScore.size() > 0) {
                xAxis.setAxisMaximum(depAverageScore.size() - 1 + 0.5f);
            } else {
                xAxis.setAxisMaximum(4.5f);
            }
        } else if (type.equals("8")) {
            if (listBeanList != null && listBeanList.size() > 0) {
                xAxis.setAxisMaximum(listBeanList.size() - 1 + 0.5f);
            } else {
                xAxis.setAxisMaximum(4.5f);
            }
        } else if (type.equals("10")) {
            if (capScoresBeanList != null && capScoresBeanList.size() > 0) {
                xAxis.setAxisMaximum(capScoresBeanList.size() - 1 + 0.5f);
            } else {
                xAxis.setAxisMaximum(4.5f);
            }
        } else if (type.equals("9")) {
            if (indicatorsList != null && indicatorsList.size() > 0) {
                xAxis.setAxisMaximum(indicatorsList.size() - 1 + 0.5f);
            } else {
                xAxis.setAxisMaximum(4.5f);
            }
        }
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6, false);

        // A new Description set to disabled replaces the chart's default, so no description text
        // is drawn.
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        Legend l = lineChart.getLegend();

        l.setEnabled(false);
        List<Entry> entries = new ArrayList<>();

        // Each type reads its label from its own list at the wrapped index. Type 6 keeps the first
        // 8 characters of column 1 and adds "..." when it is longer; type 10 uses the usercap
        // name. The final else covers type 9 and reads column 0 of indicatorsList.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String s = "";
                if (type.equals("3")) {
                    if (capsBeanList != null && capsBeanList.size() > 0) {
                        int index = (int) value % capsBeanList.size();
                        s = capsBeanList.get(index).getName();
                    } else {
                        s = "";
                    }
                } else if (type.equals("4")) {
                    if (sortBeanList != null && sortBeanList.size() > 0) {
                        int index = (int) value % sortBeanList.size();
                        s = sortBeanList.get(index).getName();
                    } else {
                        s = "";
                    }
                } else if (type.equals("5")) {
                    if (capScoresBeansList != null && capScoresBeansList.size() > 0) {
                        int index = (int) value % capScoresBeansList.size();
                        s = capScoresBeansList.get(index).getCapName();
                    } else {
                        s = "";
                    }
                } else if (type.equals("6")) {
                    if (depAverageScore != null && depAverageScore.size() > 0) {
                        int index = (int) value % depAverageScore.size();
                        s = depAverageScore.get(index).get(1);
                        if (s.length() > 8) {
                            s = s.substring(0, 8) + "...";
                        }
                    } else {
                        s = "";
                    }
                } else if (type.equals("8")) {
                    if (listBeanList != null && listBeanList.size() > 0) {
                        int index = (int) value % listBeanList.size();
                        s = listBeanList.get(index).get(0);
                    } else {
                        s = "";
                    }
                } else if (type.equals("10")) {
                    if (capScoresBeanList != null && capScoresBeanList.size() > 0) {
                        int index = (int) value % capScoresBeanList.size();
                        s = capScoresBeanList.get(index).getUsercap().getName();
                    } else {
                        s = "";
                    }
                } else {
                    if (indicatorsList != null && indicatorsList.size() > 0) {
                        int index = (int) value % indicatorsList.size();
                        List<String> stringList = indicatorsList.get(index);
                        s = stringList.get(0);
                    } else {
                        s = "";
                    }
                }
                return s;
            }
        });
        if (entries != null && entries.size() > 0) {
            entries.clear();
        }

        // Each point's x is its list index. For types 5 and 10 a null item adds no point, so later
        // points keep their own index and that x is left empty.
        if (type.equals("3")) {
            if (capsBeanList != null && capsBeanList.size() > 0) {
                for (int i = 0; i < capsBeanList.size(); i++) {
                    entries.add(new Entry(i, (float) capsBeanList.get(i).getFit()));
                }
            } else {
                // With no data, six placeholder points at y −1 lie below the 0 minimum of the y
                // axis, at x 0 to 5.
                entries.add(new Entry(0f, -1f));
                entries.add(new Entry(1f, -1f));
                entries.add(new Entry(2f, -1f));
                entries.add(new Entry(3f, -1f));
                entries.add(new Entry(4f, -1f));
                entries.add(new Entry(5f, -1f));
            }
        } else if (type.equals("4")) {
            if (sortBeanList != null && sortBeanList.size() > 0) {
                for (int i = 0; i < sortBeanList.size(); i++) {
                    entries.add(new Entry(i, (float) sortBeanList.get(i).getFit()));
                }
            } else {
                entries.add(new Entry(0f, -1f));
                entries.add(new Entry(1f, -1f));
                entries.add(new Entry(2f, -1f));
                entries.add(new Entry(3f, -1f));
                entries.add(new Entry(4f, -1f));
                entries.add(new Entry(5f, -1f));
            }
        } else if (type.equals("5")) {
            if (capScoresBeansList != null && capScoresBeansList.size() > 0) {
                for (int i = 0; i < capScoresBeansList.size(); i++) {
                    CapsUserFitBean.AssuserBean assuserBean = capScoresBeansList.get(i);
                    // Same formula as the type 5 axis scan: level minus others rounded to one
                    // decimal, with 0 when others is larger.
                    if (assuserBean != null) {
                        double level = assuserBean.getCapLevel();
                        double others = delNum2(assuserBean.getOther());
                        if (others > level) {
                            entries.add(new Entry(i, 0));
                        } else {
                            entries.add(new Entry(i, (float) (level - others)));
                        }
                    }
                }
            } else {
                entries.add(new Entry(0f, -1f));
                entries.add(new Entry(1f, -1f));
                entries.add(new Entry(2f, -1f));
                entries.add(new Entry(3f, -1f));
                entries.add(new Entry(4f, -1f));
                entries.add(new Entry(5f, -1f));
            }
        } else if (type.equals("6")) {
            // Type 6 plots column 3 over column 2, rounded to one decimal by division, formatted
            // by DecimalUtil and parsed back to a float; a zero divisor plots 0. For example 17
            // over 4 is 4.25, which HALF_DOWN rounds to 4.2.
            if (depAverageScore != null && depAverageScore.size() > 0) {
                for (int i = 0; i < depAverageScore.size(); i++) {
                    double a = Double.valueOf(depAverageScore.get(i).get(3));
                    double b = Double.valueOf(depAverageScore.get(i).get(2));
                    if (b == 0) {
                        entries.add(new Entry(i, 0));
                    } else {
                        String value = DecimalUtil.getDoubleString(division(a, b));
                        entries.add(new Entry(i, Float.parseFloat(value)));
                    }
                }
            } else {
                entries.add(new Entry(0f, -1f));
                entries.add(new Entry(1f, -1f));
                entries.add(new Entry(2f, -1f));
                entries.add(new Entry(3f, -1f));
                entries.add(new Entry(4f, -1f));
                entries.add(new Entry(5f, -1f));
            }
        } else if (type.equals("8")) {
            // Types 8 and 9 parse column 1 directly, so a blank or non-numeric cell throws
            // NumberFormatException.
            if (listBeanList != null && listBeanList.size() > 0) {
                for (int i = 0; i < listBeanList.size(); i++) {
                    entries.add(new Entry(i, Float.parseFloat(listBeanList.get(i).get(1))));
                }
            } else {
                entries.add(new Entry(0f, -1f));
                entries.add(new Entry(1f, -1f));
                entries.add(new Entry(2f, -1f));
                entries.add(new Entry(3f, -1f));
                entries.add(new Entry(4f, -1f));
                entries.add(new Entry(5f, -1f));
            }
        } else if (type.equals("9")) {
            if (indicatorsList != null && indicatorsList.size() > 0) {
                for (int i = 0; i < indicatorsList.size(); i++) {
                    entries.add(new Entry(i, Float.parseFloat(indicatorsList.get(i).get(1))));
                }
            } else {
                entries.add(new Entry(0f, -1f));
                entries.add(new Entry(1f, -1f));
                entries.add(new Entry(2f, -1f));
                entries.add(new Entry(3f, -1f));
                entries.add(new Entry(4f, -1f));
                entries.add(new Entry(5f, -1f));
            }
        } else if (type.equals("10")) {
            if (capScoresBeanList != null && capScoresBeanList.size() > 0) {
                for (int i = 0; i < capScoresBeanList.size(); i++) {
                    CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeans = capScoresBeanList.get(i).getUsercap();
                    if (usercapBeans != null) {
                        double level = usercapBeans.getLevel();
                        double others = delNum2(usercapBeans.getOthers());
                        if (others > level) {
                            entries.add(new Entry(i, 0));
                        } else {
                            entries.add(new Entry(i, (float) (level - others)));
                        }
                    }
                }
            } else {
                entries.add(new Entry(0f, -1f));
                entries.add(new Entry(1f, -1f));
                entries.add(new Entry(2f, -1f));
                entries.add(new Entry(3f, -1f));
                entries.add(new Entry(4f, -1f));
                entries.add(new Entry(5f, -1f));
            }
        }

        // Type 8 gives the line, circles and circle holes one colour of its own, and all other
        // types share another.
        LineDataSet dataSet = new LineDataSet(entries, "");
        if (type.equals("8")) {
            dataSet.setColor(Color.parseColor("#F47969")); //线条颜色
            dataSet.setCircleColor(Color.parseColor("#F47969")); //圆颜色
            dataSet.setCircleColorHole(Color.parseColor("#F47969"));//圆洞颜色
        } else {
            dataSet.setColor(Color.parseColor("#43A6FE")); //线条颜色
            dataSet.setCircleColor(Color.parseColor("#43A6FE")); //圆颜色
            dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));//圆洞颜色
        }
        dataSet.setCircleRadius(getResources().getDimension(R.dimen.x1));
        dataSet.setLineWidth(1f);
        // Highlighting is off, so tapping the line draws no highlight marker.
        dataSet.setHighlightEnabled(false);
        dataSet.setValueTextSize(10f);
        // Point labels go through DecimalUtil, and type 8 adds the score suffix to each.
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return type.equals("8") ? DecimalUtil.getDoubleString(value) + "分" : "" + DecimalUtil.getDoubleString(value);
            }
        });

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(true);

        // With more than six points the x axis is zoomed by count/6 so about six points fit on
        // screen; drag is enabled above, so the rest can be scrolled into view.
        if (type.equals("3")) {
            if (capsBeanList != null && capsBeanList.size() > 6) {
                float scaleX = capsBeanList.size() / 6f;//x轴放大的倍数
                lineChart.zoom(scaleX, 1f, 0, 0);
            }
        } else if (type.equals("4")) {
            if (sortBeanList != null && sortBeanList.size() > 6) {
                float scaleX = sortBeanList.size() / 6f;//x轴放大的倍数
                lineChart.zoom(scaleX, 1f, 0, 0);
            }
        } else if (type.equals("5")) {
            if (capScoresBeansList != null && capScoresBeansList.size() > 6) {
                float scaleX = capScoresBeansList.size() / 6f;//x轴放大的倍数
                lineChart.zoom(scaleX, 1f, 0, 0);
            }
        } else if (type.equals("6")) {
            if (depAverageScore != null && depAverageScore.size() > 6) {
                float scaleX = depAverageScore.size() / 6f;//x轴放大的倍数
                lineChart.zoom(scaleX, 1f, 0, 0);
            }
        } else if (type.equals("8")) {
            if (listBeanList != null && listBeanList.size() > 6) {
                float scaleX = listBeanList.size() / 6f;//x轴放大的倍数
                lineChart.zoom(scaleX, 1f, 0, 0);
            }
        } else if (type.equals("9")) {
            if (indicatorsList != null && indicatorsList.size() > 6) {
                float scaleX = indicatorsList.size() / 6f;//x轴放大的倍数
                lineChart.zoom(scaleX, 1f, 0, 0);
            }
        } else if (type.equals("10")) {
            if (capScoresBeanList != null && capScoresBeanList.size() > 6) {
                float scaleX = capScoresBeanList.size() / 6f;//x轴放大的倍数
                lineChart.zoom(scaleX, 1f, 0, 0);
            }
        }
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Returns a / b rounded to one decimal with HALF_DOWN, or 0 when b is 0. new
     * BigDecimal(double) keeps the exact binary value, so only exact ties round down: 17/4 = 4.25
     * gives 4.2, while 5/3 = 1.666… gives 1.7.
     */
    private double division(double a, double b) {
        double percent = 0;
        if (b != 0) {
            percent = a / b;
        }
        percent = new BigDecimal(percent).setScale(1,
                BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return percent;
    }

    /**
     * True when d has no fractional part, so 3.0 gives true and 3.2 false. The line chart uses it
     * to decide whether an axis maximum must be raised to the next whole number.
     */
    private boolean isInteger(double d) {
        if (d % 1 == 0) {
            return true;
        } else {
            return false;
        }
    }

    //个人指标达成
    private void initBarChartThree(final List<FinderPersonalCaseBean.IndicatorsBean> beanList) {
        // Builds the type 11 chart: one bar per indicator showing its reach percentage. Tapping a
        // bar writes that indicator's name into the caption.
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);

        barChart.setDrawGridBackground(false);

        barChart.animateY(1500);

        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        // Labels are indicator names at the wrapped index, and blank when the list is empty.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                if (beanList != null && beanList.size() > 0) {
                    int index = (int) value % beanList.size();
                    str = beanList.get(index).getName();
                }
                return str;
            }
        };

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_black));

        YAxis leftYAxis = barChart.getAxisLeft();


        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);

        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(R.color.black));
        leftYAxis.setAxisMinimum(0f);
        // Reach is progress / goal × 100, or (goal − progress) / goal × 100 for inverse items, and
        // 0 when goal is 0. With goal 50 and progress 40 that is 80 normally and 20 when inverse.
        // The first item seeds max and later items can only raise it.
        double max = 0;
        if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
            FinderPersonalCaseBean.IndicatorsBean indicatorsBean = indicatorsBeanList.get(0);
            if (indicatorsBean.isInverse()) {
                if (indicatorsBean.getGoal() != 0) {
                    max = (indicatorsBean.getGoal() - indicatorsBean.getProgress()) / indicatorsBean.getGoal() * 100;
                }
            } else {
                if (indicatorsBean.getGoal() != 0) {
                    max = indicatorsBean.getProgress() / indicatorsBean.getGoal() * 100;
                }
            }
            for (int i = 1; i < indicatorsBeanList.size(); i++) {
                FinderPersonalCaseBean.IndicatorsBean item = indicatorsBeanList.get(i);
                double reach = 0;
                if (item.isInverse()) {
                    if (item.getGoal() != 0) {
                        reach = (item.getGoal() - item.getProgress()) / item.getGoal() * 100;
                    }
                } else {
                    if (item.getGoal() != 0) {
                        reach = item.getProgress() / item.getGoal() * 100;
                    }
                }
                if (max < reach) {
                    max = reach;
                }
            }
        }

        // The axis top is at least 100 and is raised to the largest reach when that is higher, so
        // a reach of 135 gives an axis of 0 to 135.
        if (max > 100) {
            leftYAxis.setAxisMaximum((float) max);
        } else {
            leftYAxis.setAxisMaximum(100f);
        }
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == 0 ? "0" : (int) value + "%";
            }
        });

        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        List<BarEntry> yVals1 = new ArrayList<>();
        double process;
        // Bars use the same reach formula as the axis scan, and each entry stores the indicator
        // name for the tap caption.
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                FinderPersonalCaseBean.IndicatorsBean item = beanList.get(i);
                if (item.isInverse()) {
                    if (item.getGoal() != 0) {
                        process = (item.getGoal() - item.getProgress()) / item.getGoal() * 100;
                    } else {
                        process = 0;
                    }
                } else {
                    if (item.getGoal() != 0) {
                        process = item.getProgress() / item.getGoal() * 100;
                    } else {
                        process = 0;
                    }
                }
                yVals1.add(new BarEntry(i, (float) (process), item.getName()));
            }
        }

        // The caption is shown only when there is data, while the tap listener is attached either
        // way.
        if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
            tv_case.setVisibility(View.VISIBLE);
        }
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BarDataSet dataSets = (BarDataSet) barChart.getBarData().getDataSetForEntry(e);
                // This chart has a single set that is never grouped, so each entry's x equals its
                // index, and adding 0.25 before truncating returns that same index.
                int index = (int) (e.getX() + 0.25);
                List<BarEntry> barEntries = dataSets.getValues();
                BarEntry barEntry = barEntries.get(index);
                String method = (String) barEntry.getData();
                if (!StringUtils.isEmpty(method)) {
                    tv_case.setText(method + "达标率");
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(getResources().getColor(R.color.text_color_black));
        barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_yellow), getResources().getColor(R.color.end_color_yellow));
        barDataSet1.setValueTextSize(8f);
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet1);
        BarData bardata = new BarData(dataSets);
        // Width uses the same count-over-six rule as type 1 with a factor of 0.3; more than six
        // bars also zoom by count/6.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        if (beanList.size() > 0) {
            float barWidth = 0f;
            if (beanList.size() < 6) {
                barWidth = (float) (Float.valueOf(df.format((float) beanList.size() / 6)) * 0.3);
            } else {
                barWidth = (float) (Float.valueOf(df.format((float) 6 / beanList.size())) * 0.3);
            }
            Log.e("barWidth---", barWidth + "");
            bardata.setBarWidth(barWidth);
        } else {
            bardata.setBarWidth(0.3f);
        }


        if (beanList.size() > 6) {
            float scaleX = beanList.size() / 6f;//x轴放大的倍数
            barChart.zoom(scaleX, 1f, 0, 0);
        }

        barChart.setData(bardata);
        barChart.invalidate();
    }

    private void initBarChartFour(List<FinderSelectCaseBean.IndicatorsBean> beanList) {
        // Builds the type 12 chart. It uses the same reach formula as type 11, but value labels
        // are rounded to whole numbers and there is no tap listener or caption.
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);

        barChart.setDrawGridBackground(false);

        barChart.animateY(1500);

        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        // Names longer than 8 characters keep their first 7 and get "..." appended, so a
        // 10-character name shows as 7 characters plus "...".
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                if (beanList != null && beanList.size() > 0) {
                    int index = (int) value % beanList.size();
                    str = beanList.get(index).getName();
                    if (str.length() > 8) {
                        str = str.substring(0, 7) + "...";
                    }
                }
                return str;
            }
        };

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6, false);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_black));

        YAxis leftYAxis = barChart.getAxisLeft();


        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);

        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(R.color.black));
        leftYAxis.setAxisMinimum(0f);
        // The axis scan uses gridList with the type 11 reach formula, counting items with goal 0
        // as 0, and again keeps the top at no less than 100.
        double max = 0;
        if (gridList != null && gridList.size() > 0) {
            FinderSelectCaseBean.IndicatorsBean indicatorsBean = gridList.get(0);
            if (indicatorsBean.isInverse()) {
                if (indicatorsBean.getGoal() != 0) {
                    max = (indicatorsBean.getGoal() - indicatorsBean.getProgress()) / indicatorsBean.getGoal() * 100;
                }
            } else {
                if (indicatorsBean.getGoal() != 0) {
                    max = indicatorsBean.getProgress() / indicatorsBean.getGoal() * 100;
                }
            }
            for (int i = 1; i < gridList.size(); i++) {
                FinderSelectCaseBean.IndicatorsBean item = gridList.get(i);
                double reach = 0;
                if (item.isInverse()) {
                    if (item.getGoal() != 0) {
                        reach = (item.getGoal() - item.getProgress()) / item.getGoal() * 100;
                    }
                } else {
                    if (item.getGoal() != 0) {
                        reach = item.getProgress() / item.getGoal() * 100;
                    }
                }
                if (max < reach) {
                    max = reach;
                }
            }
        }
        if (max > 100) {
            leftYAxis.setAxisMaximum((float) max);
        } else {
            leftYAxis.setAxisMaximum(100f);
        }
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == 0 ? "0" : (int) value + "%";
            }
        });
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        List<BarEntry> yVals1 = new ArrayList<>();
        double process;
        // Unlike the axis scan above, an item with goal 0 is plotted at its raw progress instead
        // of 0.
        if (gridList != null && gridList.size() > 0) {
            for (int i = 0; i < gridList.size(); i++) {
                FinderSelectCaseBean.IndicatorsBean item = gridList.get(i);
                if (item.isInverse()) {
                    if (item.getGoal() != 0) {
                        process = (item.getGoal() - item.getProgress()) / item.getGoal() * 100;
                    } else {
                        process = item.getProgress();
                    }
                } else {
                    if (item.getGoal() != 0) {
                        process = item.getProgress() / item.getGoal() * 100;
                    } else {
                        process = item.getProgress();
                    }
                }
                yVals1.add(new BarEntry(i, (float) process));
            }
        }


        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(getResources().getColor(R.color.text_color_black));
        barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_yellow), getResources().getColor(R.color.end_color_yellow));
        barDataSet1.setValueTextSize(10f);
        // Labels are rounded to the nearest whole number, so 66.6 shows as "67".
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + Math.round(value);
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet1);
        BarData bardata = new BarData(dataSets);
        // Width uses a factor of 0.35: four items give 0.7 × 0.35 = 0.245, and an empty list gets
        // 0.35.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        if (beanList.size() > 0) {
            float barWidth = 0f;
            if (beanList.size() < 6) {
                barWidth = (float) (Float.valueOf(df.format((float) beanList.size() / 6)) * 0.35);
            } else {
                barWidth = (float) (Float.valueOf(df.format((float) 6 / beanList.size())) * 0.35);
            }
            Log.e("barWidth---", barWidth + "");
            bardata.setBarWidth(barWidth);
        } else {
            bardata.setBarWidth(0.35f);
        }

        if (beanList.size() > 6) {
            float scaleX = beanList.size() / 6f;//x轴放大的倍数
            barChart.zoom(scaleX, 1f, 0, 0);
        }

        barChart.setData(bardata);
        barChart.invalidate();
    }

    /**
     * Builds the type 13 chart: one bar per item showing its achievement percentage, with the
     * first item's name as the initial caption and tapped bars replacing it.
     */
    private void initBarChartFive(final List<FinderCompanyImpBean.ListBeanX> beanList) {
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);

        barChart.setDrawGridBackground(false);

        barChart.animateY(1500);

        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                if (beanList != null && beanList.size() > 0) {
                    int index = (int) value % beanList.size();
                    str = beanList.get(index).getName();
                    if (str.length() > 8) {
                        str = str.substring(0, 7) + "...";
                    }
                }
                return str;
            }
        };

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // The caption starts with the first item's name before any bar is tapped.
        if (beanList != null && beanList.size() > 0) {
            tv_case.setVisibility(View.VISIBLE);
            tv_case.setText(beanList.get(0).getName());
        }
        xAxis.setLabelCount(6, false);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_black));

        YAxis leftYAxis = barChart.getAxisLeft();


        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);

        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(R.color.black));
        leftYAxis.setAxisMinimum(0f);
        double max = 0;
        // Applies the reach rules from the entry loop below across all items to find the largest
        // value for the axis top.
        if (beanList != null && beanList.size() > 0) {
            double reach = 0;
            for (int i = 0; i < beanList.size(); i++) {
                FinderCompanyImpBean.ListBeanX item = beanList.get(i);
                if (item.getUnit().contains("%") || item.getUnit().contains("百分") || item.getUnit().contains("‰") || item.getUnit().contains("千分") || (item.getName().contains("均") || item.getName().contains("率"))) {
                    if (item.getGoal() != 0) {
                        if (item.getProgress() == 0) {
                            reach = 0;
                        } else if (item.getTimes() != 0) {
                            reach = item.getProgress() / item.getTimes() / item.getGoal() * 100;
                        }
                    }
                } else {
                    if (item.getGoal() != 0) {
                        if (item.getProgress() == 0) {
                            reach = 0;
                        } else if (item.getTimes() != 0) {
                            reach = item.getProgress() / item.getGoal() * 100;
                        }
                    }
                }
                if (max < reach) {
                    max = reach;
                }
            }
        }
        // The axis top is the largest reach itself, with no floor at 100; only an all-zero result
        // falls back to 100. A max of 42 with six forced labels gives 0, 8.4, 16.8, 25.2, 33.6 and
        // 42, printed as 0, 8%, 16%, 25%, 33% and 42%.
        if (max == 0) {
            leftYAxis.setAxisMaximum(100f);
        } else {
            leftYAxis.setAxisMaximum((float) max);
        }

        leftYAxis.setLabelCount(6, true);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == 0 ? "0" : (int) value + "%";
            }
        });
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        // Bars are not grouped, so the truncated x + 0.25 is the item index. The stored name is
        // written with the suffix without any empty check.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BarDataSet dataSets = (BarDataSet) barChart.getBarData().getDataSetForEntry(e);
                int index = (int) (e.getX() + 0.25);
                List<BarEntry> barEntries = dataSets.getValues();
                BarEntry barEntry = barEntries.get(index);
                String method = (String) barEntry.getData();
                tv_case.setText(method + "达标率");
            }

            @Override
            public void onNothingSelected() {

            }
        });

        List<BarEntry> yVals1 = new ArrayList<>();
        double process = 0;
        // An item counts as a rate when its unit contains a percent or per-mille sign or word, or
        // its name contains either of two marker characters. Rates average progress over times
        // before dividing by goal, so progress 270, times 3 and goal 90 give 90 / 90 × 100 = 100.
        // Other items use progress / goal × 100 and need times to be non-zero. A goal or progress
        // of 0 gives 0.
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                process = 0;
                FinderCompanyImpBean.ListBeanX item = beanList.get(i);
                if (item.getUnit().contains("%") || item.getUnit().contains("百分") || item.getUnit().contains("‰") || item.getUnit().contains("千分") || (item.getName().contains("均") || item.getName().contains("率"))) {
                    if (item.getGoal() != 0) {
                        if (item.getProgress() == 0) {
                            process = 0;
                        } else if (item.getTimes() != 0) {
                            process = item.getProgress() / item.getTimes() / item.getGoal() * 100;
                        }
                    } else {
                        process = 0;
                    }
                } else {
                    if (item.getGoal() != 0) {
                        if (item.getProgress() == 0) {
                            process = 0;
                        } else if (item.getTimes() != 0) {
                            process = item.getProgress() / item.getGoal() * 100;
                        }
                    } else {
                        process = 0;
                    }
                }
                yVals1.add(new BarEntry(i, (float) (process), beanList.get(i).getName()));
            }
        }


        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        if (type.equals("1")) {
            barDataSet1.setValueTextColor(getResources().getColor(R.color.text_color_black));
        } else {
            barDataSet1.setValueTextColor(Color.parseColor("#2C2C2C"));
        }
        barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_yellow), getResources().getColor(R.color.end_color_yellow));
        barDataSet1.setValueTextSize(10f);
        // With data, labels are rounded to a whole number by delNum and then formatted by
        // DecimalUtil, so 99.5 shows as 100.
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (beanList != null && beanList.size() > 0) {
                    return DecimalUtil.getDoubleString(delNum(value));
                } else {
                    return value == 0 ? "" : "" + value;
                }
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet1);
        BarData bardata = new BarData(dataSets);
        // Up to six bars get width count/6, rounded to one decimal, times 0.2: three bars give 0.5
        // × 0.2 = 0.1. More than six get a fixed 0.2 plus a zoom of count/6. An empty list keeps
        // the library's default width.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        if (beanList.size() > 0) {
            float barWidth = 0f;
            if (beanList.size() <= 6) {
                barWidth = (float) (Float.valueOf(df.format((float) beanList.size() / 6)) * 0.2);
            } else {
                barWidth = (float) 0.2;
            }
            Log.e("barWidth---", barWidth + "");
            bardata.setBarWidth(barWidth);
        }


        if (beanList.size() > 6) {
            float scaleX = beanList.size() / 6f;//x轴放大的倍数
            barChart.zoom(scaleX, 1f, 0, 0);
        }

        barChart.setData(bardata);
        barChart.invalidate();
    }

    /**
     * Rounds to a whole number with HALF_UP on the exact binary value, so 2.5 gives 3.0 and 2.4
     * gives 2.0.
     */
    private double delNum(double value) {
        value = new BigDecimal(value).setScale(0,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        return value;
    }

    /**
     * Rounds to one decimal with HALF_UP on the exact binary value. 1.25 is exact and gives 1.3,
     * while the double for 0.15 lies just below 0.15 and gives 0.1.
     */
    private double delNum2(double value) {
        value = new BigDecimal(value).setScale(1,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        return value;
    }

    /**
     * Builds the type 14 grouped chart from the same three BarEntity groups as type 2, but with a
     * fixed 0 to 100 percent axis, no tap listener and no caption.
     */
    private void initBarChartSix() {
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);

        barChart.setDrawGridBackground(false);

        barChart.animateY(1500);

        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        String[] ss = new String[]{"员工一", "员工二", "员工三", "员工四", "员工五"};

        // Labels come from nameList at the wrapped index, and are blank when it is null or empty.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                if (nameList != null && nameList.size() > 0) {
                    int index = (int) value % nameList.size();
                    str = nameList.get(index);
                }
                return str;
            }
        };

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6, false);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_black));
        xAxis.setValueFormatter(formatter);

        YAxis leftYAxis = barChart.getAxisLeft();

        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);

        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(R.color.black));
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setAxisMaximum(100f);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == 0 ? "0" : (int) value + "%";
            }
        });
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        List<BarEntry> yVals1 = new ArrayList<>();

        List<BarEntry> yVals2 = new ArrayList<>();

        List<BarEntry> yVals3 = new ArrayList<>();

        // Sets are filled in reverse group order, as in type 2, and each entry stores getMethod as
        // its data.
        if (groupThree != null && groupThree.size() > 0) {
            for (int i = 0; i < groupThree.size(); i++) {
                yVals1.add(new BarEntry(i, (float) (groupThree.get(i).getProgress()), groupThree.get(i).getMethod()));
            }
        }
        if (groupTwo != null && groupTwo.size() > 0) {
            for (int i = 0; i < groupTwo.size(); i++) {
                yVals2.add(new BarEntry(i, (float) (groupTwo.get(i).getProgress()), groupTwo.get(i).getMethod()));
            }
        }
        if (groupOne != null && groupOne.size() > 0) {
            for (int i = 0; i < groupOne.size(); i++) {
                yVals3.add(new BarEntry(i, (float) (groupOne.get(i).getProgress()), groupOne.get(i).getMethod()));
            }
        }

        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(getResources().getColor(R.color.text_color_black));
        barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_blue), getResources().getColor(R.color.end_color_blue));
        barDataSet1.setValueTextSize(10f);
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });

        BarDataSet barDataSet2 = new BarDataSet(yVals2, "");
        barDataSet2.setValueTextColor(getResources().getColor(R.color.text_color_black));
        barDataSet2.setGradientColor(getResources().getColor(R.color.start_color_yellow), getResources().getColor(R.color.end_color_yellow));
        barDataSet2.setValueTextSize(10f);
        barDataSet2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });

        BarDataSet barDataSet3 = new BarDataSet(yVals3, "");
        barDataSet3.setValueTextColor(getResources().getColor(R.color.text_color_black));
        barDataSet3.setGradientColor(getResources().getColor(R.color.start_color_green), getResources().getColor(R.color.end_color_green));
        barDataSet3.setValueTextSize(10f);
        barDataSet3.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });

        // The order of the sets in this list fixes their left-to-right position inside each group.
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet3);

        BarData bardata = new BarData(dataSets);
        barChart.setData(bardata);
        // Same spacing as initBarChartTwo: 3 × (0.1 + 0.1) + 0.4 = 1.0, so each group fills one x
        // unit centred on its label.
        float groupSpace = 0.4f;
        float barSpace = 0.1f;
        float barWidth = 0.1f;

        bardata.setBarWidth(barWidth);
        barChart.groupBars(-0.5f, groupSpace, barSpace);

        // The zoom follows groupOne's size alone: 9 entries zoom by 1.5.
        if (groupOne.size() > 6) {
            float scaleX = groupOne.size() / 6f;//x轴放大的倍数
            barChart.zoom(scaleX, 1f, 0, 0);
        }

        barChart.invalidate();
    }

    /**
     * The close icon finishes the activity and returns to the caller.
     */
    @OnClick({R.id.iv_close})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

}
