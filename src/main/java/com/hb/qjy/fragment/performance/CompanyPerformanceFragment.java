/*
 * Shows the company's performance assessment plans as a paged, pull-to-refresh list, where each
 * row can be sent a reminder or deleted. Every request goes through HttpUtil.toSubscribe with a
 * ProgressSubscriber bound to this fragment, so every response arrives in onNext. The shared
 * clickId field records which kind of request was last sent, and onNext uses it to read the
 * response as a page, a reminder result or a delete result. The fields pageNo and update carry the
 * paging state from getData to the page handling in onNext.
 */
package com.hb.qjy.fragment.performance;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hb.qjy.R;
import com.hb.qjy.adapter.CompanyPerformanceAdapter;
import com.hb.qjy.bean.CompanyPageBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.UrgentBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业员工绩效页面
 */

public class CompanyPerformanceFragment extends LazyLoadBaseFragment {


    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;

    @Bind(R.id.rl)
    RecyclerView recyclerView;

    @Bind(R.id.layout)
    LinearLayout layout;

    @Bind(R.id.empty)
    View empty;

    /**
     * Page size sent with every list request; pageNo starts at 1 and is advanced only in onNext
     * after a page arrives.
     */
    private int pageSize = 8;//每页获取数量
    private int pageNo = 1;//页数，每次加载后递增
    /**
     * True when the pending page should replace the list (refresh), false when it should be
     * appended (load more).
     */
    private boolean update = true;    //是刷新还是加载
    /**
     * The adapter holds this same list object, so changing it and then calling
     * notifyDataSetChanged is how rows update.
     */
    private ArrayList<CompanyPageBean.PageBean.ListBean> data;
    private CompanyPerformanceAdapter adapter;
    private Activity activity;

    private boolean isPrepare;
    private boolean isVisible;
    /**
     * 0 = list page, 1 = reminder, 2 = delete; onNext picks its branch by this value.
     */
    private int clickId = 0;
    private boolean isFirst = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the context for the adapter, progress dialogs and toasts.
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
        // Each time the base class reports the fragment as resumed, the list is reloaded from page
        // 1.
        getData(true);
    }

    private void initView(){
        data = new ArrayList<>();
        adapter = new CompanyPerformanceAdapter(activity);
        adapter.setList(data);
        adapter.setShowNotify(true);
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager rvManager = new LinearLayoutManager(activity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the scroll listener always has an adapter to
        // check.
        initListener();

        adapter.setListener(new CompanyPerformanceAdapter.OnListener() {
            @Override
            public void OnUrgent(int position) {//催办
                doUrgent(position);
            }

            @Override
            public void OnDel(String id) {//删除
                delMethod(id);
            }
        });
    }

    /**
     * 催办
     */
    private void doUrgent(int position){
        // Reads the row id from data, so position must index the list as it is currently shown.
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true));
        flowableList.add(flowable);
        // Tells onNext to read the next response as an UrgentBean.
        clickId = 1;
    }

    /**
     * 删除绩效
     * @param id
     */
    private void delMethod(String id){
        Flowable<Object> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .delMethods(id);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true));
        flowableList.add(flowable);
        clickId = 2;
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
                // Asks for the next page only while the last page reported more pages to come;
                // getData(false) keeps the current pageNo.
                if (adapter.isCanLoadMore()) getData(false);
            }
        });
    }

    private void doRefresh() {
        startRefresh();
        // Same reset that getData(true) also makes.
        pageNo = 1;
        getData(true);
    }

    /**
     * 刷新加载中
     */
    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted so it runs after layout; disabling the container stops a second pull while
            // this load is running.
            swipeContainer.post(new Runnable() {
                @Override public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    /**
     * 关闭刷新
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    public void getData(boolean isUpdate){
        update = isUpdate;
        // A refresh always starts over at page 1; loading more uses the pageNo that the last
        // response left behind.
        if(update) pageNo = 1;
        clickId = 0;
        Flowable<CompanyPageBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .companyMethods(pageSize, pageNo);
        // Only this list request stops the refresh spinner on error, so a failed pull does not
        // leave the indicator spinning.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
            }
        });
        // Kept in the inherited flowableList with the other requests.
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if(o != null){
            switch (clickId){
                case 0:
                    if(o instanceof CompanyPageBean){
                        CompanyPageBean bean = (CompanyPageBean) o;
                        if(bean != null){
                            CompanyPageBean.PageBean pageBean = bean.getPage();
                            List<CompanyPageBean.PageBean.ListBean> list = pageBean.getList();
                            // On refresh, old rows are dropped before the new page is added, and
                            // the spinner stops here on success.
                            if(update) {
                                data.clear();
                                stopRefresh();
                            }
                            // Compared before pageNo is advanced: with totalPage 3, a response for
                            // page 2 keeps load more on, and a response for page 3 turns it off.
                            if (pageNo < pageBean.getTotalPage()) {
                                adapter.setCanLoadMore(true);
                            } else {
                                adapter.setCanLoadMore(false);
                            }
                            if(list != null && list.size() > 0){
                                data.addAll(list);
                            }
                            // Example: after a refresh, pageNo goes from 1 to 2, so the next load
                            // more asks for page 2 with pageSize 8.
                            pageNo ++;
                            // Runs after the list has changed, so the empty view shows the new row
                            // count.
                            showNoData();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 1:
                    if(o instanceof UrgentBean){
                        UrgentBean urgentBean = (UrgentBean) o;
                        if(urgentBean != null){
                            if(urgentBean.isRemind()){
                                ToastUtil.showShortMessage(activity, "催办成功");
                            }else {
                                // isRemind false means a reminder was already sent in this
                                // approval flow.
                                ToastUtil.showShortMessage(activity, "已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
                            }
                        }
                    }
                    break;
                case 2:
                    // The delete response is checked by its text form, so only a value that prints
                    // as "true" counts as success.
                    if(String.valueOf(o).equals("true")){
                        ToastUtil.showShortMessage(activity, "删除成功");
                        // After a successful delete, the list is reloaded from page 1 so the
                        // deleted row goes away.
                        clickId = 0;
                        getData(true);
                    }else{
                        ToastUtil.showShortMessage(activity, "删除失败");
                    }
                    break;
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // eventBundle comes from the base class; only events flagged "LookCompanyActivity" trigger
        // a reload from page 1.
        if(eventBundle.getString("flag").equals("LookCompanyActivity")){
            getData(true);
        }
    }

    /**
     * 无数据
     */
    private void showNoData() {
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_jx);
        textView.setText("暂无绩效考核方案");
        // With no rows, the placeholder replaces the whole swipe container, so pull-to-refresh is
        // hidden along with the list.
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

}
