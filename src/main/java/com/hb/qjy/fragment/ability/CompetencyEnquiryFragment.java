/*
 * Shows one employee's competency profile: header details and a radar chart that overlays the
 * capability levels from caps (blue) with the "others" scores from mcaps (orange), which delNum
 * rounds to one decimal. The type argument selects the filter bar. "1" shows a department picker
 * and a staff picker, "2" shows a staff picker for the logged-in user's own department, and "3"
 * shows neither. All three network calls report to this fragment's onNext, which branches on the
 * result type. A department list is filtered to level 1 and then triggers getData. A
 * DepartmentsBean refills the staff list and triggers getData. A UserCapsBean fills the header and
 * rebuilds the chart. The shared fields uid, depId, departmentList, userBeanList, entries1 and
 * entries2 connect the popups, requests and chart, and initView must run first so that uid and
 * userDepId exist before any request.
 */
package com.hb.qjy.fragment.ability;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.UserCapsBean;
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
import com.hb.qjy.widget.RadarMarkerView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 能力问诊
 */

public class CompetencyEnquiryFragment extends LazyLoadBaseFragment {

    /**
     * Header views, filled in onNext from the user, leader and method parts of a UserCapsBean.
     */
    @Bind(R.id.iv_head)
    RoundedImageView imageView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_immediate_superior)
    TextView tv_immediate_superior;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    /**
     * Radar chart, reset to an empty zeroed state by initRadarChart and filled by setRadarChart.
     */
    @Bind(R.id.radar_chart)
    RadarChart chart;
    /**
     * Filter bar shown only for type "1"; it is also the anchor under which both the department
     * popup and the first staff popup drop down.
     */
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.tv_select_department)
    TextView tv_select_department;
    @Bind(R.id.tv_select_staff)
    TextView tv_select_staff;
    /**
     * Staff bar shown only for type "2"; showStaffSecondPop drops down beneath it.
     */
    @Bind(R.id.ll_staff)
    LinearLayout ll_staff;
    @Bind(R.id.tv_staff)
    TextView tv_staff;
    /**
     * Shown in place of tv_title whenever the capability response carries a method.
     */
    @Bind(R.id.tv_case)
    TextView tv_case;
    /**
     * Set in onAttach and used as the context for adapters, popups, resources and progress
     * dialogs.
     */
    private Activity activity;
    /**
     * uid is the user whose capabilities getData requests: first the logged-in user, then any
     * staff pick, and "" after an "all" choice. depId is the department chosen in the department
     * popup, or "" for all. userDepId is the logged-in user's own department, which getDepStaff
     * queries.
     */
    private String uid, type, depId, userDepId;
    /**
     * Built in initView over departmentList, and this is the instance onNext notifies;
     * showDepartmentPop creates a separate adapter over the same list.
     */
    private PopDepartmentAdapter popDepartmentAdapter;
    /**
     * Shared by both staff popups and notified by onNext when userBeanList is reloaded.
     */
    private PopStaffAdapter popStaffAdapter;
    /**
     * Replaced each time a popup opens, so the click handlers dismiss the popup that was opened
     * most recently.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Holds only level-1 departments; onNext clears and refills it in place so every adapter
     * holding this reference sees the new rows.
     */
    private List<ComDepsBean> departmentList = new ArrayList<>();
    /**
     * Staff of the last department requested; refilled in place for the same reason as
     * departmentList.
     */
    private List<DepartmentsBean.UsersBean> userBeanList = new ArrayList<>();
    /**
     * Point lists behind the two radar data sets; initRadarChart and setRadarChart clear and
     * refill them on every call, so the sets they build always read the latest points.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();
    private ArrayList<RadarEntry> entries2 = new ArrayList<>();

    /**
     * Stores type in the arguments bundle so onCreate can read it back when the fragment is
     * recreated.
     */
    public static CompetencyEnquiryFragment newInstance(String type) {
        CompetencyEnquiryFragment fragment = new CompetencyEnquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays null, and the switch on it in initView would throw
        // NullPointerException, so the fragment should be created through newInstance.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_competency_enquiry;
    }

    @Override
    protected void initView(View rootView) {
        // Reads the stored user and sets up the filter bars before the empty chart is drawn.
        initView();
        //显示空的雷达图
        initRadarChart();
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Each resume reloads the department list, and its response in onNext calls getData, so
        // the chart is refetched for the current uid every time this runs.
        getDepartments();
    }

    /**
     * 初始化相关数据
     */
    private void initView() {
        //获取本地存储的用户信息
        SpUtils spUtils = new SpUtils("loginInfo");
        // The login JSON must already be stored under "userInfo" in the "loginInfo" preferences;
        // Gson returns null for a null string, and the getters below would then throw.
        LoginModifyBean myInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userDepId = myInfo.getDepartment().getId();
        uid = myInfo.getUser().getId();
        //根据类型显示对应的筛选栏
        switch (type) {
            case "1":
                ll_filter.setVisibility(View.VISIBLE);
                ll_staff.setVisibility(View.GONE);
                break;
            case "2":
                ll_filter.setVisibility(View.GONE);
                ll_staff.setVisibility(View.VISIBLE);
                // Type "2" loads the own department's staff at once; onNext fills the staff list
                // from the response and then calls getData.
                getDepStaff();
                break;
            case "3":
                ll_filter.setVisibility(View.GONE);
                ll_staff.setVisibility(View.GONE);
                break;
        }
        // The adapters wrap the shared lists, so the in-place refills in onNext appear once
        // notifyDataSetChanged is called.
        popDepartmentAdapter = new PopDepartmentAdapter(activity);
        popDepartmentAdapter.setList(departmentList);
        popStaffAdapter = new PopStaffAdapter(activity);
        popStaffAdapter.setList(userBeanList);
    }

    private void setData(final List<UserCapsBean.CapsBean> capsBeans, List<UserCapsBean.McapsBean> mcapsBeans) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setTextColor(activity.getResources().getColor(R.color.black));
        YAxis yAxis = chart.getYAxis();
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(5f);
        yAxis.setDrawLabels(false);
        chart.getLegend().setEnabled(false);
        if (capsBeans != null && capsBeans.size() > 0) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    return capsBeans.get(((int) value) % capsBeans.size()).getCapName();
                }
            });
        }
        int cnt = 8;
        ArrayList<RadarEntry> entries1 = new ArrayList<>();
        ArrayList<RadarEntry> entries2 = new ArrayList<>();
        if (capsBeans != null && capsBeans.size() > 0) {
            for (int i = 0; i < capsBeans.size(); i++) {
                UserCapsBean.CapsBean capsBean = capsBeans.get(i);
                entries1.add(new RadarEntry((float) capsBean.getCapLevel()));
            }
        }
        for (int i = 0; i < cnt; i++) {
            if (i == 0) {
                entries2.add(new RadarEntry(100f));
            } else if (i == 1) {
                entries2.add(new RadarEntry(80f));
            } else {
                entries2.add(new RadarEntry(40f));
            }

        }
        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.rgb(103, 110, 129));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(5f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Rebuilds the chart from a capability response: entries1 takes capLevel values from capsBeans
     * and entries2 takes rounded getOthers values from mcapsBeans, each placed on spokes that
     * match the axis label formatter below.
     */
    private void setRadarChart(final List<UserCapsBean.CapsBean> capsBeans, List<UserCapsBean.McapsBean> mcapsBeans) {
        // Drops the previous data and highlight before the new sets are built.
        chart.clear();
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setRotationEnabled(false);
        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);

        XAxis xAxis = chart.getXAxis();
        // Maps a spoke index to a caps name according to the padded layouts built below: with 1
        // item only spoke 0 is labelled, with 2 items spokes 0 and 3, with 3 items spokes 0, 2 and
        // 4, and with 4 or more items index modulo size. For example, with 2 items value 3 gives 3
        // % 2 = 1, the second name, and with 5 items value 7 gives 7 % 5 = 2. Labels always come
        // from capsBeans, never from the mcaps names.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                if (capsBeans != null && capsBeans.size() > 0) {
                    int num = (int) value % capsBeans.size();
                    return capsBeans.size() == 1 ? value == 0 ? capsBeans.get(num).getCapName() : "" :
                            capsBeans.size() == 2 ? value == 0 || value == 3 ? capsBeans.get(num).getCapName() : "" :
                                    capsBeans.size() == 3 ? value == 0 ? capsBeans.get(0).getCapName() :
                                            value == 2 ? capsBeans.get(1).getCapName() :
                                                    value == 4 ? capsBeans.get(2).getCapName() : "" : capsBeans.get(num).getCapName();
                } else {
                    return "";
                }

            }
        });
        // Clears the shared lists so a repeated response does not append points to the previous
        // ones.
        if (entries1 != null && entries1.size() > 0) {
            entries1.clear();
        }
        if (entries2 != null && entries2.size() > 0) {
            entries2.clear();
        }
        RadarData data = chart.getData();
        if (data != null) {
            int count = data.getDataSetCount();
            for (int i = 0; i < count; i++) {
                data.removeDataSet(i);
            }
        }
        // Fewer than four items are padded to six spokes so the real values sit on fixed, evenly
        // spread spokes. For example, two levels 4 and 3 become [4,0,0,3,0,0] with the real points
        // opposite each other, and three levels a, b, c become [a,0,b,0,c,0].
        if (capsBeans != null && capsBeans.size() > 0) {
            if (capsBeans.size() == 1) {
                UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                RadarEntry entry = new RadarEntry((float) capsBean.getCapLevel(), capsBean.getCapName());
                // The x value matches the spoke index that the label formatter expects for this
                // point.
                entry.setX(0f);
                entries1.add(entry);
                // Padding points carry no label data and value 0, so they pull the shape to the
                // centre on those spokes.
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
            } else if (capsBeans.size() == 2) {
                UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                RadarEntry entry = new RadarEntry((float) capsBean.getCapLevel(), capsBean.getCapName());
                entry.setX(0f);
                entries1.add(entry);
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));

                UserCapsBean.CapsBean capsBeanTwo = capsBeans.get(1);
                RadarEntry entryTwo = new RadarEntry((float) capsBeanTwo.getCapLevel(), capsBeanTwo.getCapName());
                entryTwo.setX(3);
                entries1.add(entryTwo);
                entries1.add(new RadarEntry(0f));
                entries1.add(new RadarEntry(0f));
            } else if (capsBeans.size() == 3) {
                UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                RadarEntry entry = new RadarEntry((float) capsBean.getCapLevel(), capsBean.getCapName());
                entry.setX(0f);
                entries1.add(entry);
                RadarEntry entryNull = new RadarEntry(0f);
                entryNull.setX(1f);
                entries1.add(entryNull);

                UserCapsBean.CapsBean capsBeanTwo = capsBeans.get(1);
                RadarEntry entryTwo = new RadarEntry((float) capsBeanTwo.getCapLevel(), capsBeanTwo.getCapName());
                entryTwo.setX(2);
                entries1.add(entryTwo);
                RadarEntry entryNullTwo = new RadarEntry(0f);
                entryNullTwo.setX(3f);
                entries1.add(entryNullTwo);

                UserCapsBean.CapsBean capsBeanThree = capsBeans.get(2);
                RadarEntry entryThree = new RadarEntry((float) capsBeanThree.getCapLevel(), capsBeanThree.getCapName());
                entryThree.setX(4);
                entries1.add(entryThree);
                RadarEntry entryNullThree = new RadarEntry(0f);
                entryNullThree.setX(5f);
                entries1.add(entryNullThree);
            } else {
                // Four or more items get one spoke each, in list order.
                for (int i = 0; i < capsBeans.size(); i++) {
                    UserCapsBean.CapsBean capsBean = capsBeans.get(i);
                    RadarEntry entry = new RadarEntry((float) capsBean.getCapLevel(), capsBean.getCapName());
                    entry.setX(i);
                    entries1.add(entry);
                }
            }
        }
        // Uses the same padding scheme as caps, so when both lists have the same length the two
        // shapes share spoke positions.
        if (mcapsBeans != null && mcapsBeans.size() > 0) {
            if (mcapsBeans.size() == 1) {
                UserCapsBean.McapsBean capsBean = mcapsBeans.get(0);
                // The others score is rounded to one decimal through delNum before plotting.
                RadarEntry entry = new RadarEntry((float) delNum(capsBean.getOthers()), capsBean.getName());
                entry.setX(0f);
                entries2.add(entry);
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
            } else if (mcapsBeans.size() == 2) {
                UserCapsBean.McapsBean capsBean = mcapsBeans.get(0);
                RadarEntry entry = new RadarEntry((float) delNum(capsBean.getOthers()), capsBean.getName());
                entry.setX(0f);
                entries2.add(entry);
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));

                UserCapsBean.McapsBean capsBeanTwo = mcapsBeans.get(1);
                RadarEntry entryTwo = new RadarEntry((float) delNum(capsBeanTwo.getOthers()), capsBeanTwo.getName());
                entryTwo.setX(3);
                entries2.add(entryTwo);
                entries2.add(new RadarEntry(0f));
                entries2.add(new RadarEntry(0f));
            } else if (mcapsBeans.size() == 3) {
                UserCapsBean.McapsBean capsBean = mcapsBeans.get(0);
                RadarEntry entry = new RadarEntry((float) delNum(capsBean.getOthers()), capsBean.getName());
                entry.setX(0f);
                entries2.add(entry);
                RadarEntry entryNull = new RadarEntry(0f);
                entryNull.setX(1f);
                entries2.add(entryNull);

                UserCapsBean.McapsBean capsBeanTwo = mcapsBeans.get(1);
                RadarEntry entryTwo = new RadarEntry((float) delNum(capsBeanTwo.getOthers()), capsBeanTwo.getName());
                entryTwo.setX(2);
                entries2.add(entryTwo);
                RadarEntry entryNullTwo = new RadarEntry(0f);
                entryNullTwo.setX(3f);
                entries2.add(entryNullTwo);

                UserCapsBean.McapsBean capsBeanThree = mcapsBeans.get(2);
                RadarEntry entryThree = new RadarEntry((float) delNum(capsBeanThree.getOthers()), capsBeanThree.getName());
                entryThree.setX(4);
                entries2.add(entryThree);
                RadarEntry entryNullThree = new RadarEntry(0f);
                entryNullThree.setX(5f);
                entries2.add(entryNullThree);
            } else {
                for (int i = 0; i < mcapsBeans.size(); i++) {
                    UserCapsBean.McapsBean capsBean = mcapsBeans.get(i);
                    RadarEntry entry = new RadarEntry((float) delNum(capsBean.getOthers()), capsBean.getName());
                    entry.setX(i);
                    entries2.add(entry);
                }
            }
        }
        // Blue set for caps and orange set for mcaps; the highlight circle fill matches each set's
        // colour so a selected point is drawn in its own colour.
        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.parseColor("#84A0E1"));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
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
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        // Only non-empty sets are added. For example, a response with mcaps but no caps draws just
        // the orange shape, and that set then becomes data set 0.
        if (entries1 != null && entries1.size() > 0) {
            sets.add(set1);
        }
        if (entries2 != null && entries2.size() > 0) {
            sets.add(set2);
        }
        // Zero values format to an empty string so padding points carry no text; other values go
        // through DecimalUtil.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value == 0f ? "" : DecimalUtil.getDoubleString(value);
            }
        });
        set2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value == 0f ? "" : DecimalUtil.getDoubleString(value);
            }
        });
        // The marker view is laid out from layout_radar_marker and tied to this chart so it can be
        // positioned over the highlighted point.
        MarkerView mv = new RadarMarkerView(activity, R.layout.layout_radar_marker, chart);
        mv.setChartView(chart);
        chart.setMarker(mv);
        RadarData radarData = new RadarData(sets);
        radarData.setValueTextSize(10f);
        radarData.setValueTextColor(Color.BLACK);
        chart.setData(radarData);
        // Highlights x = 0 in data set 0 so the marker appears on the first spoke as soon as the
        // chart loads.
        chart.highlightValue(0f, 0);
        // Recomputes axis ranges and spoke count from the new data before the redraw.
        chart.notifyDataSetChanged();

        chart.invalidate();
    }

    /**
     * 保留一位小数，四舍五入
     */
    private double delNum(double d) {
        // new BigDecimal(double) keeps the exact binary value before HALF_UP rounding at scale 1.
        // So 2.25, which is exact in binary, gives 2.3, while 0.15, stored just below 0.15, gives
        // 0.1, and 3.46 gives 3.5.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Requests capabilities for the current uid. The subscriber is bound to this fragment, so the
     * UserCapsBean arrives in onNext, and the flowable is kept in the inherited flowableList.
     */
    public void getData() {
        Flowable<UserCapsBean> rxUserInfoBeanFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getUserCaps(uid);
        HttpUtil.toSubscribe(rxUserInfoBeanFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(rxUserInfoBeanFlowable);
    }

    /**
     * 查询部门全部信息
     */
    public void getDepartments() {
        Flowable<List<ComDepsBean>> rxDepartmentsBeanFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getComDeps();
        HttpUtil.toSubscribe(rxDepartmentsBeanFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(rxDepartmentsBeanFlowable);
    }

    /**
     * Loads staff for the department picked in the popup; depId is "" when "all" was chosen.
     */
    private void getStaffData() {
        Flowable<DepartmentsBean> rxDepartmentsBeanFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getDepartments(depId);
        HttpUtil.toSubscribe(rxDepartmentsBeanFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(rxDepartmentsBeanFlowable);
    }

    /**
     * Loads staff for the logged-in user's own department; used by type "2" at start and by that
     * mode's "all" option.
     */
    private void getDepStaff() {
        Flowable<DepartmentsBean> rxDepartmentsBeanFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getDepartments(userDepId);
        HttpUtil.toSubscribe(rxDepartmentsBeanFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(rxDepartmentsBeanFlowable);
    }

    /**
     * Opens a half-screen-high popup under the filter bar listing departmentList. A pick stores
     * depId, requests that department's staff and resets the staff label. uid is left unchanged,
     * so the getData call in onNext refetches the previously chosen user.
     */
    private void showDepartmentPop() {
        popWindowUtil = new PopWindowUtil();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_enquiry_dep, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
        PopDepartmentAdapter popDepartmentAdapter = new PopDepartmentAdapter(activity);
        popDepartmentAdapter.setList(departmentList);
        listView.setAdapter(popDepartmentAdapter);
        popWindowUtil.makePopupWindow(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2
                , ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes departmentList directly because the popup's adapter wraps
                // that same list.
                ComDepsBean bean = departmentList.get(i);
                depId = bean.getId();
                getStaffData();
                tv_select_department.setText(bean.getName());
                tv_select_staff.setText("请选择员工");
                popWindowUtil.dissmiss();
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" clears depId and reloads staff with an empty department id.
                depId = "";
                getStaffData();
                tv_select_department.setText("请选择部门");
                tv_select_staff.setText("请选择员工");
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Staff popup for type "1", anchored to the filter bar. A pick sets uid and immediately
     * fetches that person's capabilities.
     */
    private void showStaffPop() {
        popWindowUtil = new PopWindowUtil();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_enquiry_staff, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
        listView.setAdapter(popStaffAdapter);
        popWindowUtil.makePopupWindow(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2
                , ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DepartmentsBean.UsersBean innerBean = userBeanList.get(i);
                uid = innerBean.getId();
                tv_select_staff.setText(innerBean.getName());
                getData();
                popWindowUtil.dissmiss();
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" clears uid and reloads the current department's staff; when that list is
                // non-empty, onNext then calls getData with the empty uid.
                uid = "";
                getStaffData();
                tv_select_staff.setText("请选择员工");
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Staff popup for type "2", anchored to the staff bar; it writes the pick into tv_staff
     * instead of tv_select_staff.
     */
    private void showStaffSecondPop() {
        popWindowUtil = new PopWindowUtil();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_enquiry_staff, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
        listView.setAdapter(popStaffAdapter);
        popWindowUtil.makePopupWindow(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2
                , ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_staff, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DepartmentsBean.UsersBean innerBean = userBeanList.get(i);
                uid = innerBean.getId();
                tv_staff.setText(innerBean.getName());
                getData();
                popWindowUtil.dissmiss();
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" clears uid and reloads the own department's staff, which again leads to
                // getData in onNext when staff exist.
                uid = "";
                getDepStaff();
                tv_staff.setText("请选择员工");
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Routes the three picker areas to their popups; only the ones visible for the current type
     * can be tapped.
     */
    @OnClick({R.id.ll_select_dep, R.id.ll_select_staff, R.id.ll_sel_staff})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_dep:
                showDepartmentPop();
                break;
            case R.id.ll_select_staff:
                showStaffPop();
                break;
            case R.id.ll_sel_staff:
                showStaffSecondPop();
                break;
        }
    }

    /**
     * Every request in this fragment delivers here, and the result is dispatched by runtime type.
     * Any object that is neither UserCapsBean nor DepartmentsBean is treated as the department
     * list.
     */
    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object != null) {
            if (object instanceof UserCapsBean) {
                UserCapsBean userCapsBean = (UserCapsBean) object;
                if (userCapsBean != null) {
                    UserCapsBean.MethodBean methodBean = userCapsBean.getMethod();
                    UserCapsBean.UserBean user = userCapsBean.getUser();
                    UserCapsBean.LeaderBean leaderBean = userCapsBean.getLeader();
                    List<UserCapsBean.CapsBean> capsBeans = userCapsBean.getCaps();
                    List<UserCapsBean.McapsBean> mcapsBeans = userCapsBean.getMcaps();
                    // A method present switches the title area to show the method name; otherwise
                    // the plain title returns.
                    if (methodBean != null) {
                        tv_title.setVisibility(View.GONE);
                        tv_case.setVisibility(View.VISIBLE);
                        tv_case.setText(methodBean.getName());
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_case.setVisibility(View.GONE);
                    }
                    if (user != null) {
                        tv_name.setText(user.getName());
                        // The user's department must be non-null here, or getName throws.
                        tv_department.setText("部门：" + user.getDepartment().getName());
                        tv_position.setText("职位：" + user.getPosition());
                        if (!StringUtils.isEmpty(user.getSignature())) {
                            tv_sign.setText("个性签名：" + user.getSignature());
                        } else {
                            tv_sign.setText("个性签名：");
                        }
                        // An empty image name is replaced by "empty" so the URL still has a path
                        // segment; the URL is the image base, then the name, then "/userHead".
                        String img = StringUtils.isEmpty(user.getImage()) ? "empty" : user.getImage();
                        String url = Constant.baseUrlImg + img + "/userHead";
                        Glide.with(this).load(url).into(imageView);
                    }
                    if (leaderBean != null) {
                        tv_immediate_superior.setText("直接上级：" + leaderBean.getName());
                    }
                    // The chart is rebuilt if either list has items; if both are empty or null it
                    // goes back to the zeroed eight-spoke chart.
                    if ((capsBeans != null && capsBeans.size() > 0) || (mcapsBeans != null && mcapsBeans.size() > 0)) {
                        setRadarChart(capsBeans, mcapsBeans);
                    } else {
                        initRadarChart();
                    }
                }
            } else if (object instanceof DepartmentsBean) {
                DepartmentsBean departmentsBean = (DepartmentsBean) object;
                if (departmentsBean != null) {
                    List<DepartmentsBean.UsersBean> uesrsBeans = departmentsBean.getUsers();
                    // Cleared and refilled in place so popStaffAdapter, which holds this list,
                    // shows the new staff.
                    if (userBeanList != null && userBeanList.size() > 0) {
                        userBeanList.clear();
                    }
                    if (uesrsBeans != null && uesrsBeans.size() > 0) {
                        userBeanList.addAll(uesrsBeans);
                        // Capabilities are refetched only when the department has staff; for an
                        // empty department the staff list empties but the chart keeps its last
                        // data.
                        getData();
                    }
                    popStaffAdapter.notifyDataSetChanged();
                }
            } else {
                // Unchecked cast; the elements are only checked when the loop below reads them.
                List<ComDepsBean> departmentsBean = (List<ComDepsBean>) object;
                if (departmentsBean != null) {
                    if (departmentsBean != null && departmentsBean.size() > 0) {
                        // The old list is cleared only when the response is non-empty, so an empty
                        // response keeps the previous departments.
                        if (departmentList != null && departmentList.size() > 0) {
                            departmentList.clear();
                        }
                        for (ComDepsBean bean : departmentsBean) {
                            // Only departments whose level is 1 are offered in the popup.
                            if (bean.getLevel() == 1) {
                                departmentList.add(bean);
                            }
                        }
                        popDepartmentAdapter.notifyDataSetChanged();
                        // After the departments load, this fetches the chart for the current uid;
                        // on first resume this is how the logged-in user's data first appears.
                        getData();
                    }
                }
            }
        }
    }

    /**
     * List adapter for the department popup; it reuses recycled rows through a ViewHolder stored
     * in the row tag and shows each department name.
     */
    class PopDepartmentAdapter extends BaseListAdapter<ComDepsBean> {

        public PopDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ComDepsBean bean = mList.get(position);
            viewHolder.tv_name.setText(bean.getName());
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
     * List adapter for both staff popups, using the same row layout and ViewHolder pattern as the
     * department adapter and showing each person's name.
     */
    class PopStaffAdapter extends BaseListAdapter<DepartmentsBean.UsersBean> {

        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            DepartmentsBean.UsersBean bean = mList.get(position);
            viewHolder.tv_name.setText(bean.getName());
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
     * Draws a placeholder chart: two sets of eight zero points, blank spoke labels and a Y range
     * fixed at 0 to 5. It runs at view creation and again whenever a capability response has no
     * caps and no mcaps.
     */
    private void initRadarChart() {
        if (entries1 != null && entries1.size() > 0) {
            entries1.clear();
        }
        if (entries2 != null && entries2.size() > 0) {
            entries2.clear();
        }
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setRotationEnabled(false);
        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);
        // Animates both axes for 1400 ms with ease-in-out, so the chart grows in when it first
        // appears.
        chart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(activity.getResources().getColor(R.color.black));
        YAxis yAxis = chart.getYAxis();
        // Six forced labels across 0 to 5 give steps of 1 (0, 1, 2, 3, 4, 5), and the radar web
        // draws its inner rings at these steps, so a capLevel of 3 reaches the third ring.
        // setRadarChart relies on this range still being in place.
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(5f);
        yAxis.setDrawLabels(false);
        yAxis.setCenterAxisLabels(true);
        chart.getLegend().setEnabled(false);
        // Blank labels, since the placeholder points have no names.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                return "";
            }
        });
        // Eight zero points per set give an eight-spoke web with both shapes collapsed at the
        // centre.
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
        RadarData data = chart.getData();
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                data.removeDataSet(i);
            }
        }
        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.parseColor("#84A0E1"));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);
        set1.setHighlightCircleInnerRadius(6);
        // Fill drawables are set per set here, while setRadarChart uses plain colours only.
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
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);
        // Only set1 gets a formatter here, and values are switched off for both sets and for the
        // data.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });
        RadarData radarData = new RadarData(sets);
        radarData.setValueTextSize(12f);
        radarData.setDrawValues(false);
        radarData.setValueTextColor(Color.WHITE);
        chart.setData(radarData);
        // Recalculates the data's min and max from the new sets before the redraw.
        radarData.notifyDataChanged();
        chart.invalidate();
    }
}
