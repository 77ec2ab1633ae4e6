/*
 * Lists staff growth plans in a RecyclerView through FooterAdapter with the footer turned off, one
 * row per StaffGrowMethodBean.ListBean in mList. onBindContentItemView fills in the name,
 * department, plan name, proposer, period and a coloured status. It also wires two taps: the row
 * calls the OnItemClickListener, and the menu icon opens a popup built in showPopWindow. The popup
 * can open LookCompanyActivity for the plan's id or report an urgent request through OnListener.
 * The popup is shown relative to the layout given through setLayout, so that setter has to be
 * called before any menu tap.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.LookCompanyActivity;
import com.hb.qjy.bean.StaffGrowMethodBean;
import com.hb.qjy.util.PopWindowUtil;

public class LookStaffAdviceAdapter extends FooterAdapter<StaffGrowMethodBean.ListBean> {
    /**
     * Kept here as well as passed to the parent; used for resources, for inflating the popup and
     * for starting activities.
     */
    private Context mContext;
    /**
     * Replaced by a new instance each time a popup is shown; the popup's click handlers dismiss it
     * through this field.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Anchor view for the popup, distinct from each row's own layout field; set only through
     * setLayout.
     */
    private LinearLayout layout;
    private OnListener listener;
    private OnItemClickListener onItemClickListener;
    /**
     * Callback for the popup's urgent action, given the adapter position of the row.
     */
    public interface OnListener {
        void OnUrgent(int position);
    }

    public LookStaffAdviceAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_look_staff_advice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(final RecyclerView.ViewHolder holder, final int position) {
        final StaffGrowMethodBean.ListBean item = mList.get(position);
        ((ViewHolder) holder).layout.setVisibility(View.VISIBLE);
        ((ViewHolder) holder).tv_name.setText(item.getUser().getName());
        // The plan's own department is shown when present; otherwise the department of the plan's
        // user is used, in parentheses.
        final StaffGrowMethodBean.ListBean.DepartmentBeanX departmentBeanX = item.getDepartment();
        if(departmentBeanX!=null){
            ((ViewHolder) holder).tv_department.setText("(" + departmentBeanX.getName() + ")");
        }else {
            ((ViewHolder) holder).tv_department.setText("(" + item.getUser().getDepartment().getName() + ")");
        }
        ((ViewHolder) holder).tv_case.setText("方案名称：" + item.getName());
        ((ViewHolder) holder).tv_people.setText("提出人：" + item.getCreator().getName() + "(" + item.getCreator().getDepartment().getName() + ")");
        ((ViewHolder) holder).tv_time.setText("时间：" + item.getStartTime() + " — " + item.getEndTime());
        // Status 0 is drafting (orange), 1 to 3 all show as valid (green), and 4 shows as invalid
        // (grey).
        switch (item.getStatus()) {
            case 0://编制中
                ((ViewHolder) holder).tv_state.setTextColor(mContext.getResources().getColor(R.color.color_orange));
                ((ViewHolder) holder).tv_state.setText("状态：编制中");
                break;
            case 1:
            case 2:
            case 3:
                ((ViewHolder) holder).tv_state.setTextColor(mContext.getResources().getColor(R.color.color_green));
                ((ViewHolder) holder).tv_state.setText("状态：有效");
                break;
            case 4://失效
                ((ViewHolder) holder).tv_state.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
                ((ViewHolder) holder).tv_state.setText("状态：失效");
                break;
        }
        ((ViewHolder) holder).iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(position);
            }
        });
        ((ViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored until setOnItemClickListener has supplied a listener.
                if(onItemClickListener!=null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Builds the popup anew for the row at position. Each action dismisses it first; "look" then
     * opens LookCompanyActivity with the plan id as the "id" extra, and "urgent" calls
     * OnListener.OnUrgent when a listener is set.
     */
    private void showPopWindow(final int position){
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_look_company, null);
        TextView tvLook = (TextView) popView.findViewById(R.id.tv_look);
        TextView tvUrgent = (TextView) popView.findViewById(R.id.tv_urgent);
        TextView tvDel = (TextView) popView.findViewById(R.id.tv_del);
        TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                // The item is read from mList at tap time, using the position captured when the
                // row was bound.
                mContext.startActivity(new Intent(mContext, LookCompanyActivity.class).putExtra("id",mList.get(position).getId()));
            }
        });
        tvUrgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                if(listener!=null){
                    listener.OnUrgent(position);
                }
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        // Cancel only closes the popup.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        // The popup spans the full width, wraps its height, uses the given animation style and
        // background, and must be built before it is shown.
        popWindowUtil.makePopupWindow(mContext, popView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        // Positioned relative to the layout field set by setLayout.
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_department)
        TextView tv_department;
        @Bind(R.id.item_tv_case)
        TextView tv_case;
        @Bind(R.id.item_tv_people)
        TextView tv_people;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_state)
        TextView tv_state;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.item_iv_pop)
        ImageView iv_pop;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Supplies the anchor view for showPopWindow.
     */
    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
