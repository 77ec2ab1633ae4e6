/*
 * An OkHttp interceptor that remembers one cookie per instance and attaches it to requests that
 * carry no Cookie header. The cookie is taken from the outgoing request when it already has one,
 * and otherwise from the response's Set-Cookie header.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyInterceptors implements Interceptor {

    public MyInterceptors() {
    }

    public MyInterceptors(Context context) {
        mContext = context;
    }

    private Context mContext;
    private String cookie;

    //当前配置
    private static IConfig mCurrentConfig = null;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder newBuilder = oldRequest.newBuilder();

        if (!StringUtils.isEmpty(cookie) && oldRequest.header("Cookie") == null) {
            newBuilder.addHeader("Cookie", cookie);
        }
        Request newRequest = newBuilder.build();
        // Overwritten on every call, so a request with its own Cookie header replaces the stored
        // value. A request with neither clears it before the Set-Cookie check.
        cookie = newRequest.header("Cookie");
        Response response = chain.proceed(newRequest);
        response.body();
        if (StringUtils.isEmpty(cookie)) {
            cookie = response.header("Set-Cookie");
            if (cookie != null) {
                newBuilder.addHeader("Cookie", cookie);
                Log.e("Cookie----", "received");
            }
        } else {
            Log.e("Cookie----", "present");
        }

        return response;
    }
}
