/*
 * Shows a department's users as selectable rows and keeps a running count of selected members in
 * selectCount. Tapping a row's check icon flips that user's select flag and moves the count by
 * one. It tells the SelectAllListener when the tap completes or breaks a full selection, and
 * always reports the new count. selectAll sets every flag and the count at once, then redraws.
 * selectCount starts at zero and is changed only by the tap handler and selectAll, so it follows
 * the flags only while they change through these two paths.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class SelectMemberAdapter extends BaseListAdapter<DepartmentsBean.UsersBean> {
    private int selectCount = 0;//选中成员的数量
    /**
     * May be null; every call on it is guarded, so the adapter also works without a listener.
     */
    private SelectAllListener listener;

    public SelectMemberAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its holder in the view tag, so only new rows are inflated
        // and bound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_join_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DepartmentsBean.UsersBean item = mList.get(position);
        holder.tv_name.setText(item.getName());
        // Principal 1, 2 and 3 map to head, deputy and staff text; any other value sets nothing,
        // so a recycled row keeps the role text it showed before.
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
        // Rows are reused, so the icon is set from the item's flag on every bind rather than left
        // from the previous item.
        if (item.isSelect()) {
            holder.imageView.setImageResource(R.drawable.icon_zzrs_dselect);
        } else {
            holder.imageView.setImageResource(R.drawable.icon_zzrs_dselect_no);
        }

        // An empty image name is replaced by "empty" so the URL keeps its shape; for image "abc"
        // the URL becomes Constant.baseUrlImg + "abc/userHead".
        String imageName = StringUtils.isEmpty(item.getImage()) ? "empty" : item.getImage();
        String url = Constant.baseUrlImg + imageName + "/userHead";
        Glide.with(mContext)
                .load(url)
                .into(holder.circleImageView);

        // A new listener is attached on each bind so it captures this position's item and holder
        // instead of those of the row's earlier use.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isSelect()) {
                    holder.imageView.setImageResource(R.drawable.icon_zzrs_dselect_no);
                    item.setSelect(false);
                    // The check runs before the decrement: with 5 users and selectCount 5, every
                    // user was selected, so cancelSelectAll fires and the count drops to 4.
                    if (selectCount == mList.size() && listener != null) {
                        listener.cancelSelectAll(true);
                    }
                    selectCount--;
                } else {
                    holder.imageView.setImageResource(R.drawable.icon_zzrs_dselect);
                    item.setSelect(true);
                    // The check runs before the increment: with 5 users and selectCount 4, this
                    // tap selects the last user, so setSelectAll fires and the count rises to 5.
                    if (selectCount == mList.size() - 1 && listener != null) {
                        listener.setSelectAll(true);
                    }
                    selectCount++;
                }
                if (listener != null) {
                    listener.setSelectCount(selectCount);
                }
            }
        });
        return convertView;
    }

    /**
     * 全选或取消全选
     * @param select    全选：true;
     *                  取消全选：false;
     */
    public void selectAll(boolean select) {
        // The count is assigned on each pass with the same value; on an empty list the loop never
        // runs, so selectCount keeps its old value.
        for (DepartmentsBean.UsersBean u : mList) {
            u.setSelect(select);
            if (select) {
                selectCount = mList.size();
            } else {
                selectCount = 0;
            }
        }
        if (listener != null) {
            listener.setSelectCount(selectCount);
        }
        // Redrawing is what brings the check icons in line with the flags just changed.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_role)
        TextView tv_role;
        @Bind(R.id.item_iv_check)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置全选监听
     */
    public void setListener(SelectAllListener listener) {
        this.listener = listener;
    }

    public interface SelectAllListener {
        void setSelectAll(boolean isSelect);
        void cancelSelectAll(boolean isCancel);
        void setSelectCount(int count);
    }

}
