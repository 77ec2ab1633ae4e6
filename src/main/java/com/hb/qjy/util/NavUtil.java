/*
 * Reads the state of the bottom navigation bar. Whether it is shown comes from comparing the
 * display's real height with its usable height. Its height comes from the platform's
 * navigation_bar_height dimension.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * 底部虚拟导航栏
 */
public class NavUtil {

    //导航栏是否显示：屏幕真实高度大于可用高度
    public static boolean isNavigationBarShow(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Only heights are compared, so a difference in width alone does not count as shown.
        return realSize.y != size.y;
    }

    //导航栏高度
    public static int getBottomNavigatorHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension. Otherwise the resource size is
        // returned even if the bar is hidden.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
