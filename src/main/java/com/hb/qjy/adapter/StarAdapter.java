/*
 * Lists StarBean entries and shows each entry's number, name and score, reusing row views through
 * a ViewHolder kept in the row's tag. The page number given at construction chooses one of four
 * colors for the number.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.StarBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.widget.CircleImageView;

public class StarAdapter extends BaseListAdapter<StarBean> {

    /**
     * Values 1 to 4 each select a star color for the number. Any other value sets no color, so the
     * number keeps the color already on its TextView.
     */
    private int page;

    public StarAdapter(Activity context, int page) {
        super(context);
        this.page = page;
    }


    /**
     * A null convertView gets a fresh row with its holder stored as the tag. Otherwise the holder
     * is read back from the tag, so every row returned here carries one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StarAdapter.ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_star, null);
            viewHolder = new StarAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StarAdapter.ViewHolder) convertView.getTag();
        }

        StarBean starBean = mList.get(position);
        // The number is turned into text first, so setText receives a string rather than a
        // resource id.
        viewHolder.tv_num.setText(String.valueOf(starBean.getNum()));

        switch (page) {
            case 1:
                viewHolder.tv_num.setTextColor(mContext.getResources().getColor(R.color.star01_text));
                break;
            case 2:
                viewHolder.tv_num.setTextColor(mContext.getResources().getColor(R.color.star02_text));
                break;
            case 3:
                viewHolder.tv_num.setTextColor(mContext.getResources().getColor(R.color.star03_text));
                break;
            case 4:
                viewHolder.tv_num.setTextColor(mContext.getResources().getColor(R.color.star04_text));
                break;
        }
        viewHolder.tv_name.setText(starBean.getName());
        viewHolder.tv_score.setText(starBean.getScore());

        return convertView;
    }

    /**
     * A plain holder, not a RecyclerView one, kept in the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.item_tv_num)
        TextView tv_num;
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_score)
        TextView tv_score;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
