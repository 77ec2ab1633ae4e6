/*
 * Lists department names for the organisation structure screen. Each row inflates
 * item_organ_department and keeps a ButterKnife-bound ViewHolder in the view's tag, so recycled
 * rows only update their text.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.util.BaseListAdapter;

/**
 * 组织架构 部门列表
 */
public class OrganPersonHomeAdapter extends BaseListAdapter<DepartmentsBean.InnerBean> {

    public OrganPersonHomeAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created and tagged only for a new view; a recycled view must carry this
        // ViewHolder as its tag or the cast fails.
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params.
            convertView = inflater.inflate(R.layout.item_organ_department, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mList.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_tv_name)
        TextView tv_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
