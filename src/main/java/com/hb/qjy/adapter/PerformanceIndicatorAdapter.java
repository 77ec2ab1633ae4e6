/*
 * Shows the indicators of a PersonalCaseBean as expandable list rows. getView reuses rows through
 * a ViewHolder kept in the view tag and fills the texts. It picks the goal and unit text from the
 * indicator's type uid and shows or hides the detail container from the bean's expand flag. A tap
 * on the title runs expandOrFold and then flips the flag. expandOrFold ends with
 * notifyDataSetChanged, so the rebinding pass that follows reads the flipped flag.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.PersonalCaseBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;

public class PerformanceIndicatorAdapter extends BaseListAdapter<PersonalCaseBean.IndicatorsBean> {

    public PerformanceIndicatorAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_performance_indicator, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getTypeinfo() and its uid are dereferenced without checks below, so every item needs a
        // non-null type info with a non-null uid.
        final PersonalCaseBean.IndicatorsBean indicatorsBean = mList.get(position);
        viewHolder.tv_indicator_name.setText(indicatorsBean.getName());
        viewHolder.tv_type.setText(indicatorsBean.getTypeinfo().getName());
        viewHolder.tv_content.setText(indicatorsBean.getContent());
        viewHolder.tv_calacMethod.setText(indicatorsBean.getCalacMethod());
        // GS, OKR and EXTRA indicators show an empty goal. Every other type shows the goal
        // formatted by DecimalUtil.
        if (indicatorsBean.getTypeinfo().getUid().equals("GS") || indicatorsBean.getTypeinfo().getUid().equals("OKR") || indicatorsBean.getTypeinfo().getUid().equals("EXTRA")) {
            viewHolder.tv_goal.setText("");
        } else {
            viewHolder.tv_goal.setText(DecimalUtil.getDoubleString(indicatorsBean.getGoal()));
        }

        // Only GS and OKR force a "%" unit. EXTRA, like all other types, shows the bean's own
        // unit.
        if (indicatorsBean.getTypeinfo().getUid().equals("GS") || indicatorsBean.getTypeinfo().getUid().equals("OKR")) {
            viewHolder.tv_unit.setText("%");
        } else {
            viewHolder.tv_unit.setText(indicatorsBean.getUnit());
        }
        if (indicatorsBean.isExpand()) {
            viewHolder.ll_container.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_container.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so that a recycled row acts on the bean and
        // holder of its current position, not an earlier one.
        viewHolder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrFold(indicatorsBean.isExpand(),
                        viewHolder.ll_container, viewHolder);
                indicatorsBean.setExpand(!indicatorsBean.isExpand());
            }
        });

        return convertView;
    }


    /**
     * One holder is created per inflated row and stored as its tag. Its fields are filled by
     * ButterKnife when it is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.tv_indicator_name)
        TextView tv_indicator_name;
        @Bind(R.id.ll_title)
        LinearLayout ll_title;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_calacMethod)
        TextView tv_calacMethod;
        @Bind(R.id.tv_goal)
        TextView tv_goal;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.iv_expand)
        ImageView iv_expand;
        @Bind(R.id.line)
        View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The expand argument is the state before the tap. False shows the container with the down
     * icon, and true hides it with the up icon. The data-set refresh makes the list re-run
     * getView, which sets the container visibility again from the bean.
     */
    private void expandOrFold(boolean expand, LinearLayout con,
                              ViewHolder vh) {
        if (!expand) {
            con.setVisibility(View.VISIBLE);
            vh.iv_expand.setImageResource(R.drawable.icon_zwsms_down);
        } else {
            vh.iv_expand.setImageResource(R.drawable.icon_zwsms_up);
            con.setVisibility(View.GONE);
        }

        notifyDataSetChanged();
    }
}
