/*
 * Fills a list of collapsible advice cards, one for each GindicatorsBean held by BaseListAdapter.
 * Each row shows a title, HTML requirement and advice text, and a nested vertical RecyclerView of
 * ways served by LookGrowWayAdapter. The expanded flag lives on the bean itself, so it survives
 * row recycling. A tap on the header flips that flag and calls notifyDataSetChanged, and the next
 * getView pass rebuilds the content visibility and arrow icon from it.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.util.BaseListAdapter;

public class LookStaffAdviceHomeAdapter extends BaseListAdapter<LookGrowMethodBean.GindicatorsBean> {
    public LookStaffAdviceHomeAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_staff_advice_home, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LookGrowMethodBean.GindicatorsBean item = mList.get(position);
        // Expanded rows show ll_content with icon_zwsms_down, and folded rows hide it with
        // icon_zwsms_up. Both branches set every value because a recycled row may still carry the
        // other state.
        if (item.isExpand()) {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.iv_expand.setImageResource(R.drawable.icon_zwsms_down);
        } else {
            holder.ll_content.setVisibility(View.GONE);
            holder.iv_expand.setImageResource(R.drawable.icon_zwsms_up);
        }
        holder.tv_title.setText(item.getName());
        // The four-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from Android N (API
        // 24), so older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tv_require.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY, null, null));
            holder.tv_advice.setText(Html.fromHtml(item.getSuggest(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            holder.tv_require.setText(Html.fromHtml(item.getContent()));
            holder.tv_advice.setText(Html.fromHtml(item.getSuggest()));
        }

        holder.ll_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expandOrFold reads the old flag before it is flipped. For example, folded
                // (false) makes ll_content visible, then the flag becomes true, and the rebind
                // requested inside expandOrFold draws the row with the down icon.
                expandOrFold(item.isExpand(), holder.ll_content);
                item.setExpand(!item.isExpand());
            }
        });
        if (item.getWays() != null && item.getWays().size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(manager);
            LookGrowWayAdapter adapter = new LookGrowWayAdapter(item.getWays(), mContext);
            holder.recyclerView.setAdapter(adapter);
        } else {
            // Clearing the adapter stops a recycled row from still showing the previous item's
            // ways.
            holder.recyclerView.setAdapter(null);
        }
        return convertView;
    }

    private void expandOrFold(boolean isExpand, LinearLayout linearLayout) {
        if (!isExpand) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.ll_head)
        LinearLayout ll_head;//头部
        @Bind(R.id.item_tv_title)
        TextView tv_title;
        @Bind(R.id.iv_expand)
        ImageView iv_expand;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;//内容
        @Bind(R.id.item_tv_require)
        TextView tv_require;
        @Bind(R.id.item_tv_advice)
        TextView tv_advice;
        @Bind(R.id.item_rv)
        RecyclerView recyclerView;//方式

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
