/*
 * Binds each capability-score row: it shows the item's name, its evaluation level (with the number
 * in red), its HTML description and its formatted score, then moves a rule marker sideways in
 * proportion to the score. Row data comes from the base adapter's dataList at the bound position.
 * The constructor seeds a parallel list of string scores with "1" for each item. Two setters store
 * callbacks for score changes and for show state.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.EvaCapsScoreBean;
import com.hb.qjy.util.BaseRecyclerAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.DragImageView;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CapsEvaScoresFragmentAdapter extends BaseRecyclerAdapter<EvaCapsScoreBean> {
    private int orginX = 0;
    private boolean isFirst = true;
    private OnScoreChangeListener scoreChangeListener;
    private OnPositionListener positionListener;
    private List<String> scoreList = new ArrayList<>();


    /**
     * scoreList gets one "1" entry per item present at construction; its size matches dataList
     * only as of this call.
     */
    public CapsEvaScoresFragmentAdapter(List<EvaCapsScoreBean> dataList, Context context) {
        super(dataList, context);
        for (int i = 0; i < dataList.size(); i++) {
            scoreList.add("1");
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caps_eva_scores;
    }

    @Override
    protected void bindData(final BaseRecyclerAdapter<EvaCapsScoreBean>.BaseViewHolder holder, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_level = holder.getView(R.id.tv_level);
        TextView tv_content = holder.getView(R.id.tv_content);
        LinearLayout view = holder.getView(R.id.ll_score);
        LinearLayout ll_rule = holder.getView(R.id.ll_rule);
        TextView tv_score = holder.getView(R.id.tv_score);
        final DragImageView dragImageView = holder.getView(R.id.iv_drag);
        ImageView iv_rule = holder.getView(R.id.iv_rule);

        // The usercap object is dereferenced right away for its name, level and content, so each
        // item needs one.
        final EvaCapsScoreBean item = dataList.get(position);
        final EvaCapsScoreBean.UsercapBean usercapBean = item.getUsercap();
        final double score = item.getScore();
        tv_score.setText(DecimalUtil.getDoubleString(score));
        tv_name.setText("能力项目：" + usercapBean.getName());
        tv_level.setText(SpannableStringUtils.getBuilder("")
                .append("评价等级：").setProportion(1.0f)
                .append(DecimalUtil.getDoubleString(usercapBean.getLevel())).setProportion(1.0f)
                .setForegroundColor(context.getResources().getColor(R.color.color_red))
                .create());
        // The three-argument Html.fromHtml with mode flags exists from API 24 (N); older devices
        // fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.setText(Html.fromHtml(usercapBean.getContent(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            tv_content.setText(Html.fromHtml(usercapBean.getContent()));
        }

        // Dragging is turned off, so the marker only shows the stored score and can't be moved by
        // the user.
        dragImageView.setEnableDrag(false);
        final LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll_rule.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dragImageView.getLayoutParams();
        final LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv_rule.getLayoutParams();
        iv_rule.measure(0, 0);
        double xLeft = DimensUtil.getDimensValue(R.dimen.x30);
        // Maps the score onto a track whose width is the screen width minus 2·x26 and 2·x30,
        // scaled by (score − 1)/4. A score of 1 gives 0, 3 gives half and 5 gives the full width;
        // e.g. a 900 px track with score 3 gives 0.5 × 900 = 450.
        double x1 = division((item.getScore() - 1), 4) * (ScreenUtils.getScreenWidth() - DimensUtil.getDimensValue(R.dimen.x26) * 2 - 2 * xLeft);
        // intValue drops the fraction of the track offset before the fixed x17 offset is added;
        // the sum is cast to int again when set as the margin.
        double juli = Double.valueOf(x1).intValue() + DimensUtil.getDimensValue(R.dimen.x17);
        Log.e("juli",juli+"");
        // The margin is written into ll_rule's own params object, then reapplied so the layout
        // picks up the change.
        params1.setMarginStart((int) (juli));
        ll_rule.setLayoutParams(params1);
        dragImageView.setLayoutParams(params1);
    }

    /**
     * Plain double division; with a divisor of zero it would give Infinity or NaN rather than
     * throw, but the only caller passes 4.
     */
    private double division(double dividend, double divisor) {
        double percent = dividend / divisor;
        return percent;
    }

    //成绩改变的回调
    public interface OnScoreChangeListener {
        void onChange(List<String> scores);
    }

    public void setScoreChangeListener(OnScoreChangeListener scoreChangeListener) {
        this.scoreChangeListener = scoreChangeListener;
    }

    //显示状态的回调
    public interface OnPositionListener {
        void onShow(boolean isShow);
    }

    public void setPositionListener(OnPositionListener positionListener) {
        this.positionListener = positionListener;
    }

}
