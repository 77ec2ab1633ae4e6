/*
 * ListView adapter for education choices. Each row shows the text; a checked row also shows a mark
 * image and uses the statusbar_bg color, while an unchecked row hides the mark and uses black.
 * Rows are reused through convertView and a tagged ViewHolder whose views ButterKnife binds.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.ChooseEduBean;
import com.hb.qjy.util.BaseListAdapter;

/**
 * Describe: 选择学历 adapter
 */
public class ChooseEduAdapter extends BaseListAdapter<ChooseEduBean> {

    public ChooseEduAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // Inflated against the parent without attaching, so the row's layout params come from
            // the parent.
            convertView = inflater.inflate(R.layout.item_choose_edu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseEduBean item = mList.get(position);
        // Both branches set visibility and color, so a reused row never keeps a stale checked
        // state.
        if(item.isCheck()) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.tv_edu.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.tv_edu.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        holder.tv_edu.setText(item.getEdu());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_tv_edu)
        TextView tv_edu;
        @Bind(R.id.item_iv_mark)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
