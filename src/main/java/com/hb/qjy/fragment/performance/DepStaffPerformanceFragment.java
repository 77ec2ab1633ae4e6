/*
 * Shows a paged, filterable list of staff performance plans and sends taps to the matching detail
 * screen. getData sends the employee, department and status filters with a page number, and
 * onNext, chosen by response type, merges the page into data, refreshes the employee list and
 * decides whether more pages may load. Pull-to-refresh, the filter popups and onFragmentResume all
 * restart from page one, while scrolling to the end asks for the next page. The shared update flag
 * tells onNext whether to replace or append. Tapping a row works out the user's role and edit
 * right, then opens a screen picked by the row's status.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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
import com.hb.qjy.adapter.PerformanceStaffAdapter;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.ExamineBean;
import com.hb.qjy.bean.HighPerformanceBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceStaffBean;
import com.hb.qjy.bean.SelectBean;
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
 * 员工绩效
 */
public class DepStaffPerformanceFragment extends LazyLoadBaseFragment {
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.srl)
    android.support.v4.widget.SwipeRefreshLayout swipeContainer;
    private boolean isVisible;
    /**
     * Rows asked for per request; page numbers start at 1.
     */
    private int pageSize = 8;
    /**
     * Next page to ask for: getData(true) resets it to 1 and onNext adds one after each page
     * arrives, so after the first page it holds 2.
     */
    private int pageNo = 1;
    /**
     * Written by getData before each request and read in onNext: true replaces the list and stops
     * the refresh spinner, false appends to it.
     */
    private boolean update = true;
    private PerformanceStaffAdapter adapter;
    private int clickId = 0;
    @Bind(R.id.ll_select)
    LinearLayout ll_select;
    @Bind(R.id.view_line)
    View line;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_state)
    TextView tv_state;
    private PopAdapter popAdapter;
    private PopWindowUtil popWindowUtil;
    private PopWindowUtil popStatusWindow;
    /**
     * Read only by the popup built in showPopWindow, which marks one entry as selected.
     */
    private List<SelectBean> selectBeans = new ArrayList<>();
    private List<HighPerformanceBean.UserListBean> userListBeans = new ArrayList<>();
    private StaffExamineAdapter staffExamineAdapter;
    /**
     * Replaced by a fresh list in initView before it is given to the adapter, so later code must
     * use this field's current object.
     */
    private ArrayList<PerformanceStaffBean.PageBean.ListBean> data = new ArrayList<>();
    /**
     * Employee filter sent with every page request; set by a popup pick and cleared to empty by
     * the 'please select' row.
     */
    private String uid = "";//员工id
    /**
     * Status filter sent with page requests: empty, "2", "4" or "5", set by the status popups.
     */
    private String status = "";//状态
    @Bind(R.id.layout)
    LinearLayout layout;
    private String caseId;
    /**
     * Worked out again on each row tap and put into the launched Intent.
     */
    private boolean isCanEdit;// 是否能编辑
    private int role;// 角色
    private Activity activity;
    private boolean quarrel;
    private boolean isFirst = true;
    /**
     * Department filter sent with page requests and with the department user request; starts
     * empty.
     */
    private String depid = "";
    /**
     * Taken from the arguments; when non-empty, the name filter shows this list instead of
     * staffList.
     */
    private List<ExamineBean> examineList;
    boolean isExaminer;
    /**
     * Replaced by the users in each page response and shown by PopAdapter.
     */
    private List<PerformanceStaffBean.UserListBean> staffList = new ArrayList<>();//员工列表
    private boolean isPrepare;
    /**
     * Id of the logged-in user, compared with row ids to set the role and edit right.
     */
    private String userId;
    /**
     * Each popup is built on its first show and stored here, so later taps reuse it and its
     * listeners can dismiss it.
     */
    private BasePopupWindow baseStatePopupWindow;
    private BasePopupWindow baseStaffPopupWindow;
    private BasePopupWindow baseStaffExaminePopWindow;
    private HighPerformanceBean.PageBean pageBeans;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other context throws ClassCastException on this cast.
        activity = (Activity) context;
    }

    /**
     * Passes the examiner list in the arguments under the key "list", which initView reads back;
     * the cast needs the list to be Serializable, as an ArrayList is.
     */
    public static DepStaffPerformanceFragment newInstance(List<ExamineBean> list) {
        DepStaffPerformanceFragment f = new DepStaffPerformanceFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView(View view) {
        initView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_high_performance;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloads from page one each time this callback runs, so changes made in the detail
        // screens show up.
        getData(true);
    }

    /**
     * Must run before any click or load, since userId and adapter are used there. The stored login
     * JSON must be present, as the user id is read from it directly.
     */
    private void initView() {
        data = new ArrayList<>();
        if (getArguments() != null) {
            examineList = (List<ExamineBean>) getArguments().getSerializable("list");
            // Without a non-empty list the examiner adapter stays null and onUClick falls back to
            // the staff popup.
            if (examineList != null && examineList.size() > 0) {
                staffExamineAdapter = new StaffExamineAdapter(activity);
                staffExamineAdapter.setList(examineList);
            }
        }

        adapter = new PerformanceStaffAdapter(activity);
        // The adapter gets the list object itself, so edits to data in onNext show after
        // notifyDataSetChanged.
        adapter.setList(data);
        adapter.setShowNotify(true);
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        SpUtils spUtils = new SpUtils("loginInfo");
        String loginInfo = spUtils.getString("userInfo");
        Gson gson = new Gson();
        LoginModifyBean loginModifyBean = gson.fromJson(loginInfo, LoginModifyBean.class);
        userId = loginModifyBean.getUser().getId();
        initListener();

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
        // Sends a reminder for the row at position; an UrgentBean response is handled in onNext,
        // which toasts whether the reminder went out.
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    private void getStaffData() {
        // Requests the users of the department held in depid.
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, activity, new DialogProgress(activity), false));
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
                // The adapter flag is set in onNext from the page count, so scrolling past the
                // last page sends nothing.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });
        // 设置点击监听
        adapter.setOnItemClickListener(new PerformanceStaffAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Position indexes data directly, so data must match the rows the adapter shows.
                PerformanceStaffBean.PageBean.ListBean listBean = data.get(position);
                caseId = listBean.getId();
                quarrel = listBean.isQuarrel();
                // 1考评人  0本人  2人事  3其他
                if (userId.equals(listBean.getExaminer().getId())) {
                    isExaminer = true;
                    role = 1;
                } else {
                    if (userId.equals(listBean.getUser().getId())) {
                        isExaminer = false;
                        role = 0;
                    } else {
                        // For users who are neither examiner nor owner, the row's isHr flag
                        // chooses between HR and other.
                        if (listBean.isHr()) {
                            role = 2;
                        } else {
                            role = 3;
                        }
                        isExaminer = false;
                    }

                }

                // Status picks the target: 2 opens the execution screen with the key caseId, 3 to
                // 5 open the integration screen with the key mid, and any other status does
                // nothing. Status is sent as a string.
                switch (listBean.getStatus()) {
                    case 2:
                        // 执行中
                        if (userId.equals(listBean.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        // uid carries the row owner's id, not the logged-in user's.
                        startActivity(new Intent(activity, ExecutePerformProcessActivity.class).putExtra("caseId", caseId)
                                .putExtra("isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", listBean.getUser().getId()).putExtra("status", String.valueOf(listBean.getStatus())));
                        break;
                    case 3:
                        if (userId.equals(listBean.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        startActivity(new Intent(activity, PerformanceIntegrationActivity.class).putExtra("mid", caseId).putExtra("status", String.valueOf(listBean.getStatus()))
                                .putExtra("isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", listBean.getUser().getId()));
                        break;
                    case 4:
                        // 考评中
                        if (userId.equals(listBean.getExaminer().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        // Extras grow with the row: with both a review and an agreement, both plus
                        // the quarrel flag are sent; with only a review, just the review; with no
                        // review, only the base extras.
                        if (listBean.getEmployerReview() != null) {
                            if (listBean.getEmployerAgree() != null) {
                                startActivity(new Intent(activity, PerformanceIntegrationActivity.class).putExtra("mid", caseId).putExtra("status", String.valueOf(listBean.getStatus()))
                                        .putExtra("isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", listBean.getUser().getId()).putExtra("employerReview", listBean.getEmployerReview())
                                        .putExtra("employerAgree", listBean.getEmployerAgree()).putExtra("quarrel", quarrel));
                            } else {
                                startActivity(new Intent(activity, PerformanceIntegrationActivity.class).putExtra("mid", caseId).putExtra("status", String.valueOf(listBean.getStatus()))
                                        .putExtra("isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", listBean.getUser().getId())
                                        .putExtra("employerReview", listBean.getEmployerReview()));
                            }

                        } else {
                            startActivity(new Intent(activity, PerformanceIntegrationActivity.class).putExtra("mid", caseId).putExtra("status", String.valueOf(listBean.getStatus()))
                                    .putExtra("isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", listBean.getUser().getId()));
                        }
                        break;
                    case 5:
                        // Here the review and the quarrel flag are always sent, and the agreement
                        // only when present.
                        if (listBean.getEmployerAgree() != null) {
                            startActivity(new Intent(activity, PerformanceIntegrationActivity.class).putExtra("status", String.valueOf(listBean.getStatus())).putExtra("mid", caseId).putExtra("role", role)
                                    .putExtra("isCanEdit", isCanEdit).putExtra("employerReview", listBean.getEmployerReview()).putExtra("employerAgree", listBean.getEmployerAgree())
                                    .putExtra("quarrel", quarrel).putExtra("uid", listBean.getUser().getId()));
                        } else {
                            startActivity(new Intent(activity, PerformanceIntegrationActivity.class).putExtra("status", String.valueOf(listBean.getStatus())).putExtra("mid", caseId).putExtra("role", role)
                                    .putExtra("isCanEdit", isCanEdit).putExtra("employerReview", listBean.getEmployerReview()).putExtra("quarrel", quarrel).putExtra("uid", listBean.getUser().getId()));
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_name, R.id.tv_state})
    void onUClick(View view) {
        // The name filter shows the examiner list when the fragment was given one, otherwise the
        // department staff from the last page response.
        switch (view.getId()) {
            case R.id.tv_name:
                if (examineList != null && examineList.size() > 0) {
                    showStaffExaminePopWindow(baseStaffExaminePopWindow);
                } else {
                    showStaffPopWindow(baseStaffPopupWindow);
                }
                break;
            case R.id.tv_state:
                showWindowState(baseStatePopupWindow);
                break;
        }
    }

    private void doRefresh() {
        // Shows the spinner, then reloads page one; getData(true) also resets pageNo.
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted so it runs on the view's message queue; the swipe is disabled so a second
            // pull cannot start another load while one runs.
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
     * Called when a replacing load succeeds or any load fails; pulling is enabled again.
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    /**
     * Example with pageSize 8 and totalPage 3: getData(true) asks for page 1, onNext sees 1 < 3,
     * keeps loading on and moves pageNo to 2; scrolling asks for 2, then 3, and after page 3 the
     * check 3 < 3 fails and loading more stops. uid, depid and status are read at call time.
     */
    public void getData(boolean isUpdate) {
        update = isUpdate;
        if (update) {
            pageNo = 1;
        }
        Flowable<PerformanceStaffBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getStaffPerformances(uid, depid, status, pageSize, pageNo);
        // Only the error path is overridden, so the spinner stops on failure; success goes through
        // onNext.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, activity, new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(flowable);
    }

    /**
     * Shows the examiner list below the divider line; picking an entry or the 'please select' row
     * sets uid, updates the label and reloads page one.
     */
    private void showStaffExaminePopWindow(BasePopupWindow popWindow) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_performance_staff, null);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        ListView listView = (ListView) view.findViewById(R.id.lv_pop);
        listView.setAdapter(staffExamineAdapter);
        // 请选择
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty uid clears the employee filter.
                uid = "";
                tv_name.setText("请选择员工");
                getData(true);
                // Uses the field rather than the parameter; the field is set at the end of this
                // method, before any click can happen.
                baseStaffExaminePopWindow.dismiss();
            }
        });
        // 选择事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamineBean userListBean = examineList.get(position);
                uid = userListBean.getId();
                tv_name.setText(userListBean.getName());
                getData(true);
                baseStaffExaminePopWindow.dismiss();
            }
        });

        view.setBackgroundColor(Color.parseColor("#ffffff"));
        // Only the first call builds a window, half the screen tall, around the view inflated now;
        // later calls reuse the stored window, which keeps the view it was built with.
        if (popWindow == null) {
            popWindow = new BasePopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, true);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.anim.popup_anim_in);
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popWindow.init();
        }


        // The dimmed area starts at the divider line, and the window drops down from that same
        // line.
        if (popWindow != null && !popWindow.isShowing()) {
            // 在指定控件下面显示
            popWindow.setDarkStyle(-1);
            popWindow.setDarkColor(Color.parseColor("#a0000000"));
            popWindow.resetDarkPosition();
            popWindow.darkBelow(line);
            popWindow.showAsDropDown(line, 0, 0);
        }
        popWindow.update();
        baseStaffExaminePopWindow = popWindow;
    }

    /**
     * Same flow as the examiner popup, but lists staffList through a new PopAdapter, so its rows
     * come from the last page response.
     */
    private void showStaffPopWindow(BasePopupWindow popWindow) {
        // 自定义布局
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_dep_staff, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_pop);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        popAdapter = new PopAdapter(activity);
        popAdapter.setList(staffList);
        listView.setAdapter(popAdapter);
        // 请选择
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uid = "";
                tv_name.setText("请选择员工");
                getData(true);
                baseStaffPopupWindow.dismiss();
            }
        });
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        // 选择事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Dismisses before changing the filter; the reload then starts from page one with
                // the picked id.
                final PerformanceStaffBean.UserListBean listBean = staffList.get(position);
                baseStaffPopupWindow.dismiss();
                uid = listBean.getId();
                tv_name.setText(listBean.getName());
                getData(true);
            }
        });
        if (popWindow == null) {
            popWindow = new BasePopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, true);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.anim.popup_anim_in);
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popWindow.init();
        }


        if (popWindow != null && !popWindow.isShowing()) {
            // 在指定控件下面显示
            popWindow.setDarkStyle(-1);
            popWindow.setDarkColor(Color.parseColor("#a0000000"));
            popWindow.resetDarkPosition();
            popWindow.darkBelow(line);
            popWindow.showAsDropDown(line, 0, 0);
        }
        popWindow.update();

        baseStaffPopupWindow = popWindow;
    }

    /**
     * Builds a one-off popup through PopWindowUtil below the filter bar, showing staffList; the
     * tap handler reads the SelectBean at the tapped position.
     */
    private void showPopWindow() {
        popWindowUtil = new PopWindowUtil();
        // 自定义布局
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_select_dep_staff, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        popAdapter = new PopAdapter(activity);
        popAdapter.setList(staffList);
        listView.setAdapter(popAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SelectBean listBean = selectBeans.get(position);
                // Matches by id, so every SelectBean sharing the tapped id ends up selected and
                // all others cleared.
                for (int i = 0; i < selectBeans.size(); i++) {
                    if (selectBeans.get(i).getId().equals(listBean.getId())) {
                        selectBeans.get(i).setSelect(true);
                    } else {
                        selectBeans.get(i).setSelect(false);
                    }
                }
                popAdapter.notifyDataSetChanged();
                if (popWindowUtil != null) {
                    popWindowUtil.dissmiss();
                    uid = listBean.getId();
                    tv_name.setText(listBean.getName());
                    getData(true);
                }
            }
        });
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, -1, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAsDropDown(ll_select, 0, 0, Gravity.TOP);
    }

    //下拉列表数据
    class StaffExamineAdapter extends BaseListAdapter<ExamineBean> {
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
                holder = (StaffExamineAdapter.ViewHolder) convertView.getTag();
            }
            //获取数据源
            ExamineBean listBean = mList.get(position);
            holder.tv_name.setText(listBean.getName());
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

    //下拉列表数据
    class PopAdapter extends BaseAdapter {

        private List<PerformanceStaffBean.UserListBean> list;
        private Context mContext;

        public PopAdapter(Context context) {
            mContext = context;
        }

        public void setList(List<PerformanceStaffBean.UserListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list and an empty list both count as zero rows.
            if (list != null && list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click handlers here use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PerformanceStaffBean.UserListBean listBean = this.list.get(position);
            holder.tv_title.setText(listBean.getName());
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
     * Sets the ListView height to the sum of its row heights plus the dividers between rows.
     * Example: 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. Returns early when
     * the view or its adapter is null.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Count minus one, because dividers sit only between rows.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Status popup under the divider line; the compilation option and its separator are hidden,
     * leaving 'please select', executing (2), under evaluation (4) and ended (5).
     */
    private void showWindowState(BasePopupWindow popWindow) {
        // 自定义布局
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_status, null);
        TextView tv_select = (TextView) popView.findViewById(R.id.tv_select);
        TextView tv_compilation = (TextView) popView.findViewById(R.id.tv_compilation);
        View view_line = popView.findViewById(R.id.view_line);
        tv_compilation.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        TextView tv_executing = (TextView) popView.findViewById(R.id.tv_executing);
        TextView tv_evaluation = (TextView) popView.findViewById(R.id.tv_evaluation);
        TextView tv_over = (TextView) popView.findViewById(R.id.tv_over);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the label and an empty status drop the status filter before reloading
                // page one.
                tv_state.setText("状态");
                status = "";
                getData(true);
                baseStatePopupWindow.dismiss();
            }
        });
        // 执行中
        tv_executing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("执行中");
                status = "2";
                getData(true);
                baseStatePopupWindow.dismiss();
            }
        });
        // 考评中
        tv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("考评中");
                status = "4";
                getData(true);
                baseStatePopupWindow.dismiss();
            }
        });
        tv_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("已结束");
                status = "5";
                getData(true);
                baseStatePopupWindow.dismiss();
            }
        });

        popView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Unlike the staff popups, this window wraps its content height.
        if (popWindow == null) {
            popWindow = new BasePopupWindow(popView,
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.anim.popup_anim_in);
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popWindow.init();
        }


        if (popWindow != null && !popWindow.isShowing()) {
            // 在指定控件下面显示
            popWindow.setDarkStyle(-1);
            popWindow.setDarkColor(Color.parseColor("#a0000000"));
            popWindow.resetDarkPosition();
            popWindow.darkBelow(line);
            popWindow.showAsDropDown(line, 0, 0);
        }
        popWindow.update();
        baseStatePopupWindow = popWindow;
    }

    /**
     * PopWindowUtil variant of the status popup, shown below the filter bar; the compilation
     * option stays visible but gets no listener. It shares popWindowUtil with showPopWindow, so
     * its handlers dismiss whichever popup was built last.
     */
    private void showPopState() {
        popWindowUtil = new PopWindowUtil();
        // 自定义布局
        View popViews = LayoutInflater.from(activity).inflate(R.layout.pop_performance_status, null);
        TextView tv_select = (TextView) popViews.findViewById(R.id.tv_select);
        TextView tv_executing = (TextView) popViews.findViewById(R.id.tv_executing);
        TextView tv_evaluation = (TextView) popViews.findViewById(R.id.tv_evaluation);
        TextView tv_over = (TextView) popViews.findViewById(R.id.tv_over);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("状态");
                status = "";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        // 执行中
        tv_executing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("执行中");
                status = "2";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        // 考评中
        tv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("考评中");
                status = "4";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("已结束");
                status = "5";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        popWindowUtil.makePopupWindow(activity, popViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_select, 0, 0, Gravity.TOP);
    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object != null && object instanceof PerformanceStaffBean) {
            PerformanceStaffBean performanceStaffBean = (PerformanceStaffBean) object;
            if (performanceStaffBean != null) {
                List<PerformanceStaffBean.PageBean.ListBean> listBeanList = performanceStaffBean.getPage().getList();
                performanceStaffBean.getDeps();
                List<PerformanceStaffBean.UserListBean> listBeanUser = performanceStaffBean.getUsers();

                // A replacing load drops the old rows and stops the spinner; an appended page
                // keeps the rows already shown.
                if (update) {
                    data.clear();
                    stopRefresh();
                }
                // The staff list is replaced by the users in each response, pages after the first
                // included.
                if (staffList != null && staffList.size() > 0) {
                    staffList.clear();
                }
                if (listBeanUser != null && listBeanUser.size() > 0) {
                    staffList.addAll(listBeanUser);
                }
                // Checked before pageNo++, so it tests the page just received: on page 2 of 2,
                // loading more is turned off.
                if (pageNo < performanceStaffBean.getPage().getTotalPage()) {
                    adapter.setCanLoadMore(true);
                } else {
                    adapter.setCanLoadMore(false);
                }
                // 跳过状态为0的方案
                if (listBeanList != null && listBeanList.size() > 0) {
                    // Rows with status 0 are dropped, so a page can add fewer than pageSize rows,
                    // or none, while pageNo still advances.
                    for (int i = 0; i < listBeanList.size(); i++) {
                        PerformanceStaffBean.PageBean.ListBean listBean = listBeanList.get(i);
                        if (listBean.getStatus() != 0) {
                            data.add(listBean);
                        }
                    }
                }
                pageNo++;
                showNoData();
                adapter.notifyDataSetChanged();
            }

        } else if (object instanceof UrgentBean) {
            UrgentBean urgentBean = (UrgentBean) object;
            // A false isRemind means a reminder was already sent; the message says the system
            // allows only one per approval flow.
            if (urgentBean.isRemind()) {
                ToastUtil.showShortMessage(activity, "催办成功");
            } else {
                ToastUtil.showShortMessage(activity, "已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
            }
        }
    }

    /**
     * Swaps the list for the empty-state view when no rows remain after filtering, and back
     * otherwise; the image and text are set again on each call.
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
