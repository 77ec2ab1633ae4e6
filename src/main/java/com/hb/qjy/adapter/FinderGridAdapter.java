/*
 * Reuses FinderCompanyGridAdapter unchanged for the grid of all company indicators.
 */
package com.hb.qjy.adapter;

import android.app.Activity;

/**
 * 视窗：公司全部指标
 */
public class FinderGridAdapter extends FinderCompanyGridAdapter {

    public FinderGridAdapter(Activity context) {
        super(context);
    }
}
