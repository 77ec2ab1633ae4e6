/*
 * Shows staff performance plans in a RecyclerView, one row per plan bean, with no footer and a
 * single row type. onBindContentItemView fills each row's texts from its bean and colours the
 * status line; rows whose status is 0 are hidden. Tapping a row, or the "look" entry of the row's
 * pop-up menu, reports the row position to onItemClickListener. The "urgent" entry reports it to
 * listener. The pop-up is anchored on the layout passed to setLayout, so that must be set before
 * any menu icon is tapped.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.hb.qjy.bean.PerformanceStaffBean;
import com.hb.qjy.util.PopWindowUtil;

/**
 * 员工绩效方案
 */
public class PerformanceStaffAdapter extends FooterAdapter<PerformanceStaffBean.PageBean.ListBean> {
    /**
     * Receives the position of a tapped row. It may stay null, and then taps are ignored.
     */
    private OnItemClickListener onItemClickListener;
    private PopWindowUtil popWindowUtil;//弹出框工具对象
    private Context mContext;
    private LinearLayout layout;//指定弹出框的父窗口
    /**
     * Receives the pop-up's "urgent" choice with the row position. When it is null the choice is
     * ignored.
     */
    private OnListener listener;

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    /**
     * The context is kept for colour resources and for inflating the pop-up menu.
     */
    public PerformanceStaffAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public boolean useFooter() {
        return false;
    }


    @Override
    public int getContentItemType(int position) {
        // Every content row uses view type 0, so one holder layout serves all rows.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_performance, parent, false);
        return new ViewHolder(view);
    }

    /**
     * position is captured by the click handlers below, so each tap reports the position this row
     * had when it was bound.
     */
    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder h, final int position) {
        ViewHolder holder = (ViewHolder) h;
        PerformanceStaffBean.PageBean.ListBean bean = mList.get(position);
        // Status 0 hides the whole row container, and any other status shows it again and fills
        // every text. This way a recycled holder never keeps a previous plan's visibility.
        if (bean.getStatus() == 0) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.tv_name.setText(bean.getUser().getName());
            // The department name is wrapped in parentheses, so a department named Sales shows as
            // "(Sales)".
            holder.tv_department.setText("(" + bean.getUser().getDepartment().getName() + ")");
            holder.tv_case.setText("方案名称：" + bean.getName());
            holder.tv_cycle.setText("周期：" + bean.getDuration());
            holder.tv_people.setText("编制人：" + bean.getCreator().getName() + "(" + bean.getCreator().getDepartment().getName() + ")");
            holder.tv_time.setText("时间：" + bean.getStartTime() + " — " + bean.getEndTime());
            // Statuses 1 to 4 use the statusbar_bg colour and 5 uses green. Statuses 2 and 3 show
            // the same text. A status outside 0 to 5 leaves the colour and text that the recycled
            // view already had.
            switch (bean.getStatus()) {
                case 0:
                    holder.tv_state.setTextColor(Color.parseColor("#FE885E"));
                    holder.tv_state.setText("状态：编制中");
                    break;
                case 1:
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    holder.tv_state.setText("状态：审核中");
                    break;
                case 2:
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    holder.tv_state.setText("状态：执行中");
                    break;
                case 3:
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    holder.tv_state.setText("状态：执行中");
                    break;
                case 4:
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    holder.tv_state.setText("状态：考评中");
                    break;
                case 5:
                    holder.tv_state.setTextColor(Color.parseColor("#2CC39B"));
                    holder.tv_state.setText("状态：已结束");
                    break;
            }
        }
        //显示弹出框
        holder.iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(position);
            }
        });
        //点击条目
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    /*初始化弹出框*/
    private void showPopWindow(final int position) {
        popWindowUtil = new PopWindowUtil();
        // The menu is inflated with no parent, so its root layout params are not applied. Its size
        // comes from makePopupWindow instead.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_look_company, null);
        TextView tv_look = (TextView) popView.findViewById(R.id.tv_look);
        TextView tv_urgent = (TextView) popView.findViewById(R.id.tv_urgent);
        TextView tv_del = (TextView) popView.findViewById(R.id.tv_del);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        tv_urgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                if (listener != null) {
                    listener.OnUrgent(position);
                }
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        // The window is full width and as tall as its content, with the given animation style and
        // rounded white background.
        popWindowUtil.makePopupWindow(mContext, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        // The layout passed to setLayout serves as the anchor, so setLayout must be called before
        // this.
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }


    /**
     * Holds one row's views. ButterKnife fills them from the row's ids in the constructor.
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
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.item_iv_pop)
        ImageView iv_pop;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the pop-up's "urgent" entry, given the row position.
     */
    public interface OnListener {
        void OnUrgent(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for a row tap or the "look" entry, given the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
