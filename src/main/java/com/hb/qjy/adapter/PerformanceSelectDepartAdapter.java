/*
 * Reuses PerformanceDepartmentPopAdapter rows, with checked departments highlighted, to choose the
 * department of a helper to invite.
 */
package com.hb.qjy.adapter;

import android.app.Activity;

/**
 * 选择邀请帮助人的部门
 */
public class PerformanceSelectDepartAdapter extends PerformanceDepartmentPopAdapter {

    public PerformanceSelectDepartAdapter(Activity context) {
        super(context);
    }
}
