/*
 * Shows staff growth plans as superior-advice rows, one per entry in mList, and hides any plan
 * whose status is 0. Each visible row shows the plan name, its creator with department, the period
 * and whether the plan is valid. A tap on the row container hands the position to the
 * OnItemClickListener.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.StaffGrowMethodBean;
import com.hb.qjy.util.PopWindowUtil;

/**
 * 类：上级建议Adapter
 *
 */

public class SuperiorAdviceAdapter extends FooterAdapter<StaffGrowMethodBean.ListBean> {
    private PopWindowUtil popWindowUtil;
    private LinearLayout layout;
    private Context mContext;
    private OnListener listener;

    public interface OnListener {
        void OnUrgent(int p);
    }
    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public SuperiorAdviceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_superior_advice, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A status of 0 only hides the container and leaves the texts unchanged. Any other status
     * fills all four texts.
     */
    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StaffGrowMethodBean.ListBean item = mList.get(position);
        if (item.getStatus() == 0) {
            viewHolder.layout.setVisibility(View.GONE);
        } else {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.tv_case.setText(item.getName());
            // Needs a non-null creator and a non-null department on that creator.
            viewHolder.tv_people.setText("编制人：" + item.getCreator().getName() + "(" +item.getCreator().getDepartment().getName() + ")");
            viewHolder.tv_time.setText("时间：" + item.getStartTime() + " — " + item.getEndTime());
            // Green is set first as the shared color for the states below. Statuses 1, 2 and 3
            // read "有效" and 4 reads "失效".
            viewHolder.tv_state.setTextColor(Color.parseColor("#2CC39B"));
            switch (item.getStatus()) {
                case 0:
                    viewHolder.tv_state.setTextColor(Color.parseColor("#FE885E"));
                    viewHolder.tv_state.setText("状态：编制中");
                    break;
                case 1:
                case 2:
                case 3:
                    viewHolder.tv_state.setText("状态：有效");
                    break;
                case 4:
                    viewHolder.tv_state.setText("状态：失效");
                    break;
            }
        }
        ((ViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            }
        });
    }


    /**
     * Filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One row type for all positions, so viewType is always 0.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position captured when the tapped row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Replaces any earlier listener; null makes row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
