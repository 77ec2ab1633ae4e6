/*
 * Shows a paged, filterable list of staff performance-review cases, opens each case in the screen
 * that fits its status and the user's role, and can send a reminder for a case. Requests go out
 * through RetrofitApi and HttpUtil with this fragment handed to each ProgressSubscriber, and
 * onNext sorts the replies by runtime type: departments fill the department menu, a
 * PerformanceStaffBean page is appended to data, an UrgentBean becomes a toast, and a staff list
 * fills the staff menu. The filter fields depid, uid and status are set by the drop-down menus and
 * read by getData, so each menu choice updates them first and then reloads page one. Paging state
 * is shared between getData and onNext: getData(true) restarts at page 1 and the reply then
 * replaces the list, while every reply advances pageNo.
 */
package com.hb.qjy.fragment.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.ExecutePerformProcessActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceIntegrationActivity;
import com.hb.qjy.adapter.PerformanceDepartmentPopAdapter;
import com.hb.qjy.adapter.PerformanceStaffAdapter;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.ExamineBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceStaffBean;
import com.hb.qjy.bean.UrgentBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.BasePopupWindow;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 绩效考核
 */
public class StaffPerformanceFragment extends LazyLoadBaseFragment {
    /**
     * Set by getData and read in onNext. True means the reply is a fresh first page, so onNext
     * clears data and stops the refresh spinner; false means the reply is appended as the next
     * page.
     */
    private boolean update = true;
    private Activity activity;
    /**
     * Filters sent with every getData call. They stay null until a menu choice is made and become
     * an empty string when a menu's clear option is used; status may hold one code or a
     * comma-separated pair such as 2,3.
     */
    private String depid;
    private String uid;
    private String status;
    private PopWindowUtil popWindowUtil;//筛选菜单
    private PerformanceDepartmentPopAdapter departmentPopAdapter;
    private StaffExamineAdapter staffExamineAdapter;
    private PopStaffAdapter popStaffAdapter;
    private PerformanceStaffAdapter adapter;
    /**
     * Rows requested per page. pageNo is the page the next getData call asks for, and onNext
     * advances it after each reply.
     */
    private int pageSize = 8;
    private int pageNo = 1;
    /**
     * departmentList and staffList are the same instances handed to the menu adapters in initView.
     * They are cleared and refilled in place rather than replaced, because a new list would not
     * reach the adapters.
     */
    private List<DepartmentsBean.InnerBean> departmentList = new ArrayList<>();
    private List<DepartmentsBean.UsersBean> userBeanList = new ArrayList<>();
    private DepartmentsBean.InnerBean currentItem;
    private List<DepAllUserBean> staffList = new ArrayList<>();
    /**
     * Examinees passed in through newInstance. When the list is non-empty the fragment works in
     * examiner mode: it hides the department filter and offers these people in the staff menu.
     */
    private List<ExamineBean> examineList;
    /**
     * Rows shown by the RecyclerView adapter and shared by reference with it; onNext adds only
     * rows whose status is not 0.
     */
    private ArrayList<PerformanceStaffBean.PageBean.ListBean> data = new ArrayList<>();
    private List<PerformanceStaffBean.DepsBean> depsBeans = new ArrayList<>();
    private List<PerformanceStaffBean.UserListBean> userListBeans = new ArrayList<>();
    /**
     * role, isCanEdit, caseId and quarrel are recomputed on each row click and passed as extras to
     * the next screen.
     */
    private int role;
    private String caseId;
    private boolean isCanEdit;
    private String userId;
    boolean isExaminer;
    private boolean quarrel;//存在扯皮现象
    /**
     * Each popup is built on its first show and kept here so later taps reuse it; the menu click
     * listeners dismiss their popup through these fields.
     */
    private BasePopupWindow baseDepPopWindow;
    private BasePopupWindow baseStaffPopWindow;
    private BasePopupWindow baseStatePopWindow;
    private BasePopupWindow baseStaffExaminePopWindow;
    private boolean isPrepare;
    private boolean isVisible;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_staff)
    TextView tv_staff;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Anchor under which every BasePopupWindow drops down and at which its dark styling is placed.
     */
    @Bind(R.id.view_line)
    View line;
    /**
     * Placeholder that showNoData shows in place of swipeContainer when data is empty.
     */
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.ll_dep)
    LinearLayout ll_dep;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context is kept as an Activity for the adapters, dialogs, intents and
        // toasts; a context that is not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Packs the examinee list into the arguments under the key list. The cast to Serializable
     * needs a list type that implements it, such as ArrayList, or it throws ClassCastException.
     */
    public static StaffPerformanceFragment newInstance(List<ExamineBean> list) {

        StaffPerformanceFragment fragment = new StaffPerformanceFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        initView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_staff_performance;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Each time this hook runs, the department menu and the first page are reloaded, so
        // changes made on the detail screens show on return; the current filter values are kept.
        getDepartments();
        getData(true);
    }

    /**
     * Reads the examinee list, builds the menu and list adapters over the shared field lists,
     * reads the current user id and wires the listeners. onNext and the row click handler rely on
     * these adapters and on userId.
     */
    private void initView() {
        if (getArguments() != null) {
            examineList = (List<ExamineBean>) getArguments().getSerializable("list");
            // An empty list leaves the fragment in department mode, with ll_dep visible and the
            // staff menu fed by getStaffData.
            if (examineList != null && examineList.size() > 0) {
                ll_dep.setVisibility(View.GONE);
                staffExamineAdapter = new StaffExamineAdapter(activity);
                staffExamineAdapter.setList(examineList);
            } else {
                ll_dep.setVisibility(View.VISIBLE);
            }
        }
        departmentPopAdapter = new PerformanceDepartmentPopAdapter(activity);
        departmentPopAdapter.setList(departmentList);
        popStaffAdapter = new PopStaffAdapter(activity);
        popStaffAdapter.setList(staffList);
        popWindowUtil = new PopWindowUtil();
        SpUtils spUtils = new SpUtils("loginInfo");
        Gson gson = new Gson();
        // The logged-in user is stored as JSON under userInfo in the loginInfo preferences. Its id
        // is compared with each case's examiner and subject to decide the role and the edit
        // rights.
        LoginModifyBean responseBody = gson.fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = responseBody.getUser().getId();
        adapter = new PerformanceStaffAdapter(activity);
        adapter.setList(data);
        adapter.setShowNotify(true);
        // Load-more starts enabled; onNext turns it off once pageNo reaches the total page count
        // in the reply.
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager rvManager = new LinearLayoutManager(activity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        initListener();

        // The urgent callback reports only a row position, and doUrgent resolves it against data.
        adapter.setListener(new PerformanceStaffAdapter.OnListener() {
            @Override
            public void OnUrgent(int position) {//催办
                doUrgent(position);
            }
        });
    }

    /**
     * 催办
     */
    private void doUrgent(int position) {
        // Sends a reminder for the case at this position in data. onNext turns the UrgentBean
        // reply into a toast whose text depends on whether the server reports the reminder as
        // sent.
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true));
        // Every request in this class is added to the inherited flowableList after it is
        // subscribed.
        flowableList.add(flowable);
    }

    private void initListener() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        // Scrolling fires load-more, but the call is ignored once adapter.isCanLoadMore() is
        // false, so no page past the last is requested.
        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });
        adapter.setOnItemClickListener(new PerformanceStaffAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes data directly, so data must stay in step with what the adapter
                // shows.
                PerformanceStaffBean.PageBean.ListBean listBean = data.get(position);
                /**
                 * 跳转下一页面
                 */
                caseId = listBean.getId();
                quarrel = listBean.isQuarrel();
                //1:我是提出者，0我是被提出者
                if (userId.equals(listBean.getExaminer().getId())) {
                    isExaminer = true;
                    role = 1;
                } else if (userId.equals(listBean.getUser().getId())) {
                    isExaminer = false;
                    role = 0;
                } else {
                    if (listBean.isHr()) {//人事角色
                        role = 2;
                    } else {//同级别角色
                        role = 3;
                    }
                    isExaminer = false;
                }
                // The case status picks the destination: 2 opens the process screen keyed by
                // caseId, 3 to 5 open the integration screen keyed by mid, and any other status
                // opens nothing.
                switch (listBean.getStatus()) {
                    case 2://执行中，制定方案，实施方案,审核
                        // In statuses 2 and 3 only the subject of the case may edit.
                        if (userId.equals(listBean.getUser().getId())) {//被提出者
                            isCanEdit = true;
                        } else {//提出者只能回到之前的页面回顾看
                            isCanEdit = false;
                        }
                        // The subject's id goes out as uid, and status is sent as a string, for
                        // example "2".
                        startActivity(new Intent(activity, ExecutePerformProcessActivity.class)
                                .putExtra("caseId", caseId)
                                .putExtra("isCanEdit", isCanEdit)
                                .putExtra("role", role) //1:我是提出者，0:我是被提出者，2：人事经理 3：同级别经理
                                .putExtra("uid", listBean.getUser().getId())
                                .putExtra("status", String.valueOf(listBean.getStatus()))
                        );
                        break;
                    case 3://流程已经开启，最终方案制定好
                        if (userId.equals(listBean.getUser().getId())) {//被提出者
                            isCanEdit = true;
                        } else {//提出者只能回到之前的页面回顾看
                            isCanEdit = false;
                        }
                        //跳转到方案详情界面
                        startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                .putExtra("mid", caseId)
                                .putExtra("status", String.valueOf(listBean.getStatus()))
                                .putExtra("isCanEdit", isCanEdit)
                                .putExtra("role", role)//1:我是提出者，0:我是被提出者
                                .putExtra("uid", listBean.getUser().getId())
                        );
                        break;
                    case 4://考评中
                        // In status 4 the edit right moves to the examiner.
                        if (userId.equals(listBean.getExaminer().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        // The extras depend on how far the review has got. With both review and
                        // agreement present, employerReview, employerAgree and quarrel are all
                        // sent; with only the review, just employerReview is added; with neither,
                        // only the base extras go.
                        if (listBean.getEmployerReview() != null) {//不为空表示已经填写了分业务主体的评价

                            if (listBean.getEmployerAgree() != null) {
                                //跳转到之前评价界面
                                startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                        .putExtra("mid", caseId)
                                        .putExtra("status", String.valueOf(listBean.getStatus()))
                                        .putExtra("isCanEdit", isCanEdit)
                                        .putExtra("role", role)//1:我是提出者，0:我是被提出者
                                        .putExtra("uid", listBean.getUser().getId())
                                        .putExtra("employerReview", listBean.getEmployerReview())
                                        .putExtra("employerAgree", listBean.getEmployerAgree())
                                        .putExtra("quarrel", quarrel)
                                );
                            } else {
                                startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                        .putExtra("mid", caseId)
                                        .putExtra("status", String.valueOf(listBean.getStatus()))
                                        .putExtra("isCanEdit", isCanEdit)
                                        .putExtra("role", role)//1:我是提出者，0:我是被提出者
                                        .putExtra("uid", listBean.getUser().getId())
                                        .putExtra("employerReview", listBean.getEmployerReview())
                                );
                            }
                        } else {//可以直接填写分业务主体的评价
                            //跳转到之前评价界面
                            startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                    .putExtra("mid", caseId)
                                    .putExtra("status", String.valueOf(listBean.getStatus()))
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("role", role)//1:我是提出者，0:我是被提出者
                                    .putExtra("uid", listBean.getUser().getId())
                            );
                        }
                        break;
                    case 5://结束
                        // Finished cases always carry employerReview and quarrel, and
                        // employerAgree is added only when it is present.
                        if (listBean.getEmployerAgree() != null) {
                            //跳转到之前评价界面
                            startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                    .putExtra("status", String.valueOf(listBean.getStatus()))
                                    .putExtra("mid", caseId)
                                    .putExtra("role", role)
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("employerReview", listBean.getEmployerReview())
                                    .putExtra("employerAgree", listBean.getEmployerAgree())
                                    .putExtra("quarrel", quarrel)
                                    .putExtra("uid", listBean.getUser().getId())
                            );
                        } else {
                            //跳转到之前评价界面
                            startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                    .putExtra("status", String.valueOf(listBean.getStatus()))
                                    .putExtra("mid", caseId)
                                    .putExtra("role", role)
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("employerReview", listBean.getEmployerReview())
                                    .putExtra("quarrel", quarrel)
                                    .putExtra("uid", listBean.getUser().getId())
                            );
                        }
                        break;
                }
            }
        });

    }

    /**
     * One handler serves the three filter bars. The staff bar opens the examinee menu in examiner
     * mode, matching the mode chosen in initView.
     */
    @OnClick({R.id.ll_dep, R.id.ll_staff, R.id.ll_state})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dep:
                showDepPopWindow(baseDepPopWindow);
                break;
            case R.id.ll_staff:
                if (examineList != null && examineList.size() > 0) {
                    //在考核者下
                    showStaffExaminePopWindow(baseStaffExaminePopWindow);
                } else {
                    showStaffPopWindow(baseStaffPopWindow);
                }
                break;
            case R.id.ll_state:
                showStatePopWindow(baseStatePopWindow);
                break;
        }

    }

    /**
     * Pull-to-refresh shows the spinner and reloads page one with the current filters.
     */
    private void doRefresh() {
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    /**
     * 部门
     */
    private void showDepPopWindow(BasePopupWindow popupWindow) {
        // Builds the department menu over departmentPopAdapter and shows it below line, reusing
        // the cached window passed in. Only a window created on this call gets this freshly
        // inflated view; a reused window keeps its first content and listeners.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_performance_dep, null);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        ListView listView = (ListView) view.findViewById(R.id.lv_pop);
        listView.setAdapter(departmentPopAdapter);
        // The select-all row clears all three filters and their labels, since the staff and status
        // choices belong to the department being cleared.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depid = "";
                uid = "";
                status = "";
                tv_department.setText("请选择部门");
                tv_staff.setText("请选择员工");
                tv_state.setText("请选择状态");
                getData(true);
                // These listeners dismiss through baseDepPopWindow, which is assigned at the end
                // of this method, before the window can receive a click.
                baseDepPopWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a department clears the staff and status filters, then loads that
                // department's staff for the staff menu through getStaffData. It then reloads page
                // one filtered by the department alone.
                DepartmentsBean.InnerBean bean = departmentList.get(position);
                depid = bean.getId();
                uid = "";
                status = "";
                getStaffData();
                tv_department.setText(bean.getName());
                tv_staff.setText("请选择员工");
                tv_state.setText("请选择状态");
                getData(true);
                baseDepPopWindow.dismiss();
            }
        });
        // Content is painted white because the window background is set to an empty
        // BitmapDrawable, which draws nothing.
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        if (popupWindow == null) {
            popupWindow = new BasePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight() / 2, true);
            popupWindow.setFocusable(true);//使其聚集，要想监听菜单里控件的事件就必须要调用此方法
            popupWindow.setOutsideTouchable(true);//设置是否允许在外点击使其消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景,这个没什么效果，不添加会出现无法点击现象
            popupWindow.setAnimationStyle(R.anim.popup_anim_in);//设置引用动画
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.init();
        }

        // A window that is already showing is not shown again. Otherwise its dark styling is reset
        // and anchored at line before it drops down.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setDarkStyle(-1);
            popupWindow.setDarkColor(Color.parseColor("#a0000000"));
            popupWindow.resetDarkPosition();
            popupWindow.darkBelow(line);
            popupWindow.showAsDropDown(line, 0, 0);
        }
        // update() runs whether or not the window was just shown, so changes reach a window that
        // is already open.
        popupWindow.update();
        // Caching the window lets the next call skip construction and makes the listeners' dismiss
        // calls work.
        baseDepPopWindow = popupWindow;
    }

    /**
     * 员工
     */
    private void showStaffPopWindow(BasePopupWindow popupWindow) {
        // Same window handling as the department menu, but it lists staffList, which stays empty
        // until a department is chosen and getStaffData replies.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_performance_staff, null);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        ListView listView = (ListView) view.findViewById(R.id.lv_pop);
        listView.setAdapter(popStaffAdapter);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the staff choice keeps depid and status, so the list reloads filtered
                // by department and status only.
                uid = "";
                tv_staff.setText("请选择员工");
                getData(true);
                baseStaffPopWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepAllUserBean staffBean = staffList.get(position);
                // The chosen person is combined with the current department and status filters for
                // the reload.
                uid = staffBean.getId();
                tv_staff.setText(staffBean.getName());
                getData(true);
                baseStaffPopWindow.dismiss();
            }
        });

        view.setBackgroundColor(Color.parseColor("#ffffff"));
        if (popupWindow == null) {

            popupWindow = new BasePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight() / 2, true);
            popupWindow.setFocusable(true);//使其聚集，要想监听菜单里控件的事件就必须要调用此方法
            popupWindow.setOutsideTouchable(true);//设置是否允许在外点击使其消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景,这个没什么效果，不添加会出现无法点击现象
            popupWindow.setAnimationStyle(R.anim.popup_anim_in);//设置引用动画
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.init();
        }

        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setDarkStyle(-1);
            popupWindow.setDarkColor(Color.parseColor("#a0000000"));
            popupWindow.resetDarkPosition();
            popupWindow.darkBelow(line);
            popupWindow.showAsDropDown(line, 0, 0);
        }
        popupWindow.update();
        baseStaffPopWindow = popupWindow;
    }

    /**
     * 绩效考核
     */
    private void showStaffExaminePopWindow(BasePopupWindow popupWindow) {
        // Staff menu for examiner mode, with the same window handling. It lists examineList
        // through staffExamineAdapter, so the click position indexes examineList directly.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_performance_staff, null);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        ListView listView = (ListView) view.findViewById(R.id.lv_pop);
        listView.setAdapter(staffExamineAdapter);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uid = "";
                tv_staff.setText("请选择员工");
                getData(true);
                baseStaffExaminePopWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamineBean list = examineList.get(position);
                uid = list.getId();
                tv_staff.setText(list.getName());
                getData(true);
                baseStaffExaminePopWindow.dismiss();
            }
        });
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        if (popupWindow == null) {
            popupWindow = new BasePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight() / 2, true);
            popupWindow.setFocusable(true);//使其聚集，要想监听菜单里控件的事件就必须要调用此方法
            popupWindow.setOutsideTouchable(true);//设置是否允许在外点击使其消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景,这个没什么效果，不添加会出现无法点击现象
            popupWindow.setAnimationStyle(R.anim.popup_anim_in);//设置引用动画
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.init();
        }

        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setDarkStyle(-1);
            popupWindow.setDarkColor(Color.parseColor("#a0000000"));
            popupWindow.resetDarkPosition();
            popupWindow.darkBelow(line);
            popupWindow.showAsDropDown(line, 0, 0);
        }
        popupWindow.update();
        baseStaffExaminePopWindow = popupWindow;
    }

    /**
     * 部门员工状态
     */
    private void showStatePopWindow(BasePopupWindow popupWindow) {
        // State menu. The compile entry and its divider are hidden, leaving the clear, executing,
        // evaluating and finished options.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_performance_status, null);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        TextView tv_compilation = (TextView) view.findViewById(R.id.tv_compilation);
        View view_line = view.findViewById(R.id.view_line);
        tv_compilation.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        TextView tv_executing = (TextView) view.findViewById(R.id.tv_executing);
        TextView tv_evaluation = (TextView) view.findViewById(R.id.tv_evaluation);//考核中
        TextView tv_over = (TextView) view.findViewById(R.id.tv_over);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the state keeps the department and staff filters.
                tv_state.setText("请选择状态");
                status = "";
                getData(true);
                baseStatePopWindow.dismiss();
            }
        });
        tv_executing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText("执行中");
                // The executing choice sends two comma-separated codes, 2 and 3, so cases in both
                // statuses that row clicks treat as in progress are listed.
                status = "2,3";
                getData(true);
                baseStatePopWindow.dismiss();
            }
        });
        tv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText("考评中");
                status = "4";
                getData(true);
                baseStatePopWindow.dismiss();
            }
        });
        tv_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText("已结束");
                status = "5";
                getData(true);
                baseStatePopWindow.dismiss();
            }
        });
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        // Unlike the two list menus, this window wraps its content height.
        if (popupWindow == null) {
            popupWindow = new BasePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);//使其聚集，要想监听菜单里控件的事件就必须要调用此方法
            popupWindow.setOutsideTouchable(true);//设置是否允许在外点击使其消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景,这个没什么效果，不添加会出现无法点击现象
            popupWindow.setAnimationStyle(R.anim.popup_anim_in);//设置引用动画
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.init();
        }

        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setDarkStyle(-1);
            popupWindow.setDarkColor(Color.parseColor("#a0000000"));
            popupWindow.resetDarkPosition();
            popupWindow.darkBelow(line);
            popupWindow.showAsDropDown(line, 0, 0);
        }
        popupWindow.update();
        baseStatePopWindow = popupWindow;
    }

    /**
     * Posting defers the change until after layout, so the spinner shows even when this runs right
     * after the view is created. Disabling the layout blocks a second pull while the load runs.
     */
    private void startRefresh() {
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    /**
     * Called when a first-page reply reaches onNext or a list request fails, so pull-to-refresh
     * becomes usable again.
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    /**
     * 获取部门列表
     */
    public void getDepartments() {
        // Requests the departments with an empty argument; onNext strips team-leader entries
        // before showing them.
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDepartments("");
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * 获取绩效列表
     */
    public void getData(boolean isUpdate) {
        // isUpdate true restarts paging at page 1. False asks for the current pageNo, which onNext
        // has already advanced past the last page shown.
        this.update = isUpdate;
        if (update) {
            pageNo = 1;
        }
        // Filters are passed as they stand, so they are null before any choice and empty after a
        // clear.
        Flowable<PerformanceStaffBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getStaffPerformances(uid, depid, status, pageSize, pageNo);
        // Only the list request overrides onError. It stops the spinner so a failed refresh does
        // not leave pull-to-refresh disabled.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(flowable);
    }

    /**
     * 获取全部员工
     */
    private void getStaffData() {
        // Loads every user in the department held in depid. The reply has no wrapper type, so
        // onNext recognises it only by falling through all the other checks.
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * 部门下拉
     */
    private void showDepartmentPop() {
        // Another department menu, built with PopWindowUtil and anchored on ll_filter. Choosing a
        // department here sets depid and loads its staff but leaves uid and status as they are and
        // does not reload the case list.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_select, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        listView.setAdapter(departmentPopAdapter);

        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.TOP);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentsBean.InnerBean bean = departmentList.get(position);
                depid = bean.getId();
                departmentPopAdapter.notifyDataSetChanged();
                getStaffData();
                tv_department.setText(bean.getName());
                popWindowUtil.dissmiss();
            }
        });

    }

    /**
     * 员工下来
     */
    private void showStaffPop() {
        // Another staff menu over popStaffAdapter, anchored on ll_filter. A click sets uid and the
        // label from userBeanList without reloading the case list.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_select, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        listView.setAdapter(popStaffAdapter);

        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.NO_GRAVITY);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentsBean.UsersBean bean = userBeanList.get(position);
                uid = bean.getId();
                tv_staff.setText(bean.getName());
                popWindowUtil.dissmiss();
            }
        });

    }

    /**
     * 部门员工状态
     */
    private void showStatePop() {
        // Another state menu, built with PopWindowUtil. Unlike showStatePopWindow, its executing
        // choice sends only status 2, its clear option restores a different label, and the window
        // is created after the listeners are set.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_status, null);
        TextView tv_select = (TextView) popView.findViewById(R.id.tv_select);
        TextView tv_executing = (TextView) popView.findViewById(R.id.tv_executing);
        TextView tv_evaluation = (TextView) popView.findViewById(R.id.tv_evaluation);//考核中
        TextView tv_over = (TextView) popView.findViewById(R.id.tv_over);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText("状态");
                status = "";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_executing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText("执行中");
                status = "2";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText("考评中");
                status = "4";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText("已结束");
                status = "5";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.NO_GRAVITY);

    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object == null) {
            return;
        }
        if (object instanceof DepartmentsBean) {//部门列表
            DepartmentsBean departmentsBean = (DepartmentsBean) object;
            if (departmentsBean == null) {
                return;
            }
            List<DepartmentsBean.InnerBean> departments = departmentsBean.getDepartments();
            List<DepartmentsBean.UsersBean> userList = departmentsBean.getUsers();
            if (departments != null && departments.size() > 0) {
                // The menu is emptied only when the reply has departments, so an empty reply
                // leaves the previous menu in place.
                if (departmentList != null && departmentList.size() > 0) {
                    departmentList.clear();
                }
                // Removing in place and then stepping i back keeps the element that slides into
                // slot i from being skipped. For [A leader, B leader, C], index 0 is checked three
                // times: A and then B are removed, leaving [C]. This changes the list returned by
                // getDepartments() itself.
                for (int i = 0; i < departments.size(); i++) {
                    DepartmentsBean.InnerBean bean = departments.get(i);
                    if (bean.isTeamLeader()) {
                        departments.remove(i);
                        i--;
                    }
                }
                departmentList.addAll(departments);
                departmentPopAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (object instanceof PerformanceStaffBean) {//_员工绩效
            PerformanceStaffBean staffBean = (PerformanceStaffBean) object;
            if (staffBean == null) {
                return;
            }
            List<PerformanceStaffBean.PageBean.ListBean> beanList = staffBean.getPage().getList();
            staffBean.getDeps();
            staffBean.getUsers();
            // A first-page reply replaces the list. Clearing waits for the reply rather than
            // happening when the request is sent, so the old rows stay visible meanwhile.
            if (update) {
                data.clear();
                stopRefresh();
            }
            // With totalPage 3: the page 1 reply sees 1 < 3 and allows more, and pageNo becomes 2.
            // The page 2 reply sees 2 < 3, and pageNo becomes 3. The page 3 reply sees 3 < 3 as
            // false, and load-more stops.
            if (pageNo < staffBean.getPage().getTotalPage()) {
                adapter.setCanLoadMore(true);
            } else {
                adapter.setCanLoadMore(false);
            }
            // A page can add fewer than pageSize rows because drafts are dropped; for example, 8
            // rows that include 3 drafts add 5.
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    PerformanceStaffBean.PageBean.ListBean listBean = beanList.get(i);
                    if (listBean.getStatus() != 0) {//过滤掉草稿
                        data.add(listBean);
                    }
                }
            }
            // pageNo advances once per reply, whether or not any rows were added, so the next
            // load-more asks for the following page.
            pageNo++;
            showNoData();
            adapter.notifyDataSetChanged();
            return;
        }
        if (object instanceof UrgentBean) {//催办
            UrgentBean urgentBean = (UrgentBean) object;
            // isRemind false means the server sent no new reminder, and the second message tells
            // the user a reminder was already sent for this approval round.
            if (urgentBean.isRemind()) {
                ToastUtil.showShortMessage(activity, "催办成功");
            } else {
                ToastUtil.showShortMessage(activity, "已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
            }
            return;
        }
        // Any other reply is taken to be the staff list from getStaffData. staffList is refilled
        // in place so popStaffAdapter, which holds the same list, sees the change.
        List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>) object;
        if (staffList != null && staffList.size() > 0) {
            staffList.clear();
        }
        if (allUserBeanList != null && allUserBeanList.size() > 0) {
            staffList.addAll(allUserBeanList);
        }
        popStaffAdapter.notifyDataSetChanged();
    }

    /**
     * Rows of the department staff menu show one name each. They recycle convertView with a tagged
     * ViewHolder, so the title view is bound only once per row view.
     */
    class PopStaffAdapter extends BaseListAdapter<DepAllUserBean> {

        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DepAllUserBean bean = mList.get(position);
            holder.tv_title.setText(bean.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 考察者列表
     */
    class StaffExamineAdapter extends BaseListAdapter<ExamineBean> {

        /**
         * Uses the same recycling pattern as PopStaffAdapter, but with the item_pop_staff row
         * layout and ExamineBean names.
         */
        public StaffExamineAdapter(Activity context) {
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
            ExamineBean bean = mList.get(position);
            holder.tv_name.setText(bean.getName());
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
     * Runs after each list reply. The placeholder icon and text are set every time, and the empty
     * view replaces the swipe layout whenever data has no rows, for example when every row fetched
     * so far was a draft.
     */
    private void showNoData() {
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_jx);
        textView.setText("暂无绩效考核方案");
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }
}
