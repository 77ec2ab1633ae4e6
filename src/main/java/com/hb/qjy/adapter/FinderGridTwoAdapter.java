/*
 * Reuses FinderMethodGridAdapter unchanged for the grid of a plan's indicators.
 */
package com.hb.qjy.adapter;

import android.app.Activity;

/**
 * 视窗：方案的指标
 */
public class FinderGridTwoAdapter extends FinderMethodGridAdapter {

    public FinderGridTwoAdapter(Activity context) {
        super(context);
    }
}
