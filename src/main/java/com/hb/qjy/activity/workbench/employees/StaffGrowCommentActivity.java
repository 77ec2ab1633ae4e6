/*
 * Shows the comment list for one item, identified by the "tid" intent extra, and lets the user
 * post a new comment. getData and doPublish both start requests whose results come back through
 * the overridden onNext. The clickId field tells onNext which request answered: it is set only
 * just before a publish. A successful publish reloads the list, so the new comment appears after a
 * second round trip.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.immersive.Immersive;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.PerformanceCommentAdapter;
import com.hb.qjy.bean.PerformanceCommentBean;
import com.hb.qjy.bean.PerformanceEvaSaveBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.AndroidBug5497Workaround;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工成长评论，可查看并发布评论
 */
public class StaffGrowCommentActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    private String type;
    @Bind(R.id.lv)
    ListView listView;
    private PerformanceCommentAdapter adapter;
    private List<PerformanceCommentBean> list;
    private String tid;
    @Bind(R.id.tv_topic)
    TextView tv_topic;
    @Bind(R.id.et)
    EditText editText;
    private String status;
    private String title;
    @Bind(R.id.ll_publish)
    LinearLayout ll_publish;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;

    /**
     * Holds -1 while no publish is pending and R.id.tv_publish while one is, so onNext can tell a
     * publish response from a list response.
     */
    private int clickId=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.activity_staff_grow_comment, R.color.statusbar_bg, 0, false, true);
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
        list=new ArrayList<>();
        AndroidBug5497Workaround.assistActivity(true, this);
        adapter=new PerformanceCommentAdapter(this);
        // The adapter shares this list instance, so onNext refreshes the view by clearing and
        // refilling it in place and calling notifyDataSetChanged.
        adapter.setList(list);
        listView.setAdapter(adapter);
    }


    private void getData(){
        Flowable<List<PerformanceCommentBean>> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .getMessageInfo(tid);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        // Each started request is stored in the inherited flowableList.
        flowableList.add(flowable);
    }
    private void doPublish(String description){
        Flowable<PerformanceEvaSaveBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .saveMessageInfo(tid,description);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),false));
        flowableList.add(flowable);
    }


    @OnClick({R.id.iv_back, R.id.tv_publish})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                // Posting is allowed only when the "status" extra equals "2". That extra must be
                // present, since equals is called on it directly.
                if (status.equals("2")) {
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        // The flag is set before the request starts so that the reply is routed to
                        // the publish branch of onNext.
                        clickId=R.id.tv_publish;
                        doPublish(editText.getText().toString());
                        // The input is cleared as soon as the request is sent, before its result
                        // is known.
                        editText.setText("");
                    } else {
                        ToastUtil.showShortMessage(this,"请输入发布内容");
                    }
                } else {
                    ToastUtil.showShortMessage(this,"执行阶段才能评论");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNext(Object result) {
        super.onNext(result);
        // After a publish, getData starts the reload and clickId is reset. The reload's reply then
        // arrives with clickId at -1 and takes the list branch.
        if(clickId!=-1){
            ToastUtil.showShortMessage(this,"发布成功");
            getData();
            clickId=-1;
        }else if(result!=null){
            list.clear();
            // Any result that is not a publish reply is cast to a comment list. A null result
            // leaves the list unchanged.
            list.addAll((List<PerformanceCommentBean>) result);
            adapter.notifyDataSetChanged();
            // The count label shows the list size, so three comments give "评价 3".
            tv_evaluate.setText("评价 " + list.size());
        }
    }
}
