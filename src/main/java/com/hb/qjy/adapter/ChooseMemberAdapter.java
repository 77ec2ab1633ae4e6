/*
 * Fills the rows of a member picker from DepAllUserBean items held in the inherited list, showing
 * name, department, a role label, a Glide-loaded head image and a checkbox. The items' choose
 * flags, not the checkboxes, hold the selection, and getView redraws each checkbox from them. In
 * single mode, checking a row clears every other item; in multi mode only items with the same id
 * change. Every change calls notifyDataSetChanged so visible rows re-read the flags.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class ChooseMemberAdapter extends BaseListAdapter<DepAllUserBean> {
    /**
     * Read by the checkbox listener at click time, not when the row is built; it defaults to
     * single. Switching modes leaves existing choose flags as they are.
     */
    private boolean isSingle = true;

    public ChooseMemberAdapter(Activity context) {
        super(context);
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DepAllUserBean item = mList.get(position);

        holder.tv_name.setText(item.getName());
        holder.tv_department.setText(item.getDepartment().getName());

        //1:部门负责人, 2:部门副职, 3:部门员工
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

        // With no image the literal segment "empty" takes its place, so the URL becomes base +
        // "empty/userHead"; otherwise it is base + image + "/userHead".
        String s = StringUtils.isEmpty(item.getImage()) ? "empty" : item.getImage();
        String url = Constant.baseUrlImg + s + "/userHead";
        Glide.with(mContext).load(url).into(holder.imageView);

        // 复用的行上仍挂着上一条数据的监听，先移除再设置选中状态
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(item.isChoose());
        // The listener captures this row's item and matches entries by id, so every list entry
        // sharing that id is updated, not just this position.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Example: in single mode, checking id "7" sets every item with id "7" chosen and
                // every other item unchosen, so at most one id stays chosen; unchecking clears
                // only the "7" items.
                if (isSingle) {//单选
                    if (isCheck) {
                        for (int i = 0; i < mList.size(); i++) {
                            // Each item's id must be non-null, since equals is called on it.
                            if (mList.get(i).getId().equals(item.getId()))
                                mList.get(i).setChoose(isCheck);
                            else
                                mList.get(i).setChoose(false);
                        }
                    } else {
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getId().equals(item.getId()))
                                mList.get(i).setChoose(false);
                        }
                    }
                } else {//多选
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId().equals(item.getId()))
                            mList.get(i).setChoose(isCheck);
                    }
                }

                // In single mode other rows were cleared, so the whole list is redrawn; getView
                // then reapplies isChoose to each visible checkbox.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Caches a row's views. ButterKnife fills it through the generated binder, and it is stored as
     * the row's tag so a recycled row skips the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.item_civ_head)
        CircleImageView imageView;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_department)
        TextView tv_department;
        @Bind(R.id.checkbox)
        CheckBox checkbox;
        @Bind(R.id.item_tv_role)
        TextView tv_role;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
