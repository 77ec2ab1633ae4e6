/*
 * Lists pending tasks. It fills each recycled row with the task description and a date reformatted
 * from the task's creation time. A type set through setType is read by a switch in getView.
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
import com.hb.qjy.bean.PendingTaskBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.TimesUtil;

import java.text.ParseException;
import java.util.Date;

public class PendingAdapter extends BaseListAdapter<PendingTaskBean.TasksBean> {
    /**
     * Set through setType and read only by the switch in getView. It stays 0 until setType is
     * called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public PendingAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged with its holder. A recycled row gives back its holder
        // through getTag.
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pending, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PendingTaskBean.TasksBean item = mList.get(position);
        holder.tv_description.setText(item.getDescription());
        // createTime is parsed as "yyyy-MM-dd" and written back as "MM月-dd日", so the row shows
        // only the month and day with those suffixes. On a ParseException the stack trace is
        // printed and tv_time keeps its previous text.
        try {
            Date date = TimesUtil.stringToDate(item.getCreateTime(), "yyyy-MM-dd");
            holder.tv_time.setText(TimesUtil.dateToString(date, "MM月-dd日"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (type) {
            case 1:

                break;
        }
        return convertView;
    }

    /**
     * Caches one row's views. ButterKnife binds the four fields from the row passed to the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.item_tv_type)
        TextView tv_type;
        @Bind(R.id.item_tv_description)
        TextView tv_description;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_iv_icon)
        ImageView iv_icon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
