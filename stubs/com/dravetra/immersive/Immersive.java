// Stand-in for com.dravetra.immersive.Immersive (an immersive status-bar library whose
// artifact no registry serves; the app keeps its generated R class in
// src/main/java/com/dravetra/immersive/R.java). Written from the app's callers, all of the form
//   Immersive.setContentView(this, R.layout.xxx, R.color.statusbar_bg, 0, false, true);
//
// Sets the activity's content view and colours the system bars: the status bar with
// statusColorRes and the navigation bar with navigationColorRes (0 leaves a bar as the theme
// has it). lightStatusBar asks for dark status-bar icons (for a light colour); fitsSystemWindows
// keeps the content out from under the bars.
package com.dravetra.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class Immersive {

    private Immersive() {
    }

    public static void setContentView(Activity activity, int layoutResID, int statusColorRes,
                                      int navigationColorRes, boolean lightStatusBar,
                                      boolean fitsSystemWindows) {
        activity.setContentView(layoutResID);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (statusColorRes != 0) {
                window.setStatusBarColor(color(activity, statusColorRes));
            }
            if (navigationColorRes != 0) {
                window.setNavigationBarColor(color(activity, navigationColorRes));
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }
    }

    @SuppressWarnings("deprecation")
    private static int color(Activity activity, int colorRes) {
        return Build.VERSION.SDK_INT >= 23 ? activity.getColor(colorRes)
                : activity.getResources().getColor(colorRes);
    }
}
