/*
 * MPAndroidChart marker for a grouped bar chart. When a bar is highlighted, refreshContent writes
 * the entry's attached data object as the name and its y value as a percentage into the inflated
 * layout, and getOffset places the marker centred above the point.
 */
package com.hb.qjy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.hb.qjy.R;

/**
 * 分组柱状图的标记：岗位名称和契合度
 */
@SuppressLint("ViewConstructor")
public class GroupBarChartMarkView extends MarkerView {

    private TextView tv_name, tv_value;

    public GroupBarChartMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An entry with no data object shows an empty name.
        tv_name.setText(e.getData() == null ? "" : e.getData().toString());
        // A y of 85.5 shows as "85.5%", and a y of 80 shows as "80%".
        tv_value.setText(DecimalUtil.getDoubleString(e.getY()) + "%");
        // The base call measures and lays out the marker, so it runs after the new text is set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A 200x80 marker moves 100 px left and 80 px up, so its bottom centre sits on the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
