/*
 * Shows one toast at a time from any thread. Calls made off the main thread are posted to the main
 * looper, and each new toast cancels the previous one held in the static field. The application
 * context is used so that the toast does not hold on to an activity. With a null context it falls
 * back to CustomApplication.getContext().
 */
package com.hb.qjy.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hb.qjy.application.CustomApplication;

/**
 * Toast 工具，可在子线程调用（切到主线程显示）
 */
public class ToastUtil {

    public static Toast toast;

    public static void showShortMessage(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongMessage(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String msg, final int duration) {
        Context ctx = context != null ? context.getApplicationContext() : null;
        final Context appContext = ctx != null ? ctx : CustomApplication.getContext();
        // If there is no context at all, the message is dropped silently.
        if (appContext == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(appContext, msg, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    makeToast(appContext, msg, duration);
                }
            });
        }
    }

    private static void makeToast(Context context, String msg, int duration) {
        // Cancelling first replaces a message that is still visible right away, instead of queuing
        // the new one behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);
        toast.show();
    }
}
