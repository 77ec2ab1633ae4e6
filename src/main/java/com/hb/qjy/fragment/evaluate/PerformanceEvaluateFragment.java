/*
 * Shows the performance-evaluation comment list. onAttach keeps the host Activity, and
 * onCreateView inflates and binds the layout, sets up the adapter and row clicks, and immediately
 * requests the data. getData fetches the list over Retrofit with a progress dialog, and onNext
 * takes a PerformanceEvaBean response, refills the shared list in place, toggles the empty-state
 * view, and refreshes the adapter. Tapping a row opens PerformanceCommentActivity with that row's
 * info id, a labelled type, its name and its status.
 */
package com.hb.qjy.fragment.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.PerformanceCommentActivity;
import com.hb.qjy.adapter.PerformanceEvaAdapter;
import com.hb.qjy.bean.PerformanceEvaBean;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 绩效评价
 */

public class PerformanceEvaluateFragment extends BaseFragment {

    private Activity activity;
    @Bind(R.id.lv) ListView listView;
    @Bind(R.id.empty) View empty;

    /**
     * Holds the rows behind the adapter and the click lookups. A list-view position indexes
     * straight into it.
     */
    private List<PerformanceEvaBean.CommentsBean> list = new ArrayList<>();
    private PerformanceEvaAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity. The reference
        // is used for the adapter, the intents and the progress dialog.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_performance_eva, null);
        ButterKnife.bind(this, view);
        // initView must run before getData so that the adapter and list exist by the time onNext
        // delivers rows.
        initView();
        getData();
        return view;
    }

    private void initView() {
        // This list object is the one given to the adapter, and onNext mutates it in place rather
        // than assigning a new one.
        list = new ArrayList<>();
        adapter = new PerformanceEvaAdapter(activity);
        adapter.setList(list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position is used on list directly, so list must match the adapter's order.
                PerformanceEvaBean.CommentsBean commentsBean = list.get(position);
                Intent intent = new Intent(activity, PerformanceCommentActivity.class);
                intent.putExtra("tid", commentsBean.getInfoId());
                // The "type" extra is the fixed label text followed by the info name. For example,
                // an info name X becomes "绩效指标类型：X".
                intent.putExtra("type", "绩效指标类型：" + commentsBean.getInfoName());
                intent.putExtra("title", commentsBean.getMname());
                // Status is sent as a String via String.valueOf, so the receiver reads a string
                // extra.
                intent.putExtra("status", String.valueOf(commentsBean.getStatus()));
                startActivity(intent);
            }
        });
    }

    public void getData() {
        Flowable<PerformanceEvaBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getPerformanceEvaList();
        // The fragment is passed to ProgressSubscriber with a DialogProgress on the activity, and
        // the result comes back through onNext below.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        // The flowable is also recorded in the flowableList inherited from BaseFragment.
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object response) {
        super.onNext(response);
        // Responses of other types are left to BaseFragment's onNext only.
        if (response != null && response instanceof PerformanceEvaBean){
            PerformanceEvaBean evaBean = (PerformanceEvaBean) response;
            if (evaBean != null){
                List<PerformanceEvaBean.CommentsBean> helpsBeans = evaBean.getComments();
                // Existing rows are cleared even when the new comments are empty, so an empty
                // refresh empties the screen.
                if(list!=null && list.size()>0){
                    list.clear();
                }
                // A null comments list counts as empty.
                if (helpsBeans != null && helpsBeans.size()>0){
                    list.addAll(helpsBeans);
                }
                // For example, zero comments shows the empty view and hides the list, while any
                // comments do the reverse.
                showNoData();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showNoData(){
        // The image and text are reset on every call, whether or not the empty view ends up
        // visible.
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_empty_comment);
        textView.setText("暂无评价信息");
        if (list.size() == 0){
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
