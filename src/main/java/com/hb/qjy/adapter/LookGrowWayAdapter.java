/*
 * Binds each WaysBean in a nested RecyclerView row to two lines of the item_look_grow_way layout:
 * one with its title and one with its numbered content.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.util.BaseRecyclerAdapter;

import java.util.List;

public class LookGrowWayAdapter extends BaseRecyclerAdapter<LookGrowMethodBean.GindicatorsBean.WaysBean> {
    public LookGrowWayAdapter(List<LookGrowMethodBean.GindicatorsBean.WaysBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_look_grow_way;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView tv_theme = (TextView) holder.getView(R.id.item_tv_theme);
        TextView tv_link = (TextView) holder.getView(R.id.item_tv_link);
        final LookGrowMethodBean.GindicatorsBean.WaysBean item = dataList.get(position);
        tv_theme.setText(item.getTitle());
        // The sequence number prefixes the content with a Chinese enumeration comma, so sequence 2
        // and content "X" give "2、X".
        tv_link.setText(item.getSequence()+ "、" + item.getContent());
    }
}
