/*
 * Lists the growth items a member has shared and lets the user post a new share with a theme and
 * content. onCreate styles the status bar, sets the layout, binds views, reads the intent extras
 * and loads the list. share posts the two texts, and onNext handles both responses. A single
 * GrowShareListBean means the post succeeded and triggers a new getData. Any other non-null result
 * is taken as the list and replaces the adapter's contents.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.GrowShareAdapter;
import com.hb.qjy.bean.GrowShareListBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.MyListView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class GrowShareActivity extends BaseActivity{
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.et_theme)
    EditText et_theme;
    @Bind(R.id.et_content)
    EditText et_content;
    private String title;
    private String mid;
    private GrowShareAdapter adapter;
    /**
     * This is the one list the adapter is given. onNext clears and refills it in place rather than
     * replacing it.
     */
    private List<GrowShareListBean> list = new ArrayList<>();
    private String description;
    private String theme;
    /**
     * isSelf and permission are fixed strings sent with both the list request and the share
     * request. Nothing in this class changes them.
     */
    private String isSelf = "true";
    private String permission = "2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_grow_share);
        // Binding follows setContentView because findRequiredView throws when a view is missing.
        ButterKnife.bind(this);
        initView();
        // getData sends mid, so it must run after initView has read the extras.
        getData();
    }
    private void initView(){
        mid = getIntent().getStringExtra("mid");
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        adapter = new GrowShareAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }
    private void getData(){
        Flowable<List<GrowShareListBean>> flowable = RetrofitApi.getInstance().getRetrofit
                (RxJavaInterface.class).shareToOthers(isSelf,mid,permission);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        // Each Flowable is recorded in the flowableList that BaseActivity holds.
        flowableList.add(flowable);
    }
    private void share(){
        Flowable<GrowShareListBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .growToShare(isSelf,mid,description,theme,permission);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);
    }
    @OnClick({R.id.iv_back,R.id.tv_share})
    void onUClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share: //分享
                // The theme is checked before the content, so with both empty only the theme
                // prompt shows. Both texts are captured only when neither is empty.
                if(StringUtils.isEmpty(et_theme.getText().toString())){
                    ToastUtil.showShortMessage(this,"请输入分享主题");
                }else if(StringUtils.isEmpty(et_content.getText().toString())){
                    ToastUtil.showShortMessage(this,"请输入分享内容");
                }else{
                    theme = et_theme.getText().toString();
                    description = et_content.getText().toString();
                    share();
                }
                break;
        }
    }
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if(o!=null){
            if(o instanceof GrowShareListBean){ //分享成功
                ToastUtil.showShortMessage(this,"分享成功");
                // A successful post reloads the whole list instead of inserting the returned item,
                // so the screen matches the server's order.
                getData();
            }else{
                // Clearing before adding means a reload after a share replaces the rows instead of
                // duplicating them.
                if(list!=null&&list.size()>0){
                    list.clear();
                }
                // The only other request here is getData, whose result is a list of
                // GrowShareListBean.
                List<GrowShareListBean> data = (List<GrowShareListBean>) o;
                if(data!=null&&data.size()>0){
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
