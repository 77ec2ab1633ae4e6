/*
 * Shows one person's performance review plan and lets the reviewed person confirm or appeal it,
 * lets a reviewer reply to an appeal, and lets either side ask HR to join. onCreate reads the
 * Intent extras, draws the static table headers, and requests the plan by mid. Every request
 * subscribes with a ProgressSubscriber that is given this activity, and the results come back
 * through onNext, which tells them apart by type. When the plan arrives, the indicator table and
 * summaries are filled in. A summary of type 3 sets sid and triggers a second request for the
 * appeal thread. setUI turns buttons and sections on or off from role, the agreement and reply
 * flags, and isComplaint; it runs again once the appeal thread arrives.
 */
package com.hb.qjy.activity.workbench.performance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.PerformanceComplaintAdapter;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.InvateJoinBean;
import com.hb.qjy.bean.PerformanceComplaintContentBean;
import com.hb.qjy.bean.PerformanceConfirmAgreeBean;
import com.hb.qjy.bean.PerformanceSixDurationBean;
import com.hb.qjy.bean.SaveComplaintBean;
import com.hb.qjy.bean.SelfEvaBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the parsed plan, the ids passed between requests, and the visibility flags as fields,
 * because onNext handles each response separately and later handlers need the earlier ones'
 * results.
 */
public class PerformanceComplaintActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.ll_first_column)
    LinearLayout ll_first;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_superior_eva)
    TextView tv_superior_eva;
    @Bind(R.id.tv_eva)
    TextView tv_eva;
    @Bind(R.id.tv_plan)
    TextView tv_plan;
    @Bind(R.id.tv_description)
    TextView tv_description;

    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;
    @Bind(R.id.tv_advice)
    TextView tv_advice;
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;


    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;
    @Bind(R.id.ll_head)
    LinearLayout ll_head;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_performance_confirm)
    TextView tv_performance_confirm;
    @Bind(R.id.tv_performance_complaint)
    TextView tv_performance_complaint;
    @Bind(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @Bind(R.id.ll_complaint)
    LinearLayout ll_complaint;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.ll_appeal)
    LinearLayout ll_appeal;
    private PopWindowUtil popWindowUtil, popConfirmUtil;
    private PerformanceComplaintAdapter adapter;
    ViewGroup.LayoutParams paramas1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    ViewGroup.LayoutParams paramas2 = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x65), ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Height x100 for the header cell of the left name column, so it lines up with the ll_head
     * cells that use paramas5.
     */
    ViewGroup.LayoutParams paramas3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x100));
    /**
     * Height x72 for each left-column row. It matches paramas6, the height of each ll_content row,
     * so each name row lines up with its data row.
     */
    ViewGroup.LayoutParams paramas4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x72));
    /**
     * Each of the six header cells is a fixed 200 pixels wide and x100 tall, the same width as the
     * data cells in paramas6.
     */
    ViewGroup.LayoutParams paramas5 = new LinearLayout.LayoutParams(200, DimensUtil.getDimensValue(R.dimen.x100));
    ViewGroup.LayoutParams paramas6 = new LinearLayout.LayoutParams(200, DimensUtil.getDimensValue(R.dimen.x72));
    /**
     * Filled from the plan response in onNext. Each entry gives one table row and adds to the two
     * totals.
     */
    private List<SelfEvaBean.UserIndicatorsBean> userIndicatorsBeans;
    private List<SelfEvaBean.SummariesBean> summariesBeans;
    /**
     * Scoring settings of the plan. Only the first two entries are checked: a key "onlyScore" with
     * the value "no", followed by a key "levelScore" whose value is a JSON object of grade
     * thresholds.
     */
    private List<SelfEvaBean.FunDefinitionBean.FieldsBean> fieldsBeans;
    /**
     * Plan id from the Intent. It is sent with the plan query, the HR request, the confirmation,
     * and every appeal or reply.
     */
    private String mid;
    private String uid;
    /**
     * Id of the summary of type 3, i.e. the appeal, set in onNext. It keys the appeal-thread query
     * and goes out with saveComplain and addResponse.
     */
    private String sid;
    private int clickId = 1;
    private List<PerformanceComplaintContentBean> complaintContentBeans = new ArrayList<>();
    /**
     * Sums of the self scores and of the leader scores over all indicators, built up in onNext.
     * The leader total also decides the grade shown in the last row.
     */
    private int totalScore, totalLeadSocre;//总分
    private boolean isExaminer;
    private String status;
    /**
     * From the Intent (0 if the extra is missing) and selects a branch in setUI. A value of 2 is
     * rewritten in onNext to 3 when the server does not mark the user as HR.
     */
    private int role;
    private boolean employerAgree;//	是否被考核人已确认 ,true表示为确认
    private boolean employerReview;//	是否申诉 true申述
    private boolean quarrel;//	是否申诉答复 true表示为已答复
    private List<PerformanceSixDurationBean> sixDurationBeanList;
    @Bind(R.id.tv_six_period)
    TextView tv_six_period;
    @Bind(R.id.tv_adjust)
    TextView tv_adjust;
    @Bind(R.id.tv_response)
    TextView tv_response;


    /**
     * Views must be bound before initView and initData touch them. getData then starts the plan
     * request whose result drives everything else.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_performance_complaint);
        ButterKnife.bind(this);
        initView();
        initData();
        getData();
    }

    /**
     * Copies the Intent extras into fields before any response can arrive, since setUI reads them.
     * The adapter is given the complaintContentBeans list itself, so later additions need only
     * notifyDataSetChanged.
     */
    private void initView() {
        mid = getIntent().getStringExtra("mid");
        isExaminer = getIntent().getBooleanExtra("isExaminer", false);//true考核人进入
        //控制按钮的显示
        status = getIntent().getStringExtra("status");
        role = getIntent().getIntExtra("role", 0);
        employerAgree = getIntent().getBooleanExtra("employerAgree", false);
        employerReview = getIntent().getBooleanExtra("employerReview", false);
        quarrel = getIntent().getBooleanExtra("quarrel", false);
        titleHeaderBar.setTitle("查看绩效考核方案");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new PerformanceComplaintAdapter(this);
        adapter.setList(complaintContentBeans);
        lv.setAdapter(adapter);
        uid = getIntent().getStringExtra("uid");
    }

    /**
     * Adds the fixed left-column header cell and the six column headers. The column order is
     * target, actual, unit, weight %, self score, superior score, and the cells built in onNext
     * use the same indices 0 to 5.
     */
    private void initData() {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x32));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("绩效指标名称");
        tv.setPadding(60, 0, 0, 0);
        tv.setTextColor(getResources().getColor(R.color.text_color_gray));
        ll_first.addView(tv, paramas3);
        for (int i = 0; i < 6; i++) {
            tv = new TextView(this);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x28));
            tv.setGravity(Gravity.CENTER);
            switch (i) {
                case 0:
                    tv.setText("目标值");
                    break;

                case 1:
                    tv.setText("实际完成");
                    break;

                case 2:
                    tv.setText("单位");
                    break;

                case 3:
                    tv.setText("权重%");
                    break;

                case 4:
                    tv.setText("自评得分");
                    break;

                case 5:
                    tv.setText("上级评分");
                    break;
            }
            tv.setTextColor(getResources().getColor(R.color.text_color_gray));
            ll_head.addView(tv, paramas5);
        }


    }

    private void getSixDurationData(String uid) {
        Flowable<List<PerformanceSixDurationBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findBeforeSixDuration(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Requests the full plan for mid. The SelfEvaBean branch of onNext handles the response.
     */
    private void getData() {
        Flowable<SelfEvaBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .findIndicatorByMid(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Set to true only in onNext, when a summary of type 3 with a non-empty id is found. setUI
     * shows the appeal controls only when it is set.
     */
    private boolean isComplaint;
    private String leaderId;
    /**
     * Holds the plan's create time. setUI parses it with the pattern yyyy-MM-dd to work out the
     * three-day confirmation deadline.
     */
    private String today;

    /**
     * Loads the appeal thread for sid. The result is a List and reaches the final else branch of
     * onNext.
     */
    private void getPerformanceComplaintData() {
        Flowable<List<PerformanceComplaintContentBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getPerfomanceArgueByMid(sid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    /**
     * One handler for the five buttons. Confirm and appeal open dialogs, reply reuses the appeal
     * dialog with other wording, commit asks HR to join, and the six-period button opens another
     * screen with uid.
     */
    @OnClick({R.id.tv_performance_confirm, R.id.tv_performance_complaint, R.id.tv_response, R.id.tv_commit, R.id.tv_six_period})
    void onUClick(View v) {
        clickId = v.getId();
        switch (v.getId()) {
            case R.id.tv_performance_confirm:
                showDialog();
                break;
            case R.id.tv_performance_complaint:
                showComplaintDialog("绩效申诉", "请输入您的申诉信息", "提交");
                break;
            case R.id.tv_response:
                showComplaintDialog("申诉答复", "请输入您的申诉答复信息", "答复");
                break;
            case R.id.tv_commit:
                commitHr();
                break;
            case R.id.tv_six_period:
                startActivity(new Intent(this, SixDurationPerformanceActivity.class).putExtra("uid", uid));
                break;
        }
    }

    /**
     * Asks the reviewed person to confirm before the plan is accepted. On confirm it hides the
     * confirm bar right away, ahead of the server response, and sends agreeLeaderComment.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.pop_performance_confirm, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final AlertDialog dialog = builder.create();
        // The custom view is set on the window after show(). This way it replaces the content the
        // AlertDialog installs when it is shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Dialog width is 80% of the display width, cut to an int. On a display 1080 pixels wide
        // this gives 864.
        p.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(p);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ll_confirm.setVisibility(View.GONE);
                agreeLeaderComment();
            }
        });
    }

    /**
     * Bottom sheet used for both an appeal and a reply. The title passed in chooses the request
     * that is sent, so callers must pass exactly the appeal title literal to get saveComplain.
     */
    private void showComplaintDialog(final String title, String hint, final String confirmText) {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.pop_complaint_info, null);
        dialog.setContentView(view);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirmText);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        final EditText editText = (EditText) view.findViewById(R.id.et);
        editText.setHint(hint);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity, with zero decor padding and a MATCH_PARENT width, makes the sheet span
        // the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the text is checked. Empty input only shows a
                // toast, and the user has to open the dialog again.
                dialog.dismiss();
                // A title other than the appeal title, which here is only the reply title, leads
                // to addResponse. Either way, the appeal button is hidden once the text is not
                // empty.
                if (title.equals("绩效申诉")) {
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        saveComplain(editText.getText().toString());
                        tv_performance_complaint.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortMessage(PerformanceComplaintActivity.this, "请输入申诉信息");
                    }
                } else {
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        addResponse(editText.getText().toString());
                        tv_performance_complaint.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortMessage(PerformanceComplaintActivity.this, "请输入申诉答复信息");
                    }
                }
            }
        });
    }

    /*申请加入绩效沟通
     */
    private void commitHr() {
        // Asks HR to join the review of plan mid. The InvateJoinBean branch of onNext reports the
        // outcome.
        Flowable<InvateJoinBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .subHr(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /*
    绩效申诉
     */
    private void saveComplain(String cont) {
        // Sends the appeal text together with sid, mid and isExaminer. A SaveComplaintBean
        // response switches the screen into its appealed state.
        Flowable<SaveComplaintBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .saveComplain(sid, mid, cont, isExaminer);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /*
    申诉答复
     */
    private void addResponse(String content) {
        // Sends a reply for appeal sid. The returned PerformanceComplaintContentBean is added to
        // the end of the thread list in onNext.
        Flowable<PerformanceComplaintContentBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .addResponse(sid, mid, content, isExaminer);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /*
     绩效确认
     */
    private void agreeLeaderComment() {
        // Confirms the plan for mid. A PerformanceConfirmAgreeBean response notifies other screens
        // and closes this one.
        Flowable<PerformanceConfirmAgreeBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .agreeLeaderComment(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    private void showConfirmPop() {
        popConfirmUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_performance_confirm, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popConfirmUtil.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popConfirmUtil.dissmiss();
                /*
                绩效方案确认
                 */
                ll_confirm.setVisibility(View.GONE);
                agreeLeaderComment();
            }
        });
        popConfirmUtil.makePopupWindow(PerformanceComplaintActivity.this, popView, DimensUtil.getDimensValue(R.dimen.x260), ViewGroup
                .LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.shape_pop_performance_confirm, true);
        popConfirmUtil.showAtLocation(layout, 0, 0, Gravity.CENTER);
    }

    private void showComplanintPop(final String title, String hint, final String confirmText) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_complaint_info, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirmText);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        editText.setHint(hint);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                if (title.equals("绩效申诉")) {
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        saveComplain(editText.getText().toString());
                        tv_performance_complaint.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortMessage(PerformanceComplaintActivity.this, "请输入申诉信息");
                    }

                } else {
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        addResponse(editText.getText().toString());
                        tv_performance_complaint.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortMessage(PerformanceComplaintActivity.this, "请输入申诉答复信息");
                    }

                }
            }
        });
        popWindowUtil.makePopupWindow(PerformanceComplaintActivity.this, popView, ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu,
                true);
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.CENTER);
    }

    /**
     * Handles every response, telling them apart by type. Null results are ignored. Any object
     * that is not one of the listed bean types is cast to the appeal-thread list.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof SelfEvaBean) {
                //查看绩效指标明细
                SelfEvaBean selfEvaBean = (SelfEvaBean) o;
                SelfEvaBean.MethodBean methodBean = selfEvaBean.getMethod();
                userIndicatorsBeans = selfEvaBean.getUserIndicators();
                summariesBeans = selfEvaBean.getSummaries();
                SelfEvaBean.FunDefinitionBean funDefinitionBeans = selfEvaBean.getFunDefinition();
                if (funDefinitionBeans != null) {
                    fieldsBeans = funDefinitionBeans.getFields();
                }
                // Header details and setUI need the method section. Without it the header stays
                // empty and setUI is not called from here.
                if (methodBean != null) {
                    tv_name.setText(methodBean.getUser().getName());
                    tv_department.setText("部门：" + methodBean.getDepartment().getName());
                    tv_position.setText("职位：" + methodBean.getUser().getPosition());
                    tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
                    tv_time.setText("时间：" + methodBean.getStartTime() + " — " + methodBean.getEndTime());
                    // If the progress is fractional, the int cast drops the fraction, so 66.7
                    // shows as 66 on both the bar and the label.
                    progressBar.setProgress((int) methodBean.getProgress());
                    tv_finish_progress.setText((int) methodBean.getProgress() + "%");
                    tv_case_name.setText(methodBean.getName());
                    leaderId = methodBean.getExaminer().getId();
                    // Only role 2 is narrowed: it stays 2 for HR users and becomes 3 otherwise. No
                    // case in setUI matches 3, so the buttons are left unchanged for such users.
                    if (role == 2) {
                        if (selfEvaBean.isIsHr()) {
                            role = 2;
                        } else {
                            role = 3;
                        }
                    }
                    today = methodBean.getCreateTime();
                    // This first setUI call happens before the summaries loop below sets
                    // isComplaint, so it always sees the not-yet-appealed state. When there is an
                    // appeal, the call from the thread response corrects it.
                    setUI();
                }

                // Left column, one name row per indicator plus a shaded "performance score" row.
                // These line up with the per-indicator rows and the totals row added to ll_content
                // further down.
                if (userIndicatorsBeans != null && userIndicatorsBeans.size() > 0) {
                    for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                        TextView tv = new TextView(this);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x28));
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tv.setText(userIndicatorsBeans.get(i).getName());
                        tv.setTextColor(getResources().getColor(R.color.text_color_black));
                        tv.setPadding(60, 0, 0, 0);
                        ll_first.addView(tv, paramas4);
                    }
                    TextView tv = new TextView(this);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x28));
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setBackgroundColor(Color.parseColor("#F5FAFE"));
                    tv.setText("绩效考核得分");
                    tv.setTextColor(getResources().getColor(R.color.text_color_black));
                    tv.setPadding(60, 0, 0, 0);
                    ll_first.addView(tv, paramas4);
                }

                // Adds a third left-column row with the S-grade threshold, but only for the
                // onlyScore "no" plus levelScore setup. It sits beside the grade row in
                // ll_content. A missing "S" key throws a JSONException, which is caught, so no row
                // is added.
                if (fieldsBeans != null && fieldsBeans.size() >= 2) {
                    SelfEvaBean.FunDefinitionBean.FieldsBean fieldsBean1 = fieldsBeans.get(0);
                    SelfEvaBean.FunDefinitionBean.FieldsBean fieldsBean2 = fieldsBeans.get(1);
                    if (fieldsBean1.getKey().equals("onlyScore") && (fieldsBean1.getValue().equals("no"))) {
                        if (fieldsBean2.getKey().equals("levelScore")) {
                            try {
                                JSONObject jsonObject = new JSONObject(fieldsBean2.getValue());
                                String sScore = String.valueOf(jsonObject.get("S"));
                                TextView tv = new TextView(this);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x16));
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                                tv.setBackgroundColor(Color.parseColor("#FFF6E7"));
                                tv.setText("评价等级：S(P>=" + sScore + ")");
                                tv.setTextColor(Color.parseColor("#FF6310"));
                                tv.setPadding(60, 0, 0, 0);
                                ll_first.addView(tv, paramas4);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // One inflated horizontal row per indicator, filled with six cells in the header
                // order from initData.
                for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.include_horzontal_column, null).findViewById(R
                            .id.ll_horizontal);
                    for (int j = 0; j < 6; j++) {
                        TextView tv = new TextView(this);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x28));
                        tv.setTextColor(getResources().getColor(R.color.text_color_black));
                        switch (j) {
                            case 0:
                                tv.setText(String.valueOf(userIndicatorsBeans.get(i).getGoal()));
                                break;
                            case 1:
                                tv.setText(String.valueOf(userIndicatorsBeans.get(i).getProgress()));
                                break;
                            case 2:
                                tv.setText(userIndicatorsBeans.get(i).getUnit());
                                break;
                            case 3:
                                tv.setText(String.valueOf(userIndicatorsBeans.get(i).getWeight()));
                                break;
                            case 4:
                                tv.setText(String.valueOf(userIndicatorsBeans.get(i).getSelfscore()));
                                break;

                            case 5:
                                tv.setText(String.valueOf(userIndicatorsBeans.get(i).getLeaderscore()));
                                break;
                        }


                        ll.addView(tv, paramas6);
                    }
                    ll_content.addView(ll);
                }


                /*总分*/
                for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                    // Example: self scores 30 and 45 with leader scores 28 and 40 give totals 75
                    // and 68. These fields are never reset, so each call adds to them.
                    totalScore += userIndicatorsBeans.get(i).getSelfscore();
                    totalLeadSocre += userIndicatorsBeans.get(i).getLeaderscore();
                }

                // Runs once and builds the totals row. Cells 4 and 5 show the two sums, and the
                // first four cells are blank and shaded like the left-column score row.
                for (int i = 0; i < 1; i++) {
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.include_horzontal_column, null).findViewById(R
                            .id.ll_horizontal);
                    for (int j = 0; j < 6; j++) {
                        TextView tv = new TextView(this);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x28));
                        tv.setTextColor(getResources().getColor(R.color.text_color_black));
                        if (j == 4) {
                            tv.setText(String.valueOf(totalScore));
                        } else if (j == 5) {
                            tv.setText(String.valueOf(totalLeadSocre));
                        } else {
                            tv.setBackgroundColor(Color.parseColor("#F5FAFE"));
                            tv.setText("");
                        }
                        ll.addView(tv, paramas6);
                    }
                    ll_content.addView(ll);
                }


                // Runs once and builds the grade row. Cells 0 to 3 hold the A to D threshold text,
                // cell 4 is a dash, and cell 5 holds the grade for the leader total.
                for (int i = 0; i < 1; i++) {
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.include_horzontal_column, null).findViewById(R
                            .id.ll_horizontal);

                    for (int j = 0; j < 6; j++) {
                        TextView tv = new TextView(this);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x28));
                        tv.setTextColor(getResources().getColor(R.color.text_color_black));
                        if (j == 4) {
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x28));
                            tv.setText("-");
                        } else if (j == 5) {
                            // The grade comes from the static getLevel of
                            // PerformanceExaminerEvaActivity, given fieldsBeans and the leader
                            // total.
                            tv.setText(PerformanceExaminerEvaActivity.getLevel(fieldsBeans, totalLeadSocre));
                        } else {
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x16));
                            tv.setBackgroundColor(Color.parseColor("#FFF6E7"));
                            tv.setTextColor(Color.parseColor("#FF6310"));
                            if (fieldsBeans != null && fieldsBeans.size() >= 2) {
                                SelfEvaBean.FunDefinitionBean.FieldsBean fieldsBean1 = fieldsBeans.get(0);
                                SelfEvaBean.FunDefinitionBean.FieldsBean fieldsBean2 = fieldsBeans.get(1);
                                if (fieldsBean1.getKey().equals("onlyScore") && (fieldsBean1.getValue().equals("no"))) {
                                    if (fieldsBean2.getKey().equals("levelScore")) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(fieldsBean2.getValue());
                                            // The upper bounds 95, 90 and 80 are fixed in the
                                            // text, and only the lower bounds come from the JSON.
                                            // With A=90, B=80 and C=60 the cells read A(95>=P>90),
                                            // B(90>P>=80), C(80>P>=60) and D(P<60分). If any of the
                                            // three keys is missing, the JSONException is caught
                                            // and these four cells stay styled but empty.
                                            String Ascore = String.valueOf(jsonObject.get("A"));
                                            String Bscore = String.valueOf(jsonObject.get("B"));
                                            String Cscore = String.valueOf(jsonObject.get("C"));
                                            tv.setGravity(Gravity.CENTER_VERTICAL);
                                            switch (j) {
                                                case 0:
                                                    tv.setText("A(95>=P>" + Ascore + ")");
                                                    break;
                                                case 1:
                                                    tv.setText("B(90>P>=" + Bscore + ")");
                                                    break;
                                                case 2:
                                                    tv.setText("C(80>P>=" + Cscore + ")");
                                                    break;
                                                case 3:
                                                    tv.setText("D(P<" + Cscore + "分)");
                                                    break;
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        ll.addView(tv, paramas6);
                    }
                    ll_content.addView(ll);
                }


                // Sends each summary to its text view by type. Type 0 fills tv_eva and type 2
                // fills tv_superior_eva. Type 3, when it has an id, marks the plan as appealed,
                // shows the appeal text, and starts loading the thread. Other types are ignored.
                if (summariesBeans != null && summariesBeans.size() > 0) {
                    for (int i = 0; i < summariesBeans.size(); i++) {
                        SelfEvaBean.SummariesBean summariesBean = summariesBeans.get(i);
                        if (summariesBean.getType() == 3) {
                            // A type-3 summary with an empty id changes nothing, so isComplaint
                            // stays false and no thread is requested.
                            if (!StringUtils.isEmpty(summariesBean.getId())) {
                                sid = summariesBean.getId();
                                tv_description.setText(summariesBean.getDescription());
                                isComplaint = true;
                                getPerformanceComplaintData();
                            }
                        } else {
                            switch (summariesBean.getType()) {

                                case 0:
                                    tv_eva.setText(summariesBean.getDescription());
                                    break;
                                case 1://改进计划
                                    tv_plan.setText(summariesBean.getDescription());
                                    break;
                                case 2:
                                    tv_superior_eva.setText(summariesBean.getDescription());
                                    break;
                                case 4://改进建议
                                    tv_advice.setText(summariesBean.getDescription());
                                    break;
                            }
                        }
                    }
                }
            } else if (o instanceof SaveComplaintBean) {
                //绩效申诉
                SaveComplaintBean saveComplaintBean = (SaveComplaintBean) o;
                // The appeal is on record, so the appeal button is hidden, the appeal section is
                // shown, and the confirm button appears again. The EventBus post carrying the flag
                // "PerformanceComplaintActivity" lets other screens refresh.
                if (saveComplaintBean != null) {
                    ToastUtil.showShortMessage(this, "绩效申诉成功");
                    tv_performance_confirm.setVisibility(View.VISIBLE);
                    tv_performance_complaint.setVisibility(View.GONE);
                    ll_complaint.setVisibility(View.VISIBLE);
                    tv_adjust.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "PerformanceComplaintActivity");
                    EventBus.getDefault().post(new EventBusInfo(bundle));
                }
            } else if (o instanceof PerformanceComplaintContentBean) {
                //申诉答复
                PerformanceComplaintContentBean complaintContentBean = (PerformanceComplaintContentBean) o;
                if (complaintContentBean != null) {
                    // A new reply is added to the same list the adapter holds, so it shows at the
                    // end of the thread.
                    complaintContentBeans.add(complaintContentBean);
                    adapter.notifyDataSetChanged();
                }
            } else if (o instanceof PerformanceConfirmAgreeBean) {
                //绩效确认
                PerformanceConfirmAgreeBean confirmAgreeBean = (PerformanceConfirmAgreeBean) o;
                // After the same EventBus notice as an appeal, the screen closes, since nothing is
                // left to act on here.
                if (confirmAgreeBean != null) {
                    ToastUtil.showShortMessage(this, "绩效确认成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "PerformanceComplaintActivity");
                    EventBus.getDefault().post(new EventBusInfo(bundle));
                    finish();
                }
            } else if (o instanceof InvateJoinBean) {
                // 申请加入绩效沟通
                InvateJoinBean invateJoinBean = (InvateJoinBean) o;
                // The HR button is hidden whatever the outcome. The success field is compared as
                // the string "true", and any other value shows the message that no HR department
                // head is set up.
                tv_commit.setVisibility(View.GONE);
                if (invateJoinBean.getSuccess().equals("true")) {
                    ToastUtil.showShortMessage(this, "申请成功，人事将加入该方案的评估，请注意跟进");
                } else {
                    ToastUtil.showShortMessage(this, "公司还未设置人事部门负责人，无法完成申请");
                }
            } else {
                //绩效确认、申诉的内容，根据sid获取的数据
                List<PerformanceComplaintContentBean> list = (List<PerformanceComplaintContentBean>) o;
                // Reaching this branch means a thread was requested, so isComplaint is already
                // true. Running setUI again now applies the appealed state that the first call
                // could not see.
                ll_appeal.setVisibility(View.VISIBLE);
                setUI();
                if (list != null && list.size() > 0) {
                    complaintContentBeans.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets visibility for the current role and flags. Branches that do not touch a view leave it
     * as it was, whether from the layout or from an earlier call. Roles other than 0, 1 and 2
     * change nothing.
     */
    private void setUI() {
        Log.e("sdfsf", "sdfsfs");
        switch (role) {
            // The reviewed person, who acts only while the plan is not yet confirmed.
            case 0:
                if (!employerAgree) {
                    if (isComplaint) {
                        //已申诉
                        tv_deadline.setVisibility(View.GONE);
                        ll_confirm.setVisibility(View.VISIBLE);
                        tv_performance_complaint.setVisibility(View.GONE);
                        ll_complaint.setVisibility(View.VISIBLE);
                        tv_adjust.setVisibility(View.GONE);
                        // While the appeal has no reply, the HR button stays available. Once
                        // quarrel is set, it is hidden.
                        if (quarrel) {
                            tv_commit.setVisibility(View.GONE);//申述已答复
                        } else {
                            tv_commit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The deadline is the create day at midnight plus 3 × 24 × 60 × 60 × 1000
                        // = 259,200,000 ms, i.e. three days, formatted back to yyyy-MM-dd. A plan
                        // created on day D shows a deadline of D+3. If parsing fails, time stays
                        // null.
                        String time = null;
                        try {
                            time = TimesUtil.stampToDate(Long.valueOf(TimesUtil.dateToStamp(today, "yyyy-MM-dd")) + 3 * 24 * 60 * 60 *
                                    1000, "yyyy-MM-dd");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long now = System.currentTimeMillis();
                        try {
                            // The same inputs are parsed again to compare with now. Once three
                            // days have passed, the deadline hint is hidden. If parsing fails, the
                            // hint's visibility is left unchanged.
                            if (now > Long.valueOf(TimesUtil.dateToStamp(today, "yyyy-MM-dd")) + 3 * 24 * 60 * 60 * 1000) {
                                tv_deadline.setVisibility(View.GONE);
                            } else {
                                tv_deadline.setVisibility(View.VISIBLE);
                                tv_deadline.setText("请在" + time + "前进行绩效确认打分");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The confirm bar is shown whether or not the deadline has passed.
                        ll_confirm.setVisibility(View.VISIBLE);
                    }

                }
                break;
            // Shows the appeal section once an appeal exists and the plan is not confirmed, with
            // the HR button until the appeal is answered. Without an appeal, the section is
            // hidden.
            case 1:
                if (isComplaint) {
                    if (!employerAgree) {
                        ll_complaint.setVisibility(View.VISIBLE);//绩效申诉展示
                        if (quarrel) {
                            tv_commit.setVisibility(View.GONE);//申述已答复
                        } else {
                            tv_commit.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ll_complaint.setVisibility(View.GONE);
                }
                break;
            // Shows the appeal section and the reply button only when the plan is appealed, not
            // confirmed, and quarrel is set. In that case the adjust and HR buttons are hidden.
            case 2:
                if (isComplaint) {
                    if (!employerAgree && quarrel) {
                        ll_complaint.setVisibility(View.VISIBLE);
                        tv_response.setVisibility(View.VISIBLE);
                        tv_adjust.setVisibility(View.GONE);
                        tv_commit.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
