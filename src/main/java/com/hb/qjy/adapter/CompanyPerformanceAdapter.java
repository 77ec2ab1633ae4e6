/*
 * Shows a company's performance assessment plans in a RecyclerView built on FooterAdapter with the
 * footer turned off. Each row binds the creator, department, plan name, cycle, date range and a
 * coloured status label from one list item. Tapping the row opens LookCompanyActivity with the
 * item id, and the row's more icon opens a bottom popup. In the popup, the view choice opens the
 * same screen directly, while the urgent and delete choices go to the listener set with
 * setListener. setLayout must supply the LinearLayout the popup is anchored to before any popup is
 * shown.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.LookCompanyActivity;
import com.hb.qjy.bean.CompanyPageBean;
import com.hb.qjy.util.PopWindowUtil;

/**
 * 企业绩效考核方案
 */
public class CompanyPerformanceAdapter extends FooterAdapter<CompanyPageBean.PageBean.ListBean> {

    /**
     * Host activity, used to start LookCompanyActivity, resolve colour resources and inflate the
     * popup view.
     */
    private Activity mContext;
    /**
     * Anchor view passed to showAtLocation; it stays null until setLayout is called.
     */
    private LinearLayout layout;
    /**
     * Recreated on every showPopWindow call and kept in a field so the popup's click handlers can
     * dismiss the window they belong to.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Receives the urgent and delete choices; while it is null, those two choices only close the
     * popup.
     */
    private OnListener listener;

    public CompanyPerformanceAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Returning false drops the footer row, so the item count equals the list size and every
     * position is a content row.
     */
    @Override
    public boolean useFooter() {
        return false;
    }

    /**
     * There is only one content view type (getContentItemType returns 0), so every row inflates
     * item_performance.
     */
    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_performance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, final int position) {
        // Creator and the creator's department are read without checks, so every item must carry
        // both.
        final CompanyPageBean.PageBean.ListBean item = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(item.getCreator().getName());
        // The department name is wrapped in parentheses, e.g. a department named Sales shows as
        // "(Sales)".
        viewHolder.tv_department.setText("(" + item.getCreator().getDepartment().getName() + ")");
        viewHolder.tv_case.setText("方案名称：" + item.getName());
        viewHolder.tv_cycle.setText("周期：" + item.getDuration());
        viewHolder.tv_people.setText("编制人：" + item.getCreator().getName());
        viewHolder.tv_time.setText("时间：" + item.getStartTime() + " — " + item.getEndTime());
        // Status 0 shows as being drafted in one hex colour, 1 as under review in statusbar_bg,
        // and 5 as finished in a second hex colour. Any other value, such as 2, 3 or 4, shows as
        // in progress in statusbar_bg. Each branch sets both colour and text because a recycled
        // holder keeps the previous row's values.
        switch (item.getStatus()) {
            case 0:
                viewHolder.tv_state.setTextColor(Color.parseColor("#FE885E"));
                viewHolder.tv_state.setText("状态：编制中");
                break;
            case 1:
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                viewHolder.tv_state.setText("状态：审核中");
                break;
            case 5:
                viewHolder.tv_state.setTextColor(Color.parseColor("#2CC39B"));
                viewHolder.tv_state.setText("状态：已结束");
                break;
            default:
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                viewHolder.tv_state.setText("状态：执行中");
                break;
        }
        // Listeners are reassigned on every bind, replacing those of the row this holder showed
        // before; the popup receives the position captured here.
        viewHolder.iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow(position);
            }
        });
        // Tapping the row and the popup's view choice both go through lookCompany, so they open
        // the same screen for the same id.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookCompany(item.getId());
            }
        });
    }

    /**
     * Starts LookCompanyActivity from the host activity with the plan id under the "id" extra.
     */
    private void lookCompany(String id) {
        mContext.startActivity(new Intent(mContext, LookCompanyActivity.class).putExtra("id", id));
    }

    /**
     * Builds a fresh popup from pop_look_company with four choices, and every choice dismisses the
     * popup before acting. The urgent choice passes the adapter position to the listener. The
     * delete choice reads the item id from mList at tap time and passes that id.
     */
    private void showPopWindow(final int position) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_look_company, null);
        TextView tvLook = (TextView) popView.findViewById(R.id.tv_look);
        TextView tvUrgent = (TextView) popView.findViewById(R.id.tv_urgent);
        TextView tvDel = (TextView) popView.findViewById(R.id.tv_del);
        TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);

        tvLook.setOnClickListener(new View.OnClickListener() {//查看
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                lookCompany(mList.get(position).getId());
            }
        });
        tvUrgent.setOnClickListener(new View.OnClickListener() {//催办
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                if (listener != null) listener.OnUrgent(position);
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                if (listener != null) listener.OnDel(mList.get(position).getId());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });

        // The popup is full width, wraps its content height, and uses the given animation style
        // and background. It is shown at the bottom, anchored to layout with a 0,0 offset.
        popWindowUtil.makePopupWindow(mContext, popView, FrameLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.BOTTOM);
    }

    /**
     * ButterKnife fills every field from item_performance; all fields are required, so the layout
     * must contain all nine ids.
     */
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
        @Bind(R.id.item_tv_cycle)
        TextView tv_cycle;
        @Bind(R.id.item_iv_pop)
        ImageView iv_pop;
        @Bind(R.id.layout)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be called before the first popup is shown, because the popup anchors to this view.
     */
    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the popup choices the adapter does not handle itself: OnUrgent gets the row
     * position and OnDel gets the plan id.
     */
    public interface OnListener {
        void OnUrgent(int position);

        void OnDel(String id);
    }

    /**
     * Always 0; FooterAdapter offsets this to view type 2 and shifts it back to 0 when creating
     * the holder.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }
}
