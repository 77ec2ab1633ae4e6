/*
 * Shows one growth-help entry with its comments and, when the launching intent allows editing,
 * lets the user post a reply. onCreate sets the layout, binds views, reads the intent extras in
 * initView, then starts the detail query in getData. getData and doReply each subscribe with a
 * ProgressSubscriber that is also given this activity, and onNext tells their two results apart by
 * type. A detail bean fills the topic, the publish bar and the shared comment list, and a single
 * comment bean is appended to that list.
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
import com.hb.qjy.adapter.GrowHelpDetailAdapter;
import com.hb.qjy.bean.GrowHelpDetailQueryBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.AndroidNavUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class GrowHelpDetailActivity extends BaseActivity{
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_topic)
    TextView tv_topic;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.et)
    EditText editText;
    @Bind(R.id.ll_publish)
    LinearLayout ll_publish;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.tv_num)
    TextView tv_num;
    private String title;
    private String mid;
    private String ghelpId;
    private GrowHelpDetailAdapter adapter;
    /**
     * This is the same list instance the adapter holds. It is only ever appended to, so each
     * change needs notifyDataSetChanged to show.
     */
    private List<GrowHelpDetailQueryBean.GHelpCommentsBean> list;
    /**
     * Holds the reply text captured at publish time; doReply sends it.
     */
    private String description;
    /**
     * Comes from the "isEdit" extra, default false, and is applied only when the detail response
     * arrives, not in initView.
     */
    private boolean isCanEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this,R.layout.activity_grow_help_detail,
                R.color.statusbar_bg,0,false,true);
        // Binding has to come after the layout is set, because findRequiredView throws on a
        // missing view. initView and getData depend on the bound fields and extras in that order.
        ButterKnife.bind(this);
        initView();
        getData();
    }
    private void initView(){
        title = getIntent().getStringExtra("title");
        mid = getIntent().getStringExtra("mid");
        ghelpId = getIntent().getStringExtra("ghelpId");
        isCanEdit = getIntent().getBooleanExtra("isEdit",false);
        tv_title.setText(title);
        AndroidNavUtil.assistActivity(findViewById(android.R.id.content));
        list = new ArrayList<>();
        adapter = new GrowHelpDetailAdapter(this);
        // The adapter keeps this list, so later add and addAll calls in onNext appear after a
        // notifyDataSetChanged.
        adapter.setList(list);
        listView.setAdapter(adapter);
    }
    private void getData(){
        Flowable<GrowHelpDetailQueryBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).queryGrowHelp(mid,ghelpId);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        // The Flowable is recorded in flowableList, which is inherited from BaseActivity.
        flowableList.add(flowable);
    }
    private void doReply(){
        Flowable<GrowHelpDetailQueryBean.GHelpCommentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).replyForGhelp(mid,ghelpId,description);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);
    }
    @OnClick({R.id.iv_back,R.id.tv_publish})
    void onUClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                // An empty input shows a prompt and sends nothing. Otherwise the text is saved in
                // description before doReply reads it.
                if(!StringUtils.isEmpty(editText.getText().toString())){
                   description = editText.getText().toString();
                   doReply();
                }else{
                    ToastUtil.showShortMessage(this,"请输入发布内容");
                }
                break;
        }
    }
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if(o!=null){
            if(o instanceof GrowHelpDetailQueryBean){
                GrowHelpDetailQueryBean queryBean = (GrowHelpDetailQueryBean) o;
                if(queryBean!=null){
                    List<GrowHelpDetailQueryBean.GHelpCommentsBean> data = queryBean.getGHelpComments();
                    GrowHelpDetailQueryBean.GhelpBean ghelpBean = queryBean.getGhelp();
                    if(ghelpBean!=null){
                        tv_topic.setText("主题："+ghelpBean.getTitle());
                    }
                  // The publish bar stays in its layout state until the first detail response sets
                  // it.
                  if(isCanEdit){
                      ll_publish.setVisibility(View.VISIBLE);
                  }else{
                      ll_publish.setVisibility(View.GONE);
                  }
                    // Comments are appended without clearing the list, so a second detail response
                    // would list them twice. The count covers the whole list: three loaded
                    // comments give "评价 3".
                    if(data!=null&&data.size()>0){
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    tv_num.setText("评价 "+list.size());
                }

            }else if(o instanceof GrowHelpDetailQueryBean.GHelpCommentsBean){
                GrowHelpDetailQueryBean.GHelpCommentsBean  saveHelpCommentBean = (GrowHelpDetailQueryBean.GHelpCommentsBean) o;
                if(saveHelpCommentBean!=null){
                    ToastUtil.showShortMessage(this,"发布成功");
                    editText.setText("");
                    // A posted reply is added to the list locally instead of reloading, so the
                    // count goes up by one, for example from 3 to 4, and the input is emptied for
                    // the next reply.
                    list.add(saveHelpCommentBean);
                    tv_num.setText("评价 "+list.size());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
