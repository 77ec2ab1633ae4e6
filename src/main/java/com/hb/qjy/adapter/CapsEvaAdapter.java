/*
 * Fills an adapter's getView with ability-evaluation rows: each row inflates or recycles
 * item_caps_eva, shows a CapsBean's name, level and HTML content, and attaches a drag listener to
 * the row's DragImageView. While dragging, the listener turns the handle's x into a score, shows
 * it in tv_score and shifts ll_score by its left margin to follow the handle. The orginX and
 * isFirst fields are shared by all rows, so the screen origin is measured once, on the first drag
 * of any row. isEnable is read at bind time, so setEnable affects rows only as they are bound.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.DragImageView;

import java.math.BigDecimal;

public class CapsEvaAdapter extends BaseListAdapter<CapsContentBean.CapsBean> {
    /**
     * Read only in getView, so changing it affects rows as they are bound again.
     */
    private boolean isEnable = false;
    private int orginX = 0;
    private boolean isFirst=true;
    private int currentPosition=0;
    public CapsEvaAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row: inflate one and keep its holder in
        // the tag, so later recycles skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_caps_eva, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CapsContentBean.CapsBean item = mList.get(position);
        holder.tv_name.setText("能力项目："+item.getName());
        holder.tv_level.setText("评价等级："+item.getLevel());
        // Android N added the flags overload of fromHtml; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            holder.tv_content.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY,null,null));
        }else {
            holder.tv_content.setText(Html.fromHtml(item.getContent()));
        }
        holder.iv_drag.setEnableDrag(isEnable);
        final ViewHolder finalHolder = holder;
        // A new listener is set on each bind and closes over this row's holder, so drags update
        // the row currently shown even after the view is recycled.
        holder.iv_drag.setDragListener(new DragImageView.DragListener() {
            @Override
            public void onDrag(float x) {
                if (isFirst){
                    int[] location = new int[2];
                    finalHolder.ll_score.getLocationOnScreen(location);
                    orginX = location[0];
                    isFirst=false;
                    Log.e("OrginX----",""+orginX);
                }
                Log.e("x----",""+x);
                Log.e("width----",""+finalHolder.ll_score.getWidth());
                Log.e("ll_score---","start---"+finalHolder.ll_score.getX());
                int width = finalHolder.iv_rule.getWidth();
                Log.e("尺子宽度---",width+"");
                // Maps x over the ruler width to a score from 1 upward. With x 150 and width 600,
                // division gives 0.25, and times 4 plus 1 gives 2.0.
                double score = division(x,width)*4+1;
                Log.e("分数----","  "+score);
                Log.e("标尺位置----",""+finalHolder.iv_drag.getX());
                //获取的是本身相对于布局父抗左边的距离
                int score_x = Float.valueOf(finalHolder.iv_drag.getX()).intValue();
                Log.e("score_x---",""+score_x);
                finalHolder.tv_score.setText(String.valueOf(score));
                int[] m = new int[2];
                finalHolder.iv_drag.getLocationOnScreen(m);
                int mx = m[0];
                int my = m[1];
                Log.e("m-----",""+mx);
                //获取左边分数布局
                ViewGroup.LayoutParams layoutParams = finalHolder.ll_score.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                    params=(ViewGroup.MarginLayoutParams)layoutParams;
                }else {
                    params=new ViewGroup.MarginLayoutParams(layoutParams);
                }
                // The left margin adds up the handle's offset from orginX, ll_score's width minus
                // the handle's width, one fortieth of the ruler width rounded to two places, and
                // the x4 dimension. For a 600 px ruler the fortieth is 15.0.
                params.setMargins(score_x-orginX+finalHolder.ll_score.getWidth()-finalHolder.iv_drag.getWidth()+(int) division(width,40)+DimensUtil.getDimensValue(R.dimen.x4), 0,0 ,0);
                finalHolder.ll_score.setLayoutParams(layoutParams);
            }
        });
        return convertView;
    }

    /**
     * 两个数相除并保息近两位小数
     */
    private double division(double dividend, double divisor){
        // Rounds the quotient half-up to two places, so 1 / 3 gives 0.33. A zero divisor yields
        // Infinity or NaN, which the BigDecimal constructor rejects with NumberFormatException.
        double percent = dividend/divisor;
        BigDecimal b = new BigDecimal(percent);
        percent = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return percent;
    }

    public void setEnable(boolean isEnable){
        this.isEnable=isEnable;
    }
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_reminder)
        TextView tv_reminder;
        @Bind(R.id.iv_drag)
        DragImageView iv_drag;
        @Bind(R.id.ll_score)
        LinearLayout ll_score;
        @Bind(R.id.tv_score)
        TextView tv_score;
        @Bind(R.id.iv_rule)
        ImageView iv_rule;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
