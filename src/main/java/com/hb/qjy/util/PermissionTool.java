/*
 * Static helpers over the support library's permission calls. The request methods cast the context
 * to Activity, so they must be given an Activity, and the request code comes back in that
 * Activity's permission result callback.
 */
package com.hb.qjy.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class PermissionTool {
    /**
     * 获取权限
     * @param context
     * @param type 判断请求处理的哪一个请求，一般是权限，当然，还有其他的
     * @param permission 要请求的权限
     */
    public static void getPermission(Context context,int type,String permission){
        // Only a missing permission triggers the system request; one already granted just logs.
        if(ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED){
            //申请权限，字符串数组允许有多个元素，返回的是一个结果集
            ActivityCompat.requestPermissions((Activity)context,new String[]{permission}, type);
        }else {
            Log.e("我已有权限","已有权限");
        }
    }
    /**
     * Requests every permission in the array without first checking which are already granted.
     */
    public static void getPermissions(Context context,int type,String[] permission){
            //申请权限，字符串数组允许有多个元素，返回的是一个结果集
        ActivityCompat.requestPermissions((Activity)context,permission, type);
    }
    public static Boolean hasPermission(Context context, String permission){
        if(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED){
           return true;
        }
        else
            return false;
    }

}
