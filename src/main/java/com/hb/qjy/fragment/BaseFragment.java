/*
 * Base fragment that ties three lifecycles together. It registers with EventBus on create,
 * unregisters on destroy, and keeps the latest event bundle. It collects Flowable requests that
 * subclasses add to flowableList and cancels them all in onDestroy. It also provides an empty
 * onNext so subclasses can act as their own request listener and override only what they need.
 */
package com.hb.qjy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.SubscriberOnNextListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.Flowable;

/**
 * fragment的父类
 */
public class BaseFragment extends Fragment implements SubscriberOnNextListener {

    /**
     * Overwritten on every EventBusInfo delivery, so it holds the bundle of the most recent event
     * only; it is null until the first one arrives.
     */
    protected Bundle eventBundle;

    /**
     * Subclasses add each request's Flowable here when they start it; onDestroy cancels and clears
     * them in insertion order.
     */
    public List<Flowable> flowableList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs at least one @Subscribe method on the class, and onUserEvent below
        // supplies it for every subclass. Registering in onCreate keeps events arriving even while
        // the view is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * 在请求数据的时候可以将其保存，在onDestroy中统一取消订阅请求数据;
     */
    @Override
    public void onDestroy() {
        // Clears the views bound with Butter Knife before EventBus unregisters and the requests
        // are cancelled.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Each stored Flowable is passed to HttpUtil.cancelSubscribe one by one; an empty list
        // skips the loop.
        for (int i = 0; i < flowableList.size(); i++) {
            Log.e("flowableList", "" + String.valueOf(flowableList.get(i)));
            HttpUtil.cancelSubscribe(flowableList.get(i));
        }
        // Emptying the list after cancelling leaves no reference to finished requests once the
        // fragment is gone.
        flowableList.clear();
        super.onDestroy();
    }

    /**
     * Empty by default; subclasses override it to receive request results.
     */
    @Override
    public <T> void onNext(T t) {

    }

    /**
     * Runs on the main thread, so eventBundle is written and read on the same thread as the
     * fragment's lifecycle callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusInfo event) {
        eventBundle = event.getBundle();
    }
}
