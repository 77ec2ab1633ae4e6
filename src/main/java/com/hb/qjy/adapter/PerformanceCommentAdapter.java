/*
 * Builds one list row per PerformanceCommentBean for an AdapterView and reuses rows through a
 * holder kept in each view's tag. A row shows the commenter's name with their department in
 * parentheses, the comment text, and its creation time. It also loads the commenter's head image
 * with Glide from a URL built on Constant.baseUrlImg.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.PerformanceCommentBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class PerformanceCommentAdapter extends BaseListAdapter<PerformanceCommentBean> {

    public PerformanceCommentAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PerformanceCommentAdapter.ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. Storing the holder in the tag
        // lets later calls skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_help_detail, null);
            holder = new PerformanceCommentAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PerformanceCommentAdapter.ViewHolder) convertView.getTag();
        }
        final PerformanceCommentBean bean = mList.get(position);
        // Three spaces come before the parenthesis, so user A in department B shows as "A   (B)".
        holder.tv_head.setText(bean.getUser().getName() + "   (" + bean.getUser().getDepartment().getName() + ")");
        holder.tv_content.setText(bean.getDescription());
        holder.tv_time.setText(bean.getCreateTime());

        // A user with no image gets the segment "empty", so the URL becomes baseUrlImg +
        // "empty/userHead". Otherwise the image value is used, so "abc" gives baseUrlImg +
        // "abc/userHead".
        String name = "";
        if (StringUtils.isEmpty(bean.getUser().getImage())) {
            name = "empty";
        } else {
            name = bean.getUser().getImage();
        }
        String imgUrl = Constant.baseUrlImg + name + "/userHead";
        // Loading into the holder's view on every call replaces the image a recycled row showed
        // before.
        Glide.with(mContext)
                .load(imgUrl)
                .into(holder.circleImageView);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_head)
        TextView tv_head;
        @Bind(R.id.item_tv_content)
        TextView tv_content;
        @Bind(R.id.item_tv_time)
        TextView tv_time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
