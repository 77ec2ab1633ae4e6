/*
 * Lists the users of a department. It fills each recycled row with the user's name, a role label
 * chosen by the principal code, and a head image that Glide loads from a URL built from the image
 * name.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class OrganMemberAdapter extends BaseListAdapter<DepartmentsBean.UsersBean> {
    public OrganMemberAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and tagged with its holder. A recycled row gives back its holder
        // through getTag, so no lookup is repeated.
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_organ_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DepartmentsBean.UsersBean item = mList.get(position);
        holder.tv_name.setText(item.getName());

        // Maps the principal code to a label: 1 is "负责人", 2 is "副职" and 3 is "员工". Any other value
        // leaves tv_role unchanged.
        switch (item.getPrincipal()) {
            case 1:
                holder.tv_role.setText("负责人");
                break;
            case 2:
                holder.tv_role.setText("副职");
                break;
            case 3:
                holder.tv_role.setText("员工");
                break;
        }

        // A null or empty image name becomes "empty". For example, "p1.jpg" gives baseUrlImg +
        // "p1.jpg/userHead", and a missing image gives baseUrlImg + "empty/userHead".
        String s = StringUtils.isEmpty(item.getImage()) ? "empty" : item.getImage();
        String url = Constant.baseUrlImg + s + "/userHead";
        Glide.with(mContext).load(url).into(holder.circleImageView);

        return convertView;
    }

    /**
     * Caches one row's views. ButterKnife binds the fields from the row passed to the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_role)
        TextView tv_role;
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
