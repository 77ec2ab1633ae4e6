/*
 * Shows one row per method bean with its name, its start and end time, its creator's name and its
 * progress as a percentage. getView keeps each row's ViewHolder in the view tag so recycled rows
 * skip the view lookups, then rewrites every text from the bean at that position.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.GrowEvaBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;

public class GrowEvaAdapter extends BaseListAdapter<GrowEvaBean.MethodsBean> {

    public GrowEvaAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grow_eva, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GrowEvaBean.MethodsBean bean = mList.get(position);
        holder.tv_title.setText(bean.getName());
        // Start and end are joined as they are, with "---" between them.
        holder.tv_time.setText(bean.getStartTime() + "---"+ bean.getEndTime());
        holder.tv_person.setText(bean.getCreator().getName());
        // DecimalUtil formats the progress before a percent sign is appended; no scaling happens
        // here, so a stored 45 shows as the formatted 45 followed by %.
        holder.tv_progress.setText(DecimalUtil.getDoubleString(bean.getProgress())+"%");
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_tv_title)
        TextView tv_title;
        @Bind(R.id.item_tv_time)
        TextView tv_time;//方法起止时间
        @Bind(R.id.item_tv_person)
        TextView tv_person;//创建人
        @Bind(R.id.item_tv_progress)
        TextView tv_progress;// 完成进度
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
