/*
 * Shows a row of numbered selector chips, one per item, with each label being its 1-based position
 * padded to two digits. A chip's style comes from the item's check flag. A tap checks that item
 * alone, tells the optional listener and refreshes all chips. setOnCurruntPosition makes the same
 * single selection from code without calling the listener. The check flags in dataList are the
 * only selection state.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.PerformanceIntergrationHeadBean;
import com.hb.qjy.util.BaseRecyclerAdapter;

import java.util.List;

public class PerformanceIntergrationHeadAdapter extends BaseRecyclerAdapter<PerformanceIntergrationHeadBean> {
    /**
     * May be null. Taps still change the selection when no listener is set.
     */
    private OnItemClickListener onItemClickListener;

    public PerformanceIntergrationHeadAdapter(List<PerformanceIntergrationHeadBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_performance_intergration_num;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final TextView textView = (TextView) holder.getView(R.id.textView);
        final LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);

        final PerformanceIntergrationHeadBean itemValue = dataList.get(position);
        if (itemValue.isCheck()) {
            textView.setBackgroundResource(R.drawable.shape_intergration_num_select);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.shape_intergration_num_unselect);
            textView.setTextColor(context.getResources().getColor(R.color.text_color_black));
        }

        int value;
        // Both branches give position + 1.
        if (position < 9) {
            value = position + 1;
        } else {
            value = position + 1;
        }


        final String s;
        // Position 0 gives "01" and position 8 gives "09". Position 9 gives 10, which is shown as
        // "10" with no padding.
        if (value < 10) {
            s = "0" + value;
        } else {
            s = String.valueOf(value);
        }


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears every flag and then sets only the tapped one, so at most one item is ever
                // checked.
                for (int i = 0; i < dataList.size(); i++) {
                    PerformanceIntergrationHeadBean intergrationHeadBean = dataList.get(i);
                    intergrationHeadBean.setCheck(false);
                    if (i == position) {
                        intergrationHeadBean.setCheck(true);
                    }
                }
                // The listener runs after the flags change and before the refresh, so it sees the
                // new selection.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                notifyDataSetChanged();
            }
        });


        textView.setText(s);
    }

    /**
     * Receives the 0-based position of the tapped chip.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    /**
     * A position outside 0 to size-1 leaves every item unchecked.
     */
    public void setOnCurruntPosition(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            PerformanceIntergrationHeadBean intergrationHeadBean = dataList.get(i);
            intergrationHeadBean.setCheck(false);
            if (i == position) {
                intergrationHeadBean.setCheck(true);
            }
        }

        notifyDataSetChanged();
    }
}
