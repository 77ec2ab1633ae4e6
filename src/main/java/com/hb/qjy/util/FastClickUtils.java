/*
 * Throttles clicks app-wide with one static timestamp: a call returns true and resets the
 * timestamp only if more than DELAY ms have passed since the last accepted call.
 */
package com.hb.qjy.util;

/**
 * 防止快速点击工具类
 * 使用方法;
 *   if (FastClickUtils.isNotFastClick()){
 }
 */

public class FastClickUtils {
    private static long lastClickTime = 0;
    public static final int DELAY = 1000;// 间隔时间1S

    public static boolean isNotFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > DELAY) {
            lastClickTime = currentClickTime;
            flag = true;// 不是快速点击
        }
        return flag;
    }
}
