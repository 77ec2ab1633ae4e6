/*
 * Shows a list of entries fetched with shareToOthers for the item named in the launch intent.
 * onCreate binds the views, initView reads the extras and attaches the adapter to the backing
 * list, and getData then sends the request. Replies are handled in onNext, which appends them to
 * that same list and refreshes the adapter. The back button just closes the screen.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.GrowShareListAdapter;
import com.hb.qjy.bean.GrowShareListBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SystemBarUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */

public class GrowShareListActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lv)
    ListView listView;

    /**
     * Launch extras; in initView the intent value replaces isSelf's default, and that value is
     * null when the extra is absent. mid and isSelf go unchanged into the request.
     */
    private String title;
    private String mid;
    private String isSelf = "true";
    /**
     * Fixed value sent with every request; nothing in this class changes it.
     */
    private String permission = "2";
    private String description;

    private GrowShareListAdapter adapter;
    /**
     * Handed to the adapter in initView; onNext appends to this list and then calls
     * notifyDataSetChanged.
     */
    private List<GrowShareListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_grow_share_list);
        // Binding must come before initView, which writes to tv_title and listView.
        ButterKnife.bind(this);
        initView();
        // getData runs after initView because onNext relies on the adapter created there.
        getData();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        mid = getIntent().getStringExtra("mid");
        isSelf = getIntent().getStringExtra("isSelf");

        tv_title.setText(title);

        adapter = new GrowShareListAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getData() {
        Flowable<List<GrowShareListBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).shareToOthers(isSelf, mid, permission);
        // The activity and a DialogProgress go to ProgressSubscriber, and the reply is handled in
        // onNext below.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // A null or empty reply leaves the list untouched. Otherwise rows are appended, not
        // replaced, so a second reply of 3 rows after 5 leaves 8 shown.
        if (o != null) {
            List<GrowShareListBean> data = (List<GrowShareListBean>) o;
            if (data != null && data.size() > 0) {
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }

    }
}
