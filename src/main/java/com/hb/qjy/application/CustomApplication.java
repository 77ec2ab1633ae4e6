/*
 * Keeps the application context in a static field and, on startup, turns on logging and sets the
 * shared network addresses and mode in Constant.
 */
package com.hb.qjy.application;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.LogUtils;

public class CustomApplication extends Application {
   private static Context context;


    static {
        // Runs once when the class loads, before onCreate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = getApplicationContext();
        initSetting();
    }


    /**
     * 项目初始化设置
     */
    protected void initSetting() {
        LogUtils.init(true, "蓝调日志");//日志

        Constant.logInternetTag = true; //网络请求日志tag
        Constant.baseUrl = "http://app.service.example/app/";//接口地址
        Constant.baseUrlImg = "http://app.service.example";//图片地址
		Constant.mMode="01";
    }

    public static Context getContext() {
        return context;
    }

}
