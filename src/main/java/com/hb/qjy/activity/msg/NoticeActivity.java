/*
 * Shows a paged list of notices that supports pull-to-refresh and loading more on scroll, and
 * opens a notice's detail screen when a row is tapped. onCreate builds the views and asks for page
 * 1, and getData sends each page request. onNext takes a NoticeBean response and, for a refresh,
 * replaces the list, otherwise appends to it. The fields data, pageNo and update are shared
 * between the request side and onNext, so update must be set before each request.
 */
package com.hb.qjy.activity.msg;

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

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.NoticeAdapter;
import com.hb.qjy.bean.NoticeBean;
import com.hb.qjy.listener.OnRecyclerItemClickListener;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class NoticeActivity extends BaseActivity {

    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;

    @Bind(R.id.rl)
    RecyclerView recyclerView;

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    /**
     * Placeholder view that showNoData shows in place of swipeContainer when data is empty.
     */
    @Bind(R.id.empty)
    View empty;

    //适配器
    private NoticeAdapter adapter;

    //集合
    private ArrayList<NoticeBean.PageBean.ListBean> data = new ArrayList<>();

    //请求当前的pageNo
    private int pageNo = 1;
    //请求当前的pageSize
    private int pageSize = 10;

    //是否是刷新动作
    private boolean update = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        initView();

        // The first load counts as a refresh, so onNext clears data and stops the refresh state
        // before adding page 1.
        getData(true);
    }

    private void initView() {
        titleHeaderBar.setTitle("通知");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new NoticeAdapter(this);
        // The adapter is given the same data list that onNext later fills, and onNext calls
        // notifyDataSetChanged after changing it.
        adapter.setList(data);
        adapter.setCanLoadMore(true);

        LinearLayoutManager rvManager = new LinearLayoutManager(this);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);

        initListener();
    }

    /**
     * 监听
     */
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
                // This checks the adapter's flag, which onNext clears once the last page is
                // reached, so scrolling past the end sends no further requests.
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

                // The adapter position is used as an index into data, so the rows must stay in the
                // same order as data.
                int position = vh.getAdapterPosition();

                //跳转到通知详情
                NoticeBean.PageBean.ListBean item = data.get(position);
                startActivity(new Intent(NoticeActivity.this,NoticeDetailActivity.class).putExtra("nid",
                        item.get__id()));
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    /**
     * 请求数据
     */
    private void getData(boolean isUpdate) {

        // The flag is stored here so onNext can tell whether the response should replace the list
        // or be appended to it.
        update = isUpdate;

        if(isUpdate){
            pageNo = 1;
        }

        Flowable<NoticeBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .getAllNotice(String.valueOf(pageNo),String.valueOf(pageSize));

        // The activity is passed to the subscriber, and onNext below is where a NoticeBean result
        // is handled.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this,
                new DialogProgress(this),false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request must end the refresh state, or the pull gesture would stay
                // disabled by startRefresh.
                stopRefresh();
            }
        });

        flowableList.add(flowable);
    }



    /**
     * 下拉刷新动作
     */
    private void doRefresh() {
        startRefresh();
        pageNo = 1;
        getData(true);
    }


    /**
     * 启动进度条
     */
    private void startRefresh() {
        if (swipeContainer != null)
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    // Disabling the container blocks a second pull while a refresh request is
                    // still running, and stopRefresh turns it back on.
                    swipeContainer.setEnabled(false);
                }
            });
    }

    /**
     * 停止刷新动画
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    @Override
    public void onNext(Object data) {
        super.onNext(data);

        //成功
        if(data != null && data instanceof NoticeBean){
            NoticeBean noticeBean = (NoticeBean)data;
            if(noticeBean != null){

                NoticeBean.PageBean page = noticeBean.getPage();
                if(page != null){
                    List<NoticeBean.PageBean.ListBean> list = page.getList();

                    //刷新动作
                    if(update){
                        // Old rows are cleared only when the response arrives, so the list keeps
                        // its rows while a refresh is loading.
                        this.data.clear();
                        stopRefresh();
                    }

                    if(list != null && list.size() > 0){

                        this.data.addAll(list);

                        // pageNo still holds the page just loaded. For example, with totalPage 3,
                        // loading page 2 leaves loading enabled, and loading page 3 turns it off
                        // because 3 < 3 is false. An empty list leaves the flag unchanged.
                        if(pageNo < page.getTotalPage()){
                            adapter.setCanLoadMore(true);
                        }else{
                            adapter.setCanLoadMore(false);
                        }
                    }

                    // The page number advances after every response that has a page, even an empty
                    // one, so the next load-more asks for the following page.
                    pageNo ++;

                    //没有数据显示空页面
                    showNoData();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void showNoData() {
        ImageView imageView = (ImageView)empty.findViewById(R.id.image);
        TextView textView = (TextView)empty.findViewById(R.id.text);

        imageView.setImageResource(R.drawable.icon_inform);
        textView.setText("暂无任何通知");

        // This decides, after each response, whether the placeholder or the list container is
        // visible. Both views are toggled, so exactly one of them shows.
        if(data.size() == 0){
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        }else{
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }
}
