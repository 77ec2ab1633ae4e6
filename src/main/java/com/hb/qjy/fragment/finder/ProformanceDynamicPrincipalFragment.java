/*
 * Shows a department's staff performance dashboard. On first visibility it asks for staff progress
 * to choose the starting period tab, and on resume it loads the department's staff, then the
 * chosen employee's assessment case, its indicators and the last six period scores. Every request
 * is subscribed through ProgressSubscriber bound to this fragment, so each answer comes back
 * through onNext. onNext tells the answers apart by type and fires the next request in the chain:
 * staff, then employee case, then selected case and six-period scores. The fields uid and mid
 * carry the current employee and case between requests, popups and the screens launched from
 * clicks, while two bar charts and a grid draw the lists that onNext refills in place.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.hb.qjy.bean.FinderStaffProgressBean;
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
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own radio listener, so a period tab change swaps the child
 * StaffDurationFragment. Network answers arrive through the onNext override of the base class.
 */
public class ProformanceDynamicPrincipalFragment extends LazyLoadBaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Captured in onAttach and used as context for requests, dialogs, popups, Glide and resource
     * lookups, so all of those assume the fragment is attached.
     */
    private Activity activity;

    /**
     * Department id read from the stored login info in initView. It is sent with the staff and
     * progress requests and handed to every StaffDurationFragment.
     */
    private String depid;
    /**
     * These views are filled from the layout through ButterKnife bindings; onNext checks most of
     * them for null before writing to them.
     */
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    @Bind(R.id.iv_head)
    RoundedImageView imageView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    @Bind(R.id.tv_select_staff)
    TextView tv_select_staff;
    @Bind(R.id.radiogroup)
    RadioGroup radioGroup;
    @Bind(R.id.rb_high_month)
    RadioButton rb_high_month;
    @Bind(R.id.rb_high_quarter)
    RadioButton rb_high_quarter;
    @Bind(R.id.rb_high_half_year)
    RadioButton rb_high_half_year;
    @Bind(R.id.rb_high_year)
    RadioButton rb_high_year;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.tv_look_process)
    TextView tv_look_process;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.bar_chart_two)
    BarChart barChartTwo;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.ll_grid)
    LinearLayout ll_grid;
    @Bind(R.id.tv_six_case_name)
    TextView tv_six_case_name;
    /**
     * Period label sent with the progress request and passed to StaffDurationFragment. It stays
     * empty until a tab is checked or the progress answer supplies one.
     */
    private String duration = "";
    /**
     * Department staff, refilled in place from the FinderStaffUserBean answer and listed in the
     * staff popup; entry 0 becomes the default employee.
     */
    private List<FinderStaffUserBean.UsersBean> userList = new ArrayList<>();
    /**
     * Cases the current employee can switch to, refilled from the FinderPersonalCaseBean answer;
     * the case popup opens only while this list has entries.
     */
    private List<FinderPersonalCaseBean.SelectMethodsBean> caseList = new ArrayList<>();
    /**
     * Indicators behind the second chart. They come from the personal case answer, are overwritten
     * with the weighted grid entries when a selected-case answer arrives, and are sent as they
     * stand to the full-screen chart.
     */
    private List<FinderPersonalCaseBean.IndicatorsBean> indicatorsBeanList = new ArrayList<>();
    /**
     * Indicators with a non-null weight from the selected case. The grid adapter receives this
     * list in initView and is notified after each refill.
     */
    private List<FinderSelectCaseBean.IndicatorsBean> gridList = new ArrayList<>();
    /**
     * Six-period scores for the employee, replaced whole by the list answer. It is null until the
     * first answer arrives, which every chart path checks for.
     */
    private List<PerformanceSixDurationBean> sixDurationBeanList;
    /**
     * Recreated by each popup method, so the item click handlers dismiss the popup made most
     * recently.
     */
    private PopWindowUtil popWindowUtil;
    private FinderMethodGridAdapter gridAdapter;

    /**
     * Child fragment last built for the chosen period, shown in fl_container.
     */
    private Fragment fragment;
    /**
     * Id of the employee shown. It is set from the first staff entry, a staff popup pick, or the
     * user in the personal case answer, and it keys the case and six-period requests and the
     * process screen.
     */
    private String uid;
    /**
     * Id of the case shown. An empty string means the employee has no case, and then the grid and
     * the process link are hidden.
     */
    private String mid;
    /**
     * Logged-in user's id, compared with the case owner to decide isCanEdit.
     */
    private String userId;

    /**
     * Gate for the staff reload in onFragmentResume. setUserVisibleHint sets it and
     * onFragmentPause clears it, so a resume after a pause reloads only if a visibility change
     * came in between. It starts true, so the first resume loads.
     */
    private boolean isUpdate = true;
    /**
     * Case status code kept as a string for the process screen; the same code picks the status
     * label shown.
     */
    private String status;
    /**
     * True only when the logged-in user owns the case shown; passed on to the process screen.
     */
    private boolean isCanEdit;
    /**
     * User role taken from the personal case answer and passed on to the process screen.
     */
    private int role;
    /**
     * Page size sent with the staff progress request.
     */
    private String size = "1000";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host Context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, whether shown or hidden, arms the next resume to reload the staff
        // list.
        isUpdate = true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_performance_dynamic_principal;
    }

    /**
     * The grid and login state are set up before initChart draws the empty placeholder chart, and
     * both need the bound views and activity.
     */
    @Override
    protected void initView(View rootView) {
        initView();
        initChart();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // duration is still empty on this first call, so the request goes out without a period.
        // The first row of the answer then decides which tab gets checked.
        getDurationData();

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Skipped after a pause unless setUserVisibleHint ran since, which keeps a plain pause and
        // resume from refetching the staff.
        if (isUpdate) {
            getUser();
        }
    }


    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isUpdate = false;
    }


    /**
     * Gives the grid the gridList instance, so later in-place edits to that list show after
     * notifyDataSetChanged. It then reads the logged-in identity.
     */
    private void initView() {
        gridAdapter = new FinderMethodGridAdapter(activity);
        gridAdapter.setList(gridList);
        gridView.setAdapter(gridAdapter);
        gridView.setFocusable(false);

        SpUtils spUtils = new SpUtils("loginInfo");
        Gson gson = new Gson();
        // The login JSON is stored under "userInfo" in the "loginInfo" preferences. If the parsed
        // bean, its department or its user is null, the next lines throw before the radio listener
        // is set.
        LoginModifyBean loginModifyBean = gson.fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        depid = loginModifyBean.getDepartment().getId();
        userId = loginModifyBean.getUser().getId();

        // Registered last so depid is already set when a tab change builds a
        // StaffDurationFragment.
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Requests the department's staff. The answer is a FinderStaffUserBean handled in onNext,
     * which goes on to request the first employee's case. This is the only request here that
     * passes true as the last ProgressSubscriber argument.
     */
    public void getUser() {
        Flowable flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class).queryStaffUsers("false", depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true));
        // Each request made in this fragment adds its Flowable to the inherited flowableList in
        // the same way.
        flowableList.add(flowable);
    }

    /**
     * Requests the assessment case of the employee in uid. The answer is a FinderPersonalCaseBean,
     * so set uid before calling.
     */
    private void queryCase() {

        Flowable flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class).findEmployeeMethods(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * Requests the case whose id is in mid. The answer is a FinderSelectCaseBean, which refills
     * the grid and the second chart.
     */
    private void querySelectCase() {
        Flowable flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class).findUserMethodByMid(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), false));
        flowableList.add(flowable);
    }
    /**
     * Requests the six-period scores for uid. The answer arrives as a plain list and falls into
     * the last branch of onNext.
     */
    private void querySixDuration() {
        Flowable flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class).findBeforeSixDuration(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * Sends the current duration, depid and size. The FinderStaffProgressBean answer selects a
     * period tab.
     */
    private void getDurationData() {
        Flowable flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class).getStaffProgress(duration, depid,size);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * Each of the four period buttons stores its label, builds a fresh StaffDurationFragment for
     * that label and the department, and replaces fl_container. commitAllowingStateLoss lets the
     * swap run even after state is saved. Calls to setChecked from onNext also land here; other
     * ids change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_high_month:
                duration = "月度";
                fragment = StaffDurationFragment.newInstance(duration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                break;
            case R.id.rb_high_quarter:
                duration = "季度";
                fragment = StaffDurationFragment.newInstance(duration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                break;
            case R.id.rb_high_half_year:
                duration = "半年度";
                fragment = StaffDurationFragment.newInstance(duration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                break;
            case R.id.rb_high_year:
                duration = "年度";
                fragment = StaffDurationFragment.newInstance(duration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.ll_select_case, R.id.ll_select_staff, R.id.tv_look_process, R.id.iv_into, R.id.iv_full
    })
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_case:
                showCasePop();
                break;
            case R.id.ll_select_staff:
                showStaffPop();
                break;
            case R.id.tv_look_process:
                // mid, status, role and isCanEdit come from the last personal case answer, and mid
                // also from a case popup pick, so the process screen gets whatever was set last.
                startActivity(new Intent(activity, ExecutePerformProcessActivity.class)
                        .putExtra("caseId", mid).putExtra("isCanEdit", isCanEdit)
                        .putExtra("role", role).putExtra("uid", uid).putExtra("status", status));
                break;
            case R.id.iv_into:
                // gridList is an ArrayList, which is Serializable, so it can be put in the Intent
                // directly.
                startActivity(new Intent(activity,FinderGridTwoActivity.class)
                .putExtra("list",(Serializable)gridList));
                break;
            case R.id.iv_full:
                // The title is the current case label plus "达标率"; the screen receives the same
                // indicators drawn by the second chart, tagged with type "11".
                startActivity(new Intent(activity,BarChartFullActivity.class)
                .putExtra("data", (Serializable) indicatorsBeanList)
                        .putExtra("title",tv_case.getText().toString()+"达标率")
                        .putExtra("type","11"));
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new popup each time over caseList. When caseList is empty nothing is shown and no
     * click handler is attached.
     */
    private void showCasePop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopCaseAdapter popCaseAdapter = new PopCaseAdapter(activity);
        popCaseAdapter.setList(caseList);
        listView.setAdapter(popCaseAdapter);
        int height = 0;
        if (NavUtil.isNavigationBarShow(activity)) {
            height = NavUtil.getBottomNavigatorHeight(activity);
        }
        if (caseList.size() > 0) {
            // The popup fills the width, takes the x294 dimension as height, and drops down from
            // the filter bar.
            popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensUtil.getDimensValue(R.dimen.x294),
                    ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
            popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row i of the adapter is entry i of caseList. Picking a case stores its id in
                    // mid and requests it; the grid and second chart refresh when that answer
                    // reaches onNext.
                    FinderPersonalCaseBean.SelectMethodsBean selectMethodsBean = caseList.get(i);
                    mid = selectMethodsBean.getId();
                    querySelectCase();
                    tv_select_case.setText(selectMethodsBean.getName());
                    popWindowUtil.dissmiss();
                }
            });
        }

    }

    /**
     * Lists case names in the popup. Rows are recycled through a ViewHolder kept in the view's
     * tag, and inflater and mList come from BaseListAdapter.
     */
    class PopCaseAdapter extends BaseListAdapter<FinderPersonalCaseBean.SelectMethodsBean> {


        public PopCaseAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A holder is created only for a newly inflated row; a recycled row already carries
            // its holder in the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            FinderPersonalCaseBean.SelectMethodsBean selectBean = mList.get(i);
            holder.tv_name.setText(selectBean.getName());
            return view;
        }

        /**
         * Binds the single name view of a row once, when that row is inflated.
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
     * Unlike the case popup, this one opens even when userList is empty, showing an empty list.
     */
    private void showStaffPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopStaffAdapter staffAdapter = new PopStaffAdapter(activity);
        staffAdapter.setList(userList);
        listView.setAdapter(staffAdapter);
        int height = 0;
        if (NavUtil.isNavigationBarShow(activity)) {
            height = NavUtil.getBottomNavigatorHeight(activity);
        }

        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                DimensUtil.getDimensValue(R.dimen.x294),
                ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A pick sets uid before both requests, since each reads the field when it is
                // called. It reloads the employee's case and six-period scores.
                FinderStaffUserBean.UsersBean usersBean = userList.get(i);
                uid = usersBean.getId();
                queryCase();
                querySixDuration();
                tv_select_staff.setText(usersBean.getName());
                popWindowUtil.dissmiss();
            }
        });

    }

    /**
     * Same recycling pattern as PopCaseAdapter, listing employee names.
     */
    class PopStaffAdapter extends BaseListAdapter<FinderStaffUserBean.UsersBean> {


        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            FinderStaffUserBean.UsersBean usersBean = mList.get(i);
            holder.tv_name.setText(usersBean.getName());
            return view;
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
     * Receives every answer for requests made here and branches by type; anything that matches
     * none of the bean types is taken to be the six-period list.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            // Staff answer: replaces userList and makes entry 0 the current employee. If the
            // answer has no users, the list is left empty while uid and the labels keep their old
            // values, and no case request is made.
            if (o instanceof FinderStaffUserBean) {
                FinderStaffUserBean staffUserBean = (FinderStaffUserBean) o;
                if (activity != null && staffUserBean != null) {
                    List<FinderStaffUserBean.UsersBean> usersBeans = staffUserBean.getUsers();
                    if (userList != null && userList.size() > 0) {
                        userList.clear();
                    }
                    if (usersBeans != null && usersBeans.size() > 0) {
                        userList.addAll(usersBeans);
                        if (tv_select_case != null) {
                            tv_select_staff.setText(userList.get(0).getName());
                        }

                        if (tv_name != null) {
                            tv_name.setText(userList.get(0).getName());
                        }
                        if (tv_department != null) {
                            tv_department.setText("部门：" + userList.get(0).getDepartment().getName());
                        }
                        if (tv_position != null) {
                            tv_position.setText(userList.get(0).getPosition());
                        }
                        // uid is set before queryCase because that request reads it.
                        uid = userList.get(0).getId();
                        if (imageView != null) {
                            String img;
                            // An empty image id becomes the literal "empty", so the URL is
                            // baseUrlImg + "empty/userHead" rather than a bare "/userHead" path.
                            if (StringUtils.isEmpty(userList.get(0).getImage())) {
                                img = "empty";
                            } else {
                                img = userList.get(0).getImage();
                            }
                            String url = Constant.baseUrlImg + img + "/userHead";
                            Glide.with(activity).load(url).into(imageView);
                        }
                        queryCase();
                    }
                }
            } else if (o instanceof FinderPersonalCaseBean) {
                // Personal case answer: fills the header from the case, refills the indicators and
                // case list, then takes the employee from the answer's user and chains the
                // selected-case and six-period requests.
                FinderPersonalCaseBean personalCaseBean = (FinderPersonalCaseBean) o;
                if (activity != null && personalCaseBean != null) {
                    FinderPersonalCaseBean.MethodBean methodBean = personalCaseBean.getMethod();
                    FinderPersonalCaseBean.UserLeaderBean userLeaderBean = personalCaseBean.getUserLeader();
                    List<FinderPersonalCaseBean.SelectMethodsBean> selectMethodsBeans = personalCaseBean.getSelectMethods();
                    List<FinderPersonalCaseBean.IndicatorsBean> indicatorsList = personalCaseBean.getIndicators();
                    FinderPersonalCaseBean.UserBeanX userBeanX = personalCaseBean.getUser();
                    if (methodBean != null) {
                        if (methodBean.getExaminer() != null && tv_examiner != null) {
                            tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
                        }
                        if (tv_look_process != null) {
                            tv_look_process.setVisibility(View.VISIBLE);
                        }
                        if (tv_case != null) {
                            tv_case.setText(methodBean.getName());
                        }
                        mid = methodBean.getId();
                        if (imageView != null) {
                            String img;
                            // The avatar here is the case owner's image, which overrides the staff
                            // entry's image loaded earlier.
                            if (StringUtils.isEmpty(methodBean.getUser().getImage())) {
                                img = "empty";
                            } else {
                                img = methodBean.getUser().getImage();
                            }
                            String url = Constant.baseUrlImg + img + "/userHead";
                            Glide.with(activity).load(url).into(imageView);
                        }
                        if (tv_status != null) {
                            // Codes 0 to 5 map to status labels, with 2 and 3 sharing one. Any
                            // other code leaves the previous text in place.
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
                                default:
                                    break;
                            }

                        }

                        status = String.valueOf(methodBean.getStatus());
                        role = methodBean.getUserRole();
                        // Editing is allowed only when the case owner's id equals the logged-in
                        // userId read in initView.
                        if (userId.equals(methodBean.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }

                    } else {
                        // No case: mid is cleared, and the labels, status and avatar are reset.
                        // initBarChartTwo runs here on the old indicators and runs again below
                        // once the list is refilled.
                        mid = "";
                        if (tv_case != null) {
                            tv_case.setText("暂无");
                        }
                        if (tv_select_case != null) {
                            tv_select_case.setText("暂无方案");
                        }

                        if (tv_status != null) {
                            tv_status.setText("");
                        }
                        if (tv_look_process != null) {
                            tv_look_process.setVisibility(View.GONE);
                        }
                        if (imageView != null) {
                            String img = "empty";
                            String url = Constant.baseUrlImg + img + "/userHead";
                            Glide.with(activity).load(url).into(imageView);
                        }
                        initBarChartTwo();
                    }

                    // When present, the leader's name replaces any examiner text taken from the
                    // case.
                    if (userLeaderBean != null && tv_examiner != null) {
                        tv_examiner.setText("考核人：" + userLeaderBean.getName());
                    }

                    // Cleared and refilled in place because the chart formatters and click
                    // listener read this same list object.
                    if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                        indicatorsBeanList.clear();
                    }
                    if (indicatorsList != null && indicatorsList.size() > 0) {
                        indicatorsBeanList.addAll(indicatorsList);
                    }
                    initBarChartTwo();

                    if (caseList != null && caseList.size() > 0) {
                        caseList.clear();
                    }
                    // If the new case list is empty, tv_select_case keeps the text set above,
                    // which is "暂无方案" when there was no case.
                    if (selectMethodsBeans != null && selectMethodsBeans.size() > 0) {
                        caseList.addAll(selectMethodsBeans);
                        if (tv_select_case != null) {
                            tv_select_case.setText(caseList.get(0).getName());
                        }
                    }

                    if (userBeanX != null) {
                        // The six-period request reads uid when it is called, so it goes out with
                        // the id held before this answer; it is skipped while uid is still empty.
                        // The field is overwritten on the next line.
                        if(!StringUtils.isEmpty(uid)){
                            querySixDuration();
                        }
                        uid = userBeanX.getId();
                        if (tv_name != null) {
                            tv_name.setText(userBeanX.getName());
                        }
                        if (tv_position != null) {
                            tv_position.setText(userBeanX.getPosition());
                        }

                        // An empty mid hides the grid and its divider and empties gridList.
                        // Otherwise both are shown and the selected case is requested, and that
                        // answer fills the grid.
                        if (StringUtils.isEmpty(mid)) {
                            if (ll_grid != null) {
                                ll_grid.setVisibility(View.GONE);
                            }
                            if (view_line != null) {
                                view_line.setVisibility(View.GONE);
                            }
                            if (gridList != null && gridList.size() > 0) {
                                gridList.clear();
                            }
                        } else {
                            if (ll_grid != null) {
                                ll_grid.setVisibility(View.VISIBLE);
                            }
                            if (view_line != null) {
                                view_line.setVisibility(View.VISIBLE);
                            }
                            querySelectCase();
                        }

                    }

                }
            } else if (o instanceof FinderSelectCaseBean) {
                // Selected-case answer: updates the header labels and status. Unlike the personal
                // branch, it leaves mid, status, role and isCanEdit as they were.
                FinderSelectCaseBean selectCaseBean = (FinderSelectCaseBean) o;
                FinderSelectCaseBean.MethodBean methodBean = selectCaseBean.getMethod();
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
                        // Same status code mapping as in the personal case branch.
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
                            default:
                                break;
                        }

                    }

                } else {
                    // No case: mid is cleared, the process link is hidden and the grid entries are
                    // dropped.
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
                if (selectCaseBean != null) {
                    // Only indicators whose weight is non-null enter the grid. For example, three
                    // indicators with one null weight leave two grid cells, and two bars in the
                    // second chart.
                    List<FinderSelectCaseBean.IndicatorsBean> indicatorsBeans = selectCaseBean.getIndicators();
                    if (gridList != null && gridList.size() > 0) {
                        gridList.clear();
                    }
                    if (indicatorsBeans != null && indicatorsBeans.size()>0) {
                        for (FinderSelectCaseBean.IndicatorsBean item : indicatorsBeans) {
                            if (item.getWeight() != null) {
                                gridList.add(item);
                            }
                        }
                    }
                    gridAdapter.notifyDataSetChanged();
                    if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                        indicatorsBeanList.clear();
                    }
                    // The second chart now shows the same weighted entries as the grid, replacing
                    // the personal-case indicators.
                    indicatorsBeanList.addAll(gridList);
                    initBarChartTwo();
                }

            } else if(o instanceof FinderStaffProgressBean){
                // Progress answer: its page is a list of string rows, and the fifth value of the
                // first row names the period.
                FinderStaffProgressBean staffProgressBean = (FinderStaffProgressBean) o;
                if(staffProgressBean != null){
                    FinderStaffProgressBean.MethodPageBean methodPageBean = staffProgressBean.getMethodPage();
                    if(methodPageBean != null){
                        List<List<String>> list = methodPageBean.getList();
                        if(list!= null && list.size()>0){
                            // Reads element 4 of the first row, so a row holding fewer than five
                            // values throws here.
                            duration = list.get(0).get(4);
                            // Checking a button whose state changes also runs onCheckedChanged,
                            // which builds and commits its own child fragment. A label that
                            // matches none of the four cases leaves fragment and the tabs
                            // unchanged.
                            switch (duration){
                                case "月度":
                                    fragment = StaffDurationFragment.newInstance(duration, depid);
                                    if(rb_high_month != null){
                                        rb_high_month.setChecked(true);
                                    }
                                    break;
                                case "季度":
                                    fragment = StaffDurationFragment.newInstance(duration, depid);
                                    if(rb_high_quarter != null){
                                        rb_high_quarter.setChecked(true);
                                    }
                                    break;
                                case "半年度":
                                    fragment = StaffDurationFragment.newInstance(duration, depid);
                                    if(rb_high_half_year != null){
                                        rb_high_half_year.setChecked(true);
                                    }
                                    break;
                                case "年度":
                                    fragment = StaffDurationFragment.newInstance(duration, depid);
                                    if(rb_high_year != null){
                                        rb_high_year.setChecked(true);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // This replace runs only when the fragment reports it is added.
                            if (fragment.isAdded()) {
                                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
                            }
                        }else {
                            // No rows: falls back to the "月度" tab.
                            duration = "月度";
                            fragment = StaffDurationFragment.newInstance(duration, depid);
                            if(rb_high_month != null){
                                rb_high_month.setChecked(true);
                            }
                            if(fragment.isAdded()){
                                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
                            }
                        }

                    }

                }

            }else{
                // Only the six-period request answers with a list, so this unchecked cast assumes
                // that source. The list is stored as it is before the first chart is rebuilt.
                List<PerformanceSixDurationBean> list = (List< PerformanceSixDurationBean>) o;
                sixDurationBeanList = list;
                initBarChart();
            }
        }

    }

    /**
     * Draws a placeholder before any scores arrive: six zero bars at x 0 to 5, blank axis and
     * value labels, a fixed 0 to 100 axis and highlighting off. initBarChart later replaces these
     * settings and the data.
     */
    private void initChart() {
        barChart.setDrawValueAboveBar(true);

        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.animateY(1500);
        barChart.setScaleEnabled(true);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.getLegend().setEnabled(false);
        IAxisValueFormatter formatter1 = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        };
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // At most six x labels, not forced, one per whole x step because granularity is 1.
        xAxis.setLabelCount(6, false);
        xAxis.setValueFormatter(formatter1);
        xAxis.setTextSize(6f);
        xAxis.setTextColor(activity.getResources().getColor(R.color.black));

        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1.0f);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12);
        leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setAxisMaximum(100f);
        leftYAxis.setLabelCount(6, false);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are shown as whole numbers with no unit.
                return "" + (int) value;
            }
        });
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);


        List<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(0,0));
        yVals1.add(new BarEntry(1,0));
        yVals1.add(new BarEntry(2,0));
        yVals1.add(new BarEntry(3,0));
        yVals1.add(new BarEntry(4,0));
        yVals1.add(new BarEntry(5,0));

        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(Color.parseColor("#2C2C2C"));
        barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_yellow),
                getResources().getColor(R.color.end_color_yellow));
        barDataSet1.setValueTextSize(6f);
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);

        BarData bardata = new BarData(dataSets);
        // The narrow 0.3 width is used only for the placeholder; initBarChart scales widths by how
        // many periods there are.
        bardata.setBarWidth(0.3f);
        bardata.setHighlightEnabled(false);
        barChart.setData(bardata);
        barChart.invalidate();
    }

    /**
     * Rebuilds the first chart from sixDurationBeanList: one bar per period at x 0 upward with its
     * leader score, padded to six slots. Labels, the axis top and bar width all follow the list
     * size.
     */
    private void initBarChart() {
        if (barChart != null) {
            barChart.setDrawValueAboveBar(true);
            barChart.getDescription().setEnabled(false);
            barChart.setDrawGridBackground(false);
            barChart.animateY(1500);
            barChart.setScaleEnabled(false);
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(false);
            Legend leg = barChart.getLegend();
            leg.setEnabled(false);

            IAxisValueFormatter formatter1 = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String labelName = "";
                    if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                        // The modulo keeps the lookup in range for any axis value, and the size
                        // check then blanks positions past the list. For example, with four
                        // periods and value 5 the name at index 1 is fetched, but 3 < 5 gives "".
                        // Names longer than six characters become their first six plus "...".
                        labelName = sixDurationBeanList.get(((int) value) % sixDurationBeanList.size()).getName();
                        if (sixDurationBeanList.size() - 1 < value) {
                            labelName = "";
                        } else {
                            if(labelName.length()>6){
                                labelName = labelName.substring(0,6)+"...";
                            }
                        }
                    }
                    return labelName;
                }
            };
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(6, false);
            xAxis.setValueFormatter(formatter1);
            xAxis.setTextSize(8f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.black));

            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Entries sit at whole x positions, so adding 0.25 before truncating yields
                    // the entry index. The bound check ignores the padding bars past the list.
                    int value = (int)(e.getX()+0.25);
                    if(sixDurationBeanList != null && sixDurationBeanList.size()>0){
                        if(value <= sixDurationBeanList.size()-1){
                            tv_six_case_name.setText(sixDurationBeanList.get(value).getName());
                        }
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });

            YAxis leftYAxis = barChart.getAxisLeft();
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1.0f);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
            leftYAxis.setAxisMinimum(0f);
            // The axis top is the highest leader score, but never below 100. For example, scores
            // 80, 120 and 95 give 120, and the six forced labels land at 0, 24, 48, 72, 96 and
            // 120.
            double max = 0;
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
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
                leftYAxis.setAxisMaximum(100f);
            }
            leftYAxis.setLabelCount(6, true);
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Score labels are whole numbers followed by "分".
                    return "" + (int) value + "分";
                }
            });
            YAxis rightYAxis = barChart.getAxisRight();
            rightYAxis.setEnabled(false);


            List<BarEntry> yVals1 = new ArrayList<>();
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                for (int i = 0; i < sixDurationBeanList.size(); i++) {
                    yVals1.add(new BarEntry(i, (float)sixDurationBeanList.get(i).getLeaderScore()));
                }
                // Fills the empty slots up to six with -1 so the chart keeps six positions; for
                // example, four periods add x 4 and 5. The value formatter blanks these. An empty
                // or null list adds no entries at all.
                for(int i=sixDurationBeanList.size();i<6;i++){
                    yVals1.add(new BarEntry(i,-1));
                }
            }

            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(Color.parseColor("#2C2C2C"));
            barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_yellow),
                    getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(10f);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // -1 marks a padding bar and gets no label; real scores go through
                    // DecimalUtil.
                    if (value == -1) {
                        return "";
                    } else {
                        return DecimalUtil.getDoubleString(value);
                    }
                }
            });
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);

            BarData bardata = new BarData(dataSets);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                // Bars narrow with fewer periods: three periods give 0.4 × 3/6 = 0.2, six give
                // 0.4. With more than six, the library's default width stays.
                if (sixDurationBeanList.size() <= 6) {
                    float width = sixDurationBeanList.size() / 6f;
                    bardata.setBarWidth(0.4f * width);
                }
            }

            barChart.setData(bardata);
            barChart.invalidate();

        }
    }


    /**
     * Rebuilds the second chart from indicatorsBeanList as one attainment percentage per
     * indicator. With no indicators it draws six unlabeled zero bars.
     */
    private void initBarChartTwo() {
        if (barChartTwo != null) {
            barChartTwo.setDrawValueAboveBar(true);
            barChartTwo.getDescription().setEnabled(false);
            barChartTwo.setDrawGridBackground(false);
            barChartTwo.animateY(1500);
            barChartTwo.setScaleEnabled(false);
            barChartTwo.setTouchEnabled(true);
            barChartTwo.setDragEnabled(false);
            Legend leg = barChartTwo.getLegend();
            leg.setEnabled(false);

            IAxisValueFormatter formatter1 = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String labelName = "";
                    if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                        // Looked up modulo the list size, so unlike the score chart, positions
                        // past the list repeat names instead of going blank. Names of four or more
                        // characters become their first three plus "...", for example "ABCDE"
                        // becomes "ABC...".
                        labelName = indicatorsBeanList.get(((int) value) % indicatorsBeanList.size()).getName();
                        if (labelName.length() >= 4) {
                            labelName = labelName.substring(0, 3) + "...";
                        }
                    }
                    return labelName;
                }
            };
            XAxis xAxis = barChartTwo.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(6, false);
            xAxis.setValueFormatter(formatter1);
            xAxis.setTextSize(11f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));

            barChartTwo.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Same index rounding as the score chart. The tapped indicator's name plus
                    // "达标率" becomes the chart caption.
                    int value = (int)(e.getX()+0.25);
                    if(indicatorsBeanList != null && indicatorsBeanList.size()>0){
                        tv_case_name.setText(indicatorsBeanList.get(value).getName()+"达标率");
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });

            YAxis leftYAxis = barChartTwo.getAxisLeft();
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1.0f);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            leftYAxis.setAxisMinimum(0f);
            // Attainment is progress/goal × 100, or (goal − progress)/goal × 100 for inverse
            // indicators, and 0 when goal is 0. The axis top is the largest of these but never
            // below 100; for example, goal 50 with progress 100 gives 200. Goal 40 with progress
            // 40 gives 100, or 0 if inverse.
            double max = 0;
            if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                FinderPersonalCaseBean.IndicatorsBean item = indicatorsBeanList.get(0);
                if (item.isInverse()) {
                    if (item.getGoal() != 0)
                        max = (item.getGoal() - item.getProgress()) / item.getGoal() * 100;
                } else {
                    if (item.getGoal() != 0)
                        max = item.getProgress() / item.getGoal() * 100;
                }
                for (int i = 1; i < indicatorsBeanList.size(); i++) {
                    double maxTemp = 0;
                    FinderPersonalCaseBean.IndicatorsBean item1 = indicatorsBeanList.get(i);
                    if (item1.isInverse()) {
                        if (item1.getGoal() != 0)
                            maxTemp = (item1.getGoal() - item1.getProgress()) / item1.getGoal() * 100;
                    } else {
                        if (item1.getGoal() != 0)
                            maxTemp = item1.getProgress() / item1.getGoal() * 100;
                    }
                    if (max < maxTemp) {
                        max = maxTemp;
                    }
                }

            }
            if (max > 100) {
                leftYAxis.setAxisMaximum((float) max);
            } else {
                leftYAxis.setAxisMaximum(100f);
            }
            // Six labels without forcing, unlike the score chart, so the chart may place them at
            // rounder steps.
            leftYAxis.setLabelCount(6);
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + (int) value + "%";
                }
            });
            YAxis rightYAxis = barChartTwo.getAxisRight();
            rightYAxis.setEnabled(false);


            // Each bar uses the same attainment formula as the axis maximum, so the tallest bar
            // reaches the axis top whenever it exceeds 100.
            List<BarEntry> yVals1 = new ArrayList<>();
            if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                for (int i = 0; i < indicatorsBeanList.size(); i++) {
                    double progress = 0;
                    FinderPersonalCaseBean.IndicatorsBean item = indicatorsBeanList.get(i);
                    if (item.isInverse()) {
                        if (item.getGoal() != 0)
                            progress = (item.getGoal() - item.getProgress()) / item.getGoal() * 100;
                    } else {
                        if (item.getGoal() != 0)
                            progress = item.getProgress() / item.getGoal() * 100;
                    }
                    yVals1.add(new BarEntry(i, (float) progress));
                }
            } else {
                // Six zero bars keep the chart's frame when there are no indicators.
                for (int i = 0; i < 6; i++) {
                    yVals1.add(new BarEntry(i, 0f));
                }
            }
            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow),
                    activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(10f);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Bar values are labeled only when real indicators exist, which hides the
                    // zeros of the empty frame.
                    if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                        return DecimalUtil.getDoubleString(value);
                    } else {
                        return "";
                    }
                }
            });
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);

            BarData bardata = new BarData(dataSets);

            if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                // Same width scaling as the score chart: four indicators give 0.4 × 4/6 ≈ 0.27,
                // and more than six keep the library default.
                if (indicatorsBeanList.size() <= 6) {
                    float width = indicatorsBeanList.size() / 6f;
                    bardata.setBarWidth(0.4f * width);
                }

            }
            barChartTwo.setData(bardata);
            barChartTwo.invalidate();

        }
    }


}
