/*
 * Shows an examiner's review screen for one performance plan and sends the examiner's leader
 * scores, comment and advice back to the server. onCreate reads the plan id from the intent,
 * builds the fixed header cells and requests the plan. Every network result arrives in onNext,
 * which chooses a branch by the result's type. A plan response fills a grid: a name column in
 * ll_first and, in ll_content, one row per indicator with an editable leader-score cell, then a
 * totals row and a level row. The cells of those two rows are kept in fields so text watchers can
 * refresh them. Saving first posts the advice and posts the scores only after that response
 * arrives, while submitting posts the scores directly and closes the screen on success.
 */
package com.hb.qjy.activity.workbench.performance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.hb.qjy.bean.PerformanceSixDurationBean;
import com.hb.qjy.bean.SaveMsgBean;
import com.hb.qjy.bean.SaveSuggestBean;
import com.hb.qjy.bean.SelfEvaBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results for load, save and submit all come back through the onNext override rather than separate
 * callbacks, so the type of each response object decides which branch handles it.
 */
public class PerformanceExaminerEvaActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    @Bind(R.id.tv_eva)
    TextView tv_eva;
    @Bind(R.id.tv_plan)
    TextView tv_plan;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_six_period)
    TextView tv_six_period;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.ll_first_column)
    LinearLayout ll_first;
    @Bind(R.id.ll_head)
    LinearLayout ll_head;
    @Bind(R.id.checkbox)
    CheckBox checkBox;
    @Bind(R.id.et_advice)
    EditText et_advice;
    @Bind(R.id.et_eva)
    EditText et_eva;
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;

    /**
     * Plan id from the intent; it keys the initial load, the advice save and both score uploads.
     */
    private String mid;
    /**
     * Indicator rows from the plan response; leader-score edits are written straight into these
     * beans, which is what lets the totals loop in the watcher see them.
     */
    private List<SelfEvaBean.UserIndicatorsBean> userIndicatorsBeans;
    /**
     * Beans whose leader score was edited, held once each; serialized with Gson into array for
     * both score uploads.
     */
    private List<SelfEvaBean.UserIndicatorsBean> changeList = new ArrayList<>();
    private List<SelfEvaBean.FunDefinitionBean.FieldsBean> fieldsBeans;
    private List<SelfEvaBean.SummariesBean> summariesBeans;
    private List<PerformanceSixDurationBean> sixDurationBeanList;
    /**
     * Passed from the intent to both score uploads without being read here.
     */
    private String status;
    /**
     * Falls back to true when the caller gives no extra, which shows the save button and the
     * commit action and enables the score cells.
     */
    private boolean isCanEdit;
    /**
     * User id passed on to the six-period screen and to the six-period request.
     */
    private String uid;
    /**
     * Running sums kept as int; += with a double operand narrows at each step, e.g. 0 + 3.7 gives
     * 3, then 3 + 4.6 gives 7 rather than 8.3.
     */
    private int totalScore;
    private int totalLeadSocre;

    /**
     * Id of the last view handled by UClick; onNext reads it to tell a submit response from a save
     * response. The title-bar save does not change it.
     */
    private int clickId = 0;

    /**
     * The fields from here to totalLeaderScore are snapshots taken just before an upload and read
     * when the request is built; the title save fills them in its click handler, while commitData
     * fills them itself.
     */
    private String progress;
    private String leaderComment;
    /**
     * Examiner id from the loaded plan; null until the plan response has arrived.
     */
    private String leaderId;
    private String array;
    private String userId;
    private boolean choice;
    /**
     * True for the title-bar save, false for the commit action; sent as a parameter of both score
     * uploads.
     */
    private boolean save;
    private String totalSelfScore;
    private String totalLeaderScore;

    /**
     * Assigned while the totals and level rows are built in onNext; the leader-score watchers
     * write into them, which works because no cell can be edited before both exist.
     */
    private TextView textViewScore;
    private TextView textViewLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, PerformanceExaminerEvaActivity.this);
        setContentView(R.layout.activity_performance_examiner);
        ButterKnife.bind(this);
        initView();
        initData();
        getData(mid);
    }

    /**
     * Reads the intent extras and sets up the title bar; it has to run before getData because it
     * sets mid.
     */
    private void initView() {
        mid = getIntent().getStringExtra("mid");
        status = getIntent().getStringExtra("status");
        isCanEdit = getIntent().getBooleanExtra("isCanEdit", true);

        uid = getIntent().getStringExtra("uid");

        titleHeaderBar.setTitle("绩效考核方案评估");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only editable screens get the save button and a visible commit action; read-only screens
        // hide commit and get no right-hand click handler.
        if (isCanEdit) {
            titleHeaderBar.setRightText("保存");
            tv_commit.setVisibility(View.VISIBLE);
            titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures the checkbox, progress bar, totals and changed rows now, so
                    // savaData, which runs later from onNext, uploads the values as they were at
                    // the moment of the click.
                    choice = checkBox.isChecked();
                    progress = String.valueOf(progressBar.getProgress());
                    save = true;

                    totalSelfScore = String.valueOf(totalScore);
                    totalLeaderScore = String.valueOf(totalLeadSocre);
                    Gson gson = new Gson();
                    array = gson.toJson(changeList);
                    // Only the advice is posted here; the score upload in savaData starts once the
                    // advice response reaches onNext.
                    saveSuggest();
                }
            });
        } else {
            tv_commit.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the six-period link and the commit action; commit skips the advice save and uploads
     * the scores directly.
     */
    @OnClick(value = {R.id.tv_six_period, R.id.tv_commit})
    void UClick(View view) {
        // Recorded before the switch so the later SaveMsgBean response can tell it came from
        // commit and close the screen.
        clickId = view.getId();
        switch (view.getId()) {
            case R.id.tv_six_period:
                startActivity(new Intent(this, SixDurationPerformanceActivity.class).putExtra("uid", uid));
                break;
            case R.id.tv_commit:
                save = false;
                commitData();
                break;
            default:
                break;
        }
    }

    /**
     * 按方案的评价等级分数线（S、A、B、C）得出分数的等级，未设分数线时为D
     */
    static String getLevel(List<SelfEvaBean.FunDefinitionBean.FieldsBean> fieldsBeans, double score) {
        // Levels apply only when the first field is onlyScore with value no and the second is
        // levelScore, whose value is a JSON object of S, A, B and C thresholds; any other setup
        // yields D.
        if (fieldsBeans != null && fieldsBeans.size() >= 2 && fieldsBeans.get(0).getKey().equals("onlyScore")
                && fieldsBeans.get(0).getValue().equals("no") && fieldsBeans.get(1).getKey().equals("levelScore")) {
            try {
                JSONObject levelJsonObject = new JSONObject(fieldsBeans.get(1).getValue());
                // Thresholds are tested from highest to lowest and the first one met wins; with S
                // 95, A 90, B 80 and C 60, a score of 92 fails S and returns A, and 50 passes none
                // and falls through to D.
                if (score >= levelJsonObject.getDouble("S")) {
                    return "S";
                } else if (score >= levelJsonObject.getDouble("A")) {
                    return "A";
                } else if (score >= levelJsonObject.getDouble("B")) {
                    return "B";
                } else if (score >= levelJsonObject.getDouble("C")) {
                    return "C";
                }
            } catch (JSONException e) {
                // A malformed value or a missing key makes the parse or getDouble throw, and the
                // method then returns D.
                e.printStackTrace();
            }
        }
        return "D";
    }

    /**
     * Requests the plan's indicators, fields and summaries; the SelfEvaBean result is handled in
     * onNext, and the request is added to the inherited flowableList.
     */
    private void getData(String mid) {
        Flowable<SelfEvaBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .findIndicatorByMid(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Requests the user's earlier six-period data; its list result lands in the final else branch
     * of onNext.
     */
    private void getSixDurationData(String uid) {
        Flowable<List<PerformanceSixDurationBean>> flowable =
                RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findBeforeSixDuration
                        (uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Second step of the title-bar save, started from onNext after the advice save succeeds. It
     * builds the leader comment from et_eva with the current time in milliseconds, but progress,
     * array, choice and the totals come from the snapshot taken in the click handler.
     */
    private void savaData() {
        LeaderEntity leaderEntity = new LeaderEntity(et_eva.getText().toString(), String.valueOf(System
                .currentTimeMillis()));
        Gson gson = new Gson();
        leaderComment = gson.toJson(leaderEntity);
        Flowable<SaveMsgBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .examinerSelfMessage(mid, status, progress, leaderComment, array, choice, leaderId, save,
                        totalSelfScore, totalLeaderScore);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Takes its own snapshot of the checkbox, progress bar, totals and changed rows, so it does
     * not depend on an earlier save. The checkbox value is passed twice: once in the same slot as
     * in the save call and once as the extra last argument.
     */
    private void commitData() {
        LeaderEntity leaderEntity = new LeaderEntity(et_eva.getText().toString(), String.valueOf(System
                .currentTimeMillis()));
        Gson gson = new Gson();
        leaderComment = gson.toJson(leaderEntity);
        choice = checkBox.isChecked();
        progress = String.valueOf(progressBar.getProgress());
        totalSelfScore = String.valueOf(totalScore);
        totalLeaderScore = String.valueOf(totalLeadSocre);
        array = gson.toJson(changeList);
        Flowable<SaveMsgBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .examinerCommitMessage(mid, status, progress, leaderComment, array, choice, leaderId, save,
                        totalSelfScore, totalLeaderScore, choice);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Posts the advice text as JSON with the current time and checked set to true; unlike the
     * other requests, its ProgressSubscriber gets false as the last argument.
     */
    private void saveSuggest() {
        SuggestEntity suggestEntity = new SuggestEntity(et_advice.getText().toString(),
                String.valueOf(System
                        .currentTimeMillis()), true);
        Gson gson = new Gson();
        Flowable<SaveSuggestBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .saveLeaderSuggest(mid, gson.toJson(suggestEntity));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    /**
     * Shared layout params for the generated cells; their widths and heights line the name column
     * up with the header and data rows.
     */
    ViewGroup.LayoutParams paramas1 = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    ViewGroup.LayoutParams paramas2 = new LinearLayout.LayoutParams(
            DimensUtil.getDimensValue(R.dimen.x65), LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Header heights (x100) match between the name column's title cell (paramas3) and the header
     * cells (paramas5); data rows use x72 both in the name column (paramas4) and in the grid cells
     * (paramas6), so each label sits beside its row.
     */
    ViewGroup.LayoutParams paramas3 = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x100));
    ViewGroup.LayoutParams paramas4 = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x72));
    ViewGroup.LayoutParams paramas5 = new LinearLayout.LayoutParams(
            200, DimensUtil.getDimensValue(R.dimen.x100));
    ViewGroup.LayoutParams paramas6 = new LinearLayout.LayoutParams(
            200, DimensUtil.getDimensValue(R.dimen.x72));

    /**
     * Builds the fixed parts of the grid before any data arrives: the title cell of the name
     * column and the six column headers.
     */
    private void initData() {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x32));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("绩效指标名称");
        tv.setPadding(70, 0, 0, 0);
        tv.setTextColor(getResources().getColor(R.color.text_color));
        ll_first.addView(tv, paramas3);

        // Header order must match the cell order built in onNext: goal, actual, unit, weight, self
        // score, leader score, with only the last cell editable.
        for (int i = 0; i < 6; i++) {
            TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
            textView.setGravity(Gravity.CENTER);
            switch (i) {
                case 0:
                    textView.setText("目标值");
                    break;
                case 1:
                    textView.setText("实际完成");
                    break;
                case 2:
                    textView.setText("单位");
                    break;
                case 3:
                    textView.setText("权重%");
                    break;
                case 4:
                    textView.setText("自评得分");
                    break;
                case 5:
                    textView.setText("上级评分");
                    break;
                default:
                    break;
            }
            textView.setTextColor(getResources().getColor(R.color.text_color));
            ll_head.addView(textView, paramas5);
        }
    }

    /**
     * Branches on the type of each response; a null result is ignored.
     */
    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t != null) {

            if (t instanceof SelfEvaBean) {
                SelfEvaBean selfEvaBean = (SelfEvaBean) t;
                SelfEvaBean.MethodBean methodBean = selfEvaBean.getMethod();
                userIndicatorsBeans = selfEvaBean.getUserIndicators();
                summariesBeans = selfEvaBean.getSummaries();
                SelfEvaBean.FunDefinitionBean funDefinitionBeans = selfEvaBean.getFunDefinition();
                // fieldsBeans keeps its earlier value, null at first, when the plan has no
                // function definition; getLevel then returns D and the level labels are skipped.
                if (funDefinitionBeans != null)
                    fieldsBeans = funDefinitionBeans.getFields();
                if (methodBean != null) {
                    tv_name.setText(methodBean.getUser().getName());
                    tv_department.setText("部门：" + methodBean.getUser().getDepartment().getName());
                    tv_position.setText("职位：" + methodBean.getUser().getPosition());

                    tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
                    tv_time.setText("时间：" + methodBean.getStartTime() + " — " + methodBean.getEndTime());
                    // Progress is cast to int, so a value such as 66.7 shows as 66%.
                    progressBar.setProgress((int) methodBean.getProgress());
                    tv_finish_progress.setText((int) methodBean.getProgress() + "%");
                    tv_case_name.setText(methodBean.getName());
                    // Kept for both score uploads.
                    leaderId = methodBean.getExaminer().getId();
                }

                //填充第一列指标名称
                if (userIndicatorsBeans != null && userIndicatorsBeans.size() > 0) {
                    // After one name cell per indicator comes a score label that sits beside the
                    // totals row built further down.
                    for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                        TextView tv_viewpager_item = new TextView(this);
                        tv_viewpager_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                .getDimension
                                        (R.dimen.x28));
                        tv_viewpager_item.setGravity(Gravity.CENTER_VERTICAL);
                        tv_viewpager_item.setText(userIndicatorsBeans.get(i).getName());
                        tv_viewpager_item.setTextColor(getResources().getColor(R.color.text_color_black));
                        tv_viewpager_item.setPadding(70, 0, 0, 0);
                        ll_first.addView(tv_viewpager_item, paramas4);
                    }
                    TextView tv_viewpager_item = new TextView(this);
                    tv_viewpager_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension
                                    (R.dimen.x28));
                    tv_viewpager_item.setGravity(Gravity.CENTER_VERTICAL);
                    tv_viewpager_item.setBackgroundColor(Color.parseColor("#F5FAFE"));
                    tv_viewpager_item.setText("绩效考核得分");
                    tv_viewpager_item.setTextColor(getResources().getColor(R.color.text_color_black));
                    tv_viewpager_item.setPadding(70, 0, 0, 0);
                    ll_first.addView(tv_viewpager_item, paramas4);
                }

                // The S threshold label goes in the name column so that it sits beside the level
                // row, whose first four cells show A to D.
                if (fieldsBeans != null && fieldsBeans.size() >= 2) {
                    SelfEvaBean.FunDefinitionBean.FieldsBean oneFieldsBean = fieldsBeans.get(0);
                    SelfEvaBean.FunDefinitionBean.FieldsBean twoFieldsBean = fieldsBeans.get(1);
                    if (oneFieldsBean.getKey().equals("onlyScore") && oneFieldsBean.getValue().equals
                            ("no") && twoFieldsBean.getKey().equals("levelScore")) {
                        try {
                            JSONObject levelJsonObject = new JSONObject(twoFieldsBean.getValue());
                            String S_Value = String.valueOf(levelJsonObject.get("S"));
                            TextView tv_item_level = new TextView(this);
                            tv_item_level.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                    .getDimension
                                            (R.dimen.x16));
                            tv_item_level.setGravity(Gravity.CENTER_VERTICAL);
                            tv_item_level.setBackgroundColor(Color.parseColor("#FFF6E7"));
                            tv_item_level.setText("评价等级：S(P>=" + S_Value + ")");
                            tv_item_level.setTextColor(Color.parseColor("#FF6310"));
                            tv_item_level.setPadding(70, 0, 0, 0);
                            ll_first.addView(tv_item_level, paramas4);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // One row per indicator with six cells; cells 0 to 4 are read-only text and cell 5
                // is the leader score.
                for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout
                            .include_horzontal_column, null);
                    LinearLayout ll_horizontal = (LinearLayout) view.findViewById(R.id.ll_horizontal);
                    for (int j = 0; j < 6; j++) {
                        if (j == 5) {
                            EditText tv_content = new EditText(this);
                            tv_content.setGravity(Gravity.CENTER);
                            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension
                                    (R.dimen.x28));
                            tv_content.setTextColor(getResources().getColor(R.color.text_color_black));
                            tv_content.setBackground(null);
                            // String.valueOf of a double gives text such as 80.0, which the
                            // watcher later compares against the typed text.
                            tv_content.setText(String.valueOf(userIndicatorsBeans.get(i).getLeaderscore
                                    ()));
                            tv_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                            if (isCanEdit) {
                                tv_content.setEnabled(true);
                            } else {
                                tv_content.setEnabled(false);
                            }
                            final int finalI = i;
                            // Attached after the initial text is set, so filling the cell is not
                            // taken as an edit.
                            tv_content.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Reset so the loop below rebuilds the sum from every bean
                                    // instead of adding to the old total.
                                    totalLeadSocre = 0;
                                    // Clearing the cell leaves the bean's score unchanged while
                                    // the totals are still redrawn.
                                    if (!StringUtils.isEmpty(editable.toString())) {
                                        SelfEvaBean.UserIndicatorsBean userIndicatorsBean =
                                                userIndicatorsBeans.get(finalI);
                                        // Compared as text: with a stored 80.0, typing 80 counts
                                        // as a change and stores 80.0 again, adding the bean to
                                        // changeList even though the number is the same.
                                        if (!String.valueOf(userIndicatorsBean.getLeaderscore())
                                                .equals(editable.toString())) {

                                            // Removing the same bean before adding it keeps one
                                            // entry per row when a row is edited several times.
                                            if (changeList != null && changeList.size() > 0) {
                                                changeList.remove(userIndicatorsBean);
                                            }
                                            // The numeric input type limits the keyboard to
                                            // digits, so the text normally parses; the bean is
                                            // updated in place, and that is what the totals loop
                                            // reads.
                                            userIndicatorsBean.setLeaderscore(Double.valueOf(editable
                                                    .toString()));
                                            changeList.add(userIndicatorsBean);
                                        }
                                    }
                                    for (SelfEvaBean.UserIndicatorsBean bean : userIndicatorsBeans) {
                                        totalLeadSocre += bean.getLeaderscore();
                                    }
                                    // Average by integer division, e.g. a sum of 170 over 3
                                    // indicators shows 56.
                                    textViewScore.setText(String.valueOf(totalLeadSocre / userIndicatorsBeans.size()));
                                    // The level is computed from the summed leader score, the same
                                    // input the level row uses when it is first built.
                                    textViewLevel.setText(getLevel(fieldsBeans, totalLeadSocre));
                                }
                            });
                            ll_horizontal.addView(tv_content, paramas6);
                        } else {
                            // Cells 0 to 4 show goal, actual, unit, weight and self score in the
                            // header order.
                            TextView tv_content = new TextView(this);
                            tv_content.setGravity(Gravity.CENTER);
                            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension
                                    (R.dimen.x28));
                            tv_content.setTextColor(getResources().getColor(R.color.text_color_black));
                            switch (j) {
                                case 0:
                                    tv_content.setText(String.valueOf(userIndicatorsBeans.get(i).getGoal()));
                                    break;
                                case 1:
                                    tv_content.setText(String.valueOf(userIndicatorsBeans.get(i).getProgress()));
                                    break;
                                case 2:
                                    tv_content.setText(userIndicatorsBeans.get(i).getUnit());
                                    break;
                                case 3:
                                    tv_content.setText(String.valueOf(userIndicatorsBeans.get(i).getWeight()));
                                    break;
                                case 4:
                                    tv_content.setText(String.valueOf(userIndicatorsBeans.get(i).getSelfscore()));
                                    break;
                                default:
                                    break;
                            }
                            ll_horizontal.addView(tv_content, paramas6);
                        }
                    }
                    ll_content.addView(ll_horizontal);
                }

                // Loop runs once and builds the totals row.
                for (int i = 0; i < 1; i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout
                            .include_horzontal_column, null);
                    LinearLayout ll_horizontal = (LinearLayout) view.findViewById(R.id.ll_horizontal);
                    // Sums start from the field values, zero on first load, and narrow to int at
                    // each step as described on the fields.
                    for (SelfEvaBean.UserIndicatorsBean bean : userIndicatorsBeans) {
                        totalScore += bean.getSelfscore();
                        totalLeadSocre += bean.getLeaderscore();
                    }
                    for (int j = 0; j < 6; j++) {
                        TextView tv_content = new TextView(this);
                        tv_content.setGravity(Gravity.CENTER);
                        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension
                                (R.dimen
                                        .x28));
                        tv_content.setTextColor(getResources().getColor(R.color.text_color_black));
                        if (j == 4) {
                            // Integer average, e.g. a self sum of 250 over 3 indicators shows 83.
                            tv_content.setText(String.valueOf(totalScore / userIndicatorsBeans.size()));
                        } else if (j == 5) {
                            tv_content.setText(String.valueOf(totalLeadSocre / userIndicatorsBeans.size()));
                            // Kept so the watchers can overwrite the displayed leader average.
                            textViewScore = tv_content;
                        } else {
                            tv_content.setBackgroundColor(Color.parseColor("#F5FAFE"));
                            tv_content.setText("");
                        }
                        ll_horizontal.addView(tv_content, paramas6);
                    }
                    ll_content.addView(ll_horizontal);
                }
                // Loop runs once and builds the level row: threshold labels in cells 0 to 3, a
                // dash under self score and the computed level under leader score.
                for (int i = 0; i < 1; i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout
                            .include_horzontal_column, null);
                    LinearLayout ll_horizontal = (LinearLayout) view.findViewById(R.id.ll_horizontal);
                    for (int j = 0; j < 6; j++) {
                        TextView tv_content = new TextView(this);
                        tv_content.setGravity(Gravity.CENTER);
                        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension
                                (R.dimen.x28));
                        tv_content.setTextColor(getResources().getColor(R.color.text_color_black));
                        if (j == 4) {
                            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension
                                    (R.dimen.x28));
                            tv_content.setText("-");
                        } else if (j == 5) {
                            tv_content.setText(getLevel(fieldsBeans, totalLeadSocre));
                            // Kept so the watchers can redraw the level after an edit.
                            textViewLevel = tv_content;
                        } else {
                            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                    .getDimension
                                            (R.dimen.x16));
                            tv_content.setBackgroundColor(Color.parseColor("#FFF6E7"));
                            tv_content.setTextColor(Color.parseColor("#FF6310"));
                            // The labels appear only under the same field setup that getLevel
                            // checks; otherwise cells 0 to 3 stay empty on the highlighted
                            // background.
                            if (fieldsBeans != null && fieldsBeans.size() >= 2) {
                                SelfEvaBean.FunDefinitionBean.FieldsBean oneFieldsBean = fieldsBeans
                                        .get(0);
                                SelfEvaBean.FunDefinitionBean.FieldsBean twoFieldsBean = fieldsBeans
                                        .get(1);
                                if (oneFieldsBean.getKey().equals("onlyScore") && oneFieldsBean
                                        .getValue().equals
                                        ("no") && twoFieldsBean.getKey().equals("levelScore")) {
                                    try {
                                        JSONObject levelJsonObject = new JSONObject(twoFieldsBean
                                                .getValue());
                                        String A_Value = String.valueOf(levelJsonObject.get("A"));
                                        String B_Value = String.valueOf(levelJsonObject.get("B"));
                                        String C_Value = String.valueOf(levelJsonObject.get("C"));

                                        tv_content.setGravity(Gravity.CENTER_VERTICAL);
                                        switch (j) {
                                            case 0:
                                                tv_content.setText("A(95>=P>" + A_Value + ")");
                                                break;
                                            case 1:
                                                tv_content.setText("B(90>P>=" + B_Value + ")");
                                                break;
                                            case 2:
                                                tv_content.setText("C(80>P>=" + C_Value + ")");
                                                break;
                                            case 3:
                                                // D has no threshold of its own and is labelled as
                                                // anything below the C value.
                                                tv_content.setText("D(P<" + C_Value + "分)");
                                                break;
                                            default:
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        ll_horizontal.addView(tv_content, paramas6);
                    }
                    ll_content.addView(ll_horizontal);
                }

                //填充总结
                if (summariesBeans != null && summariesBeans.size() > 0) {
                    // Summary types 0 and 1 fill the read-only evaluation and plan texts, 2 the
                    // examiner comment field and 4 the advice field; other types are ignored, and
                    // a later entry of the same type overwrites an earlier one.
                    for (int i = 0; i < summariesBeans.size(); i++) {
                        SelfEvaBean.SummariesBean summariesBean = summariesBeans.get(i);
                        if (summariesBean.getType() == 0) {
                            tv_eva.setText(summariesBean.getDescription());
                        } else if (summariesBean.getType() == 1) {
                            tv_plan.setText(summariesBean.getDescription());
                        } else if (summariesBean.getType() == 2) {
                            et_eva.setText(summariesBean.getDescription());
                        } else if (summariesBean.getType() == 4) {
                            et_advice.setText(summariesBean.getDescription());
                        }
                    }
                }
            } else if (t instanceof SaveSuggestBean) {
                SaveSuggestBean saveSuggestBean = (SaveSuggestBean) t;
                if (saveSuggestBean != null) {
                    ToastUtil.showShortMessage(this, "保存建议成功");
                    savaData();
                }
            } else if (t instanceof SaveMsgBean) {
                // A score upload from either path has finished; clickId decides whether the screen
                // closes.
                SaveMsgBean saveMsgBean = (SaveMsgBean) t;
                if (saveMsgBean != null) {
                    // Only a response that follows a tap on commit as the last UClick closes the
                    // screen; title-bar saves leave clickId as it was.
                    if (clickId == R.id.tv_commit) {
                        ToastUtil.showShortMessage(this, "提交成功");
                        finish();
                    } else {
                        ToastUtil.showShortMessage(this, "保存成功");
                    }
                }
            } else {
                // Any other non-null result is taken as the six-period list.
                sixDurationBeanList = (List<PerformanceSixDurationBean>) t;
            }
        }
    }

    /**
     * Payload for the examiner comment; Gson writes the private value and date fields by name.
     */
    class LeaderEntity implements Serializable {

        public LeaderEntity(String value, String date) {
            this.value = value;
            this.date = date;
        }

        private String value;
        private String date;
    }

    /**
     * Payload for the advice, with the same fields as LeaderEntity plus checked.
     */
    class SuggestEntity implements Serializable {

        public SuggestEntity(String value, String date, boolean checked) {
            this.value = value;
            this.date = date;
            this.checked = checked;
        }

        private String value;
        private String date;
        private boolean checked;
    }
}
