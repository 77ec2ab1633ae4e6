/*
 * Shows the logged-in user's performance assessment plans as a paged, pull-to-refresh list, and
 * opens a detail screen for a tapped plan based on its status and the user's role in it. getData
 * sends a page request with a ProgressSubscriber built around this fragment, and the result
 * reaches onNext. onNext replaces or extends the shared data list that the adapter also renders,
 * moves pageNo forward, and toggles load-more and the empty view. A reminder request for an item
 * takes the same onNext path and is told apart by its result type. The update flag set by the
 * latest getData call decides whether onNext clears the list first.
 */
package com.hb.qjy.fragment.performance;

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

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.ExecutePerformProcessActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceIntegrationActivity;
import com.hb.qjy.adapter.SelfMethodsAdapter;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.SelfMethodsBean;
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
 * description：个人绩效考核方案
 */

public class MinePerformanceFragment extends LazyLoadBaseFragment {
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Placeholder shown instead of the list when there are no items; showNoData fills its image
     * and text children.
     */
    @Bind(R.id.empty)
    View empty;
    private Activity activity;
    private boolean isPrepare;
    private boolean isVisible;
    /**
     * Mode of the most recent getData call, read later in onNext; true means the response replaces
     * the list, false means it is appended.
     */
    private boolean update = true;
    private SelfMethodsAdapter adapter;
    /**
     * Number of plans requested per page.
     */
    private int pageSize = 8;
    /**
     * Next page to request, starting at 1; reset on refresh and incremented after every list
     * response.
     */
    private int pageNo = 1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and adapter
     * positions index directly into it.
     */
    private ArrayList<SelfMethodsBean.PageBean.ListBean> data = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Id of the logged-in user, compared with each item's examiner and assessed-user ids to pick
     * role and edit rights.
     */
    private String uid;
    private String caseId;
    boolean isExaminer;
    private boolean isCanEdit;
    private boolean quarrel;
    private  int role;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity or this cast throws; it is reused for the adapter,
        // dialogs, toasts and intents.
        activity = (Activity) context;
    }

    @Override
    protected void initView(View rootView) {
        initView();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_company_performance;
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Every time the fragment becomes active again, the first page is reloaded and replaces
        // the current items.
        getData(true);
    }

    private void initView() {
        // Reads the login JSON stored under "userInfo" and parses it only to get the current
        // user's id, which every page request sends.
        SpUtils spUtils = new SpUtils("loginInfo");
        String userInfo = spUtils.getString("userInfo");
        LoginModifyBean loginModifyBean = new Gson().fromJson(userInfo, LoginModifyBean.class);
        uid = loginModifyBean.getUser().getId();


        adapter = new SelfMethodsAdapter(activity);
        // Adapter and fragment share the data list, so only notifyDataSetChanged is needed after
        // changes.
        adapter.setList(data);
        adapter.setShowNotify(true);
        // Load-more starts enabled; onNext sets the real value once the first page reports its
        // total page count.
        adapter.setCanLoadMore(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter.setLayout(layout);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initListener();

        // The adapter reports which row's reminder button was pressed as a position into data.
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
        // Asks the server to remind approvers for the item's id; the UrgentBean result is handled
        // in onNext.
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    private void initListener() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        // Scrolling to the end appends the next page, but only while the last response said more
        // pages exist.
        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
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
                // role: 1 examiner, 0 assessed user, 2 hr, 3 other
                if (uid.equals(item.getExaminer().getId())) {
                    isExaminer = true;
                    role = 1;
                }else if (uid.equals(item.getUser().getId())){
                    isExaminer = false;
                    role = 0;
                }else {
                    isExaminer = false;
                    if(item.isHr()){
                        role = 2;
                    }else {
                        role = 3;
                    }
                }
                // Status 2 opens the execution screen keyed by "caseId"; statuses 3 to 5 open the
                // integration screen keyed by "mid"; any other status does nothing.
                switch (item.getStatus()) {
                    case 2:
                        // For statuses 2 and 3 only the assessed user may edit.
                        if (uid.equals(item.getUser().getId())){
                            isCanEdit = true;
                        }else {
                            isCanEdit = false;
                        }
                        startActivity(new Intent(activity,ExecutePerformProcessActivity.class)
                                .putExtra("caseId",caseId)
                                .putExtra("isCanEdit",isCanEdit)
                                .putExtra("role",role)
                                .putExtra("uid",item.getUser().getId())
                                .putExtra("status",String.valueOf(item.getStatus())));
                        break;
                    case 3:
                        if (uid.equals(item.getUser().getId())){
                            isCanEdit = true;
                        }else {
                            isCanEdit = false;
                        }
                        startActivity(new Intent(activity,PerformanceIntegrationActivity.class)
                                .putExtra("mid",caseId)
                                .putExtra("status",String.valueOf(item.getStatus()))
                                .putExtra("isCanEdit",isCanEdit)
                                .putExtra("role",role)
                                .putExtra("uid",item.getUser().getId())
                                .putExtra("employerReview", item.getEmployerReview()));
                        break;
                    case 4:
                        // At status 4 editing moves to the examiner.
                        if (uid.equals(item.getExaminer().getId())){
                            isCanEdit = true;
                        }else {
                            isCanEdit = false;
                        }
                        // The extras differ only in which optional values are sent: employerReview
                        // when present, and employerAgree plus quarrel only when both review and
                        // agreement exist.
                        if (item.getEmployerReview() != null) {
                            if (item.getEmployerAgree() != null) {
                                startActivity(new Intent(activity,PerformanceIntegrationActivity.class)
                                        .putExtra("mid",caseId)
                                        .putExtra("status",String.valueOf(item.getStatus()))
                                        .putExtra("isCanEdit",isCanEdit)
                                        .putExtra("role",role)
                                        .putExtra("uid",item.getUser().getId())
                                        .putExtra("employerReview",item.getEmployerReview())
                                        .putExtra("employerAgree",item.getEmployerAgree())
                                        .putExtra("quarrel",quarrel));
                            } else {
                                startActivity(new Intent(activity,PerformanceIntegrationActivity.class)
                                        .putExtra("mid",caseId)
                                        .putExtra("status",String.valueOf(item.getStatus()))
                                        .putExtra("isCanEdit",isCanEdit)
                                        .putExtra("role",role)
                                        .putExtra("uid",item.getUser().getId())
                                        .putExtra("employerReview",item.getEmployerReview()));
                            }
                        }else {
                            startActivity(new Intent(activity,PerformanceIntegrationActivity.class)
                                    .putExtra("mid",caseId)
                                    .putExtra("status",String.valueOf(item.getStatus()))
                                    .putExtra("isCanEdit",isCanEdit)
                                    .putExtra("role",role)
                                    .putExtra("uid",item.getUser().getId()));
                        }

                        break;
                    case 5:
                        // At status 5 employerReview and quarrel are always sent, and
                        // employerAgree only when it is non-null.
                        if (item.getEmployerAgree() != null) {
                            startActivity(new Intent(activity,PerformanceIntegrationActivity.class)
                                    .putExtra("status",String.valueOf(item.getStatus()))
                                    .putExtra("mid",caseId)
                                    .putExtra("role",role)
                                    .putExtra("isCanEdit",isCanEdit)
                                    .putExtra("employerReview",item.getEmployerReview())
                                    .putExtra("employerAgree",item.getEmployerAgree())
                                    .putExtra("quarrel",quarrel)
                                    .putExtra("uid",item.getUser().getId()));
                        } else {
                            startActivity(new Intent(activity,PerformanceIntegrationActivity.class)
                                    .putExtra("status",String.valueOf(item.getStatus()))
                                    .putExtra("mid",caseId)
                                    .putExtra("role",role)
                                    .putExtra("isCanEdit",isCanEdit)
                                    .putExtra("employerReview",item.getEmployerReview())
                                    .putExtra("quarrel",quarrel)
                                    .putExtra("uid",item.getUser().getId()));
                        }
                        break;
                }
            }
        });
    }

    private void doRefresh() {
        // Shows the spinner before the request so the pull gesture is locked until a response or
        // error arrives.
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    public void getData(boolean isUpdate) {
        // Stored in a field because onNext receives the response later and must know whether this
        // call was a refresh.
        update = isUpdate;
        if (update) {
            pageNo = 1;
        }
        Flowable<SelfMethodsBean> selfMethod = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getSelfMethod(uid, pageSize, pageNo);
        // Only onError is overridden here, to hide the refresh spinner; a successful result is
        // handled in this fragment's onNext.
        HttpUtil.toSubscribe(selfMethod, new ProgressSubscriber(this, activity, new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(selfMethod);
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted to the view's message queue so the change runs on the UI thread after pending
            // layout work; disabling the view stops a second pull while one is loading.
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
            // Re-enables pulling so the user can refresh again after success or failure.
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }


    @Override
    public void onNext(Object obj) {
        super.onNext(obj);
        // The instanceof test already rejects null, so only a list response enters this branch.
        if (obj != null && obj instanceof SelfMethodsBean) {
            SelfMethodsBean selfMethodsBean = (SelfMethodsBean) obj;
            List<SelfMethodsBean.PageBean.ListBean> list = selfMethodsBean.getPage().getList();
            // On refresh the old items are cleared before page 1 is added; the spinner is stopped
            // only on this success path or in onError.
            if (update) {
                data.clear();
                stopRefresh();
            }
            // An empty or null page adds nothing, but pageNo still advances below.
            if (list != null && list.size() > 0) {
                data.addAll(list);
            }
            // Example: with totalPage 3, the response for page 1 or 2 keeps load-more on; the
            // response for page 3 turns it off because 3 is not less than 3.
            if (pageNo < selfMethodsBean.getPage().getTotalPage()) {
                adapter.setCanLoadMore(true);
            } else {
                adapter.setCanLoadMore(false);
            }
            // After page 1 arrives pageNo becomes 2, which the next load-more request sends.
            pageNo++;
            showNoData();

            adapter.notifyDataSetChanged();
        } else if (obj instanceof UrgentBean) {
            UrgentBean urgentBean = (UrgentBean) obj;
            // A false result means approvers were already reminded in this approval flow; the
            // message says only one reminder is allowed per flow.
            if (urgentBean.isRemind()) {
                ToastUtil.showShortMessage(activity, "催办成功");
            } else {
                ToastUtil.showShortMessage(activity, "已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
            }
        }
    }
    private void showNoData() {
        // The placeholder's icon and text are set on every call, then its visibility is swapped
        // with the list's.
        ImageView image = (ImageView) empty.findViewById(R.id.image);
        TextView text = (TextView) empty.findViewById(R.id.text);

        image.setImageResource(R.drawable.icon_jx);
        text.setText("暂无绩效考核方案");

        // With no items the list container is hidden and the placeholder shown; otherwise the
        // reverse.
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

}
