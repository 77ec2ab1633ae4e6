/*
 * Lists custom work plans in a RecyclerView through FooterAdapter, with no footer and a single row
 * type. Each bind fills the row from the plan, its user and its creator, colours the status line,
 * and wires two taps. A tap on the row opens the plan through OnItemClickListener. A tap on the
 * overflow icon opens a bottom popup with view, urgent, delete and cancel actions. The view action
 * goes to OnItemClickListener and the urgent action to OnListener. The popup is anchored on the
 * view passed to setLayout, so that setter must be called before any overflow icon is tapped.
 */
package com.hb.qjy.adapter;

import android.content.Context;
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
import com.hb.qjy.bean.SelfMethodsBean;
import com.hb.qjy.util.PopWindowUtil;

/**
 * 工作执行--自定义方案
 */
public class SelfMethodsAdapter extends FooterAdapter<SelfMethodsBean.PageBean.ListBean> {

    /**
     * Kept for reading colours and inflating the popup, which need a Context outside the view
     * holder.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Popup anchor supplied by the host screen through setLayout; it is not the row's own layout
     * field.
     */
    private LinearLayout layout;
    /**
     * Replaced by a new instance each time the popup opens, so the dismiss calls act on the latest
     * popup.
     */
    private PopWindowUtil popWindowUtil;
    private OnListener listener;

    public SelfMethodsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean useFooter() {
        // Turns off the footer row, so the content rows are the whole list.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.item_performance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, final int position) {
        SelfMethodsBean.PageBean.ListBean item = mList.get(position);
        // A status-0 plan hides the row's content container and sets no text, so nothing from that
        // plan is displayed.
        if (item.getStatus() == 0) {
            ((ViewHolder) holder).layout.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).layout.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tv_name.setText(item.getUser().getName());
            ((ViewHolder) holder).tv_department.setText("(" + item.getUser().getDepartment().getName() + ")");
            ((ViewHolder) holder).tv_case.setText("方案名称：" + item.getName());
            ((ViewHolder) holder).tv_cycle.setText("周期：" + item.getDuration());
            ((ViewHolder) holder).tv_people.setText("编制人：" + item.getCreator().getName() + "(" + item.getCreator().getDepartment().getName() + ")");
            ((ViewHolder) holder).tv_time.setText("时间：" + item.getStartTime() + " — " + item.getEndTime());

            // Statuses 2 and 3 both show the executing label; 1 to 4 use the status bar colour,
            // while 5 uses its own fixed colour. A value outside 0 to 5 sets nothing and keeps the
            // recycled row's previous state text.
            switch (item.getStatus()) {
                case 0://编制中
                    ((ViewHolder) holder).tv_state.setTextColor(Color.parseColor("#FE885E"));
                    ((ViewHolder) holder).tv_state.setText("状态：编制中");
                    break;
                case 1://审核中
                    ((ViewHolder) holder).tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    ((ViewHolder) holder).tv_state.setText("状态：审核中");
                    break;
                case 2://执行中
                case 3:
                    ((ViewHolder) holder).tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    ((ViewHolder) holder).tv_state.setText("状态：执行中");
                    break;
                case 4://考评中
                    ((ViewHolder) holder).tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                    ((ViewHolder) holder).tv_state.setText("状态：考评中");
                    break;
                case 5://已结束
                    ((ViewHolder) holder).tv_state.setTextColor(Color.parseColor("#2CC39B"));
                    ((ViewHolder) holder).tv_state.setText("状态：已结束");
                    break;
            }
        }

        ((ViewHolder) holder).iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time, which is the index into mList for
                // this row.
                showPopWindow(position);
            }
        });

        ((ViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored when no item listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Builds a fresh popup view on each call, and every action dismisses the popup before doing
     * anything else. The delete and cancel actions only dismiss.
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
                //跳转至查看页面
                if (onItemClickListener != null) {
                    // Viewing reuses the same callback as tapping the row, so both lead to the
                    // same handling of the position.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        tvUrgent.setOnClickListener(new View.OnClickListener() {//催办
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                // The urgent action reports the position to OnListener only when one is set.
                if (listener != null) listener.OnUrgent(position);
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });

        // The popup fills the width and wraps its content in height, using the given animation
        // style and background.
        popWindowUtil.makePopupWindow(mContext, popView, FrameLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        // Shown at the bottom with zero offsets, anchored on the view set through setLayout.
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.BOTTOM);//显示在底部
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

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void OnUrgent(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses type 0, matching the single ViewHolder built in
        // onCreateContentItemViewHolder.
        return 0;
    }
}
