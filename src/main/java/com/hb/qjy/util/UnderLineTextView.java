/*
 * A TextView whose paint gets the underline flag, added to its existing flags, when it is
 * constructed from XML, so all of its text is underlined.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带下划线的TextView
 */
public class UnderLineTextView extends TextView {

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
