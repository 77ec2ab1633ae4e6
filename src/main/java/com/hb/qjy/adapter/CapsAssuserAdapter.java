/*
 * Lists the people assessed in a capability-test result by their assessor's name, colouring
 * checked entries with statusbar_bg and all others black.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.CapsResultDetailBean;
import com.hb.qjy.util.BaseListAdapter;

/**
 * Describe: 能力评测结果 被评估人 adapter
 */
public class CapsAssuserAdapter extends BaseListAdapter<CapsResultDetailBean.AssusersBean> {

    public CapsAssuserAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when there is none to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_caps_head, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
        CapsResultDetailBean.AssusersBean item = mList.get(position);
        // Both colours are set explicitly, because a reused view keeps the colour of its last
        // item.
        if (item.isCheck()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tv_name.setText(item.getAssessor().getName());
        return convertView;
    }
}
