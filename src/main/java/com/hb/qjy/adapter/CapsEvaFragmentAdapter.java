/*
 * Binds ability-evaluation rows in a RecyclerView and lets the user drag a DragView handle along a
 * ruler to score each row. scoreList holds one score string per item: it is seeded with "1" in the
 * constructor, read when a row is bound and rewritten by the drag listener. Each drag clamps the
 * handle's x between orginX and a right bound derived from the screen width, then moves the handle
 * by margin start. It then converts the offset to a score from 1 upward and hands the whole list
 * to the OnScoreChangeListener. orginX is fixed on the first drag of any row and reused by all
 * rows after that.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.util.BaseRecyclerAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.DragView;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpannableStringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CapsEvaFragmentAdapter extends BaseRecyclerAdapter<CapsContentBean.CapsBean> {

    private boolean isEnable = false;
    private int orginX = 0;
    private boolean isFirst=true;
    private OnScoreChangeListener scoreChangeListener;
    /**
     * Indexed by adapter position. Its size is set once from the constructor's list, so every
     * position bindData receives must be below that size.
     */
    private List<String> scoreList = new ArrayList<>();
    private OnPositionListener positionListener;
    private boolean flag=false;
    private int pos;
    private int prePos;


    public CapsEvaFragmentAdapter(List<CapsContentBean.CapsBean> temperaInfos, Context context) {
        super(temperaInfos, context);
        // Seeding with "1" makes an untouched row report the lowest score the drag can produce.
        for (int i=0;i<temperaInfos.size();i++){
            scoreList.add("1");
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caps_eva;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView tv_name=holder.getView(R.id.tv_name);
        TextView tv_level=holder.getView(R.id.tv_level);
        TextView tv_content=holder.getView(R.id.tv_content);
        final LinearLayout ll_rule=holder.getView(R.id.ll_rule);
        final LinearLayout ll_score = holder.getView(R.id.ll_score);
        TextView tv_score = holder.getView(R.id.tv_score);
        final DragView dragImageView=holder.getView(R.id.iv_drag);
        final ImageView iv_rule = holder.getView(R.id.iv_rule);
        CapsContentBean.CapsBean item = dataList.get(position);
        tv_name.setText("能力项目："+item.getName());
        tv_level.setText(SpannableStringUtils.getBuilder("")
                .append("评价等级：").setProportion(1.0f)
                .append(DecimalUtil.getDoubleString(item.getLevel())).setProportion(1.0f).setForegroundColor(context.getResources().getColor(R.color.color_red)).create());
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            tv_content.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY,null,null));
        }else {
            tv_content.setText(Html.fromHtml(item.getContent()));
        }
        dragImageView.setEnableDrag(isEnable);
        // Showing the stored score rather than a fixed value keeps a dragged result visible when
        // the row is rebound.
        tv_score.setText(DecimalUtil.getDoubleString(Double.valueOf(scoreList.get(position))));
        dragImageView.setDragListener(new DragView.DragListener() {
            @Override
            public void onDrag(float x) {
                if (isFirst){
                    int[] location = new int[2];
                    ll_rule.getLocationOnScreen(location);
                    // orginX comes from the x17 dimension, not from the measured location.
                    orginX = DimensUtil.getDimensValue(R.dimen.x17);
                    isFirst=false;
                }
                // Clamping keeps x between orginX and the screen width less the x26 and x31
                // dimensions, so the score cannot drop below 1.
                if (x<=orginX){
                    x=orginX;
                }
                if (x>= ScreenUtils.getScreenWidth()-DimensUtil.getDimensValue(R.dimen.x26)-DimensUtil.getDimensValue(R.dimen.x31)){
                    x= ScreenUtils.getScreenWidth()-DimensUtil.getDimensValue(R.dimen.x26)-DimensUtil.getDimensValue(R.dimen.x31);
                }
                // Margin start is set to the clamped x on the drag view's own params object, which
                // is then passed to ll_rule's setLayoutParams.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dragImageView.getLayoutParams();
                layoutParams.setMarginStart((int) x);
                ll_rule.setLayoutParams(layoutParams);
                double i = DimensUtil.getDimensValue(R.dimen.x31);
                // n is the ruler span: screen width less twice x26 and twice x31. For n 800 and x
                // 200 past orginX, division gives 0.25 and the score 1.0, so 2.0 is shown and
                // stored.
                double n = ScreenUtils.getScreenWidth()-DimensUtil.getDimensValue(R.dimen.x26) * 2-2*i;
                double score = division((x - orginX), n)*4 ;
                tv_score.setText(DecimalUtil.getDoubleString(1 + score));
                // Only this row's entry changes. The listener gets the shared list itself, so it
                // sees every row's latest score.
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
    /**
     * 两个数相除并保息近两位小数
     */
    private double division(double dividend, double divisor){
        double percent = dividend/divisor;
        BigDecimal b = new BigDecimal(percent);
        percent = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return percent;
    }

    /**
     * Only stored here; rows pick it up when they are next bound.
     */
    public void setEnable(boolean isEnable){
        this.isEnable=isEnable;
    }

    public void setScoreChangeListener(OnScoreChangeListener scoreChangeListener){
        this.scoreChangeListener=scoreChangeListener;
    }

    public void setPositionListener(OnPositionListener positionListener){
        this.positionListener=positionListener;
    }

    /**
     * Stores the flag and rebinds every row through notifyDataSetChanged.
     */
    public void setFlag(boolean isShow){
        this.flag=isShow;
        notifyDataSetChanged();
    }
    public void setPos(int pos){
        this.pos=pos;
    }

    public interface OnScoreChangeListener{
        void onChange(List<String> scores);
    }
    public interface OnPositionListener{
        void onShow(boolean b);
    }
}
