/*
 * Shows the growth-evaluation comments for one record and lets the user post a new one. onCreate
 * binds the layout and reads the title and mid extras and the stored user's phone. getData then
 * requests the comments for mid, and a publish click sends the typed text through doPublish.
 * onNext handles both responses, telling them apart by type. It refills the one list shared by the
 * image grid and the comment list, or after a post clears the input and reloads.
 */
package com.hb.qjy.activity.workbench.evaluate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravetra.immersive.Immersive;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.GrowEvaDetailAdapter;
import com.hb.qjy.bean.GrowEvaDetailBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.AndroidNavUtil;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.CircleImageView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */

public class GrowEvaDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.et)
    EditText editText;
    @Bind(R.id.ll_publish)
    LinearLayout ll_publish;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;

    @Bind(R.id.grid_view)
    GridView gridView;

    private GrowEvaDetailAdapter adapter;
    private GridAdapter gridAdapter;
    private String title;
    /**
     * A single list instance is handed to both adapters, so onNext must change it in place rather
     * than replace it.
     */
    private List<GrowEvaDetailBean> list;
    private String mid;
    private String phone;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.activity_performance_eva_detail, R.color.statusbar_bg, 0,false, true);
        ButterKnife.bind(this);
        initView();
        // initView must run first: getData reads mid, and the response handling needs the adapters
        // and list that initView creates.
        getData();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        mid = getIntent().getStringExtra("mid");
        status = getIntent().getStringExtra("status");
        tv_title.setText(title);

        tv_title.setText(title);

        SpUtils spUser = new SpUtils("UserInfo");
        // Parses the user saved as JSON under the UserInfo key; if parsing yields null, the next
        // line throws.
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();

        AndroidNavUtil.assistActivity(findViewById(android.R.id.content));
        list = new ArrayList<>();

        gridAdapter = new GridAdapter(this);
        gridAdapter.setList(list);
        gridView.setAdapter(gridAdapter);

        adapter = new GrowEvaDetailAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);

        // For this one phone value the publish bar is hidden, so that account can read comments
        // but not post.
        if(phone.equals("10000000000")){
            ll_publish.setVisibility(View.GONE);
        }
    }

    private void getData() {
        Flowable<List<GrowEvaDetailBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getGrowComment(mid);
        // The list result is handled by the non-bean branch of onNext.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    private void doPublish(String msg) {
        Flowable<GrowEvaDetailBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).pubulishGrowComment(mid, msg);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @OnClick({R.id.iv_back, R.id.tv_publish})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                // Only non-empty text is sent; otherwise a toast asks for content.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    doPublish(editText.getText().toString());
                }else{
                    ToastUtil.showShortMessage(this, "请输入发布内容");
                }
                break;
        }
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t != null) {
            // Within this activity a single bean comes only from doPublish, so this branch
            // confirms the post, clears the input and refetches so the new comment appears.
            if(t instanceof GrowEvaDetailBean){
                GrowEvaDetailBean bean = (GrowEvaDetailBean) t;
                if(bean!=null) {
                    ToastUtil.showShortMessage(this, "发布成功");
                    editText.setText("");
                    getData();
                }
            }else{
                // Any other non-null result is treated as the comment list from getData.
                List<GrowEvaDetailBean> l = (List<GrowEvaDetailBean>) t;
                if (l != null && l.size() > 0) {
                    // Contents are replaced, not appended: 3 cached plus 4 fetched leaves 4, and
                    // the label reads 评价 4.
                    if(list!=null && list.size()>0){
                        list.clear();
                    }
                    list.addAll(l);
                    adapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();
                    tv_evaluate.setText("评价 " + list.size());
                } else {
                    tv_evaluate.setText("评价 0");
                }
            }
        }
    }

    class GridAdapter extends BaseListAdapter<GrowEvaDetailBean> {
        public GridAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Cells are inflated once and reuse the holder stored in the view tag when recycled.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_eva_gridview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GrowEvaDetailBean.UserBean bean = mList.get(position).getUser();

            // A blank image name becomes the literal segment empty, so the URL keeps its shape:
            // image abc gives baseUrlImg + abc/userHead, and a blank one gives baseUrlImg +
            // empty/userHead.
            String img = StringUtils.isEmpty(bean.getImage()) ? "empty" : bean.getImage();
            String url = Constant.baseUrlImg + img + "/userHead";
            // Loading through the activity ties the Glide request to its lifecycle.
            Glide.with((Activity)mContext).load(url).into(holder.circleImageView);
            return convertView;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        class ViewHolder {
            @Bind(R.id.civ)
            CircleImageView circleImageView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
