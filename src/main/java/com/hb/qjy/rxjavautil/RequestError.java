/*
 * Handler called with the context, progress dialog and error when a request fails.
 */
package com.hb.qjy.rxjavautil;

import android.content.Context;

//可自定义网络连接错误时操作
public interface RequestError {
    void requestError(Context context, DialogProgress dialogProgress, Throwable e);
}
