/*
 * Shows department names for the staff growth department filter. Each name goes into item_tv_title
 * of a pop_select_item row. There is no view holder, so the title view is found again on every
 * call.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.util.BaseListAdapter;

/**
 * 员工成长筛选部门
 */
public class GrowStaffPopDepAdapter extends BaseListAdapter<ComDepsBean> {

    public GrowStaffPopDepAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_select_item, null);
        }
        ((TextView) convertView.findViewById(R.id.item_tv_title)).setText(mList.get(position).getName());
        return convertView;
    }
}
