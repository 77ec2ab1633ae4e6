/*
 * Shows assessors who have or have not done a CAPS test by name, with the checked ones in
 * statusbar_bg and the rest in black.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.EvaluatePersonBean;
import com.hb.qjy.util.BaseListAdapter;

/**
 * Describe: CAPS测评 未评/已评人员 adapter
 */
public class CapsNeedEvaAdpter extends BaseListAdapter<EvaluatePersonBean.ContainsBean.AssessorBean> {

    public CapsNeedEvaAdpter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; one is inflated only when there is none to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_caps_head, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
        EvaluatePersonBean.ContainsBean.AssessorBean item = mList.get(position);
        // Each branch sets a colour, so a reused view never keeps a stale highlight.
        if (item.isCheck()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tv_name.setText(item.getName());
        return convertView;
    }
}
