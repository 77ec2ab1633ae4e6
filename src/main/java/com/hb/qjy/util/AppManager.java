/*
 * Keeps a static stack of live activities. Activities are added once, removed and finished
 * individually, or all finished together. The singleton only gives access; all state lives in the
 * static stack, so every caller shares it.
 */
package com.hb.qjy.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    /**
     * Static, so the same stack is shared by every caller; it holds strong references until
     * activities are removed or cleared.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Lazily created under the class lock, so concurrent first calls still get a single instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Null and already-present activities are ignored, so calling this twice for one activity
        // keeps a single entry.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            //在 onDestroy 中调用时已销毁，不再 finish
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Iterates a copy and clears the stack first, so any removal from the stack while the loop
        // runs cannot disturb it.
        List<Activity> list = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : list) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
