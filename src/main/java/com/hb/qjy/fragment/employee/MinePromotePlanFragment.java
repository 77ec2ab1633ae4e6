/*
 * Shows a paged, pull-to-refresh list fetched with searchMethodByItem (type "2", self false) for
 * the logged-in user. A tap opens each row in an edit screen or an execute screen, chosen by its
 * status, and each row has a reminder action. Loads go through getData, triggered from
 * onFragmentResume, the swipe gesture, the scroll listener and a matching event flag; doUrgent
 * sends the reminder. onNext below applies each reply according to clickId and the reply's type.
 * The fields data, pageNo, update and clickId are shared between requests and replies, so the last
 * request started decides how the next reply is handled. An empty result replaces the list with a
 * placeholder.
 */
package com.hb.qjy.fragment.employee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.employees.ExecutePromotePlanActivity;
import com.hb.qjy.activity.workbench.employees.GrowPlanComplieActivity;
import com.hb.qjy.adapter.MinePromotePlanAdapter;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginModifyBean;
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
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提升计划
 */
public class MinePromotePlanFragment extends LazyLoadBaseFragment {
    /**
     * Set in onAttach and used as the Context for the adapter, dialogs, toasts and Intents.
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
    private MinePromotePlanAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and filled in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<StaffGrowMethodBean.ListBean> data;
    private int pageSize = 8;
    /**
     * The 1-based page for the next list request. getData(true) resets it to 1, and every list
     * reply adds one.
     */
    private int pageNo = 1;
    /**
     * Remembers whether the pending list request was a refresh, so onNext knows whether to replace
     * data or append to it.
     */
    private boolean update = true;
    /**
     * Selects the branch of onNext: 0 after getData for list pages, 1 after doUrgent for a
     * reminder reply.
     */
    private int clickId = 0;
    private String type = "2";
    private String depid = "";
    private String uid;

    private String status; //成长方法状态
    private boolean self = false;//直管还是所有创建的

    /**
     * Written only by the item click, just before it is put into the Intent.
     */
    private int role; //自己的成长方法跳进executePromotePlanActivity的时候用来区分是谁跳进来的 role = 1 是自己 ;role = 2 是领导 role = 3 是员工

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine_promote_plan;
    }

    @Override
    protected void initView(View rootView) {
        initView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Each time the fragment becomes visible, the list is fetched again from page one.
        getData(true);
    }

    private void initView() {
        data = new ArrayList<>();
        SpUtils spUtils = new SpUtils("loginInfo");
        // Requires a saved userInfo login. Its user id is uid, which is used both as a request
        // parameter and for the role check on tap.
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        uid = loginInfo.getUser().getId();
        adapter = new MinePromotePlanAdapter(activity);
        adapter.setList(data);
        adapter.setShowNotify(true);
        // Starts enabled so that the first scroll to the end can fetch page two.
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager rvManager = new LinearLayoutManager(activity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position is used as an index into data, which matches because the
                // adapter shares that list.
                int position = vh.getAdapterPosition();
                // Role example: if the row's user is uid, role is 1; otherwise, if the row's
                // examiner is uid, role is 2; anyone else gets 3.
                StaffGrowMethodBean.ListBean listBean = data.get(position);
                //判断是自己还是领导
                if (listBean.getUser().getId().equals(uid)) {
                    role = 1;
                } else {
                    if (listBean.getExaminer().getId().equals(uid)) {
                        role = 2;
                    } else {
                        role = 3;
                    }
                }
                // Status 0 opens the plan editor with isEdit true and the row name passed as case.
                // Any other status opens ExecutePromotePlanActivity with role and status.
                if (listBean.getStatus() == 0) {
                    startActivity(new Intent(activity, GrowPlanComplieActivity.class).putExtra("mid", listBean.getId()).putExtra("case", listBean.getName()).putExtra("isEdit", true));
                } else {
                    startActivity(new Intent(activity, ExecutePromotePlanActivity.class).putExtra("mid", listBean.getId()).putExtra("role", role).putExtra("status", listBean.getStatus()));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
        initListener();
        //上传提升计划的活动列表中，催办按钮点击事件
        adapter.setListener(new MinePromotePlanAdapter.OnListener() {
            @Override
            public void OnUrgent(int position) {
                doUrgent(position);
            }
        });
    }

    public void save() {
        // Only writes a log line; it neither loads nor stores anything.
        Log.e("MinePromotePlan--", "save");
    }

    /**
     * 催办
     */
    private void doUrgent(int position) {
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
        // Set only after subscribing, so the reminder reply is read in case 1. A getData call in
        // between sets it back to 0, and then that reply is skipped.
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
                // canLoadMore is switched off by onNext once pageNo reaches the server's
                // totalPage, which ends scroll-driven loading.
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
            // Reverses startRefresh by hiding the spinner and allowing the pull gesture again.
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    public void getData(boolean isUpdate) {
        this.update = isUpdate;
        clickId = 0;
        if (update) {
            pageNo = 1;
        }
        Flowable<StaffGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).searchMethodByItem(type, depid, uid, pageSize, pageNo, status, self);
        // Stopping the spinner on error keeps the swipe gesture usable after a failed request.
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
                        StaffGrowMethodBean staffBean = (StaffGrowMethodBean) o;
                        if (staffBean != null) {
                            List<StaffGrowMethodBean.ListBean> list = staffBean.getList();
                            // A refresh reply empties data before adding the new rows and ends the
                            // spinner; a load-more reply only appends.
                            if (update) {
                                data.clear();
                                stopRefresh();
                            }
                            if (list != null && list.size() > 0) {
                                data.addAll(list);
                                // Worked example with totalPage 2: the page 1 reply gives 1 < 2,
                                // so loading stays on; the page 2 reply gives 2 < 2 false, so it
                                // turns off.
                                if (pageNo < staffBean.getTotalPage()) {
                                    adapter.setCanLoadMore(true);
                                } else {
                                    adapter.setCanLoadMore(false);
                                }
                            }
                            // This increments even when the reply has no rows, in which case
                            // canLoadMore is left as it was.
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
                            // A true isRemind shows the success toast. Otherwise the toast tells
                            // the user that a reminder was already sent in this approval flow.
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
        super.onUserEvent(event);
        // Reads the inherited eventBundle after super.onUserEvent has run. The flag
        // LookCompanyActivity reloads the list from page one.
        if (eventBundle.getString("flag").equals("LookCompanyActivity")) {
            getData(true);
        }
    }

    private void showNoData() {
        ImageView imageView = empty.findViewById(R.id.image);
        TextView textView = empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_ygcz);
        textView.setText("您还没有创建我的提升计划，立即创建");
        // No rows hides the swipe container entirely and shows the placeholder; any rows reverse
        // that.
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }
}
