/*
 * Reuses OrganPersonHomeAdapter rows unchanged to list the sub-departments on a department page.
 */
package com.hb.qjy.adapter;

import android.app.Activity;

/**
 * 部门页面 子部门列表
 */
public class OrganPersonDepartAdapter extends OrganPersonHomeAdapter {

    public OrganPersonDepartAdapter(Activity context) {
        super(context);
    }
}
