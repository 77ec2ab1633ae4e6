/*
 * Lists help records: initView creates an empty list shared by reference with the adapter, getData
 * requests the records, and onNext refills that list in place, switches between the list and the
 * empty-state view, and notifies the adapter. Tapping a row opens the detail screen with that
 * record's ids and titles as extras. getData is public and not called here, so its caller has to
 * wait until onCreateView has run, since onNext relies on the list, adapter and bound views.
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
import com.hb.qjy.activity.workbench.help.GrowHelpDetailActivity;
import com.hb.qjy.adapter.GrowHelpAdapter;
import com.hb.qjy.bean.GrowHelpBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长帮助
 */

public class GrowHelpFragment extends BaseFragment {
    private Activity activity;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.empty)
    View empty;

    /**
     * Created in initView and not reassigned in this class, so the adapter and the click handler
     * see the same list.
     */
    private List<GrowHelpBean.HelpsBean> list; // 帮助数据
    private GrowHelpAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grow_help, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new GrowHelpAdapter(activity);
        adapter.setList(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes list directly because the adapter is backed by this same list.
                GrowHelpBean.HelpsBean bean = list.get(position);
                startActivity(new Intent(activity, GrowHelpDetailActivity.class)
                        .putExtra("mid", bean.getId())
                        .putExtra("helpId", bean.getHelpId())
                        .putExtra("title", bean.getMname())
                        .putExtra("topic", bean.getTitle()));
            }
        });
    }

    // 查询帮助记录
    public void getData() {
        Flowable<GrowHelpBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMethodHelpBack();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this.activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Any result that is not a GrowHelpBean is ignored.
        if (null != o && o instanceof GrowHelpBean) {
            GrowHelpBean growHelpBean = (GrowHelpBean) o;
            if (null != growHelpBean) {
                List<GrowHelpBean.HelpsBean> helpsBeans = growHelpBean.getHelps();
                // Clearing first means a response with no helps empties the list instead of
                // keeping the old records.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                if (null != helpsBeans && helpsBeans.size() > 0) {
                    list.addAll(helpsBeans);
                }
                // Visibility is decided from the list size just set, before the adapter is
                // notified.
                showNoData();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showNoData() {
        // The placeholder image and text are set on every call; only the visibility depends on the
        // data.
        ImageView iamge = (ImageView) empty.findViewById(R.id.image);
        TextView tv_des = (TextView) empty.findViewById(R.id.text);
        iamge.setImageResource(R.drawable.icon_empty_help);
        tv_des.setText("暂无帮助信息");
        // An empty list hides the ListView and shows the placeholder; any record reverses this.
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
