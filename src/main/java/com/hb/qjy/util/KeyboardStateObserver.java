/*
 * Reports when the soft keyboard shows or hides for an activity by watching global layouts of its
 * content view. After each layout the visible window height is compared with the root view's
 * height, and only a change in visible height leads to a callback. Each factory call registers a
 * new layout listener, which this class never removes. The listener can be set after creation.
 * Changes that happen before it is set update the stored height without calling back.
 */
package com.hb.qjy.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘显示/隐藏
 */
public class KeyboardStateObserver {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // If no content view has been set yet, the content frame itself is watched.
        mChildOfContent = content.getChildAt(0);
        if (mChildOfContent == null) {
            mChildOfContent = content;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first measured height reports a state. After
        // that, repeated layouts with the keyboard in the same state stay silent.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            // With a 1920 px root, the keyboard counts as shown once more than 480 px are covered.
            // For example, 1000 visible gives a difference of 920, which is more than 480.
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (listener != null) {
                //可用高度减少超过四分之一，认为软键盘弹出
                if (heightDifference > usableHeightSansKeyboard / 4) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible display frame excludes the status bar and the keyboard, so this is the
        // height the app can actually see.
        return r.bottom - r.top;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
