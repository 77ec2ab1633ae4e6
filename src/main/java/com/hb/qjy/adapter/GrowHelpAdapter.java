/*
 * Displays help entries, one row each with the method name, time range, creator, progress
 * percentage and topic. It also maps a position to its entry's title and an id to its position.
 * getView reuses each row's ViewHolder through the view tag and rewrites the five texts from the
 * bean at that position.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.GrowHelpBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.widget.MyGridView;

public class GrowHelpAdapter extends BaseListAdapter<GrowHelpBean.HelpsBean> {

    public GrowHelpAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grow_help, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GrowHelpBean.HelpsBean bean = mList.get(position);
        holder.tv_title.setText(bean.getMname());
        holder.tv_time.setText(bean.getStartTime() + "---"+ bean.getEndTime());
        holder.tv_person.setText(bean.getCreator());
        // Progress is joined with a percent sign as it is, without going through DecimalUtil.
        holder.tv_progress.setText(bean.getProgress()+"%");
        // The topic text gets a fixed prefix before the bean's title.
        holder.tv_topic.setText("主题：" + bean.getTitle());
        return view;
    }

    /**
     * Returns the title of the entry at position; position must lie in 0..getCount()-1.
     */
    public String getTitleForPosition(int position) {
        return mList.get(position).getTitle();
    }

    /**
     * Scans the list from the start and returns the index of the first entry whose id equals the
     * given one, or -1 when none matches. id must not be null because equals is called on it. An
     * entry with a null id simply fails to match.
     */
    private int getPositionForId(String id) {
        for (int i = 0; i < getCount(); i++) {
            String id2 = mList.get(i).getId();
            if (id.equals(id2)) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        @Bind(R.id.layout_head)
        LinearLayout layout_head; //头部
        @Bind(R.id.item_tv_title)
        TextView tv_title;
        @Bind(R.id.item_tv_time)
        TextView tv_time;//方法起止时间
        @Bind(R.id.item_tv_person)
        TextView tv_person;//创建人
        @Bind(R.id.item_tv_progress)
        TextView tv_progress;// 完成进度
        @Bind(R.id.item_tv_topic)
        TextView tv_topic;//小主题
        @Bind(R.id.gv_img)
        MyGridView gridView;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
