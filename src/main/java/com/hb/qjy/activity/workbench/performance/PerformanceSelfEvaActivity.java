/*
 * Shows a performance self-evaluation sheet for one assessment plan and sends the employee's
 * figures back to the server. The plan id, status and edit flag come from the launching Intent;
 * getData loads the plan, and onNext builds a table from the response. The table has a name column
 * in ll_first, one ll_content row of five cells per indicator, and a final total row. When status
 * is "2" or "3", the actual-completion and self-score cells are EditTexts whose watchers call
 * updateProgress and updatePerformanceScore to recompute the progress bar and the total. Save and
 * commit both copy those cells into the indicator beans, serialize them with Gson and call save(),
 * whose reply comes back through onNext. Every lookup assumes ll_content child i belongs to
 * indicator i and that the total row is the last child.
 */
package com.hb.qjy.activity.workbench.performance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hb.qjy.bean.SaveMsgBean;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Network replies reach this activity through the onNext override, because each ProgressSubscriber
 * is built with this activity as its callback.
 */
public class PerformanceSelfEvaActivity extends BaseActivity {

    @Bind(R.id.ll_head)
    LinearLayout ll_head;
    @Bind(R.id.ll_first_column)
    LinearLayout ll_first;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Holds the beans to be serialized on save or commit. It is cleared at the start of each
     * click, so repeated clicks send each indicator once rather than piling up copies.
     */
    private List<SelfEvaBean.UserIndicatorsBean> list = new ArrayList<>();
    /**
     * Plan id taken from the Intent extra "mid". It is used for the initial load, for every save,
     * and as "caseId" when opening the process screen.
     */
    private String mid;
    /**
     * Status string from the Intent. "3" means editable and "4" means read-only for the header
     * controls; onNext also treats "2" like "3" when building cells. The save button overwrites it
     * with "3" and commit overwrites it with "4" before it is sent to the server.
     */
    private String status;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    //考核人
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;

    //时间
    @Bind(R.id.tv_time)
    TextView tv_time;
    //姓名
    @Bind(R.id.tv_name)
    TextView tv_name;
    //部门
    @Bind(R.id.tv_department)
    TextView tv_department;
    //职位
    @Bind(R.id.tv_position)
    TextView tv_position;
    //方案名称
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    //进度条
    @Bind(R.id.progress)
    ProgressBar progressBar;
    //完成进度
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;
    //绩效过程回顾
    @Bind(R.id.et_eva)
    EditText et_eva;
    //后续工作计划
    @Bind(R.id.et_plan)
    EditText et_plan;

    @Bind(R.id.tv_commit)
    TextView tv_commit;

    //六期绩效
    @Bind(R.id.tv_six_period)
    TextView tv_six_period;


    /**
     * Layout params shared by the generated views. Header cells (paramas5) and value cells
     * (paramas6) are both 200 px wide, so the header columns line up over the data columns. The
     * name column uses the same x100 and x72 heights as the header and the data rows.
     */
    ViewGroup.LayoutParams paramas1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    ViewGroup.LayoutParams paramas2 = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x65), ViewGroup.LayoutParams.WRAP_CONTENT);
    ViewGroup.LayoutParams paramas3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x100));
    ViewGroup.LayoutParams paramas4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getDimensValue(R.dimen.x72));
    ViewGroup.LayoutParams paramas5 = new LinearLayout.LayoutParams(200, DimensUtil.getDimensValue(R.dimen.x100));
    ViewGroup.LayoutParams paramas6 = new LinearLayout.LayoutParams(200, DimensUtil.getDimensValue(R.dimen.x72));
    /**
     * Filled by onNext from the server response. Entry i matches ll_content child i and ll_first
     * child i + 1, because the header title occupies ll_first's first slot.
     */
    private List<SelfEvaBean.UserIndicatorsBean> userIndicatorsBeans;
    private List<SelfEvaBean.SummariesBean> summariesBeans;
    private int totalGoal;
    private int totalFinish;
    /**
     * JSON text of a DateEntity built from et_eva when save or commit is clicked.
     */
    private String evaluate;
    /**
     * JSON text of a DateEntity built from et_plan when save or commit is clicked.
     */
    private String plan;
    private String progress;
    private int role;
    /**
     * Defaults to true when the caller did not pass "isCanEdit".
     */
    private boolean isCanEdit;
    /**
     * Running sum built in onNext for the total row's initial text. updatePerformanceScore uses
     * its own local total instead of this field.
     */
    private double totalScore;
    private String uid;
    /**
     * Examiner id from the loaded plan, sent with every save.
     */
    private String leaderId;
    /**
     * Gson JSON of list, passed to save() as the indicator payload.
     */
    private String array;
    /**
     * Sent as the final request argument: true from the title-bar save button, false from commit.
     */
    private boolean save;
    private String userId;
    /**
     * True when the plan's user id equals the examiner id.
     */
    private boolean isLeader;
    /**
     * Set to R.id.tv_commit on commit. onNext checks it to decide between the "submitted" toast
     * plus finish and the plain "saved" toast.
     */
    private int clickId;
    private double temp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_performance_self_eva);
        // Binding must come before initView, because initView reads and changes the bound views.
        ButterKnife.bind(this);
        initView();
        // initData puts the header title into ll_first. The per-indicator names that onNext adds
        // later therefore sit below it.
        initData();
    }

    /**
     * 设置组件的颜色、事件监听等
     */
    private void initView() {
        // Title bar is styled to match the status bar colour set in onCreate.
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));

        titleHeaderBar.setTitle("查看绩效考核方案");

        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // status is read with getStringExtra and compared with equals below, so callers are
        // expected to pass a "status" extra.
        mid = getIntent().getStringExtra("mid");
        status = getIntent().getStringExtra("status");
        isCanEdit = getIntent().getBooleanExtra("isCanEdit", true);
        role = getIntent().getIntExtra("role", -1);
        uid = getIntent().getStringExtra("uid");

        // Status "3" with editing allowed shows the save action, the commit and six-period
        // buttons, and enables both summary fields. Status "3" without edit rights, and status
        // "4", hide the buttons and lock the fields. Any other status leaves the layout's own
        // defaults.
        if(status.equals("3")){
            if (isCanEdit){
                titleHeaderBar.setRightText("保存");
                tv_six_period.setVisibility(View.VISIBLE);
                tv_commit.setVisibility(View.VISIBLE);
                et_eva.setEnabled(true);
                et_plan.setEnabled(true);

                titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving marks the sheet as still in progress ("3") and sets the save flag
                        // to true, unlike commit, which sends "4" and false.
                        status = "3";
                        save = true;
                        if (list != null && list.size() > 0) {
                            list.clear();
                        }
                        // Each summary is wrapped with the current epoch milliseconds as a string.
                        // Gson writes the inner object's value and date fields as keys.
                        DateEntity evaEntity = new DateEntity(et_eva.getText().toString(), String.valueOf(System.currentTimeMillis()));
                        evaluate = new Gson().toJson(evaEntity);

                        DateEntity planEntity = new DateEntity(et_plan.getText().toString(), String.valueOf(System.currentTimeMillis()));
                        plan = new Gson().toJson(planEntity);

                        progress = String.valueOf(progressBar.getProgress());
                        SelfEvaBean.UserIndicatorsBean userIndicatorsBean;
                        LinearLayout linear;
                        // Walks indicators and rows together. Row child 1 is the actual-completion
                        // EditText and child 4 is the self-score EditText. Only j == 1 and j == 4
                        // act, and both passes read the same two cells, so each bean ends up with
                        // the typed numbers. Empty text becomes 0.0.
                        for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                            userIndicatorsBean = userIndicatorsBeans.get(i);
                            linear = (LinearLayout) ll_content.getChildAt(i);
                            for (int j = 0; j < 5; j++) {
                                EditText editTextProgress = (EditText) linear.getChildAt(1);
                                EditText editTextScore = (EditText) linear.getChildAt(4);
                                if (j == 1 || j == 4) {
                                    if (!StringUtils.isEmpty(editTextProgress.getText().toString())) {
                                        userIndicatorsBean.setProgress(Double.valueOf(editTextProgress.getText().toString()));
                                    } else {
                                        userIndicatorsBean.setProgress(0.0);
                                    }
                                    if (!StringUtils.isEmpty(editTextScore.getText().toString())) {
                                        userIndicatorsBean.setSelfscore(Double.valueOf(editTextScore.getText().toString()));
                                    } else {
                                        userIndicatorsBean.setSelfscore(0.0);
                                    }
                                }
                            }
                            // The bean added here is the same object held in userIndicatorsBeans,
                            // so the indicator list itself now carries the edited values.
                            list.add(userIndicatorsBean);
                        }

                        array = new Gson().toJson(list);
                        Log.e("array----", array);
                        // save() sends the fields prepared above, including status "3" and save ==
                        // true.
                        save();
                    }
                });

            }else {
                tv_six_period.setVisibility(View.GONE);
                tv_commit.setVisibility(View.GONE);
                et_eva.setEnabled(false);
                et_plan.setEnabled(false);
            }

        }else if(status.equals("4")){
            tv_six_period.setVisibility(View.GONE);
            tv_commit.setVisibility(View.GONE);
            et_eva.setEnabled(false);
            et_plan.setEnabled(false);
        }


        getData(mid);
    }

    /**
     * 动态添加表头
     */
    private void initData() {
        TextView tv = new TextView(this);
        tv.setTextSize(0, getResources().getDimension(R.dimen.x32));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("绩效指标名称");
        tv.setPadding(40, 0, 0, 0);
        tv.setTextColor(getResources().getColor(R.color.text_color_black));
        ll_first.addView(tv, paramas3);

        // The case index here is the same column index j that onNext and the save handlers use to
        // place and read cells.
        for (int i = 0; i < 5; i++) {
            TextView textView = new TextView(this);
            textView.setTextSize(0, getResources().getDimension(R.dimen.x26));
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
            }
            textView.setTextColor(getResources().getColor(R.color.text_color));
            ll_head.addView(textView, paramas5);
        }
    }

    @OnClick({R.id.tv_look, R.id.tv_commit,R.id.tv_six_period})
    void onUClick(View view) {
        switch (view.getId()) {
            // Commit follows the same copy-and-serialize steps as the save button but sends status
            // "4" and save == false. It also records clickId, so the success reply closes the
            // screen.
            case R.id.tv_commit:
                status = "4";
                save = false;
                clickId = R.id.tv_commit;
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                DateEntity evaEntity = new DateEntity(et_eva.getText().toString(), String.valueOf(System.currentTimeMillis()));
                evaluate = new Gson().toJson(evaEntity);

                DateEntity planEntity = new DateEntity(et_plan.getText().toString(), String.valueOf(System.currentTimeMillis()));
                plan = new Gson().toJson(planEntity);

                progress = String.valueOf(progressBar.getProgress());
                SelfEvaBean.UserIndicatorsBean userIndicatorsBean;
                LinearLayout linear;
                for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                    userIndicatorsBean = userIndicatorsBeans.get(i);
                    linear = (LinearLayout) ll_content.getChildAt(i);
                    for (int j = 0; j < 5; j++) {
                        EditText editTextProgress = (EditText) linear.getChildAt(1);
                        EditText editTextScore = (EditText) linear.getChildAt(4);
                        if (j == 1 || j == 4) {
                            if (!StringUtils.isEmpty(editTextProgress.getText().toString())) {
                                userIndicatorsBean.setProgress(Double.valueOf(editTextProgress.getText().toString()));
                            } else {
                                userIndicatorsBean.setProgress(0.0);
                            }
                            if (!StringUtils.isEmpty(editTextScore.getText().toString())) {
                                userIndicatorsBean.setSelfscore(Double.valueOf(editTextScore.getText().toString()));
                            } else {
                                userIndicatorsBean.setSelfscore(0.0);
                            }
                        }
                    }
                    // Adds the same bean that was just updated, as the save button does.
                    list.add(userIndicatorsBeans.get(i));
                }

                array = new Gson().toJson(list);
                Log.e("array----", array);
                save();
                break;
            // Opens the process screen with the current status. That value may already have been
            // changed to "3" or "4" by an earlier save or commit click.
            case R.id.tv_look:
                Intent intent1 = new Intent(this, ExecutePerformProcessActivity.class).putExtra("caseId", mid).putExtra("isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", uid).putExtra("status",status);
                startActivity(intent1);
                break;
                case R.id.tv_six_period:
                    Intent intent2 = new Intent(this,SixDurationPerformanceActivity.class).putExtra("uid",uid);
                    startActivity(intent2);
                break;
        }
    }

    /**
     * Loads the plan and its indicators by id. The ProgressSubscriber shows a DialogProgress and
     * hands the SelfEvaBean back to onNext. The Flowable is also kept in the base activity's
     * flowableList.
     */
    private void getData(String mid) {
        Flowable<SelfEvaBean> findIndicatorByMid = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findIndicatorByMid(mid);
        HttpUtil.toSubscribe(findIndicatorByMid, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(findIndicatorByMid);
    }

    /**
     * Handles both reply types: a SelfEvaBean builds the whole table, and a SaveMsgBean reports
     * the outcome of save().
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof SelfEvaBean) {
                SelfEvaBean countPersonScoreBean = (SelfEvaBean) o;
                SelfEvaBean.MethodBean methodBean = countPersonScoreBean.getMethod();
                userIndicatorsBeans = countPersonScoreBean.getUserIndicators();
                summariesBeans = countPersonScoreBean.getSummaries();
                // Header fields are filled only when the plan object is present. Its user and
                // examiner are read without further null checks.
                if (methodBean != null) {
                    tv_name.setText(methodBean.getUser().getName());
                    tv_department.setText("部门：" + methodBean.getUser().getDepartment().getName());
                    tv_position.setText("职位：" + methodBean.getUser().getPosition());
                    tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
                    tv_time.setText("时间：" + methodBean.getStartTime() + " — " + methodBean.getEndTime());
                    // The bar takes the truncated integer while the label shows the raw value. For
                    // example, a progress of 66.7 gives a bar at 66 and the text "66.7%".
                    progressBar.setProgress((int) methodBean.getProgress());
                    tv_finish_progress.setText(methodBean.getProgress() + "%");
                    tv_case_name.setText(methodBean.getName());
                    leaderId = methodBean.getExaminer().getId();
                    if (methodBean.getUser().getId().equals(leaderId)){
                        isLeader = true;
                    }else {
                        isLeader = false;
                    }
                }

                // One single-line, ellipsized name cell per indicator goes into ll_first, then a
                // shaded label for the total row. This keeps the name column the same height as
                // ll_content's rows.
                if (userIndicatorsBeans != null && userIndicatorsBeans.size() > 0) {
                    for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                        TextView textView = new TextView(this);
                        textView.setTextSize(0, getResources().getDimension(R.dimen.x28));
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setText(userIndicatorsBeans.get(i).getName());

                        textView.setTextColor(getResources().getColor(R.color.text_color_black));
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setPadding(40, 0, 0, 0);
                        ll_first.addView(textView, paramas4);
                    }

                    TextView textView = new TextView(this);
                    textView.setTextSize(0, getResources().getDimension(R.dimen.x28));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setBackgroundColor(Color.parseColor("#F5FAFE"));
                    textView.setText("绩效考核得分");
                    textView.setTextColor(getResources().getColor(R.color.text_color_black));
                    textView.setPadding(40, 0, 0, 0);
                    ll_first.addView(textView, paramas4);
                }


                //动态添加列
                for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                    View firstColumn = LayoutInflater.from(this).inflate(R.layout.include_horzontal_column, null);
                    //这个地方先要找到他的父节点
                    LinearLayout linear = (LinearLayout) firstColumn.findViewById(R.id.ll_horizontal);

                    for (int j = 0; j < 5; j++) {
                        // In status "2" or "3", columns 1 and 4 become numeric EditTexts, enabled
                        // only when isCanEdit is true, and the other columns are TextViews. Status
                        // "4" builds TextViews in all five columns.
                        if (status.equals("2") || status.equals("3")) {
                            if (j == 1 || j == 4) {
                                final EditText editText = new EditText(this);
                                editText.setGravity(Gravity.CENTER);
                                editText.setTextSize(0, getResources().getDimension(R.dimen.x28));
                                editText.setTextColor(getResources().getColor(R.color.text_color_black));
                                editText.setPadding(0, 20, 0, 20);
                                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                editText.setBackground(null);
                                if (isCanEdit) {
                                    editText.setEnabled(true);
                                } else {
                                    editText.setEnabled(false);
                                }
                                if (j == 1) {
                                    // For GS, OKR and EXTRA indicators the actual-completion cell
                                    // is shaded and left empty. Other indicators are prefilled,
                                    // with "0" shown instead of "0.0" when progress is zero.
                                    if (userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("GS") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("OKR") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("EXTRA")) {
                                        editText.setBackgroundColor(getResources().getColor(R.color.divider));
                                    }else {
                                        if (userIndicatorsBeans.get(i).getProgress() !=0 ){
                                            editText.setText(String.valueOf(userIndicatorsBeans.get(i).getProgress()));
                                        }else {
                                            editText.setText("0");
                                        }
                                    }

                                    // The watcher is attached after the prefill text is set, so
                                    // building the table does not trigger updateProgress. Only
                                    // later user edits do.
                                    editText.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            updateProgress(editText);
                                        }
                                    });
                                } else {
                                    // GS, OKR and EXTRA indicators start with a self score of "0".
                                    // Other indicators start with their stored score, except
                                    // inverse ones.
                                    if (userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("GS") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("OKR") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("EXTRA")) {
                                        editText.setText("0");
                                    }else {
                                        //反向指标不预填自评得分
                                        if (!userIndicatorsBeans.get(i).isInverse()) {
                                            editText.setText( String.valueOf(userIndicatorsBeans.get(i).getSelfscore()));
                                        }
                                    }
                                    // Any change to a score cell, whether typed or written by
                                    // updateProgress, recomputes the total row.
                                    editText.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            updatePerformanceScore();
                                        }
                                    });
                                }
                                linear.addView(editText, paramas6);
                            } else {
                                TextView textView1 = new TextView(this);
                                textView1.setGravity(Gravity.CENTER);
                                textView1.setTextSize(0, getResources().getDimension(R.dimen.x28));
                                textView1.setTextColor(getResources().getColor(R.color.text_color_black));
                                textView1.setPadding(0, 20, 0, 20);
                                // A zero goal leaves the goal cell empty and shaded.
                                // updateProgress relies on that empty text to skip the score
                                // formula, so it never divides by a zero goal.
                                if (j == 0) {
                                    if (userIndicatorsBeans.get(i).getGoal() != 0) {
                                        textView1.setText(String.valueOf(userIndicatorsBeans.get(i).getGoal()));
                                    }else {
                                        textView1.setBackgroundColor(getResources().getColor(R.color.divider));
                                    }
                                } else if (j == 2) {
                                    if (userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("GS") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("OKR") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("EXTRA")) {
                                        textView1.setBackgroundColor(getResources().getColor(R.color.divider));
                                    }else {
                                        textView1.setText(userIndicatorsBeans.get(i).getUnit());
                                    }
                                } else if (j == 3) {
                                   // Only EXTRA hides the weight. GS and OKR still show it even
                                   // though their unit is hidden.
                                   if(userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("EXTRA")){
                                       textView1.setBackgroundColor(getResources().getColor(R.color.divider));
                                   }else {
                                       textView1.setText(String.valueOf(userIndicatorsBeans.get(i).getWeight()));
                                   }
                                }
                                linear.addView(textView1, paramas6);
                            }
                        } else if (status.equals("4")) {
                            TextView textView = new TextView(this);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(0, getResources().getDimension(R.dimen.x28));
                            textView.setTextColor(getResources().getColor(R.color.text_color_black));
                            textView.setPadding(0, 20, 0, 20);
                            switch (j) {
                                case 0:
                                    if (userIndicatorsBeans.get(i).getGoal() != 0) {
                                        textView.setText(String.valueOf(userIndicatorsBeans.get(i).getGoal()));
                                    }else {
                                        textView.setBackgroundColor(getResources().getColor(R.color.divider));
                                    }
                                    break;
                                case 1:
                                    if (userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("GS") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("OKR") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("EXTRA")) {
                                        textView.setBackgroundColor(getResources().getColor(R.color.divider));
                                    }else {
                                        if (userIndicatorsBeans.get(i).getProgress() != 0) {
                                            textView.setText(String.valueOf(userIndicatorsBeans.get(i).getProgress()));
                                        }else {
                                            textView.setText("0");
                                        }
                                    }
                                    break;
                                case 2:
                                    if (userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("GS") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("OKR") || userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("EXTRA")) {
                                        textView.setBackgroundColor(getResources().getColor(R.color.divider));
                                    }else {
                                        textView.setText(userIndicatorsBeans.get(i).getUnit());
                                    }
                                    break;
                                case 3:
                                    if(userIndicatorsBeans.get(i).getTypeinfo().getUid().equals("EXTRA")){
                                        textView.setBackgroundColor(getResources().getColor(R.color.divider));
                                    }else {
                                        textView.setText(String.valueOf(userIndicatorsBeans.get(i).getWeight()));
                                    }
                                    break;
                                case 4:
                                    if (userIndicatorsBeans.get(i).getSelfscore() != 0) {
                                        textView.setText(String.valueOf(userIndicatorsBeans.get(i).getSelfscore()));
                                    }else {
                                        textView.setText("0");
                                    }
                                    break;
                            }
                            linear.addView(textView, paramas6);
                        }
                    }
                    ll_content.addView(linear);
                }


                //计算总分数
                for (int i = 0; i < userIndicatorsBeans.size(); i++) {
                    if (status.equals("4")) {
                        totalScore += userIndicatorsBeans.get(i).getSelfscore();
                    }else {
                        LinearLayout linearLayout = (LinearLayout) ll_content.getChildAt(i);
                        EditText et = (EditText) linearLayout.getChildAt(4);
                        if (!StringUtils.isEmpty(et.getText().toString())){
                            totalScore += Double.valueOf(et.getText().toString());
                        }
                    }
                }

                // Builds the single total row: four shaded blank cells and the total in column 4.
                // It is added last, which updatePerformanceScore depends on.
                for (int i = 0; i < 1; i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.include_horzontal_column, null);
                    //这个地方先要找到他的父节点
                    LinearLayout linear = (LinearLayout) view.findViewById(R.id.ll_horizontal);

                    for (int j = 0; j < 5; j++) {
                        TextView textView = new TextView(this);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(0, getResources().getDimension(R.dimen.x28));
                        textView.setTextColor(getResources().getColor(R.color.text_color_black));
                        textView.setPadding(0, 20, 0, 20);
                        if (j == 4) {
                            textView.setText(String.valueOf(totalScore));
                            linear.addView(textView, paramas6);
                        } else {
                            textView.setBackgroundColor(Color.parseColor("#F5FAFE"));
                            textView.setText("");
                            linear.addView(textView, paramas6);
                        }
                    }
                    ll_content.addView(linear);
                }
                // Summary type 0 fills the performance review field and type 1 fills the follow-up
                // plan field. If a type appears more than once, the later entry wins.
                if (summariesBeans != null && summariesBeans.size() > 0) {
                    SelfEvaBean.SummariesBean summariesBean;
                    for (int i = 0; i < summariesBeans.size(); i++) {
                        summariesBean = summariesBeans.get(i);
                        if (summariesBean.getType() == 0) {
                            et_eva.setText(summariesBean.getDescription());
                        } else if (summariesBean.getType() == 1) {
                            et_plan.setText(summariesBean.getDescription());
                        }
                    }
                }
            }else if(o instanceof SaveMsgBean){
                SaveMsgBean saveMsgBean = (SaveMsgBean) o;
                if(saveMsgBean != null){
                    if (clickId == R.id.tv_commit){
                        ToastUtil.showShortMessage(this,"提交审批成功");
                        finish();
                    }else {
                        ToastUtil.showShortMessage(this,"保存成功");
                    }
                }
            }
        }
    }

    /**
     * Sums the score cells of the indicator rows only, treating empty cells as zero. It writes the
     * sum into the last cell of the last ll_content row, which is the total row built in onNext.
     */
    private void updatePerformanceScore() {
        double totalScore = 0;
        for (int i = 0; i < userIndicatorsBeans.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) ll_content.getChildAt(i);
            EditText et = (EditText) linearLayout.getChildAt(4);
            if (!StringUtils.isEmpty(et.getText().toString())){
                totalScore += Double.valueOf(et.getText().toString());
            }
        }

        LinearLayout linearLayout = (LinearLayout) ll_content.getChildAt(ll_content.getChildCount() - 1);
        TextView tv = (TextView) linearLayout.getChildAt(linearLayout.getChildCount() - 1);
        tv.setText(String.valueOf(totalScore));
    }

    /**
     * Returns v1 as a percentage of v2, rounded half-up to two decimal places before scaling. v1
     * is cast to float before dividing. For example, mul(45, 60) gives 0.75 and then 75.0, while a
     * zero v2 returns 0 without dividing.
     */
    private double mul(double v1, double v2) {
        if (v2 == 0) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal((float) v1 / v2);
        double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100;
        return f1;
    }

    /**
     * 修改现实完成数之后，计算总的完成进度和每个指标完成比例计算出来的指标得分，然后更新总分
     *
     * @param et 被修改的实际完成输入框
     */
    private void updateProgress(EditText et) {
        totalGoal = 0;
        totalFinish = 0;
        EditText editText;
        SelfEvaBean.UserIndicatorsBean scoreBean = null;
        // encoding accumulates each counted row's completion percentage, and num counts those rows
        // for the average.
        double encoding = 0;
        double num = 0;
        for (int i = 0; i < userIndicatorsBeans.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) ll_content.getChildAt(i);
            EditText progressEdit = (EditText) linearLayout.getChildAt(1);
            scoreBean = userIndicatorsBeans.get(i);
            // Inverse indicators are left out of both the average and the score formula.
            if (!scoreBean.isInverse()){
                // GS, OKR and EXTRA rows are measured against 100. Other rows are measured against
                // their goal, so actual 45 with goal 60 contributes 75.
                if (scoreBean.getTypeinfo().getUid().equals("GS") || scoreBean.getTypeinfo().getUid().equals("OKR") || scoreBean.getTypeinfo().getUid().equals("EXTRA")) {
                    if (!StringUtils.isEmpty(progressEdit.getText().toString())){
                        encoding += mul(Double.valueOf(progressEdit.getText().toString()), 100);
                        num++;
                    }else {
                        // An edited row that was just cleared still counts as a row contributing
                        // 0. For example, rows at 75 and a cleared one give an average of 37.5.
                        if (progressEdit.equals(et)) {
                            num++;
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(progressEdit.getText().toString())){
                        encoding += mul(Double.valueOf(progressEdit.getText().toString()), scoreBean.getGoal());
                        num++;
                    }else {
                        if (progressEdit.equals(et)) {
                            num++;
                        }
                    }
                }
            }
        }

        // The guard skips the division when no row was counted. For example, 75 and 50 average to
        // 62.5, which shows as a bar and a label of 62%.
        if (num != 0) {
            progress = String.valueOf(div(encoding, num));
            progressBar.setProgress(Double.valueOf(progress).intValue());
            tv_finish_progress.setText(progressBar.getProgress() + "%");
        }


        for (int i = 0; i < userIndicatorsBeans.size(); i++) {
            scoreBean = userIndicatorsBeans.get(i);
            LinearLayout linearLayout = (LinearLayout) ll_content.getChildAt(i);
            EditText progressEdit = (EditText) linearLayout.getChildAt(1);
            TextView goalTv = (TextView) linearLayout.getChildAt(0);
            editText = (EditText) linearLayout.getChildAt(4);
            if (!scoreBean.isInverse()){
                // Only the row whose EditText fired is rescored, and only when its goal cell has
                // text. For example, actual 45, goal "60" and weight 20 give 0.75 × 20 = 15.0, and
                // a cleared cell gives 0.0.
                if (progressEdit.equals(et)&& !StringUtils.isEmpty(goalTv.getText().toString())){
                    double finalScore;
                    if(!StringUtils.isEmpty(progressEdit.getText().toString())){
                        finalScore = div(Double.valueOf(progressEdit.getText().toString()), Double.valueOf(goalTv.getText().toString()))*scoreBean.getWeight();
                    }else {
                        finalScore = 0;
                    }
                    // Setting the score text fires that cell's watcher, which already calls
                    // updatePerformanceScore. The explicit call below also covers the case where
                    // no score was written.
                    editText.setText(String.valueOf(finalScore));
                }
            }
        }
        updatePerformanceScore();

    }

    /**
     * Divides through BigDecimal values built from the numbers' string forms, rounding half-up to
     * ten decimal places. A zero divisor would throw, so callers only pass num after checking it
     * is non-zero, or a non-empty goal.
     */
    private Double div(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Holds a summary text and its timestamp. Gson serializes its value and date fields into the
     * evaluate and plan JSON strings.
     */
    class DateEntity implements Serializable {
        private String value;
        private String date;

        public DateEntity() {
        }

        public DateEntity(String date) {
            this.date = date;
        }

        public DateEntity(String value, String date) {
            super();
            this.value = value;
            this.date = date;
        }
    }

    /**
     * Posts the plan id, status, both summaries, the bar's current integer progress, the indicator
     * JSON, the examiner id and the save flag. The reply returns through the same
     * ProgressSubscriber path to onNext as a SaveMsgBean.
     */
    private void save() {
        Log.e("plan---", plan);
        Flowable<SaveMsgBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).saveSelfScoreAndMessage(mid, status, evaluate, plan, String.valueOf(progressBar.getProgress()), array,leaderId,save);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);
    }
}
