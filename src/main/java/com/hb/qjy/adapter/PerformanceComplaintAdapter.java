/*
 * Renders PerformanceComplaintContentBean entries as list rows and reuses views through a holder
 * kept in the tag. Each row shows the user and department, the HTML content as styled text, the
 * part of the creation time before the first space, and a Glide-loaded head image. The divider
 * view is hidden on the last row only.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.PerformanceComplaintContentBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class PerformanceComplaintAdapter extends BaseListAdapter<PerformanceComplaintContentBean> {

    public PerformanceComplaintAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and ButterKnife lookups happen only for new rows; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_appreval, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PerformanceComplaintContentBean bean = mList.get(position);
        // Unlike the comment adapter, no spaces separate the name from the parenthesised
        // department.
        holder.tv_people.setText(bean.getUser().getName() + "(" + bean.getUser().getDepartment().getName() + ")");
        // Html.fromHtml with a flags argument exists only from API 24, where flag 0 selects legacy
        // mode. Older devices use the one-argument form instead.
        if (Build.VERSION.SDK_INT >= 24){
            holder.tv_description.setText(Html.fromHtml(bean.getContent(),0,null,null));
        }else {
            holder.tv_description.setText(Html.fromHtml(bean.getContent()));
        }
        // Only the text before the first space is shown, so a creation time written as date,
        // space, time displays just the date.
        holder.tv_time.setText(bean.getCreateTime().split(" ")[0]);
        // Both branches set visibility because views are recycled. Without the VISIBLE branch, a
        // row reused from the last position would keep its divider hidden.
        if (position == mList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        String name = "";
        // With an empty user image the literal segment "empty" is used, giving baseUrlImg +
        // "empty/userHead".
        if (StringUtils.isEmpty(bean.getUser().getImage())) {
            name = "empty";
        } else {
            name = bean.getUser().getImage();
        }
        String imgUrl = Constant.baseUrlImg + name + "/userHead";
        Glide.with(mContext)
                .load(imgUrl)
                .into(holder.circleImageView);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_iv)
        ImageView imageView;
        @Bind(R.id.view_line)
        View line;
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_people)
        TextView tv_people;
        @Bind(R.id.item_tv_description)
        TextView tv_description;
        @Bind(R.id.item_tv_time)
        TextView tv_time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
