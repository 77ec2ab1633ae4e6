/*
 * Lazily created singleton that builds Retrofit service proxies. Each getRetrofit call builds a
 * new Retrofit from the current Constant.baseUrl, using the call factory from OkHttpUtil, Gson for
 * bodies and the RxJava2 adapter, so service methods such as getThumbsStar can return Flowable.
 */
package com.hb.qjy.rxjavautil;

import com.hb.qjy.application.CustomApplication;
import com.hb.qjy.util.OkHttpUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口配置
 *
 * 构建retrofit对象
 */
public class RetrofitApi {

    private static volatile RetrofitApi instance;

    //单例模式
    public static RetrofitApi getInstance() {
        // Double-checked locking; the volatile field makes the built instance visible to other
        // threads before they skip the lock.
        if (instance == null) {
            synchronized (RetrofitApi.class) {
                if (instance == null) {
                    instance = new RetrofitApi();
                }
            }
        }
        return instance;
    }



    public <T> T getRetrofit(Class<T> service) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(Constant.timeOut, TimeUnit.SECONDS);

        //构造通用retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.baseUrl)
                .callFactory(OkHttpUtil.getInstance(CustomApplication.getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);

    }


}
