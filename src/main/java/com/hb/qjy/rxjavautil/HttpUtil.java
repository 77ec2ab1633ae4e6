/*
 * Subscribes a request Flowable to a ProgressSubscriber with the work on the io scheduler, results
 * delivered on the Android main thread, and IOException failures retried by RetryWithDelay. The
 * last pair passed is kept in static fields, so the no-argument toSubscribe can run that request
 * again with the same subscriber.
 */
package com.hb.qjy.rxjavautil;

import android.annotation.SuppressLint;

import com.hb.qjy.util.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 增加订阅方法
 */
public class HttpUtil {
    private static Flowable oldFlowable;
    private static ProgressSubscriber oldSubscriber;

    public static void toSubscribe(Flowable flowable, ProgressSubscriber subscriber){
        oldFlowable = flowable;
        oldSubscriber = subscriber;

        // 生成的observable 通过subscribeOn()  指定事件产生在哪个线程，observeOn() 指定事件消费在哪个线程
        flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .retryWhen(new RetryWithDelay()) //出现错误重试操作
                .subscribe(subscriber); // 由调用者传递进来的事件订阅者对象
    }

    public static void toSubscribe(){
        // Nothing has been subscribed yet, so there is nothing to repeat.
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
    @SuppressLint("CheckResult")
    public static void cancelSubscribe(Flowable flowable){
        flowable.unsubscribeOn(Schedulers.io());
        LogUtils.i("取消订阅");
    }
}
