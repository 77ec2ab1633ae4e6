/*
 * Builds one employee's performance view: a filter bar for department, staff member and scheme,
 * the scheme's details, a grid and bar chart of indicator attainment, and a bar chart of leader
 * scores over past periods. Every request reply lands in onNext, which chains the next request:
 * staff and departments, then the first department's staff, then the first member's schemes, then
 * that scheme's indicators and the member's six-period history. The shared fields depid, uid and
 * mid carry each choice forward, and the popups overwrite them to restart the chain from the
 * picked step. Both the staff list and the history arrive as plain lists, so flag decides which
 * one a list reply is.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.FinderPersonalCaseBean;
import com.hb.qjy.bean.FinderSelectCaseBean;
import com.hb.qjy.bean.FinderStaffUserBean;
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 员工绩效
 */

public class StaffPerformanceFragment extends LazyLoadBaseFragment {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    /**
     * Grid of the selected scheme's indicators, backed by gridList through gridAdapter.
     */
    @Bind(R.id.grid_view)
    GridView gridView;
    /**
     * Leader scores per past period, drawn by initData from sixDurationBeanList.
     */
    @Bind(R.id.bar_chart)
    BarChart barChart;
    /**
     * Attainment percentage per indicator, drawn by initBarChartTwo from gridList.
     */
    @Bind(R.id.bar_chart_two)
    BarChart barChartTwo;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.tv_select_staff)
    TextView tv_select_staff;
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    @Bind(R.id.tv_look_process)
    TextView tv_look_process;
    @Bind(R.id.tv_select_department)
    TextView tv_select_department;
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.tv_six_case_name)
    TextView tv_six_case_name;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.ll_grid)
    LinearLayout ll_grid;
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;

    /**
     * Backs PopStaffAdapter while flag is 1; the staff/department reply clears it before anything
     * else is loaded.
     */
    private List<FinderStaffUserBean.UsersBean> userList = new ArrayList<>();
    /**
     * Schemes the selected member has joined, refilled from each FinderPersonalCaseBean reply;
     * showCasePop opens nothing while it is empty.
     */
    private List<FinderPersonalCaseBean.SelectMethodsBean> caseList = new ArrayList<>();
    /**
     * Departments from the staff/department reply; the first one is selected automatically and the
     * list feeds the department popup.
     */
    private List<FinderStaffUserBean.DepartmentsBean> departmentList = new ArrayList<>();
    /**
     * mid is the current scheme id (empty means no scheme), uid the selected staff member, depid
     * the department used by the staff queries, userId the logged-in user from stored login info,
     * and status the scheme status as text for the process screen.
     */
    private String mid, uid, depid, userId, status;
    private Activity activity;
    private PopWindowUtil popWindowUtil;
    private FinderMethodGridAdapter gridAdapter;
    /**
     * Indicators of the selected scheme that carry a non-null weight; shared by the grid adapter,
     * the second chart, its axis formatter and the full-screen and grid screens.
     */
    private List<FinderSelectCaseBean.IndicatorsBean> gridList = new ArrayList<>();
    /**
     * Past-period results of the selected member, drawn by initData; the x-axis formatter and
     * selection listener read it when they are called, not when they are created.
     */
    private List<PerformanceSixDurationBean> sixDurationBeanList = new ArrayList<>();
    /**
     * Indicators from the member's scheme reply; kept in sync with each reply but not read by the
     * charts.
     */
    private List<FinderPersonalCaseBean.IndicatorsBean> indicatorsBeanList = new ArrayList<>();
    /**
     * Staff of the selected department; backs PopStaffTwoAdapter and decides, with departmentList,
     * whether the empty view is shown.
     */
    private List<DepAllUserBean> staffList = new ArrayList<>();
    /**
     * flag is 1 until the department staff list has been handled and 2 afterwards; onNext reads a
     * list reply as staff while it is 1 and as six-period history while it is 2. role is the user
     * role of the current scheme, passed to the process screen.
     */
    private int flag = 1, role;
    /**
     * True only when the logged-in user's id equals the id of the current scheme's user.
     */
    private boolean isCanEdit;
    @Bind(R.id.iv_head)
    RoundedImageView imageView;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Department whose check mark is currently on, so the next pick can turn it off.
     */
    private FinderStaffUserBean.DepartmentsBean currentItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the context for requests, popups, adapters, image loading and resources; the
        // cast assumes the host is an Activity.
        this.activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_finder_staff_performance;
    }

    @Override
    protected void initView(View rootView) {
        initView();
    }

    /**
     * Set by every visibility-hint change and cleared on pause, so a resume reloads only if the
     * hint changed since the last pause; it starts true, so the first resume loads.
     */
    public boolean isUpdate = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUpdate = true;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // A reload restarts the chain from scratch: flag back to 1 so the next list reply is read
        // as staff, and an empty depid for the staff/department query.
        if (isUpdate) {
            flag = 1;
            depid="";
            getUser();//这是网络请求
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Without a new visibility hint, the next resume keeps the data already shown.
        isUpdate = false;
    }

    private void initView() {
        // Reads the logged-in user saved under "userInfo"; userId is compared later with each
        // scheme's user to set isCanEdit, so this must run before any scheme reply.
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        gridAdapter = new FinderMethodGridAdapter(activity);
        gridAdapter.setList(gridList);
        gridView.setAdapter(gridAdapter);

    }

    /**
     * Starts the load chain; the FinderStaffUserBean reply is handled in onNext. Unlike the later
     * queries, this subscriber gets true as its last argument.
     */
    private void getUser() {
        Flowable<FinderStaffUserBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .queryStaffUsers("false", depid);
        // The flowable is also added to flowableList, inherited from the base fragment, as every
        // request here does.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    /**
     * Rebuilds the history chart from sixDurationBeanList; it is called from onNext after each
     * history reply and does nothing before the view is bound.
     */
    private void initData() {
        if (barChart != null) {

            // 数值显示在柱子上方
            barChart.setDrawValueAboveBar(true);
            // 描述文本  可选
            barChart.getDescription().setEnabled(false);
            // 绘制表格背景  可选
            barChart.setDrawGridBackground(false);
            //Y轴方向动画
            barChart.animateY(1500);
            //禁用缩放
            barChart.setScaleEnabled(false);
            //启用触摸手势
            barChart.setTouchEnabled(true);
            //启用和禁用拖动
            barChart.setDragEnabled(false);
            // Shown by the chart while it has no data.
            barChart.setNoDataText("loading...");
            Legend legend = barChart.getLegend();
            //是否启用图列（true：下面属性才有意义）
            legend.setEnabled(false);
            //设置x轴的格式
            String[] years = {"2016年绩效考核", "2017年绩效考核", "2018年绩效考核", "2019年绩效考核", "2020年绩效考核", "2021年绩效考核"};
            // Turns an x index into the period name: indexes past the last period, such as the
            // padding bars, get an empty label, and a name of seven or more characters is cut to
            // its first six plus "...", so a nine-character name shows six characters and the
            // dots.
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String s;
                    if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                        // With 4 periods, x values 4 and 5 are padding and get "".
                        if (sixDurationBeanList.size() - 1 < value) {
                            s = "";
                        } else {
                            s = sixDurationBeanList.get((int) value % sixDurationBeanList.size()).getName();
                            if (s.length() >= 7) {
                                s = s.substring(0, 6) + "...";
                            }
                        }

                    } else {
                        s = "";
                    }
                    return s;
                }
            };

            //获取x轴
            XAxis xAxis = barChart.getXAxis();
            //设置x轴的位置
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //是否绘制 X轴线
            xAxis.setDrawAxisLine(true);
            //是否绘制网格线
            xAxis.setDrawGridLines(false);
            //设置间隔
            xAxis.setGranularity(1f);
            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Bar x values are whole indexes; adding 0.25 before truncating keeps a value
                    // stored just under a whole number on that index. Tapping a padding bar leaves
                    // the name label unchanged because of the size check.
                    int index = (int) (e.getX() + 0.25);
                    if (sixDurationBeanList != null && sixDurationBeanList.size() > 0 && index <= sixDurationBeanList.size() - 1) {
                        tv_six_case_name.setText(sixDurationBeanList.get(index).getName());
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
            // Six labels match the six slots the data is padded to.
            xAxis.setLabelCount(6);
            xAxis.setValueFormatter(xValueFormatter);
            xAxis.setTextSize(8f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));

            //获取左边Y轴的
            YAxis leftYAxis = barChart.getAxisLeft();
            //是否绘制Y轴上的格网线
            leftYAxis.setDrawGridLines(true);
            //设置Y轴上格网线的颜色
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            //设置Y轴上格网线的宽度
            leftYAxis.setGridLineWidth(1f);
            //是否绘制Y轴线
            leftYAxis.setDrawAxisLine(false);
            //启用左侧Y轴
            leftYAxis.setEnabled(true);
            //设置Y轴上Lab的文字大小，颜色
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
            //Y轴最小值为0
            leftYAxis.setAxisMinimum(0);
            // Finds the highest leader score; the axis top is that value when it exceeds 100 and
            // 100 otherwise, so scores 80 and 120 give 120 while 80 and 95 give 100.
            double max =0;
            if(sixDurationBeanList!=null && sixDurationBeanList.size()>0){
                max = sixDurationBeanList.get(0).getLeaderScore();
                for (int i = 1; i < sixDurationBeanList.size(); i++) {
                    if (max < sixDurationBeanList.get(i).getLeaderScore()) {
                        max = sixDurationBeanList.get(i).getLeaderScore();
                    }
                }
            }

            if (max > 100) {
                leftYAxis.setAxisMaximum((float) max);
            } else {
                leftYAxis.setAxisMaximum(100);
            }
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return ((int) value) + "分";
                }
            });


            //右侧不显示y轴
            YAxis rightYAxis = barChart.getAxisRight();
            //只启用左边Y轴显示的线，右边不启用
            rightYAxis.setEnabled(false);


            //柱状图的数据
            List<BarEntry> yVals1 = new ArrayList<BarEntry>();

            // One bar per period at x 0, 1, 2 and so on; with no history the data set stays empty.
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                for (int i = 0; i < sixDurationBeanList.size(); i++) {
                    PerformanceSixDurationBean item = sixDurationBeanList.get(i);
                    yVals1.add(new BarEntry(i, (float) item.getLeaderScore()));
                }
                // Pads up to six slots with -1 bars, so 4 periods add bars at x 4 and 5; more than
                // six periods add nothing.
                for (int i = sixDurationBeanList.size(); i < 6; i++) {
                    yVals1.add(new BarEntry(i, (float) -1));
                }
            }
            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_yellow), getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(11f);
            // Blanks the label of the -1 padding bars and formats real scores through DecimalUtil.
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value == -1 ? "" : DecimalUtil.getDoubleString(value);
                }
            });

            //用来装柱状图(一个柱状的时候只需要一个就行，两个柱状图可以多放几个，加入下面一个对象)
            List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(barDataSet1);
            BarData bardata = new BarData(dataSets);

            // Narrows bars for fewer periods: width is 0.4 times size over 6, so 3 periods give
            // 0.2 and 6 give 0.4; with none or more than six the library default width stays.
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0 && sixDurationBeanList.size() <= 6) {
                float width = sixDurationBeanList.size() / 6f;
                //设置x轴某条数据的的宽度
                bardata.setBarWidth(0.4f * width);
            }
            barChart.setData(bardata);
            //显示图表的数据
            barChart.invalidate();
        }
    }


    /**
     * Routes the filter bar, the process link and the two indicator buttons.
     */
    @OnClick({R.id.ll_select_staff, R.id.ll_select_case, R.id.ll_select_dep, R.id.tv_look_process,R.id.iv_into,R.id.iv_full})
    void onUClick(View v) {
        switch (v.getId()) {
            // Opens the full-screen chart with the current indicators, a title made of the scheme
            // name plus the attainment-rate suffix, and type "12".
            case R.id.iv_full:
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("data",(Serializable)gridList).putExtra(
                        "title",tv_case.getText().toString() + "达标率").putExtra("type","12"));
                break;
            case R.id.iv_into:
                startActivity(new Intent(activity, FinderGridTwoActivity.class).putExtra("list", (Serializable) gridList));
                break;
            case R.id.ll_select_staff://查询人员
                showStaffPop();
                break;
            case R.id.ll_select_case://查询方案
                showCasePop();
                break;
            case R.id.ll_select_dep://查询部门
                showDepartmentPop();
                break;
            case R.id.tv_look_process://查看过程
                // The process screen needs a scheme; mid is empty when the member has none.
                if (!StringUtils.isEmpty(mid)) {
                    startActivity(new Intent(activity, ExecutePerformProcessActivity.class).putExtra("caseId", mid).putExtra(
                            "isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", uid).putExtra("status", status));
                } else {
                    ToastUtil.showShortMessage(activity, "没有绩效过程");
                }

                break;
        }
    }


    /**
     * 显示查找人员的pop
     */
    private void showStaffPop() {
        // Shows the staff popup under the filter bar; picking a member loads their schemes through
        // queryCase.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        // Until the department staff list has been handled (flag 1) the popup shows userList;
        // afterwards it shows staffList.
        if (flag == 1) {
            PopStaffAdapter staffAdapter = new PopStaffAdapter(activity);
            staffAdapter.setList(userList);
            listView.setAdapter(staffAdapter);
        } else {
            PopStaffTwoAdapter staffAdapter = new PopStaffTwoAdapter(activity);
            staffAdapter.setList(staffList);
            listView.setAdapter(staffAdapter);
        }
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        // The click handler reads the same list the adapter shows, chosen by flag in the same way.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag == 1) {
                    FinderStaffUserBean.UsersBean item = userList.get(position);
                    uid = item.getId();
                    tv_select_staff.setText(item.getName());
                    if (imageView != null) {
                        String img;
                        // A member without an image loads the URL built with "empty" in place of
                        // the image id.
                        if (StringUtils.isEmpty(item.getImage())) {
                            img = "empty";
                        } else {
                            img = item.getImage();
                        }
                        String url = Constant.baseUrlImg + img + "/userHead";
                        Glide.with(activity)
                                .load(url)
                                .into(imageView);

                    }
                    queryCase();
                } else {
                    DepAllUserBean userBean = staffList.get(position);
                    uid = userBean.getId();
                    tv_select_staff.setText(userBean.getName());
                    if (imageView != null) {
                        String s = StringUtils.isEmpty(userBean.getImage()) ? "empty" : userBean.getImage();
                        String url = Constant.baseUrlImg + s + "/userHead";
                        Glide.with(activity)
                                .load(url)
                                .into(imageView);
                    }
                    queryCase();
                }
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * 显示参与过的方案的pop
     */
    private void showCasePop() {
        // Opens only when the member has schemes; picking one sets mid and loads its indicators
        // through querySelectCase.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);

        PopCaseAdapter staffAdapter = new PopCaseAdapter(activity);
        if (caseList != null && caseList.size() > 0) {
            staffAdapter.setList(caseList);
            listView.setAdapter(staffAdapter);
            popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
            popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
            // The label is set after the request is sent; the reply also rewrites it with the
            // scheme name.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FinderPersonalCaseBean.SelectMethodsBean item = caseList.get(position);
                    mid = item.getId();
                    querySelectCase();
                    tv_select_case.setText(item.getName());
                    popWindowUtil.dissmiss();
                }
            });
        }


    }

    /**
     * 显示查找部门的pop
     */
    private void showDepartmentPop() {
        // Shows the department popup with check marks; a pick re-selects the department and
        // reloads its staff.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_company_result, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopDepartmentAdapter popDepartmentAdapter = new PopDepartmentAdapter(activity);
        popDepartmentAdapter.setList(departmentList);
        listView.setAdapter(popDepartmentAdapter);
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.TOP);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FinderStaffUserBean.DepartmentsBean departmentsBean = departmentList.get(position);
                depid = departmentsBean.getId();
                // Turns off the previous check mark, then flips the picked one: picking B after A
                // leaves only B checked, and picking B again flips it off and back on, so it stays
                // checked.
                if (currentItem != null) {
                    currentItem.setCheckState(!currentItem.isCheckState());
                }
                departmentsBean.setCheckState(!departmentsBean.isCheckState() ? true : false);
                currentItem = departmentsBean;
                popDepartmentAdapter.notifyDataSetChanged();
                tv_select_department.setText(departmentsBean.getName());
                popWindowUtil.dissmiss();
                // Back to 1 so the coming staff list reply is read as staff, not as history.
                flag = 1;
                getStaffData();
            }
        });
    }

    /**
     * Requests the six-period history of uid; the reply is a plain list, handled in onNext only
     * while flag is 2.
     */
    private void querySixDuration() {
        Flowable<List<PerformanceSixDurationBean>> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .findBeforeSixDuration(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * Requests the schemes and profile of uid; the FinderPersonalCaseBean reply updates the header
     * and chains the indicator and history queries.
     */
    private void queryCase() {
        Flowable<FinderPersonalCaseBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .findEmployeeMethods(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * Requests the scheme mid with its indicators; the FinderSelectCaseBean reply refills gridList
     * and redraws the second chart.
     */
    private void querySelectCase() {
        Flowable<FinderSelectCaseBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .findUserMethodByMid(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * 得到部门所有员工
     */
    private void getStaffData() {
        // Requests all staff of depid; the reply is a plain list, so it is handled as staff only
        // while flag is 1.
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * Central handler for every reply; typed beans are told apart with instanceof, and any other
     * reply is cast to a list whose kind is decided by flag.
     */
    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t != null) {
            // Staff/department reply: resets the lists, selects the first department and requests
            // its staff; with no departments it shows the empty view.
            if (t instanceof FinderStaffUserBean) {
                FinderStaffUserBean staffUserBean = (FinderStaffUserBean) t;
                if (staffUserBean != null) {
                    List<FinderStaffUserBean.UsersBean> usersBeans = staffUserBean.getUsers();
                    List<FinderStaffUserBean.DepartmentsBean> departmentsBeans = staffUserBean.getDepartments();
                    if (userList != null && userList.size() > 0) {
                        userList.clear();
                    }

                    if (departmentList != null && departmentList.size() > 0) {
                        departmentList.clear();
                    }

                    if (departmentsBeans != null && departmentsBeans.size() > 0) {
                        departmentList.addAll(departmentsBeans);
                        // The first department becomes the one whose staff are loaded.
                        depid = departmentsBeans.get(0).getId();
                        if (tv_select_department != null) {
                            tv_select_department.setText(departmentList.get(0).getName());
                        }


                        getStaffData();
                    }else{
                        if (activity != null) {
                            showNoData();
                        }
                    }
                }
            } else if (t instanceof FinderPersonalCaseBean) {
                FinderPersonalCaseBean finderPersonalCaseBean = (FinderPersonalCaseBean) t;
                if (finderPersonalCaseBean != null) {
                    FinderPersonalCaseBean.MethodBean methodBean = finderPersonalCaseBean.getMethod();
                    List<FinderPersonalCaseBean.SelectMethodsBean> selectMethodsBeans = finderPersonalCaseBean.getSelectMethods();
                    List<FinderPersonalCaseBean.IndicatorsBean> indicatorsList = finderPersonalCaseBean.getIndicators();
                    FinderPersonalCaseBean.UserBeanX userBeanX = finderPersonalCaseBean.getUser();
                    FinderPersonalCaseBean.UserLeaderBean userLeaderBean = finderPersonalCaseBean.getUserLeader();

                    if (methodBean != null) {
                        if (tv_case != null) {
                            tv_case.setText(methodBean.getName());
                        }
                        // Provisional scheme id; it is cleared below when the member has no
                        // selectable schemes.
                        mid = methodBean.getId();
                        if (tv_status != null) {
                            // Status codes 0 to 5 map to drafting, reviewing, executing (2 and 3),
                            // evaluating and ended; any other code leaves the old text.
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
                        // status, role and isCanEdit follow the scheme shown and are handed to the
                        // process screen.
                        status = String.valueOf(methodBean.getStatus());
                        role = methodBean.getUserRole();
                        if (userId.equals(methodBean.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                    }
                    if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                        indicatorsBeanList.clear();
                    }
                    if (indicatorsList != null && indicatorsList.size() > 0) {
                        indicatorsBeanList.addAll(indicatorsList);
                    }
                    if (userLeaderBean != null && tv_examiner != null) {
                        tv_examiner.setText("直接上级：" + userLeaderBean.getName());
                    }
                    if (caseList != null && caseList.size() > 0) {
                        caseList.clear();
                    }
                    // The first joined scheme's name goes on the scheme filter and the process
                    // link is shown.
                    if (selectMethodsBeans != null && selectMethodsBeans.size() > 0) {
                        caseList.addAll(selectMethodsBeans);
                        if (tv_select_case != null) {
                            tv_select_case.setText(caseList.get(0).getName());
                        }
                        if (tv_look_process != null) {
                            tv_look_process.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no joined schemes the id is cleared, so the check below skips the
                        // indicator query.
                        mid = "";
                        if (tv_select_case != null) {
                            tv_select_case.setText("暂无方案");
                        }
                        if (tv_look_process != null) {
                            tv_look_process.setVisibility(View.GONE);
                        }
                        if (tv_case != null) {
                            tv_case.setText("暂无");
                        }
                        if (tv_status != null) {
                            tv_status.setText("");
                        }

                    }
                    // A scheme id leads to querySelectCase; without one the grid area is hidden,
                    // gridList emptied and the second chart redrawn empty.
                    if (!StringUtils.isEmpty(mid)) {
                        if (ll_grid != null) {
                            ll_grid.setVisibility(View.VISIBLE);
                        }
                        if (view_line != null) {
                            view_line.setVisibility(View.VISIBLE);
                        }
                        querySelectCase();
                    } else {
                        if (ll_grid != null) {
                            ll_grid.setVisibility(View.GONE);
                        }
                        if (view_line != null) {
                            view_line.setVisibility(View.GONE);
                        }
                        if (gridList != null && gridList.size() > 0) {
                            gridList.clear();
                        }
                        if (tv_case_name != null) {
                            tv_case_name.setText("");
                        }
                        initBarChartTwo();
                    }

                    // The member in the reply becomes uid, so the history query below asks for
                    // that member.
                    if (userBeanX != null) {
                        uid = userBeanX.getId();
                        if (tv_name != null) {
                            tv_name.setText(userBeanX.getName());
                        }
                        if (tv_department != null) {
                            tv_department.setText("部门：" + userBeanX.getDepartment().getName());
                        }
                        if (tv_position != null) {
                            tv_position.setText(userBeanX.getPosition());
                        }
                        querySixDuration();
                    }
                }
            } else if (t instanceof FinderSelectCaseBean) {
                // One scheme with indicators: updates the header from its method, or clears it
                // when the method is missing, then rebuilds gridList and the second chart.
                FinderSelectCaseBean finderSelectCaseBean = (FinderSelectCaseBean) t;
                FinderSelectCaseBean.MethodBean methodBean = finderSelectCaseBean.getMethod();
                if (methodBean != null) {
                    if (tv_look_process != null) {
                        tv_look_process.setVisibility(View.VISIBLE);
                    }
                    if (methodBean.getExaminer() != null && tv_examiner != null) {
                        tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
                    }
                    if (tv_case != null) {
                        tv_case.setText(methodBean.getName());
                    }
                    if (tv_status != null) {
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
                    if (userId.equals(methodBean.getUser().getId())) {
                        isCanEdit = true;
                    } else {
                        isCanEdit = false;
                    }
                    // mid follows the scheme in the reply, which is what the process link then
                    // opens.
                    mid = methodBean.getId();
                    if (tv_select_case != null) {
                        tv_select_case.setText(methodBean.getName());
                    }
                } else {
                    mid = "";
                    if (tv_case != null) {
                        tv_case.setText("暂无");
                    }
                    if (tv_select_case != null) {
                        tv_select_case.setText("暂无方案");
                    }
                    if (tv_look_process != null) {
                        tv_look_process.setVisibility(View.GONE);
                    }
                    if (tv_status != null) {
                        tv_status.setText("");
                    }
                    if (gridList != null && gridList.size() > 0) {
                        gridList.clear();
                    }
                }


                // Only indicators with a non-null weight enter gridList; with none the grid and
                // chart are drawn empty.
                if (finderSelectCaseBean != null) {
                    List<FinderSelectCaseBean.IndicatorsBean> indicatorsBeans = finderSelectCaseBean.getIndicators();
                    if (gridList != null && gridList.size() > 0) {
                        gridList.clear();
                    }
                    if (indicatorsBeans != null && indicatorsBeans.size() > 0) {
                        for (FinderSelectCaseBean.IndicatorsBean item:indicatorsBeans) {
                            if(item.getWeight() !=null){
                                gridList.add(item);
                            }
                        }
                    }
                    gridAdapter.notifyDataSetChanged();
                    initBarChartTwo();
                }
            } else {
                // Plain list reply: flag 2 means it is the six-period history, otherwise the
                // department staff list.
                if (flag == 2) {
                    List<PerformanceSixDurationBean> sixDurationBeans = (List<PerformanceSixDurationBean>) t;
                    if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                        sixDurationBeanList.clear();
                    }
                    if (sixDurationBeans != null && sixDurationBeans.size() > 0) {
                        sixDurationBeanList.addAll(sixDurationBeans);
                    }
                    initData();
                } else {
                    // Staff list: the first member becomes uid and their schemes are requested;
                    // the empty view is then updated either way.
                    List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>) t;
                    if (staffList != null && staffList.size() > 0) {
                        staffList.clear();
                    }
                    if (activity != null) {
                        if (allUserBeanList != null && allUserBeanList.size() > 0) {

                            staffList.addAll(allUserBeanList);
                            uid = staffList.get(0).getId();
                            if (tv_select_staff != null) {
                                tv_select_staff.setText(allUserBeanList.get(0).getName());
                            }
                            if (imageView != null) {
                                String s = StringUtils.isEmpty(staffList.get(0).getImage()) ? "empty" : staffList.get(0).getImage();
                                String url = Constant.baseUrlImg + s + "/userHead";
                                Glide.with(activity)
                                        .load(url)
                                        .into(imageView);
                            }
                            queryCase();
                            // From here list replies are read as history; the schemes request
                            // above leads to the history request, which is answered after this
                            // point.
                            flag = 2;
                        }
                        // Runs even when the list is empty, so an empty department shows the empty
                        // view.
                        showNoData();
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the indicator attainment chart from gridList; does nothing before the view is
     * bound.
     */
    private void initBarChartTwo() {
        if (barChartTwo != null) {
            // Clears the old data and resets the zoom, so a zoom applied for a longer indicator
            // list does not carry into the next one.
            barChartTwo.clear();
            barChartTwo.setScaleMinima(1f, 1f);
            barChartTwo.getViewPortHandler().refresh(new Matrix(), barChartTwo, true);

            // 数值显示在柱子上方
            barChartTwo.setDrawValueAboveBar(true);
            // 描述文本  可选
            barChartTwo.getDescription().setEnabled(false);
            // 绘制表格背景  可选
            barChartTwo.setDrawGridBackground(false);
            barChartTwo.setNoDataText("loading...");
            //Y轴方向动画
            barChartTwo.animateY(1500);
            //禁用缩放
            barChartTwo.setScaleEnabled(false);
            //启用触摸手势
            barChartTwo.setTouchEnabled(true);
            //启用和禁用拖动
            barChartTwo.setDragEnabled(true);
            Legend legend = barChartTwo.getLegend();
            //是否启用图列（true：下面属性才有意义）
            legend.setEnabled(false);
            //设置x轴的格式
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String name;
                    if (gridList != null && gridList.size() > 0) {
                        name = gridList.get((int) value % gridList.size()).getName();
                        if (name.length() >= 4) {
                            name = name.substring(0, 3) + "...";
                        }
                    } else {
                        name = "";
                    }
                    return name;
                }
            };

            //获取x轴
            XAxis xAxis = barChartTwo.getXAxis();
            //设置x轴的位置
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //是否绘制 X轴线
            xAxis.setDrawAxisLine(true);
            //是否绘制网格线
            xAxis.setDrawGridLines(false);
            //设置间隔
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(6, false);
            xAxis.setValueFormatter(xValueFormatter);
            xAxis.setTextSize(11f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            barChartTwo.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Uses the same x rounding as the history chart and names the tapped indicator
                    // with the attainment-rate suffix.
                    int index = (int) (e.getX() + 0.25);
                    tv_case_name.setText(gridList.get(index).getName() + "达标率");
                }

                @Override
                public void onNothingSelected() {

                }
            });
            //获取左边Y轴的
            YAxis leftYAxis = barChartTwo.getAxisLeft();
            //是否绘制Y轴上的格网线
            leftYAxis.setDrawGridLines(true);
            //设置Y轴上格网线的颜色
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            //设置Y轴上格网线的宽度
            leftYAxis.setGridLineWidth(1f);
            //是否绘制Y轴线
            leftYAxis.setDrawAxisLine(false);
            //启用左侧Y轴
            leftYAxis.setEnabled(true);
            //设置Y轴上Lab的文字大小，颜色
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            //Y轴最小值为0
            leftYAxis.setAxisMinimum(0);
            double max = 0;

            // Axis top is the highest attainment, but at least 100. Attainment is progress divided
            // by goal times 100, or goal minus progress divided by goal times 100 for inverse
            // indicators; a zero goal counts as 0 here.
            if(gridList!=null && gridList.size()>0){
                FinderSelectCaseBean.IndicatorsBean indicatorsBean = gridList.get(0);
                if(indicatorsBean.isInverse()){
                    if (indicatorsBean.getGoal() != 0) {
                        max = ((indicatorsBean.getGoal() - indicatorsBean.getProgress()) / indicatorsBean.getGoal()) * 100;
                    }
                }else{
                    if (indicatorsBean.getGoal() != 0) {
                        max = (indicatorsBean.getProgress() / indicatorsBean.getGoal()) * 100;
                    }
                }

                // Starts from the first indicator's value and keeps the largest of the rest.
                for (int i = 1; i< gridList.size();i++){
                    FinderSelectCaseBean.IndicatorsBean item = gridList.get(i);
                    double value = 0;
                    if(item.isInverse()){
                        if (item.getGoal() != 0) {
                            value = ((item.getGoal() - item.getProgress()) / item.getGoal()) * 100;
                        }
                    }else{
                        if (item.getGoal() != 0) {
                            value = (item.getProgress() / item.getGoal()) * 100;
                        }
                    }

                    if (max < value) {
                        max = value;
                    }

                }
            }


            if (max > 100) {
                leftYAxis.setAxisMaximum((float) max);
            } else {
                leftYAxis.setAxisMaximum(100);
            }

            // Forces six evenly spaced labels, shown as whole percentages.
            leftYAxis.setLabelCount(6, true);
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return ((int) value) + "%";
                }
            });
            //右侧不显示y轴
            YAxis rightYAxis = barChartTwo.getAxisRight();
            //只启用左边Y轴显示的线，右边不启用
            rightYAxis.setEnabled(false);


            //柱状图的数据
            List<BarEntry> yVals1 = new ArrayList<BarEntry>();

            // One bar per indicator at x 0, 1, 2 and so on, using the same formulas as the axis
            // top, except that a zero goal draws the raw progress.
            if (gridList != null && gridList.size() > 0) {
                for (int i = 0; i < gridList.size(); i++) {
                    FinderSelectCaseBean.IndicatorsBean item = gridList.get(i);
                    double process;
                    if(item.isInverse()){
                        if (item.getGoal() != 0) {
                            process = ((item.getGoal() - item.getProgress()) / item.getGoal()) * 100;
                        }else{
                            process  = item.getProgress();
                        }
                    }else{
                        if (item.getGoal() != 0) {
                            process = (item.getProgress() / item.getGoal()) * 100;
                        }else{
                            process = item.getProgress();
                        }
                    }
                    yVals1.add(new BarEntry(i, (float) process));
                }
            }
            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(10f);
            // Bar labels are rounded to whole numbers.
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return (Math.round(value) + "");
                }
            });
            //用来装柱状图(一个柱状的时候只需要一个就行，两个柱状图可以多放几个，加入下面一个对象)
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);

            // US symbols keep the decimal point a '.', so Float.valueOf can parse the formatted
            // text.
            DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
            BarData bardata = new BarData(dataSets);
            //设置x轴某条数据的的宽度
            if(gridList.size()>0){
                float barWidth;
                if (gridList.size() <= 6) {
                    // Width is size over 6 rounded to one decimal, times 0.4: 4 indicators give
                    // 0.7 and 0.28, 5 give 0.8 and 0.32, 6 give 0.4.
                    barWidth = (float) (Float.valueOf(df.format(gridList.size() / 6f)) * 0.4);
                }else{
                    barWidth = 0.4f;
                }
                Log.e("barWidth---",barWidth+"");
                bardata.setBarWidth(barWidth);
            }else{
                bardata.setBarWidth(0.4f);
            }
            // More than six indicators zoom the x axis by size over 6, so 9 give 1.5 and about six
            // bars fit on screen; dragging, enabled above, scrolls to the rest.
            if (gridList != null && gridList.size() > 6) {
                float ratio = gridList.size() / 6f;
                barChartTwo.zoom(ratio, 1f, 0, 0);
            }
            barChartTwo.setData(bardata);
            //显示图表的数据
            barChartTwo.invalidate();
        }
    }

    /**
     * Fills the empty view's image and text and shows it instead of the main layout while either
     * the department list or the staff list is empty.
     */
    private void showNoData() {
        if (empty != null) {
            ImageView imageView = (ImageView) empty.findViewById(R.id.image);
            TextView textView = (TextView) empty.findViewById(R.id.text);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_shichuang);
            }
            if (textView != null) {
                textView.setText("视窗暂无数据");
            }
            if (departmentList.size() == 0 || staffList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            } else {
                empty.setVisibility(View.GONE);
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * Rows for the scheme popup, showing each scheme name; views are recycled through the tag-held
     * holder.
     */
    class PopCaseAdapter extends BaseListAdapter<FinderPersonalCaseBean.SelectMethodsBean> {
        public PopCaseAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderPersonalCaseBean.SelectMethodsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Rows for the staff popup while flag is 1, one name per row.
     */
    class PopStaffAdapter extends BaseListAdapter<FinderStaffUserBean.UsersBean> {
        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderStaffUserBean.UsersBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Rows for the department popup; each row shows the check icon only while its department's
     * check state is set, which the click handler flips.
     */
    class PopDepartmentAdapter extends BaseListAdapter<FinderStaffUserBean.DepartmentsBean> {
        public PopDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_listview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderStaffUserBean.DepartmentsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            if (item.isCheckState()) {
                holder.iv_check.setVisibility(View.VISIBLE);
            } else {
                holder.iv_check.setVisibility(View.GONE);
            }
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

    /**
     * Rows for the staff popup once flag is 2, listing the selected department's staff.
     */
    class PopStaffTwoAdapter extends BaseListAdapter<DepAllUserBean> {
        public PopStaffTwoAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DepAllUserBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
