/*
 * Shows a grid of user avatars, where each list string is an image key loaded with Glide into the
 * row's CircleImageView. The image URL is Constant.baseUrlImg plus the key plus "/userHead".
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

/**
 * 头像网格的适配器，数据为头像图片
 */
public class GridViewAdapter extends BaseListAdapter<String> {

    public GridViewAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when none is recycled; the CircleImageView is looked up
        // again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eva_gridview, null);
        }
        // An empty key is replaced by "empty", so the request goes to baseUrlImg +
        // "empty/userHead".
        String image = StringUtils.isEmpty(mList.get(position)) ? "empty" : mList.get(position);
        Glide.with(mContext).load(Constant.baseUrlImg + image + "/userHead").into((CircleImageView) convertView.findViewById(R.id.civ));
        return convertView;
    }
}
