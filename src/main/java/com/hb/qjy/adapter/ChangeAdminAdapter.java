/*
 * ListView adapter for department staff: it shows the name, the department, a role label chosen
 * from the principal code and an avatar loaded with Glide. Whether the remove and replace actions
 * appear depends on whether the viewer is both leader and principal and whether the row is the
 * viewer's own record. Clicks are passed by position to the change and remove listeners. The
 * viewer's phone is read once at construction from the stored UserInfo JSON.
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

/**
 * Describe: 高管适配器
 */
public class ChangeAdminAdapter extends BaseListAdapter<SystemRoleBean> {

    private String userId;
    private boolean isPrincipal = false;
    private boolean isLeader = false;
    private String phone;
    public ChangeAdminAdapter(Activity context, String userId, boolean isLeader, boolean isPrincipal) {
        super(context);
        this.userId = userId;
        this.isLeader = isLeader;
        this.isPrincipal = isPrincipal;
        // Needs a stored UserInfo entry; the phone is read here once and not refreshed later.
        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"),UserInfo.class);
        phone = userInfo.getPhone();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The usual convertView reuse: a holder is made once per inflated row and kept in the
        // view's tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_change_admin, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemRoleBean data = mList.get(position);
        holder.tv_name.setText(data.getName());
        holder.tv_department.setText(data.getDepartment().getName());
        // Principal codes 1, 2 and 3 map to role labels; any other value leaves tv_role with
        // whatever text the reused view already had.
        switch (data.getPrincipal()){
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
        String img;
        // A missing image path is replaced by "empty", so the URL baseUrlImg + img + "/userHead"
        // still has a path segment.
        if(StringUtils.isEmpty(data.getImage())) {
            img = "empty";
        } else {
            img = data.getImage();
        }
        String url = Constant.baseUrlImg + img + "/userHead";
        Glide.with(mContext).load(url).into(holder.circleImageView);
        // A viewer who is both leader and principal gets no actions on their own row and both
        // actions on every other row. Any other viewer sees only replace on their own row and no
        // actions elsewhere.
        if(isLeader&&isPrincipal){
            if(userId.equals(data.getId())){
                holder.ll_operate.setVisibility(View.GONE);
            }else{
                holder.ll_operate.setVisibility(View.VISIBLE);
                holder.tv_remove.setVisibility(View.VISIBLE);
                holder.tv_replace.setVisibility(View.VISIBLE);
            }
        }else{
            if(userId.equals(data.getId())){
                holder.ll_operate.setVisibility(View.VISIBLE);
                holder.tv_remove.setVisibility(View.GONE);
                holder.tv_replace.setVisibility(View.VISIBLE);
            }else{
                holder.ll_operate.setVisibility(View.GONE);
            }
        }
        // Checked last, so for that stored phone value the actions row is hidden whatever was
        // chosen above.
        if(phone.equals("10000000001")){
            holder.ll_operate.setVisibility(View.GONE);
        }
        //移除
        holder.tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(removeListenter != null) {
                    removeListenter.onRemove(position);
                }
            }
        });
        //更换
        holder.tv_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(changeListener != null) {
                    changeListener.onChange(position);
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
        @Bind(R.id.item_tv_department)
        TextView tv_department;
        @Bind(R.id.item_tv_role)
        TextView tv_role;
        @Bind(R.id.item_tv_replace)
        TextView tv_replace;
        @Bind(R.id.ll_operate)
        LinearLayout ll_operate;
        @Bind(R.id.item_tv_remove)
        TextView tv_remove;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private OnChangeListener changeListener;
    public interface OnChangeListener {
        void onChange(int position);
    }
    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private OnRemoveListenter removeListenter;
    public interface OnRemoveListenter{
        void onRemove(int position);
    }

    public void setRemoveListenter(OnRemoveListenter removeListenter) {
        this.removeListenter = removeListenter;
    }
}
