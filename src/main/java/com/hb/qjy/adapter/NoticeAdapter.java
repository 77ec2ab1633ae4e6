/*
 * Shows notices in a RecyclerView, building on FooterAdapter with useFooter returning false. Each
 * row shows a title, HTML content rendered as styled text, a creation date, a user name and a dot.
 * The dot's colour shows whether the notice is valid. Every content row uses one view type.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.NoticeBean;
import com.hb.qjy.util.TimesUtil;

public class NoticeAdapter extends FooterAdapter<NoticeBean.PageBean.ListBean> {

    public NoticeAdapter(Activity context) {
        super(context);
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params. RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        NoticeBean.PageBean.ListBean item = mList.get(position);
        viewHolder.tv_title.setText(item.getTitle());
        // From API 24 (N) the four-argument Html.fromHtml with FROM_HTML_MODE_LEGACY is used.
        // Older versions only have the single-argument form. Null content skips setText in both
        // branches, so the view keeps whatever text it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (item.getContent() != null) {
                viewHolder.tv_description.setText(Html.fromHtml(item.getContent(), Html
                        .FROM_HTML_MODE_LEGACY, null, null));
            }
        } else {
            if (item.getContent() != null) {
                viewHolder.tv_description.setText(Html.fromHtml(item.getContent()));
            }
        }
        // TimesUtil.stampToDate turns the item's time into a string in "yyyy-MM-dd" form.
        String time = TimesUtil.stampToDate(item.getTime(), "yyyy-MM-dd");
        viewHolder.tv_time.setText(time);
        ((ViewHolder) holder).tv_name.setText(item.getUser());

        // A valid notice gets the red dot drawable. Any other notice gets the gray one. Both cases
        // are set because holders are reused.
        if (item.isValid()) {
            viewHolder.iv_dot.setImageResource(R.drawable.shape_red_dot);
        } else {
            viewHolder.iv_dot.setImageResource(R.drawable.shape_gray_dot);

        }

    }

    /**
     * Returns 0 for every position, so all content rows share one view type and one holder class.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_title)
        TextView tv_title;
        @Bind(R.id.item_tv_description)
        TextView tv_description;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_dot_icon)
        ImageView iv_dot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
