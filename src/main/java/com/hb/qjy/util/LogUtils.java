/*
 * Wraps android.util.Log with one shared tag and a debug switch. init replaces both, and i and d
 * write nothing while debug is false.
 */
package com.hb.qjy.util;

import android.util.Log;

public class LogUtils {
    private static String TAG = "蓝调98日志";
    private static boolean debug = true;

    public static void init(boolean isDebug, String TAg) {
        TAG = TAg;
        debug = isDebug;
    }

    public static void i(String context) {
        if (debug) {
            Log.i(TAG, context);
        }
    }

    public static void d(String context) {
        if (debug) {
            Log.d(TAG, context);
        }
    }
}
