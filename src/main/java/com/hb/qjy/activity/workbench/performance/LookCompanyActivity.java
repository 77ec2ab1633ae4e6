/*
 * Shows one company performance scheme and its rounds of approval requests, and lets the user
 * approve the latest round. onCreate reads the scheme id from the intent and the user id from
 * stored login data, then fetches the scheme. Every request passes this activity to a
 * ProgressSubscriber, and onNext handles each response by its type. A scheme response fills the
 * header and an indicator table with departments as columns, refills the round list and selects
 * the newest round. Picking agree or needs-modify and then publishing sends the verdict for
 * currentPosition. A success response posts an EventBus event and closes the screen.
 */
package com.hb.qjy.activity.workbench.performance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.LookApprovalProcessAdapter;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.LookCompanyCaseBean;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看企业绩效方案及审批
 */
public class LookCompanyActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_cycle)
    TextView tv_cycle;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.firstColumn)
    LinearLayout firstColumn;
    @Bind(R.id.tabs)
    LinearLayout tabs;
    @Bind(R.id.firstColumnS)
    LinearLayout firstColumnS;
    @Bind(R.id.bumenLinear)
    LinearLayout bumenLinear;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.ll_approval)
    LinearLayout ll_approval;
    @Bind(R.id.tv_agree)
    TextView tv_agree;
    @Bind(R.id.tv_need_modify)
    TextView tv_need_modify;
    @Bind(R.id.et)
    EditText editText;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_ask_people)
    TextView tv_ask_people;
    @Bind(R.id.iv_expand)
    ImageView imageViewExpand;
    @Bind(R.id.tv_look)
    TextView tv_look;
    @Bind(R.id.ll_select)
    LinearLayout ll_select;
    @Bind(R.id.ll_approval_select)
    LinearLayout ll_approval_select;
    @Bind(R.id.tv_select)
    TextView tv_select;
    @Bind(R.id.tv_reminder)
    TextView tv_reminder;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.iv_select)
    ImageView iv_select;
    @Bind(R.id.ll_operate)
    LinearLayout ll_operate;

    /**
     * Scheme id from the "id" extra, used to fetch the scheme and passed as "mid" to the result
     * screen.
     */
    private String id;
    /**
     * Compared with pending approvers in selectRound to decide whether the approve controls are
     * shown.
     */
    private String userId;
    /**
     * Publishing is refused while this is still null.
     */
    private Boolean pass;//审批结果，null未选择
    private LookApprovalProcessAdapter approvalAdapter;
    /**
     * Cleared and refilled in place on each scheme response, and read by both the round popup and
     * the approval list.
     */
    private List<LookCompanyCaseBean.SubListBean> subList = new ArrayList<>();
    /**
     * Column order of the indicator table and row order of the goal popup, refilled before
     * initTable runs.
     */
    private List<LookCompanyCaseBean.DepsBean> depsBeans = new ArrayList<>();
    /**
     * Index into subList of the round on screen, set only by selectRound, and the round that
     * publish approves.
     */
    private int currentPosition;
    /**
     * One instance builds and shows both the round picker and the goal popup.
     */
    private PopWindowUtil popWindowUtil = new PopWindowUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_look_company);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        // Runs after initView so that id has already been read from the intent.
        getData();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        // Requires a stored "userInfo" JSON holding a user object, because its id is read
        // immediately.
        LoginModifyBean loginInfo = new Gson().fromJson(new SpUtils("loginInfo").getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        titleHeaderBar.setTitle("查看绩效方案");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        approvalAdapter = new LookApprovalProcessAdapter(this);
        approvalAdapter.setList(subList);
        listView.setAdapter(approvalAdapter);
    }

    /**
     * Subscribes with a progress dialog, then records the flowable in the inherited flowableList.
     */
    private void request(Flowable flowable) {
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    private void getData() {
        request(RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).seeMethod(id));
    }

    @OnClick({R.id.ll_expand, R.id.ll_select, R.id.tv_agree, R.id.tv_need_modify, R.id.tv_publish, R.id.tv_look})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_expand:
                // When the indicator block is visible, this hides it and shows the down arrow, and
                // the reverse when it is hidden.
                boolean expand = ll_indicator.getVisibility() == View.VISIBLE;
                ll_indicator.setVisibility(expand ? View.GONE : View.VISIBLE);
                imageViewExpand.setImageResource(expand ? R.drawable.icon_zwsms_down : R.drawable.icon_zwsms_up);
                break;
            case R.id.ll_select:
                showRoundPop();
                break;
            case R.id.tv_agree:
            case R.id.tv_need_modify:
                // Both buttons share this branch. Agree sets pass to true and colours agree green
                // and the other grey, and needs-modify sets false with the other button red.
                pass = view.getId() == R.id.tv_agree;
                tv_agree.setTextColor(getResources().getColor(pass ? R.color.color_green : R.color.text_color));
                tv_need_modify.setTextColor(getResources().getColor(pass ? R.color.text_color : R.color.color_red));
                break;
            case R.id.tv_publish:
                if (pass == null) {
                    ToastUtil.showShortMessage(this, "请选择审批结果");
                    return;
                }
                // Gson writes the ApprovalEntity fields, so the body carries keys pass and
                // comment, where comment is the raw text, possibly empty.
                String approval = new Gson().toJson(new ApprovalEntity(pass, editText.getText().toString()));
                request(RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                        .updateApproval(approval, subList.get(currentPosition).getId()));
                break;
            case R.id.tv_look:
                startActivity(new Intent(this, PerformanceCompanyResultActivity.class).putExtra("mid", id));
                break;
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Responses of any other type are left to the base class.
        if (o instanceof LookCompanyCaseBean) {
            LookCompanyCaseBean bean = (LookCompanyCaseBean) o;
            LookCompanyCaseBean.MethodBean method = bean.getMethod();
            if (method != null) {
                tv_title.setText(method.getName());
                tv_cycle.setText("考核周期：" + method.getDuration());
                tv_time.setText("时间：" + method.getStartTime() + " — " + method.getEndTime());
            }
            // Departments must be refilled before initTable, which builds its columns from
            // depsBeans.
            depsBeans.clear();
            if (bean.getDeps() != null) {
                depsBeans.addAll(bean.getDeps());
            }
            // With no indicators the previous table is left untouched, not cleared.
            if (bean.getIndicators() != null) {
                initTable(bean.getIndicators());
            }
            subList.clear();
            if (bean.getSubList() != null) {
                subList.addAll(bean.getSubList());
            }
            // For three rounds this shows "共3次" and selects index 2, the newest.
            if (subList.size() > 0) {
                ll_approval.setVisibility(View.VISIBLE);
                tv_num.setText("共" + subList.size() + "次");
                selectRound(subList.size() - 1);
            } else {
                ll_approval.setVisibility(View.GONE);
            }
        } else if (o instanceof SuccessBean) {
            if (((SuccessBean) o).isSuccess()) {
                ToastUtil.showShortMessage(this, "审批成功");
                Bundle bundle = new Bundle();
                // The "flag" value lets EventBus subscribers tell that this screen sent the event.
                bundle.putString("flag", "LookCompanyActivity");
                EventBus.getDefault().post(new EventBusInfo(bundle));
                finish();
            } else {
                ToastUtil.showShortMessage(this, "审批失败");
            }
        }
    }

    /**
     * 指标表格：各部门目标值
     */
    private void initTable(List<LookCompanyCaseBean.IndicatorsBean> indicators) {
        // Clearing all four containers keeps a repeated load from appending duplicate rows and
        // columns.
        firstColumn.removeAllViews();
        tabs.removeAllViews();
        bumenLinear.removeAllViews();
        firstColumnS.removeAllViews();
        int width = DimensUtil.getDimensValue(R.dimen.x200);
        int height = DimensUtil.getDimensValue(R.dimen.x100);
        // The header gets one cell per department and then a unit heading, matching the body rows
        // and the unit column built below.
        for (LookCompanyCaseBean.DepsBean dep : depsBeans) {
            tabs.addView(cell(dep.getName()), width, height);
        }
        tabs.addView(cell("单位"), width, height);
        // Each indicator adds a name cell, a row of department goals and a unit cell. With
        // departments A and B and goals {A:"10"}, the row reads "10" then blank.
        for (final LookCompanyCaseBean.IndicatorsBean indicator : indicators) {
            TextView name = cell(indicator.getName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the name lists the same goals per department in a popup, anchored to
                    // the tapped cell.
                    showGoalPop(v, indicator.getGoal());
                }
            });
            firstColumn.addView(name, width, height);
            LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.include_horzontal_column, null);
            for (LookCompanyCaseBean.DepsBean dep : depsBeans) {
                // Goals are keyed by department code. A missing map or missing key gives an empty
                // cell.
                String goal = indicator.getGoal() == null ? null : indicator.getGoal().get(dep.getCode());
                row.addView(cell(goal == null ? "" : goal), width, height);
            }
            bumenLinear.addView(row);
            firstColumnS.addView(cell(indicator.getUnit()), width, height);
        }
    }

    /**
     * Builds a centred table cell. Its size is given by the caller through addView.
     */
    private TextView cell(String text) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.text_color_black));
        textView.setText(text);
        return textView;
    }

    /**
     * Expects 0 <= position < subList.size(), and the round must have a non-null creator.
     */
    private void selectRound(int position) {
        currentPosition = position;
        LookCompanyCaseBean.SubListBean item = subList.get(position);
        tv_select.setText("第" + item.getCycle() + "次审批请示");
        tv_ask_people.setText("请示人：" + item.getCreator().getName());
        tv_date.setText(TimesUtil.stampToDate(item.getCreateTime(), "yyyy-MM-dd"));
        StringBuilder waiting = new StringBuilder();
        boolean mine = false;
        if (item.getApprovals() != null) {
            for (LookCompanyCaseBean.SubListBean.ApprovalsBean approval : item.getApprovals()) {
                // An approval with no approvalTime counts as pending. Pending names are joined
                // with "、", so two pending approvers A and B give "待A、B审批".
                if (approval.getApprovalTime() == null) {
                    waiting.append(waiting.length() > 0 ? "、" : "").append(approval.getUser().getName());
                    mine = mine || userId.equals(approval.getUser().getId());
                }
            }
        }
        tv_reminder.setText(waiting.length() > 0 ? "待" + waiting + "审批" : "审批已完成");
        // The approve controls appear only when the user is a pending approver and the round is
        // the newest. With three rounds, picking index 1 hides them even if the user is pending
        // there.
        ll_operate.setVisibility(mine && position == subList.size() - 1 ? View.VISIBLE : View.GONE);
        // Tells the approval list which round to display before it redraws.
        approvalAdapter.setCurrentPosition(position);
        approvalAdapter.notifyDataSetChanged();
    }

    /**
     * 选择第几次审批请示
     */
    private void showRoundPop() {
        // Rows follow subList order, so the clicked position is passed to selectRound unchanged.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_listview_base, null);
        ListView lv = (ListView) popView.findViewById(R.id.lv);
        PopWindowAdapter adapter = new PopWindowAdapter(this);
        adapter.setList(subList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                popWindowUtil.dissmiss();
                selectRound(position);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, -1, R.color.white, true);
        // Drops down from the round selector, replacing whatever popup popWindowUtil built before.
        popWindowUtil.showAsDropDown(ll_approval_select, 0, 0, Gravity.TOP);
    }

    /**
     * 指标在各部门的目标值
     */
    private void showGoalPop(View anchor, Map<String, String> goal) {
        // goal may be null, and PopAdapter then shows every value blank.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_listview_base, null);
        ListView lv = (ListView) popView.findViewById(R.id.lv);
        PopAdapter adapter = new PopAdapter(this, goal);
        adapter.setList(depsBeans);
        lv.setAdapter(adapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(anchor, 0, 0, Gravity.TOP);
    }

    /**
     * Lists each department with its goal for one indicator, looked up by department code.
     */
    class PopAdapter extends BaseListAdapter<LookCompanyCaseBean.DepsBean> {
        private Map<String, String> goal;

        public PopAdapter(Activity context, Map<String, String> goal) {
            super(context);
            this.goal = goal;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the tag, so inflate and bind run only for new
            // rows.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_look_company_dep, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LookCompanyCaseBean.DepsBean dep = mList.get(position);
            holder.tv_dep.setText(dep.getName());
            // A null map or an absent code shows an empty value, not "null".
            holder.tv_value.setText(goal == null || goal.get(dep.getCode()) == null ? "" : goal.get(dep.getCode()));
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.layout)
            LinearLayout layout;
            @Bind(R.id.item_tv_dep)
            TextView tv_dep;
            @Bind(R.id.item_tv_value)
            TextView tv_value;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists the approval rounds, one row each, labelled by cycle number.
     */
    class PopWindowAdapter extends BaseListAdapter<LookCompanyCaseBean.SubListBean> {

        public PopWindowAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText("第" + mList.get(position).getCycle() + "次审批请示");
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Serialised by Gson only as the request body of updateApproval, so its field names become the
     * JSON keys.
     */
    class ApprovalEntity implements Serializable {
        private boolean pass;
        private String comment;

        public ApprovalEntity(boolean pass, String comment) {
            this.pass = pass;
            this.comment = comment;
        }
    }
}
