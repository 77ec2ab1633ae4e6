/*
 * Binds assessor names into a list, using the statusbar_bg color when the item is checked and
 * black when not. Items are read from the base adapter's dataList by position.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.CapsResultDetailBean;
import com.hb.qjy.util.BaseRecyclerAdapter;

import java.util.List;

/**
 * Describe: 能力评测结果 人员 adapter
 */
public class CapsResultAssuserAdapter extends BaseRecyclerAdapter<CapsResultDetailBean.AssusersBean> {

    public CapsResultAssuserAdapter(List<CapsResultDetailBean.AssusersBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caps_head;
    }

    @Override
    protected void bindData(BaseRecyclerAdapter<CapsResultDetailBean.AssusersBean>.BaseViewHolder holder, int position) {
        TextView tv_name = holder.getView(R.id.item_tv_name);
        CapsResultDetailBean.AssusersBean item = dataList.get(position);
        // Both branches set a color, so a recycled row never keeps the highlight of its previous
        // item.
        if(item.isCheck()) {
            tv_name.setTextColor(context.getResources().getColor(R.color.statusbar_bg));
        } else {
            tv_name.setTextColor(context.getResources().getColor(R.color.black));
        }
        tv_name.setText(item.getAssessor().getName());
    }
}
