/*
 * Lists staff growth plans from searchMethodByItem, four per page, in a pull-to-refresh list, and
 * lets the user open a plan or send a reminder for it. getData sends a list request and doUrgent
 * sends a reminder, and onNext handles both kinds of response. onNext uses clickId to tell the two
 * apart, and uses update to decide whether a list page replaces data or is appended to it. Tapping
 * a plan works out the viewer's role from the plan's user and examiner ids and chooses the next
 * screen from the plan's status.
 */
package com.hb.qjy.activity.workbench.employees;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.MinePromotePlanAdapter;
import com.google.gson.Gson;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.StaffGrowMethodBean;
import com.hb.qjy.bean.UrgentBean;
import com.hb.qjy.listener.OnRecyclerItemClickListener;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的提升计划
 */
public class MinePromotePlanActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.empty)
    View empty;

    /**
     * Sent as the page size with each list request. With 4 per page and a totalPage of 3, pages 1
     * to 3 are fetched before load-more is switched off.
     */
    private int pageSize = 4 ;
    private int pageNo = 1;
    /**
     * Set by getData and read in onNext. When true, the page that arrives replaces data and ends
     * the refresh spinner. When false, the page is appended.
     */
    private boolean update = true;
    private MinePromotePlanAdapter adapter;
    /**
     * The same list object is handed to the adapter, so onNext changes it in place and then
     * notifies the adapter.
     */
    private ArrayList<StaffGrowMethodBean.ListBean> data;
    /**
     * Tells onNext which request the next response belongs to: 0 for a plan list, 1 for a
     * reminder.
     */
    private int clickId = 0;
    private String status; //全部 0：待执行 1：执行中  2：已完成
    private String type = "2"; //begin（非必须，String，1：开始态度）（2：我的发展计划），（3：执行发展计划），（4：待评估沟通）
    /**
     * Filled from the launching intent's "uid" extra and sent as the user filter in each list
     * request.
     */
    private String uid;
    private String userId;
    private int role;   //角色 1：员工 2：领导 3：查看人
    private String depid =""; //（非必须，String，部门id）


    private boolean self=false;  //（非必须，boolean，是否查询自己(优先于下级查询)，默认为false）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_mine_promote_plan);
        ButterKnife.bind(this);
        initView();
        getData(update);
    }

    private void initView(){
        titleHeaderBar.setTitle("");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        data = new ArrayList<>();

        uid = getIntent().getStringExtra("uid");
        // The logged-in user's id, parsed from the userInfo JSON saved under loginInfo. The click
        // handler compares it with each plan's user and examiner ids.
        userId = new Gson().fromJson(new SpUtils("loginInfo").getString("userInfo"), LoginModifyBean.class).getUser().getId();

        adapter = new MinePromotePlanAdapter(this);
        adapter.setList(data);
        adapter.setShowNotify(true);
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager rvManager = new LinearLayoutManager(this);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The position indexes data directly. If the plan's user id matches userId, role
                // is 1. Otherwise, if the examiner id matches, role is 2. Anyone else gets 3. For
                // example, a leader who is the examiner of an employee's plan gets role 2.
                int position = vh.getAdapterPosition();
                StaffGrowMethodBean.ListBean bean = data.get(position);
                if(bean.getUser().getId().equals(userId)){ //通过用户id查看是否是本人
                    role = 1;
                }else if(bean.getExaminer().getId().equals(userId)){ //通过领导id查询是否是本人
                    role = 2;
                }else{
                    role = 3;
                }
                // A status 0 plan opens the edit screen with isEdit true. Any other status opens
                // the execution screen, and the role and status are passed along with it.
                if(bean.getStatus() == 0){ //0：待执行
                    startActivity(new Intent(MinePromotePlanActivity.this, GrowPlanComplieActivity.class).putExtra("mid",bean.getId())
                            .putExtra("case",bean.getName()).putExtra("isEdit",true));
                }else{
                    startActivity(new Intent(MinePromotePlanActivity.this, ExecutePromotePlanActivity.class).putExtra("mid",bean.getId())
                            .putExtra("role",role).putExtra("status",bean.getStatus()));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        initListener();
        // The adapter's urgent action reports a row position, and doUrgent turns it into a
        // reminder for that row's plan.
        adapter.setListener(new MinePromotePlanAdapter.OnListener() {
            @Override
            public void OnUrgent(int position) {
                doUrgent(position);
            }
        });
    }

    //点击事件 保存 这里啥也不干
    public void save(){
        Log.e("MinePromotePlan--","save");
    }

    //点击事件 催办
    private void doUrgent(int position){
        // Sends a reminder for the plan at this position. clickId then becomes 1, so onNext reads
        // the response as an UrgentBean.
        Flowable<UrgentBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).reminder(data.get(position).getId());
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);
        // Stays 1 until the next getData call sets it back to 0.
        clickId = 1 ;
    }

    private void initListener() {
        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会自动回调这个方法
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // getData(false) keeps pageNo as onNext last advanced it, so the next page is
                // requested.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });
    }

    /**
     * 00 -- 设置空布局
     */
    private void showNoData() {
        ImageView iv = (ImageView) empty.findViewById(R.id.image);
        TextView tv = (TextView) empty.findViewById(R.id.text);
        // The placeholder's image and text are set on every call. When data is empty, the
        // placeholder is shown and the whole refresh container is hidden.
        iv.setImageResource(R.drawable.icon_ygcz);
        tv.setText("暂无员工成长方案");
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

    private void doRefresh() {
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    private void startRefresh(){
        if (swipeContainer != null) {
            // Posting defers the change to the view's message queue. Disabling the layout blocks
            // another pull until stopRefresh enables it again.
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
     * Called when a refreshing response arrives or a request fails. Load-more responses leave the
     * spinner alone.
     */
    private void stopRefresh(){
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    public void getData(boolean update){
        this.update = update;
        if (this.update) {
            pageNo = 1;
        }
        // From here on, any response is read as a plan list.
        clickId = 0;
        Flowable<StaffGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                searchMethodByItem(type,depid,uid,pageSize,pageNo,status,self);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true) {
            @Override
            public void onError(Throwable e) {
                // Stopping here on failure keeps the refresh layout from staying disabled.
                super.onError(e);
                stopRefresh();
            }
        });
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t != null) {
            switch (clickId) {
                case 0:
                    if (t instanceof StaffGrowMethodBean) {
                        StaffGrowMethodBean staffBean = (StaffGrowMethodBean) t;
                        if(null != staffBean){
                            List<StaffGrowMethodBean.ListBean> list = staffBean.getList();
                            // data is cleared only when the response arrives, so the old rows stay
                            // on screen while the request is in flight.
                            if(update){
                                data.clear();
                                stopRefresh();
                            }
                            if(null != list && list.size() > 0){
                                data.addAll(list);
                                // pageNo still holds the page just received. For example, page 2
                                // with a totalPage of 2 gives 2 < 2, which is false, so load-more
                                // turns off.
                                if (pageNo < staffBean.getTotalPage()) {
                                    adapter.setCanLoadMore(true);
                                } else {
                                    adapter.setCanLoadMore(false);
                                }
                            }
                            // Advanced even when the page came back empty. In that case
                            // canLoadMore keeps its previous value.
                            pageNo++;
                            showNoData();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 1:
                    // While clickId is 1, any response that is not an UrgentBean is dropped.
                    if(t instanceof UrgentBean){
                        UrgentBean urgentBean = (UrgentBean) t;
                        if(null != urgentBean){
                            // A false isRemind means no reminder was sent. The toast then tells
                            // the user that a leader can be reminded only once per approval flow.
                            if(urgentBean.isRemind()){
                                ToastUtil.showShortMessage(MinePromotePlanActivity.this,"催办成功");
                            }else{
                                ToastUtil.showShortMessage(MinePromotePlanActivity.this,"已提醒过还未审批的领导，一次审批流程系统只能提醒一次");
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // Only an event whose eventBundle flag is "LookCompanyActivity" reloads the list from page
        // one.
        if(eventBundle.getString("flag").equals("LookCompanyActivity")){
            getData(true);
        }
    }
}
