/*
 * Extends PopupWindow with a dimming view. Each showAsDropDown or showAtLocation first adds a
 * coloured view to the activity's decor view, covering everything or only the area below a chosen
 * view, with an optional fade-in. dismiss removes it. The dimming view is created once and reused,
 * and it is removed before each add, so at most one copy is attached. Setter values take effect at
 * the next show.
 */
package com.hb.qjy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 弹出时可把指定区域变暗的PopupWindow
 * 用法：init() 之后，显示前 setDarkStyle/setDarkColor/resetDarkPosition/darkBelow(anchor)，再 showAsDropDown
 */
public class BasePopupWindow extends PopupWindow {

    private View darkView;
    /**
     * -1 means no fade-in. Any other value turns on the same 200 ms fade, whatever its number.
     */
    private int darkStyle = -1;
    private int darkColor = Color.parseColor("#a0000000");
    private View darkBelowView;

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    //初始化变暗的背景
    public void init() {
        if (darkView == null) {
            // The view is built from the content view's context. Each show also calls init, so
            // calling it by hand is optional.
            darkView = new View(getContentView().getContext());
        }
    }

    //变暗背景的动画，-1 为不要动画
    public void setDarkStyle(int style) {
        darkStyle = style;
    }

    public void setDarkColor(int color) {
        darkColor = color;
    }

    //清除变暗区域的位置，默认整个页面变暗
    public void resetDarkPosition() {
        darkBelowView = null;
    }

    //指定控件下面的区域变暗
    public void darkBelow(View view) {
        darkBelowView = view;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The dimming view goes into the activity's own window, so the popup window shown next
        // stays above it.
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // PopupWindow's own outside-touch and back handling also go through dismiss, so those
        // paths remove the dimming too.
        removeDark();
        super.dismiss();
    }

    private void showDark(View anchor) {
        init();
        // If no activity is found, for example with an application context, nothing is dimmed but
        // the popup still shows.
        Activity activity = getActivity(anchor.getContext());
        if (activity == null) {
            return;
        }
        // Detaching the earlier copy lets the same view be added again. Adding a view that still
        // has a parent throws IllegalStateException.
        removeDark();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int top = 0;
        if (darkBelowView != null) {
            int[] location = new int[2];
            darkBelowView.getLocationInWindow(location);
            // Uses window coordinates: a view at y 100 that is 150 px tall gives a top margin of
            // 250, so everything from its bottom edge down is dimmed.
            top = location[1] + darkBelowView.getHeight();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        darkView.setBackgroundColor(darkColor);
        // The decor view is a FrameLayout, so these params stretch the dimming view over the
        // window, shifted down by the top margin.
        decorView.addView(darkView, params);
        if (darkStyle != -1) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(200);
            darkView.startAnimation(animation);
        }
    }

    private void removeDark() {
        if (darkView != null && darkView.getParent() != null) {
            ((ViewGroup) darkView.getParent()).removeView(darkView);
        }
    }

    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when the wrapper chain ends in a context that is neither an Activity nor a
        // ContextWrapper.
        return null;
    }
}
