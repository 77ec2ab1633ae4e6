/*
 * Stores boolean flags in one of two private preference files, chosen by getInstance(isApp). Each
 * call builds a new wrapper over that file, and keys that were never set read as false.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hb.qjy.application.CustomApplication;

/**
 * 设置存储（true：应用级，退出登录不清除；false：用户级）
 */
public class ShareUserInfoUtil {

    private static final String FILE_APP = "share_app_info";
    private static final String FILE_USER = "share_user_info";

    private SharedPreferences sp;

    private ShareUserInfoUtil(String fileName) {
        sp = CustomApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static ShareUserInfoUtil getInstance(boolean isApp) {
        return new ShareUserInfoUtil(isApp ? FILE_APP : FILE_USER);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously, so the value is on disk when this returns.
        sp.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
