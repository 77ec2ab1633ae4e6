/*
 * A vertical ScrollView that holds one HorizontalScrollView around the table view ExcellAdapter
 * builds, so the table scrolls both ways. Each show replaces the whole content.
 */
package com.hb.qjy.widget.excelpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * 可上下左右滚动的表格，内容由ExcellAdapter生成
 */
public class ExcelPanel extends ScrollView {

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ExcellAdapter adapter) {
        // Attaching makes the adapter render at once if it already has data.
        adapter.attach(this);
    }

    void show(View table) {
        // A ScrollView accepts only one direct child, so the old content must go before the new
        // wrapper is added.
        removeAllViews();
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
        horizontalScrollView.addView(table);
        addView(horizontalScrollView);
    }
}
