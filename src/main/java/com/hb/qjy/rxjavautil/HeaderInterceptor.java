/*
 * OkHttp interceptor that forwards each request unchanged and checks the response headers for a
 * forced logout. When sessionstatus is timeout or roleChange is true, and isFirst is still set, it
 * shows a toast, clears the UserInfo preferences, clears isFirst and posts an EventBus event with
 * the flag FinishAllActivity. The response is returned as received in every case.
 */
package com.hb.qjy.rxjavautil;

import android.content.Context;
import android.os.Bundle;

import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HeaderInterceptor implements Interceptor {

    private Context context;
    /**
     * Static, so every instance shares it; once a logout fires, later matching responses do
     * nothing until something sets it back to true.
     */
    public static boolean isFirst = true;
    public HeaderInterceptor(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        Response response = chain.proceed(builder.build());

        if(!StringUtils.isEmpty(response.header("sessionstatus")) && response.header("sessionstatus").equals("timeout") && isFirst){
            ToastUtil.showShortMessage(context,"登录过期，请重新登录");
            SpUtils spUtils = new SpUtils("UserInfo");
            spUtils.clear();
            isFirst = false;
            Bundle bundle = new Bundle();
            bundle.putString("flag","FinishAllActivity");
            EventBus.getDefault().post(new EventBusInfo(bundle));
        }
        // Because the block above clears isFirst, a response carrying both headers gets only the
        // session timeout handling.
        if(!StringUtils.isEmpty(response.header("roleChange")) && response.header("roleChange").equals("true") && isFirst){
            ToastUtil.showShortMessage(context,"权限变更，请重新登录");
            SpUtils spUtils = new SpUtils("UserInfo");
            spUtils.clear();
            isFirst = false;
            Bundle bundle = new Bundle();
            bundle.putString("flag","FinishAllActivity");
            EventBus.getDefault().post(new EventBusInfo(bundle));
        }
        return response;
    }
}
