/*
 * Binds ability-evaluation rows into a RecyclerView adapter built on CapsFooterAdapter, with
 * useFooter returning true and a single content item type. Items arrive through setList, which
 * also adds a default "1" score per item to scoreList. onBindContentItemView shows the name, the
 * colored level and the HTML content, then fits a drag listener. The listener clamps the handle's
 * x, moves the handle by margin start, turns the offset into a score and reports the whole score
 * list to the OnScoreChangeListener. orginX and isFirst are shared by all rows, so the origin is
 * set once, on the first drag. setList must run before rows are bound, since binding reads
 * scoreList by position.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.DragView;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpannableStringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CapsEvaFragmentModifyAdapter extends CapsFooterAdapter<CapsContentBean.CapsBean> {
    private boolean isEnable = false;
    private int orginX = 0;
    private boolean isFirst=true;
    private OnScoreChangeListener scoreChangeListener;
    /**
     * Holds one score string per item position, filled in setList and overwritten by drags. get
     * throws for any position past its size.
     */
    private List<String> scoreList = new ArrayList<>();
    private OnPositionListener positionListener;
    private boolean flag=false;
    private int pos;
    private int prePos;

    public CapsEvaFragmentModifyAdapter(Context context) {
        super(context);
    }

    /**
     * 两个数相除并保息近两位小数
     */
    private double division(double dividend, double divisor){
        // Rounds the quotient half-up to two decimal places, so 2 / 3 gives 0.67. A zero divisor
        // gives Infinity or NaN, which new BigDecimal rejects with NumberFormatException.
        double percent = dividend/divisor;
        BigDecimal b = new BigDecimal(percent);
        percent = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return percent;
    }

    /**
     * Only assigned here, so rows already bound keep their drag state until they are rebound.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    public boolean useFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentItemType) {
        // Inflating with the parent but attachToRoot false gives the item layout params from the
        // RecyclerView without adding the view to it.
        View view = inflater.inflate(R.layout.item_caps_eva, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        CapsContentBean.CapsBean item = mList.get(position);
        viewHolder.tv_name.setText("能力项目："+item.getName());
        viewHolder.tv_level.setText(SpannableStringUtils.getBuilder("")
                .append("评价等级：").setProportion(1.0f)
                .append(DecimalUtil.getDoubleString(item.getLevel())).setProportion(1.0f).setForegroundColor(mContext.getResources().getColor(R.color.color_red)).create());
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            viewHolder.tv_content.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY,null,null));
        }else {
            viewHolder.tv_content.setText(Html.fromHtml(item.getContent()));
        }
        viewHolder.dragImageView.setEnableDrag(isEnable);
        // The stored score is shown so that a dragged value survives rebinding.
        viewHolder.tv_score.setText(DecimalUtil.getDoubleString(Double.valueOf(scoreList.get(position))));
        viewHolder.dragImageView.setDragListener(new DragView.DragListener() {
            @Override
            public void onDrag(float x) {
                if (isFirst){
                    int[] location = new int[2];
                    viewHolder.ll_rule.getLocationOnScreen(location);
                    orginX = DimensUtil.getDimensValue(R.dimen.x17);
                    isFirst=false;
                }
                // x is clamped between orginX and the screen width less the x26 and x31
                // dimensions. The lower bound keeps the score at or above 1.
                if (x<=orginX){
                    x=orginX;
                }
                if (x>= ScreenUtils.getScreenWidth()-DimensUtil.getDimensValue(R.dimen.x26)-DimensUtil.getDimensValue(R.dimen.x31)){
                    x= ScreenUtils.getScreenWidth()-DimensUtil.getDimensValue(R.dimen.x26)-DimensUtil.getDimensValue(R.dimen.x31);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.dragImageView.getLayoutParams();
                layoutParams.setMarginStart((int) x);
                viewHolder.ll_rule.setLayoutParams(layoutParams);
                double i = DimensUtil.getDimensValue(R.dimen.x31);
                // Take n, the screen width minus twice x26 and twice x31, as 800: a drag 400 past
                // orginX gives 0.5 from division and a score of 2.0, so 3.0 is shown and stored.
                double n = ScreenUtils.getScreenWidth()-DimensUtil.getDimensValue(R.dimen.x26) * 2-2*i;
                double score = division((x - orginX), n)*4 ;
                viewHolder.tv_score.setText(DecimalUtil.getDoubleString(1 + score));
                // Only this position's entry is replaced, and the listener receives the shared
                // list, not a copy.
                for (int i1 = 0; i1 < scoreList.size(); i1++) {
                    if (i1==position){
                        scoreList.set(i1, String.valueOf(1 + score));
                    }
                }
                if (scoreChangeListener!=null){
                    scoreChangeListener.onChange(scoreList);
                }
            }
        });
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses type 0, so all rows share the item_caps_eva holder.
        return 0;
    }

    public void setScoreChangeListener(OnScoreChangeListener scoreChangeListener){
        this.scoreChangeListener=scoreChangeListener;
    }

    public void setPositionListener(OnPositionListener positionListener){
        this.positionListener=positionListener;
    }

    /**
     * Stores the flag and calls notifyDataSetChanged, which rebinds all rows.
     */
    public void setFlag(boolean isShow){
        this.flag=isShow;
        notifyDataSetChanged();
    }
    public void setPos(int pos){
        this.pos=pos;
    }

    @Override
    public void setList(ArrayList<CapsContentBean.CapsBean> list) {
        super.setList(list);
        if (mList!=null&&mList.size()>0){
            for (int i=0;i<mList.size();i++){
                scoreList.add("1");
            }
        }
    }

    public interface OnScoreChangeListener{
        void onChange(List<String> scores);
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.ll_rule)
        LinearLayout ll_rule;
        @Bind(R.id.ll_score)
        LinearLayout ll_score;
        @Bind(R.id.tv_score)
        TextView tv_score;
        @Bind(R.id.iv_drag)
        DragView dragImageView;
        @Bind(R.id.iv_rule)
        ImageView iv_rule;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnPositionListener{
        void onShow(boolean b);
    }
}
