/*
 * Shows the indicator descriptions for one performance case. The activity reads mid and tid from
 * its launch intent, requests the indicators for that pair, and appends the returned items to the
 * list its adapter displays. The request is subscribed through HttpUtil with a progress dialog,
 * and its result arrives in the onNext override.
 */
package com.hb.qjy.activity.workbench.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.PerformanceIndicatorAdapter;
import com.hb.qjy.bean.PersonalCaseBean;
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
 * 指标说明
 */

public class PerformanceIndicatorActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    ListView listView;
    private String mid;
    private String tid;
    private List<PersonalCaseBean.IndicatorsBean> data;
    private PerformanceIndicatorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data is created before initView because the adapter is handed this same list, so later
        // additions to it show up after notifyDataSetChanged.
        data = new ArrayList<>();
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_performance_indicator);
        // Binding must precede initView, which uses titleHeaderBar and listView. getData comes
        // after initView because it sends the mid and tid that initView reads.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        mid = getIntent().getStringExtra("mid");
        tid = getIntent().getStringExtra("tid");
        titleHeaderBar.setTitle("指标说明");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new PerformanceIndicatorAdapter(this);
        adapter.setList(data);
        listView.setAdapter(adapter);
    }

    private void getData() {
        Flowable<PersonalCaseBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).queryPerformanceIndicator(mid, tid);
        HttpUtil.toSubscribe(flowable,
                new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Only a PersonalCaseBean is handled. getIndicators must not return null, since addAll
        // would throw, and rows are appended to whatever data already holds.
        if (o!=null&&o instanceof PersonalCaseBean) {
            PersonalCaseBean personalCaseBean = (PersonalCaseBean) o;
            List<PersonalCaseBean.IndicatorsBean> indicatorsBeans = personalCaseBean.getIndicators();
            data.addAll(indicatorsBeans);
            adapter.notifyDataSetChanged();

        }
    }
}
