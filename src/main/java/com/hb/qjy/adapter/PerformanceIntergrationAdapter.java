/*
 * Lists a user's indicators in a RecyclerView for scoring. A status string set through setStatus
 * chooses whether the self score and superior score appear as read-only text or as editable
 * fields. KPI and MOMENT indicators show the quantified block with goal, progress, weight and
 * unit. Every other type shows the unquantified block with content and weight. Tapping that block
 * swaps the row to an explanation panel, and iv_close swaps it back. setStatus must be called
 * before the first bind, since bindData calls status.equals.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.SelfEvaBean;
import com.hb.qjy.util.BaseRecyclerAdapter;
import com.hb.qjy.util.DecimalUtil;

import java.util.List;

public class PerformanceIntergrationAdapter extends BaseRecyclerAdapter<SelfEvaBean.UserIndicatorsBean> {
    /**
     * Null until setStatus is called. It is compared with "3", "4" and "5".
     */
    private String status;

    public PerformanceIntergrationAdapter(List<SelfEvaBean.UserIndicatorsBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_performance_intergration;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final LinearLayout ll_indicator = (LinearLayout) holder.getView(R.id.ll_indicator);
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_indicator_name = (TextView) holder.getView(R.id.tv_indicator_name);
        LinearLayout ll_quantization = (LinearLayout) holder.getView(R.id.ll_quantization);
        TextView tv_goal = (TextView) holder.getView(R.id.tv_goal);
        TextView tv_finish_value = (TextView) holder.getView(R.id.tv_finish_value);
        TextView tv_weight = (TextView) holder.getView(R.id.tv_weight);
        TextView tv_unit = (TextView) holder.getView(R.id.tv_unit);

        LinearLayout ll_superior_score = (LinearLayout) holder.getView(R.id.ll_superior_score);

        LinearLayout ll_unquantization = (LinearLayout) holder.getView(R.id.ll_unquantization);
        TextView tv_wei = (TextView) holder.getView(R.id.tv_wei);

        TextView tv_self_score = (TextView) holder.getView(R.id.tv_self_score);
        final EditText et_self_score = (EditText) holder.getView(R.id.et_self_score);
        TextView tv_superior_score = (TextView) holder.getView(R.id.tv_superior_score);
        final EditText et_superior_score = (EditText) holder.getView(R.id.et_superior_score);

        final LinearLayout ll_explain = (LinearLayout) holder.getView(R.id.ll_explain);
        ImageView iv_close = (ImageView) holder.getView(R.id.iv_close);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_calacMethod = (TextView) holder.getView(R.id.tv_calacMethod);


        // dataList is the list handed to the constructor and held by BaseRecyclerAdapter.
        final SelfEvaBean.UserIndicatorsBean indicatorsBean = dataList.get(position);
        tv_type.setText(indicatorsBean.getTypeinfo().getName());
        tv_indicator_name.setText(indicatorsBean.getName());
        // The text and edit views of each score get the same formatted value. The status checks
        // below decide which one is visible.
        tv_self_score.setText(DecimalUtil.getDoubleString(indicatorsBean.getSelfscore()));
        et_self_score.setText(DecimalUtil.getDoubleString(indicatorsBean.getSelfscore()));
        tv_superior_score.setText(DecimalUtil.getDoubleString(indicatorsBean.getLeaderscore()));
        et_superior_score.setText(DecimalUtil.getDoubleString(indicatorsBean.getLeaderscore()));
        // The superior score is editable only when the status is "4". Every other status shows it
        // as text. The ll_superior_score container, set further down, decides whether either one
        // shows at all.
        tv_superior_score.setVisibility(status.equals("4") ? View.GONE : View.VISIBLE);
        et_superior_score.setVisibility(status.equals("4") ? View.VISIBLE : View.GONE);

        // Goal, progress and weight are shown with plain String.valueOf, not with the DecimalUtil
        // formatting used for the scores.
        if (indicatorsBean.getTypeinfo().getUid().equals("KPI") || indicatorsBean.getTypeinfo().getUid().equals("MOMENT")) {
            ll_quantization.setVisibility(View.VISIBLE);
            ll_unquantization.setVisibility(View.GONE);

            tv_goal.setText(String.valueOf(indicatorsBean.getGoal()));
            tv_finish_value.setText(String.valueOf(indicatorsBean.getProgress()));
            tv_weight.setText(String.valueOf(indicatorsBean.getWeight()));
            tv_unit.setText(indicatorsBean.getUnit());

            // Status "3" lets the user edit the self score and hides the superior score. Status
            // "4" shows the self score read-only with the superior section visible. For any other
            // status these three views keep whatever visibility the holder already had.
            if (status.equals("3")) {
                tv_self_score.setVisibility(View.GONE);
                et_self_score.setVisibility(View.VISIBLE);
                ll_superior_score.setVisibility(View.GONE);
            } else if (status.equals("4")) {
                tv_self_score.setVisibility(View.VISIBLE);
                et_self_score.setVisibility(View.GONE);
                ll_superior_score.setVisibility(View.VISIBLE);
            } else if (status.equals("5")) {

            }
        } else {
            ll_unquantization.setVisibility(View.VISIBLE);
            ll_quantization.setVisibility(View.GONE);

            tv_content.setText(indicatorsBean.getContent());

            // A fixed label is placed before the calculation method text.
            tv_calacMethod.setText("评价标准/计算方式： " + indicatorsBean.getCalacMethod());
            tv_wei.setText(String.valueOf(indicatorsBean.getWeight()));

            // These are the same status rules as in the quantified branch.
            if (status.equals("3")) {
                tv_self_score.setVisibility(View.GONE);
                et_self_score.setVisibility(View.VISIBLE);
                ll_superior_score.setVisibility(View.GONE);
            } else if (status.equals("4")) {
                tv_self_score.setVisibility(View.VISIBLE);
                et_self_score.setVisibility(View.GONE);
                ll_superior_score.setVisibility(View.VISIBLE);
            } else if (status.equals("5")) {

            }
        }

        // This is reset on every bind, so a recycled holder whose explanation panel was open
        // starts on the indicator view again.
        ll_indicator.setVisibility(View.VISIBLE);
        ll_explain.setVisibility(View.GONE);

        // Only the unquantified block opens the explanation, so KPI and MOMENT rows never show it.
        ll_unquantization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_indicator.setVisibility(View.GONE);
                ll_explain.setVisibility(View.VISIBLE);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_indicator.setVisibility(View.VISIBLE);
                ll_explain.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Stores the status only. Rows already on screen keep their old layout until the adapter is
     * notified of a change.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
