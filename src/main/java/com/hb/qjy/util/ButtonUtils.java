/*
 * Filters repeat taps. A click counts as a double click only when it has the same id as the last
 * accepted click and comes less than DIFF (1000 ms) after it. The state is static, so all buttons
 * share it.
 */
package com.hb.qjy.util;

/**
 * 防止同一按钮重复点击
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        // Rejected taps leave lastClickTime unchanged, so steady tapping on one button gets
        // through once per second.
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
