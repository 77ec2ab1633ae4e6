/*
 * Shows a paged list of performance appraisal plans for the user id passed in the intent, four
 * items per request, with pull-to-refresh and load-more on scroll. getData sends the request, and
 * onNext turns each SelfMethodsBean page into rows and each UrgentBean reminder result into a
 * toast. The update flag links the two: getData sets it and onNext reads it to decide whether to
 * replace the list or append to it. Tapping a row works out the viewer's role and edit right from
 * the logged-in user id, then opens a detail screen chosen by the item's status.
 */
package com.hb.qjy.activity.workbench.performance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.SelfMethodsAdapter;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.SelfMethodsBean;
import com.hb.qjy.bean.UrgentBean;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的绩效考核
 */
public class MinePerformanceActivity extends BaseActivity {

    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.empty)
    View empty;
    /**
     * True when the next list response should replace the rows rather than append to them; getData
     * writes it and onNext reads it.
     */
    private boolean update = true;
    private SelfMethodsAdapter adapter;
    /**
     * Number of items asked for per request.
     */
    private int pageSize = 4;
    /**
     * Page number sent with the next request; getData resets it to 1 on refresh and onNext
     * increments it after each page arrives.
     */
    private int pageNo = 1;
    private String uid;
    private String userId;
    /**
     * Row list handed to the adapter in initView; onNext clears or extends it and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<SelfMethodsBean.PageBean.ListBean> data = new ArrayList();
    private String caseId;
    /**
     * isExaminer, isCanEdit and role are recomputed on each row tap and passed to the detail
     * screen.
     */
    boolean isExaminer;
    private boolean isCanEdit;
    private int role;

    /**
     * Copied from the tapped item and passed on as the "quarrel" extra in statuses 4 and 5.
     */
    private boolean quarrel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, MinePerformanceActivity.this);
        setContentView(R.layout.activity_mine_performance);
        // Views must be bound before initView and getData use them.
        ButterKnife.bind(this);
        initView();
        // update is true here, so the first request loads page 1 into an empty list.
        getData(update);
    }


    /***
     * 初始化布局数据
     */
    private void initView() {
        titleHeaderBar.setTitle("");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uid = getIntent().getStringExtra("uid");
        // Logged-in user id, read from the login JSON saved under "userInfo"; row taps compare it
        // with each item's examiner and user ids.
        userId = new Gson().fromJson(new SpUtils("loginInfo").getString("userInfo"), LoginModifyBean.class).getUser().getId();
        adapter = new SelfMethodsAdapter(MinePerformanceActivity.this);
        adapter.setList(data);
        adapter.setShowNotify(true);
        adapter.setCanLoadMore(true);
        LinearLayoutManager rvManager = new LinearLayoutManager(MinePerformanceActivity.this);
        adapter.setLayout(layout);
        rvManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        initListener();

        adapter.setListener(new SelfMethodsAdapter.OnListener() {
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
        // Sends a reminder for the row's item id; the UrgentBean reply is shown as a toast in
        // onNext.
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this,
                new DialogProgress(this), true));
        // Added to flowableList, as getData does with its requests.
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
                // canLoadMore is cleared by onNext once the last page has arrived, so scrolling
                // past the end sends no further request.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });
        adapter.setOnItemClickListener(new SelfMethodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SelfMethodsBean.PageBean.ListBean item = data.get(position);
                caseId = item.getId();
                quarrel = item.isQuarrel();
                // The examiner check comes first, so a user who is both examiner and appraised
                // user gets role 1. Role 0 is the appraised user, 2 is anyone else on an item
                // where isHr() is true, and 3 is everyone else.
                if (userId.equals(item.getExaminer().getId())) {
                    isExaminer = true;
                    role = 1;
                } else if (userId.equals(item.getUser().getId())) {
                    isExaminer = false;
                    role = 0;
                } else {
                    isExaminer = false;
                    if (item.isHr()) {
                        role = 2;
                    } else {
                        role = 3;
                    }
                }
                // Status 1 and any value above 5 open nothing. Status 2 opens
                // ExecutePerformProcessActivity with the id under "caseId". Statuses 3 to 5 open
                // PerformanceIntegrationActivity with the id under "mid".
                switch (item.getStatus()) {
                    case 1:
                        break;
                    case 2:
                        // In statuses 2 and 3, only the appraised user may edit.
                        if (userId.equals(item.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        startActivity(new Intent(MinePerformanceActivity.this, ExecutePerformProcessActivity.class)
                                .putExtra("caseId", caseId)
                                .putExtra("isCanEdit", isCanEdit)
                                .putExtra("role", role)
                                .putExtra("uid", item.getUser().getId())
                                .putExtra("status", String.valueOf(item.getStatus())));
                        break;
                    case 3:
                        if (userId.equals(item.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        startActivity(new Intent(MinePerformanceActivity.this, PerformanceIntegrationActivity.class)
                                .putExtra("mid", caseId)
                                .putExtra("status", String.valueOf(item.getStatus()))
                                .putExtra("isCanEdit", isCanEdit)
                                .putExtra("role", role)
                                .putExtra("uid", item.getUser().getId())
                                .putExtra("employerReview", item.getEmployerReview()));
                        break;
                    case 4:
                        // In status 4 the edit right moves to the examiner instead.
                        if (userId.equals(item.getExaminer().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        // The extras depend on what the item holds. employerReview is sent only
                        // when it is non-null, and employerAgree and quarrel are sent only when
                        // both fields are present.
                        if (item.getEmployerReview() != null) {
                            if (item.getEmployerAgree()!=null){
                                startActivity(new Intent(MinePerformanceActivity.this, PerformanceIntegrationActivity.class)
                                        .putExtra("mid", caseId)
                                        .putExtra("status", String.valueOf(item.getStatus()))
                                        .putExtra("isCanEdit", isCanEdit)
                                        .putExtra("role", role)
                                        .putExtra("uid", item.getUser().getId())
                                        .putExtra("employerReview", item.getEmployerReview())
                                        .putExtra("employerAgree",item.getEmployerAgree())
                                        .putExtra("quarrel",quarrel));
                            }else {
                                startActivity(new Intent(MinePerformanceActivity.this, PerformanceIntegrationActivity.class)
                                        .putExtra("mid", caseId)
                                        .putExtra("status", String.valueOf(item.getStatus()))
                                        .putExtra("isCanEdit", isCanEdit)
                                        .putExtra("role", role)
                                        .putExtra("uid", item.getUser().getId())
                                        .putExtra("employerReview", item.getEmployerReview()));
                            }
                        } else {
                            startActivity(new Intent(MinePerformanceActivity.this, PerformanceIntegrationActivity.class)
                                    .putExtra("mid", caseId)
                                    .putExtra("status", String.valueOf(item.getStatus()))
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("role", role)
                                    .putExtra("uid", item.getUser().getId()));
                        }
                        break;
                    case 5:
                        // Status 5 always sends employerReview and quarrel, and adds employerAgree
                        // only when it is non-null.
                        if (item.getEmployerAgree()!=null){
                            startActivity(new Intent(MinePerformanceActivity.this, PerformanceIntegrationActivity.class)
                                    .putExtra("status", String.valueOf(item.getStatus()))
                                    .putExtra("mid", caseId)
                                    .putExtra("role", role)
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("employerReview", item.getEmployerReview())
                                    .putExtra("employerAgree", item.getEmployerAgree())
                                    .putExtra("quarrel",quarrel)
                                    .putExtra("uid", item.getUser().getId()));
                        }else {
                            startActivity(new Intent(MinePerformanceActivity.this, PerformanceIntegrationActivity.class)
                                    .putExtra("status", String.valueOf(item.getStatus()))
                                    .putExtra("mid", caseId)
                                    .putExtra("role", role)
                                    .putExtra("isCanEdit", isCanEdit)
                                    .putExtra("employerReview", item.getEmployerReview())
                                    .putExtra("quarrel",quarrel)
                                    .putExtra("uid", item.getUser().getId()));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 显示暂无数据
     */
    private void showNoData() {
        // The icon and message are set on every call, but the empty view is shown only when there
        // are no rows.
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_jx);
        textView.setText("暂无绩效考核方案");
        // Exactly one of the empty view and the swipe container is visible. For example, a first
        // page with zero rows hides the list and shows the placeholder.
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下拉刷新
     */
    private void doRefresh() {
        // Shows the spinner before the request goes out. getData(true) also resets pageNo, so
        // setting it here repeats that reset.
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    public void getData(boolean isUpdate) {
        // Stored in the field because the response arrives later in onNext, which needs to know
        // whether to clear the rows.
        this.update = isUpdate;
        if (update) {
            pageNo = 1;
        }
        Flowable<SelfMethodsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getSelfMethod(uid, pageSize, pageNo);
        // Only failures are handled here, where the refresh spinner is stopped; successful
        // SelfMethodsBean results are handled in onNext.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this),true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(flowable);
    }

    private void startRefresh() {
        // Guards against the refresh view not being bound.
        if (swipeContainer == null) {
            return;
        }
        // Posted so that it runs on the view's message queue. Disabling the container blocks a
        // second pull while the first request is still pending.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
                swipeContainer.setEnabled(false);
            }
        });
    }

    private void stopRefresh() {
        if (swipeContainer == null) {
            return;
        }
        // Re-enables pulling, which startRefresh had switched off.
        swipeContainer.setRefreshing(false);
        swipeContainer.setEnabled(true);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null && o instanceof SelfMethodsBean) {
            SelfMethodsBean selfMethodsBean = (SelfMethodsBean) o;
            List<SelfMethodsBean.PageBean.ListBean> listBeans = selfMethodsBean.getPage().getList();
            // On a refresh the old rows are dropped before the new page is added. stopRefresh is
            // called only on this path, because load-more never starts the spinner.
            if (update) {
                data.clear();
                stopRefresh();
            }
            // A null or empty page adds nothing, but pageNo still advances and canLoadMore is
            // still re-evaluated.
            if (listBeans != null && listBeans.size() > 0) {
                data.addAll(listBeans);
            }
            // Example: with totalPage 3, page 1 leaves load-more on and pageNo becomes 2. Page 3
            // fails the 3 < 3 test, so load-more turns off and pageNo becomes 4.
            if (pageNo < selfMethodsBean.getPage().getTotalPage()) {
                adapter.setCanLoadMore(true);
            } else {
                adapter.setCanLoadMore(false);
            }
            pageNo++;
            // Called after the rows have changed so that the empty-view toggle sees the new size.
            showNoData();
            adapter.notifyDataSetChanged();
        } else if (o instanceof UrgentBean) {
            UrgentBean urgentBean = (UrgentBean) o;
            // isRemind false means a reminder for this approval flow was already sent, and only
            // one is allowed.
            if (urgentBean.isRemind()) {
                ToastUtil.showShortMessage(this, "催办成功");
            } else {
                ToastUtil.showShortMessage(this, "已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
            }
        }
    }
}
