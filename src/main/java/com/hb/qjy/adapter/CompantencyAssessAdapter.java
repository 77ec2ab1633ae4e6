/*
 * Shows one row per assessed person: the assessor's name and up to five evaluator slots, each made
 * of a marker and a name. getView first hides all five slots, then walks the examiners list and
 * fills slot i from entry i. A slot is shown only when that examiner's user name is non-empty, and
 * its marker background shows whether that examiner is done. A null entry, or one past the fifth,
 * leaves no visible slot.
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
import com.hb.qjy.bean.AbilityLookMethodBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;

import java.util.List;

/**
 * @desc 能力查看评估受评家
 */
public class CompantencyAssessAdapter extends BaseListAdapter<AbilityLookMethodBean.MethodBean.AssusersBean> {

    public CompantencyAssessAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_compantency_assess, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items come from the inherited mList by position.
        AbilityLookMethodBean.MethodBean.AssusersBean item = mList.get(position);
        holder.tv_assess.setText(item.getAssessor().getName());

        // done: 是否已完成
        List<AbilityLookMethodBean.MethodBean.AssusersBean.ExaminersBean> examinersBeans = item.getExaminers();
        // Rows are recycled, so every slot is hidden first; otherwise a row once showing three
        // evaluators, now bound to an item with one, would keep slots two and three visible.
        holder.iv_one.setVisibility(View.GONE);
        holder.tv_evaluator_one.setVisibility(View.GONE);
        holder.iv_two.setVisibility(View.GONE);
        holder.tv_evaluator_two.setVisibility(View.GONE);
        holder.iv_three.setVisibility(View.GONE);
        holder.tv_evaluator_three.setVisibility(View.GONE);
        holder.iv_four.setVisibility(View.GONE);
        holder.tv_evaluator_four.setVisibility(View.GONE);
        holder.iv_five.setVisibility(View.GONE);
        holder.tv_evaluator_five.setVisibility(View.GONE);
        // A null or empty examiners list leaves all five slots hidden.
        if (examinersBeans != null && examinersBeans.size() > 0) {
            for (int i = 0; i < examinersBeans.size(); i++) {
                AbilityLookMethodBean.MethodBean.AssusersBean.ExaminersBean bean = examinersBeans.get(i);
                // A null entry is skipped but still uses its index, so [A, null, B] shows A in
                // slot one and B in slot three, with slot two hidden.
                if (bean != null) {
                    // done picks the marker background: the select shape when true, the normal
                    // shape when false.
                    boolean done = bean.isDone();
                    // The index maps straight to a slot; an index of 5 or more matches no case, so
                    // a sixth examiner is never shown.
                    switch (i) {
                        case 0:
                            // Each non-null entry must have a non-null user, since getName is
                            // called on it; an empty name keeps the slot hidden.
                            if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                holder.tv_evaluator_one.setText(bean.getUser().getName());
                                holder.tv_evaluator_one.setVisibility(View.VISIBLE);
                                holder.iv_one.setVisibility(View.VISIBLE);
                                if (done) {
                                    // The background is set on every show in both branches, so a
                                    // recycled marker never keeps the other state.
                                    holder.iv_one.setBackgroundResource(R.drawable.shape_compantency_assess_select);
                                } else {
                                    holder.iv_one.setBackgroundResource(R.drawable.shape_compantency_assess_normal);
                                }
                            } else {
                                // Repeats the reset done before the loop; the slot stays hidden.
                                holder.iv_one.setVisibility(View.GONE);
                                holder.tv_evaluator_one.setVisibility(View.GONE);
                            }
                            break;
                        // Slot two follows the same name and done rules as slot one.
                        case 1:
                            if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                holder.tv_evaluator_two.setText(bean.getUser().getName());
                                holder.tv_evaluator_two.setVisibility(View.VISIBLE);
                                holder.iv_two.setVisibility(View.VISIBLE);
                                if (done) {
                                    holder.iv_two.setBackgroundResource(R.drawable.shape_compantency_assess_select);
                                } else {
                                    holder.iv_two.setBackgroundResource(R.drawable.shape_compantency_assess_normal);
                                }
                            } else {
                                holder.iv_two.setVisibility(View.GONE);
                                holder.tv_evaluator_two.setVisibility(View.GONE);
                            }
                            break;
                        // Slot three, with the same rules.
                        case 2:
                            if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                holder.tv_evaluator_three.setText(bean.getUser().getName());
                                holder.tv_evaluator_three.setVisibility(View.VISIBLE);
                                holder.iv_three.setVisibility(View.VISIBLE);
                                if (done) {
                                    holder.iv_three.setBackgroundResource(R.drawable.shape_compantency_assess_select);
                                } else {
                                    holder.iv_three.setBackgroundResource(R.drawable.shape_compantency_assess_normal);
                                }
                            } else {
                                holder.iv_three.setVisibility(View.GONE);
                                holder.tv_evaluator_three.setVisibility(View.GONE);
                            }
                            break;
                        // Slot four, with the same rules.
                        case 3:
                            if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                holder.tv_evaluator_four.setText(bean.getUser().getName());
                                holder.tv_evaluator_four.setVisibility(View.VISIBLE);
                                holder.iv_four.setVisibility(View.VISIBLE);
                                if (done) {
                                    holder.iv_four.setBackgroundResource(R.drawable.shape_compantency_assess_select);
                                } else {
                                    holder.iv_four.setBackgroundResource(R.drawable.shape_compantency_assess_normal);
                                }
                            } else {
                                holder.iv_four.setVisibility(View.GONE);
                                holder.tv_evaluator_four.setVisibility(View.GONE);
                            }
                            break;
                        // Slot five is the last; later entries fall through the switch.
                        case 4:
                            if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                holder.tv_evaluator_five.setText(bean.getUser().getName());
                                holder.tv_evaluator_five.setVisibility(View.VISIBLE);
                                holder.iv_five.setVisibility(View.VISIBLE);
                                if (done) {
                                    holder.iv_five.setBackgroundResource(R.drawable.shape_compantency_assess_select);
                                } else {
                                    holder.iv_five.setBackgroundResource(R.drawable.shape_compantency_assess_normal);
                                }
                            } else {
                                holder.iv_five.setVisibility(View.GONE);
                                holder.tv_evaluator_five.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }

        // The same view comes back, filled for this position, whether newly inflated or recycled.
        return convertView;
    }

    /**
     * Holds the assessor label and five marker and name pairs: iv_one goes with tv_evaluator_one,
     * and so on. Slot i in getView uses the pair at that position.
     */
    static class ViewHolder {
        @Bind(R.id.item_tv_assess)
        TextView tv_assess;
        @Bind(R.id.iv_one)
        ImageView iv_one;
        @Bind(R.id.iv_two)
        ImageView iv_two;
        @Bind(R.id.iv_three)
        ImageView iv_three;
        @Bind(R.id.iv_four)
        ImageView iv_four;
        @Bind(R.id.iv_five)
        ImageView iv_five;

        @Bind(R.id.tv_evaluator_one)
        TextView tv_evaluator_one;
        @Bind(R.id.tv_evaluator_two)
        TextView tv_evaluator_two;
        @Bind(R.id.tv_evaluator_three)
        TextView tv_evaluator_three;
        @Bind(R.id.tv_evaluator_four)
        TextView tv_evaluator_four;
        @Bind(R.id.tv_evaluator_five)
        TextView tv_evaluator_five;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
