/*
 * Shows the result of a capability assessment: a radar chart and a line chart of per-ability
 * scores, the plan header, and up to five examiner names, all driven by a chain of network
 * requests. onCreate draws zero-filled placeholder charts and calls getMethods. Every response
 * lands in onNext, which dispatches on the response type and fires the next request, so the order
 * is methods list, department plans, plan details, then capability scores. Picks made in the
 * popups or the RecyclerView overwrite the shared id fields (depId, mid, assId, assessorId) and
 * re-enter that chain at the matching step. The logged-in user's id and department come from
 * stored login info and, together with the returned level, decide which filter bar is visible.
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
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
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
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.MyMakerView;
import com.hb.qjy.widget.RadarMarkerView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 能力评估结果界面
 */
public class CapabilityAssessResultActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    //能力评估数据
    private List<CapsScoreBean.ExaminersBean.CapScoresBean> capsList; 
    /**
     * Line chart with one point per ability, plotting how far level exceeds others;
     * setLineChartData rebuilds it.
     */
    @Bind(R.id.line_chart)
    LineChart lineChart;
    /**
     * Radar chart with two overlaid data sets, one spoke per ability; initRadarChart sets it up
     * and setData refills it.
     */
    @Bind(R.id.radar_chart)
    RadarChart chart;
    /**
     * Filter bar, shown only when the methods response reports level 2. It is also the drop-down
     * anchor for showAssuserPopWindow.
     */
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    /**
     * Examiner row; hidden when the assessor of the selected assessed user is the logged-in user.
     */
    @Bind(R.id.ll_evaluator)
    LinearLayout ll_evaluator;
    /**
     * Department bar, shown only for level 1. It is the drop-down anchor for every popup except
     * showAssuserPopWindow.
     */
    @Bind(R.id.ll_department)
    LinearLayout ll_department;
    //进度
    @Bind(R.id.progress)
    ProgressBar progressBar;
    //创建者
    @Bind(R.id.tv_creator)
    TextView tv_creator;
    //时间
    @Bind(R.id.tv_time)
    TextView tv_time;
    //案例（提升的能力）
    @Bind(R.id.tv_case)
    TextView tv_case;
    //被评估人
    @Bind(R.id.tv_assessed)
    TextView tv_assessed;
    //进度
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;
    //评估人1
    @Bind(R.id.tv_examiner_one)
    TextView tv_examiner_one;
    //评估人2
    @Bind(R.id.tv_examiner_two)
    TextView tv_examiner_two;
    //评估人3
    @Bind(R.id.tv_examiner_three)
    TextView tv_examiner_three;
    //评估人4
    @Bind(R.id.tv_examiner_four)
    TextView tv_examiner_four;
    //评估人5
    @Bind(R.id.tv_examiner_five)
    TextView tv_examiner_five;
    //选择部门
    @Bind(R.id.tv_select_depart)
    TextView tv_select_depart;
    //选择案例（提升的能力）
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    //选择被评估人
    @Bind(R.id.tv_sel_assessed)
    TextView tv_sel_assessed;
    //选择案例
    @Bind(R.id.tv_sel_case)
    TextView tv_sel_case;
    /**
     * List of assessed users; initView installs its item touch listener.
     */
    @Bind(R.id.rv)
    RecyclerView recyclerView;

    private CapsResultAssuserAdapter assuserAdapter;
    /**
     * mid is the plan id sent to getDetails, depId goes to getDepMethods, and assId goes to
     * getcapScore. uid and userDepId come from the login info. assessorId is compared with uid to
     * toggle the examiner row.
     */
    private String mid, depId, assId, uid, assessorId, userDepId;
    //部门列表
    private List<CapsMethodListBean.DepartmentsBean> departmentList = new ArrayList<>();
    /**
     * Replaced by each popup builder; the item listeners dismiss the window through this field, so
     * they close the popup that was opened last.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Filled only when the level is 2, and listed by showPopMethod.
     */
    private List<CapsMethodListBean.MethodsBean> methodList = new ArrayList<>();
    //部门下的方案
    private List<CapsDepMethodBean> depMethodBeanList = new ArrayList<>();
    /**
     * Assessed users of the current plan, shared by both grid popups and the RecyclerView
     * listener. Popup and list positions index into this list, which each details response clears
     * and refills in place.
     */
    private List<CapsResultDetailBean.AssusersBean> assusersBeanList = new ArrayList<>();
    private CapsAssuserAdapter capsAssuserAdapter;
    //当前登录用户身份级别
    private int level;
    /**
     * Placeholder entries for initRadarChart only; setData builds its own local lists with the
     * same names.
     */
    private ArrayList<RadarEntry> entries1, entries2;// 图列

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_cap_ass_result);
        ButterKnife.bind(this);
        // The placeholder entry lists must exist before initRadarChart fills them.
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();
        // Runs first because it loads uid and userDepId, which onNext reads later.
        initView();
        // Both charts get a placeholder shape before any data arrives.
        initRadarChart();
        initLineChart();
        // Starts the request chain; every later step is triggered from onNext.
        getMethods();
    }

    private void initView() {
        titleHeaderBar.setTitle(getResources().getString(R.string.workbench12));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The login info is read as JSON under userInfo in the loginInfo preferences. Gson returns
        // null for a null string, so a missing entry makes the getUser call below throw.
        SpUtils spUtils = new SpUtils("loginInfo");
        Gson gson = new Gson();
        String model = spUtils.getString("userInfo");
        LoginModifyBean userInfo = gson.fromJson(model, LoginModifyBean.class);
        uid = userInfo.getUser().getId();
        userDepId = userInfo.getDepartment().getId();
        capsAssuserAdapter = new CapsAssuserAdapter(this);
        capsAssuserAdapter.setList(assusersBeanList);

        // Tapping a row checks that assessed user and reloads its scores.
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                CapsResultDetailBean.AssusersBean assusersBean = assusersBeanList.get(position);
                // Only the bean whose id equals the tapped one is checked; all others are
                // unchecked. Scores are requested once per matching id, which is one request when
                // ids are unique.
                for (CapsResultDetailBean.AssusersBean assBean : assusersBeanList) {
                    if (assBean.getId().equals(assusersBean.getId())) {
                        assBean.setCheck(true);
                        assId = assBean.getId();
                        getcapScore();
                    } else {
                        assBean.setCheck(false);
                    }
                }
                assuserAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    //获取统计方案
    public void getMethods() {
        // The response comes back through onNext as a CapsMethodListBean.
        Flowable<CapsMethodListBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getMethods();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        // Every request here is added to flowableList, which is inherited from BaseActivity.
        flowableList.add(flowable);
    }

    @OnClick({R.id.ll_select_dep, R.id.ll_select_case, R.id.ll_select_assessed, R.id.ll_case, R.id.ll_assessed,R.id.iv_full_screen})
    void onUClick(View v) {
        // Each selector opens its own popup. The popups that pick a plan or an assessed user rerun
        // the later steps of the request chain.
        switch (v.getId()) {
            case R.id.ll_select_dep:
               showDepartmentPop();
                break;
            case R.id.ll_select_case:
                showPopDepMethod();
                break;
            case R.id.ll_select_assessed:
                showAssuserPop();
                break;
            case R.id.ll_case:
                showPopMethod();
                break;
            case R.id.ll_assessed:
                //被评估人
                showAssuserPopWindow();
                break;

            case  R.id.iv_full_screen:
                // Sends capsList, the score list last drawn in the charts, as a Serializable extra
                // with a fixed title and type "10". Before any score response, capsList is null.
                startActivity(new Intent(CapabilityAssessResultActivity.this, BarChartFullActivity.class)
                .putExtra("CapScoresBeanList", (Serializable) capsList)
                .putExtra("title","员工需提升能力排序")
                        .putExtra("type","10")
                );
                break;
        }
    }

    /**
     * Builds an eight-spoke placeholder radar with blank labels and two all-zero data sets on a
     * 0–5 scale. setData replaces it with real data.
     */
    private void initRadarChart() {
        // Clearing first keeps each set at exactly eight entries if this method runs again.
        if (entries1.size() > 0) {
            entries1.clear();
        }
        if (entries2.size() > 0) {
            entries2.clear();
        }
        chart.setRotationEnabled(false);//设置是否可以通过手势旋转
        MarkerView mv = new RadarMarkerView(this, R.layout.radar_markerview,chart);
        mv.setChartView(chart);
        chart.setMarker(mv);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(6f);
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setXOffset(10f);
        YAxis yAxis = chart.getYAxis();
        // Six forced labels over the 0..5 range put a ring at each whole step: 0, 1, 2, 3, 4, 5.
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(5);
        yAxis.setDrawLabels(false);// 设置是否隐藏刻度数字
        Legend l = chart.getLegend();
        l.setEnabled(false);
        Description description = chart.getDescription();
        description.setEnabled(false);
        // Labels are blank because the placeholder has no ability names yet.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                return "";
            }
        });
        // Eight zero entries per set give the radar eight spokes before real data arrives.
        entries1.add(new RadarEntry(0));
        entries1.add(new RadarEntry(0));
        entries1.add(new RadarEntry(0));
        entries1.add(new RadarEntry(0));
        entries1.add(new RadarEntry(0));
        entries1.add(new RadarEntry(0));
        entries1.add(new RadarEntry(0));
        entries1.add(new RadarEntry(0));

        entries2.add(new RadarEntry(0));
        entries2.add(new RadarEntry(0));
        entries2.add(new RadarEntry(0));
        entries2.add(new RadarEntry(0));
        entries2.add(new RadarEntry(0));
        entries2.add(new RadarEntry(0));
        entries2.add(new RadarEntry(0));
        entries2.add(new RadarEntry(0));
        // First placeholder set; set2 below differs only in colour.
        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.rgb(103, 110, 129));// 设置锯齿状网状点的颜色
        set1.setFillAlpha(180);// 设置填充颜色的透明度
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        RadarDataSet set2 = new RadarDataSet(entries2, "");
        set2.setColor(Color.rgb(121, 162, 175));
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);
        //添加图列信息
        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        sets.add(set2);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(4f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
    }

    /**
     * Placeholder line chart: both axes span 0..5, with six points placed below the visible range.
     */
    private void initLineChart() {
        lineChart.setScaleEnabled(false);// 设置为true，图表将可以无限放大缩小
        lineChart.setTouchEnabled(true);//设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);// 设置顶部最小值
        leftAxis.setAxisMaximum(5f);// 设置底部最大值
        // Six forced labels give the y values 0, 1, 2, 3, 4, 5 across the score range.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);// 是否隐藏字体
        leftAxis.setDrawAxisLine(false);//是否绘制轴线;
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        // The fixed x range 0..5 matches the six placeholder points; setLineChartData resets it.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(5f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6, false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        List<Entry> entries = new ArrayList<>();
        // Blank x labels, because no ability names exist yet.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        // A y of -1 lies below the axis minimum of 0, so the line sits outside the 0..5 plotting
        // range while the axes and grid still draw.
        entries.add(new Entry(0, -1));
        entries.add(new Entry(1, -1));
        entries.add(new Entry(2, -1));
        entries.add(new Entry(3, -1));
        entries.add(new Entry(4, -1));
        entries.add(new Entry(5, -1));
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(Color.parseColor("#43A6FE"));
        lineDataSet.setCircleRadius(getResources().getDimension(R.dimen.x1));
        lineDataSet.setCircleColor(Color.parseColor("#43A6FE"));
        lineDataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
        lineDataSet.setLineWidth(1f);
        // Highlighting is off for the placeholder; setLineChartData adds a highlight colour and a
        // marker instead.
        lineDataSet.setHighlightEnabled(false);
        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Redraws the line chart from one examiner's ability list. onNext only calls it with a
     * non-null, non-empty list.
     */
    private void setLineChartData(final List<CapsScoreBean.ExaminersBean.CapScoresBean> capsBeans) {
        // Clears the chart and resets the viewport matrix to identity, so the zoom applied below
        // starts from an unscaled chart. Without this, each reload would multiply the previous
        // zoom.
        lineChart.clear();
        lineChart.setScaleMinima(1, 1);
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        lineChart.setScaleEnabled(false);// 设置为true，图表将可以无限放大缩小
        lineChart.setTouchEnabled(true);//设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);// 设置顶部最小值
        leftAxis.setAxisMaximum(5f);// 设置底部最大值
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);// 是否隐藏字体
        leftAxis.setDrawAxisLine(false);//是否绘制轴线;
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Replaces the placeholder's fixed 0..5 range with a half-step margin on each side. For
        // example, 8 abilities give x from -0.5 to 7.5, with points at 0..7.
        xAxis.resetAxisMinimum();
        xAxis.resetAxisMaximum();
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(capsBeans.size() - 1 + 0.5f);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        List<Entry> entries = new ArrayList<>();
        // A marker is attached here and not in the placeholder, so tapping a point only shows
        // details once real data exists.
        MarkerView mv = new MyMakerView(this, R.layout.layout_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        // Each x value maps to an ability name by index, wrapped with modulo. With 4 abilities, x
        // 5 shows the name at index 1.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return capsBeans.get((int) value % capsBeans.size()).getUsercap().getName();
            }
        });
        // One entry per ability with a usercap. A null usercap skips that index, which leaves a
        // gap on the x axis.
        if (capsBeans != null && capsBeans.size() > 0) {
            for (int i = 0; i < capsBeans.size(); i++) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeans = capsBeans.get(i).getUsercap();
                if (usercapBeans != null) {
                    double level = usercapBeans.getLevel();
                    double others = usercapBeans.getOthers();
                    // The gap level minus others is clamped at zero. Level 4 and others 2.5 plot
                    // 1.5; level 3 and others 4.2 plot 0.
                    if (others > level) {
                        entries.add(new Entry(i, 0));
                    } else {
                        entries.add(new Entry(i, (float) (level - others)));
                    }
                }
            }
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(Color.parseColor("#43A6FE"));
        lineDataSet.setCircleRadius(getResources().getDimension(R.dimen.x1));
        lineDataSet.setCircleColor(Color.parseColor("#43A6FE"));
        lineDataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setHighLightColor(getResources().getColor(R.color.statusbar_bg));
        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);
        // More than six abilities zoom the x axis so about six fit the screen and the rest are
        // reached by dragging. For example, 12 abilities give a zoom of 2.
        if (capsBeans.size() > 6) {
            float xSeize = capsBeans.size() / 6f;
            lineChart.zoom(xSeize, 1f, 0, 0);
        }
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    //显示部门
    private void showDepartmentPop() {
        // Opens the department list, anchored under the department bar.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopDepartmentAdapter popDepartmentAdapter = new PopDepartmentAdapter(this);
        popDepartmentAdapter.setList(departmentList);
        listView.setAdapter(popDepartmentAdapter);
        // Half the screen height, while the other popups wrap their content.
        popWindowUtil.makePopupWindow(this, popView, FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1,
                R.color.white, true);
        popWindowUtil.showAsDropDown(ll_department, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a department restarts the chain at getDepMethods. Its response selects
                // the first plan and loads that plan's details.
                CapsMethodListBean.DepartmentsBean depsBean = departmentList.get(position);
                depId = depsBean.getId();
                tv_select_depart.setText(depsBean.getName());
                popWindowUtil.dissmiss();
                //获取选择部门下案例
                getDepMethods();
            }
        });
    }

    private void showPopDepMethod() {
        // Lists the plans of the current department from depMethodBeanList.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopDepMethodAdapter popDepMethodAdapter = new PopDepMethodAdapter(this);
        popDepMethodAdapter.setList(depMethodBeanList);
        listView.setAdapter(popDepMethodAdapter);
        popWindowUtil.makePopupWindow(this, popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, -1,
                R.color.white, true);
        popWindowUtil.showAsDropDown(ll_department, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a plan sets mid and reloads its details; the details response then
                // reselects the first assessed user.
                CapsDepMethodBean bean = depMethodBeanList.get(position);
                mid = bean.getId();
                getDetails();
                tv_sel_case.setText(bean.getName());
                popWindowUtil.dissmiss();
            }
        });
    }

    private void showPopMethod() {
        // Lists methodList, which is filled only when the level is 2.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
       PopMethodAdapter popMethodAdapter = new PopMethodAdapter(this);
        popMethodAdapter.setList(methodList);
        listView.setAdapter(popMethodAdapter);
        popWindowUtil.makePopupWindow(this, popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, -1,
                R.color.white, true);
        popWindowUtil.showAsDropDown(ll_department, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen method's id replaces mid and reloads its details, the same path as a
                // department plan.
                CapsMethodListBean.MethodsBean bean = methodList.get(position);
                tv_select_case.setText(bean.getName());
                mid = bean.getId();
                getDetails();
                popWindowUtil.dissmiss();
            }
        });
    }

    //选择被评估人
    private void showAssuserPop() {
        // Grid popup of assessed users, anchored under the department bar, that writes the choice
        // to tv_sel_assessed.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_grid_view, null);
        GridView gridView = (GridView) popView.findViewById(R.id.grid_view);
        // A fresh adapter over the shared assusersBeanList, so the checked flags set below also
        // show in this grid.
        CapsAssuserAdapter adapter = new CapsAssuserAdapter(this);
        adapter.setList(assusersBeanList);
        gridView.setAdapter(adapter);
        popWindowUtil.makePopupWindow(this, popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, -1,
                R.color.white, true);
        popWindowUtil.showAsDropDown(ll_department, 0, 0, 0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CapsResultDetailBean.AssusersBean assusersBean = assusersBeanList.get(position);
                tv_sel_assessed.setText(assusersBean.getAssessor().getName());
                assessorId = assusersBean.getAssessor().getId();
                // Checks only the bean whose id equals the tapped one and requests its scores.
                // assessorId is set first, because the score response compares it with uid.
                for (CapsResultDetailBean.AssusersBean ub : assusersBeanList) {
                    if (ub.getId().equals(assusersBean.getId())) {
                        ub.setCheck(true);
                        assId = ub.getId();
                        getcapScore();
                    } else {
                        ub.setCheck(false);
                    }
                }
               adapter.notifyDataSetChanged();
                popWindowUtil.dissmiss();
            }
        });
    }

    //被评估人
    private void showAssuserPopWindow() {
        // Same as showAssuserPop, except it anchors under the filter bar and writes the name to
        // tv_assessed.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_grid_view, null);
        GridView gridView = (GridView) popView.findViewById(R.id.grid_view);
        CapsAssuserAdapter adapter = new CapsAssuserAdapter(this);
        adapter.setList(assusersBeanList);
        gridView.setAdapter(adapter);
        popWindowUtil.makePopupWindow(this, popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, -1,
                R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CapsResultDetailBean.AssusersBean assusersBean = assusersBeanList.get(position);
                // assessorId must be updated before the score response arrives, since onNext
                // compares it with uid to toggle the examiner row.
                assessorId = assusersBean.getAssessor().getId();
                tv_assessed.setText(assusersBean.getAssessor().getName());
              // Checks only the matching bean and requests its scores. notifyDataSetChanged below
              // redraws the checked state in this grid.
              for (CapsResultDetailBean.AssusersBean ub : assusersBeanList) {
                       if (ub.getId().equals(assusersBean.getId())) {
                           ub.setCheck(true);
                           assId = ub.getId();
                           getcapScore();
                       } else {
                           ub.setCheck(false);
                       }
                    }
                adapter.notifyDataSetChanged();
                popWindowUtil.dissmiss();
            }
        });
    }

    //根据部门id获取评估方案
    private void getDepMethods() {
        // Sends depId. The response is a List<CapsDepMethodBean>, which the last else branch of
        // onNext handles.
        Flowable<List<CapsDepMethodBean>> flowables = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getDepMethods(depId);
        HttpUtil.toSubscribe(flowables, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowables);
    }

   //根据案例获取案例详情
    private void getDetails() {
        // Sends mid. The response is a CapsResultDetailBean.
        Flowable<CapsResultDetailBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getDetails(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    //根据被评估人获取能力得分
    private void getcapScore() {
        // Sends assId. Unlike the other requests, it passes true as the last ProgressSubscriber
        // argument.
        Flowable<CapsScoreBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getcapScore(assId);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof CapsMethodListBean) {
            CapsMethodListBean methodListBean = (CapsMethodListBean) o;
            if (methodListBean != null) {
                // The level decides the filter UI, and is kept in the field.
                level = methodListBean.getLevel();
                List<CapsMethodListBean.DepartmentsBean> departmentsBeans = methodListBean.getDepartments();
                List<CapsMethodListBean.MethodsBean> methodsBeans = methodListBean.getMethods();
                // Level 1 shows the department bar and selects the first department. Departments
                // accumulate with addAll; the list is not cleared first.
                if (level == 1) {
                    ll_filter.setVisibility(View.GONE);
                    ll_department.setVisibility(View.VISIBLE);
                    if (departmentsBeans != null && departmentsBeans.size() > 0) {
                        tv_select_depart.setText(departmentsBeans.get(0).getName());
                        departmentList.addAll(departmentsBeans);
                        depId = departmentsBeans.get(0).getId();
                    }
                } else if (level == 2) {
                    // Level 2 shows the filter bar and presets the first method. mid is later
                    // overwritten when the department plan list is non-empty.
                    ll_filter.setVisibility(View.VISIBLE);
                    ll_department.setVisibility(View.GONE);
                    if (methodsBeans != null && methodsBeans.size() > 0) {
                        tv_select_case.setText(methodsBeans.get(0).getName());
                        methodList.addAll(methodsBeans);
                        mid = methodsBeans.get(0).getId();
                    }
                    // Level 2 always queries the user's own department. For any other level, no
                    // bar is toggled and depId keeps its prior value.
                    depId = userDepId;
                }
                //根据部门id获取评估方案
                getDepMethods();
            }
        } else if (o instanceof CapsResultDetailBean) {
            CapsResultDetailBean detailBean = (CapsResultDetailBean) o;
            if (detailBean != null) {
                // When a method is present, the header shows the plan name, the creator with their
                // department in full-width brackets, the start-end range, and the progress as an
                // integer percent.
                CapsResultDetailBean.MethodBean methodBean = detailBean.getMethod();
                List<CapsResultDetailBean.AssusersBean> assusersBean = detailBean.getAssusers();
                if (methodBean != null) {
                    tv_case.setText(methodBean.getName());
                    tv_creator.setText(methodBean.getCreator().getName() + "（" + methodBean.getDepartment().getName() + "）");
                    tv_time.setText(methodBean.getStartTime() + "-" + methodBean.getEndTime());
                    progressBar.setProgress(methodBean.getProgress());
                    tv_finish_progress.setText(methodBean.getProgress() + "%");
                }
                // Users from the previous plan are removed before the refill. The list object
                // itself is kept, since the popups and the RecyclerView listener read it.
                if (assusersBeanList != null && assusersBeanList.size() > 0) {
                    assusersBeanList.clear();
                }
                //默认选中第一个被评估人
                if (assusersBean != null && assusersBean.size() > 0) {
                    // The first assessed user is checked by default and their scores requested,
                    // which keeps the chain going without any user input.
                    assusersBean.get(0).setCheck(true);
                    assusersBeanList.addAll(assusersBean);
                    assId = assusersBean.get(0).getId();
                    assessorId = assusersBean.get(0).getAssessor().getId();
                    getcapScore();
                }
            }
        } else if (o instanceof CapsScoreBean) {
            //评估人的被评估能力得分
            CapsScoreBean scoreBean = (CapsScoreBean) o;
            if (scoreBean != null) {
                List<CapsScoreBean.ExaminersBean> examinersBeans = scoreBean.getExaminers();
                if (examinersBeans != null && examinersBeans.size() > 0) {
                        // The examiner row is hidden when the logged-in user is the assessor of
                        // the selected assessed user.
                        if(uid.equals(assessorId)){
                            ll_evaluator.setVisibility(View.GONE);
                        }else {
                            ll_evaluator.setVisibility(View.VISIBLE);
                        }
                    // Only the first five examiners get a name field; any further ones are
                    // skipped.
                    for (int i = 0; i < examinersBeans.size(); i++) {
                            CapsScoreBean.ExaminersBean examinersBean = examinersBeans.get(i);
                            switch (i) {
                                case 0:
                                    // An empty name leaves the field's previous text in place, so
                                    // a name from an earlier selection can remain.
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
                    //雷达图和折线图数据
                    for (int i = 0; i < examinersBeans.size(); i++) {
                        // Every examiner with scores redraws both charts and overwrites capsList,
                        // so the last such examiner is the one left on screen.
                        List<CapsScoreBean.ExaminersBean.CapScoresBean> capScoresBeans=examinersBeans.get(i).getCapScores();
                        if(capScoresBeans!=null&&capScoresBeans.size()>0){
                            setData(capScoresBeans);
                            capsList=capScoresBeans;
                            setLineChartData(capScoresBeans);
                        }
                    }
                }
            }
        } else {
            // Plans of the chosen department. The list is cleared, refilled, and the first plan is
            // selected, and its details are requested only when the list is non-empty.
            List<CapsDepMethodBean> depMethodBeans = (List<CapsDepMethodBean>) o;
            if (depMethodBeanList != null && depMethodBeanList.size() > 0) {
                depMethodBeanList.clear();
            }
            if (depMethodBeans != null && depMethodBeans.size() > 0) {
                tv_sel_case.setText(depMethodBeans.get(0).getName());
                mid = depMethodBeans.get(0).getId();
                depMethodBeanList.addAll(depMethodBeans);
                getDetails();
            }
        }
    }
    //雷达数据
    private void setData(final List<CapsScoreBean.ExaminersBean.CapScoresBean> capsBeans) {
        // Replaces the placeholder radar with one spoke per ability: set1 plots level and set2
        // plots others rounded to one decimal.
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setAxisMaximum(1f);
        xAxis.setAxisMaximum(5f);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        YAxis yAxis = chart.getYAxis();
        // The scale is now 1..5 with five unforced labels, unlike the 0..5 scale of the
        // placeholder.
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(1);
        yAxis.setAxisMaximum(5);
        yAxis.setDrawLabels(false);// 设置是否隐藏刻度数字

        Legend l = chart.getLegend();
        l.setEnabled(false);
        if (capsBeans != null && capsBeans.size() > 0) {
            // Spoke labels are ability names by index, wrapped with modulo. With 3 abilities,
            // spoke 4 reads the name at index 1.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    return capsBeans.get((int) value % capsBeans.size()).getUsercap().getName();
                }
            });
        }
        // Local lists; the entries1 and entries2 fields keep the placeholder values.
        ArrayList<RadarEntry> entries1 = new ArrayList<>();
        ArrayList<RadarEntry> entries2 = new ArrayList<>();
        if (capsBeans != null && capsBeans.size() > 0) {
            for (int i = 0; i < capsBeans.size(); i++) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBean = capsBeans.get(i).getUsercap();
                entries1.add(new RadarEntry((float) usercapBean.getLevel()));
            }
        }
        if (capsBeans != null && capsBeans.size() > 0) {
            for (int i = 0; i < capsBeans.size(); i++) {
                CapsScoreBean.ExaminersBean.CapScoresBean capScoresBean = capsBeans.get(i);
                // others goes through delNum, so 2.46 plots as 2.5; level is plotted as is.
                entries2.add(new RadarEntry((float) delNum(capScoresBean.getUsercap().getOthers())));
            }
        }
        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.parseColor("#84A0E1"));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);
        set1.setHighlightCircleFillColor(Color.parseColor("#84A0E1"));
        RadarDataSet set2 = new RadarDataSet(entries2, "");
        set2.setColor(Color.parseColor("#FA9F69"));
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);
        set2.setHighlightCircleFillColor(Color.parseColor("#FA9F69"));
        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        sets.add(set2);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(5f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        chart.invalidate();
    }

    // 保留一位小数（四舍五入）
    private double delNum(double a) {
        // new BigDecimal(double) takes the exact binary value. So 3.25, which is exact in binary,
        // gives 3.3 and 3.24 gives 3.2, but a value stored just under a .x5 boundary rounds down.
        BigDecimal b = new BigDecimal(a);
        double m = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return m;
    }
    /**
     * List adapter for methodList rows in the method popup. inflater and mList come from
     * BaseListAdapter and are filled by setList.
     */
    class PopMethodAdapter extends BaseListAdapter<CapsMethodListBean.MethodsBean> {
        public PopMethodAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a new row is inflated and bound; a recycled row reuses the holder stored in its
            // tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CapsMethodListBean.MethodsBean bean = mList.get(position);
            holder.tv_name.setText(bean.getName());
            return convertView;
        }

        /**
         * Holds the name TextView of item_pop_staff, bound by ButterKnife.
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
     * Adapter for department plans, with the same recycled-holder pattern and row layout as
     * PopMethodAdapter.
     */
    class PopDepMethodAdapter extends BaseListAdapter<CapsDepMethodBean> {
        public PopDepMethodAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and bound; a recycled row takes its holder from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CapsDepMethodBean bean = mList.get(position);
            holder.tv_name.setText(bean.getName());
            return convertView;
        }

        /**
         * Holds the name TextView of item_pop_staff for plan rows.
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
     * Adapter for the department list in showDepartmentPop, showing each department's name.
     */
    class PopDepartmentAdapter extends BaseListAdapter<CapsMethodListBean.DepartmentsBean> {
        public PopDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and bound; a recycled row takes its holder from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CapsMethodListBean.DepartmentsBean departmentBean = mList.get(position);
            holder.tv_name.setText(departmentBean.getName());
            return convertView;
        }

        /**
         * Holds the name TextView of item_pop_staff for department rows.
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
