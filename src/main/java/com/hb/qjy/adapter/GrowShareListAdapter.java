/*
 * Reuses GrowShareAdapter's rows unchanged for the list that others view.
 */
package com.hb.qjy.adapter;

import android.app.Activity;

/**
 * 他人查看的成长分享列表
 */
public class GrowShareListAdapter extends GrowShareAdapter {

    public GrowShareListAdapter(Activity context) {
        super(context);
    }
}
