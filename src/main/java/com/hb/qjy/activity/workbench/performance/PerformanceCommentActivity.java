/*
 * Shows the comment thread for the item whose tid comes in the intent, and lets the user post a
 * new comment. initView reads the extras and the stored user info and attaches the adapter.
 * getData then fetches the comments. Publishing goes through onUClick to doPublish. onNext uses
 * clickId to tell the two reply kinds apart: -1 means a comment list, and the publish id means a
 * post result. After a post result it reloads the list and sets clickId back to -1.
 */
package com.hb.qjy.activity.workbench.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravetra.immersive.Immersive;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.PerformanceCommentAdapter;
import com.hb.qjy.bean.PerformanceCommentBean;
import com.hb.qjy.bean.PerformanceEvaSaveBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.AndroidNavUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class PerformanceCommentActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_topic)
    TextView tv_topic;

    @Bind(R.id.et)
    EditText editText;
    @Bind(R.id.ll_publish)
    LinearLayout ll_publish;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    /**
     * title and type fill the two header texts. tid is sent with both the fetch and the post
     * requests.
     */
    private String title;
    private String type;
    private String tid;
    /**
     * A string status taken from the intent. Posting is allowed only when it equals "2", and it
     * must be present, because equals is called on it.
     */
    private String status;
    private List<PerformanceCommentBean> list;
    private PerformanceCommentAdapter adapter;
    /**
     * -1 means the next reply is the comment list. It is set to R.id.tv_publish just before a post
     * request.
     */
    private int clickId = -1;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.activity_performance_commet, R.color.statusbar_bg, 0, false, true);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        tid = getIntent().getStringExtra("tid");
        status = getIntent().getStringExtra("status");
        tv_title.setText(title);
        tv_topic.setText(type);
        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        // The phone comes from the stored UserInfo JSON and must be non-null for the check below.
        phone = userInfo.getPhone();
        list = new ArrayList<>();
        AndroidNavUtil.assistActivity(findViewById(android.R.id.content));
        adapter = new PerformanceCommentAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
        // The publish bar is hidden only when the phone equals the fixed value in this check.
        if (phone.equals("10000000000")) {
            ll_publish.setVisibility(View.GONE);
        }
    }

    private void getData() {
        Flowable<List<PerformanceCommentBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMessageInfo(tid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this),true));
        flowableList.add(flowable);
    }

    private void doPublish(String toString) {
        Flowable<PerformanceEvaSaveBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).saveMessageInfo(tid, toString);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this),false));
        flowableList.add(flowable);
    }

    @OnClick({R.id.iv_back, R.id.tv_publish})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.tv_publish:
                if (status.equals("2")) {
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        // clickId is set before the request is sent so that onNext treats its
                        // reply as a post result. The input is cleared at once, without waiting
                        // for the server.
                        clickId = R.id.tv_publish;
                        doPublish(editText.getText().toString());
                        editText.setText("");

                    } else {
                        ToastUtil.showShortMessage(this, "请输入发布内容");
                    }

                } else {
                    ToastUtil.showShortMessage(this, "执行阶段才能评论");
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // In this branch the object is cast straight to a comment list.
        if (clickId == -1) {
            if (o != null) {
                List<PerformanceCommentBean> data = (List<PerformanceCommentBean>) o;
                // An empty or null reply keeps the existing comments and count as they are.
                if (data != null && data.size() > 0) {
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    // The earlier rows were cleared just above, so the adapter shows only the
                    // fresh reply.
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    // 选择列表中的最后一条
                    listView.setSelection(listView.getBottom());
                    // The label shows the number of comments now in the list.
                    tv_evaluate.setText("评价 " + list.size() );
                }
            }
        } else {
            ToastUtil.showShortMessage(this, "发布成功");
            // Resetting clickId to -1 makes the reply to this reload take the list branch.
            getData();
            clickId = -1;
        }
    }
}
