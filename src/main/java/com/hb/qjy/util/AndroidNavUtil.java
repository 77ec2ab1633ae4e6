/*
 * Resizes a content view to the window's visible area whenever the layout changes, for example
 * when the soft keyboard opens. A global layout listener calls possiblyResizeChildOfContent, which
 * sets the view's height to the bottom of the visible display frame. It does so only when that
 * value is positive and differs from the last one applied.
 */
package com.hb.qjy.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时调整内容高度（全屏/沉浸式下 adjustResize 无效，以及底部导航栏遮挡）
 */
public class AndroidNavUtil {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        // The instance is not kept by the caller; it stays alive through the layout listener,
        // which holds a reference to it.
        new AndroidNavUtil(content);
    }

    private AndroidNavUtil(View content) {
        if (content == null) {
            return;
        }
        mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // Captured after adding the listener, which is safe because the listener only fires on a
        // later layout pass.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first positive value always applies. Example:
        // 1920 sets height 1920, keyboard open gives 1100 and shrinks it, and an unchanged 1100 on
        // the next pass does nothing, which avoids a layout loop.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious && frameLayoutParams != null) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the frame's bottom edge rather than its height, so the view ends exactly where the
        // visible area ends when it starts at the top of the window.
        return r.bottom;
    }
}
