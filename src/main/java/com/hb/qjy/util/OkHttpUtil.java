/*
 * Builds one process-wide OkHttpClient lazily, using double-checked locking on the class and a
 * volatile field, so concurrent first callers share a single instance. The client retries on
 * connection failure and logs full bodies. It keeps cookies in shared preferences through a
 * persistent cookie jar. It takes its socket factory, hostname verifier and header interceptor
 * from this project's helper classes.
 */
package com.hb.qjy.util;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.HeaderInterceptor;
import com.hb.qjy.rxjavautil.SSLSocketClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtil {
    private static volatile OkHttpClient mInstance;


    /**
     * Only the context passed on the first call is used for the cookie store and the header
     * interceptor; later contexts are ignored.
     */
    public static OkHttpClient getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OkHttpUtil.class) {
                if (mInstance == null) {

                    //持久化保存的Cookie, 每次请求的时候都会将这个Cookie发送给服务器
                    PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
                    mInstance = new OkHttpClient()
                            .newBuilder()
                            //错误重连
                            .retryOnConnectionFailure(true)
                            .connectTimeout(Constant.timeOut, TimeUnit.SECONDS)
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                            .cookieJar(cookieJar)
                            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                            .addInterceptor(new HeaderInterceptor(context))
                            .build();
                }
            }
        }
        return mInstance;
    }

}
