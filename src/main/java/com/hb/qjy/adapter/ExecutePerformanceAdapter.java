/*
 * Renders a list of performance indicators, one row per PersonalCaseBean.IndicatorsBean, and turns
 * typed progress values and execution records back into the beans and the work plan list. The type
 * uid on each row picks its layout: "GS" and "OKR" rows take a percentage directly, "KPI" and
 * "MOMENT" rows take an actual value that is turned into a percent of the goal, and "EXTRA" rows
 * show a free-text record instead of a progress bar. State shared across rows and callbacks lives
 * in mList, workListTotal, the draft map and helpList, and the host receives changes through the
 * listener interfaces. A row menu opens help, comment, like and indicator screens, and two help
 * popups collect helper users and a theme. setWorkList should run before EXTRA rows are bound, and
 * setHelpList only after a help popup has built popHelpAdapter.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.PerformanceCommentActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceEditRecordActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceIndicatorActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceLikeActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceSelectDepartActivity;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.HelpUserBean;
import com.hb.qjy.bean.PersonalCaseBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.bean.WorkPlanBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.EditTextUtil;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.util.UnderLineTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecutePerformanceAdapter extends BaseListAdapter<PersonalCaseBean.IndicatorsBean> {
    /**
     * Combined with status equal to "2", decides whether both input boxes are enabled and whether
     * tapping an EXTRA record opens the record editor.
     */
    private boolean isEdit;
    /**
     * Notified on every tap of either input box in any row; a null listener is tolerated.
     */
    private OnFocusListener onFocusListener;

    /**
     * Anchor view passed to showAtLocation for both popup windows.
     */
    private LinearLayout layout;
    private PopWindowUtil popWindowUtil;
    /**
     * Rebuilt each time showPopWindow or showDialog runs, over the helpList held at that moment;
     * setHelpList refreshes it, so it must already exist.
     */
    public PerformancePopHelpAdapter popHelpAdapter;
    /**
     * Helper users picked for a help request; both help popups clear it when they close, so each
     * request starts with an empty selection.
     */
    private List<DepartmentsBean.UsersBean> helpList;
    /**
     * status equal to "2" enables editing and is also forwarded to the comment and like screens;
     * phone is read once in the constructor and decides whether the row menu icon is shown.
     */
    private String status,phone;
    private boolean isCanLike;
    /**
     * Forwarded only to the indicator screen, under the "mid" extra.
     */
    private String mid;
    private int role;

    private List<WorkPlanBean> workList = new ArrayList<>();
    /**
     * One work plan entry per EXTRA indicator, matched by getUserIndicatorsId; replaced by
     * setWorkList, seeded in getView when empty, and its workrun values are overwritten as the
     * record box is typed in.
     */
    private List<WorkPlanBean> workListTotal = new ArrayList<>();
    private List<PersonalCaseBean.TypesBean> data;
    private String ids;
    private OnNetListener listener;
    private String methodName;
    private int index=-1;
    private int workPosition;
    private List<HelpUserBean> helpUserList;
    /**
     * Type id taken from the row menu's help item; setHelpUserList reopens showDialog with it, so
     * it holds the last type whose help item was tapped.
     */
    private String popHelpId;
    private int num;
    private OnProgressListener progressListener;
    private OnScrollListener onScrollListener;
    private OnHelpListener helpListener;
    private EditText editText;
    private int progress;
    /**
     * Indicator id to record text typed while the box had focus; when an expanded EXTRA row is
     * rebound, a non-empty entry here wins over the plan's stored workrun.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Reads the "UserInfo" JSON from SpUtils and parses it with Gson; getPhone is called on the
     * result, so user info must be stored before the adapter is built.
     */
    public ExecutePerformanceAdapter(Activity context, boolean isEdit, LinearLayout layout,String status) {
        super(context);
        helpList=new ArrayList<>();
        this.isEdit = isEdit;
        this.layout = layout;
        this.status=status;
        SpUtils spUtils=new SpUtils("UserInfo");
        UserInfo userInfo=new Gson().fromJson(spUtils.getString("UserInfo"),UserInfo.class);
        phone=userInfo.getPhone();
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Swaps the field and refreshes popHelpAdapter, which is created only inside showPopWindow or
     * showDialog, so one of them must have run first.
     */
    public void setHelpList(List<DepartmentsBean.UsersBean> helpList) {
        this.helpList = helpList;
        popHelpAdapter.notifyDataSetChanged();
    }

    public List<DepartmentsBean.UsersBean> getHelpList(){
        return helpList;
    }

    /**
     * Stores the list and immediately opens the bottom help dialog for popHelpId, the type chosen
     * last from a row menu.
     */
    public void setHelpUserList(List<HelpUserBean> helpUserList) {
        this.helpUserList = helpUserList;
        showDialog(popHelpId);
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setCanLike(boolean canLike) {
        isCanLike = canLike;
    }

    public void setListener(OnNetListener listener) {
        this.listener = listener;
    }

    public void setData(List<PersonalCaseBean.TypesBean> data) {
        this.data = data;
    }

    /**
     * Keeps the caller's list by reference, so row edits call setWorkrun on the caller's own
     * entries.
     */
    public void setWorkList(List<WorkPlanBean> workListTotal) {
        this.workListTotal = workListTotal;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Reuses rows through the ViewHolder tag, then rebinds text, visibility, input state and
     * listeners on every call, because a recycled view still shows the previous item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_execute_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PersonalCaseBean.IndicatorsBean item = mList.get(position);
        holder.tv_name.setText(item.getName());
        // Goal is shown as DecimalUtil's string of the goal followed by the unit, and weight as
        // the raw weight followed by "%".
        holder.tv_goal.setText(DecimalUtil.getDoubleString(item.getGoal()) + item.getUnit());
        holder.tv_weight.setText(item.getWeight() + "%");

        // GS and OKR progress is itself a percentage, so the unit label is "%" whatever unit the
        // indicator carries.
        if (item.getTypeinfo().getUid().equals("GS") || item.getTypeinfo().getUid().equals("OKR")) {
            holder.tv_unit.setText("%");
        }else {
            holder.tv_unit.setText(item.getUnit());
        }

        // Inverse indicators and EXTRA rows hide the whole progress row, so no percent is computed
        // for them.
        if (item.isInverse()||item.getTypeinfo().getUid().equals("EXTRA")) {//反向指标
            holder.ll_progress.setVisibility(View.GONE);
        } else {
            holder.ll_progress.setVisibility(View.VISIBLE);
            // For GS and OKR the stored progress is already the percent; the bar takes the integer
            // part of the formatted value.
            if (item.getTypeinfo().getUid().equals("GS") || item.getTypeinfo().getUid().equals("OKR")) {
                holder.tv_progress.setText("进度" + DecimalUtil.getDoubleString(item.getProgress()) + "%");
                holder.progressBar.setProgress(Double.valueOf(DecimalUtil.getDoubleString(item.getProgress())).intValue());
            } else {
                // For other types the stored progress is the actual value; div turns it into a
                // percent of the goal, e.g. progress 30 with goal 40 gives 75.0, so the bar shows
                // 75.
                double pro = div(item.getProgress(), item.getGoal());
                holder.tv_progress.setText("进度" + DecimalUtil.getDoubleString(pro) + "%");
                holder.progressBar.setProgress(Double.valueOf(DecimalUtil.getDoubleString(pro)).intValue());
            }
        }
        // GS and OKR hide the goal line and label the input "完成进度"; KPI and MOMENT show goal and
        // unit and label it "实际完成值"; EXTRA hides the container layout.
        if (item.getTypeinfo().getUid().equals("GS") || item.getTypeinfo().getUid().equals("OKR")) {
            holder.ll_goal.setVisibility(View.GONE);
            holder.iv_expand.setVisibility(View.VISIBLE);
            holder.view_one.setVisibility(View.GONE);
            holder.tv_finish_name.setText("完成进度");
        } else if (item.getTypeinfo().getUid().equals("KPI") || item.getTypeinfo().getUid().equals("MOMENT")) {
            holder.ll_goal.setVisibility(View.VISIBLE);
            holder.tv_unit.setVisibility(View.VISIBLE);
            holder.iv_expand.setVisibility(View.VISIBLE);
            holder.view_one.setVisibility(View.VISIBLE);
            holder.tv_finish_name.setText("实际完成值");
        } else if (item.getTypeinfo().getUid().equals("EXTRA")) {
            holder.layout.setVisibility(View.GONE);
            holder.tv_unit.setVisibility(View.VISIBLE);
            holder.tv_finish_name.setText("完成进度");
        }
        // The menu icon is hidden for one fixed phone number and shown for every other user.
        if (!phone.equals("10000000001")) {
            holder.iv_pop.setVisibility(View.VISIBLE);
        }else {
            holder.iv_pop.setVisibility(View.GONE);
        }
        holder.iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(item);
            }
        });
        // A zero progress shows an empty box rather than "0"; otherwise the cursor is placed after
        // the two-decimal text.
        if (item.getProgress()!=0) {
            holder.editText.setText(DecimalUtil.getDoubleTwoString(item.getProgress()));
            String s = DecimalUtil.getDoubleTwoString(item.getProgress());
            if (!StringUtils.isEmpty(s)) {
                holder.editText.setSelection(s.length());
            }
        } else {
            holder.editText.setText("");
        }
        // Both boxes are enabled only when the adapter is in edit mode and status is "2"; every
        // other combination disables them.
        if (isEdit) {
            if (status.equals("2")) {
                holder.editText.setEnabled(true);
                holder.et_execute_record.setEnabled(true);
            } else {
                holder.editText.setEnabled(false);
                holder.et_execute_record.setEnabled(false);
            }
        } else {
            holder.editText.setEnabled(false);
            holder.et_execute_record.setEnabled(false);
        }

        //完成进度输入框
        holder.editText.setTag(item);
        //执行记录输入框
        holder.et_execute_record.setTag(position);
        // A tap on either box only tells the parent to move focus; the text itself is handled by
        // the watchers below.
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFocusListener != null) {
                    onFocusListener.onFocus();
                }
            }
        });
        holder.et_execute_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFocusListener != null) {
                    onFocusListener.onFocus();
                }
            }
        });
        // Final alias so the anonymous watchers and click listeners can reach this row's views.
        final ViewHolder itemHolder = holder;
        //完成进度输入事件
        holder.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The progress box is passed to EditTextUtil.keepTwoDecimals, with argument 10, on
                // every text change.
                EditTextUtil.keepTwoDecimals(itemHolder.editText, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // setText during binding also fires watchers, and every bind adds another watcher
                // to the same box, so only the focused box acts, and only the watcher whose
                // captured item equals the box's current tag.
                if (itemHolder.editText.isFocused()) {
                    PersonalCaseBean.IndicatorsBean itemBean = (PersonalCaseBean.IndicatorsBean) itemHolder.editText.getTag();
                    if (itemBean.equals(item)) {
                        if (!StringUtils.isEmpty(s1)) {
                            double percent = 0.0;
                            //非反向指标且非任意分类
                            if (!item.isInverse() && !item.getTypeinfo().getUid().equals("EXTRA")) {
                                // A value whose integer part exceeds 9999 is ignored for
                                // non-inverse, non-EXTRA rows; a leading "." is ignored until a
                                // digit is typed before it, so ".5" returns early while "0.5" goes
                                // on.
                                if (!s1.startsWith(".") && Double.valueOf(s1).intValue() > 9999) {
                                    return;
                                }
                                if (item.getTypeinfo().getUid().equals("GS") || item.getTypeinfo().getUid().equals("OKR")) {
                                    if (s1.startsWith(".")) {
                                        return;
                                    }
                                    // GS and OKR take the typed number as the percent, truncated,
                                    // so "45.7" gives a percent of 45.
                                    percent = Double.valueOf(s1).intValue();
                                } else {
                                    if (s1.startsWith(".")) {
                                        return;
                                    }
                                    // Other types turn the typed actual value into a percent of
                                    // the goal, e.g. "30" with goal 40 gives 75.0.
                                    percent = div(Double.valueOf(s1).doubleValue(), item.getGoal());
                                }
                            }

                            // For inverse and EXTRA rows percent stays 0.0, so the hidden bar is
                            // set to 0 while the typed value is still stored as progress.
                            if (!s1.startsWith(".")) {
                                // The stored progress goes through DecimalUtil.getDoubleString,
                                // and the progress listener gets the integer part of that value
                                // together with mList and this row's position.
                                itemBean.setProgress(Double.valueOf(DecimalUtil.getDoubleString(Double.valueOf(s1).doubleValue())));
                                itemHolder.progressBar.setProgress(Double.valueOf(DecimalUtil.getDoubleTwoString(percent)).intValue());
                                itemHolder.tv_progress.setText("进度" + DecimalUtil.getDoubleString(percent) + "%");
                                // Writes the changed bean back into mList by id so the list passed
                                // to the progress listener holds the new value.
                                refreshList(itemBean);
                                if (progressListener != null) {
                                    progressListener.onProgressChange(Double.valueOf(DecimalUtil.getDoubleString(Double.valueOf(s1).doubleValue())).intValue(), mList, position);
                                }
                            }
                        } else {
                            // Clearing the box resets progress, bar and label to 0 and reports 0
                            // to the progress listener.
                            itemBean.setProgress(0);
                            refreshList(itemBean);
                            itemHolder.progressBar.setProgress(0);
                            itemHolder.tv_progress.setText("进度" + 0 + "%");
                            if (progressListener != null) {
                                progressListener.onProgressChange(0, mList, position);
                            }
                        }
                    }
                }
            }
        });

        //执行记录输入事件
        holder.et_execute_record.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String detail = s.toString();
                // The record box's tag is its row position; if that position now holds another
                // item, this watcher belongs to an earlier bind and does nothing.
                if (!item.equals(mList.get((Integer) itemHolder.et_execute_record.getTag()))) {
                    return;
                }
                // While the box is focused, every plan entry linked to this indicator gets the new
                // text as workrun, and the draft map keeps the same text under the indicator id.
                for (int i = 0; i < workListTotal.size(); i++) {
                    final WorkPlanBean workPlanBean = workListTotal.get(i);
                    if (itemHolder.et_execute_record.isFocused() && workPlanBean.getUserIndicatorsId().equals(item.getId())) {
                        workListTotal.get(i).setWorkrun(detail);
                        map.put(item.getId(),detail);
                    }
                }
            }
        });

        // Non-EXTRA rows hide the record area, and their container follows the item's isExpand
        // flag.
        if (!item.getTypeinfo().getUid().equals("EXTRA")) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.ll_extra.setVisibility(View.GONE);
            //非任意分类
            if (item.isExpand()) {
                holder.layout.setVisibility(View.VISIBLE);
            } else {
                holder.layout.setVisibility(View.GONE);
            }
            holder.ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // expandOrFold gets the flag before it is toggled, then focus moves to the
                    // progress box; tapping the last row calls onScrollListener, which must be set
                    // by then.
                    expandOrFold(item.isExpand(), itemHolder.layout, item, itemHolder);
                    item.setExpand(!item.isExpand());
                    itemHolder.editText.requestFocus();
                    if (position == mList.size() - 1) {
                        onScrollListener.onScroll();
                    }
                }
            });
        } else {
            holder.layout.setVisibility(View.GONE);
            holder.ll_extra.setVisibility(View.VISIBLE);

            // If no plans were supplied, one blank plan is created for each EXTRA indicator, keyed
            // by its id, the first time an EXTRA row is bound.
            if (workListTotal.size() == 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getTypeinfo().getUid().equals("EXTRA")) {
                        WorkPlanBean workPlanBean = new WorkPlanBean();
                        workPlanBean.setId("");
                        workPlanBean.setSequence(0);
                        workPlanBean.setWorkplan("");
                        workPlanBean.setWorkrun("");
                        workPlanBean.setUserIndicatorsId(mList.get(i).getId());
                        workListTotal.add(workPlanBean);
                    }
                }
            }

            //任意分类
            holder.ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the row is collapsed and about to open, the record box is filled from
                    // plans whose id equals the indicator id, and the net listener, which must be
                    // set, is asked for that indicator's work beans.
                    itemHolder.et_execute_record.requestFocus();
                    expandOrFoldExtra(item.isExpand(), itemHolder.ll_extra, item, itemHolder);
                    if (!item.isExpand()) {
                        if (workListTotal != null && workListTotal.size() > 0) {
                            for (int i = 0; i < workListTotal.size(); i++) {
                                WorkPlanBean workPlanBean = workListTotal.get(i);
                                if (workPlanBean.getId().equals(item.getId())) {
                                    itemHolder.et_execute_record.setText(workPlanBean.getWorkrun());
                                    itemHolder.et_execute_record.setSelection(workPlanBean.getWorkrun().length());
                                }
                            }
                        }
                        listener.getWorkBeans(item.getId());
                    }

                    item.setExpand(!item.isExpand());
                    if (position == mList.size() - 1) {
                        onScrollListener.onScroll();
                    }
                }
            });

            //点执行记录进入编辑
            holder.ll_extra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the record editor with the first plan linked to this indicator,
                    // passing type 1, its workrun, the indicator id and the plan, only in edit
                    // mode with status "2".
                    for (WorkPlanBean workPlanBean : workListTotal) {
                        if (isEdit && status.equals("2") && workPlanBean.getUserIndicatorsId().equals(item.getId())) {
                            mContext.startActivity(new Intent(mContext, PerformanceEditRecordActivity.class).putExtra("type", 1)
                                    .putExtra("run", workPlanBean.getWorkrun()).putExtra("id", item.getId()).putExtra("WorkPlanBean", workPlanBean));
                            return;
                        }
                    }
                }
            });
            // An expanded EXTRA row shows, for each linked plan, the non-empty draft from map if
            // there is one, else the plan's stored workrun, with the cursor at the end.
            if (item.isExpand()) {
                holder.ll_extra.setVisibility(View.VISIBLE);

                if (workListTotal != null && workListTotal.size() > 0) {
                    for (int i = 0; i < workListTotal.size(); i++) {
                        if (workListTotal.get(i).getUserIndicatorsId().equals(item.getId())) {
                            if (map!=null&&map.containsKey(item.getId())) {
                                if (!StringUtils.isEmpty(map.get(item.getId()))) {
                                    holder.et_execute_record.setText(map.get(item.getId()));
                                    holder.et_execute_record.setSelection(map.get(item.getId()).length());
                                }else {
                                    holder.et_execute_record.setText(workListTotal.get(i).getWorkrun());
                                    holder.et_execute_record.setSelection(workListTotal.get(i).getWorkrun().length());
                                }
                            }else {
                                holder.et_execute_record.setText(workListTotal.get(i).getWorkrun());
                                holder.et_execute_record.setSelection(workListTotal.get(i).getWorkrun().length());
                            }
                        }
                    }
                }
            } else {
                holder.ll_extra.setVisibility(View.GONE);
            }
        }
        // Shows the type header only on the first row of each type name: getPositionForTitle
        // returns the first index with that name, e.g. names A, A, B give headers at rows 0 and 2.
        String title = getTitleForPosition(position);
        if (position == getPositionForTitle(title)) {
            holder.rl_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(item.getTypeinfo().getName());

        } else {
            holder.rl_type.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Replaces the first mList entry with the same id by the given bean and stops; with no
     * matching id mList is left unchanged.
     */
    private void refreshList(PersonalCaseBean.IndicatorsBean itemBean) {
        int len = mList.size();
        for (int i = 0; i < len; i++) {
            PersonalCaseBean.IndicatorsBean item = mList.get(i);
            if (item.getId().equals(itemBean.getId())) {
                mList.set(i, itemBean);
                break;
            }
        }
    }

    /**
     * Builds the row menu; every item closes the popup first, then help stores the type id and
     * asks the help listener, while comment, like and indicator open their screens with the type
     * id.
     */
    private void showPop(final PersonalCaseBean.IndicatorsBean bean) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_execute_performance, null);
        TextView tv_help = (TextView) popView.findViewById(R.id.tv_help);
        TextView tv_commment = (TextView) popView.findViewById(R.id.tv_commment);
        TextView tv_like = (TextView) popView.findViewById(R.id.tv_like);
        TextView tv_indicator = (TextView) popView.findViewById(R.id.tv_indicator);
        TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);

        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                popHelpId = bean.getTypeinfo().getId();
                if (helpListener != null) {
                    helpListener.getHelp(popHelpId);
                }
            }
        });
        tv_commment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                mContext.startActivity(new Intent(mContext, PerformanceCommentActivity.class)
                        .putExtra("tid", bean.getTypeinfo().getId())
                        .putExtra("type", "绩效指标类型：" + bean.getTypeinfo().getName())
                        .putExtra("title", methodName)
                        .putExtra("status", status));
            }
        });
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                mContext.startActivity(new Intent(mContext, PerformanceLikeActivity.class)
                        .putExtra("tid", bean.getTypeinfo().getId())
                        .putExtra("title", methodName)
                        .putExtra("type", "绩效指标类型：" + bean.getTypeinfo().getName())
                        .putExtra("isCanLike", isCanLike)
                        .putExtra("status", status));
            }
        });
        tv_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                mContext.startActivity(new Intent(mContext, PerformanceIndicatorActivity.class)
                        .putExtra("mid", mid)
                        .putExtra("tid", bean.getTypeinfo().getId()));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });

        // When a navigation bar is shown, its height is used as the bottom offset so the menu is
        // placed above it.
        int height = 0;
        if (NavUtil.isNavigationBarShow(mContext)) {
            height = NavUtil.getBottomNavigatorHeight(mContext);
        }
        popWindowUtil.makePopupWindow(mContext, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, 0, height, Gravity.BOTTOM);
    }


    /**
     * Centered help popup over a fresh popHelpAdapter; confirm closes it and sends the theme as
     * typed, with no check, to launchHelp with the given id.
     */
    public void showPopWindow(final String id) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_performance_help, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_theme);
        final ImageView imageView = (ImageView) popView.findViewById(R.id.iv_add);
        popHelpAdapter = new PerformancePopHelpAdapter(helpList, mContext);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.rv);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(popHelpAdapter);

        // Closing the popup clears helpList so picked helpers do not carry over into the next
        // request.
        popWindowUtil.setOnDissmissListener(new PopWindowUtil.OnDissmissListener() {
            @Override
            public void dissmiss() {
                if (helpList != null && helpList.size() > 0) {
                    helpList.clear();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                if (helpListener != null) {
                    helpListener.launchHelp(id, editText.getText().toString());
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper picker returns to the activity under request code 100; the host is
                // expected to pass the result on through setHelpList.
                mContext.startActivityForResult(new Intent(mContext, PerformanceSelectDepartActivity.class), 100);
            }
        });

        popWindowUtil.makePopupWindow(mContext, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.CENTER);
    }

    /**
     * Bottom-sheet version of the help popup; unlike showPopWindow it checks the theme and the
     * helper selection before launching help.
     */
    private void showDialog(final String id) {
        //底部dialog
        final Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View popView = View.inflate(mContext, R.layout.pop_performance_help, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_theme);
        final TextView tv_title = (TextView) popView.findViewById(R.id.tv_invite_title);
        final ImageView imageView = (ImageView) popView.findViewById(R.id.iv_add);

        popHelpAdapter = new PerformancePopHelpAdapter(helpList, mContext);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.rv);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(popHelpAdapter);

        // The title shows only when isRun is true, and the add button stays while fewer than 5
        // helpers are picked, e.g. num 4 shows it and num 5 hides it.
        popHelpAdapter.setChangeListener(new PerformancePopHelpAdapter.OnDataChangeListener() {
            @Override
            public void onChange(boolean isRun, int num) {
                if (isRun) {
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.GONE);
                }
                if (num < 5) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });

        // Pins the dialog to the bottom at full screen width with no decor padding and content
        // height.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度填充全屏
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //高度自适应
        dialogWindow.setAttributes(lp);

        dialog.show();
        // Clearing helpList on dismiss gives each new dialog an empty selection; the listener is
        // set after show, before the user can dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (helpList != null && helpList.size() > 0) {
                    helpList.clear();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty theme shows a toast first, then an empty helper
                // list shows another; only when both pass is the dialog closed and launchHelp
                // called.
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.showShortMessage(mContext, "求助主题内容不能为空");
                    return;
                } else if (helpList != null && helpList.size() > 0) {
                    dialog.dismiss();
                    if (helpListener != null) {
                        helpListener.launchHelp(id, editText.getText().toString());
                    }
                } else {
                    ToastUtil.showShortMessage(mContext, "请至少选择一个求助用户");
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as in showPopWindow, also under request code 100, so the host
                // handles both popups alike.
                mContext.startActivityForResult(new Intent(mContext, PerformanceSelectDepartActivity.class), 100);
            }
        });
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 父布局通知 ListView 获取焦点
     */
    public interface OnFocusListener {
        void onFocus();
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public interface OnNetListener {
        /**
         * Called with the indicator id of the EXTRA row being opened, even though the parameter is
         * named userId.
         */
        void getWorkBeans(String userId);
    }

    /**
     * Views are bound by ButterKnife in the constructor, once per inflated row, then reused
     * through the view tag.
     */
    static class ViewHolder {
        @Bind(R.id.item_progress)
        ProgressBar progressBar;
        @Bind(R.id.et)
        EditText editText;
        @Bind(R.id.rl_type)
        RelativeLayout rl_type;
        @Bind(R.id.item_tv_type)
        UnderLineTextView tv_type;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_goal)
        TextView tv_goal;
        @Bind(R.id.item_tv_weight)
        TextView tv_weight;
        @Bind(R.id.item_tv_progress)
        TextView tv_progress;
        @Bind(R.id.ll_goal)
        LinearLayout ll_goal;
        @Bind(R.id.iv_expand)
        ImageView iv_expand;
        @Bind(R.id.ll_progress)
        LinearLayout ll_progress;
        @Bind(R.id.tv_finish_name)
        TextView tv_finish_name;
        @Bind(R.id.view_one)
        View view_one;
        @Bind(R.id.item_tv_unit)
        TextView tv_unit;
        @Bind(R.id.item_iv_pop)
        ImageView iv_pop;
        @Bind(R.id.ll_title)
        LinearLayout ll_title;
        @Bind(R.id.ll_input)
        LinearLayout ll_input;
        @Bind(R.id.ll_extra)
        LinearLayout ll_extra;
        @Bind(R.id.et_execute_record)
        EditText et_execute_record;
        @Bind(R.id.ll_container)
        LinearLayout layout;
        @Bind(R.id.tv_unit)
        TextView item_tv_unit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 自定义事件调用（item条目滑动 计算偏移量）
     */
    public static interface OnScrollListener {
        void onScroll();
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 完成进度变化回调
     */
    public static interface OnProgressListener {
        /**
         * Receives the integer part of the new progress value (0 when cleared), the adapter's
         * whole list and the changed row's position.
         */
        void onProgressChange(int progress, List<PersonalCaseBean.IndicatorsBean> data, int position);
    }

    public void setHelpListener(OnHelpListener helpListener) {
        this.helpListener = helpListener;
    }

    public static interface OnHelpListener {
        /**
         * getHelp gets the type id chosen in a row menu; launchHelp gets that same id and the
         * theme text from a help popup.
         */
        void getHelp(String tid);

        void launchHelp(String tid, String theme);
    }

    /**
     * 展开或收起单栏
     *
     * @param isExpand
     * @param linearLayout
     */
    private void expandOrFold(boolean isExpand, LinearLayout linearLayout, PersonalCaseBean.IndicatorsBean item, ViewHolder holder) {

        // Receives the state before toggling: false shows the layout with the down icon, true
        // hides it with the up icon.
        if (!isExpand) {
            linearLayout.setVisibility(View.VISIBLE);
            holder.iv_expand.setImageResource(R.drawable.icon_zwsms_down);//下拉
        } else {
            holder.iv_expand.setImageResource(R.drawable.icon_zwsms_up);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展开或收起
     *
     * @param isExpand
     * @param linearLayout
     */
    private void expandOrFoldExtra(boolean isExpand, LinearLayout linearLayout, PersonalCaseBean.IndicatorsBean item, ExecutePerformanceAdapter.ViewHolder holder) {
        // Same behaviour as expandOrFold; callers pass the EXTRA record area as the layout.
        if (!isExpand) {
            linearLayout.setVisibility(View.VISIBLE);
            holder.iv_expand.setImageResource(R.drawable.icon_zwsms_down);//下拉
        } else {
            holder.iv_expand.setImageResource(R.drawable.icon_zwsms_up);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据判断规则 获取位置信息
     *
     * @param targetTitle 目标栏目的名字
     */
    private int getPositionForTitle(String targetTitle) {
        // Linear scan over getCount entries, returning the first index whose type name equals the
        // target, or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            String title = mList.get(i).getTypeinfo().getName();
            if (targetTitle.equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取该item的类型名称
     */
    public String getTitleForPosition(int position) {
        // Uses the type name, not the uid, so two types sharing a name share one header.
        return mList.get(position).getTypeinfo().getName();
    }


    /**
     * 两个Double数相除
     *
     * @param v1
     * @param v2
     * @return Double
     */
    public double div(Double v1, double v2) {

        // A zero divisor gives 0; otherwise the ratio is scaled to a percent and rounded half-down
        // to two decimals, e.g. 1 and 3 give 33.333... and then 33.33, while 3 and 4 give 75.0.
        Double d = 0.00d;
        if (v2 == 0.0d) {
            d = 0.00;
        } else {
            d = v1 / v2;
        }
        BigDecimal b = null;
        if (d > 1) {
            b = new BigDecimal(d * 100);
        } else {
            b = new BigDecimal(d * 100);
        }
        return b.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();//保留2位小数
    }

    /**
     * Only read when the indicator screen is opened from a row menu.
     */
    public void setMid(String mid) {
        this.mid = mid;
    }
}
