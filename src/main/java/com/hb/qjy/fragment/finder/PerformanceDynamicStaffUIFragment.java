/*
 * Shows one employee's dynamic performance assessment: a header for the current plan, a grid and
 * bar chart of each indicator's completion rate, and a bar chart of the last six scores. On
 * resume, while isUpdate is set, getPerformanceCase requests the employee's plans. Each response
 * comes back through onNext, which sorts it by type. The plan response then calls querySixDuration
 * and, when a plan id exists, querySelectCase; their responses fill sixDurationBeanList and
 * gridList and redraw the two charts. Picking a plan in the popup sets mid and calls
 * querySelectCase again. mid, uid, status, role and isCanEdit are shared by the response handlers
 * and the click handler that opens the process screen.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.ExecutePerformProcessActivity;
import com.hb.qjy.adapter.FinderMethodGridAdapter;
import com.hb.qjy.bean.FinderPersonalCaseBean;
import com.hb.qjy.bean.FinderSelectCaseBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceSixDurationBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.rxjavautil.Constant;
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
import com.hb.qjy.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人：我的绩效 的 动态考核
 */
    public class PerformanceDynamicStaffUIFragment extends LazyLoadBaseFragment {

    /**
     * Set in onAttach and used as the Context for adapters, Glide, progress dialogs, colour
     * lookups and Intents.
     */
    private Activity activity;
    /**
     * Head image of the plan's user, loaded from Constant.baseUrlImg plus the image name plus
     * "/userHead".
     */
    @Bind(R.id.iv_head)
    RoundedImageView imageView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.grid_view)
    GridView gridView;
    /**
     * Completion-rate chart with one bar per entry in gridList, drawn by initBarChartTwo.
     */
    @Bind(R.id.bar_chart_two)
    BarChart barChartTwo;
    /**
     * Chart of the last six scores from sixDurationBeanList, drawn by initBarChart.
     */
    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.tv_six_case_name)
    TextView tv_six_case_name;
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    /**
     * A new instance is made on every showCasePop call; the item click handler dismisses the
     * latest one.
     */
    private PopWindowUtil popWindowUtil;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.scroll)
    NestedScrollView nestedScrollView;
    @Bind(R.id.ll_grid)
    LinearLayout ll_grid;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.tv_look_process)
    TextView tv_look_process;

    /**
     * Refilled in place from each plan response; it backs the popup list, and the popup only opens
     * when this list is non-empty.
     */
    private List<FinderPersonalCaseBean.SelectMethodsBean> caseList = new ArrayList<>();//方案下拉列表
    /**
     * Holds only indicators whose weight is non-null. It is cleared and refilled in place, never
     * reassigned, after initView hands it to gridAdapter. The chart-two formatters and listener
     * read it at draw and tap time, and the click handler passes it to other activities.
     */
    private List<FinderSelectCaseBean.IndicatorsBean> gridList = new ArrayList<>();
    private FinderMethodGridAdapter gridAdapter;
    /**
     * Cleared and refilled from the indicators of each plan response.
     */
    private List<FinderPersonalCaseBean.IndicatorsBean> indicatorsBeanList = new ArrayList<>();//指标集合
    /**
     * Replaced by each six-month response and null until the first one arrives, so every reader
     * checks for null.
     */
    private List<PerformanceSixDurationBean> sixDurationBeanList;//最近六个月集合

    /**
     * Id of the plan shown. It is "" when the plan response has no plan, which hides the grid and
     * blocks opening the process screen.
     */
    private String mid;
    /**
     * Starts as the logged-in user's id. Each plan response that carries a user overwrites it
     * before querySixDuration runs.
     */
    private String uid;
    /**
     * The plan's numeric status as a decimal string, e.g. 4 becomes "4"; it is passed on to the
     * process screen.
     */
    private String status;//方案的状态
    private int role;//角色
    /**
     * True only when uid matches the id of the plan's user.
     */
    private boolean isCanEdit;//能否修改
    /**
     * Starts true so the first resume loads data. onFragmentPause clears it and any
     * visibility-hint change sets it again, so a pause and resume with no hint change does not
     * reload.
     */
    private boolean isUpdate=true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//可见状态变化后，下次恢复时重新加载数据
        super.setUserVisibleHint(isVisibleToUser);
        isUpdate=true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_performance_dynaminc_staff_ui;
    }

    @Override
    protected void initView(View rootView) {
        // Hands over to the no-argument initView, which uses the bound views.
        initView();
    }

    /**
     * OnResume之后执行这个方法
     */
        @Override
        public void onFragmentResume() {
            super.onFragmentResume();
            // Reloads only when the flag was set by construction or by a visibility-hint change
            // since the last pause.
            if (isUpdate){
                getPerformanceCase();
            }
        }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isUpdate=false;
    }

    private void initView(){
        SpUtils spUtils = new SpUtils("loginInfo");
        // Requires that the login user JSON was saved under "userInfo"; getUser() and getId() are
        // called on the result without null checks.
        LoginModifyBean loginModifyBean = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        uid = loginModifyBean.getUser().getId();
        gridAdapter = new FinderMethodGridAdapter(activity);
        // The grid adapter gets gridList once here; later changes reach it only through
        // notifyDataSetChanged.
        gridAdapter.setList(gridList);
        gridView.setAdapter(gridAdapter);
        gridView.setFocusable(false);
    }

    @OnClick({R.id.ll_select_case,R.id.iv_full,R.id.tv_look_process,R.id.iv_into})
    void onUClick(View v){
        switch (v.getId()){
            case R.id.iv_full:
                // Sends the current indicators, a title built from the plan name shown plus "达标率",
                // and a type extra. The cast works because gridList is an ArrayList, which is
                // Serializable.
                startActivity(new Intent(activity,BarChartFullActivity.class)
                        .putExtra("data", (Serializable) gridList)
                        .putExtra("title", tv_case.getText().toString()+"达标率")
                        .putExtra("type","12"));
                break;
            case R.id.iv_into:
                // Opens the detail screen with the same indicator list as the grid.
                startActivity(new Intent(activity,FinderGridTwoActivity.class).putExtra("list", (Serializable) gridList));
                break;
            case R.id.ll_select_case:
                showCasePop();
                break;
            case R.id.tv_look_process:
                // mid is "" when the last plan response had no plan, so the user gets a toast
                // instead of the process screen.
                if (!StringUtils.isEmpty(mid)){
                    startActivity(new Intent(activity,ExecutePerformProcessActivity.class)
                            .putExtra("caseId",mid)
                            .putExtra("isCanEdit",isCanEdit)
                            .putExtra("role",role)
                            .putExtra("uid",uid)
                            .putExtra("status",status));
                }else {
                    ToastUtil.showShortMessage(activity,"没有绩效过程");
                }
                break;
        }
    }

    private void showCasePop() {
        // Builds a fresh popup and list on every call; previous instances are not reused.
        popWindowUtil = new PopWindowUtil();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);

        ListView lv = (ListView) view.findViewById(R.id.lv);//找到布局文件夹中的listview
        PopCaseAdapter popAdapter = new PopCaseAdapter(activity);
        popAdapter.setList(caseList);
        lv.setAdapter(popAdapter);
        // With no plans the popup is not shown, but the item listener below is still set on the
        // list that is never displayed.
        if (caseList.size()>0){
            popWindowUtil.makePopupWindow(activity, view,
                    -1,
                    (int) (ScreenUtils.getScreenHeight() / 2),
                    -1,
                    R.color.white,
                    true);
            popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        }
        //设置listview点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes caseList directly, since the adapter was given that list.
                FinderPersonalCaseBean.SelectMethodsBean selectMethodsBean = caseList.get(position);
                // mid must be set before querySelectCase, which reads it to build the request.
                mid = selectMethodsBean.getId();
                // The request runs while the labels below are set straight away; its response then
                // sets the header fields and tv_select_case again from the server data.
                querySelectCase();
                tv_select_case.setText(selectMethodsBean.getName());
                tv_case.setText(selectMethodsBean.getName());
                popWindowUtil.dissmiss();
            }
        });
    }

    /*************************调用接口************************************************************/
    //获取个人绩效考核方案
    public void getPerformanceCase(){
        // Looks up the employee's plans by the current uid; the result reaches onNext as a
        // FinderPersonalCaseBean.
        Flowable<FinderPersonalCaseBean> examDetailFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findEmployeeMethods(uid);
        HttpUtil.toSubscribe(examDetailFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        // flowableList belongs to the base fragment; each request here is added to it.
        flowableList.add(examDetailFlowable);
    }

    private void querySelectCase(){//查询选中方案的数据
        // Fetches the plan with id mid and its indicators; the result reaches onNext as a
        // FinderSelectCaseBean.
        Flowable<FinderSelectCaseBean> examDetailFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findUserMethodByMid(mid);
        HttpUtil.toSubscribe(examDetailFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(examDetailFlowable);
    }

    private void querySixDuration(){
        // Called from the plan response after uid has been replaced by that response's user, so
        // the six-month data belongs to that user.
        Flowable<List<PerformanceSixDurationBean>> examDetailFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findBeforeSixDuration(uid);
        HttpUtil.toSubscribe(examDetailFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(examDetailFlowable);
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        // Dispatches by runtime type: plan list, selected plan, or else the six-month list. Null
        // results are ignored.
        if (t != null) {
            if (t instanceof FinderPersonalCaseBean) {
                FinderPersonalCaseBean finderPersonalCaseBean = (FinderPersonalCaseBean) t;
                if (finderPersonalCaseBean != null) {
                    FinderPersonalCaseBean.MethodBean methodBean = finderPersonalCaseBean.getMethod();//头部方案数据
                    List<FinderPersonalCaseBean.SelectMethodsBean> selectMethodsBeans = finderPersonalCaseBean.getSelectMethods();
                    List<FinderPersonalCaseBean.IndicatorsBean> indicatorsList = finderPersonalCaseBean.getIndicators();
                    FinderPersonalCaseBean.UserBeanX userBeanX = finderPersonalCaseBean.getUser();
                    FinderPersonalCaseBean.UserLeaderBean userLeaderBean = finderPersonalCaseBean.getUserLeader();
                    // A present plan fills the header and the ids used later; an absent one resets
                    // them so old values are not shown.
                    if (methodBean != null){
                        mid = methodBean.getId();
                        tv_case.setText(methodBean.getName());
                        // A blank image name is replaced by the literal text "empty" in the URL.
                        String imgName = StringUtils.isEmpty(methodBean.getUser().getImage()) ? "empty" : methodBean.getUser().getImage();
                        String imgUrl = Constant.baseUrlImg + imgName + "/userHead";
                        Glide.with(activity).load(imgUrl).into(imageView);
                        // Statuses 2 and 3 share the same label. Any value outside 0 to 5 leaves
                        // the previous status text in place.
                        switch (methodBean.getStatus()) {
                            case 0:
                                tv_status.setText("状态：编制中");
                                break;
                            case 1:
                                tv_status.setText("状态：审核中");
                                break;
                            case 2:
                            case 3:
                                tv_status.setText("状态：执行中");
                                break;
                            case 4:
                                tv_status.setText("状态：考评中");
                                break;
                            case 5:
                                tv_status.setText("状态：已结束");
                                break;
                        }
                        status = String.valueOf(methodBean.getStatus());
                        role = methodBean.getUserRole();

                        // Compared against uid before this response's user replaces uid further
                        // down.
                        if (uid.equals(methodBean.getUser().getId())){
                            isCanEdit = true;
                        }else {
                            isCanEdit = false;
                        }
                    }else {//一些数据要恢复成初始值
                        // Resets the header, mid and the indicator list so nothing from an earlier
                        // plan stays on screen.
                        String imgName = "empty";
                        String imgUrl = Constant.baseUrlImg + imgName + "/userHead";
                        Glide.with(activity).load(imgUrl).into(imageView);
                        mid = "";
                        tv_case.setText("暂无");
                        tv_status.setText("");
                        tv_select_case.setText("暂无方案");
                        tv_look_process.setVisibility(View.GONE);
                        // Clearing gridList before initBarChartTwo makes that chart draw its six
                        // empty placeholder bars.
                        if (gridList != null && gridList.size() > 0){
                            gridList.clear();
                        }
                        //用空数据重绘指标条形图
                        initBarChartTwo();
                    }
                    // Clear then add, so each list mirrors only the latest response; a null or
                    // empty response leaves it empty.
                    if (indicatorsBeanList != null && indicatorsBeanList.size() > 0){
                        indicatorsBeanList.clear();
                    }
                    if (indicatorsList != null && indicatorsList.size() > 0){
                        indicatorsBeanList.addAll(indicatorsList);
                    }
                    if (caseList != null && caseList.size() > 0){
                        caseList.clear();
                    }
                    if (selectMethodsBeans != null && selectMethodsBeans.size() > 0){
                        caseList.addAll(selectMethodsBeans);
                        // Shows the first plan's name; a later select-plan response may replace
                        // it.
                        tv_select_case.setText(caseList.get(0).getName());
                    }
                    if (userBeanX != null){
                        // Replaces uid before querySixDuration and before any later isCanEdit
                        // check in the select-plan branch.
                        uid = userBeanX.getId();
                        tv_name.setText(userBeanX.getName());
                        tv_position.setText(userBeanX.getPosition());
                        // getDepartment() is dereferenced without a null check.
                        tv_department.setText("部门："+userBeanX.getDepartment().getName());
                        //查询该员工的六个月
                        querySixDuration();
                    }
                    // Runs after mid is set above, so a plan response with a plan always triggers
                    // querySelectCase.
                    if (!StringUtils.isEmpty(mid)){
                        ll_grid.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.VISIBLE);
                        querySelectCase();
                    }else {
                        ll_grid.setVisibility(View.GONE);
                        view_line.setVisibility(View.GONE);
                    }
                    if (userLeaderBean != null){
                        // This label is overwritten with the examiner's name when the select-plan
                        // response has an examiner.
                        tv_examiner.setText("直接上级："+userLeaderBean.getName());
                    }
                }
            }else if (t instanceof  FinderSelectCaseBean){
                FinderSelectCaseBean finderSelectCaseBean = (FinderSelectCaseBean) t;
                // Updates the header from the plan that was queried, whether it came from the plan
                // response or from a popup choice.
                FinderSelectCaseBean.MethodBean methodBean = finderSelectCaseBean.getMethod();
                //刷新方案
                if (methodBean != null){
                    if (methodBean != null){
                        if (tv_look_process != null){
                            tv_look_process.setVisibility(View.VISIBLE);
                        }
                        if (methodBean.getExaminer() != null && tv_examiner != null){
                            tv_examiner.setText("考核人："+methodBean.getExaminer().getName());
                        }
                        if (tv_case != null){
                            tv_case.setText(methodBean.getName());
                        }
                        if (tv_status != null){
                            // Same status mapping as in the plan-response branch.
                            switch (methodBean.getStatus()) {
                                case 0:
                                    tv_status.setText("状态：编制中");
                                    break;
                                case 1:
                                    tv_status.setText("状态：审核中");
                                    break;
                                case 2:
                                case 3:
                                    tv_status.setText("状态：执行中");
                                    break;
                                case 4:
                                    tv_status.setText("状态：考评中");
                                    break;
                                case 5:
                                    tv_status.setText("状态：已结束");
                                    break;
                            }
                        }
                        status = String.valueOf(methodBean.getStatus());
                        role = methodBean.getUserRole();

                        // uid here may already be the user from the latest plan response.
                        if (uid.equals(methodBean.getUser().getId())){
                            isCanEdit = true;
                        }else {
                            isCanEdit = false;
                        }
                        if (imageView != null){
                            String imgName = StringUtils.isEmpty(methodBean.getUser().getImage()) ? "empty" : methodBean.getUser().getImage();
                            String imgUrl = Constant.baseUrlImg + imgName + "/userHead";
                            Glide.with(activity).load(imgUrl).into(imageView);
                        }
                        // Taking the id from the response keeps mid equal to the plan whose data
                        // is shown.
                        mid = methodBean.getId();
                        if (tv_select_case != null){
                            tv_select_case.setText(methodBean.getName());
                        }
                    }else {
                        mid = "";
                        if (tv_case != null){
                            tv_case.setText("暂无");
                        }
                        if (tv_select_case != null){
                            tv_select_case.setText("暂无方案");
                        }
                        if (tv_look_process != null){
                            tv_look_process.setVisibility(View.GONE);
                        }
                        if (tv_status != null){
                            tv_status.setText("");
                        }
                        if (gridList != null && gridList.size() > 0){
                            gridList.clear();
                        }
                        initBarChartTwo();
                    }

                }
                if (finderSelectCaseBean != null){
                    // The indicator list is rebuilt even when the response has no plan object.
                    List<FinderSelectCaseBean.IndicatorsBean> indicatorsBeans = finderSelectCaseBean.getIndicators();
                    if (gridList != null && gridList.size() > 0){
                        gridList.clear();
                    }
                    if (indicatorsBeans != null && indicatorsBeans.size() > 0){
                        for (FinderSelectCaseBean.IndicatorsBean indicatorsBean : indicatorsBeans){
                            // Indicators with a null weight are dropped, so they appear in neither
                            // the grid nor the chart.
                            if (indicatorsBean.getWeight() != null){
                                gridList.add(indicatorsBean);
                            }
                        }
                    }
                    // The adapter must be notified because gridList was changed in place.
                    gridAdapter.notifyDataSetChanged();
                    initBarChartTwo();
                }
            }else {
                // Unchecked cast: any response that is neither plan type is taken to be the
                // six-month list.
                sixDurationBeanList = (List<PerformanceSixDurationBean>) t;
                initBarChart();
            }
        }
    }

    /**
     * 6个月绩效
     */
    private void initBarChart(){
        // Skips drawing when the chart view is null. Formatters, listener and data are rebuilt on
        // every call, so each six-month response redraws everything.
        if (barChart != null){
            //显示柱状图上的数值,系统默认显示的时Y轴的数值
            barChart.setDrawValueAboveBar(true);
            //设置图表的描述信息,默认在右下角
            barChart.getDescription().setEnabled(false);
            //设置背景网格是否显示
            barChart.setDrawGridBackground(false);
            barChart.animateY(1500);
            //设置是否可以缩放
            barChart.setScaleEnabled(false);
            //设置图表可以触摸
            barChart.setTouchEnabled(true);
            //设置图标是否可以被拖动
            barChart.setDragEnabled(true);
            //不显示图例
            barChart.getLegend().setEnabled(false);
            // Maps an x index to a month name. Indices past the last real entry, such as the -1
            // placeholders, get a blank label.
            IAxisValueFormatter xAxisValueFormatter  = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String label = "";
                    if (sixDurationBeanList != null && sixDurationBeanList.size() > 0){
                        if ((sixDurationBeanList.size()-1) < value){
                            label = "";
                        }else {
                            // Indices above the last entry are already excluded, so for values
                            // from 0 up the modulo leaves the index unchanged.
                            label = sixDurationBeanList.get((int) value % sixDurationBeanList.size()).getName();
                            // Names of six or more characters keep their first six characters plus
                            // "...". A six-character name such as "ABCDEF" becomes "ABCDEF..."
                            // with nothing cut.
                            if (label.length() >= 6){
                                label = label.substring(0,6)+"...";
                            }
                        }
                    }else {
                        label = "";
                    }
                    return label;
                }
            };
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            // Asks for up to six labels without forcing the exact count.
            xAxis.setLabelCount(6,false);
            xAxis.setValueFormatter(xAxisValueFormatter);
            xAxis.setTextSize(9);
            xAxis.setTextColor(activity.getResources().getColor(R.color.black));
            //设置左Y轴的数据
            YAxis leftAxis = barChart.getAxisLeft();
            //设置网格线及其颜色
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftAxis.setGridLineWidth(1f);
            //是否绘制Y轴线
            leftAxis.setDrawAxisLine(false);
            leftAxis.setEnabled(true);
            leftAxis.setTextSize(12f);
            leftAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            //设置Y轴坐标最小值
            leftAxis.setAxisMinimum(0f);
            // The axis top is the highest leader score if it is above 100, otherwise 100. Scores
            // 80 and 120 give 120; scores 80 and 95 give 100.
            double maxProgress = 0f;
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0){
                maxProgress = sixDurationBeanList.get(0).getLeaderScore();
                for (int i=1;i<sixDurationBeanList.size();i++){
                    if (maxProgress < sixDurationBeanList.get(i).getLeaderScore()){
                        maxProgress = sixDurationBeanList.get(i).getLeaderScore();
                    }
                }
                if (maxProgress > 100){
                    leftAxis.setAxisMaximum((float) maxProgress);
                }else {
                    leftAxis.setAxisMaximum(100f);
                }
            }else {
                leftAxis.setAxisMaximum(100f);
            }
            // Forced to exactly six labels evenly spaced from 0 to the top; with a top of 100
            // these are 0, 20, 40, 60, 80 and 100.
            leftAxis.setLabelCount(6,true);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Labels drop the fraction and append "分", so 33.3 shows as "33分".
                    return (int)value+"分";
                }
            });
            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Adding 0.25 before truncating turns an integer x back into its index; x =
                    // 3.0 gives 3.
                    int position = (int)(e.getX() + 0.25);
                    // Ignores taps on placeholder bars. With four months, the bars at 4 and 5 are
                    // past size-1 and return early.
                    if (sixDurationBeanList == null ||sixDurationBeanList.size() <= 0 || position > (sixDurationBeanList.size()-1))
                        return;
                    tv_six_case_name.setText(sixDurationBeanList.get(position).getName());
                }

                @Override
                public void onNothingSelected() {

                }
            });
            //右侧Y轴是否有文字显示
            barChart.getAxisRight().setEnabled(false);
            // One entry per month at x = i with the leader score as height. Four months give real
            // bars at 0 to 3 and -1 entries at 4 and 5, so the axis always has six slots.
            List<BarEntry> yVals1 = new ArrayList<>();
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0){
                for (int i =0;i<sixDurationBeanList.size();i++){
                    yVals1.add(new BarEntry(i, (float) sixDurationBeanList.get(i).getLeaderScore()));
                }
                //不足六个月时用-1占位
                if (sixDurationBeanList.size() < 6){
                    for (int j=sixDurationBeanList.size();j<6;j++){
                        yVals1.add(new BarEntry(j,-1f));
                    }
                }
            }
            BarDataSet barDataSet1 = new BarDataSet(yVals1,"");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow),activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(11f);
            //设置柱状图上面显示的值
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Placeholder bars print no value; every other value is formatted by
                    // DecimalUtil.getDoubleString.
                    return value == -1f ? "" : DecimalUtil.getDoubleString(value);
                }
            });
            List<IBarDataSet> dataList = new ArrayList<>();
            //板块一
            dataList.add(barDataSet1);
            //通过BarData显示
            BarData bardata = new BarData(dataList);
            // Each bar takes half of one x unit.
            bardata.setBarWidth(0.5f);
            barChart.setData(bardata);
            //刷新
            barChart.invalidate();
        }
    }

    /**
     * 方案指标达标率
     */
    private void initBarChartTwo(){
        // Skips drawing when the chart view is null. It is called on every select-plan response
        // and on resets, and reads gridList as it is at that moment.
        if (barChartTwo != null){
            //显示柱状图上的数值,系统默认显示的时Y轴的数值
            barChartTwo.setDrawValueAboveBar(true);
            //设置图表的描述信息,默认在右下角
            barChartTwo.getDescription().setEnabled(false);
            //设置背景网格是否显示
            barChartTwo.setDrawGridBackground(false);
            barChartTwo.animateY(1500);
            //设置是否可以缩放
            barChartTwo.setScaleEnabled(false);
            //设置图表可以触摸
            barChartTwo.setTouchEnabled(true);
            //设置图标是否可以被拖动
            barChartTwo.setDragEnabled(false);

            Legend legend = barChartTwo.getLegend();
            legend.setEnabled(false);
            // Maps an x index to an indicator name, or a blank label when gridList is empty.
            IAxisValueFormatter xAxisValueFormatter  = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String name = "";
                    if (gridList != null && gridList.size() > 0){
                        // The modulo wraps indices beyond the list; with three indicators, 4 maps
                        // to index 1.
                        name = gridList.get((int) value % gridList.size()).getName();
                        // Names of four or more characters keep the first three plus "...": "ABCD"
                        // becomes "ABC...".
                        if (name.length() >= 4){
                            name = name.substring(0,3)+"...";
                        }
                    }else {
                        name = "";
                    }
                    return name;
                }
            };
            XAxis xAxis = barChartTwo.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(6,false);
            xAxis.setValueFormatter(xAxisValueFormatter);
            xAxis.setTextSize(11);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));

            barChartTwo.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // The same 0.25 rounding as the six-month chart turns x back into an index
                    // into gridList.
                    int position = (int)(e.getX() + 0.25);
                    // With an empty list only the placeholder bars exist, so taps leave the
                    // caption unchanged.
                    if (gridList != null && gridList.size() > 0){
                        tv_case_name.setText(gridList.get(position).getName()+"达标率");
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
            //设置左Y轴的数据
            YAxis leftAxis = barChartTwo.getAxisLeft();
            //设置网格线及其颜色
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftAxis.setGridLineWidth(1f);
            //是否绘制Y轴线
            leftAxis.setDrawAxisLine(false);
            leftAxis.setEnabled(true);
            leftAxis.setTextSize(12f);
            leftAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            //设置Y轴坐标最小值
            leftAxis.setAxisMinimum(0f);
            // Rate is progress/goal*100 for normal indicators and (goal-progress)/goal*100 for
            // inverse ones, and 0 when the goal is 0. Goal 50 with progress 100 gives 200, so the
            // axis top becomes 200. An inverse indicator with goal 50 and progress 0 gives 100.
            double maxProgress = 0f;
            if (gridList != null && gridList.size() > 0){
                FinderSelectCaseBean.IndicatorsBean indicatorsBean = gridList.get(0);
                if (indicatorsBean.isInverse()){//逆向
                    if (indicatorsBean.getGoal() != 0){
                        maxProgress = (double) ((indicatorsBean.getGoal() - indicatorsBean.getProgress())/ indicatorsBean.getGoal()*100);
                    }
                }else {
                    if (indicatorsBean.getGoal() != 0){
                        maxProgress = (double) ((indicatorsBean.getProgress()/ indicatorsBean.getGoal())*100);
                    }
                }
                // Scans the remaining indicators with the same formula and keeps the largest rate.
                for (int i=1;i<gridList.size();i++){
                    FinderSelectCaseBean.IndicatorsBean ib = gridList.get(i);
                    double gl = 0.0;
                    if (ib.isInverse()){
                        if (ib.getGoal() != 0){
                            gl = (double) ((ib.getGoal() - ib.getProgress())/ ib.getGoal()*100);
                        }
                    }else {
                        if (ib.getGoal() != 0){
                            gl = (double) ((ib.getProgress()/ ib.getGoal())*100);
                        }
                    }
                    if (maxProgress < gl){
                        maxProgress = gl;
                    }
                }
                // Rates up to 100 keep the axis at 100; a larger rate raises the top to match it.
                if (maxProgress > 100){
                    leftAxis.setAxisMaximum((float) maxProgress);
                }else {
                    leftAxis.setAxisMaximum(100f);
                }
            }else {
                leftAxis.setAxisMaximum(100f);
            }

            // Unlike the six-month chart, the six labels are not forced, so the library may choose
            // fewer or rounder steps.
            leftAxis.setLabelCount(6);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Labels drop the fraction and append "%".
                    return (int)value+"%";
                }
            });
            //右侧Y轴是否有文字显示
            YAxis rightAxis = barChartTwo.getAxisRight();
            rightAxis.setEnabled(false);

            // One bar per indicator, using the same rate formula as the axis scan. With no
            // indicators, six zero bars are added, and the value formatter below blanks their
            // labels because gridList is empty.
            List<BarEntry> yVals1 = new ArrayList<>();
            if (gridList != null && gridList.size() > 0){
                for (int i =0;i<gridList.size();i++){
                    FinderSelectCaseBean.IndicatorsBean indicatorsBean = gridList.get(i);
                    double gl = 0;
                    if (indicatorsBean.isInverse()){//逆向
                        if (indicatorsBean.getGoal() != 0){
                            gl = (double) ((indicatorsBean.getGoal() - indicatorsBean.getProgress())/ indicatorsBean.getGoal()*100);
                        }
                    }else {
                        if (indicatorsBean.getGoal() != 0){
                            gl = (double) ((indicatorsBean.getProgress()/ indicatorsBean.getGoal())*100);
                        }
                    }
                    yVals1.add(new BarEntry(i, (float) gl));
                }
            }else {
                for (int j=0;j<6;j++){
                    yVals1.add(new BarEntry(j, (float) 0));
                }
            }
            BarDataSet barDataSet1 = new BarDataSet(yVals1,"");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow),activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(10f);
            //设置柱状图上面显示的值
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return (gridList != null && gridList.size() > 0) ? DecimalUtil.getDoubleString(value) : "";
                }
            });

            List<IBarDataSet> dataList = new ArrayList<>();
            //板块一
            dataList.add(barDataSet1);
            //通过BarData显示
            BarData bardata = new BarData(dataList);
            //不超过六个指标时按数量缩小柱宽
            if (gridList != null && gridList.size() > 0 && gridList.size()<=6) {
                // Width is 0.4 times count/6: three indicators give 0.2 and six give 0.4. With
                // more than six, or with the empty placeholders, the library default width stays.
                float f = gridList.size()/6f;
                float a = 0.4f*f;
                bardata.setBarWidth(a);
            }
            // Setting data and then calling invalidate is what redraws the chart with the new
            // entries.
            barChartTwo.setData(bardata);
            //刷新
            barChartTwo.invalidate();
        }
    }

    /**
     * 方案的适配器
     */
    class PopCaseAdapter extends BaseListAdapter<FinderPersonalCaseBean.SelectMethodsBean> {

        public PopCaseAdapter(Activity activity) {
            super(activity);
        }

        /**
         * Reuses a recycled row through the ViewHolder stored in its tag and inflates a new one
         * only when none is given. It shows the name of entry i from mList, which setList filled
         * with caseList.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderPersonalCaseBean.SelectMethodsBean selectMethodsBean = mList.get(i);
            holder.tv_name.setText(selectMethodsBean.getName());
            return convertView;
        }

        /**
         * Binds the row's name view once per inflated row, so recycled rows skip the lookup.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
