/*
 * Receives a request's results, forwarding each item to a SubscriberOnNextListener while an
 * optional progress dialog shows between subscription and completion. Both constructors register
 * the dialog as the RequestError, so errors are reported through it, and a back key press on it
 * cancels the held Subscription.
 */
package com.hb.qjy.rxjavautil;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hb.qjy.util.LogUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ProgressSubscriber<T> implements Subscriber<T> , DialogInterface.OnKeyListener {

    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    public DialogProgress dialogProgress;
    public boolean isShowDialog = true;
    private Subscription subscription;
    private final String DEFAULT_LOAD_MSG = "正在努力加载...";

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, DialogProgress myDialogProgress, boolean isShowDialog) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.isShowDialog = isShowDialog;
        dialogProgress = myDialogProgress;
        dialogProgress.initDialog(DEFAULT_LOAD_MSG);
        dialogProgress.setOnKeyListener(this);
        setRequestError(dialogProgress);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean isShowDialog) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.isShowDialog = isShowDialog;
        dialogProgress = new DialogProgress(context);
        dialogProgress.setOnKeyListener(this);
        setRequestError(dialogProgress);
    }

    @Override
    public void onSubscribe(Subscription s) {
        this.subscription = s;
        if (isShowDialog) {
            dialogProgress.show();
        }
        // Only one item is requested and no further request is made, so at most one onNext call
        // follows.
        s.request(1L);
    }

    @Override
    public void onNext(T t) {
        mSubscriberOnNextListener.onNext(t);
    }

    private RequestError requestError;

    public void setRequestError(RequestError requestError) {
        this.requestError = requestError;
    }

    @Override
    public void onError(Throwable e) {
        // The context must be an Activity; when it is being torn down the subscription is
        // cancelled and the error goes unreported.
        Activity act = ((Activity) context);
        if (act == null || act.isDestroyed() || act.isFinishing()) {
            subscription.cancel();
            return;
        }
        // Errors reach the RequestError only when the dialog is in use; otherwise they are dropped
        // here.
        if (isShowDialog) {
            dialogProgress.dismiss();
            requestError.requestError(context, dialogProgress, e);
        }
    }

    @Override
    public void onComplete() {
        if (isShowDialog) {
            try {
                // Blocks the calling thread for 300 milliseconds before closing the dialog, which
                // is the main thread when subscribed through HttpUtil.
                Thread.sleep(300);
                dialogProgress.dismiss();
                // Clearing the field drops this subscriber's hold on the closed dialog.
                dialogProgress = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消订阅，已发出的请求不再回调
     */
    public void cancel() {
        if (subscription != null) {
            subscription.cancel();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            subscription.cancel();
            LogUtils.i("取消订阅");
        }
        // Returning false leaves the key unconsumed, so the dialog still handles the back press in
        // its usual way.
        return false;
    }
}
