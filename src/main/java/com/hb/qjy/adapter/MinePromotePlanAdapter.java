/*
 * Lists the user's growth plans (StaffGrowMethodBean.ListBean) in a RecyclerView through
 * FooterAdapter, with the footer turned off and a single view type. Each row shows the name, the
 * time span and a state line driven by status, plus either a progress bar with a percentage or a
 * final score. The row's pop icon opens a popup that is built fresh each time and anchored to the
 * layout given by setLayout. Its actions open LookCompanyActivity for the item's id or hand the
 * position to an OnListener.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.LookCompanyActivity;
import com.hb.qjy.bean.StaffGrowMethodBean;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.PopWindowUtil;

public class MinePromotePlanAdapter extends FooterAdapter<StaffGrowMethodBean.ListBean> {
    /**
     * Kept separately from the base class to read colors and drawables and to start activities.
     */
    private Context mContext;
    private PopWindowUtil popWindowUtil;
    /**
     * Anchor view for the popup; it is null until setLayout is called.
     */
    private LinearLayout layout;
    private OnListener listener;

    public MinePromotePlanAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_mine_promote_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final StaffGrowMethodBean.ListBean item = mList.get(position);
        viewHolder.layout.setVisibility(View.VISIBLE);
        viewHolder.tv_case.setText(item.getName());
        viewHolder.tv_time.setText("时间：" + item.getStartTime() + " — " + item.getEndTime());
        // Status 0 (编制中) hides the progress block. Statuses 1 and 2 both read 执行中 and, like 3,
        // show the blue bar. Status 4 hides the bar but keeps its space and shows the score
        // instead of a percentage. Values outside 0–4 set nothing, so a recycled row keeps the
        // previous item's state text and progress views.
        switch (item.getStatus()) {
            case 0:
                viewHolder.tv_state.setTextColor(Color.parseColor("#FE885E"));
                viewHolder.tv_state.setText("状态：编制中");
                viewHolder.ll_progress.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                viewHolder.tv_state.setText("状态：执行中");
                viewHolder.ll_progress.setVisibility(View.VISIBLE);
                // Made visible again because a recycled holder may last have shown a status-4 row,
                // where the bar was set INVISIBLE.
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.staff_grow_progress_blue));
                // intValue truncates the fraction. For example, progress 66.7 sets the bar to 66
                // while the label shows the formatted value.
                viewHolder.progressBar.setProgress(new Double(item.getProgress()).intValue());
                viewHolder.tv_finish_progress.setText(DecimalUtil.getDoubleString(item.getProgress()) + "%");
                break;
            case 3:
                viewHolder.tv_state.setText("状态：考评中");
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                viewHolder.ll_progress.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.staff_grow_progress_blue));
                viewHolder.progressBar.setProgress(new Double(item.getProgress()).intValue());
                viewHolder.tv_finish_progress.setText(DecimalUtil.getDoubleString(item.getProgress()) + "%");
                break;
            case 4:
                viewHolder.tv_state.setTextColor(Color.parseColor("#2CC39B"));
                viewHolder.tv_state.setText("状态：已结束");
                viewHolder.ll_progress.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.tv_finish_progress.setText(DecimalUtil.getDoubleString(item.getScore()) + "分");
                break;
        }


        ((ViewHolder) holder).iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and is replaced each time the row is
                // rebound.
                showPopWindow(position);
            }
        });

        ((ViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Builds a new PopWindowUtil and inflates pop_look_company on every call, and each action
     * dismisses the popup before acting. Look opens LookCompanyActivity with the item id under
     * "id", and urgent passes the position to the listener when one is set.
     */
    private void showPopWindow(final int position) {
        popWindowUtil = new PopWindowUtil();
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_look_company, null);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_urgent = (TextView) view.findViewById(R.id.tv_urgent);
        TextView tv_del = (TextView) view.findViewById(R.id.tv_del);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                mContext.startActivity(new Intent(mContext, LookCompanyActivity.class)
                        .putExtra("id", mList.get(position).getId()));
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
        // Full width and content height, with the given animation style and rounded white
        // background.
        popWindowUtil.makePopupWindow(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * Supplies the view that showPopWindow passes as the popup's anchor.
     */
    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_case)
        TextView tv_case;//案例
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_state)
        TextView tv_state;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.item_iv_pop)
        ImageView iv_pop;
        @Bind(R.id.ll_progress)
        LinearLayout ll_progress;
        @Bind(R.id.progress)
        ProgressBar progressBar;
        @Bind(R.id.tv_finish_progress)
        TextView tv_finish_progress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the popup's urgent action; it receives the row position captured when the row
     * was bound.
     */
    public interface OnListener {
        void OnUrgent(int position);
    }
}
