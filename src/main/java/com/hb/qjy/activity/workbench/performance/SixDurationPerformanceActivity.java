/*
 * Shows the same six-period bar chart as SixDurationGrowActivity, but with a top score of 100 and
 * data from findBeforeSixDuration for the given user.
 */
package com.hb.qjy.activity.workbench.performance;

import android.os.Bundle;

import com.hb.qjy.activity.workbench.employees.SixDurationGrowActivity;
import com.hb.qjy.bean.PerformanceSixDurationBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;

import java.util.List;

import io.reactivex.Flowable;

/**
 * 六期绩效：与六期成长同样的柱状图，满分100
 */
public class SixDurationPerformanceActivity extends SixDurationGrowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the inherited setup
        // runs.
        maxScore = 100;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getData(String uid) {
        // The request follows the same subscribe-and-record pattern as the other performance
        // screens.
        Flowable<List<PerformanceSixDurationBean>> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .findBeforeSixDuration(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }
}
