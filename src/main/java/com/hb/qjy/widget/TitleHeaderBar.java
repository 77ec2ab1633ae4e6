/*
 * A RelativeLayout that inflates layout_title_header_bar into itself and exposes setters for the
 * three TextViews it finds there (left, centre, right). During construction it sets a fixed
 * background colour when none came from XML or a style. From API 21 it also adds the status bar
 * height to its top padding. The setters only forward to those views, so the left view does
 * nothing until a listener is given through setLeftOnClickListener.
 */
package com.hb.qjy.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.qjy.R;

/**
 * 标题栏：左边返回，中间标题，右边文字
 */
public class TitleHeaderBar extends RelativeLayout {

    private TextView title_left;
    private TextView title_center;
    private TextView title_right;

    public TitleHeaderBar(Context context) {
        // Both shorter constructors chain into the three-argument one, so inflation, background
        // and padding run exactly once whichever is used.
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated views become children of this bar, which is why
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_header_bar, this, true);
        title_left = (TextView) findViewById(R.id.title_left);
        title_center = (TextView) findViewById(R.id.title_center);
        title_right = (TextView) findViewById(R.id.title_right);
        // The fallback colour applies only when XML or a style gave no background; any background
        // given there is kept.
        if (getBackground() == null) {
            setBackgroundColor(0xFF3A7BF7);
        }
        // 页面延伸到状态栏下面（见BaseActivity），标题栏留出状态栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Adds to the existing top padding instead of replacing it. For example, 10 px from
            // XML and a 63 px status bar give 73 px.
            setPadding(getPaddingLeft(), getPaddingTop() + getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name. An id of 0 means it does not exist, so the height
        // falls back to 0 and no extra padding is added.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    //标题
    public void setTitle(String title) {
        title_center.setText(title);
    }

    public void setCenterTextColor(int color) {
        title_center.setTextColor(color);
    }

    //右边文字
    public void setRightText(String text) {
        title_right.setText(text);
    }

    public void setRightTextColor(int color) {
        title_right.setTextColor(color);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        title_left.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        title_right.setOnClickListener(listener);
    }
}
