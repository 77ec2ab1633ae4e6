/*
 * A marker view for the MPAndroidChart library. It shows the highlighted entry's y value,
 * formatted by DecimalUtil, in its tv_value text and places itself centred above the touched
 * point.
 */
package com.hb.qjy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.hb.qjy.R;
import com.hb.qjy.util.DecimalUtil;

@SuppressLint("ViewConstructor")
public class MyMakerView extends MarkerView {
    private TextView tv_value;

    public MyMakerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout resource must contain a TextView with id tv_value, since every refresh writes
        // to it.
        tv_value = (TextView) findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tv_value.setText(DecimalUtil.getDoubleString(e.getY()));
        // The text is set before the parent call, so the parent's measure and layout of the marker
        // use the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height. For a 100 by 40 marker, the
        // marker's top-left corner sits 50 px left of and 40 px above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
