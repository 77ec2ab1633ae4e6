package com.hb.qjy.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可拖动的刻度指针
 */
public class DragView extends DragImageView {

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
