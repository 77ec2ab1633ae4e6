/*
 * Displays a flat list of PerformanceEvaBean.CommentsBean as a grouped list. getView shows the
 * group header only at the first position whose mid matches the row's, and the indicator block
 * only at the first position whose infoId matches. Both positions are found by linear scans of
 * mList. Entries with the same key must sit next to each other for each header to appear above its
 * whole group.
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
import com.hb.qjy.bean.PerformanceEvaBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.widget.MyGridView;

public class PerformanceEvaAdapter extends BaseListAdapter<PerformanceEvaBean.CommentsBean> {


    public PerformanceEvaAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and bound once; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_help, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PerformanceEvaBean.CommentsBean bean = mList.get(position);

        String mid = bean.getMid();
        String typeinfoId = bean.getInfoId();
        //绑定数据
        holder.inner_title.setText(bean.getInfoName());
        // With mids A, A, B at positions 0, 1 and 2, the lookup returns 0, 0 and 2. Positions 0
        // and 2 therefore show the header and position 1 hides it.
        if (position == getPositionForMid(mid)) {
            holder.layout_head.setVisibility(View.VISIBLE);
            holder.tv_title.setText(bean.getMname());
            holder.tv_time.setText(bean.getStartTime() + "---" + bean.getEndTime());
            holder.tv_person.setText(bean.getCreator());
            // The progress text is DecimalUtil.getDoubleString of the value followed by a percent
            // sign.
            holder.tv_progress.setText(DecimalUtil.getDoubleString(bean.getProgress()) + "%");
        } else {
            // Hiding the header explicitly matters because a recycled view may still have it
            // visible from an earlier first-of-group row.
            holder.layout_head.setVisibility(View.GONE);
        }
        // The same first-match rule is applied to infoId independently of the header, so a row can
        // show both blocks, either one or neither.
        if (position == getPositionForIndicator(typeinfoId)) {
            holder.rl_indicator.setVisibility(View.VISIBLE);
            holder.inner_title.setText(bean.getInfoName());
            // The evaluation count from getMessages is followed by the fixed suffix 人已评价.
            holder.tv_evaluation.setText(bean.getMessages() + "人已评价");
        } else {
            holder.rl_indicator.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns the index of the first entry whose mid equals the argument, or -1 when none does.
     * Each call scans from 0, so every getView costs time linear in the list size. mid must be
     * non-null because equals is called on it.
     */
    private int getPositionForMid(String mid) {
        int outlineIndex = -1;
        for (int i = 0; i < getCount(); i++) {
            String infoId = mList.get(i).getMid();
            if (mid.equals(infoId)) {
                outlineIndex = i;
                break;
            }
        }
        return outlineIndex;
    }

    /**
     * Same first-match scan keyed on getInfoId; typeinfoId must be non-null for the same reason.
     */
    private int getPositionForIndicator(String typeinfoId) {
        int innerIndex = -1;
        for (int i = 0; i < getCount(); i++) {
            String infoId = mList.get(i).getInfoId();
            if (typeinfoId.equals(infoId)) {
                innerIndex = i;
                break;
            }
        }
        return innerIndex;
    }

    static class ViewHolder {
        @Bind(R.id.layout_head)
        LinearLayout layout_head;//标签内容
        @Bind(R.id.item_tv_title)
        TextView tv_title;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_person)
        TextView tv_person;
        @Bind(R.id.item_tv_progress)
        TextView tv_progress;
        @Bind(R.id.item_tv_inner_title)//指标
                TextView inner_title;
        @Bind(R.id.item_tv_evaluation)
        TextView tv_evaluation;
        @Bind(R.id.gv_img)
        MyGridView gridView;
        @Bind(R.id.rl_indicator)
        RelativeLayout rl_indicator;//指标布局

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
