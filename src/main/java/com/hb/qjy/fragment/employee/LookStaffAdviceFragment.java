/*
 * Shows a pageable list of staff improvement advice, filtered by department, employee and status,
 * and opens a detail screen for a tapped entry. Setup reads the permission flags from the
 * arguments and the logged-in user from stored login JSON, then picks one of three filter modes:
 * company-wide, own department, or a fixed list of employees passed in. Every request goes through
 * HttpUtil with a ProgressSubscriber bound to this fragment, so each result comes back through
 * onNext, which tells results apart by their type. The filter popups only change the shared fields
 * depid, uid, status and self, and then call getData(true), which reloads from page one.
 */
package com.hb.qjy.fragment.employee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.employees.LookStaffAdviceHomeActivity;
import com.hb.qjy.adapter.LookStaffAdviceAdapter;
import com.hb.qjy.adapter.PerformanceDepartmentPopAdapter;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.ExamineBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceStaffBean;
import com.hb.qjy.bean.StaffGrowMethodBean;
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

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose filters and paging live in its fields; each popup handler changes those fields
 * before asking for data, so a request always sees the latest filter choice.
 */
public class LookStaffAdviceFragment extends LazyLoadBaseFragment {


    /**
     * Read in onNext when an advice page arrives: true means replace the list, false means append.
     * It holds the flag from the most recent getData call.
     */
    private boolean update = true;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.ll_dep)
    LinearLayout ll_dep;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.tv_staff)
    TextView tv_staff;
    @Bind(R.id.tv_state)
    TextView tv_state;

    /**
     * Host activity, kept from onAttach and used as the context for adapters, popups, progress
     * dialogs and intents.
     */
    private Activity activity;

    /**
     * Current filters sent with every advice request: uid is the chosen employee, depid the chosen
     * department, and type is fixed at "1". An empty string means "no filter" after the user picks
     * an "all" entry.
     */
    private String uid, depid,type = "1";
    /**
     * Eight entries per page; pageNo is the next page to request. getData(true) resets it to 1 and
     * each advice response increments it.
     */
    private int pageSize = 8, pageNo = 1;
    private LookStaffAdviceAdapter adapter;
    /**
     * Last department tapped in the department popup, kept so its check mark can be toggled off
     * when another one is picked.
     */
    private DepartmentsBean.InnerBean currentItem;
    /**
     * Backing lists for the popups; each adapter holds a reference to its list, so onNext refills
     * these same objects in place instead of replacing them.
     */
    private List<DepartmentsBean.InnerBean> departmentList = new ArrayList<>();
    private List<DepAllUserBean> staffList = new ArrayList<>();
    private List<DepartmentsBean.UsersBean> userBeanList = new ArrayList<>();
    /**
     * Rows shown in the RecyclerView; item clicks index into this list by position.
     */
    private ArrayList<StaffGrowMethodBean.ListBean> data = new ArrayList<>();
    private PerformanceDepartmentPopAdapter departmentPopAdapter;
    private PopWindowUtil popWindowUtil;
    private PopStaffAdapter popStaffAdapter;
    private String status;// 状态
    private String userId;
    /**
     * Decide the filter mode: company permission allows choosing a department, department
     * permission fixes depid to the user's own department, and neither limits the staff choice to
     * examineList.
     */
    private boolean hasCompanyPermission, hasDepPermission;
    private StaffAdapter staffAdapter;
    /**
     * Employees passed in through the arguments, used as the staff choices when the user has
     * neither permission.
     */
    private List<ExamineBean> examineList;
    private StaffExamineAdapter staffExamineAdapter;
    private String userDepId;
    private List<PerformanceStaffBean.DepsBean> depsBeans = new ArrayList<>();
    private List<PerformanceStaffBean.UserListBean> userListBeans = new ArrayList<>();
    /**
     * Sent with each advice request; set to true only when the chosen employee's id equals the
     * logged-in userId.
     */
    private boolean self = false;

    /**
     * Builds the fragment with its permission flags and employee list in the arguments, so they
     * can be read back in initView. The list's class must implement Serializable (ArrayList does),
     * or the cast on the next lines throws ClassCastException.
     */
    public static LookStaffAdviceFragment newInstance(boolean hasCompanyPermission, boolean hasDepPermission, List<ExamineBean> list) {
        LookStaffAdviceFragment fragment = new LookStaffAdviceFragment();
        Bundle args = new Bundle();
        args.putBoolean("hasCompanyPermission", hasCompanyPermission);
        args.putBoolean("hasDepPermission", hasDepPermission);
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other Context would throw
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_look_staff_advice;
    }

    @Override
    protected void initView(View rootView) {
        initView();
        if (hasCompanyPermission) {
            getDepartments();
        } else if (hasDepPermission) {
            getDataStaff();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        getData(true);

    }

    private void initView() {
        // The user id comes from the login JSON stored under "userInfo"; it is compared with
        // picked employees to set the self flag.
        SpUtils sp = new SpUtils("loginInfo");
        LoginModifyBean info = new Gson().fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        userId = info.getUser().getId();
        if (getArguments() != null) {
            // A missing key defaults to true, so a fragment created without these arguments
            // behaves as a company-level user.
            hasCompanyPermission = getArguments().getBoolean("hasCompanyPermission", true);
            hasDepPermission = getArguments().getBoolean("hasDepPermission", true);
            examineList = (List<ExamineBean>) getArguments().getSerializable("list");

            staffAdapter = new StaffAdapter(activity);
            staffAdapter.setList(staffList);

            // With company permission the department filter is shown and gets its adapter.
            // Otherwise it is hidden: department users get depid from their login department, and
            // other users get an adapter over examineList.
            if (hasCompanyPermission) {
                ll_dep.setVisibility(View.VISIBLE);
                departmentPopAdapter = new PerformanceDepartmentPopAdapter(activity);
                departmentPopAdapter.setList(departmentList);
            } else {
                ll_dep.setVisibility(View.GONE);
                if (hasDepPermission) {
                    // The department id is read from the same stored login JSON, so getDataStaff
                    // in initView(View) asks for this department's staff.
                    SpUtils spUtils = new SpUtils("loginInfo");
                    LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
                    userDepId = loginInfo.getDepartment().getId();
                    depid = userDepId;
                } else {
                    staffExamineAdapter = new StaffExamineAdapter(activity);
                    staffExamineAdapter.setList(examineList);
                }
            }
        }

        // Created in every mode because onNext may refill userBeanList after a department
        // response.
        popStaffAdapter = new PopStaffAdapter(activity);
        popStaffAdapter.setList(userBeanList);

        popWindowUtil = new PopWindowUtil();

        adapter = new LookStaffAdviceAdapter(activity);
        adapter.setList(data);
        // Starts as true so the first scroll to the bottom may request page two; onNext sets it
        // from totalPage after each page arrives.
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);

        LinearLayoutManager rvManager = new LinearLayoutManager(activity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        initListener();

    }

    private void initListener() {

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Guard so scrolling past the last page does not send more requests; the flag is
                // cleared in onNext once pageNo reaches totalPage.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });

        adapter.setOnItemClickListener(new LookStaffAdviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes data directly, which matches because the adapter renders that
                // same list.
                StaffGrowMethodBean.ListBean item = data.get(position);
                startActivity(new Intent(activity, LookStaffAdviceHomeActivity.class)
                        .putExtra("mid", item.getId()));
            }
        });
    }

    @OnClick({R.id.ll_dep, R.id.ll_staff, R.id.ll_state})
    void onUClick(View view) {
        switch (view.getId()) {
            // 部门
            case R.id.ll_dep:
                showDepartmentPop();
                break;
            case R.id.ll_staff:
                // Users with either permission pick from staffList, loaded per department; other
                // users pick from the examineList given in the arguments.
                if (hasCompanyPermission||hasDepPermission) {
                    showStaffPopWindow();
                }else {
                    showStaffWindow();
                }

                break;
            // 状态
            case R.id.ll_state:
                showStatePop();
                break;
            default:
                break;
        }

    }

    /**
     * Pull-to-refresh handler: shows the spinner and requests page one. pageNo is also reset
     * inside getData(true).
     */
    private void doRefresh() {
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted so the call runs on the UI thread after layout; disabling the layout blocks a
            // second pull while a refresh is running.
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
     * Called when page one arrives in onNext or when the request fails, putting the layout back
     * into a pullable state.
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    // 获取公司下所有部门和人员
    public void getDepartments() {
        // The result is a DepartmentsBean, handled in onNext, which fills both the department
        // popup and the company staff popup.
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDepartments("");
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    /**
     * Passing true starts from page one and makes onNext replace the list; passing false appends
     * the page at pageNo. All current filter fields are read when the request is built.
     */
    public void getData(boolean isUpdate) {
        update = isUpdate;
        if (update) {
            pageNo = 1;
        }
        // Example: company user, department "5" chosen, status "4" picked, first load gives
        // searchMethodByItem("1", "5", uid, 8, 1, "4", self).
        Flowable<StaffGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).searchMethodByItem(type, depid, uid, pageSize, pageNo, status,self);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(flowable);
    }

    // 获取部门下面人员
    private void getStaffData() {
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDepartments(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    // 获取部门下面人员
    public void getDataStaff() {
        // The result is a List<DepAllUserBean>, handled by the last branch of onNext, which
        // replaces staffList.
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    private void showDepartmentPop() {
        // Dropdown over the filter bar: a "select all" header plus the loaded department list,
        // sized to half the screen height.
        @SuppressLint("InflateParams") View popView = LayoutInflater.from(activity).inflate(R.layout.pop_staff_grow_dep, null);
        TextView textView = (TextView) popView.findViewById(R.id.tv_select);
        ListView listView = (ListView) popView.findViewById(R.id.lv);

        listView.setAdapter(departmentPopAdapter);
        //全部功能
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "All departments" clears both the department and employee filters and their
                // labels. staffList is emptied at once, while its adapter is only notified when
                // the new staff response arrives.
                depid = "";
                uid = "";
                tv_department.setText("部门");
                if (staffList != null && staffList.size() > 0) {
                    staffList.clear();
                }
                tv_staff.setText("员工");

                // Staff choices are requested again for the cleared depid, then the advice list
                // reloads from page one without a department filter.
                getDataStaff();

                getData(true);
                popWindowUtil.dissmiss();
            }
        });

        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.TOP);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点下面的部门,并且改变
                DepartmentsBean.InnerBean innerBean = departmentList.get(position);
                // Picking a department also clears the employee filter and self, since the
                // previous employee may not belong to the new department.
                depid = innerBean.getId();
                uid = "";
                self = false;
                tv_staff.setText("员工");
                // Toggles the old selection off and the new one on. Example: tapping the already
                // checked department toggles it off, then on again, so it stays checked.
                if (currentItem != null) {
                    currentItem.setCheckState(!currentItem.isCheckState());
                }
                innerBean.setCheckState(!innerBean.isCheckState());
                currentItem = innerBean;
                departmentPopAdapter.notifyDataSetChanged();

                // 请求人员数据
                getDataStaff();
                getData(true);

                tv_department.setText(innerBean.getName());
                popWindowUtil.dissmiss();
            }
        });
    }

    private void showStaffPop() {
        @SuppressLint("InflateParams") View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_company_result, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);

        listView.setAdapter(popStaffAdapter);

        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.NO_GRAVITY);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentsBean.UsersBean innerBean = userBeanList.get(position);
                uid = innerBean.getId();
                if (currentItem != null) {
                    currentItem.setCheckState(!currentItem.isCheckState());
                }
                // 请求提升方式数据
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
    }

    private void showStaffPopWindow() {
        @SuppressLint("InflateParams") View popView = LayoutInflater.from(activity).inflate(R.layout.pop_staff_grow_staff, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        TextView textView = (TextView) popView.findViewById(R.id.tv_select);
        listView.setAdapter(staffAdapter);

        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.NO_GRAVITY);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes staffList, the same list staffAdapter shows.
                DepAllUserBean item = staffList.get(position);
                uid = item.getId();

                // self is true only when the picked employee is the logged-in user.
                if (uid.equals(userId)){
                    self = true;
                }else {
                    self = false;
                }

                if (currentItem != null) {
                    currentItem.setCheckState(!currentItem.isCheckState());
                }
                // 请求提升方式数据
                tv_staff.setText(item.getName());
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All staff" clears only the employee filter and its label; the department and
                // status filters stay as they are.
                uid = "";
                tv_staff.setText("员工");

                getData(true);
                popWindowUtil.dissmiss();
            }
        });
    }
    /**
     * Same popup as showStaffPopWindow, but the choices come from examineList, for users with
     * neither permission.
     */
    private void showStaffWindow() {
        @SuppressLint("InflateParams") View popView = LayoutInflater.from(activity).inflate(R.layout.pop_staff_grow_staff, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        TextView textView = (TextView) popView.findViewById(R.id.tv_select);
        listView.setAdapter(staffExamineAdapter);

        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.NO_GRAVITY);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes examineList, the list staffExamineAdapter was given in
                // initView.
                ExamineBean item = examineList.get(position);
                uid = item.getId();
                if (uid.equals(userId)){
                    self = true;
                }else {
                    self =false;
                }
                // 请求提升方式数据
                tv_staff.setText(item.getName());
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        // Same "all staff" reset as in showStaffPopWindow: only uid and the label change.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uid = "";
                tv_staff.setText("员工");

                getData(true);
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Status filter popup with four choices; each one sets status, reloads page one and updates
     * the label.
     */
    private void showStatePop() {
        @SuppressLint("InflateParams") View popView = LayoutInflater.from(activity).inflate(R.layout.pop_look_staff_advice_state, null);
        TextView tv_select = (TextView) popView.findViewById(R.id.tv_select);

        TextView tv_compilation = (TextView) popView.findViewById(R.id.tv_compilation);
        TextView tv_valid = (TextView) popView.findViewById(R.id.tv_valid);
        TextView tv_invalid = (TextView) popView.findViewById(R.id.tv_invalid);

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty status sends no status filter.
                status = "";
                getData(true);
                tv_state.setText("状态");
                popWindowUtil.dissmiss();
            }
        });

        tv_compilation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status strings are sent to the server as they are.
                status = "0";
                getData(true);
                tv_state.setText("编制中");
                popWindowUtil.dissmiss();
            }
        });

        tv_valid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Valid" covers several codes at once, sent as one comma-separated string.
                status = "1,2,3";
                getData(true);
                tv_state.setText("有效");
                popWindowUtil.dissmiss();
            }
        });

        tv_invalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "4";
                getData(true);
                tv_state.setText("失效");
                popWindowUtil.dissmiss();
            }
        });

        // Unlike the list popups, this one wraps its content because it has a fixed set of four
        // rows.
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, -1, R.color.white, true);

        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.NO_GRAVITY);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof DepartmentsBean) {
                DepartmentsBean departmentsBean = (DepartmentsBean) o;
                if (departmentsBean != null) {
                    List<DepartmentsBean.InnerBean> innerBeans = departmentsBean.getDepartments();
                    List<DepartmentsBean.UsersBean> uesrsBeans = departmentsBean.getUsers();
                    // Department results are applied only in company mode; department-only users
                    // never request them.
                    if (hasCompanyPermission) {
                        // Each list is replaced only when the response has entries, so an empty
                        // response leaves the earlier entries in place.
                        if (innerBeans != null && innerBeans.size() > 0) {
                            if (departmentList != null && departmentList.size() > 0) {
                                departmentList.clear();
                            }
                            departmentList.addAll(innerBeans);
                            departmentPopAdapter.notifyDataSetChanged();
                        }

                        if (uesrsBeans != null && uesrsBeans.size() > 0) {
                            if (userBeanList != null && userBeanList.size() > 0) {
                                userBeanList.clear();
                            }
                            userBeanList.addAll(uesrsBeans);
                            popStaffAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (o instanceof StaffGrowMethodBean) {
                StaffGrowMethodBean staffBean = (StaffGrowMethodBean) o;
                if (staffBean != null) {
                    List<StaffGrowMethodBean.ListBean> list = staffBean.getList();
                    // On a first-page load the old rows are dropped and the spinner stops before
                    // the new rows are added.
                    if (update) {
                        data.clear();
                        stopRefresh();
                    }
                    if (list != null && list.size() > 0) {
                        data.addAll(list);
                        // Example with totalPage 3: page 1 gives 1<3, so more can load; page 2
                        // gives 2<3; page 3 gives 3<3, so loading stops. An empty page leaves the
                        // flag unchanged.
                        if (pageNo < staffBean.getTotalPage()) {
                            adapter.setCanLoadMore(true);
                        } else {
                            adapter.setCanLoadMore(false);
                        }
                    }
                    // Incremented even when the page was empty, so the next load-more asks for the
                    // following page number.
                    pageNo++;
                    showNoData();
                    adapter.notifyDataSetChanged();
                }
            } else {
                // The cast relies on getDataStaff being the only other request whose result
                // reaches this method.
                List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>) o;
                if (staffList != null && staffList.size() > 0) {
                    staffList.clear();
                }
                if (allUserBeanList != null && allUserBeanList.size() > 0) {
                    staffList.addAll(allUserBeanList);
                }
                staffAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Swaps the list for the empty placeholder when data has no rows, and swaps it back otherwise;
     * it runs after every advice page.
     */
    private void showNoData() {
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);

        imageView.setImageResource(R.drawable.icon_jx_advise);
        textView.setText("暂无员工提升建议");
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

    // 部门下面人员
    class StaffAdapter extends BaseListAdapter<DepAllUserBean> {

        public StaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view recycling: a row is inflated once, its holder is stored in the tag,
            // and later calls rebind only the name. inflater and mList come from BaseListAdapter.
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

        /**
         * Binds the name TextView of item_pop_staff through ButterKnife so getView doesn't look it
         * up on every call.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    // 公司下面人员
    class PopStaffAdapter extends BaseListAdapter<DepartmentsBean.UsersBean> {

        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same recycling pattern as StaffAdapter, over the company-wide user list from the
            // departments response.
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DepartmentsBean.UsersBean item = mList.get(position);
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
     * Adapter over the ExamineBean list from the arguments, showing only each name.
     */
    class StaffExamineAdapter extends BaseListAdapter<ExamineBean> {

        public StaffExamineAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same recycling pattern as the other popup adapters, reusing the item_pop_staff row
            // layout.
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ExamineBean item = mList.get(position);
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
