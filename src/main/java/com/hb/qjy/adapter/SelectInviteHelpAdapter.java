/*
 * Lists a department's members for selection, each row with a head image, name, role and check
 * icon. getView reuses rows through a tagged ViewHolder and draws each user's select flag. It
 * loads the head image with Glide from a URL built on Constant.baseUrlImg. Tapping the check icon
 * toggles the user's select flag, with checking limited to five, and reports the running count to
 * listener. selectCount is shared by all rows and held by the adapter, while the select flags live
 * on the user beans.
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

/**
 * 选择成员
 */
public class SelectInviteHelpAdapter extends BaseListAdapter<DepartmentsBean.UsersBean> {
    private SelectListener listener;
    /**
     * Running number of selections made by tapping. It starts at 0 and is changed only by the
     * click handler, never recomputed from the beans.
     */
    private int selectCount = 0;

    public SelectInviteHelpAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_join_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DepartmentsBean.UsersBean item = mList.get(position);
        holder.tv_name.setText(item.getName());
        // Principal values 1, 2 and 3 map to department head, deputy and staff. Any other value
        // leaves the recycled role text unchanged.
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
		if (item.isSelect()) {
			holder.imageView.setImageResource(R.drawable.ic_checked);
		} else {
			holder.imageView.setImageResource(R.drawable.ic_choice_normal);
		}
        // An empty image name is replaced by the literal "empty", so the URL becomes baseUrlImg +
        // "empty/userHead" rather than one with an empty segment.
        String name = StringUtils.isEmpty(item.getImage()) ? "empty" : item.getImage();
        String url = Constant.baseUrlImg + name + "/userHead";
        Glide.with(mContext)
                .load(url)
                .into(holder.circleImageView);
        // A final copy of the holder lets the click handler update this row's icon.
        final ViewHolder viewHolder = holder;
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the click is applied, a count above five is brought back to five.
                if (selectCount >= 5) {
                    selectCount = 5;
                }
                // Unchecking clears the bean's flag and lowers the count by one.
                if (item.isSelect()) {
                    viewHolder.imageView.setImageResource(R.drawable.ic_choice_normal);
                    item.setSelect(false);
                    selectCount--;
                } else {
                    // Checking takes effect only while fewer than five users are counted.
                    if (selectCount < 5) {
                        viewHolder.imageView.setImageResource(R.drawable.ic_checked);
                        item.setSelect(true);
                    }
                    selectCount++;
                }
                // The listener is told the count after every tap, whether or not the flag changed.
                if (listener != null) {
                    listener.setSelectCount(selectCount);
                }

            }
        });
        return convertView;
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

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the current selection count after each tap on a check icon.
     */
    public interface SelectListener {
        void setSelectCount(int selectCount);
    }
}
