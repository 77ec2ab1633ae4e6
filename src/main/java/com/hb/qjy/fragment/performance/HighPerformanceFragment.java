/*
 * Shows a paged, pull-to-refresh list of performance plans that can be filtered by person and by
 * status, and opens a detail screen for a tapped plan. getData builds one request from the uid and
 * status filters and the page counter. Responses come back through onNext, which replaces or
 * appends to data depending on the update flag set by the last getData call, then advances pageNo
 * and rebuilds selectBeans, the list the name popup shows. Resume, pull-to-refresh, filter changes
 * and a complaint event all reload from page one, while scrolling to the end fetches the next page
 * only while the adapter still allows it. Tapping a row works out the viewer's role from the
 * logged-in userId and routes on the row's status.
 */
package com.hb.qjy.fragment.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.hb.qjy.adapter.HighPerformanceAdapter;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.HighPerformanceBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.SelectBean;
import com.hb.qjy.bean.UrgentBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.BasePopupWindow;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LazyLoadBaseFragment, whose chain supplies the hooks overridden here (initView,
 * getLayoutRes, onFragmentResume, onNext, onUserEvent) and the eventBundle and flowableList
 * members used below.
 */
public class HighPerformanceFragment extends LazyLoadBaseFragment {
    @Bind(R.id.empty)
    View empty;
    /**
     * Set in onAttach and used as the context for adapters, progress dialogs, popups, toasts and
     * intents.
     */
    private Activity activity;
    private boolean isVisible;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    private HighPerformanceAdapter adapter;
    /**
     * Status filter sent to highMethods: null until a choice is made, "" after the "all" entry is
     * picked, otherwise "2", "4" or "5" from the status popups.
     */
    private String status;
    private PopAdapter popAdapter;
    private PopWindowUtil popWindowUtil;
    private PopWindowUtil popState;
    private BasePopupWindow basePopupWindow;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.view_line)
    View line;
    @Bind(R.id.ll_select)
    LinearLayout ll_select;
    private BasePopupWindow baseStateWindow;
    private String userId;
    /**
     * Person filter sent to highMethods: null until a choice is made, "" after the reset entry in
     * the name popup, otherwise the id of the picked SelectBean.
     */
    private String uid;
    private int pageSize = 8;// 每页的数据数,一次加载多少条
    /**
     * Holds the page to request next. getData(true) resets it to 1, and onNext increments it after
     * each page arrives.
     */
    private int pageNo = 1;// 当前页数
    /**
     * Chooses between replacing and appending: each getData call stores its argument here and
     * onNext reads it, clearing data and stopping the refresh spinner only when it is true.
     */
    private boolean update = true;
    private int clickId = 0;
    /**
     * Entries for the name popup. onNext rebuilds them from each response's user list, and the
     * popup item handlers mark exactly the entries whose id matches the tapped one.
     */
    private List<SelectBean> selectBeans = new ArrayList<>();
    private List<HighPerformanceBean.UserListBean> userListBeans = new ArrayList<>();
    /**
     * Rows the list shows. It is filled and cleared in place by onNext, and item clicks and
     * reminders index into it by adapter position.
     */
    private ArrayList<HighPerformanceBean.PageBean.ListBean> data = new ArrayList<>();
    private HighPerformanceBean.PageBean pageBeans;
    private String caseId;
    private boolean quarrel;
    boolean isExaminer;
    /**
     * 角色字段，0：员工 1：考评人 2：HR 3：其他
     */
    private int role;
    /**
     * Kept as a field, so it holds its last value between clicks; it starts as false.
     */
    private boolean isCanEdit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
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
        // Every time the fragment resumes it reloads from page one, which drops any extra pages
        // loaded by scrolling.
        getData(true);
    }

    private void initView() {
        // The list is created here before it is handed to the adapter; later code only clears and
        // refills it and never replaces it, so the adapter keeps seeing the same rows.
        data = new ArrayList<>();
        adapter = new HighPerformanceAdapter(activity);
        adapter.setList(data);
        adapter.setShowNotify(true);
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager rvManager = new LinearLayoutManager(activity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        // The logged-in user's id is read from the JSON stored under "userInfo". If nothing is
        // stored, Gson returns null and getUser throws, so login data must be saved before this
        // fragment is built.
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginBean = new Gson().fromJson(spUtils.getString("userInfo"),
                LoginModifyBean.class);
        userId = loginBean.getUser().getId();
        initListener();

        // The adapter reports the row position, and doUrgent looks the plan up in data by that
        // same position.
        adapter.setListener(new HighPerformanceAdapter.OnListener() {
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
        // Sends a reminder for the plan at the given position. The response arrives in onNext as
        // an UrgentBean, which picks the toast.
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true));
        // The request is also recorded in the base class's flowableList, as getData does.
        flowableList.add(flowable);
    }

    private void initListener() {
        // A pull gesture goes through doRefresh, which shows the spinner and reloads page one.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The adapter's load-more flag is updated by onNext from the total page count, so
                // scrolling past the last page sends no request.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });
        adapter.setOnItemClick(new HighPerformanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The role is derived in a fixed order: examiner first, then owner, then HR. For
                // example, a user who is both the examiner and the owner of a plan gets role 1,
                // and a user who is neither gets 2 if the row's isHr flag is set, otherwise 3.
                HighPerformanceBean.PageBean.ListBean listBean = data.get(position);
                caseId = listBean.getId();
                quarrel = listBean.isQuarrel();
                if (userId.equals(listBean.getExaminer().getId())) {
                    isExaminer = true;
                    role = 1;
                } else if (userId.equals(listBean.getUser().getId())) {
                    isExaminer = false;
                    role = 0;
                }else {
                    if (listBean.isHr()) {
                        role = 2;
                    }else {
                        role = 3;
                    }
                    isExaminer = false;
                }
                // Only statuses 2, 3, 4 and 5 lead anywhere; a row with any other status does
                // nothing when tapped.
                switch (listBean.getStatus()) {
                    case 2:
                        //跳转到执行中界面
                        if (userId.equals(listBean.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        Intent intent = new Intent(activity, ExecutePerformProcessActivity.class)
                                .putExtra("caseId", caseId)
                                .putExtra("isCanEdit", isCanEdit)
                                .putExtra("role", role)
                                .putExtra("uid", listBean.getUser().getId())
                                .putExtra("status", String.valueOf(listBean.getStatus()));
                        startActivity(intent);
                        break;
                    // Status 3 opens the integration screen, which takes the plan id under "mid"
                    // rather than "caseId".
                    case 3:
                        //跳转到方案审核界面
                        if (userId.equals(listBean.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        Intent intent2 = new Intent(activity, PerformanceIntegrationActivity.class)
                                .putExtra("mid", caseId)
                                .putExtra("status", String.valueOf(listBean.getStatus()))
                                .putExtra("isCanEdit", isCanEdit)
                                .putExtra("role", role)
                                .putExtra("uid", listBean.getUser().getId());
                        startActivity(intent2);
                        break;
                    case 4:
                        // In the evaluation state, editing is granted to the examiner instead of
                        // the owner.
                        if (userId.equals(listBean.getExaminer().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        //跳转到考评界面
                        if (listBean.getEmployerReview() != null) {
                            if (listBean.getEmployerAgree() != null) {
                                Intent intent3 = new Intent(activity, PerformanceIntegrationActivity.class)
                                        .putExtra("mid", caseId)
                                        .putExtra("status", String.valueOf(listBean.getStatus()))
                                        .putExtra("isCanEdit", isCanEdit)
                                        .putExtra("role", role)
                                        .putExtra("uid", listBean.getUser().getId())
                                        .putExtra("employerReview", listBean.getEmployerReview())
                                        .putExtra("employerAgree", listBean.getEmployerAgree())
                                        .putExtra("quarrel", quarrel);
                                startActivity(intent3);
                            } else {
                                Intent intent3 = new Intent(activity, PerformanceIntegrationActivity.class)
                                        .putExtra("mid", caseId)
                                        .putExtra("status", String.valueOf(listBean.getStatus()))
                                        .putExtra("isCanEdit", isCanEdit)
                                        .putExtra("role", role)
                                        .putExtra("uid", listBean.getUser().getId())
                                        .putExtra("employerReview", listBean.getEmployerReview());
                                startActivity(intent3);
                            }
                        } else {
                            Intent intent3 = new Intent(activity, PerformanceIntegrationActivity.class)
                                    .putExtra("mid", caseId)
                                    .putExtra("status", String.valueOf(listBean.getStatus()))
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("role", role)
                                    .putExtra("uid", listBean.getUser().getId());
                            startActivity(intent3);
                        }

                        break;
                    // isCanEdit is not recomputed for status 5, so the value left by an earlier
                    // click, or false before any click, is what gets sent.
                    case 5:
                        if (listBean.getEmployerAgree() != null) {
                            Intent intent3 = new Intent(activity, PerformanceIntegrationActivity.class)
                                    .putExtra("status", String.valueOf(listBean.getStatus()))
                                    .putExtra("mid", caseId)
                                    .putExtra("role", role)
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("employerReview", listBean.getEmployerReview())
                                    .putExtra("employerAgree", listBean.getEmployerAgree())
                                    .putExtra("quarrel", quarrel)
                                    .putExtra("uid", listBean.getUser().getId());
                            startActivity(intent3);
                        } else {
                            Intent intent3 = new Intent(activity, PerformanceIntegrationActivity.class)
                                    .putExtra("status", String.valueOf(listBean.getStatus()))
                                    .putExtra("mid", caseId)
                                    .putExtra("role", role)
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("employerReview", listBean.getEmployerReview())
                                    .putExtra("quarrel", quarrel)
                                    .putExtra("uid", listBean.getUser().getId());
                            startActivity(intent3);
                        }

                        break;
                }
            }
        });
    }

    /**
     * Both header labels open their popups, passing the stored window so that it is built only on
     * the first tap.
     */
    @OnClick({R.id.tv_name, R.id.tv_state})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                showWindow(basePopupWindow);
                break;
            case R.id.tv_state:
                showWindowState(baseStateWindow);
                break;
        }
    }

    /**
     * Plain list adapter for the name popup; it shows each SelectBean's name.
     */
    class PopAdapter extends BaseAdapter {

        private Context mContext;
        private List<SelectBean> list;

        public PopAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public void setList(List<SelectBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the popup can be shown before any response has
            // filled selectBeans.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; clicks are resolved by position against selectBeans.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row's holder from its tag, so the views are found only once per
            // inflated row.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SelectBean btb = list.get(position);
            holder.tv_title.setText(btb.getName());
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
     * Builds the person popup. The window is created from this view only when the stored window is
     * null; on later calls the existing window is reused.
     */
    private void showWindow(BasePopupWindow basePopupWindow) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_performance_select_name, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_pop);
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        popAdapter = new PopAdapter(activity);
        popAdapter.setList(selectBeans);
        listView.setAdapter(popAdapter);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset entry clears the person filter and reloads from page one while keeping
                // the status filter.
                uid = "";
                tv_name.setText("请选择姓名");
                getData(true);
                HighPerformanceFragment.this.basePopupWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectBean selectBean = selectBeans.get(position);
                // Marks selection by comparing ids, so every entry that shares the tapped id is
                // marked and all others are unmarked.
                for (int i = 0; i < selectBeans.size(); i++) {
                    if (selectBeans.get(i).getId().equals(selectBean.getId())) {
                        selectBeans.get(i).setSelect(true);
                    } else {
                        selectBeans.get(i).setSelect(false);
                    }
                }
                popAdapter.notifyDataSetChanged();
                // The filter is applied only while the stored window is showing.
                if (HighPerformanceFragment.this.basePopupWindow != null && HighPerformanceFragment.this.basePopupWindow.isShowing()) {
                    uid = selectBean.getId();
                    tv_name.setText(selectBean.getName());
                    getData(true);
                    HighPerformanceFragment.this.basePopupWindow.dismiss();
                }
            }
        });
        if (basePopupWindow == null) {
            // The name list is capped at half the screen height, while the status popup wraps its
            // content.
            basePopupWindow = new BasePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, // 高度设置
                    true);
            basePopupWindow.setFocusable(true);
            basePopupWindow.setOutsideTouchable(true);
            basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            basePopupWindow.setAnimationStyle(R.anim.popup_anim_in);
            basePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            basePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            basePopupWindow.init();
        }
        // Before showing, a dark overlay is set up below the divider line, and the popup drops
        // down from that same line.
        if (basePopupWindow != null && !basePopupWindow.isShowing()) {
            basePopupWindow.setDarkStyle(-1);
            basePopupWindow.setDarkColor(Color.parseColor("#a0000000"));
            basePopupWindow.resetDarkPosition();
            basePopupWindow.darkBelow(line);
            basePopupWindow.showAsDropDown(line, 0, 0);
        }
        basePopupWindow.update();
        // The window is stored so the next tap passes it back in instead of creating another one.
        this.basePopupWindow = basePopupWindow;
    }

    /**
     * Builds the status popup the same way showWindow builds the name popup, with the same rule
     * that the window is created only once.
     */
    private void showWindowState(BasePopupWindow basePopupWindow) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_performance_status, null);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        TextView tv_compilation = (TextView) view.findViewById(R.id.tv_compilation);//编制中
        View view_line = (View) view.findViewById(R.id.view_line);//编制中
        // The "compilation" option and its divider are hidden, leaving all, executing (2),
        // evaluation (4) and finished (5).
        tv_compilation.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        TextView tv_executing = (TextView) view.findViewById(R.id.tv_executing);
        TextView tv_evaluation = (TextView) view.findViewById(R.id.tv_evaluation);
        TextView tv_over = (TextView) view.findViewById(R.id.tv_over);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("请选择状态");
                // Choosing "all" sends an empty status and reloads from page one while keeping the
                // person filter.
                status = "";
                getData(true);
                baseStateWindow.dismiss();
            }
        });
        tv_executing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("执行中");
                status = "2";
                getData(true);
                baseStateWindow.dismiss();
            }
        });
        tv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("考评中");
                status = "4";
                getData(true);
                baseStateWindow.dismiss();
            }
        });
        tv_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("已结束");
                status = "5";
                getData(true);
                baseStateWindow.dismiss();
            }
        });
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        // The window is created only when none was passed in; otherwise the stored window is shown
        // again.
        if (basePopupWindow == null) {
            basePopupWindow = new BasePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, // 高度设置
                    true);
            basePopupWindow.setFocusable(true);
            basePopupWindow.setOutsideTouchable(true);
            basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            basePopupWindow.setAnimationStyle(R.anim.popup_anim_in);
            basePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            basePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            basePopupWindow.init();
        }
        if (basePopupWindow != null && !basePopupWindow.isShowing()) {
            basePopupWindow.setDarkStyle(-1);
            basePopupWindow.setDarkColor(Color.parseColor("#a0000000"));
            basePopupWindow.resetDarkPosition();
            basePopupWindow.darkBelow(line);
            basePopupWindow.showAsDropDown(line, 0, 0);
        }
        basePopupWindow.update();
        // Stored in baseStateWindow, which the option handlers above dismiss.
        this.baseStateWindow = basePopupWindow;
    }

    private void doRefresh() {
        // Shows the spinner and reloads from the first page.
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // The spinner change is posted to the view's message queue, and the layout is disabled
            // so that another pull cannot start until stopRefresh enables it again.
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
     * Called on a replacing response and on any request error, so a failed refresh does not leave
     * the layout spinning and disabled.
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    /**
     * Requests one page with the current filters. Passing true restarts from page one and makes
     * onNext replace the rows; false asks for pageNo and appends.
     */
    public void getData(boolean is_update) {
        update = is_update;
        if (update) {
            pageNo = 1;
        }
        Flowable<HighPerformanceBean> msgsFlowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .highMethods(uid, status, pageSize, pageNo);
        // onError is overridden only to end the refresh state; the success path is handled in the
        // fragment's onNext.
        HttpUtil.toSubscribe(msgsFlowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(msgsFlowable);
    }

    /**
     * Alternative name popup built with PopWindowUtil and anchored to ll_select. It shares
     * popAdapter and selectBeans with showWindow.
     */
    private void showPopWindow() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_select,
                null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        popAdapter = new PopAdapter(activity);
        popAdapter.setList(selectBeans);
        listView.setAdapter(popAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectBean selectBean = selectBeans.get(position);
                for (int i = 0; i < selectBeans.size(); i++) {
                    if (selectBeans.get(i).getId().equals(selectBean.getId())) {
                        selectBeans.get(i).setSelect(true);
                    } else {
                        selectBeans.get(i).setSelect(false);
                    }
                }
                popAdapter.notifyDataSetChanged();
                // The popup is dismissed before the filter is applied and the first page is
                // reloaded.
                if (popWindowUtil != null) {
                    popWindowUtil.dissmiss();
                    uid = selectBean.getId();
                    tv_name.setText(selectBean.getName());
                    getData(true);
                }
            }
        });
        popWindowUtil.makePopupWindow(activity, popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, R.drawable.bg_white_radiu,
                true);
        popWindowUtil.showAsDropDown(ll_select, 0, 0, Gravity.TOP);
    }

    /**
     * Alternative status popup built with PopWindowUtil. Its "all" entry resets the label to "状态"
     * rather than the placeholder used by showWindowState.
     */
    private void showPopState() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_status,
                null);
        TextView tv_select = (TextView) popView.findViewById(R.id.tv_select);
        TextView tv_executing = (TextView) popView.findViewById(R.id.tv_executing);
        TextView tv_evaluation = (TextView) popView.findViewById(R.id.tv_evaluation);
        TextView tv_over = (TextView) popView.findViewById(R.id.tv_over);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("状态");
                status = "";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_executing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText("执行中");
                status = "2";
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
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
        popWindowUtil.makePopupWindow(activity, popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, R.drawable.bg_white_radiu,
                true);
        popWindowUtil.showAsDropDown(ll_select, 0, 0, Gravity.TOP);
    }


    /**
     * Receives the responses and branches on their type: a page of plans or the result of a
     * reminder.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof HighPerformanceBean) {
                HighPerformanceBean pageBean = (HighPerformanceBean) o;
                if (pageBean != null) {
                    List<HighPerformanceBean.PageBean.ListBean> list = pageBean.getPage().getList();
                    // The user list is replaced by the one in each response, so the name popup
                    // always reflects the latest request.
                    if (userListBeans != null && userListBeans.size() > 0) {
                        userListBeans.clear();
                    }
                    userListBeans.addAll(pageBean.getUserList());
                    pageBeans = pageBean.getPage();
                    // Only replacing loads clear the rows and stop the spinner; load-more
                    // responses append to what is already shown.
                    if (update) {
                        data.clear();
                        stopRefresh();
                    }
                    // The check runs before pageNo is incremented. For example, with a totalPage
                    // of 3, loading page 1 or 2 keeps load-more on, and loading page 3 turns it
                    // off.
                    if (pageNo < pageBean.getPage().getTotalPage()) {
                        adapter.setCanLoadMore(true);
                    } else {
                        adapter.setCanLoadMore(false);
                    }
                    if (list != null && list.size() > 0) {
                        data.addAll(list);
                    }
                    // Advanced even when the page is empty, so the next load-more asks for the
                    // following page.
                    pageNo++;
                    showNoData();
                    adapter.notifyDataSetChanged();
                    // New SelectBean objects are built from the user list, so selection flags set
                    // on the old entries are not carried over.
                    if (selectBeans != null && selectBeans.size() > 0) {
                        selectBeans.clear();
                    }
                    if (userListBeans != null && userListBeans.size() > 0) {
                        for (int i = 0; i < userListBeans.size(); i++) {
                            SelectBean selectBean = new SelectBean(userListBeans.get(i).getName(),
                                    userListBeans.get(i).getId());
                            selectBeans.add(selectBean);
                        }
                    }
                }
            } else if (o instanceof UrgentBean) {
                UrgentBean urgentBean = (UrgentBean) o;
                if (urgentBean.isRemind()) {
                    ToastUtil.showShortMessage(activity, "催办成功");
                } else {
                    ToastUtil.showShortMessage(activity, "已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
                }
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo msgEvent) {
        super.onUserEvent(msgEvent);
        // Reloads page one only when the event's bundle carries the flag
        // "PerformanceComplaintActivity"; every other event is passed to the base class and
        // ignored here.
        if (eventBundle.getString("flag").equals("PerformanceComplaintActivity")) {
            getData(true);
        }
    }

    /**
     * Toggles between the empty-state view and the list: the list is hidden whenever data has no
     * rows. The image and message are set again on every call.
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
