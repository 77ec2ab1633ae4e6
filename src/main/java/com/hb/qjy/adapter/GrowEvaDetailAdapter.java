/*
 * Lists comment entries, each showing the author's name with their department, the text, the
 * creation time and the author's avatar. getView recycles rows through the ViewHolder stored in
 * the view tag and fills the texts from the bean. It then asks Glide to load the avatar from an
 * address built on Constant.baseUrlImg.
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
import com.hb.qjy.bean.GrowEvaDetailBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class GrowEvaDetailAdapter extends BaseListAdapter<GrowEvaDetailBean> {

    public GrowEvaDetailAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            // Uses item_help_detail, the same row layout as the help comment list, so the four
            // holder ids must exist in that layout.
            view = inflater.inflate(R.layout.item_help_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GrowEvaDetailBean bean = mList.get(position);
        // The user and the user's department must both be present, because their getters are
        // called without checks; the result reads as name, three spaces, then the department in
        // parentheses.
        holder.tv_head.setText(bean.getUser().getName()+"   ("+bean.getUser().getDepartment().getName()+")");
        holder.tv_content.setText(bean.getDescription());
        holder.tv_time.setText(bean.getCreateTime());
        // When the user has no image id, the literal segment "empty" goes into the URL instead, so
        // a request is still made, as base + "empty" + "/userHead".
        String flag = "empty";
        if(!StringUtils.isEmpty(bean.getUser().getImage())){
            flag = bean.getUser().getImage();
        }
        String url = Constant.baseUrlImg + flag + "/userHead";
        // Glide loads into the recycled avatar view on each bind, so a row that is reused while
        // scrolling shows the newest request.
        Glide.with(mContext).load(url).into(holder.circleImageView);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_tv_head)
        TextView tv_head;
        @Bind(R.id.item_tv_content)
        TextView tv_content;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
