/*
 * Shows a paged, pull-to-refresh list fetched with searchMethodByItem (type "1", self true) for
 * the logged-in user. Each row can open LookStaffAdviceHomeActivity or send a reminder request.
 * Loads start from onFragmentResume, the swipe gesture and the scroll listener, and all of them go
 * through getData; doUrgent sends the reminder. Both kinds of request subscribe with this
 * fragment, and onNext below applies each reply according to clickId and its type. The fields
 * data, pageNo, update and clickId are shared between requests and replies, so the last request
 * started decides how the next reply is read. An empty result swaps the list for a placeholder
 * view.
 */
package com.hb.qjy.fragment.employee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.employees.LookStaffAdviceHomeActivity;
import com.hb.qjy.activity.workbench.employees.StaffGrowPlanActivity;
import com.hb.qjy.adapter.SuperiorAdviceAdapter;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.StaffGrowMethodBean;
import com.hb.qjy.bean.UrgentBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 上级建议
 */
public class LookSuperiorAdviceFragment extends LazyLoadBaseFragment {
    /**
     * Set in onAttach and used as the Context for the adapter, progress dialogs, toasts and
     * Intents.
     */
    private Activity activity;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.empty)
    View empty;
    private SuperiorAdviceAdapter adapter;
    /**
     * The adapter gets this same list by reference, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<StaffGrowMethodBean.ListBean> data;
    private int pageSize = 8;
    /**
     * The 1-based page for the next list request. It is reset to 1 on refresh and advanced by one
     * after every list reply.
     */
    private int pageNo = 1;
    /**
     * True while the pending list request is a refresh, so its reply replaces data instead of
     * appending to it.
     */
    private boolean update = true;
    /**
     * Tells onNext how to read the next reply: 0 for list pages (set by getData) and 1 for a
     * reminder (set by doUrgent).
     */
    private int clickId = 0;
    private String type = "1";
    private String uid;
    private boolean self = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_look_superior_advice;
    }

    @Override
    protected void initView(View rootView) {
        initView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloads from page one each time the fragment becomes visible, so returning to it always
        // resets the list to its first page.
        getData(true);
    }

    private void initView() {
        data = new ArrayList<>();
        SpUtils spUtils = new SpUtils("loginInfo");
        // Needs a login saved under userInfo. Its user id becomes uid, which is sent with every
        // list request.
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        uid = loginInfo.getUser().getId();
        adapter = new SuperiorAdviceAdapter(activity);
        adapter.setList(data);
        adapter.setShowNotify(true);
        // Starts true so that the first scroll to the end can ask for page two before any reply
        // has set it.
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager rvManager = new LinearLayoutManager(activity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperiorAdviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes data directly, which holds because the adapter was handed this
                // same list.
                StaffGrowMethodBean.ListBean listBean = data.get(position);
                startActivity(new Intent(activity, LookStaffAdviceHomeActivity.class).putExtra("mid", listBean.getId()));
            }
        });
        initListener();
        adapter.setListener(new SuperiorAdviceAdapter.OnListener() {
            @Override
            public void OnUrgent(int position) {
                doUrgent(position);
            }
        });
    }

    @OnClick({R.id.tv_create})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create:
                startActivity(new Intent(activity, StaffGrowPlanActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 催办
     */
    private void doUrgent(int position) {
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
        // Set after subscribing. If getData runs before the reply arrives, it resets this to 0,
        // and onNext case 0 then ignores the UrgentBean.
        clickId = 1;
    }

    private void initListener() {
        //手动拉取刷新数据
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // onNext turns this off once the last page has arrived, which stops further
                // scroll-triggered requests.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });
    }

    /**
     * 刷新事件处理
     */
    private void doRefresh() {
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    /**
     * 开始刷新
     */
    private void startRefresh() {
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false); //是否触发刷新已进行
                }
            });
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            // Undoes startRefresh: it hides the spinner and re-enables the pull gesture.
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    public void getData(boolean isUpdate) {
        this.update = isUpdate;
        clickId = 0;
        if (isUpdate) {
            pageNo = 1;
        }
        Flowable<StaffGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).searchMethodByItem(type, "", uid, pageSize, pageNo, "", self);
        // The error override stops the spinner, so a failed refresh does not leave the pull
        // gesture disabled.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            switch (clickId) {
                case 0: {
                    if (o instanceof StaffGrowMethodBean) {
                        StaffGrowMethodBean bean = (StaffGrowMethodBean) o;
                        if (bean != null) {
                            List<StaffGrowMethodBean.ListBean> list = bean.getList();
                            // Only a refresh reply clears data and stops the spinner; a load-more
                            // reply just appends.
                            if (update) {
                                data.clear();
                                stopRefresh();
                            }
                            if (list != null && list.size() > 0) {
                                data.addAll(list);
                                // Worked example with totalPage 3: the replies for pages 1 and 2
                                // keep loading on (1 < 3, 2 < 3), and page 3 gives 3 < 3 false,
                                // which turns it off.
                                if (pageNo < bean.getTotalPage()) {
                                    adapter.setCanLoadMore(true);
                                } else {
                                    adapter.setCanLoadMore(false);
                                }
                            }
                            // This runs even when the list is empty, so pageNo still moves on; in
                            // that case canLoadMore keeps its earlier value.
                            pageNo++;
                            showNoData();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 1: {
                    if (o instanceof UrgentBean) {
                        UrgentBean urgentBean = (UrgentBean) o;
                        if (urgentBean != null) {
                            // A false isRemind makes the second toast say that a reminder was
                            // already sent in this approval flow.
                            if (urgentBean.isRemind()) {
                                ToastUtil.showShortMessage(activity, "催办成功");
                            } else {
                                ToastUtil.showShortMessage(activity, "已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        // Only the base handling runs, so no event reloads this list.
        super.onUserEvent(event);
    }

    private void showNoData() {
        ImageView imageView = empty.findViewById(R.id.image);
        TextView textView = empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_jx_advise);
        textView.setText("暂无上级建议");
        // With no rows, the whole swipe container is hidden and the empty view is shown in its
        // place.
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }
}
