/*
 * Shows the feedback comments on one help request and lets the user post a reply. onCreate reads
 * intent extras and the stored user, and gives HelpDetailAdapter an empty list that both share. It
 * then fetches the request by tid. Both that fetch and a publish go through HttpUtil with a
 * ProgressSubscriber, and the responses come back to onNext here. onNext tells the two response
 * types apart by class: a help response refills the shared list and updates the topic, helpId and
 * comment count, while a save response clears the input and fetches again.
 */
package com.hb.qjy.activity.workbench.help;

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
import com.hb.qjy.adapter.HelpDetailAdapter;
import com.hb.qjy.bean.PerformanceIndicatorHelpBean;
import com.hb.qjy.bean.SaveHelpCommentBean;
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

/**
 * 提报支持详情
 */

public class HelpDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;//标题
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_topic)
    TextView tv_topic;//主题
    @Bind(R.id.et)
    EditText editText;
    @Bind(R.id.ll_publish)
    LinearLayout ll_publish;
    @Bind(R.id.tv_publish)
    TextView tv_publish;//发布
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;//评论
    private String title;//标题
    private String topic;//主题
    private boolean isCanEdit;
    /**
     * Starts as the helpId extra and is replaced by the id of the first help entry in each fetch
     * response; doPublish sends whichever value is current.
     */
    private String helpId;//我提报的ID
    private HelpDetailAdapter adapter;
    /**
     * Only the exact value "2" lets a reply be published; any other value shows a toast instead.
     */
    private String status;
    private String phone;
    private String tid;
    /**
     * The same list object the adapter holds, so onNext changes it in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<PerformanceIndicatorHelpBean.FeedbackBean> list;
    private int num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.activity_help_detail, R.color.statusbar_bg, 0, false, true);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        topic = getIntent().getStringExtra("topic");
        status = getIntent().getStringExtra("status");
        tid = getIntent().getStringExtra("tid");
        num = getIntent().getIntExtra("num", 0);
        isCanEdit = getIntent().getBooleanExtra("isCanEdit", false);
        helpId = getIntent().getStringExtra("helpId");
        tv_title.setText(title);
        tv_topic.setText(topic);
        tv_title.setText(title);
        // The user record is kept as JSON under the "UserInfo" key of the "UserInfo" preferences
        // and parsed with Gson only to read the phone.
        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();
        AndroidNavUtil.assistActivity(findViewById(android.R.id.content));//适配软键盘
        if (isCanEdit) {
            ll_publish.setVisibility(View.VISIBLE);
        } else {
            ll_publish.setVisibility(View.GONE);
        }
        list = new ArrayList<>();
        //该账号不能评论
        if (phone.equals("10000000001")) {
            // This check runs after the isCanEdit branch and overrides it: for this phone value
            // the publish bar stays hidden even when editing is allowed.
            ll_publish.setVisibility(View.GONE);
        }
        adapter = new HelpDetailAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    private void getData() {
        Flowable<PerformanceIndicatorHelpBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .getIndicatorHelp(tid);
        // Passing this activity to ProgressSubscriber is how the parsed response reaches onNext
        // below while a progress dialog is shown.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        // flowableList is inherited from BaseActivity; each request made here is added to it.
        flowableList.add(flowable);
    }

    private void doPublish(String description) {
        Flowable<SaveHelpCommentBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .saveHelpComment(tid, helpId, description);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }


    @OnClick({R.id.iv_back, R.id.tv_publish})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                // The stage check comes before the empty-text check, so outside status "2" the
                // user gets the stage toast even with text typed.
                if (!status.equals("2")) {
                    ToastUtil.showShortMessage(this, "执行阶段才能回复");
                    return;
                }
                //发布评论
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    doPublish(editText.getText().toString());//内容
                } else {
                    ToastUtil.showShortMessage(this, "请输入发布内容");
                }
                break;
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof PerformanceIndicatorHelpBean) {
                PerformanceIndicatorHelpBean helpBean = (PerformanceIndicatorHelpBean) o;
                List<PerformanceIndicatorHelpBean.FeedbackBean> data = helpBean.getFeedback();
                List<PerformanceIndicatorHelpBean.HelpBean> helpData = helpBean.getHelp();
                // Clearing before adding keeps repeated fetches, such as the one after each
                // publish, from duplicating comments.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                // With no feedback in the response the list stays empty, and the count below reads
                // "评价 0".
                if (data != null && data.size() > 0) {
                    list.addAll(data);
                }
                adapter.notifyDataSetChanged();
                // Only the first help entry is used: its title replaces the topic from the intent,
                // and its id becomes the helpId for later publishes.
                if (helpData != null && helpData.size() > 0) {
                    tv_topic.setText(helpData.get(0).getTitle());
                    helpId = helpData.get(0).getId();
                }
                // The count is the size of the refilled list; three feedback entries give "评价 3".
                tv_evaluate.setText("评价 " + list.size());
            } else if (o instanceof SaveHelpCommentBean) {
                SaveHelpCommentBean saveHelpCommentBean = (SaveHelpCommentBean) o;
                if (saveHelpCommentBean != null) {
                    ToastUtil.showShortMessage(this, "发布成功");
                    editText.setText("");
                    // Fetching again after a successful save reloads the comments and the count
                    // from the server instead of adding the new comment locally.
                    getData();
                }
            }
        }
    }

}
