/*
 * Shows one performance complaint: its description, a list of complaint entries loaded by sid, and
 * an HR-adjust label whose visibility follows quarrel and an optional employerAgree. The factory
 * methods pack these values into arguments. onCreateView binds the views, reads the arguments and
 * builds the adapter in initView, then requests the entries, which onNext puts into the adapter's
 * list. A hosting screen can later append an entry with addContentBean or change the text with
 * updateUI.
 */
package com.hb.qjy.fragment.performance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.adapter.ComplaintAdapter;
import com.hb.qjy.bean.PerformanceComplaintContentBean;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ComplaintFragment extends BaseFragment {

    @Bind(R.id.tv_description)
    TextView tv_description;
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Bind(R.id.tv_hr_adjust)
    TextView tv_hr_adjust;

    private String deadDate;
    private String complaintDescription;
    private String sid;
    private String status;
    private Activity activity;
    private boolean quarrel;//申诉 是否可以被调整
    /**
     * A Boolean, so null can mean the argument was never given, as with newInstance.
     */
    private Boolean employerAgree;//员工是否同意结果
    public ComplaintAdapter adapter;
    /**
     * Shared with the adapter, so changes here followed by notifyDataSetChanged update the list.
     */
    private List<PerformanceComplaintContentBean> complaintContentBeans = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the context is not an Activity; the activity is used for the adapter, dialogs
        // and layout manager.
        activity = (Activity) context;
    }

    /**
     * Puts no employerAgree key, so the label depends on quarrel alone.
     */
    public static ComplaintFragment newInstance(String deadDate, String complaintDescription, String sid, String status, boolean quarrel) {

        ComplaintFragment complaintFragment = new ComplaintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deadDate", deadDate);
        bundle.putString("complaintDescription", complaintDescription);
        bundle.putString("sid", sid);
        bundle.putString("status", status);
        bundle.putBoolean("quarrel", quarrel);
        complaintFragment.setArguments(bundle);
        return complaintFragment;
    }

    public static ComplaintFragment newInstance2(String deadDate, String complaintDescription, String sid, String status, boolean quarrel,boolean employerAgree) {

        ComplaintFragment complaintFragment = new ComplaintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deadDate", deadDate);
        bundle.putString("complaintDescription", complaintDescription);
        bundle.putString("sid", sid);
        bundle.putString("status", status);
        bundle.putBoolean("quarrel", quarrel);
        bundle.putBoolean("employerAgree",employerAgree);
        complaintFragment.setArguments(bundle);
        return complaintFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_complaint, null);
        // Binding must come first because initView uses the views, and the request comes last
        // because onNext needs the adapter.
        ButterKnife.bind(this, view);
        initView();
        getPerformanceComplaintData();
        return view;
    }

    private void initView() {
        if (getArguments() != null) {
            deadDate = getArguments().getString("deadDate");
            complaintDescription = getArguments().getString("complaintDescription");
            sid = getArguments().getString("sid");
            status = getArguments().getString("status");
            quarrel = getArguments().getBoolean("quarrel");
            // containsKey keeps employerAgree null when the key is absent instead of defaulting it
            // to false.
            if(getArguments().containsKey("employerAgree")){
                employerAgree = getArguments().getBoolean("employerAgree");
            }
        }
        tv_description.setText(complaintDescription);
        // Cases: employerAgree true hides the label; false with quarrel shows it; false without
        // quarrel leaves the layout's default; null shows it only if quarrel is set.
        if(employerAgree!= null){
            if(employerAgree){
                tv_hr_adjust.setVisibility(View.GONE);
            }else {
                if(quarrel ){
                    tv_hr_adjust.setVisibility(View.VISIBLE);
                }
            }
        }else if(quarrel){
            tv_hr_adjust.setVisibility(View.VISIBLE);
        }else {
            tv_hr_adjust.setVisibility(View.GONE);
        }
        adapter = new ComplaintAdapter(complaintContentBeans, activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void getPerformanceComplaintData() {
        Flowable<List<PerformanceComplaintContentBean>> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .getPerfomanceArgueByMid(sid);
        HttpUtil.toSubscribe(flowable,
                new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            // Assumes every result is the entry list; existing entries are cleared first so a
            // reply replaces the list instead of duplicating it.
            List<PerformanceComplaintContentBean> list = (List<PerformanceComplaintContentBean>) o;
            if (complaintContentBeans != null && complaintContentBeans.size() > 0) {
                complaintContentBeans.clear();
            }
            if (list != null && list.size() > 0) {
                complaintContentBeans.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends locally without a request; only valid after onCreateView has built the adapter.
     */
    public void addContentBean(PerformanceComplaintContentBean complaintContentBean) {
        complaintContentBeans.add(complaintContentBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs the bound view, so call it only while the view exists.
     */
    public void updateUI(String description) {
        this.tv_description.setText(description);
    }

}
