/*
 * Subscribes a Flowable so its work runs on the io scheduler and its items reach a
 * ProgressSubscriber on the Android main thread, retrying failures through RetryWithDelay. The
 * latest pair is kept in static fields, for replay by the no-argument overload, and in a map that
 * cancelSubscribe uses to cancel a flowable's subscriber.
 */
package com.hb.qjy.rxjavautil;

import com.hb.qjy.util.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 增加订阅方法
 */
public class HttpUtil {
    private static Flowable oldFlowable;
    private static ProgressSubscriber oldSubscriber;
    /**
     * The flowable key is held weakly and the subscriber sits behind a WeakReference, so an entry
     * keeps neither alive.
     */
    private static Map<Flowable, WeakReference<ProgressSubscriber>> subscribers = new WeakHashMap<>();

    public static void toSubscribe(Flowable flowable, ProgressSubscriber subscriber){
        oldFlowable = flowable;
        oldSubscriber = subscriber;
        subscribers.put(flowable, new WeakReference<>(subscriber));

        // 生成的observable 通过subscribeOn()  指定事件产生在哪个线程，observeOn() 指定事件消费在哪个线程
        flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .retryWhen(new RetryWithDelay()) //出现错误重试操作
                .subscribe(subscriber); // 由调用者传递进来的事件订阅者对象
    }

    public static void toSubscribe(){
        // Nothing is replayed until the two-argument overload has run once.
        if(oldFlowable == null | oldSubscriber == null){
            return;
        }
        toSubscribe(oldFlowable,oldSubscriber);
    }


    /**
     * 取消订阅
     *
     * @param flowable 订阅生成的Flowable
     */
    public static void cancelSubscribe(Flowable flowable){
        WeakReference<ProgressSubscriber> reference = subscribers.remove(flowable);
        // The reference may already be cleared, in which case nothing is cancelled.
        ProgressSubscriber subscriber = reference == null ? null : reference.get();
        if (subscriber != null) {
            subscriber.cancel();
        }
        LogUtils.i("取消订阅");
    }
}
