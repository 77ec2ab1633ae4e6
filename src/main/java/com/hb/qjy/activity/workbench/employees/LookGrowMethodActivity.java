/*
 * Shows the indicators of one growth method fetched by its id, and can let the user pick some and
 * send them back. onCreate binds the views, and initView reads the intent extras and attaches the
 * adapter to the shared data list. getData then requests the method by "mid", and the response
 * reaches onNext, which appends the indicators and refreshes the list. When the reference view is
 * shown, tapping it collects the selected items and posts them on EventBus under the flag
 * "LookGrowMethodActivity", then closes the screen.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.LookGrowMethodAdapter;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看方案详情
 */
public class LookGrowMethodActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.tv_reference)
    TextView tv_reference;
    private LookGrowMethodAdapter adapter;
    /**
     * The same instance is handed to the adapter in initView and later filled in onNext before
     * notifyDataSetChanged. Swapping in a new list object would leave the adapter showing the old
     * one.
     */
    private List<LookGrowMethodBean.GindicatorsBean> data = new ArrayList<>();
    /**
     * Filled in onUClick with every loaded item whose isSelect is true, then sent as the "result"
     * payload.
     */
    private List<LookGrowMethodBean.GindicatorsBean> selectList = new ArrayList<>();
    //查看指标是否需要显示选中框
    private boolean isShowCheck;
    private String mid;
    private String method;
    //标示查看成长方法是否为应用或查看多个
    private boolean isReference = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_look_grow_method);
        // Must follow setContentView so the ids exist, and must precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because onNext relies on adapter and tv_reference already being set
        // up.
        getData();
    }

    private void initView() {
        mid = getIntent().getStringExtra("mid");
        method = getIntent().getStringExtra("case");
        // Defaults to true, so the adapter gets check boxes enabled unless the caller passes
        // false.
        isShowCheck = getIntent().getBooleanExtra("isShowCheck", true);
        // Defaults to false, which keeps the reference button hidden when the caller does not ask
        // for it.
        isReference = getIntent().getBooleanExtra("isReference", false);
        if (isReference) {
            tv_reference.setVisibility(View.VISIBLE);
        } else {
            tv_reference.setVisibility(View.GONE);
        }
        titleHeaderBar.setTitle(method);
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter receives isShowCheck at construction, so the flag is fixed for the screen's
        // lifetime.
        adapter = new LookGrowMethodAdapter(this, isShowCheck);
        adapter.setList(data);
        listView.setAdapter(adapter);
    }

    @OnClick({
            R.id.tv_reference
    })
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reference:
                // Walks all loaded items in order. For example, with five items where the second
                // and fourth are selected, selectList receives those two in that order.
                for (int i = 0; i < data.size(); i++) {
                    LookGrowMethodBean.GindicatorsBean item = data.get(i);
                    if (item.isSelect()) {
                        selectList.add(item);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("flag", "LookGrowMethodActivity");
                // The cast holds because selectList is an ArrayList, which implements
                // Serializable. Receivers tell this payload apart by the "flag" value.
                bundle.putSerializable("result", (Serializable) selectList);
                EventBus.getDefault().post(new EventBusInfo(bundle));
                finish();
                break;
        }
    }

    private void getData() {
        Flowable<LookGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .findMethodMessage(mid);
        // Shows a progress dialog while loading, and the parsed LookGrowMethodBean comes back
        // through onNext below.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null && o instanceof LookGrowMethodBean) {
            LookGrowMethodBean growMethodBean = ((LookGrowMethodBean) o);
            List<LookGrowMethodBean.GindicatorsBean> list = growMethodBean.getGindicators();
            // A missing or empty indicator list hides the reference button, since there is nothing
            // to pick.
            if (list != null && list.size() > 0) {
                // Appends rather than replaces, so each delivered response adds its indicators
                // after the existing ones.
                data.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                tv_reference.setVisibility(View.GONE);
            }
        }
    }
}
