/*
 * Lists members as name, department and role rows in a ListView, each with a check icon that shows
 * and changes the member's selected flag. The flag lives on each ChangeAdminBean in mList, so the
 * selection outlasts row recycling and can be read back from the list. The isSingle flag given at
 * construction decides the mode: single mode leaves exactly one member checked, and multi mode
 * toggles each member on its own.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.ChangeAdminBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.widget.CircleImageView;

/**
 * 更换管理员时，展示成员
 */

public class ContactAdapter extends BaseListAdapter<ChangeAdminBean> {
    /**
     * When true, a tap clears every other member. When false, each tap flips only the tapped
     * member.
     */
    private boolean isSingle = true;

    public ContactAdapter(Activity context, boolean isSingle) {
        super(context);
        this.isSingle = isSingle;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when there is no recycled view, and keeps the holder in the view's
        // tag so bound lookups are reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ChangeAdminBean data = mList.get(position);
        holder.tv_name.setText(data.getName());
        holder.tv_department.setText(data.getDepartment());
        holder.tv_role.setText(data.getRole());


        // The icon follows the bean's flag on every bind, so a recycled row never shows the
        // previous member's state.
        if (data.isSelect()) {
            holder.imageView.setImageResource(R.drawable.ic_checked);
        } else {
            holder.imageView.setImageResource(R.drawable.ic_choice_normal);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Single mode walks the whole list and sets the tapped item true and every item
                // with a different id false. With three members and the second tapped, the result
                // is false, true, false. Another bean with the same id as the tapped one keeps its
                // old flag.
                if (isSingle) {
                    // 单选
                    for (int i = 0; i < mList.size(); i++) {
                        ChangeAdminBean adminBean=mList.get(i);
                        if (adminBean.getId().equals(data.getId())) {
                            data.setSelect(true);
                        } else {
                            adminBean.setSelect(false);
                        }
                    }
                } else
                    // 多选
                    data.setSelect(!data.isSelect());

                // Other rows' icons may have changed too, so the whole list is redrawn.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Plain holder for ListView rows; ButterKnife fills its fields from the inflated row in the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_department)
        TextView tv_department;
        @Bind(R.id.item_tv_role)
        TextView tv_role;
        @Bind(R.id.check)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
