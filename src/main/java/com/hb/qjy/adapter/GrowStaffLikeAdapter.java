/*
 * Fills each row of a list of like entries with the user's name, position and avatar. getView
 * reuses a passed-in row together with the ViewHolder stored in its tag, reads the entry at that
 * position from the inherited mList, and has Glide load the avatar from a URL built from the
 * user's image name.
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
import com.hb.qjy.bean.GrowStaffLikeBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class GrowStaffLikeAdapter extends BaseListAdapter<GrowStaffLikeBean.GthumbsBean> {

	public GrowStaffLikeAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated and its holder stored as the tag only once. A recycled row gives back
		// the same holder, so its views are not looked up again.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_performance_like,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		GrowStaffLikeBean.GthumbsBean item = mList.get(position);
		holder.tv_name.setText(item.getUser().getName());
		holder.tv_role.setText(item.getUser().getPosition());
		// A missing or empty image name becomes the literal segment "empty". For image "a.png" the
		// URL is baseUrlImg + "a.png/userHead".
		String usrImg = StringUtils.isEmpty(item.getUser().getImage())?"empty":item.getUser().getImage();
		String url = Constant.baseUrlImg + usrImg + "/userHead";
		Glide.with(mContext)
				.load(url)
				.into(holder.circleImageView);
		return convertView;
	}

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
