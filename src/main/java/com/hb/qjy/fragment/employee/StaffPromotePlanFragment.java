/*
 * Shows a paged list of employee promotion plans and lets the user narrow it by department,
 * employee and status through three drop-down pop-ups. Each request goes through
 * HttpUtil.toSubscribe with a ProgressSubscriber built with this fragment, and its Flowable is
 * added to flowableList. The replies are handled in onNext, which tells them apart by type: a
 * StaffGrowMethodBean page, an UrgentBean reminder result, or a bare list that the flag field
 * marks as departments or employees. The filter fields depid, uid and status are shared between
 * the pop-up handlers, getData and onNext, as are pageNo and update, so every filter change calls
 * getData(true) to restart at page one. Tapping a plan opens either a detail screen or an
 * execution screen that receives the current user's role in that plan.
 */
package com.hb.qjy.fragment.employee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.hb.qjy.activity.workbench.employees.ExecutePromotePlanActivity;
import com.hb.qjy.activity.workbench.employees.LookStaffAdviceHomeActivity;
import com.hb.qjy.adapter.GrowStaffPopDepAdapter;
import com.hb.qjy.adapter.StaffPromotePlanAdapter;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceStaffBean;
import com.hb.qjy.bean.StaffGrowMethodBean;
import com.hb.qjy.bean.UrgentBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.listener.OnRecyclerItemClickListener;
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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class StaffPromotePlanFragment extends LazyLoadBaseFragment {
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_staff)
    TextView tv_staff;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    View empty;
    private StaffPromotePlanAdapter adapter;
    private Activity activity;
    /**
     * Set by each getData call and read when its page arrives in onNext: true makes that reply
     * replace the list and end the pull-to-refresh spinner, false appends it. Only the value from
     * the latest request is kept.
     */
    private boolean update = true;
    private int pageSize = 8;
    /**
     * Next page to request, starting at 1. onNext increments it after every page reply, including
     * an empty one, and getData(true) resets it.
     */
    private int pageNo = 1;
    private String type = "2";//2是提拔计划
    private String depid;//部门id
    private String status;//状态
    private String uid;//员工
    private List<ComDepsBean> departmentList = new ArrayList<>();
    private List<DepAllUserBean> staffList = new ArrayList<>();
    private DepartmentsBean.InnerBean currentItem;
    private GrowStaffPopDepAdapter departmentPopAdapter;
    private PopWindowUtil popWindowUtil;
    private PopStaffAdapter popStaffAdapter;
    private ArrayList<StaffGrowMethodBean.ListBean> data = new ArrayList<>();
    private List<PerformanceStaffBean.DepsBean> depsBeans = new ArrayList<>();
    private List<PerformanceStaffBean.UserListBean> userListBeans = new ArrayList<>();
    /**
     * Decides how onNext reads a plain list reply. While it is 1 the list is taken as departments.
     * It becomes 2 once departmentList holds entries, and after that every such list is taken as
     * the employees of the chosen department.
     */
    private int flag = 1;
    /**
     * Id of the logged-in user, compared with each plan's user and examiner ids to pick the role
     * passed to the execution screen.
     */
    private String userId;
    private boolean self = false;
    private int role;//1被考核者 2考核者 3其他
    /*
  *初始化fragment
  */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as an Activity for adapters, dialogs, intents and toasts; the cast
        // requires the fragment to be attached to an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView runs, because initView configures the bound RecyclerView
        // and SwipeRefreshLayout.
        View view = inflater.inflate(R.layout.fragment_staff_performance, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_staff_performance;
    }

    @Override
    protected void initView(View rootView) {
        initView();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The department list for the filter pop-up is fetched once, when the fragment first
        // becomes visible.
        getDepartments();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The plan list is reloaded from page one on every resume, so returning from a plan screen
        // shows current statuses.
        getData(true);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }
    private void initView() {
        //查询当前用户id
        SpUtils spUtils = new SpUtils("loginInfo");
        // The login data is stored as JSON under the userInfo key, and only the user's id is taken
        // from it.
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);

        userId = loginInfo.getUser().getId();
        departmentPopAdapter = new GrowStaffPopDepAdapter(activity);
        departmentPopAdapter.setList(departmentList);

        popWindowUtil = new PopWindowUtil();
        adapter = new StaffPromotePlanAdapter(activity);
        // The adapter shares the data list, so onNext only changes data and then calls
        // notifyDataSetChanged.
        adapter.setList(data);
        adapter.setShowNotify(true);
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager rvManager = new LinearLayoutManager(activity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        initListener();
        // Reminder taps in a row come back here with the row position, which doUrgent maps to a
        // plan in data.
        adapter.setListener(new StaffPromotePlanAdapter.OnListener() {
            @Override
            public void OnUrgent(int p) {
                doUrgent(p);
            }
        });

    }
    /**
     * 催办
     */
    private void doUrgent(int position) {
        // Sends a reminder for the plan at that position; the UrgentBean reply is shown as a toast
        // in onNext.
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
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
                // Scrolling to the end loads the next page only while onNext has found more pages
                // than pageNo; getData(false) keeps the current rows and appends the new ones.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                StaffGrowMethodBean.ListBean item = data.get(position);
                // Status 0 opens the detail screen with just the plan id; any other status opens
                // the execution screen.
                if (item.getStatus() == 0){//编制中查看详情
                    startActivity(new Intent(activity, LookStaffAdviceHomeActivity.class).putExtra("mid", item.getId()));
                }else {
                    // Role is 1 when the current user is the plan's subject, 2 when they are its
                    // examiner, otherwise 3. For example, a plan whose user id differs from userId
                    // but whose examiner id equals it gives role 2. The subject check runs first,
                    // so a user who is both gets 1.
                    if (item.getUser().getId().equals(userId)){
                        role = 1;
                    }else if (item.getExaminer().getId().equals(userId)){
                        role = 2;
                    }else {
                        role = 3;
                    }
                    startActivity(new Intent(activity, ExecutePromotePlanActivity.class).putExtra("mid", item.getId())
                            .putExtra("role",role).putExtra("status",item.getStatus()));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }
    @OnClick({R.id.ll_dep, R.id.ll_staff, R.id.ll_state})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dep:
                showDepartmentPop();
                break;
            case R.id.ll_staff:
                showStaffPop();
                break;
            case R.id.ll_state:
                showStatePop();
                break;
        }
    }
    private void doRefresh() {
        // Shows the spinner and blocks further pulls until stopRefresh runs, either from a
        // first-page reply or from an error.
        startRefresh();
        pageNo = 1;
        getData(true);
    }
    private void startRefresh() {
        if (swipeContainer != null) {
            // Posting queues the change on the view's message queue, so it runs after the current
            // UI work even if the view is not laid out yet.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }
    private void stopRefresh() {
        if (swipeContainer != null) {
            // Called from onNext on a first-page reply and from getData's onError; it re-enables
            // pull-to-refresh.
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);

        }
    }
    public void getDepartments() {
        Flowable<List<ComDepsBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getComDeps();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        // The reply is a bare list, which onNext stores as departments while flag is 1.
        flowableList.add(flowable);
    }
    public void getData(boolean isUpdate) {
        // With isUpdate true the request starts over at page 1 and its reply replaces data. With
        // false it asks for the page in pageNo and the reply is appended. depid, uid and status
        // are sent as they stand, starting as null until a filter is used.
        this.update = isUpdate;
        if (update) {
            pageNo = 1;
        }
        Flowable<StaffGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .searchMethodByItem(type, depid, uid, pageSize, pageNo, status, false);
        // Only onError is overridden, so a failed load still clears the spinner; successful
        // replies go to onNext.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(flowable);
    }
    private void getStaffData() {
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);

    }
    /*
   *展示筛选菜单部门pop
   */
    private void showDepartmentPop() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_staff_grow_dep, null);
        TextView textView = popView.findViewById(R.id.tv_select);
        ListView listView = popView.findViewById(R.id.lv);
        listView.setAdapter(departmentPopAdapter);
        // The department list pop-up is limited to half the screen height.
        popWindowUtil.makePopupWindow(activity, popView, -1, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.TOP);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select-all entry clears both the department and the employee filters.
                // staffList is emptied, so the employee pop-up shows nothing until a department is
                // chosen again.
                depid = "";
                uid = "";
                tv_department.setText("部门");
                if (staffList != null && staffList.size() > 0) {
                    staffList.clear();
                }
                tv_staff.setText("员工");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComDepsBean item = departmentList.get(position);
                // Picking a department resets the employee filter, loads that department's
                // employees and reloads the plans from page one. Both requests run at once and are
                // told apart in onNext by reply type.
                depid = item.getId();
                uid = "";
                tv_staff.setText("员工");
                departmentPopAdapter.notifyDataSetChanged();
                getStaffData();
                getData(true);
                tv_department.setText(item.getName());
                popWindowUtil.dissmiss();
            }
        });
    }
    /*
   *展示筛选菜单员工pop
   */
    private void showStaffPop() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_staff_grow_staff, null);
        TextView textView = popView.findViewById(R.id.tv_select);
        ListView listView = popView.findViewById(R.id.lv);
        // A new adapter is made each time the pop-up opens, over the shared staffList, so it shows
        // whatever the last getStaffData reply stored.
        PopStaffAdapter popStaffAdapter = new PopStaffAdapter(activity);
        popStaffAdapter.setList(staffList);
        listView.setAdapter(popStaffAdapter);
        popWindowUtil.makePopupWindow(activity, popView, -1, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.NO_GRAVITY);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the employee filter; the department filter stays.
                uid = "";
                tv_staff.setText("员工");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepAllUserBean userBean = staffList.get(position);
                uid = userBean.getId();
                if (currentItem != null) {
                    currentItem.setCheckState(!currentItem.isCheckState());
                }
                tv_staff.setText(userBean.getName());
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
    }
    /*
  *展示筛选菜单状态pop
  */
    private void showStatePop() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_status, null);
        TextView tv_select = popView.findViewById(R.id.tv_select);
        TextView tv_compilation = popView.findViewById(R.id.tv_compilation);
        TextView tv_executing = popView.findViewById(R.id.tv_executing);
        TextView tv_evaluation = popView.findViewById(R.id.tv_evaluation);
        TextView tv_over = popView.findViewById(R.id.tv_over);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("状态");
                // An empty status string removes the status filter.
                status = "";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_compilation.setOnClickListener(new View.OnClickListener() {//编制中
            @Override
            public void onClick(View v) {
                tv_state.setText("编制中");
                status = "0";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_executing.setOnClickListener(new View.OnClickListener() {//执行中
            @Override
            public void onClick(View v) {
                tv_state.setText("执行中");
                // The executing entry covers two server status values, sent as one comma-joined
                // string.
                status = "1,2";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_evaluation.setOnClickListener(new View.OnClickListener() {//考评中
            @Override
            public void onClick(View v) {
                tv_state.setText("考评中");
                status = "3";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_over.setOnClickListener(new View.OnClickListener() {//已结束
            @Override
            public void onClick(View v) {
                tv_state.setText("已结束");
                status = "4";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        popWindowUtil.makePopupWindow(activity, popView, -1, -2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.NO_GRAVITY);
    }
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Replies from every request in this fragment arrive here. Any non-null reply that is
        // neither a page nor a reminder result falls to the last branch, which relies on flag to
        // know which list it is.
        if (o != null) {
            if (o instanceof StaffGrowMethodBean) {
                StaffGrowMethodBean staffBean = (StaffGrowMethodBean) o;
                if (staffBean != null) {
                    List<StaffGrowMethodBean.ListBean> list = staffBean.getList();
                    // On a reset the old rows are dropped and the spinner ends before the new rows
                    // are added. On load more the new rows are appended to the existing ones.
                    if (update) {//刷新
                        data.clear();
                        stopRefresh();
                    }
                    if (list != null && list.size() > 0) {
                        data.addAll(list);
                        // With totalPage 3, after page 1 arrives the check 1 < 3 keeps load-more
                        // on and pageNo becomes 2. After page 3 arrives, 3 < 3 is false and
                        // further scroll loads stop. An empty page leaves the load-more state as
                        // it was.
                        if (pageNo < staffBean.getTotalPage()) {
                            adapter.setCanLoadMore(true);
                        } else {
                            adapter.setCanLoadMore(false);
                        }
                    }
                    // Incremented even when the page was empty, so the next load-more asks for the
                    // page after it.
                    pageNo++;
                    showNoData();
                    adapter.notifyDataSetChanged();
                }
            } else if (o instanceof UrgentBean) {
                // isRemind false means a reminder was already sent for this approval flow, and
                // only one is allowed per flow.
                if (((UrgentBean) o).isRemind()) {
                    ToastUtil.showShortMessage(activity, "催办成功");
                } else {
                    ToastUtil.showShortMessage(activity, "已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
                }
            } else {
                if (flag == 1) {
                    // If departments are already held, the reply is not stored and flag just moves
                    // to 2. An empty department reply leaves flag at 1.
                    if (departmentList != null && departmentList.size() > 0) {
                        flag = 2;
                    } else {
                        List<ComDepsBean> depsBeanList = (List<ComDepsBean>) o;
                        if (depsBeanList != null && depsBeanList.size() > 0) {
                            departmentList.addAll(depsBeanList);
                            flag = 2;
                        }
                    }
                } else {
                    List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>) o;
                    // The list is replaced rather than appended, so switching department never
                    // mixes the employees of two departments.
                    if (staffList != null && staffList.size() > 0) {
                        staffList.clear();
                    }
                    if (allUserBeanList != null && allUserBeanList.size() > 0) {
                        staffList.addAll(allUserBeanList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * List adapter for the employee pop-up that shows each DepAllUserBean's name; mList and
     * inflater come from BaseListAdapter.
     */
    class PopStaffAdapter extends BaseListAdapter<DepAllUserBean> {
        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // no row is passed in.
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
    /**
     * Called after every page reply. With no rows the empty placeholder replaces the swipe
     * container, which also hides pull-to-refresh until rows exist again.
     */
    private void showNoData() {
        ImageView imageView = empty.findViewById(R.id.image);
        TextView textView = empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_ygcz);
        textView.setText("暂无员工成长方案");
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }
}
