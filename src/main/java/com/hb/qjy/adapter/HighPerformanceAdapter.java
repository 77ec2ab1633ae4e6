/*
 * Shows a recycler list of performance entries, one row per mList element, each with a popup menu.
 * The base FooterAdapter supplies mList and inflater. This subclass turns the footer off, uses one
 * view type, inflates rows into the ButterKnife-bound ViewHolder and fills them in
 * onBindContentItemView. Row taps and the popup's view entry go to the OnItemClickListener, and
 * the popup's urgent entry goes to OnListener. Both receive the position captured when the row was
 * bound. The popup is anchored on the LinearLayout passed to setLayout, which stays null until
 * that setter runs.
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
import com.hb.qjy.bean.HighPerformanceBean;
import com.hb.qjy.util.PopWindowUtil;

public class HighPerformanceAdapter extends FooterAdapter<HighPerformanceBean.PageBean.ListBean> {


    private OnItemClickListener onItemClick;
    /**
     * Popup anchor, separate from each row's own layout. It is set only through setLayout.
     */
    private LinearLayout layout;
    private Context mContext;
    /**
     * Recreated on each showPopWindow call. The popup handlers reach it through this field, so
     * they dismiss whichever popup was created most recently.
     */
    private PopWindowUtil popWindowUtil;
    private OnListener listener;
    /**
     * Callback for the popup's urgent entry. It receives the row position.
     */
    public interface OnListener {
        void OnUrgent(int position);
    }
    /**
     * Returning false tells the base adapter not to use a footer.
     */
    @Override
    public boolean useFooter() {
        return false;
    }
    public HighPerformanceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.item_performance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final HighPerformanceBean.PageBean.ListBean itemData = mList.get(position);
        // A status of 0 hides the row's content layout and leaves its texts unset. Any other value
        // shows the layout and rewrites the name, department, plan, cycle, creator and time texts.
        int status = itemData.getStatus();
        if (status == 0) {
            viewHolder.layout.setVisibility(View.GONE);

        } else {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setText(itemData.getUser().getName());
            // getUser, getCreator and getDepartment are chained with no null checks, so these
            // nested objects must be present for every row with a nonzero status.
            viewHolder.tv_department.setText("("+itemData.getUser().getDepartment().getName()+")");
            viewHolder.tv_case.setText("方案名称："+itemData.getName());
            viewHolder.tv_cycle.setText("周期："+itemData.getDuration());
            viewHolder.tv_people.setText("编制人："+itemData.getCreator().getName()+"("+itemData.getCreator().getDepartment().getName()+")");
            viewHolder.tv_time.setText("时间："+itemData.getStartTime()+" — "+itemData.getEndTime());
            // Statuses 1 to 4 share the statusbar_bg color resource, while 5 uses a literal color.
            // Codes 2 and 3 produce the same label text.
            switch (status) {
                case 0:
                    viewHolder.tv_state.setTextColor(Color.parseColor("#FE885E"));
                    viewHolder.tv_state.setText("状态：编制中");
                    break;
                case 1:
                    viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    viewHolder.tv_state.setText("状态：审核中");
                    break;
                case 2:
                    viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    viewHolder.tv_state.setText("状态：执行中");
                    break;
                case 3:
                    viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    viewHolder.tv_state.setText("状态：执行中");
                    break;
                case 4:
                    viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    viewHolder.tv_state.setText("状态：考评中");
                    break;
                case 5:
                    viewHolder.tv_state.setTextColor(Color.parseColor("#2CC39B"));
                    viewHolder.tv_state.setText("状态：已结束");
                    break;

            }
        }

        // Both listeners are reattached on every bind and capture that bind's position. A click
        // therefore reports the position the row had when it was last bound.
        viewHolder.iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(position);
            }
        });
        ((ViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the content layout does nothing when no OnItemClickListener has been
                // set.
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            }
        });
    }
    /**
     * Builds a fresh popup for the given row on each call, wires its entries and shows it on the
     * layout from setLayout.
     */
    private void showPopWindow(final int position) {
        popWindowUtil = new PopWindowUtil();

        // Inflated with a null parent because the view goes into a popup window, not into the
        // list's hierarchy.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_look_company, null);
        TextView tvLook = (TextView) popView.findViewById(R.id.tv_look);
        TextView tvUrgent = (TextView) popView.findViewById(R.id.tv_urgent);
        TextView tvDel = (TextView) popView.findViewById(R.id.tv_del);
        TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses the popup first and then forwards the row position.
                // Because this entry reuses onItemClick, it acts like tapping the row.
                popWindowUtil.dissmiss();
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            }
        });
        tvUrgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                if (listener != null) {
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
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });

        // The popup is full width and content height, with the PopupWindow_anim_style animation
        // and the bg_white_radiu background.
        popWindowUtil.makePopupWindow(mContext, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }
    /**
     * A single content view type means every row is created by onCreateContentItemViewHolder from
     * the same layout.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    /**
     * The field ids must exist in item_performance. The generated ViewBinder looks each one up and
     * fails on any that is missing.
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Supplies the popup anchor used by showPopWindow. It is not a row view.
     */
    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }
}
