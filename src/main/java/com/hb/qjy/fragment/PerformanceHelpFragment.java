/*
 * Shows a list of help entries loaded from the network, with an empty-state view when there are
 * none. onCreateView inflates the layout, binds views, wires an adapter and click listener over
 * one shared list, then starts the request. onNext, overriding BaseFragment's, refills that list
 * in place and toggles which view is shown. Tapping a row opens the detail screen with that
 * entry's fields as extras.
 */
package com.hb.qjy.fragment;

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
import com.hb.qjy.activity.workbench.help.HelpDetailActivity;
import com.hb.qjy.adapter.HelpAdapter;
import com.hb.qjy.bean.HelpBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class PerformanceHelpFragment extends BaseFragment {
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.empty)
    View empty;
    private Activity activity;
    private HelpAdapter adapter;
    private List<HelpBean.HelpsBean> list = new ArrayList<HelpBean.HelpsBean>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise attaching throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_performance_help, null);
        // Must run before initView, which uses listView.
        ButterKnife.bind(this, view);
        initView();
        getData();
        return view;
    }

    private void initView() {
        // Replaces the field's initial list, so the adapter, the click listener and onNext all
        // share this one instance and must mutate it rather than reassign it.
        list = new ArrayList<>();
        adapter = new HelpAdapter(activity);
        adapter.setList(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The row position indexes the same list the adapter shows.
                HelpBean.HelpsBean entity = list.get(position);
                startActivity(new Intent(activity, HelpDetailActivity.class)
                        .putExtra("tid", entity.getTypeinfoId())
                        .putExtra("topic", entity.getTitle())
                        .putExtra("num", entity.getHelpTimes())
                        .putExtra("title", entity.getMname())
                        .putExtra("status", String.valueOf(entity.getStatus()))
                        .putExtra("isCanEdit",true));
            }
        });
    }

    public void getData() {
        Flowable<HelpBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getHelpList();
        // The subscriber is given this fragment, and the Flowable is also recorded in the
        // inherited flowableList.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity),true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object next) {
        super.onNext(next);
        // Responses of any other type are dropped without changing the list.
        if (next == null || !(next instanceof HelpBean)) {
            return;
        }
        HelpBean bean = (HelpBean) next;
        if (bean != null) {
            List<HelpBean.HelpsBean> helpsBeanList = bean.getHelps();
            // Clearing first makes each response replace the contents, so a null or empty helps
            // list leaves the list empty and the empty view shown.
            if (list != null && list.size() > 0) {
                list.clear();
            }
            if (helpsBeanList != null && helpsBeanList.size() > 0) {
                list.addAll(helpsBeanList);
            }
            // Visibility is settled before the adapter redraws from the updated list.
            showNoData();
            adapter.notifyDataSetChanged();
        }
    }

    private void showNoData() {
        // Icon and message are set on every call, whichever view ends up visible.
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_empty_help);
        textView.setText("暂无帮助信息");
        // For example, zero entries shows the empty view and hides the list, while three entries
        // do the reverse.
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
