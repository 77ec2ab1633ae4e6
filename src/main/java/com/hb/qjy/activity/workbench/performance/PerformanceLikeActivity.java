/*
 * Lists who liked one performance case and lets the current user add a like. initView reads the
 * case id, labels, stage status and the isCanLike flag from the intent, and the user id from saved
 * login info; onCreate then loads the like list. A tap on the like icon must pass the role,
 * duplicate and stage checks before the like request is sent. onNext tells the two responses apart
 * by type: a single bean means the like succeeded and triggers a reload, while anything else
 * replaces the shown likers and updates the count.
 */
package com.hb.qjy.activity.workbench.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravetra.immersive.Immersive;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.PerformanceLikeAdapter;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceLikeBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**点赞
 */
public class PerformanceLikeActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.iv_like)
    ImageView iv_like;
    @Bind(R.id.tv_like_num)
    TextView tv_like_num;
    @Bind(R.id.lv)
    ListView listView;
    private  PerformanceLikeAdapter adapter ;
    private List<PerformanceLikeBean> list;
    private String tid;
    private String title;
    private String type;
    private String status;
    private boolean isCanLike;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.activity_performance_like, R.color.statusbar_bg, 0, false, true);
        ButterKnife.bind(this);

        initView();
        // tid is only set inside initView, so this call must come after it.
        getData(tid);
    }

    private void initView() {
        list=new ArrayList<>();
        tid = getIntent().getStringExtra("tid");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // When the launcher omits this extra, liking is allowed.
        isCanLike = getIntent().getBooleanExtra("isCanLike",true);
        status = getIntent().getStringExtra("status");

        SpUtils spUtils=new SpUtils("loginInfo");
        String userinfoStr = spUtils.getString("userInfo");
        Gson gson = new Gson();
        // Gson returns null for a null string, so if no userInfo is stored the next line throws.
        // Login info must therefore be saved before this screen opens.
        final LoginModifyBean loginInfo = gson.fromJson(userinfoStr, LoginModifyBean.class);
        //获取用户id
        userId = loginInfo.getUser().getId();

        tv_title.setText(title);
        tv_type.setText(type);
        adapter=new PerformanceLikeAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back,R.id.iv_like})
    void onUClck(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_like:
                // Checks run in this order: role first, then a duplicate like against the loaded
                // list, then stage. For example, a user who already liked a case outside stage 2
                // sees the duplicate message, not the stage one.
                if (isCanLike){
                    //判断当前用户是否点过赞
                    for (int i=0;i<list.size();i++){
                        if (userId.equals(list.get(i).getUser().getId())){
                            ToastUtil.showShortMessage(PerformanceLikeActivity.this, "已点过赞");
                            return;
                        }
                    }
                    // status must have been passed in the intent, otherwise calling equals on null
                    // throws.
                    if (!status.equals("2")){//只有执行阶段才能点赞
                        ToastUtil.showShortMessage(PerformanceLikeActivity.this, "执行阶段才能点赞");
                        return;
                    }
                    // The filled icon is shown as soon as the request is sent, before any response
                    // arrives.
                    iv_like.setImageResource(R.drawable.icon_praise_fill);
                    doLike(tid);
                }else{
                    ToastUtil.showShortMessage(PerformanceLikeActivity.this, "被考核人不能点赞");
                }
                break;
        }
    }

    private void getData(String tid) {
        Flowable<List<PerformanceLikeBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getThumbsInfo(tid);
        HttpUtil.toSubscribe(flowable,
                new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    private void doLike(String tid) {
        Flowable<PerformanceLikeBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).thumbs(tid);
        HttpUtil.toSubscribe(flowable,
                new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o!=null) {
            if (o instanceof PerformanceLikeBean){
                PerformanceLikeBean performanceLikeBean = (PerformanceLikeBean) o;
                if (performanceLikeBean!=null){//点赞成功
                    ToastUtil.showShortMessage(PerformanceLikeActivity.this, "点赞成功");
                    getData(tid);
                }
            }else {
                // Any non-null result that is not a single bean is treated as the like list from
                // getData. The cast is unchecked, so element types are not verified here.
                List<PerformanceLikeBean> data = (List<PerformanceLikeBean>) o;
                // Clearing first makes each reload replace the shown likers rather than append to
                // them. The adapter holds this same list.
                if (list!=null&&list.size()>0){
                    list.clear();
                }
                if (data!=null&&data.size()>0){
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                }
                // The count follows the list size, so three likers show 赞 3, and an empty response
                // shows 赞 0.
                tv_like_num.setText("赞 "+list.size());
            }
        }
    }
}
