/*
 * Lists growth share posts in an item_help_detail row. Each row shows the author's name and
 * department, the title joined to the description with a colon, the creation time, and the
 * author's avatar. The avatar is loaded with Glide from Constant.baseUrlImg plus the image key
 * plus "/userHead". There is no view holder, so each view is looked up again on every call.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.GrowShareListBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;

/**
 * 成长分享列表
 */
public class GrowShareAdapter extends BaseListAdapter<GrowShareListBean> {

    public GrowShareAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_help_detail, null);
        }
        // User and department are read without checks; the header reads, for example, "Li
        // (Sales)", with three spaces before the parenthesis.
        GrowShareListBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.item_tv_head)).setText(item.getUser().getName() + "   (" + item.getUser().getDepartment().getName() + ")");
        ((TextView) convertView.findViewById(R.id.item_tv_content)).setText(item.getTitle() + "：" + item.getDescription());
        ((TextView) convertView.findViewById(R.id.item_tv_time)).setText(item.getCreateTime());
        // A user without an image key falls back to "empty", giving baseUrlImg + "empty/userHead".
        String image = StringUtils.isEmpty(item.getUser().getImage()) ? "empty" : item.getUser().getImage();
        Glide.with(mContext).load(Constant.baseUrlImg + image + "/userHead").into((ImageView) convertView.findViewById(R.id.item_civ_head));
        return convertView;
    }
}
