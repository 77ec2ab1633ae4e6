/*
 * Shows one employee's performance plan in one of three modes, chosen by the status extra: "3" is
 * self-evaluation, "4" is examiner evaluation, and any other value is the result view. getData
 * requests the plan, and every reply comes back through onNext, which dispatches on the reply's
 * type. A SelfEvaBean reply goes to showData, which fills the header, the indicator lists and
 * totals, the fragments and the button visibility. submit copies the scores from the visible rows
 * into indicatorList and serializes it. Status "3" saves in one request, while an examiner's save
 * is two requests: onNext sends the score request only after the SaveSuggestBean reply arrives,
 * using fields that submit stored. Confirm and commit replies toast, post EventBus flags and close
 * the screen, and a complaint reply reloads the plan.
 */
package com.hb.qjy.activity.workbench.performance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.PerformanceIntergrationAdapter;
import com.hb.qjy.adapter.PerformanceIntergrationHeadAdapter;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.InvateJoinBean;
import com.hb.qjy.bean.PerformanceComplaintContentBean;
import com.hb.qjy.bean.PerformanceConfirmAgreeBean;
import com.hb.qjy.bean.PerformanceIntergrationHeadBean;
import com.hb.qjy.bean.SaveComplaintBean;
import com.hb.qjy.bean.SaveMsgBean;
import com.hb.qjy.bean.SaveSuggestBean;
import com.hb.qjy.bean.SelfEvaBean;
import com.hb.qjy.fragment.performance.ComplaintFragment;
import com.hb.qjy.fragment.performance.ResultSelfEvaFragment;
import com.hb.qjy.fragment.performance.SuperiorEvaFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绩效自评（3）、考评（4）与结果（5）
 */
public class PerformanceIntegrationActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.scroll)
    NestedScrollView nestedScrollView;
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;
    @Bind(R.id.rv_head)
    RecyclerView rv_head;
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @Bind(R.id.tv_performance_complaint)
    TextView tv_performance_complaint;
    @Bind(R.id.tv_response)
    TextView tv_response;
    @Bind(R.id.tv_hr)
    TextView tv_hr;
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    /**
     * mid goes with every request. status is read in initView and drives the mode. uid is only
     * forwarded to the six-period screen. leaderId is the examiner id taken from the loaded plan
     * and is sent with each save. sid is the id of the type-3 summary (the complaint); whether it
     * is empty decides all the complaint UI.
     */
    private String mid, status, uid, leaderId, sid;
    /**
     * isCanEdit starts as the intent extra and is narrowed in initView. quarrel comes from the
     * intent and, when true, keeps the HR button hidden.
     */
    private boolean isCanEdit, quarrel;
    /**
     * 角色字段，0：员工 1：考评人 2：HR 3：其他
     */
    private int role;
    /**
     * These are nullable Booleans, and null has its own meaning. A null employerReview keeps
     * status "4" editable and hides the confirm bar. A null employerAgree picks
     * ComplaintFragment.newInstance instead of newInstance2 and counts as not agreed.
     */
    private Boolean employerReview, employerAgree;
    /**
     * Set to 0 for save and to R.id.tv_commit for submit. onNext reads it to choose between the
     * commit and save endpoints and to decide whether to close the screen.
     */
    private int clickId;
    /**
     * submit fills these and onNext reads them when the suggestion reply arrives. They must
     * survive between the two requests of an examiner's save.
     */
    private String progress, array, leaderComment, totalSelfScore, totalLeaderScore;
    /**
     * True when the agree radio button was checked at submit time. It is passed to the second
     * examiner request.
     */
    private boolean choice;
    /**
     * The adapters hold these two list instances, so showData clears and refills them in place
     * rather than replacing them. headList gets one entry per indicator, so both lists keep the
     * same length.
     */
    private List<SelfEvaBean.UserIndicatorsBean> indicatorList = new ArrayList<>();
    private List<PerformanceIntergrationHeadBean> headList = new ArrayList<>();
    private PerformanceIntergrationAdapter adapter;
    private PerformanceIntergrationHeadAdapter headAdapter;
    /**
     * Created in showData on each load. submit treats a null selfEvaFragment as a plan not loaded
     * yet. superiorEvaFragment exists only when status is not "3", and complaintFragment only when
     * a complaint exists.
     */
    private ResultSelfEvaFragment selfEvaFragment;
    private SuperiorEvaFragment superiorEvaFragment;
    private ComplaintFragment complaintFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_performance_integration);
        ButterKnife.bind(this);
        // initView must run before getData: it reads mid and creates the adapters that the reply
        // will fill.
        initView();
        getData();
    }

    private void initView() {
        mid = getIntent().getStringExtra("mid");
        status = getIntent().getStringExtra("status");
        isCanEdit = getIntent().getBooleanExtra("isCanEdit", false);
        // If no role extra is given, role defaults to 3, the "other" role.
        role = getIntent().getIntExtra("role", 3);
        uid = getIntent().getStringExtra("uid");
        employerReview = (Boolean) getIntent().getSerializableExtra("employerReview");
        employerAgree = (Boolean) getIntent().getSerializableExtra("employerAgree");
        quarrel = getIntent().getBooleanExtra("quarrel", false);
        // Coming in with "come" set to "1" forces self-evaluation whatever the status extra says.
        // Otherwise the status extra must be present, because the next line calls equals on it.
        if ("1".equals(getIntent().getStringExtra("come"))) {//执行绩效点自评进入
            status = "3";
        }
        titleHeaderBar.setTitle(status.equals("3") ? "绩效自评" : status.equals("4") ? "绩效考评" : "绩效结果");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // && binds tighter than ||, so editing stays allowed only for status "3", or for status
        // "4" with no employer review yet. For example, status "4" with employerReview TRUE gives
        // false, and status "5" always gives false.
        isCanEdit = isCanEdit && (status.equals("3") || status.equals("4") && employerReview == null);
        if (isCanEdit) {
            titleHeaderBar.setRightText("保存");
            titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit(true);
                }
            });
            tv_commit.setVisibility(View.VISIBLE);
        }
        adapter = new PerformanceIntergrationAdapter(indicatorList, this);
        // A read-only screen passes "5" to the adapter, whatever its real status.
        adapter.setStatus(isCanEdit ? status : "5");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With its own nested scrolling off, the list scrolls together with the outer
        // NestedScrollView, which the head-item click below depends on.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        headAdapter = new PerformanceIntergrationHeadAdapter(headList, this);
        rv_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_head.setAdapter(headAdapter);
        headAdapter.setOnItemClick(new PerformanceIntergrationHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows that are not laid out return null, and then the click does nothing.
                View item = recyclerView.getLayoutManager().findViewByPosition(position);
                if (item != null) {
                    // The target is the list's top plus the row's top. For example, a list at 400
                    // and a row at 250 scroll the page to 650.
                    nestedScrollView.smoothScrollTo(0, recyclerView.getTop() + item.getTop());
                }
            }
        });
    }

    /**
     * Fetches the Retrofit interface from the RetrofitApi singleton on each call.
     */
    private RxJavaInterface api() {
        return RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class);
    }

    private void request(Flowable flowable) {
        // The activity is passed in as the subscriber's listener, so every reply reaches onNext.
        // While a call runs, a DialogProgress is shown.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    private void getData() {
        // Its SelfEvaBean reply is handled by showData. It runs again after a complaint is saved.
        request(api().findIndicatorByMid(mid));
    }

    @OnClick({R.id.tv_commit, R.id.tv_performance_confirm, R.id.tv_performance_complaint, R.id.tv_response, R.id.tv_hr, R.id.tv_six_period})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                submit(false);
                break;
            case R.id.tv_performance_confirm:
                showConfirmDialog();
                break;
            case R.id.tv_performance_complaint:
                showComplaintDialog("绩效申诉", "请输入您的申诉信息", "提交");
                break;
            case R.id.tv_response:
                showComplaintDialog("申诉答复", "请输入您的申诉答复信息", "答复");
                break;
            case R.id.tv_hr:
                // Its InvateJoinBean reply hides the HR button in onNext.
                request(api().subHr(mid));
                break;
            case R.id.tv_six_period:
                startActivity(new Intent(this, SixDurationPerformanceActivity.class).putExtra("uid", uid));
                break;
        }
    }

    /**
     * 保存或提交：自评提交进入考评，考评人先保存改进建议再保存评分
     */
    private void submit(boolean save) {
        // selfEvaFragment stays null until showData has run, so a tap before the plan loads is
        // ignored.
        if (selfEvaFragment == null) {//方案数据尚未加载
            return;
        }
        clickId = save ? 0 : R.id.tv_commit;
        double selfTotal = 0, leaderTotal = 0;
        // Only rows that are currently laid out have views. A row off screen keeps the score it
        // had before, and an empty field counts as 0. Status "3" reads the self-score field; any
        // other status reads the superior-score field.
        for (int i = 0; i < indicatorList.size(); i++) {
            SelfEvaBean.UserIndicatorsBean bean = indicatorList.get(i);
            View item = recyclerView.getLayoutManager().findViewByPosition(i);
            if (item != null) {
                String s = ((EditText) item.findViewById(status.equals("3") ? R.id.et_self_score : R.id.et_superior_score)).getText().toString();
                double score = StringUtils.isEmpty(s) ? 0 : Double.valueOf(s);
                if (status.equals("3")) {
                    bean.setSelfscore(score);
                } else {
                    bean.setLeaderscore(score);
                }
            }
            // The totals sum every bean, visible or not. For example, self scores 30, 25 and 40
            // give a selfTotal of 95.
            selfTotal += bean.getSelfscore();
            leaderTotal += bean.getLeaderscore();
        }
        // Serialized after the loop, so the JSON carries the scores just read.
        array = new Gson().toJson(indicatorList);
        // This is the integer the progress bar was given in showData, so any fraction of the
        // plan's progress is dropped.
        progress = String.valueOf(progressBar.getProgress());
        totalSelfScore = DecimalUtil.getDoubleString(selfTotal);
        totalLeaderScore = DecimalUtil.getDoubleString(leaderTotal);
        // One timestamp in milliseconds is shared by every entity of this save.
        String date = String.valueOf(System.currentTimeMillis());
        Gson gson = new Gson();
        if (status.equals("3")) {
            String evaluate = gson.toJson(new DateEntity(selfEvaFragment.getEtEva().getText().toString(), date));
            String plan = gson.toJson(new DateEntity(selfEvaFragment.getEtPlan().getText().toString(), date));
            // A save keeps the status "3" and a submit sends "4". The SaveMsgBean reply in onNext
            // either toasts or closes the screen, depending on clickId.
            request(api().saveSelfScoreAndMessage(mid, save ? "3" : "4", evaluate, plan, progress, array, leaderId, save));
        } else {
            // Status is not "3" here, so showData has created superiorEvaFragment. leaderComment
            // and choice are stored in fields for the second request in onNext.
            leaderComment = gson.toJson(new DateEntity(superiorEvaFragment.getEt_eva().getText().toString(), date));
            choice = superiorEvaFragment.getRadioGroup().getCheckedRadioButtonId() == R.id.rb_agree;
            SuggestEntity suggestEntity = new SuggestEntity(superiorEvaFragment.getEt_advice().getText().toString(), date, true);
            // Only the suggestion goes out now; the SaveSuggestBean reply triggers the score
            // request.
            request(api().saveLeaderSuggest(mid, gson.toJson(suggestEntity)));
        }
    }

    private void showConfirmDialog() {
        View view = View.inflate(this, R.layout.pop_performance_confirm, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The content is set on the window after show(), because AlertDialog installs its own
        // layout when it is first shown and would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Its PerformanceConfirmAgreeBean reply closes the screen through finishWith.
                request(api().agreeLeaderComment(mid));
            }
        });
    }

    /**
     * The title is both the text shown and the branch key: only exactly "绩效申诉" saves a complaint,
     * and any other title sends a response.
     */
    private void showComplaintDialog(final String title, String hint, String confirmText) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.pop_complaint_info, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(confirmText);
        final EditText editText = (EditText) view.findViewById(R.id.et);
        editText.setHint(hint);
        Window dialogWindow = dialog.getWindow();
        // Turns the dialog into a full-width sheet at the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Empty text only toasts, and the dialog stays open for another try.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showShortMessage(PerformanceIntegrationActivity.this, title.equals("绩效申诉") ? "请输入申诉信息" : "请输入申诉答复信息");
                    return;
                }
                dialog.dismiss();
                if (title.equals("绩效申诉")) {
                    request(api().saveComplain(sid, mid, content, false));
                } else {
                    request(api().addResponse(sid, mid, content, true));
                }
            }
        });
    }

    /**
     * Posts an EventBusInfo whose bundle carries the given flag under "flag".
     */
    private void postFlag(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        EventBus.getDefault().post(new EventBusInfo(bundle));
    }

    /**
     * Toasts first, then notifies listeners for both flags, then closes this screen.
     */
    private void finishWith(String message) {
        ToastUtil.showShortMessage(this, message);
        postFlag("PerformanceIntegrationActivity");
        postFlag("PerformanceComplaintActivity");
        finish();
    }

    @Override
    public void onNext(Object o) {
        // The base class handles the reply first. A null reply stops here.
        super.onNext(o);
        if (o == null) {
            return;
        }
        if (o instanceof SelfEvaBean) {
            showData((SelfEvaBean) o);
        } else if (o instanceof SaveSuggestBean) {
            if (clickId == R.id.tv_commit) {
                // The second step of an examiner's save, using the values stored by submit. The
                // commit call passes false plus choice a second time; the save call passes true.
                request(api().examinerCommitMessage(mid, status, progress, leaderComment, array, choice, leaderId, false,
                        totalSelfScore, totalLeaderScore, choice));
            } else {
                request(api().examinerSelfMessage(mid, status, progress, leaderComment, array, choice, leaderId, true,
                        totalSelfScore, totalLeaderScore));
            }
        } else if (o instanceof SaveMsgBean) {
            // Only a submit closes the screen. A plain save toasts and stays on it.
            if (clickId == R.id.tv_commit) {
                finishWith(status.equals("3") ? "提交审批成功" : "提交成功");
            } else {
                ToastUtil.showShortMessage(this, "保存成功");
            }
        } else if (o instanceof PerformanceConfirmAgreeBean) {
            finishWith("绩效确认成功");
        } else if (o instanceof SaveComplaintBean) {
            ToastUtil.showShortMessage(this, "绩效申诉成功");
            postFlag("PerformanceComplaintActivity");
            // Reloading lets showData rebuild the screen with the new complaint's sid.
            getData();
        } else if (o instanceof PerformanceComplaintContentBean) {
            // complaintFragment is set only when the loaded plan has a complaint.
            complaintFragment.addContentBean((PerformanceComplaintContentBean) o);
        } else if (o instanceof InvateJoinBean) {
            // The button is hidden on any reply. Only a success value of exactly "true" counts as
            // accepted.
            tv_hr.setVisibility(View.GONE);
            if ("true".equals(((InvateJoinBean) o).getSuccess())) {
                ToastUtil.showShortMessage(this, "申请成功，人事将加入该方案的评估，请注意跟进");
            } else {
                ToastUtil.showShortMessage(this, "公司还未设置人事部门负责人，无法完成申请");
            }
        }
    }

    private void showData(SelfEvaBean bean) {
        SelfEvaBean.MethodBean methodBean = bean.getMethod();
        String createTime = "";
        // Without a method, the header keeps its old text, leaderId is not updated and createTime
        // stays "".
        if (methodBean != null) {
            tv_case_name.setText(methodBean.getName());
            tv_name.setText(methodBean.getUser().getName());
            tv_department.setText("部门：" + methodBean.getUser().getDepartment().getName());
            tv_position.setText("职位：" + methodBean.getUser().getPosition());
            tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
            tv_time.setText("时间：" + methodBean.getStartTime() + " — " + methodBean.getEndTime());
            progressBar.setProgress((int) methodBean.getProgress());
            tv_finish_progress.setText(DecimalUtil.getDoubleString(methodBean.getProgress()) + "%");
            leaderId = methodBean.getExaminer().getId();
            createTime = methodBean.getCreateTime();
        }
        // An HR role the server does not confirm drops to the "other" role, and this changes the
        // buttons shown at the end of this method.
        if (role == 2 && !bean.isIsHr()) {
            role = 3;
        }
        indicatorList.clear();
        headList.clear();
        double selfTotal = 0, leaderTotal = 0;
        if (bean.getUserIndicators() != null) {
            for (SelfEvaBean.UserIndicatorsBean item : bean.getUserIndicators()) {
                indicatorList.add(item);
                headList.add(new PerformanceIntergrationHeadBean());
                selfTotal += item.getSelfscore();
                leaderTotal += item.getLeaderscore();
            }
        }
        adapter.notifyDataSetChanged();
        // Moves the head strip back to its first item after a reload.
        headAdapter.setOnCurruntPosition(0);
        tv_total.setText("自评总分：" + DecimalUtil.getDoubleString(selfTotal) + "    上级评分：" + DecimalUtil.getDoubleString(leaderTotal));

        // Summaries map by type: 0 is the self-evaluation, 1 the plan, 2 the leader's evaluation,
        // 3 the complaint (which also sets sid) and 4 the advice. Other types are ignored, and a
        // later entry of the same type overwrites an earlier one. sid is not cleared here, so a
        // reload without a type-3 entry keeps the previous sid.
        String eva = "", plan = "", leaderEva = "", advice = "", complaint = "";
        if (bean.getSummaries() != null) {
            for (SelfEvaBean.SummariesBean summariesBean : bean.getSummaries()) {
                switch (summariesBean.getType()) {
                    case 0:
                        eva = summariesBean.getDescription();
                        break;
                    case 1:
                        plan = summariesBean.getDescription();
                        break;
                    case 2:
                        leaderEva = summariesBean.getDescription();
                        break;
                    case 3:
                        sid = summariesBean.getId();
                        complaint = summariesBean.getDescription();
                        break;
                    case 4:
                        advice = summariesBean.getDescription();
                        break;
                }
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The self-evaluation fragment is editable only on an editable screen in status "3".
        selfEvaFragment = ResultSelfEvaFragment.newInstance(status, eva, plan, isCanEdit && status.equals("3"));
        transaction.replace(R.id.fl_self, selfEvaFragment);
        if (!status.equals("3")) {
            superiorEvaFragment = SuperiorEvaFragment.newInstance(status, leaderEva, advice, employerReview != null, isCanEdit, employerReview, sid);
            transaction.replace(R.id.fl_superior, superiorEvaFragment);
        }
        boolean hasComplaint = !StringUtils.isEmpty(sid);
        if (hasComplaint) {
            complaintFragment = employerAgree != null
                    ? ComplaintFragment.newInstance2(createTime, complaint, sid, status, quarrel, employerAgree)
                    : ComplaintFragment.newInstance(createTime, complaint, sid, status, quarrel);
            transaction.replace(R.id.fl_complaint, complaintFragment);
        }
        // Allows the commit to happen even after the state has been saved, since the reply can
        // arrive after onSaveInstanceState.
        transaction.commitAllowingStateLoss();

        // Only TRUE counts as agreed; null counts as not agreed.
        boolean agreed = Boolean.TRUE.equals(employerAgree);
        // For example, role 0 with employerReview FALSE and employerAgree null shows the bar,
        // while role 1 never sees it.
        ll_confirm.setVisibility(role == 0 && employerReview != null && !agreed ? View.VISIBLE : View.GONE);
        tv_performance_complaint.setVisibility(hasComplaint ? View.GONE : View.VISIBLE);
        tv_response.setVisibility(hasComplaint && !agreed && (role == 1 || role == 2) ? View.VISIBLE : View.GONE);
        // role <= 1 means employee or examiner. For example, role 1 with a complaint, quarrel
        // false and employerAgree null shows the button.
        tv_hr.setVisibility(hasComplaint && !agreed && !quarrel && role <= 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Gson writes this as an object with "value" and "date".
     */
    class DateEntity implements Serializable {
        private String value;
        private String date;

        public DateEntity(String value, String date) {
            this.value = value;
            this.date = date;
        }
    }

    /**
     * Like DateEntity, with a "checked" flag; submit always sets it to true.
     */
    class SuggestEntity implements Serializable {
        private String value;
        private String date;
        private boolean checked;

        public SuggestEntity(String value, String date, boolean checked) {
            this.value = value;
            this.date = date;
            this.checked = checked;
        }
    }
}
