/*
 * Shows the result of a capability assessment as a radar chart, a gap line chart, a fit progress
 * bar and up to five examiner names, with drop-down pickers to choose the plan and the assessed
 * person. On start it reads the logged-in user from stored preferences and requests the plan list.
 * Each network reply lands in onNext, which branches on the reply type and usually issues the next
 * request, so data flows from the plan list to department plans, then plan details, then the score
 * of one assessment. The fields level, depId, mid, assId and assessorId carry the current
 * selection between these steps, and the pickers rewrite them before re-entering the same chain.
 * Which filter row is visible depends on the level returned with the plan list.
 */
package com.hb.qjy.activity.workbench.ability;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.CapsAssuserAdapter;
import com.hb.qjy.adapter.CapsResultAssuserAdapter;
import com.hb.qjy.bean.CapsDepMethodBean;
import com.hb.qjy.bean.CapsMethodListBean;
import com.hb.qjy.bean.CapsResultDetailBean;
import com.hb.qjy.bean.CapsScoreBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.fragment.finder.BarChartFullActivity;
import com.hb.qjy.listener.OnRecyclerItemClickListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.RadarMarkerView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseActivity: it overrides BaseActivity's onNext to receive the reply of every request
 * it starts, and adds each request to BaseActivity's flowableList.
 */
public class CapabilityAssResultActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.radar_chart)
    RadarChart chart;
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.tv_creator)
    TextView tv_creator;
    @Bind(R.id.tv_time)
    TextView tv_time;
    /**
     * Placeholder holding an image and a text; showNoData shows it in place of layout when no plan
     * id is selected.
     */
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;
    /**
     * Filter row shown only for level 2; the assessed-person grid opened from ll_assessed drops
     * down from it.
     */
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    /**
     * Plan row shown only for level 3, and the anchor of showThreeMethod.
     */
    @Bind(R.id.ll_three)
    LinearLayout ll_three;
    /**
     * Department and plan row shown only for level 1; most of the pickers drop down from it,
     * whatever the level.
     */
    @Bind(R.id.ll_department)
    LinearLayout ll_department;
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    @Bind(R.id.tv_select_depart)
    TextView tv_select_depart;
    @Bind(R.id.tv_three_case)
    TextView tv_three_case;
    @Bind(R.id.tv_sel_case)
    TextView tv_sel_case;
    @Bind(R.id.tv_sel_assessed)
    TextView tv_sel_assessed;
    @Bind(R.id.tv_assessed)
    TextView tv_assessed;
    @Bind(R.id.tv_examiner_one)
    TextView tv_examiner_one;
    @Bind(R.id.tv_examiner_two)
    TextView tv_examiner_two;
    @Bind(R.id.tv_examiner_three)
    TextView tv_examiner_three;
    @Bind(R.id.tv_examiner_four)
    TextView tv_examiner_four;
    @Bind(R.id.tv_examiner_five)
    TextView tv_examiner_five;
    @Bind(R.id.line_chart)
    LineChart lineChart;
    /**
     * Main content container, shown when a plan id is selected and hidden while the empty view is
     * shown.
     */
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.ll_three_case)
    LinearLayout ll_three_case;
    /**
     * Examiner row, hidden when the logged-in user is the selected assessor or when
     * deputyPermission is set.
     */
    @Bind(R.id.ll_evaluator)
    LinearLayout ll_evaluator;

    private Activity activity;
    /**
     * Holds the pop-up opened most recently; each show method replaces it, and item clicks dismiss
     * through this field, so it always refers to the latest picker.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Level from the plan list reply; the values 1, 2 and 3 choose which filter rows show and how
     * detail replies are handled, and it stays 0 until that reply arrives.
     */
    private int level;
    /**
     * Current selection passed between requests: depId feeds getDepMethods, mid feeds getDetails
     * and showNoData, assId feeds getcapScore, and assessorId is compared with uid; uid and
     * userDepId come from the stored login info.
     */
    private String depId, userDepId, mid, assId, assessorId, uid;

    /**
     * Read from the launching intent, false when the extra is absent; when true the examiner row
     * stays hidden.
     */
    private boolean deputyPermission;
    /**
     * Backing lists of the pickers; onNext clears and refills them in place, so adapters built on
     * them see the current content.
     */
    private List<CapsMethodListBean.DepartmentsBean> departmentList = new ArrayList<CapsMethodListBean.DepartmentsBean>();
    private List<CapsMethodListBean.MethodsBean> methodList = new ArrayList<CapsMethodListBean.MethodsBean>();
    private List<CapsDepMethodBean> depMethodBeanList = new ArrayList<CapsDepMethodBean>();
    private List<CapsResultDetailBean.AssusersBean> assusersBeanList = new ArrayList<CapsResultDetailBean.AssusersBean>();
    private CapsAssuserAdapter capsAssuserAdapter;
    private CapsResultAssuserAdapter assuserAdapter;
    /**
     * Capability scores of the first examiner, stored only when that list is non-empty.
     */
    private List<CapsScoreBean.ExaminersBean.CapScoresBean> capsList;
    /**
     * Same scores, but overwritten on every score reply, even with null or an empty list; it
     * drives updateLineChart and is sent to the full-screen chart.
     */
    List<CapsScoreBean.ExaminersBean.CapScoresBean> capsBeansList;

    /**
     * Zero-valued entries for the empty radar chart built by initRadarChart; setData builds its
     * own local lists instead.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
    private ArrayList<RadarEntry> entries2 = new ArrayList<RadarEntry>();

    /**
     * Entries of the line chart, cleared and refilled by initLineChart and updateLineChart.
     */
    private List<Entry> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_cap_ass_result);
        // The annotated views must be bound before initView and the chart setup touch them.
        ButterKnife.bind(this);
        initView();
        // Both charts are first drawn with placeholder data, so they show an empty frame until a
        // score reply arrives.
        initRadarChart();
        initLineChart();
        // Starts the request chain; the reply is handled in the CapsMethodListBean branch of
        // onNext.
        getMethods();
    }

    private void initView() {
        //设置头部标题及左点击事件
        titleHeaderBar.setTitle(getResources().getString(R.string.workbench12));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The login info is stored as JSON under the userInfo key of the loginInfo preferences and
        // is parsed with Gson to get the user id and department id.
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        uid = loginInfo.getUser().getId();
        userDepId = loginInfo.getDepartment().getId();
        deputyPermission = getIntent().getBooleanExtra("deputyPermission",false);
        capsAssuserAdapter = new CapsAssuserAdapter(this);
        capsAssuserAdapter.setList(assusersBeanList);
        // Tapping a row marks that assessed person as checked, clears the check on all the others
        // and requests that person's score.
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // The adapter position indexes assusersBeanList directly, so the rows shown must
                // be that list in the same order.
                final CapsResultDetailBean.AssusersBean item = assusersBeanList.get(position);
                // A score request is sent for each entry whose id equals the tapped one, normally
                // just the tapped entry.
                for (final CapsResultDetailBean.AssusersBean bean : assusersBeanList) {
                    if (bean.getId().equals(item.getId())) {
                        bean.setCheck(true);
                        assId = bean.getId();
                        getcapScore();
                    } else {
                        bean.setCheck(false);
                    }
                }
                assuserAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

    }

    /**
     * 全部方案或我的方案
     */
    public void getMethods() {
        // Requests the plan list; the CapsMethodListBean reply is handled in the first branch of
        // onNext.
        Flowable<CapsMethodListBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMethods();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(CapabilityAssResultActivity.this, this, new DialogProgress(CapabilityAssResultActivity.this), false));
        // The request is also kept in flowableList, inherited from BaseActivity.
        flowableList.add(flowable);
    }

    /**
     * Routes each clickable row to its picker; iv_full_screen opens BarChartFullActivity with the
     * current capsBeansList, a fixed title and type 10.
     */
    @OnClick({R.id.ll_assessed, R.id.ll_case, R.id.ll_select_dep, R.id.ll_select_assessed, R.id.ll_select_case, R.id.ll_three_case, R.id.iv_full_screen})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_assessed:
                showAssuserPopWindow();
                break;
            case R.id.ll_case:
                showPopMethod();
                break;
            case R.id.ll_select_dep:
                showDepartmentPop();
                break;
            case R.id.ll_select_assessed:
                showAssuserPop();
                break;
            case R.id.ll_select_case:
                showPopDepMethod();
                break;
            case R.id.ll_three_case:
                showThreeMethod();
                break;
            case R.id.iv_full_screen:
                // capsBeansList is cast to Serializable for the extra and may be null after a
                // score reply with no examiners.
                startActivity(new Intent(this, BarChartFullActivity.class)
                        .putExtra("CapScoresBeanList", (Serializable) capsBeansList)
                        .putExtra("title", "员工需提升能力排序")
                        .putExtra("type","10"));
                break;
            default:
                break;
        }
    }

    private void initRadarChart() {
        // The placeholder lists are cleared first because this runs again whenever a reply has no
        // data; adding to lists that are already full would give more than eight spokes.
        if (entries1.size() > 0) {
            entries1.clear();
        }
        if (entries2.size() > 0) {
            entries2.clear();
        }
        // Rotation is off and the web lines are light grey with the same width inside and out.
        chart.setRotationEnabled(false);
        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(6f);
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setXOffset(10f);
        YAxis yAxis = chart.getYAxis();
        // Six forced labels over 0 to 5 give one ring per whole score step; the labels themselves
        // are not drawn.
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(5f);
        yAxis.setDrawLabels(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        Description description = chart.getDescription();
        description.setEnabled(false);
        // Spoke labels are blank because the placeholder chart has no capability names.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                return "";
            }
        });

        // Eight zero entries per set give an empty chart with eight spokes.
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

        // Two sets overlay the same spokes; setData later fills the first with level values and
        // the second with rounded others values.
        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.rgb(103, 110, 129));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);
        set1.setDrawValues(true);

        RadarDataSet set2 = new RadarDataSet(entries2, "");
        set2.setColor(Color.rgb(121, 162, 175));
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(false);
        set2.setDrawHighlightIndicators(false);
        set2.setDrawValues(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

    }

    /**
     * 趋势折线图
     */
    private void initLineChart() {
        //右侧Y坐标设置不显示
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);

        lineChart.setScaleEnabled(false);//禁用缩放
        lineChart.setTouchEnabled(true);//启用触屏
        lineChart.setDragEnabled(true);// 拖拽

        // A range of 0 to 5 with six forced labels gives ticks 0, 1, 2, 3, 4 and 5; the formatter
        // casts each to int, so 3.0 shows as 3.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(5f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int intValue = (int) value;
                return intValue + "";
            }
        });

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        // The range -0.5 to 5.5 leaves half a unit of space around the six placeholder points at x
        // 0 to 5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(5.5f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole positions, which the formatters in updateLineChart
        // and setLineChartData use as list indexes.
        xAxis.setGranularity(1f);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        // Labels are blank while only placeholders are shown.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });

        if (entries != null && entries.size() > 0) {
            entries.clear();
        }
        // The placeholder points at y -1 lie below the 0 to 5 range of the left axis, so the six x
        // positions exist without a visible score.
        entries.add(new Entry(0, -1f));
        entries.add(new Entry(1, -1f));
        entries.add(new Entry(2, -1f));
        entries.add(new Entry(3, -1f));
        entries.add(new Entry(4, -1f));
        entries.add(new Entry(5, -1f));
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#43A6FE"));
        dataSet.setCircleRadius(getResources().getDimension(R.dimen.x1));
        dataSet.setCircleColor(Color.parseColor("#43A6FE"));
        dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
        dataSet.setLineWidth(1f);
        dataSet.setHighLightColor(getResources().getColor(R.color.statusbar_bg));
        LineData lineData = new LineData(dataSet);
        // Values are not drawn next to the points.
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    //重新紧凑化x轴坐标
    private void updateLineChart(final List<CapsScoreBean.ExaminersBean.CapScoresBean> capsBeans) {
        // Called from the score reply with capsBeansList as the argument, so capsBeans and
        // capsBeansList refer to the same list here.
        if (entries != null && entries.size() > 0) {
            entries.clear();
        }
        lineChart.clear();//改变数据先清空原来的集合
        // Resetting the scale minima and the view-port matrix to identity undoes the zoom of an
        // earlier call, so the zoom applied below does not compound across replies.
        lineChart.setScaleMinima(1f, 1f);
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        //紧凑化x轴坐标，重新为x轴赋值
        XAxis xAxis = lineChart.getXAxis();
        xAxis.resetAxisMinimum();
        xAxis.resetAxisMaximum();
        xAxis.setAxisMinimum(-0.5f);
        // The axis spans -0.5 to size - 0.5; with four capabilities that is -0.5 to 3.5, one slot
        // per point.
        xAxis.setAxisMaximum(capsBeans.size() - 1 + 0.5f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                // Each label is the capability name at the index equal to the axis value modulo
                // the list size; with three items, value 2 gives the third name.
                return capsBeans != null && capsBeans.size() > 0 ? capsBeansList.get((int) value % capsBeansList.size()).getUsercap().getName() : "";
            }
        });
        //重新组装数据
        if (capsBeansList != null && capsBeansList.size() > 0) {
            for (int i = 0; i < capsBeansList.size(); i++) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeans = capsBeansList.get(i).getUsercap();
                // An item without usercap adds no point, but later points still use their own
                // index i, so x positions stay aligned with the labels.
                if (usercapBeans != null) {
                    double level = usercapBeans.getLevel();
                    double others = usercapBeans.getOthers();
                    // The plotted gap is level minus others, floored at 0: level 4 with others 2.5
                    // gives 1.5, and level 2 with others 3 gives 0.
                    if (others > level) {
                        entries.add(new Entry(i, 0));
                    } else {
                        entries.add(new Entry(i, (float) (level - others)));
                    }
                }
            }
        }
        final LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#43A6FE"));
        dataSet.setCircleRadius(getResources().getDimension(R.dimen.x1));
        dataSet.setCircleColor(Color.parseColor("#43A6FE"));
        dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
        dataSet.setLineWidth(1f);
        dataSet.setHighLightColor(getResources().getColor(R.color.statusbar_bg));
        // Point values are formatted by DecimalUtil.getDoubleString whenever they are drawn.
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        // More than six points zoom the x axis by size/6 from the left edge, so about six slots
        // are visible and the rest are reached by dragging; nine items give a factor of 1.5.
        if (capsBeansList.size() > 6) {
            float value = (float) capsBeansList.size() / (float) 6;
            lineChart.zoom(value, 1f, 0f, 0f);
        }
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Sets up the line chart in one pass: it resets the zoom, configures both axes, then plots
     * level minus others, floored at 0, for each item into a new local list with x at the item
     * index plus one.
     */
    private void setLineChartData(final List<CapsScoreBean.ExaminersBean.CapScoresBean> capsBeans) {
        lineChart.clear();//改变数据先清空原来的集合

        lineChart.setScaleMinima(1f, 1f);
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        // enable touch gestures
        lineChart.setScaleEnabled(false);//禁用缩放
        lineChart.setTouchEnabled(true);//启用触屏
        lineChart.setDragEnabled(true);// 拖拽
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(5f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.resetAxisMinimum();
        xAxis.resetAxisMaximum();
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(capsBeans.size() - 1 + 0.5f);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        List<Entry> entries = new ArrayList<Entry>();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The label is the name at the axis value modulo the list size.
                return capsBeans.get((int) value % capsBeans.size()).getUsercap().getName();

            }
        });
        if (capsBeans != null && capsBeans.size() > 0) {
            for (int i = 0; i < capsBeans.size(); i++) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeans = capsBeans.get(i).getUsercap();
                if (usercapBeans != null) {
                    double level = usercapBeans.getLevel();
                    double others = usercapBeans.getOthers();
                    if (others > level) {
                        entries.add(new Entry(i + 1, 0));
                    } else {
                        entries.add(new Entry(i + 1, (float) (level - others)));
                    }
                }
            }
        }
        final LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#43A6FE"));
        dataSet.setCircleRadius(getResources().getDimension(R.dimen.x1));
        dataSet.setCircleColor(Color.parseColor("#43A6FE"));
        dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
        dataSet.setLineWidth(1f);
        dataSet.setHighLightColor(getResources().getColor(R.color.statusbar_bg));

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        // Same zoom rule as in updateLineChart: the item count divided by six, applied only above
        // six items.
        if (capsBeans.size() > 6) {
            float value = (float) capsBeans.size() / (float) 6;
            lineChart.zoom(value, 1f, 0f, 0f);
        }
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Shows the departments in a pop-up half the screen high below ll_department; picking one sets
     * depId, shows its name and requests that department's plans.
     */
    private void showDepartmentPop() {

        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopDepartmentAdapter popDepartmentAdapter = new PopDepartmentAdapter(this);
        popDepartmentAdapter.setList(departmentList);
        listView.setAdapter(popDepartmentAdapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_department, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes departmentList, the same list the adapter shows.
                CapsMethodListBean.DepartmentsBean depsBean = departmentList.get(position);
                depId = depsBean.getId();
                tv_select_depart.setText(depsBean.getName());
                popWindowUtil.dissmiss();
                // The reply refills depMethodBeanList and preselects its first plan.
                getDepMethods();
            }
        });
    }

    /**
     * Lists the current department's plans; picking one sets mid, shows its name in tv_sel_case
     * and requests the plan details, whose reply in turn requests a score.
     */
    private void showPopDepMethod() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopDepMethodAdapter popDepMethodAdapter = new PopDepMethodAdapter(this);
        popDepMethodAdapter.setList(depMethodBeanList);
        listView.setAdapter(popDepMethodAdapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_department, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CapsDepMethodBean capsDepMethodBean = depMethodBeanList.get(position);
                mid = capsDepMethodBean.getId();
                getDetails();
                tv_sel_case.setText(capsDepMethodBean.getName());
                popWindowUtil.dissmiss();
            }
        });
    }


    /**
     * Level 3 plan picker over methodList, anchored to ll_three; the chosen name goes to
     * tv_three_case before the details request runs.
     */
    private void showThreeMethod() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopThreeMethodAdapter popDepMethodAdapter = new PopThreeMethodAdapter(this);
        popDepMethodAdapter.setList(methodList);
        listView.setAdapter(popDepMethodAdapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_three, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CapsMethodListBean.MethodsBean methodsBean = methodList.get(position);
                mid = methodsBean.getId();
                getDetails();
                tv_three_case.setText(methodsBean.getName());
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Plan picker over methodList, anchored to ll_department, that writes its choice to
     * tv_select_case, the label in the level 2 filter row.
     */
    private void showPopMethod() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopMethodAdapter popMethodAdapter = new PopMethodAdapter(this);
        popMethodAdapter.setList(methodList);
        listView.setAdapter(popMethodAdapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_department, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CapsMethodListBean.MethodsBean item = methodList.get(position);
                tv_select_case.setText(item.getName());
                mid = item.getId();
                getDetails();
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Assessed-person grid for the level 1 row; a pick sets assessorId from the entry's assessor
     * and shows that name in tv_sel_assessed.
     */
    private void showAssuserPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_grid_view, null);
        GridView gridView = (GridView) popView.findViewById(R.id.grid_view);
        // A new adapter over assusersBeanList is built each time the grid opens, so it shows the
        // checked flags as they stand at that moment.
        final CapsAssuserAdapter adapter = new CapsAssuserAdapter(this);
        adapter.setList(assusersBeanList);
        gridView.setAdapter(adapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_department, 0, 0, 0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CapsResultDetailBean.AssusersBean item = assusersBeanList.get(position);
                assessorId = item.getAssessor().getId();
                tv_sel_assessed.setText(item.getAssessor().getName());
                // Only entries with the tapped id are marked checked, and each of them triggers a
                // score request; the grid is refreshed to show the new check.
                for (final CapsResultDetailBean.AssusersBean bean : assusersBeanList) {
                    if (bean.getId().equals(item.getId())) {
                        bean.setCheck(true);
                        assId = bean.getId();
                        getcapScore();
                    } else {
                        bean.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Same grid for the level 2 filter row; it is anchored to ll_filter and writes the name to
     * tv_assessed.
     */
    private void showAssuserPopWindow() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_grid_view, null);
        GridView gridView = (GridView) popView.findViewById(R.id.grid_view);
        final CapsAssuserAdapter adapter = new CapsAssuserAdapter(this);
        adapter.setList(assusersBeanList);
        gridView.setAdapter(adapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CapsResultDetailBean.AssusersBean item = assusersBeanList.get(position);
                assessorId = item.getAssessor().getId();
                tv_assessed.setText(item.getAssessor().getName());
                for (final CapsResultDetailBean.AssusersBean bean : assusersBeanList) {
                    if (bean.getId().equals(item.getId())) {
                        bean.setCheck(true);
                        assId = bean.getId();
                        getcapScore();
                    } else {
                        bean.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Row adapter for the department picker; it shows the name of one department per
     * item_pop_staff row.
     */
    class PopDepartmentAdapter extends BaseListAdapter<CapsMethodListBean.DepartmentsBean> {

        public PopDepartmentAdapter(Activity context) {
            super(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // convertView is null only for a new row; a recycled row brings its ViewHolder in the
            // tag, so ButterKnife binds each row view only once.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CapsMethodListBean.DepartmentsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Row adapter for the department plan picker, built the same way as PopDepartmentAdapter.
     */
    class PopDepMethodAdapter extends BaseListAdapter<CapsDepMethodBean> {
        public PopDepMethodAdapter(Activity context) {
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
            final CapsDepMethodBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Row adapter for the level 3 plan picker, built the same way as PopDepartmentAdapter.
     */
    class PopThreeMethodAdapter extends BaseListAdapter<CapsMethodListBean.MethodsBean> {
        public PopThreeMethodAdapter(Activity context) {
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
            final CapsMethodListBean.MethodsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Row adapter for the plan picker of the filter row, built the same way as
     * PopDepartmentAdapter.
     */
    class PopMethodAdapter extends BaseListAdapter<CapsMethodListBean.MethodsBean> {
        public PopMethodAdapter(Activity context) {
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
            final CapsMethodListBean.MethodsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * 各个部门的方案
     */
    private void getDepMethods() {
        // Requests the plans of depId; the reply is a list of CapsDepMethodBean and is handled in
        // the last branch of onNext.
        Flowable<List<CapsDepMethodBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDepMethods(depId);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(CapabilityAssResultActivity.this, this, new DialogProgress(CapabilityAssResultActivity.this), false));
        flowableList.add(flowable);
    }

    /**
     * 某个方案的评估详情
     */
    private void getDetails() {
        // Requests the details of plan mid; the reply is a CapsResultDetailBean.
        Flowable<CapsResultDetailBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDetails(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(CapabilityAssResultActivity.this, this, new DialogProgress(CapabilityAssResultActivity.this), false));
        flowableList.add(flowable);
    }

    /**
     * 某次评估的详情
     */
    private void getcapScore() {
        // Requests the scores of assessment assId; the reply is a CapsScoreBean, and unlike the
        // other requests it passes true to ProgressSubscriber.
        Flowable<CapsScoreBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getcapScore(assId);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(CapabilityAssResultActivity.this, this, new DialogProgress(CapabilityAssResultActivity.this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        // BaseActivity handles the reply first; the branches below then go by runtime type, and a
        // reply of any other type is cast to the department plan list.
        super.onNext(o);
        if (o instanceof CapsMethodListBean) {
            CapsMethodListBean methodListBean = (CapsMethodListBean) o;
            if (methodListBean != null) {
                level = methodListBean.getLevel();//1、系统管理员 2、部门负责人 3、普通员工
                List<CapsMethodListBean.DepartmentsBean> departmentsBeans = methodListBean.getDepartments();
                List<CapsMethodListBean.MethodsBean> methodsBeans = methodListBean.getMethods();
                // Both picker lists are emptied before refilling, so a repeated reply does not
                // duplicate entries.
                if (departmentList != null && departmentList.size() > 0) {
                    departmentList.clear();
                }
                if (methodList != null && methodList.size() > 0) {
                    methodList.clear();
                }
                // Level 1 shows only the department row, preselects the first department and
                // requests its plans; with no departments, depId keeps its earlier value.
                if (level == 1) {
                    ll_filter.setVisibility(View.GONE);
                    ll_three.setVisibility(View.GONE);
                    ll_department.setVisibility(View.VISIBLE);
                    if (departmentsBeans != null && departmentsBeans.size() > 0) {
                        tv_select_depart.setText(departmentsBeans.get(0).getName());
                        departmentList.addAll(departmentsBeans);
                        depId = departmentsBeans.get(0).getId();
                    }
                    getDepMethods();
                } else if (level == 2) {
                    ll_filter.setVisibility(View.VISIBLE);
                    ll_department.setVisibility(View.GONE);
                    ll_three.setVisibility(View.GONE);
                    if (methodsBeans != null && methodsBeans.size() > 0) {
                        tv_select_case.setText(methodsBeans.get(0).getName());
                        methodList.addAll(methodsBeans);
                        mid = methodsBeans.get(0).getId();
                    }
                    depId = userDepId;
                    getDepMethods();
                } else if (level == 3) {
                    ll_filter.setVisibility(View.GONE);
                    ll_department.setVisibility(View.GONE);
                    ll_three.setVisibility(View.VISIBLE);
                    if (methodsBeans != null && methodsBeans.size() > 0) {
                        tv_three_case.setText(methodsBeans.get(0).getName());
                        methodList.addAll(methodsBeans);
                        mid = methodsBeans.get(0).getId();
                        getDetails();
                    }
                    showNoData();
                }
            }
        } else if (o instanceof CapsResultDetailBean) {
            CapsResultDetailBean detailBean = (CapsResultDetailBean) o;
            // The header shows the plan name, then the creator with the department in full-width
            // parentheses, then start and end time joined by a dash.
            if (detailBean != null) {
                CapsResultDetailBean.MethodBean methodBean = detailBean.getMethod();
                List<CapsResultDetailBean.AssusersBean> assusersBean = detailBean.getAssusers();
                if (methodBean != null) {
                    tv_case.setText(methodBean.getName());
                    tv_creator.setText(methodBean.getCreator().getName() + "（" + methodBean.getDepartment().getName() + "）");
                    tv_time.setText(methodBean.getStartTime() + "-" + methodBean.getEndTime());
                }
                // showNoData runs again so the content view matches the current mid.
                showNoData();
                // The assessed list is cleared for every level but refilled only for levels 1 and
                // 2.
                if (assusersBeanList != null && assusersBeanList.size() > 0) {
                    assusersBeanList.clear();
                }
                // Levels 1 and 2 preselect the first assessed person: its id becomes assId, its
                // assessor becomes assessorId, and it is marked checked before the list is
                // refilled.
                if (level == 1 || level == 2) {
                    if (assusersBean != null && assusersBean.size() > 0) {
                        CapsResultDetailBean.AssusersBean bean = assusersBean.get(0);
                        assId = assusersBean.get(0).getId();
                        assessorId = assusersBean.get(0).getAssessor().getId();
                        bean.setCheck(true);
                        assusersBeanList.addAll(assusersBean);
                        if (level == 1) {
                            tv_sel_assessed.setText(bean.getAssessor().getName());
                        } else {
                            tv_assessed.setText(bean.getAssessor().getName());
                        }
                    } else {
                        // With nobody assessed, assId is emptied, which skips the score request
                        // below, and both charts go back to placeholders.
                        assId = "";
                        initRadarChart();
                        initLineChart();
                    }
                } else {
                    // Any level other than 1 or 2 keeps no list and only takes the first
                    // assessment id.
                    if (assusersBean != null && assusersBean.size() > 0) {
                        assId = assusersBean.get(0).getId();
                    } else {
                        assId = uid;//有可能找不到评估主数据，就是只查询我
                    }
                }
                // The score request runs only when assId is non-empty; for level 3 it falls back
                // to uid.
                if (!StringUtils.isEmpty(assId)) {
                    getcapScore();
                }
            }
        } else if (o instanceof CapsScoreBean) {
            CapsScoreBean scoreBean = (CapsScoreBean) o;
            if (scoreBean != null) {
                // Fit is used both as the progress value and as the percentage text; 75 gives 75%.
                progressBar.setProgress(scoreBean.getFit());
                tv_finish_progress.setText(scoreBean.getFit() + "%");
                List<CapsScoreBean.ExaminersBean> examinersBeans = scoreBean.getExaminers();
                if (examinersBeans != null && examinersBeans.size() > 0) {
                    // uid is the receiver of equals, so a null assessorId simply yields false
                    // here.
                    if(uid.equals(assessorId)||deputyPermission){
                        ll_evaluator.setVisibility(View.GONE);
                    }else{
                        ll_evaluator.setVisibility(View.VISIBLE);
                    }
                    // All five names are blanked first so that names from an earlier reply do not
                    // remain; examiners after the fifth are not shown.
                    tv_examiner_one.setText("");
                    tv_examiner_two.setText("");
                    tv_examiner_three.setText("");
                    tv_examiner_four.setText("");
                    tv_examiner_five.setText("");
                    for (int i = 0; i < examinersBeans.size(); i++) {
                        CapsScoreBean.ExaminersBean examinersBean = examinersBeans.get(i);
                        switch (i) {
                            case 0:
                                // A blank name leaves its slot empty.
                                if (!StringUtils.isEmpty(examinersBean.getUser().getName())) {
                                    tv_examiner_one.setText(examinersBean.getUser().getName());
                                }
                                break;
                            case 1:
                                if (!StringUtils.isEmpty(examinersBean.getUser().getName())) {
                                    tv_examiner_two.setText(examinersBean.getUser().getName());
                                }
                                break;
                            case 2:
                                if (!StringUtils.isEmpty(examinersBean.getUser().getName())) {
                                    tv_examiner_three.setText(examinersBean.getUser().getName());
                                }
                                break;
                            case 3:
                                if (!StringUtils.isEmpty(examinersBean.getUser().getName())) {
                                    tv_examiner_four.setText(examinersBean.getUser().getName());
                                }
                                break;
                            case 4:
                                if (!StringUtils.isEmpty(examinersBean.getUser().getName())) {
                                    tv_examiner_five.setText(examinersBean.getUser().getName());
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // Only the first examiner's capability scores feed the charts.
                    if (examinersBeans != null && examinersBeans.size() > 0) {
                        List<CapsScoreBean.ExaminersBean.CapScoresBean> capScoresBeans = examinersBeans.get(0).getCapScores();
                        if (capScoresBeans != null && capScoresBeans.size() > 0) {
                            // Non-empty scores redraw the radar; otherwise it goes back to the
                            // placeholder chart.
                            setData(capScoresBeans);
                            capsList = capScoresBeans;
                        } else {
                            initRadarChart();
                            chart.invalidate();
                        }
                        // capsBeansList is replaced even when the scores are null or empty, and
                        // that value then decides between updating and resetting the line chart.
                        capsBeansList = capScoresBeans;
                    }
                    if (capsBeansList != null && capsBeansList.size() > 0) {
                        updateLineChart(capsBeansList);
                    } else {
                        initLineChart();
                    }
                } else {
                    // With no examiners, the names, the stored list and both charts are reset.
                    tv_examiner_one.setText("");
                    tv_examiner_two.setText("");
                    tv_examiner_three.setText("");
                    tv_examiner_four.setText("");
                    tv_examiner_five.setText("");
                    capsBeansList = null;
                    initRadarChart();
                    chart.invalidate();
                    initLineChart();
                }
            }

        } else {
            // Unchecked cast; the only reply type left that the requests here produce is the
            // department plan list from getDepMethods.
            List<CapsDepMethodBean> depMethodBeans = (List<CapsDepMethodBean>) o;
            if (depMethodBeanList != null && depMethodBeanList.size() > 0) {
                depMethodBeanList.clear();
            }
            // The first plan is preselected and its details requested; an empty list clears mid,
            // so showNoData shows the empty view.
            if (depMethodBeans != null && depMethodBeans.size() > 0) {
                tv_sel_case.setText(depMethodBeans.get(0).getName());
                mid = depMethodBeans.get(0).getId();
                depMethodBeanList.addAll(depMethodBeans);
                getDetails();
            } else {
                mid = "";
            }
            showNoData();
        }


    }

    /**
     * Switches between the empty view and the content based on mid alone; the image and message
     * are set again on every call.
     */
    private void showNoData() {
        final ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        final TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_nlpg);
        textView.setText("暂无能力评估方案");
        if (StringUtils.isEmpty(mid)) {
            empty.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置雷达图数据
     */
    private void setData(final List<CapsScoreBean.ExaminersBean.CapScoresBean> capsBeans) {
        chart.clear();//改变数据先清空原来的集合

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setTextColor(getResources().getColor(R.color.black));
        YAxis yAxis = chart.getYAxis();
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(5f);
        yAxis.setDrawLabels(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        // Labels are replaced only when there is data; otherwise the formatter set earlier stays
        // in place.
        if (capsBeans != null && capsBeans.size() > 0) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    if (capsBeans != null && capsBeans.size() > 0) {
                        // One to three capabilities are padded to six spokes, so labels appear
                        // only on real spokes: one item labels spoke 0; two label spokes 0 and 3,
                        // where 3 % 2 = 1 picks the second name; three label spokes 0, 2 and 4
                        // with names 0, 1 and 2; four or more label spoke i with name i % size.
                        int index = (int) value % capsBeans.size();
                        if (capsBeans.size() == 1) {
                            return value == 0 ? capsBeans.get(index).getUsercap().getName() : "";
                        } else if (capsBeans.size() == 2) {
                            return value == 0 || value == 3 ? capsBeans.get(index).getUsercap().getName() : "";
                        } else if (capsBeans.size() == 3) {
                            return value == 0 ? capsBeans.get(0).getUsercap().getName() : value == 2 ? capsBeans.get(1).getUsercap().getName() :
                                    value == 4 ? capsBeans.get(2).getUsercap().getName() : "";
                        } else {
                            return capsBeans.get(index).getUsercap().getName();
                        }
                    }
                    return "";
                }
            });
        }

        // These local lists shadow the placeholder fields, so the lists of initRadarChart are left
        // as they are.
        ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
        ArrayList<RadarEntry> entries2 = new ArrayList<RadarEntry>();

        // The first set holds level values as given; the padding entries are zero, so the shape
        // stays at the centre on those spokes.
        if (capsBeans != null && capsBeans.size() > 0) {
            // With one capability, its level goes on spoke 0 followed by five zero spokes, six in
            // total.
            if (capsBeans.size() == 1) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(0).getUsercap();
                RadarEntry radarEntry = new RadarEntry((float) usercapBean.getLevel(), usercapBean.getName());
                radarEntry.setX(0f);
                entries1.add(radarEntry);
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
            } else if (capsBeans.size() == 2) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(0).getUsercap();
                RadarEntry radarEntry = new RadarEntry((float) usercapBean.getLevel(), usercapBean.getName());
                radarEntry.setX(0f);
                entries1.add(radarEntry);
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeanTwo = capsBeans.get(1).getUsercap();
                RadarEntry radarEntry1 = new RadarEntry((float) usercapBeanTwo.getLevel(), usercapBeanTwo.getName());
                radarEntry1.setX(3f);
                entries1.add(radarEntry1);
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
            } else if (capsBeans.size() == 3) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(0).getUsercap();
                RadarEntry radarEntry = new RadarEntry((float) usercapBean.getLevel(), usercapBean.getName());
                radarEntry.setX(0f);
                entries1.add(radarEntry);
                RadarEntry radarEntry3 = new RadarEntry(0f);
                radarEntry3.setX(1f);
                entries1.add(radarEntry3);
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeanTwo = capsBeans.get(1).getUsercap();
                RadarEntry radarEntryTwo = new RadarEntry((float) usercapBeanTwo.getLevel(), usercapBeanTwo.getName());
                radarEntryTwo.setX(2f);
                entries1.add(radarEntryTwo);
                RadarEntry radarEntry2 = new RadarEntry(0f);
                radarEntry2.setX(3f);
                entries1.add(radarEntry2);
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeanThree = capsBeans.get(2).getUsercap();
                RadarEntry radarEntryThree = new RadarEntry((float) usercapBeanThree.getLevel(), usercapBeanThree.getName());
                radarEntryThree.setX(4f);
                entries1.add(radarEntryThree);
                RadarEntry radarEntry4 = new RadarEntry(0f);
                radarEntry4.setX(5f);
                entries1.add(radarEntry4);
            } else {
                for (int i = 0; i < capsBeans.size(); i++) {
                    CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(i).getUsercap();
                    RadarEntry radarEntry = new RadarEntry((float) usercapBean.getLevel(), usercapBean.getName());
                    radarEntry.setX(i);
                    entries1.add(radarEntry);
                }
            }
        }
        // The second set uses others rounded by delNum to one decimal, with the same spoke layout
        // as the first, so both shapes line up.
        if (capsBeans != null && capsBeans.size() > 0) {
            if (capsBeans.size() == 1) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(0).getUsercap();
                RadarEntry radarEntry = new RadarEntry((float) delNum(usercapBean.getOthers()), usercapBean.getName());
                radarEntry.setX(0f);
                entries2.add(radarEntry);
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
            } else if (capsBeans.size() == 2) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(0).getUsercap();
                RadarEntry radarEntry = new RadarEntry((float) delNum(usercapBean.getOthers()), usercapBean.getName());
                radarEntry.setX(0f);
                entries2.add(radarEntry);
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeanTwo = capsBeans.get(1).getUsercap();
                RadarEntry radarEntryTwo = new RadarEntry((float) delNum(usercapBeanTwo.getOthers()), usercapBeanTwo.getName());
                radarEntryTwo.setX(3f);
                entries2.add(radarEntryTwo);
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
            } else if (capsBeans.size() == 3) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(0).getUsercap();
                RadarEntry radarEntry = new RadarEntry((float) delNum(usercapBean.getOthers()), usercapBean.getName());
                radarEntry.setX(0f);
                entries2.add(radarEntry);
                RadarEntry radarEntry1 = new RadarEntry(0f);
                radarEntry1.setX(1f);
                entries2.add(radarEntry1);
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeanTwo = capsBeans.get(1).getUsercap();
                RadarEntry radarEntryTwo = new RadarEntry((float) delNum(usercapBeanTwo.getOthers()), usercapBeanTwo.getName());
                radarEntryTwo.setX(2f);
                entries2.add(radarEntryTwo);
                RadarEntry radarEntry2 = new RadarEntry(0f);
                radarEntry2.setX(3f);
                entries2.add(radarEntry2);
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeanThree = capsBeans.get(2).getUsercap();
                RadarEntry radarEntryThree = new RadarEntry((float) delNum(usercapBeanThree.getOthers()), usercapBeanThree.getName());
                radarEntryThree.setX(4f);
                entries2.add(radarEntryThree);
                RadarEntry radarEntry3 = new RadarEntry(0f);
                radarEntry3.setX(5f);
                entries2.add(radarEntry3);
            } else {
                for (int i = 0; i < capsBeans.size(); i++) {
                    CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(i).getUsercap();
                    RadarEntry radarEntry = new RadarEntry((float) delNum(usercapBean.getOthers()), usercapBean.getName());
                    radarEntry.setX(i);
                    entries2.add(radarEntry);
                }
            }
        }

        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.parseColor("#84A0E1"));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        // Tapping draws a highlight circle in each set's own colour; value labels are off for both
        // sets.
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);
        set1.setHighlightCircleFillColor(Color.parseColor("#84A0E1"));
        set1.setDrawValues(false);

        RadarDataSet set2 = new RadarDataSet(entries2, "");
        set2.setColor(Color.parseColor("#FA9F69"));
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);
        set2.setHighlightCircleFillColor(Color.parseColor("#FA9F69"));
        set2.setDrawValues(false);

        // Formatter for set1 values; it only applies if value drawing is turned on.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });
        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);
        //点击事件说明
        MarkerView mv = new RadarMarkerView(this, R.layout.layout_radar_marker, chart);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        chart.highlightValue(0f, 0);

        chart.invalidate();
    }

    /**
     * Rounds to one decimal, half up, using a BigDecimal built from the exact binary value of the
     * double: 3.25 gives 3.3 and 1.04 gives 1.0.
     */
    private double delNum(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        value = bd.doubleValue();
        return value;
    }
}
