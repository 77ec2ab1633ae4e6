/*
 * Shows the people waiting for a CAPS test by their assessor's name, highlighting the entries
 * whose assessor is checked with statusbar_bg.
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
 * Describe: CAPS测评 待测评人员头像 adapter
 */
public class CapsHeadAdapter extends BaseListAdapter<EvaluatePersonBean.ContainsBean> {

    public CapsHeadAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_caps_head, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
        EvaluatePersonBean.ContainsBean item = mList.get(position);
        // The checked flag is read from the nested assessor, not from the list item itself.
        if (item.getAssessor().isCheck()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
        } else {
            // Black is set again each time, because a reused view keeps its last colour.
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tv_name.setText(item.getAssessor().getName());
        return convertView;
    }
}
