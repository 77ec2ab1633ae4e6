/*
 * Shrinks the activity's content view above the soft keyboard by listening to global layouts. When
 * the visible window height changes, it sets the content child's height to the visible height if
 * more than a quarter of the root is covered, or back to MATCH_PARENT otherwise, and then requests
 * layout. assistActivity must run after setContentView. The created object stays alive only
 * through the listener it registers.
 */
package com.hb.qjy.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决全屏（沉浸式状态栏）时 adjustResize 不起作用、软键盘挡住输入框的问题
 * 软键盘弹出时把内容布局的高度改为可见区域的高度
 */
public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    private boolean isFullScreen;

    /**
     * @param isFullScreen 布局是否延伸到状态栏下面
     * @param activity     已经setContentView的页面
     */
    public static void assistActivity(boolean isFullScreen, Activity activity) {
        new AndroidBug5497Workaround(isFullScreen, activity);
    }

    private AndroidBug5497Workaround(boolean isFullScreen, Activity activity) {
        this.isFullScreen = isFullScreen;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // With no content child, no listener is registered and the call has no effect.
        if (mChildOfContent == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // This params object is changed in place below, and requestLayout then applies the new
        // height.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Acting only when the visible height changes stops a loop: the requestLayout below causes
        // another global layout, but with the same height that layout does nothing.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a 2000 px root, a keyboard that leaves 1200 px visible gives a difference of
            // 800, which is more than 500, so the content height becomes 1200.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightNow;
            } else {
                // 软键盘收起
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // In full screen the content starts at y 0 under the status bar, so the visible bottom is
        // the usable height. Otherwise r.top, the status bar, is subtracted. For example, a frame
        // from 72 to 1200 gives 1200 in full screen and 1128 otherwise.
        if (isFullScreen) {
            // 全屏时内容从屏幕顶部开始
            return r.bottom;
        }
        return r.bottom - r.top;
    }
}
