/*
 * Lists the users attached to PerformanceLikeBean entries, each with name, position and avatar.
 * Rows are recycled through a ViewHolder stored in the view tag, and the avatar is loaded with
 * Glide. Each bean must have a non-null user, since getUser() is dereferenced directly.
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
import com.hb.qjy.bean.PerformanceLikeBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class PerformanceLikeAdapter extends BaseListAdapter<PerformanceLikeBean> {

    public PerformanceLikeAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_performance_like, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PerformanceLikeBean performanceLikeBean = mList.get(position);
        viewHolder.tv_name.setText(performanceLikeBean.getUser().getName());
        viewHolder.tv_role.setText(performanceLikeBean.getUser().getPosition());

        // An empty image is replaced by the literal "empty", so a URL is always built. An image
        // "abc" gives Constant.baseUrlImg + "abc/userHead".
        String img;
        if (StringUtils.isEmpty(performanceLikeBean.getUser().getImage())) {
            img = "empty";
        } else {
            img = performanceLikeBean.getUser().getImage();
        }
        String baseUrl = Constant.baseUrlImg + img + "/userHead";
        // into() on a recycled view replaces any earlier Glide request for that view, so a fast
        // scroll does not leave another user's avatar in the row.
        Glide.with(mContext).load(baseUrl).into(viewHolder.circleImageView);

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife when the holder is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_role)
        TextView tv_role;
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
