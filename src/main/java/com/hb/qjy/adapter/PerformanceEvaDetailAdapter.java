/*
 * Reuses PerformanceCommentAdapter unchanged for the comments under an evaluation's detail.
 */
package com.hb.qjy.adapter;

import android.app.Activity;

/**
 * 绩效评价详情的评论列表，与绩效评论列表相同
 */
public class PerformanceEvaDetailAdapter extends PerformanceCommentAdapter {

    public PerformanceEvaDetailAdapter(Activity context) {
        super(context);
    }
}
