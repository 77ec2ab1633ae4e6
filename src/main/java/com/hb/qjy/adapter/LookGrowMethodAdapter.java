/*
 * Shows growth indicators as expandable list rows. Each row has an optional selection check, a
 * title, a requirement text and an advice text parsed from HTML, and a nested list of ways.
 * Selection and expansion live on the GindicatorsBean items themselves, so they survive row
 * recycling: getView reapplies both flags on each bind, and the click listeners flip them. Tapping
 * the header calls expandOrFold, which switches the content view and arrow icon and then asks the
 * list to redraw.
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

public class LookGrowMethodAdapter extends BaseListAdapter<LookGrowMethodBean.GindicatorsBean> {
    /**
     * Set once from the constructor; when false the check icon is hidden and selection cannot be
     * changed from the row.
     */
    private boolean isShowCheck = true;

    public LookGrowMethodAdapter(Activity mContext, boolean isShowCheck) {
        super(mContext);
        this.isShowCheck = isShowCheck;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are inflated once and recycled through the view tag, so each field below is reset
        // on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_grow_method, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LookGrowMethodBean.GindicatorsBean item = mList.get(position);
        if (isShowCheck) {
            viewHolder.iv_check.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                viewHolder.iv_check.setImageResource(R.drawable.ic_checked);
            } else {
                viewHolder.iv_check.setImageResource(R.drawable.ic_choice_normal);
            }
            // A new listener is set on each bind so it captures the item at the current position
            // rather than the item from an earlier use of the row.
            viewHolder.iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle updates the icon in place and stores the new state on the item,
                    // so no redraw of the list is needed.
                    if (item.isSelect()) {
                        viewHolder.iv_check.setImageResource(R.drawable.ic_choice_normal);
                        item.setSelect(false);
                    } else {
                        viewHolder.iv_check.setImageResource(R.drawable.ic_checked);
                        item.setSelect(true);
                    }

                }
            });
        } else {
            viewHolder.iv_check.setVisibility(View.GONE);
        }

        // Visibility comes from the stored flag, so a recycled row shows the folded or expanded
        // state of its own item.
        if (item.isExpand()) {
            viewHolder.ll_content.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_content.setVisibility(View.GONE);
        }
        viewHolder.tv_title.setText(item.getName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.tv_require.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY, null, null));
            viewHolder.tv_advice.setText(Html.fromHtml(item.getSuggest(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            viewHolder.tv_require.setText(Html.fromHtml(item.getContent()));
            viewHolder.tv_advice.setText(Html.fromHtml(item.getSuggest()));
        }

        viewHolder.ll_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expandOrFold reads the flag before it is flipped, so the order of these two
                // calls matters: with isExpand false the content is shown, then the flag becomes
                // true.
                expandOrFold(item.isExpand(), viewHolder.ll_content, viewHolder.iv_expand);
                item.setExpand(!item.isExpand());
            }
        });
        // A fresh vertical LookGrowWayAdapter is created on each bind for the item's ways.
        if (item.getWays() != null && item.getWays().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);

            LookGrowWayAdapter recyclerAdapter = new LookGrowWayAdapter(item.getWays(), mContext);
            viewHolder.recyclerView.setAdapter(recyclerAdapter);
        } else {
            // With no ways the adapter is cleared, so a recycled row does not keep the ways of
            // another item.
            viewHolder.recyclerView.setAdapter(null);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ll_head)
        LinearLayout ll_head;
        @Bind(R.id.item_iv_check)
        ImageView iv_check;
        @Bind(R.id.item_tv_title)
        TextView tv_title;
        @Bind(R.id.iv_expand)
        ImageView iv_expand;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.item_tv_require)
        TextView tv_require;
        @Bind(R.id.item_tv_advice)
        TextView tv_advice;
        @Bind(R.id.item_rv)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Takes the state before the toggle: false shows the content with the down icon, true hides it
     * with the up icon.
     */
    private void expandOrFold(boolean isExpand,LinearLayout linearLayout,ImageView imageView) {
        if (!isExpand) {
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.icon_zwsms_down);
        } else {
            linearLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_zwsms_up);
        }
        // Redrawing the whole list makes getView reapply each row from its item's flags.
        notifyDataSetChanged();
    }
}
