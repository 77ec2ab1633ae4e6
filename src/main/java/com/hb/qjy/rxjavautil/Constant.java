/*
 * Static settings shared by the network, dialog and UI helpers; most are public mutable fields
 * read at use time, so a change affects later readers. RetrofitApi reads baseUrl on each
 * getRetrofit call, RetryWithDelay copies maxRetries and retryDelayMillis when each instance is
 * created, and the star ranking adapter prefixes avatar URLs with baseUrlImg. rxCachePath is
 * computed once when the class loads, from CustomApplication's context, so that context must exist
 * before Constant is first touched.
 */
package com.hb.qjy.rxjavautil;

import com.hb.qjy.application.CustomApplication;

import java.io.File;

import okhttp3.logging.HttpLoggingInterceptor;

public class Constant {

    //rx回调 toast 背景drawable资源id
    public static int toastBackground;
    //rx回调 dialog style资源id
    public static int dialogStyle;
    //rx回调 进度dialog 布局id
    public static int dialogLayoutId;
    //rx回调 bannerIndicator 未被选中圆点Drawable
    public static int bannerDrawableNormal;
    //rx回调 bannerIndicator 选中的圆点Drawable
    public static int bannerDrawableSelect;
    //rx回调 加载默认Loading
    public static int defaultLoading;
    //rx回调 加载错误Loading
    public static int faultLoading;
    //日志打印tag
    public static final String logTag = "蓝调日志";
    //sp类tag
    public static final String sputilsTag = "tb";
    //sp类tag
    public static final String sputilsTag_c = "tb_c";
    //rx本地缓存路径
    public static final String rxCachePath = CustomApplication.getContext().getFilesDir() + File.separator + "rxCache";

    //连接超时时间 秒
    public static int timeOut = 60;
    //失败请求重试次数
    public static int maxRetries = 3;
    //失败请求重试延迟时间 秒
    public static int retryDelayMillis = 3;

    //判断请求返回成功失败标志
    public static int requestSuccess = 100;

    //网络接口数据日志
    public static final HttpLoggingInterceptor.Logger interceptorLogger = HttpLoggingInterceptor.Logger.DEFAULT;
    /**
     * Two logging levels on offer: BODY records full request and response bodies, NONE records
     * nothing.
     */
    public static final HttpLoggingInterceptor.Level interceptorBody = HttpLoggingInterceptor.Level.BODY;
    public static final HttpLoggingInterceptor.Level interceptorNone = HttpLoggingInterceptor.Level.NONE;

    //打印执行网络接口方法开关
    public static boolean logInternetTag = true;

    //防重复点击处理时间间隔
    public static int MIN_CLICK_DELAY_TIME = 2000;

    //基本url
    public static String baseUrl = "";
    //图片url
    public static String baseUrlImg = "";

    public static boolean viewPagerScroll = true;
    public static String fontType = "fonts/my_font.ttf";
    //支付模式
    public static String mMode = "01";
    //应用appid
    public static String APPID = "";
    //微信appid
    public static String WX_APP_ID = "";

}
