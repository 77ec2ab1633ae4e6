/*
 * Shows the evaluation comments for one item, identified by the "tid" intent extra, and lets the
 * user post a new comment. onCreate binds the views, initView reads the extras and hands one list
 * object to both adapters, and getData then requests the comments. Responses are handled in
 * onNext, which tells a save result from a comment list by its type. A successful post clears the
 * input and calls getData again, so the list is reloaded from the server rather than updated
 * locally.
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
import com.dravetra.immersive.Immersive;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.PerformanceEvaDetailAdapter;
import com.hb.qjy.bean.PerformanceCommentBean;
import com.hb.qjy.bean.PerformanceEvaSaveBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.AndroidBug5497Workaround;
import com.hb.qjy.widget.CircleImageView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class PerformanceEvaDetailActivity extends BaseActivity {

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

    /**
     * title and tid come from the launching intent; tid keys both the comment query and the save
     * request.
     */
    private String title;
    private String tid;
    private GridAdapter gridAdapter;
    private PerformanceEvaDetailAdapter adapter;
    /**
     * The same list instance is passed to the avatar grid adapter and the comment list adapter;
     * onNext refills it in place and then notifies both.
     */
    private List<PerformanceCommentBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.activity_performance_eva_detail, R.color.statusbar_bg, 0, false, true);
        // Binding must follow the content view being set, since it searches the inflated layout,
        // and must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        tid = getIntent().getStringExtra("tid");
        tv_title.setText(title);
        tv_title.setText(title);

        AndroidBug5497Workaround.assistActivity(true, this);

        list = new ArrayList<>();
        gridAdapter = new GridAdapter(this);
        gridAdapter.setList(list);
        gridView.setAdapter(gridAdapter);
        adapter = new PerformanceEvaDetailAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    private void getData() {
        // RxJava方式调用网络
        Flowable<List<PerformanceCommentBean>> fb = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMessageInfo(tid);
        // The list response comes back to onNext and takes its non-save branch.
        HttpUtil.toSubscribe(fb, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(fb);
    }

    /**
     * Sends the text as a new comment for tid; the result returns to onNext as a
     * PerformanceEvaSaveBean.
     */
    private void doPublish(String content) {
        // RxJava方式调用网络
        Flowable<PerformanceEvaSaveBean> fb = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).saveMessageInfo(tid, content);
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
                // Empty input only shows a prompt toast and sends nothing.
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
            // A save result triggers a full reload through getData instead of adding the comment
            // locally, so the count and avatars come from the server.
            if (t instanceof PerformanceEvaSaveBean) {
                PerformanceEvaSaveBean evaSaveBean = (PerformanceEvaSaveBean) t;
                if (evaSaveBean != null) {
                    ToastUtil.showShortMessage(this, "发布成功");
                    editText.setText("");
                    getData();
                }
            } else {
                List<PerformanceCommentBean> beanList = (List<PerformanceCommentBean>) t;
                // Only a non-empty response replaces the list contents and notifies both adapters;
                // for example, 3 comments give the label "评价 3". For a null or empty response only
                // the label is set to 0, and the list object is not touched.
                if (beanList != null && beanList.size() > 0) {
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(beanList);
                    adapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();
                    tv_evaluate.setText("评价 " + list.size());
                } else {
                    tv_evaluate.setText("评价 " + 0);
                }
            }
        }
    }

    /**
     * Draws one round avatar per comment in the list; the cell count is simply the list size.
     */
    class GridAdapter extends BaseListAdapter<PerformanceCommentBean> {

        public GridAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Holder reuse: a new cell is inflated and its ViewHolder is stored as the tag, while
            // a recycled cell gets its holder back from the tag, so views are not looked up again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_eva_gridview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PerformanceCommentBean bean = mList.get(position);
            PerformanceCommentBean.UserBean userBean = bean.getUser();
            // The avatar URL is baseUrlImg + image + "/userHead". With image "abc" it becomes
            // baseUrlImg + "abc/userHead"; with no image the literal segment "empty" is used,
            // giving baseUrlImg + "empty/userHead".
            String uri = "empty";
            if (!StringUtils.isEmpty(userBean.getImage())) {
                uri = userBean.getImage();
            }
            uri = Constant.baseUrlImg + uri + "/userHead";
            // mContext is cast to Activity, which holds because the constructor accepts only an
            // Activity.
            Glide.with((Activity) mContext).load(uri).into(holder.circleImageView);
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
