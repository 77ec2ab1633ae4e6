/*
 * Adds no behaviour. DragView only forwards its two constructors to DragImageView, so the same
 * view can be used under this name.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 可拖动的评分滑块，即 DragImageView（DragView.DragListener 同 DragImageView.DragListener）
 */
public class DragView extends DragImageView {

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
