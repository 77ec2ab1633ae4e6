/*
 * Shows who has liked an item and lets the current user add a like. initView reads the item id,
 * title and isCanLike flag from the intent, and the logged-in user's id from stored login info;
 * getData then fetches the like list. onNext handles two kinds of reply: a GrowStaffLikeBean
 * refills the list, count and icon, and any other non-null reply counts as a successful like and
 * triggers getData again. onUClck blocks a repeat like by scanning the loaded list for the user's
 * id.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.GrowStaffLikeAdapter;
import com.hb.qjy.bean.GrowStaffLikeBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞
 */

public class GrowStaffLikeActivity extends BaseActivity {
    @Bind(R.id.iv_like)
    ImageView iv_like;
    @Bind(R.id.tv_like_num)
    TextView tv_like_num;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_title)
    TextView tv_title;

    private GrowStaffLikeAdapter adapter;
    /**
     * Created in initView and handed to the adapter; onNext clears and refills it in place rather
     * than replacing the object.
     */
    private List<GrowStaffLikeBean.GthumbsBean> list;

    private String mid;
    private String title;
    /**
     * Read from the intent, false if absent; it enables or disables the like icon and is checked
     * again when the icon is tapped.
     */
    private boolean isCanLike;

    /**
     * Sent as-is with every like request; nothing here changes it.
     */
    private boolean isSelf = false;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_grow_staff_like);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        mid = getIntent().getStringExtra("mid");
        title = getIntent().getStringExtra("title");
        isCanLike = getIntent().getBooleanExtra("isCanLike", false);

        tv_title.setText(title);

        SpUtils spUtils = new SpUtils("loginInfo");
        // Parses the JSON that SpUtils holds under userInfo for loginInfo. The resulting user id
        // is compared with each liker's id to detect a repeat like.
        LoginModifyBean loginModifyBean = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = loginModifyBean.getUser().getId();

        if (isCanLike) {
            iv_like.setEnabled(true);
        } else {
            iv_like.setEnabled(false);
        }

        list = new ArrayList<>();
        adapter = new GrowStaffLikeAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_like, R.id.iv_back})
    void onUClck(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_like:
                if (isCanLike) {
                    // Linear scan of the loaded likers. If the list holds ids A and B and userId
                    // is B, the loop matches at index 1, shows the already-liked message and
                    // returns before any request.
                    for (int i = 0; i < list.size(); i++) {
                        if (userId.equals(list.get(i).getUser().getId())) {
                            ToastUtil.showShortMessage(this, "已点过赞");
                            return;
                        }
                    }
                    // The icon switches to filled at once, ahead of the server reply handled in
                    // onNext.
                    iv_like.setImageResource(R.drawable.icon_praise_fill);
                    doLike();
                } else {
                    ToastUtil.showShortMessage(this, "自己不能点赞");
                }
                break;
        }
    }

    private void getData() {
        Flowable<GrowStaffLikeBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).seeClickGthumbs(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    private void doLike() {
        // The reply type is Object, which lets onNext tell it apart from the GrowStaffLikeBean
        // that getData returns.
        Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).clickGthumbs(mid, isSelf);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            // Only the list request yields a GrowStaffLikeBean, so this type check separates a
            // list reply from a like reply.
            if (o instanceof GrowStaffLikeBean) {
                GrowStaffLikeBean bean = (GrowStaffLikeBean) o;
                List<GrowStaffLikeBean.GthumbsBean> data = bean.getGthumbs();
                // Clearing first keeps a refetch after a like from duplicating rows already shown.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                // When likers come back, the count label shows the list size (3 entries give "3")
                // and the icon is filled. With none, the icon switches to the outline version.
                if (data != null && data.size() > 0) {
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    tv_like_num.setText(String.valueOf(list.size()));
                    iv_like.setImageResource(R.drawable.icon_praise_fill);
                } else {
                    iv_like.setImageResource(R.drawable.icon_praise);
                }
            } else {
                // Any other non-null reply is taken as a successful like; the refetch then
                // replaces the list and updates the count.
                ToastUtil.showShortMessage(this, "点赞成功");
                getData();
            }
        }
    }
}
