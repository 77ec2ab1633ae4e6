/*
 * Backs a department picker list. getView reuses convert views through a tagged ViewHolder and
 * shows each department's name. Checked departments get a mark icon and highlighted text, and
 * every department whose level is not 1 is collapsed.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepartmentBean;
import com.hb.qjy.util.BaseListAdapter;

public class SelectDepartmentAdapter extends BaseListAdapter<ComDepsBean> {

    public SelectDepartmentAdapter(Activity context) {
        super(context);
    }

    private DepartmentBean currentItem;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when none is recycled. The holder is stored as the view's
        // tag, so later calls skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_department, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComDepsBean item = mList.get(position);
        holder.tv_name.setText(item.getName());
        // Both branches set the icon and the text colour, so a recycled row never keeps the
        // previous item's check state.
        if(item.isCheck()){
            holder.imageView.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
        }else{
            holder.imageView.setVisibility(View.GONE);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // Only level-1 departments are visible. A level-2 item still gets a row, but its container
        // is GONE, so it takes no space.
        if(item.getLevel() != 1){
            holder.layout.setVisibility(View.GONE);
        }else{
            holder.layout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_iv_mark)
        ImageView imageView;
        @Bind(R.id.layout)
        RelativeLayout layout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
