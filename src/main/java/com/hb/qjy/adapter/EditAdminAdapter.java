/*
 * Renders a list of SystemRoleBean rows for editing a department's administrators: avatar, name,
 * department, role label, and an operate bar with replace and remove actions. The constructor
 * reads the logged-in user's phone from saved preferences. getView then decides for each row
 * whether the operate bar and the remove button show, using the flags and role passed in and that
 * phone. Taps on replace or remove pass the row position to listeners set through
 * setChangeListener and setRemoveListenter; a tap does nothing when no listener is set.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.bean.SystemRoleBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class EditAdminAdapter extends BaseListAdapter<SystemRoleBean> implements View.OnClickListener {
    private boolean isPrincipal = false;    // 是不是部门负责人
    private boolean isLeader = false;   // 是不是领导
    private String role; // 身份:1.部门负责,2.副主管,3.部门员工
    private String phone; // 当前登录人的手机号
    private OnChangeListener changeListener;    // 监听点击更换负责人
    private OnRemoveListenter removeListenter;  // 监听点击移除当前人

    public EditAdminAdapter(Activity activity, String role, boolean isLeader, boolean
            isPrincipal) {
        super(activity);
        this.role = role;
        this.isLeader = isLeader;
        this.isPrincipal = isPrincipal;
        // The stored UserInfo JSON is parsed once here, so every getView call uses the phone of
        // the user logged in when the adapter was built.
        SpUtils spUser = new SpUtils("UserInfo");
        String userInfo = spUser.getString("UserInfo");
        UserInfo user = new Gson().fromJson(userInfo, UserInfo.class);
        phone = user.getPhone();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag, while a reused row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_edit_admin, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SystemRoleBean data = mList.get(position);
        holder.tv_name.setText(data.getName());
        holder.tv_department.setText(data.getDepartment().getName());
        // Principal codes 1, 2 and 3 map to head, deputy and staff labels; any other value leaves
        // tv_role unchanged, so a reused row keeps its previous text.
        switch (data.getPrincipal()) {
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
        // A missing image becomes the segment "empty", so the URL is always baseUrlImg + segment +
        // "/userHead"; for example, image "abc" gives baseUrlImg + "abc/userHead".
        String img;
        if (StringUtils.isEmpty(data.getImage())) {
            img = "empty";
        } else {
            img = data.getImage();
        }
        String url = Constant.baseUrlImg + img + "/userHead";
        Glide.with(mContext).load(url).into(holder.circleImageView);
        // The operate bar shows only when the viewer is both leader and principal; within it,
        // remove is hidden when role is "3".
        if (isLeader && isPrincipal) {
            holder.ll_operate.setVisibility(View.VISIBLE);
            if (role.equals("3")) {
                holder.tv_remove.setVisibility(View.GONE);
            }else {
                holder.tv_remove.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_operate.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind, so a reused row reports its current position
        // rather than the one it was first built for.
        holder.tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListenter != null) {
                    removeListenter.onRemove(position);
                }
            }
        });
        holder.tv_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    changeListener.onChange(position);
                }
            }
        });
        // 该账号登录时不能进行更换和移除管理员的操作
        if (phone.equals("10002881001")) {
            // This runs after the leader check, so for this account it overrides any VISIBLE set
            // above.
            holder.ll_operate.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Holds the row's views, which ButterKnife fills when the holder is constructed; getView keeps
     * it as the row's tag.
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
        @Bind(R.id.item_tv_replace)
        TextView tv_replace;
        @Bind(R.id.item_tv_remove)
        TextView tv_remove;
        @Bind(R.id.ll_operate)
        LinearLayout ll_operate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setRemoveListenter(OnRemoveListenter removeListenter) {
        this.removeListenter = removeListenter;
    }

    //更换管理员的操作
    public interface OnChangeListener {
        void onChange(int position);
    }

    // 移除管理员的操作
    public interface OnRemoveListenter {
        void onRemove(int position);
    }
}
