/*
 * Lists department staff, showing each user's name and a role label derived from the principal
 * value. Recycled rows reuse the ViewHolder stored in their tag, so only new rows are inflated and
 * bound.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.widget.CircleImageView;

/**
 * 员工信息首页适配器
 */
public class StaffInfoHomeAdapter extends BaseListAdapter<DepAllUserBean> {

    public StaffInfoHomeAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View conView, ViewGroup parent) {
        ViewHolder holder;
        // Only a row with no view to reuse is inflated; its holder is kept in the tag for later
        // binds.
        if (conView == null) {
            conView = inflater.inflate(R.layout.item_staff_info_home, null);
            holder = new ViewHolder(conView);
            conView.setTag(holder);
        } else {
            holder = (ViewHolder) conView.getTag();
        }

        DepAllUserBean item = mList.get(position);
        holder.tv_name.setText(item.getName());
        // Principal 1, 2 and 3 become head, deputy and staff labels; any other value sets nothing,
        // so a reused row keeps its earlier role text.
        switch (item.getPrincipal()) {
            case 1:
                holder.tv_role.setText("部门负责人");
                break;
            case 2:
                holder.tv_role.setText("部门副职");
                break;
            case 3:
                holder.tv_role.setText("部门员工");
                break;
        }

        return conView;
    }

    static class ViewHolder {
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_role)
        TextView tv_role;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
