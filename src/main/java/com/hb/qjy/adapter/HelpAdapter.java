/*
 * Shows help entries in a flat list that looks grouped. A row shows its goal header only if it is
 * the first row with its mid, and shows its indicator block only if it is the first row with its
 * typeinfoId. Both lookups scan the inherited mList from the start each time a row is drawn.
 * getView reuses the row's ViewHolder through the view tag, as the other list adapters here do.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.HelpBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.widget.MyGridView;

public class HelpAdapter extends BaseListAdapter<HelpBean.HelpsBean> {

	public HelpAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_help,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		HelpBean.HelpsBean item = mList.get(position);
		String mid = item.getMid();
		String typeinfoId = item.getTypeinfoId();
		//指标名称
		holder.inner_title.setText(item.getTypeinfo());
		//主题
		holder.tv_topic.setText("主题："+item.getTitle());
		// Example with mids [A, A, B]: rows 0 and 2 show the header and row 1 hides it.
		if(position == getPositionForMid(mid)){
			//mid为成长目标，显示隐藏控件
			holder.layout_head.setVisibility(View.VISIBLE);
			//设置值
			//成长目标
			holder.tv_title.setText(item.getMname());
			//时间
			holder.tv_time.setText(item.getStartTime()+"---"+item.getEndTime());
			//目标创建人
			holder.tv_person.setText(item.getCreator());
			//目标完成度
			holder.tv_progress.setText(item.getProgress()+"%");
		}else{
			//隐藏成长目标
			holder.layout_head.setVisibility(View.GONE);
		}

		// This search covers the whole list, not only the current goal. With typeinfoIds [X, Y,
		// X], only rows 0 and 1 show the indicator block, even if row 2 belongs to another mid.
		if(position == getPositionForIndicator(typeinfoId)){
			//显示指标效能反馈内容
			holder.rl_indicator.setVisibility(View.VISIBLE);
			holder.inner_title.setText(item.getTypeinfo());
			holder.tv_topic.setText("主题："+item.getTitle());
			holder.tv_evaluation.setText(item.getHelpTimes()+"人已评价");
		}else {
			holder.rl_indicator.setVisibility(View.GONE);
		}
		new GridViewAdapter(mContext);

		return convertView;
	}

	/**
	 * Returns the index of the first item whose mid equals the argument, or -1 if none does. The
	 * loop stops at getCount(), and each call costs one pass over the list.
	 */
	private int getPositionForMid(String mid) {
		for (int i = 0; i < getCount(); i++) {
			String itemMid = mList.get(i).getMid();
			if (mid.equals(itemMid)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Works like getPositionForMid, but compares typeinfoId. A result of -1 never matches a row
	 * position, so the block stays hidden in that case.
	 */
	private int getPositionForIndicator(String typeinfoId) {
		for (int i = 0;i<getCount();i++){
			String itemTypeinfoId = mList.get(i).getTypeinfoId();
			if (typeinfoId.equals(itemTypeinfoId)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Gives the title of the item at a given position. The position must be inside the list.
	 */
	public String getTitleForPosition(int position) {
		return mList.get(position).getTitle();
	}

	static class ViewHolder {
		@Bind(R.id.layout_head)
		LinearLayout layout_head;
		@Bind(R.id.item_tv_title)
		TextView tv_title;
		@Bind(R.id.item_tv_time)
		TextView tv_time;
		@Bind(R.id.item_tv_person)
		TextView tv_person;
		@Bind(R.id.item_tv_progress)
		TextView tv_progress;
		@Bind(R.id.item_tv_topic)
		TextView tv_topic;
		@Bind(R.id.item_tv_inner_title)
		TextView inner_title;
		@Bind(R.id.item_tv_evaluation)
		TextView tv_evaluation;
		@Bind(R.id.gv_img)
		MyGridView gridView;

		@Bind(R.id.rl_indicator)
		RelativeLayout rl_indicator;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
