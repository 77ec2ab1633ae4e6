/*
 * Wraps one private SharedPreferences file, opened through the application context, for reading
 * and writing strings and for clearing.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hb.qjy.application.CustomApplication;

/**
 * SharedPreferences 存取，一个文件一个实例
 */
public class SpUtils {

    private SharedPreferences sp;

    public SpUtils(String fileName) {
        sp = CustomApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // commit saves synchronously on the calling thread before returning.
        sp.edit().putString(key, value).commit();
    }

    //不存在时返回null
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void clear() {
        // Removes every key in this file and leaves other files alone.
        sp.edit().clear().commit();
    }
}
