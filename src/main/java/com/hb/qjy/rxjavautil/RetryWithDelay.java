/*
 * retryWhen handler that retries a failed request after a fixed delay, only for IOException and at
 * most Constant.maxRetries times. Each error becomes either a timer, whose emission makes
 * retryWhen resubscribe, or an error Flowable that ends the stream with that throwable.
 */
package com.hb.qjy.rxjavautil;

import android.support.annotation.NonNull;

import com.hb.qjy.util.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * 失败请求延迟重试
 */
public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    private final int maxRetries = Constant.maxRetries;
    private final int retryDelayMillis = Constant.retryDelayMillis;
    /**
     * Only incremented, so retries are counted per instance; HttpUtil creates a new instance on
     * each toSubscribe call.
     */
    private int retryCount;

    @Override
    public Publisher<?> apply(@NonNull Flowable<Throwable> attempts) throws Exception {
        return attempts.flatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(@NonNull Throwable throwable) throws Exception {
                LogUtils.i("RetryWithDelay --->" + throwable.toString());
                // With maxRetries 3, the first three IOExceptions each wait retryDelayMillis
                // seconds; the fourth makes retryCount 4 and passes through as an error. Other
                // throwables are not counted.
                if (throwable instanceof IOException && ++retryCount <= maxRetries) {
                    // When this Observable calls onError, the upstream Observable will
                    // recreate the source Observable and resubscribe to it in hopes that
                    // it will complete without error.
                    LogUtils.i("数据获取失败将在" + retryDelayMillis + "秒后重连，当前重连次数" + retryCount + "次！");
                    return Flowable.timer(retryDelayMillis,
                            TimeUnit.SECONDS);
                }

                return Flowable.error(throwable);
            }
        });
    }
}
