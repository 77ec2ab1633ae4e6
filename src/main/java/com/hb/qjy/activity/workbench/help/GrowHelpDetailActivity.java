/*
 * Shows one growth-help topic with its replies and lets the user reply. initView reads title,
 * topic, mid and helpId from the intent, loads the stored user's phone from the JSON saved under
 * "UserInfo", and attaches the adapter to the list. getData then fetches the topic by mid and
 * helpId. onNext handles both the topic response and a reply result, and a successful reply
 * reloads everything through getData.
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
import com.hb.qjy.adapter.HelpGrowDetailAdapter;
import com.hb.qjy.bean.GrowHelpDetailQueryBean;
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

public class GrowHelpDetailActivity extends BaseActivity {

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
     * All four strings come from intent extras; mid and helpId together identify the topic for
     * both the query and the reply.
     */
    private String title;
    private String topic;
    private String mid;
    /**
     * Phone number of the signed-in user, parsed from the JSON stored by SpUtils; it only decides
     * whether the publish bar is shown.
     */
    private String phone;
    private String helpId;
    private HelpGrowDetailAdapter adapter;

    private List<GrowHelpDetailQueryBean.GHelpCommentsBean> list;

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
        mid = getIntent().getStringExtra("mid");
        helpId = getIntent().getStringExtra("helpId");
        tv_title.setText(title);
        tv_topic.setText(topic);
        tv_title.setText(title);
        // The prefixed form is written last, so it is what the label shows; topic "X" displays as
        // "主题：X".
        tv_topic.setText("主题：" + topic);

        SpUtils spUtils = new SpUtils("UserInfo");
        Gson gson = new Gson();
        // This needs a UserInfo JSON string saved under that key, because phone is read from the
        // parsed object straight away.
        UserInfo mUserInfo = gson.fromJson(spUtils.getString("UserInfo"), UserInfo.class);
        phone = mUserInfo.getPhone();

        AndroidNavUtil.assistActivity(findViewById(android.R.id.content));

        list = new ArrayList<>();
        adapter = new HelpGrowDetailAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
        // this account may only read, so publishing is hidden
        if (phone.equals("10000000001")) {
            ll_publish.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // RxJava方式调用网络
        Flowable<GrowHelpDetailQueryBean> fb = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).queryGrowHelp(mid, helpId);
        // The GrowHelpDetailQueryBean result is handled in onNext, whose first branch rebuilds the
        // reply list.
        HttpUtil.toSubscribe(fb, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(fb);
    }

    /**
     * Posts content as a reply to the topic; the GHelpCommentsBean that comes back sends onNext
     * into its reload branch.
     */
    private void doPublish(String content) {
        // RxJava方式调用网络
        Flowable<GrowHelpDetailQueryBean.GHelpCommentsBean> fb = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).replyForGhelp(mid, helpId, content);
        HttpUtil.toSubscribe(fb, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(fb);
    }

    @OnClick({R.id.iv_back, R.id.tv_publish})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                // Empty input shows a prompt and sends nothing.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    doPublish(editText.getText().toString());
                } else {
                    ToastUtil.showShortMessage(this, "请输入发布内容");
                }
                break;
        }
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t != null) {
            if (t instanceof GrowHelpDetailQueryBean) {
                GrowHelpDetailQueryBean helpBean = (GrowHelpDetailQueryBean) t;
                List<GrowHelpDetailQueryBean.GHelpCommentsBean> beanList = helpBean.getGHelpComments();
                // The list is emptied before the size check, so a topic with no replies clears the
                // old entries and shows "评价 0", while 4 replies show "评价 4". The adapter is
                // notified in both cases.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                if (beanList != null && beanList.size() > 0) {
                    list.addAll(beanList);
                    tv_evaluate.setText("评价 " + list.size());
                } else {
                    tv_evaluate.setText("评价 " + 0);
                }
                adapter.notifyDataSetChanged();
            } else if (t instanceof GrowHelpDetailQueryBean.GHelpCommentsBean) {
                GrowHelpDetailQueryBean.GHelpCommentsBean evaSaveBean = (GrowHelpDetailQueryBean.GHelpCommentsBean) t;
                if (evaSaveBean != null) {
                    ToastUtil.showShortMessage(this, "发布成功");
                    editText.setText("");
                    getData();
                }
            }
        }
    }
}
