/*
 * Shows the logged-in user's own growth plans, requested with type "1" and self true, as a paged
 * pull-to-refresh list. getData sends the request using pageNo and the shared update flag. onNext
 * then replaces or appends data, advances pageNo, and decides whether load-more stays on. Tapping
 * a plan opens LookGrowMethodActivity with isReference and isShowCheck set, and an event flagged
 * "LookGrowMethodActivity" closes this screen. The back button finishes with RESULT_OK and puts
 * selectData in the "result" extra.
 */
package com.hb.qjy.activity.workbench.employees;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.ReferenceSuperiorAdapter;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.bean.StaffGrowMethodBean;
import com.hb.qjy.listener.OnRecyclerItemClickListener;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 引用上级建议
 */
public class ReferenceSuperiorAdviceActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    View empty;

    /**
     * Set by getData and read in onNext. When true, the arriving page replaces data and stops the
     * spinner. When false, the page is appended.
     */
    private boolean update = true;
    private int pageNo = 1;
    /**
     * Four plans per request. With a totalPage of 2, load-more turns off after the second page.
     */
    private int pageSize = 4;
    private String status; //全部 0：待执行 1：执行中  2：已完成
    private String depid; //（非必须，String，部门id）
    private String type = "1"; //begin（非必须，String，1：开始态度）（2：我的发展计划），（3：执行发展计划），（4：待评估沟通）
    private List<LookGrowMethodBean.GindicatorsBean> selectData;
    /**
     * Created at declaration and handed to the adapter, so onNext edits the list the adapter
     * shows.
     */
    private ArrayList<StaffGrowMethodBean.ListBean> data = new ArrayList<>();
    private ReferenceSuperiorAdapter adapter;

    /**
     * Sent as true with every request, together with uid, which initView sets to the user's own
     * id.
     */
    private boolean self=true;  //（非必须，boolean，是否查询自己(优先于下级查询)，默认为false）
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_reference_superior_advice);
        ButterKnife.bind(this);
        initView();
        getData(true);
    }

    private void initView(){
        SpUtils spUtils = new SpUtils("loginInfo");
        Gson gson = new Gson();
        LoginModifyBean loginModifyBean = gson.fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        // Unlike the plan list screen, uid here comes from the saved login JSON rather than from
        // an intent extra.
        uid = loginModifyBean.getUser().getId();
        titleHeaderBar.setTitle("引用上级建议");
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // selectData is passed as a Serializable extra under "result" for the screen that
                // started this one.
                intent.putExtra("result", (Serializable) selectData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter = new ReferenceSuperiorAdapter(this);
        adapter.setList(data);
        adapter.setCanLoadMore(true);
        LinearLayoutManager rvManager = new LinearLayoutManager(this);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);

        initListener();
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
                // Requests the following page only while the last response left load-more on.
                // pageNo was already advanced by onNext.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes data directly. The plan id goes out as "mid" and
                // its name as "case".
                int position = vh.getAdapterPosition();
                StaffGrowMethodBean.ListBean bean = data.get(position);
                startActivity(new Intent(ReferenceSuperiorAdviceActivity.this, LookGrowMethodActivity.class).putExtra("mid",
                        bean.getId()).putExtra("case", bean.getName()).putExtra("isReference",true).putExtra("isShowCheck",true));
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    private void doRefresh() {
        startRefresh();
        pageNo = 1;
        getData(true);
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // The change is posted to the view's queue. Disabling the layout blocks another pull
            // until stopRefresh runs.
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
     * Runs when a refreshing page arrives or a request fails, which re-enables the pull gesture.
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    public void getData(boolean update) {
        this.update = update;
        // A refresh always starts again from page one.
        if (this.update) {
            pageNo = 1;
        }
        Flowable<StaffGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                searchMethodByItem(type, depid, uid, pageSize, pageNo, status,self);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true) {
            @Override
            public void onError(Throwable e) {
                // Stopping on failure keeps the layout from staying disabled after an error.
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
            if (t instanceof StaffGrowMethodBean) {
                StaffGrowMethodBean staffBean = (StaffGrowMethodBean) t;
                if (null != staffBean) {
                    List<StaffGrowMethodBean.ListBean> list = staffBean.getList();
                    // Old rows are removed only when new ones arrive.
                    if (update) {
                        data.clear();
                        stopRefresh();
                    }
                    if (null != list && list.size() > 0) {
                        data.addAll(list);
                        // pageNo is still the page just received. For example, page 1 of totalPage
                        // 3 gives 1 < 3, which is true, so more pages can load.
                        if (pageNo < staffBean.getTotalPage()) {
                            adapter.setCanLoadMore(true);
                        } else {
                            adapter.setCanLoadMore(false);
                        }
                    }
                    // Advanced even for an empty page, and canLoadMore then stays as it was.
                    pageNo++;
                    showNoData();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // This screen closes when the event's eventBundle flag is "LookGrowMethodActivity".
        if(eventBundle.getString("flag").equals("LookGrowMethodActivity")){
            finish();
        }
    }

    /**
     * 00 -- 设置空布局
     */
    private void showNoData() {
        ImageView iv = (ImageView) empty.findViewById(R.id.image);
        TextView tv = (TextView) empty.findViewById(R.id.text);
        iv.setImageResource(R.drawable.icon_ygcz);
        tv.setText("暂无上级建议");
        // An empty data list shows the placeholder and hides the refresh container. Otherwise the
        // list is shown again.
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }
}
