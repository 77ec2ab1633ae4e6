/*
 * Callback that receives each item a ProgressSubscriber delivers, typed by the caller.
 */
package com.hb.qjy.rxjavautil;

public interface SubscriberOnNextListener {
    <T> void onNext(T t);
}
