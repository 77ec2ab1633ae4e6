/*
 * Fills rows of help comments on a growth record using the item_help_detail layout. Each row gets
 * the commenter's name and department, the comment description rendered from HTML, the time and an
 * avatar. getView reuses the holder stored in a recycled row's tag, reads the comment at that
 * position from mList, and chooses the HTML call by SDK level.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.GrowHelpDetailQueryBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

/**
 * 成长详情的类型是求助的适配器
 */
public class HelpGrowDetailAdapter extends BaseListAdapter<GrowHelpDetailQueryBean.GHelpCommentsBean> {

	public HelpGrowDetailAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_help_detail,null);
			holder = new  ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		GrowHelpDetailQueryBean.GHelpCommentsBean item = mList.get(position);
		// The header is the name followed by three spaces and the department in brackets. For name
		// "N" in department "D" it reads "N   (D)".
		holder.tv_head.setText(item.getUser().getName()+"   ("+item.getUser().getDepartment().getName()+")");
		// From API level N the flagged fromHtml is used with legacy mode. Before that only the
		// one-argument overload exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if (!StringUtils.isEmpty(item.getDescription())){
				holder.tv_content.setText(Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_LEGACY,null,null));
			} else {
				holder.tv_content.setText("");
			}
		} else {
			// An empty description sets an empty string, so a reused row does not show the
			// previous comment.
			if (!StringUtils.isEmpty(item.getDescription())){
				holder.tv_content.setText(Html.fromHtml(item.getDescription()));
			} else {
				holder.tv_content.setText("");
			}
		}
		holder.tv_time.setText(item.getFeedbackTime());

		//显示图片
		String usrImg = StringUtils.isEmpty(item.getUser().getImage())?"empty":item.getUser().getImage();
		String url = Constant.baseUrlImg + usrImg + "/userHead";
		Glide.with(mContext)
				.load(url)
				.into(holder.circleImageView);
		return convertView;
	}

	/**
	 * Its ids match the ViewBinder class, which ButterKnife.bind finds by this class's name and
	 * runs on the row.
	 */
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
