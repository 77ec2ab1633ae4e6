/*
 * Lists superior advice entries from StaffGrowMethodBean in a RecyclerView with one row type and
 * no footer. onBindContentItemView hides rows whose status is 0. For the rest it fills the name,
 * creator, time range and a status label, which is always drawn in green.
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
 * 参考上级建议列表
 */
public class ReferenceSuperiorAdapter extends FooterAdapter<StaffGrowMethodBean.ListBean> {
    private PopWindowUtil popWindowUtil;
    private Context mContext;
    private OnListener listener;

    /**
     * The context is kept alongside the base adapter's copy.
     */
    public ReferenceSuperiorAdapter(Context mContext) {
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
        View view = inflater.inflate(R.layout.item_reference_superior_advice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        StaffGrowMethodBean.ListBean bean = mList.get(position);
        // Status 0 collapses the row and any other status shows it, so visibility is reset on
        // every bind of a recycled holder.
        if (bean.getStatus() == 0) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.tv_case.setText(bean.getName());
            // The creator's department is shown in parentheses, so creator A in department B gives
            // "创建人：A(B)".
            holder.tv_creator.setText("创建人：" + bean.getCreator().getName() + "(" + bean.getCreator().getDepartment().getName() + ")");
            holder.tv_time.setText("时间：" + bean.getStartTime() + " — " + bean.getEndTime());
			holder.tv_state.setTextColor(Color.parseColor("#2CC39B"));
			// Statuses 1, 2 and 3 share the "valid" label, and 4 is "invalid". Any other value
			// keeps the text the recycled view already had.
			switch (bean.getStatus()){
				case 0:
					holder.tv_state.setText("状态：编制中");
					break;
				case 1:
				case 2:
				case 3:
					holder.tv_state.setText("状态：有效");
					break;
				case 4:
					holder.tv_state.setText("状态：无效");
					break;
			}
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Holds one row's views. ButterKnife binds them by id in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_case)
        TextView tv_case;
        @Bind(R.id.item_tv_creator)
        TextView tv_creator;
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

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that takes a row position. It is stored through setListener.
     */
    public interface OnListener {
        void OnUrgent(int position);
    }
}
