/*
 * Shows competency assessment cases in a RecyclerView list, one row per list bean, with its name,
 * creator, time range, status and progress bars. Each row's state is decided from the item's
 * status code (0, 1 or 2) and from whether the signed-in user is the creator, an assessor or an
 * examiner of the case. The user id comes from the constructor and the phone from the saved
 * UserInfo JSON. Row taps, the pop-up actions (remind, delete) and the evaluate or view links go
 * either to listeners set by the host or straight to other activities with the case id in the
 * "mid" extra. The host must call setLayout before any pop-up is shown, because that layout is the
 * anchor the pop-up is placed on.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.ability.CapsEvaActivity;
import com.hb.qjy.activity.workbench.ability.CompetencyAssessActivity;
import com.hb.qjy.bean.CompetencyAssBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;

import java.util.List;

/**
 * The list is held in mList by FooterAdapter. Rows are produced through the content-item hooks
 * overridden below.
 */
public class CompetencyAssAdapter extends FooterAdapter<CompetencyAssBean.ListBean> {
    private OnItemClickListener onItemClickListener;
    private OnRemindListener onRemindListener;
    private OnDelListener onDelListener;
    /**
     * Replaced by each showPopWindow call. The pop-up's click handlers read this field to dismiss
     * the window that is currently showing.
     */
    private PopWindowUtil popWindowUtil;
    private Context mContext;
    private String userId;
    /**
     * Anchor view for the pop-up, supplied through setLayout. This is not the row's own layout
     * field inside ViewHolder.
     */
    private LinearLayout layout;
    private String phone;

    /**
     * id is the signed-in user's id and is compared with creator, assessor and examiner ids in
     * every bind. The phone is read once from the "UserInfo" preferences JSON, so a later change
     * to the stored user is not seen by this adapter.
     */
    public CompetencyAssAdapter(Context context, String id) {
        super(context);
        this.mContext = context;
        this.userId = id;
        SpUtils spUtils = new SpUtils("UserInfo");
        UserInfo info = new Gson().fromJson(spUtils.getString("UserInfo"), UserInfo.class);
        phone=info.getPhone();
    }

    /**
     * No footer row is added, so every position maps directly to an mList index.
     */
    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_competency_ass, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every visibility in the row is reset on each bind, because a recycled holder keeps the state
     * left by the item it showed before. position is captured as final by the click handlers, so
     * they act on the index the row had when it was bound.
     */
    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final CompetencyAssBean.ListBean item = mList.get(position);
        viewHolder.tv_case.setText(item.getName());
        viewHolder.tv_creator.setText("创建人： " + item.getCreator().getName() + "  (" + item.getDepartment().getName() + ")");
        //时间
        viewHolder.tv_time.setText("时间：" + item.getStartTime() + " — " + item.getEndTime());
        //进度
        viewHolder.progressBar.setProgress(item.getProgress());
        viewHolder.tv_finish_progress.setText(item.getProgress() + "%");
        // Status 2 shows the ability bar. The bar uses truncation and the text uses rounding, so a
        // fit of 67.6 gives a bar at 67 and the text "68%".
        if (item.getStatus() == 2) {//已结束
            viewHolder.ll_ability.setVisibility(View.VISIBLE);
            viewHolder.progressBarAbility.setProgress(stringToInt(String.valueOf(item.getFit())));
            viewHolder.tv_aility_progress.setText(String.valueOf(Math.round(item.getFit())) + "%");
        } else {
            viewHolder.ll_ability.setVisibility(View.GONE);
        }
        //pop操作
        if (userId.equals(item.getCreator().getId())&&!phone.equals("10000000000")) {
            ((ViewHolder) holder).iv_pop.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).iv_pop.setVisibility(View.GONE);
        }

        // A status other than 0, 1 or 2 matches no case, so the state text and the visibility of
        // ll_eva keep whatever a recycled row last set.
        switch (item.getStatus()) {
            case 0:
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_orange));
                viewHolder.tv_state.setText("状态：编制中");
                viewHolder.ll_eva.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.ll_progress.setVisibility(View.VISIBLE);
                // Repeats the progress set above, converting through Double to an int for the bar.
                viewHolder.progressBar.setProgress(new Double(item.getProgress()).intValue());
                viewHolder.tv_finish_progress.setText(item.getProgress() + "%");
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
                viewHolder.tv_state.setText("状态：执行中");
                //如果是测评人才你可以显示，评估人才显示，其他不能显示评估
                viewHolder.ll_eva.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.ll_progress.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setProgress(new Double(item.getProgress()).intValue());
                viewHolder.tv_finish_progress.setText(item.getProgress() + "%");
                viewHolder.tv_state.setTextColor(Color.parseColor("#2CC39B"));
                viewHolder.tv_state.setText("状态：已结束");
                viewHolder.ll_eva.setVisibility(View.GONE);
                break;
        }

        // Both flags stay false unless the case is in progress (status 1) and the current user
        // appears in its assessor list.
        boolean isExaminer = false; //测评官
        boolean isAssessor = false; //被测评人

        // Searches every assessed entry: matching the entry's assessor id sets isAssessor, and
        // matching any of its examiners' user ids sets isExaminer. An entry with no examiners
        // skips only the inner search.
        if (mList.get(position).getStatus() == 1) {
            List<CompetencyAssBean.ListBean.AssusersBean> assusers = mList.get(position).getAssusers();
            if (assusers != null && assusers.size() > 0) {
                for (int i = 0; i < assusers.size(); i++) {
                    CompetencyAssBean.ListBean.AssusersBean assusersBean = assusers.get(i);
                    if (assusersBean.getAssessor().getId().equals(userId))
                        isAssessor = true;
                    if (assusersBean == null) {
                        continue;
                    }

                    List<CompetencyAssBean.ListBean.AssusersBean.ExaminersBean> examiners = assusersBean.getExaminers();
                    if (examiners == null || examiners.size() <= 0)
                        continue;

                    for (int j = 0; j < examiners.size(); j++) {
                        CompetencyAssBean.ListBean.AssusersBean.ExaminersBean examinersBean = examiners.get(j);

                        if (examinersBean.getUser().getId().equals(userId))
                            isExaminer = true;
                    }
                }
                // The evaluate link and its divider line show only when the user is the assessor
                // or an examiner. A status other than 1, or an empty assessor list, hides both.
                if (!isExaminer && !isAssessor) {
                    ((ViewHolder) holder).tv_eva.setVisibility(View.GONE);
                    ((ViewHolder) holder).view_line.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).tv_eva.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).view_line.setVisibility(View.VISIBLE);
                }
            } else {
                ((ViewHolder) holder).tv_eva.setVisibility(View.GONE);
                ((ViewHolder) holder).view_line.setVisibility(View.GONE);
            }
        } else {
            ((ViewHolder) holder).tv_eva.setVisibility(View.GONE);
            ((ViewHolder) holder).view_line.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow(position);
            }
        });

        ((ViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        ((ViewHolder) holder).tv_eva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The case id goes to the evaluation screen under the "mid" key. The view link
                // below passes the same key to the detail screen.
                mContext.startActivity(new Intent(mContext, CapsEvaActivity.class).putExtra("mid", item.getId()));
            }
        });

        ((ViewHolder) holder).tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, CompetencyAssessActivity.class).putExtra("mid", item.getId()));
            }
        });
    }

    /**
     * Builds a new pop-up each time it is opened. The remind action is shown only for an
     * in-progress case (status 1); delete and cancel are always present. Remind and delete pass
     * the case id to their listener only if one is set, and every action dismisses the window.
     */
    private void showPopWindow(final int position) {
        popWindowUtil = new PopWindowUtil();
        View pop_view = LayoutInflater.from(mContext).inflate(R.layout.pop_competency_ass, null);
        TextView tv_reminder = (TextView) pop_view.findViewById(R.id.tv_reminder);
        TextView tv_del = (TextView) pop_view.findViewById(R.id.tv_del);
        TextView tv_cancel = (TextView) pop_view.findViewById(R.id.tv_cancel);

        int state = mList.get(position).getStatus();
        if (state == 1) {
            tv_reminder.setVisibility(View.VISIBLE);
        } else {
            tv_reminder.setVisibility(View.GONE);
        }

        //催办
        tv_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRemindListener != null) {
                    onRemindListener.onRemind(mList.get(position).getId());
                }
                popWindowUtil.dissmiss();
            }
        });
        //删除
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDelListener != null) {
                    onDelListener.onDel(mList.get(position).getId());
                }
                popWindowUtil.dissmiss();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
            }
        });
        // The navigation bar height stays 0 unless the bar is showing, and the result is passed as
        // a placement argument to showAtLocation.
        int naviHeight = 0;
        if (NavUtil.isNavigationBarShow(mContext)) {
            naviHeight = NavUtil.getBottomNavigatorHeight(mContext);
        }
        popWindowUtil.makePopupWindow(mContext, pop_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        // Uses the layout field given by setLayout as the anchor. If setLayout was never called,
        // this receives null.
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, naviHeight, Gravity.BOTTOM);
    }

    /**
     * Parses a decimal string and drops the fraction, so "85.9" becomes 85.
     */
    private int stringToInt(String str) {
        return new Double(str).intValue();

    }

    /**
     * Every content row has the same view type, so all rows share item_competency_ass holders.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnRemindListener(OnRemindListener listener) {
        this.onRemindListener = listener;
    }

    public interface OnRemindListener {
        void onRemind(String id);
    }

    public void setOnDelListener(OnDelListener listener) {
        this.onDelListener = listener;
    }

    public interface OnDelListener {
        void onDel(String id);
    }

    /**
     * Fields are package-visible so the ButterKnife binder can assign them when the constructor
     * calls bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_case)
        TextView tv_case;
        @Bind(R.id.item_tv_creator)
        TextView tv_creator;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_state)
        TextView tv_state;
        @Bind(R.id.item_iv_pop)
        ImageView iv_pop;
        @Bind(R.id.progress)
        ProgressBar progressBar;
        @Bind(R.id.tv_finish_progress)
        TextView tv_finish_progress;
        @Bind(R.id.ll_progress)
        LinearLayout ll_progress;
        @Bind(R.id.progress_ability)
        ProgressBar progressBarAbility;
        @Bind(R.id.tv_aility_progress)
        TextView tv_aility_progress;
        @Bind(R.id.ll_ability)
        LinearLayout ll_ability;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.item_tv_eva)
        TextView tv_eva;
        @Bind(R.id.item_tv_look)
        TextView tv_look;
        @Bind(R.id.ll_eva)
        LinearLayout ll_eva;
        @Bind(R.id.view_line)
        View view_line;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
