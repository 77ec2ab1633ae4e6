/*
 * On Android 6.0 (API 23) and later, adds the light status bar flag to the decor view and keeps
 * its other system UI flags. Older versions are left unchanged.
 */
package com.hb.qjy.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusbarUtil {

    //状态栏亮色模式，文字图标为深色
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
