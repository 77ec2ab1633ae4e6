/*
 * Shows one growth plan, fetched by the intent's mid, and lets the viewer edit, score, save or
 * submit it according to role and plan status. initView reads the extras and the stored user,
 * wires the listeners and applies the role/state visibility rules; getData then requests the plan,
 * and onNext fills the header, indicator list, score marker, band labels and summaries. Save and
 * submit copy the indicators JSON, progress, score and review text into fields before saveData
 * sends them, reusing the summary id each response returns. A bottom popup leads to help, like,
 * comment and share screens, and a help dialog with a helper picker posts invitations through
 * saveGHelp.
 */
package com.hb.qjy.activity.workbench.employees;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.workbench.evaluate.GrowEvaDetailActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceSelectDepartActivity;
import com.hb.qjy.adapter.ExecutePromotePlanAdapter;
import com.hb.qjy.adapter.PerformancePopHelpAdapter;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.GrowHelpSaveBean;
import com.hb.qjy.bean.GrowSaveScoreBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.DragView;
import com.hb.qjy.util.KeyboardStateObserver;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited flowableList, eventBundle, onNext and onUserEvent members; every request
 * below adds its flowable to flowableList right after subscribing it.
 */
public class ExecutePromotePlanActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    /**
     * Id of the summary record sent with each save; set from the type 1 or type 2 summary in
     * onNext and replaced by the id carried in each save response.
     */
    private String id;
    /**
     * Plan id read from the intent; keys the load, save and help requests and is forwarded to the
     * help and comment screens.
     */
    private String mid;
    /**
     * Current user's id from the stored login JSON; compared with the plan owner's id to tell the
     * owner from other viewers, and with the help users to decide isEdit.
     */
    private String userId;
    private int role;//1员工，2上级，3除开1、2的其他人
    /**
     * Besides the role switch, this value decides which view the conclusion toggle affects and
     * whether help can still be requested, since states 3 and 4 refuse it.
     */
    private int state;//传过来的员工状态

    @Bind(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.ll_operate)
    LinearLayout ll_operate;
    @Bind(R.id.ll_rule)
    LinearLayout ll_rule;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_head)
    RoundedImageView imageViewHead;
    @Bind(R.id.iv_rule)
    ImageView iv_rule;
    @Bind(R.id.iv_score)
    ImageView imageViewScore;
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
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_finish_state)
    TextView tv_finish_state;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.iv_operate)
    ImageView iv_operate;
    private Dialog dialog;
    private PopWindowUtil popWindowUtil;

    @Bind(R.id.ll_grow)
    LinearLayout ll_grow;
    @Bind(R.id.ll_conclusion)
    LinearLayout ll_conclusion;
    @Bind(R.id.ll_score)
    LinearLayout ll_score;
    @Bind(R.id.ll_leader)
    LinearLayout ll_leader;
    @Bind(R.id.ll_leader_eva)
    LinearLayout ll_leader_eva;
    @Bind(R.id.rl_leader_eva)
    RelativeLayout rl_leader_eva;
    @Bind(R.id.tv_leader_eva)
    TextView tv_leader_eva;
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;
    @Bind(R.id.iv_expand_grow)
    ImageView iv_expand_grow;
    @Bind(R.id.tv_grow_conclusion)
    TextView tv_grow_conclusion;

    @Bind(R.id.iv_expand_eva)
    ImageView iv_exxpand_eva;
    @Bind(R.id.tv_leader_num)
    TextView tv_leader_num;
    @Bind(R.id.progress)
    ProgressBar progressBar;


    @Bind(R.id.iv_drag)
    DragView dragImageView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;

    private boolean isExpandConclusion=false;
    private boolean isExpandEva=false;
    /**
     * Which button started the last save: 1 for submit, 2 for save; onNext reads it to choose
     * between finishing the screen and showing a plain toast.
     */
    private int clickId=0;

    private PerformancePopHelpAdapter popHelpAdapter;
    /**
     * Helpers shown in the help dialog; capped at five by onActivityResult and cleared whenever
     * the dialog is dismissed or confirmed.
     */
    private List<DepartmentsBean.UsersBean> helpList=new ArrayList<DepartmentsBean.UsersBean>();
    /**
     * Raw list from the last picker result, merged into helpList by onActivityResult.
     */
    private List<DepartmentsBean.UsersBean> helpData=new ArrayList<DepartmentsBean.UsersBean>();
    private ExecutePromotePlanAdapter adapter;
    /**
     * Indicator rows shared with the adapter by reference; onNext refills this same list and save
     * serialises it to JSON as the indicators parameter.
     */
    private List<LookGrowMethodBean.GindicatorsBean> data=new ArrayList<>();

    //成长方案的结论
    @Bind(R.id.et_grow_conclusion)
    EditText et_grow_conclusion;
    @Bind(R.id.tv_promote_num)
    TextView tv_promote_num;
    @Bind(R.id.et_leader)
    EditText et_leader;
    private String conclusion;
    private String caseName;
    private LookGrowMethodBean.GmethodBean gmethodBean;
    private LookGrowMethodBean.GhelpBean ghelpBeans;
    /**
     * True only when the viewer is not the plan owner; passed to the like screen.
     */
    private boolean isCanLike=false;
    /**
     * Set to "true" or "false" by the share entry; only the non-owner path forwards it.
     */
    private String isSelf="";
    //保存评分和评语时提交的参数
    private String indicators,status;
    /**
     * Both are sent as strings: progress is the bar's integer value and score is the slider
     * label's text as displayed.
     */
    private String progress,score;
    /**
     * Only one of these is refreshed per save, selfReview for role 1 and leaderReview for role 2;
     * the other keeps its previous value, which starts out null.
     */
    private String leaderReview,selfReview;
    /**
     * Plan owner's id taken from onNext and forwarded to SixDurationGrowActivity, so it is null
     * until the plan has loaded.
     */
    private String uid;
    private LinearLayout.LayoutParams dragLayoutParams;
    /**
     * Left limit of the score marker in pixels, read from dimension x17 on the first drag only, as
     * guarded by isFirst.
     */
    private int orginX=0;
    private int dragX;
    private boolean isFirst=true;
    /**
     * Help theme typed in the dialog, kept while the helper picker is open so showDialog can
     * restore it; reset to empty on cancel and on a successful confirm.
     */
    private String inviteTheme="";
    /**
     * Only ever assigned true, in onNext, so once set it stays set for this screen.
     */
    private boolean isEdit;//是否可以操作发起帮助，上级领导或者下级
    private boolean isNull;
    /**
     * Phone from the stored user info; one fixed value of it hides all operation controls in
     * initView.
     */
    private String phone;
    /**
     * Labels for the five score bands, built in onNext from the levelScore thresholds and shown by
     * showScoreDialog; null until that data arrives.
     */
    private String one;
    private String two;
    private String three;
    private String four;
    private String five;
    /**
     * Set to true when SixDurationGrowActivity is opened and back to false by an event whose flag
     * is CustomApplication.
     */
    private boolean isClick=false;
    public boolean isForeground = false;

    /**
     * Binding must come before initView, which touches the bound views, and initView must run
     * before getData so the adapter exists when the response refills data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_execute_promote_plan);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Reads the intent extras, loads the current user and phone from JSON held by SpUtils, and
     * wires every listener before applying the role/state rules. Both stored JSON strings must be
     * present, because the parsed objects are dereferenced directly.
     */
    private void initView() {
        mid=getIntent().getStringExtra("mid");
        // role and status both fall back to 1 when the extra is absent.
        role=getIntent().getIntExtra("role",1);
        state=getIntent().getIntExtra("status",1);
        SpUtils spUtils = new SpUtils("loginInfo");
        Gson gson=new Gson();

        LoginModifyBean loginInfo = gson.fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();

        SpUtils spUser = new SpUtils("UserInfo");
        Gson gson2=new Gson();
        UserInfo userInfo = gson2.fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter receives the status and the shared data list; its edit mode is set later by
        // the role switch.
        adapter=new ExecutePromotePlanAdapter(this);
        adapter.setStatus(state);
        adapter.setList(data);
        listView.setAdapter(adapter);
        // Recomputes overall completion whenever an indicator's progress changes: each value above
        // 100 counts as 100 and the average is rounded to two places. For 80, 120 and 50 the sum
        // is 230 and the average 76.67, so the bar shows 76. An empty list leaves the bar
        // untouched, which also keeps division from dividing by zero.
        adapter.setProgressListener(new ExecutePromotePlanAdapter.OnProgressListener()
        {
            @Override
            public void onProgressChange(double progress, List<LookGrowMethodBean.GindicatorsBean> datas, int position) {
                double pro=0;
                for (int i = 0; i <datas.size() ; i++) {
                    //有的可能超出范围
                    double progre=Double.valueOf(datas.get(i).getProgress().doubleValue());
                    //先判断进度是否是100，再进行计算
                    if(progre>=100){
                        progre=100;
                    }
                    pro= pro+(progre);
                }
                if(datas.size()>0) {
                    progressBar.setProgress(Double.valueOf(division(pro, (datas.size()))).intValue());
                    tv_finish_progress.setText(DecimalUtil.getDoubleString(division(pro,(datas.size())))+"%");
                }
            }
        });
        // Both text boxes share this 200-character limit, which the counters below rely on.
        InputFilter[] filters={new InputFilter.LengthFilter(200)};
        et_grow_conclusion.setFilters(filters);
        et_grow_conclusion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows characters left: 50 typed gives 150/200, exactly 200 shows
                // 200/200, and empty text shows 0/200.
                String str = s.toString();
                if(!StringUtils.isEmpty(str)){
                    if(str.length()==200){
                        tv_promote_num.setText("200/200");
                    }else {
                        tv_promote_num.setText((200-str.length())+"/200");
                    }

                }else {
                    tv_promote_num.setText("0"+"/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_leader.setFilters(filters);
        et_leader.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counting rule as the conclusion box, written to the leader counter.
                String str = s.toString();
                if(!StringUtils.isEmpty(str)){
                    if(str.length()==200){
                        tv_leader_num.setText("200/200");
                    }else {
                        tv_leader_num.setText((200-str.length())+"/200");
                    }

                }else {
                    tv_leader_num.setText("0"+"/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Moves the score marker as it is dragged and turns its offset into a score from 0 to 10.
        dragImageView.setDragListener(new DragView.DragListener() {
            @Override
            public void onDrag(float x) {
                // orginX is read once, on the first drag event, and reused for every later event.
                if(isFirst) {
                    int[] location = new int[2];
                    ll_rule.getLocationOnScreen(location);
                    orginX=DimensUtil.getDimensValue(R.dimen.x17);
                    isFirst=false;
                }

                // Clamps x between orginX and the screen width minus dimensions x26 and x31, so
                // the marker cannot leave the track.
                if(x<=orginX){
                    x=orginX;
                }
                float x2=ScreenUtils.getScreenWidth()- DimensUtil.getDimensValue(R.dimen.x26)- DimensUtil.getDimensValue(R.dimen.x31);
                Log.e("x2---",""+x2);
                if (x >= (ScreenUtils.getScreenWidth()- DimensUtil.getDimensValue(R.dimen.x26)- DimensUtil.getDimensValue(R.dimen.x31))) {
                    x = (ScreenUtils.getScreenWidth()- DimensUtil.getDimensValue(R.dimen.x26)- DimensUtil.getDimensValue(R.dimen.x31));
                }

                // The params object taken from the marker is also set on ll_rule, so both views
                // share one start margin.
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)dragImageView.getLayoutParams();
                params1.setMarginStart((int) x);
                ll_rule.setLayoutParams(params1);
                // Score is (x − orginX) divided by (width − 2·x26 − 2·x31), rounded to two places,
                // times 10: with a 600 px track and x 300 px past orginX the ratio is 0.50 and the
                // label reads 5.
                double xLeft= DimensUtil.getDimensValue(R.dimen.x31);
                double toatal=ScreenUtils.getScreenWidth()- DimensUtil.getDimensValue(R.dimen.x26)*2-2*xLeft;
                double score=division(x-orginX,toatal)*10;
                tv_score.setText(DecimalUtil.getDoubleString(score));
            }
        });
        Log.e("role--",""+role);
        // Applies the visibility rules per role and status: role 1 edits indicators only at state
        // 0, role 2 gets the leader section at states 3 and 4, and role 3 is read-only throughout.
        // At state 4 every role sees the leader review as plain text and the marker cannot be
        // dragged.
        switch (role){
            case 1:
                // State 0 for the owner: growth and leader sections are hidden, the indicators are
                // editable and the operation bar shows.
                if(state==0){
                    ll_grow.setVisibility(View.GONE);
                    ll_leader.setVisibility(View.GONE);
                    adapter.setEdit(true);
                    ll_operate.setVisibility(View.VISIBLE);
                }else if(state==3){
                    ll_leader.setVisibility(View.GONE);
                    ll_conclusion.setVisibility(View.GONE);
                    ll_operate.setVisibility(View.GONE);
                    adapter.setEdit(false);
                }else if(state==4){
                    ll_leader.setVisibility(View.VISIBLE);
                    rl_leader_eva.setVisibility(View.GONE);
                    tv_leader_eva.setVisibility(View.VISIBLE);
                    ll_operate.setVisibility(View.GONE);
                    adapter.setEdit(false);
                    et_grow_conclusion.setEnabled(false);
                    tv_promote_num.setVisibility(View.GONE);
                    et_leader.setEnabled(false);
                    tv_leader_num.setVisibility(View.GONE);
                    dragImageView.setEnableDrag(false);
                }else {
                    ll_leader.setVisibility(View.GONE);
                }
                break;
            case 2:
                // At state 0 the superior sees only the indicators, with no operation bar.
                if(state==0){
                    ll_grow.setVisibility(View.GONE);
                    ll_leader.setVisibility(View.GONE);
                    adapter.setEdit(false);
                    ll_operate.setVisibility(View.GONE);
                }else if(state==3){
                    ll_leader.setVisibility(View.VISIBLE);
                    ll_leader_eva.setVisibility(View.VISIBLE);
                    tv_promote_num.setVisibility(View.GONE);
                    ll_conclusion.setVisibility(View.GONE);
                    adapter.setEdit(false);
                }else if(state==4){
                    ll_leader.setVisibility(View.VISIBLE);
                    ll_leader_eva.setVisibility(View.VISIBLE);
                    rl_leader_eva.setVisibility(View.GONE);
                    iv_exxpand_eva.setVisibility(View.GONE);
                    ll_operate.setVisibility(View.GONE);
                    adapter.setEdit(false);
                    tv_promote_num.setVisibility(View.GONE);
                    et_leader.setEnabled(false);
                    tv_leader_num.setVisibility(View.GONE);
                    dragImageView.setEnableDrag(false);
                    tv_leader_eva.setVisibility(View.VISIBLE);
                }else {
                    et_grow_conclusion.setEnabled(false);
                    ll_leader.setVisibility(View.GONE);
                    ll_operate.setVisibility(View.GONE);
                    adapter.setEdit(false);
                    tv_promote_num.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Role 3 never edits; these settings apply first and the state checks below only
                // adjust which sections show.
                et_grow_conclusion.setEnabled(false);
                tv_promote_num.setVisibility(View.GONE);
                ll_operate.setVisibility(View.GONE);
                adapter.setEdit(false);
                if(state==0){
                    ll_grow.setVisibility(View.GONE);
                    ll_leader.setVisibility(View.GONE);
                    adapter.setEdit(false);
                }

                if(state==3){
                    ll_leader.setVisibility(View.GONE);
                }else if(state==4){
                    ll_leader.setVisibility(View.VISIBLE);
                    ll_leader.setVisibility(View.VISIBLE);
                    ll_leader_eva.setVisibility(View.VISIBLE);
                    rl_leader_eva.setVisibility(View.GONE);
                    tv_leader_eva.setVisibility(View.VISIBLE);
                    et_leader.setEnabled(false);
                    tv_leader_num.setVisibility(View.GONE);
                    dragImageView.setEnableDrag(false);
                }else {
                    ll_leader.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // The title follows the operation bar's visibility as left by the switch; the phone check
        // below runs afterwards and does not change the title.
        if(ll_operate.getVisibility()==View.VISIBLE){
            titleHeaderBar.setTitle("执行我的提升计划");
        }else {
            titleHeaderBar.setTitle("查看提升计划");
        }
        // For this one fixed phone value the operation bar and its icon are hidden regardless of
        // role.
        if(phone.equals("10000000001")){
            ll_operate.setVisibility(View.GONE);
            iv_operate.setVisibility(View.GONE);
        }

        // Shows the tv_empty view while the soft keyboard is up and hides it again afterwards;
        // each callback checks the view for null first.
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        if(tv_empty!=null){
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onKeyboardHide() {
                        if(tv_empty!=null){
                            tv_empty.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Divides a by b and rounds half-up to two decimals through BigDecimal, so 2/3 gives 0.67.
     * With b equal to zero the quotient is infinite or NaN and the BigDecimal constructor throws
     * NumberFormatException, so callers must keep b non-zero.
     */
    private double division(double a,double b) {
        double percent=a/b;
        BigDecimal bd = new BigDecimal(percent);
        percent= bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//BigDecimal.ROUND_HALF_UP-四舍五入
        return percent;
    }


    /**
     * Requests the plan detail for mid behind a progress dialog; onNext below handles the
     * LookGrowMethodBean it yields. It is run again after a help invitation is saved, which
     * rebuilds data and the header.
     */
    private void getData() {
        Flowable<LookGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findMethodMessage(mid);
        // 进行封装操作
        // 调用HttpUtil封装的类
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Sends the fields onUClick has just filled, plus id from the last load or save, so those
     * fields must be set before calling it.
     */
    private void saveData() {
        Flowable<GrowSaveScoreBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).saveScoreOrReview(indicators, mid, progress, id, leaderReview, selfReview, score, status);
        // 进行封装操作
        // 调用HttpUtil封装的类
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Save and submit differ only in clickId, the status sent and the conclusion check; the other
     * targets open dialogs, toggles or another screen.
     */
    @OnClick({R.id.tv_look_six,R.id.iv_operate, R.id.tv_save, R.id.tv_commit,R.id.iv_score,R.id.iv_expand_grow,R.id.iv_expand_eva})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_operate:
                showPop();
                break;
            case R.id.tv_save:
                // Save keeps the plan open: role 1 sends status 2 and role 2 sends status 3. For
                // role 3 neither branch runs, so status keeps its last value.
                clickId=2;
                indicators=new Gson().toJson(data);
                progress=String.valueOf(progressBar.getProgress());
                score=tv_score.getText().toString();
                if(role==1){
                    status="2";
                    selfReview=et_grow_conclusion.getText().toString();
                }else if(role==2){
                    status="3";
                    leaderReview=et_leader.getText().toString();
                    score=tv_score.getText().toString();
                }
                Log.e("indicators",indicators);
                saveData();
                break;
            case R.id.tv_commit:
                // Submit requires a non-empty growth conclusion for every role, then sends status
                // 3 for role 1 or status 4 for role 2.
                if(StringUtils.isEmpty(et_grow_conclusion.getText().toString())){
                    ToastUtil.showShortMessage(ExecutePromotePlanActivity.this,"成长总结不能为空");
                }else {
                    clickId=1;
                    indicators=new Gson().toJson(data);
                    progress=String.valueOf(progressBar.getProgress());
                    score=tv_score.getText().toString();
                    if(role==1){
                        status="3";
                        selfReview=et_grow_conclusion.getText().toString();
                    }else if(role==2){
                        status="4";
                        leaderReview=et_leader.getText().toString();
                        score=tv_score.getText().toString();
                    }
                    Log.e("indicators",indicators);
                    saveData();
                }
                break;
            case R.id.iv_score:
                showScoreDialog();
                break;
            case R.id.iv_expand_grow:
                // At states 1 and 2 the toggle shows or hides the conclusion editor block,
                // otherwise the read-only conclusion text. expandOrFold inverts its own copy of
                // the flag, so passing false shows the view; flipping the field afterwards keeps
                // the next click opposite.
                if(state==1||state==2){
                    expandOrFold(isExpandConclusion,ll_conclusion,iv_expand_grow);
                }else {
                    expandOrFold(isExpandConclusion,tv_grow_conclusion,iv_expand_grow);
                }
                //这句话一定要放在后面，做取反操作
                isExpandConclusion= !isExpandConclusion;
                break;
            case R.id.iv_expand_eva:
                // Both branches toggle the same leader review block, with the same flip-after rule
                // as the conclusion toggle.
                if(state==3){
                    expandEva(isExpandEva,ll_leader_eva,iv_exxpand_eva);
                }else {
                    expandEva(isExpandEva,ll_leader_eva,iv_exxpand_eva);
                }
                //这句话一定要放在后面，做取反操作
                isExpandEva = !isExpandEva;
                break;
            case R.id.tv_look_six:
                // uid is the owner id set by onNext.
                isClick=true;
                startActivity(new Intent(ExecutePromotePlanActivity.this, SixDurationGrowActivity.class).putExtra("uid",uid));
                break;
        }

    }

    /**
     * Shows the five score-band labels from onNext in a dialog. The dialog is shown before its
     * content view is set on the window, and its width becomes 70% of the display width, 756 px on
     * a 1080 px screen.
     */
    private void showScoreDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view= View.inflate(this, R.layout.layout_dialog_score,null);
        TextView tv_level_one=(TextView)view.findViewById(R.id.tv_level_one);
        TextView tv_level_two=(TextView)view.findViewById(R.id.tv_level_two);
        TextView tv_level_three=(TextView)view.findViewById(R.id.tv_level_three);
        TextView tv_level_four=(TextView)view.findViewById(R.id.tv_level_four);
        TextView tv_level_five=(TextView)view.findViewById(R.id.tv_level_five);
        ImageView imageView=(ImageView)view.findViewById(R.id.iv_close);
        tv_level_one.setText(one);
        tv_level_two.setText(two);
        tv_level_three.setText(three);
        tv_level_four.setText(four);
        tv_level_five.setText(five);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        //设置宽高
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.7); //宽度设置为屏幕的0.7
        window.setAttributes(p);     //设置生效

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the bottom action popup; its handlers use gmethodBean, so they need the plan to have
     * loaded. The popup is raised by the navigation bar height when that bar is showing.
     */
    private void showPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(ExecutePromotePlanActivity.this).inflate(R.layout.pop_staff_execute_plan, null);
        TextView tv_help = popView.findViewById(R.id.tv_help);
        TextView tv_comment = popView.findViewById(R.id.tv_comment);
        TextView tv_like = popView.findViewById(R.id.tv_like);
        TextView tv_share= popView.findViewById(R.id.tv_share);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                // Help is refused once the plan reaches state 3 or 4.
                if(state==3||state==4){
                    ToastUtil.showShortMessage(ExecutePromotePlanActivity.this,"方案已经过了求助期");
                    return;
                }
                // The owner with no help record (null, or every field null per objCheckIsNull)
                // gets the invitation dialog; with a record, owner and others open its detail.
                // Others without a record only get a toast.
                if(userId.equals(gmethodBean.getUser().getId())){
                    if(objCheckIsNull(ghelpBeans)){
                        showDialog();
                    }else {
                        startActivity(new Intent(ExecutePromotePlanActivity.this, GrowHelpDetailActivity.class).putExtra("mid",mid).putExtra("title",gmethodBean.getName()).putExtra("ghelpId",ghelpBeans.getId())
                        .putExtra("isEdit",isEdit));
                    }
                }else {
                    if(!objCheckIsNull(ghelpBeans)){
                        startActivity(new Intent(ExecutePromotePlanActivity.this, GrowHelpDetailActivity.class).putExtra("mid",mid).putExtra("title",gmethodBean.getName()).putExtra("ghelpId",ghelpBeans.getId())
                        .putExtra("isEdit",isEdit));
                    }else {
                        ToastUtil.showShortMessage(ExecutePromotePlanActivity.this,"暂时没有邀请帮助");
                    }

                }
            }
        });
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                // Only non-owners may like.
                if(userId.equals(gmethodBean.getUser().getId())){
                    isCanLike=false;
                }else {
                    isCanLike=true;
                }
                startActivity(new Intent(ExecutePromotePlanActivity.this, GrowStaffLikeActivity.class).putExtra("mid",gmethodBean.getId()).putExtra("title",gmethodBean.getName()).putExtra("isCanLike",isCanLike));
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                // Passes mid and caseName, plus the state converted to a string.
                startActivity(new Intent(ExecutePromotePlanActivity.this, GrowEvaDetailActivity.class).putExtra("mid",mid).putExtra("title",caseName)
                        .putExtra("status",String.valueOf(state)));
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                // The owner opens the share editor; others open the share list with isSelf set to
                // "false".
                if(userId.equals(gmethodBean.getUser().getId())){
                    isSelf="true";
                    startActivity(new Intent(ExecutePromotePlanActivity.this, GrowShareActivity.class).putExtra("mid",gmethodBean.getId()).putExtra("title",gmethodBean.getName()));
                }else {
                    isSelf="false";
                    startActivity(new Intent(ExecutePromotePlanActivity.this, GrowShareListActivity.class).putExtra("mid",gmethodBean.getId()).putExtra("title",gmethodBean.getName()).putExtra("isSelf",isSelf));
                }

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        // Bottom offset for the popup: zero unless the navigation bar is showing.
        int height=0;
        if (NavUtil.isNavigationBarShow(this)) {
            height = NavUtil.getBottomNavigatorHeight(this);
        }
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, 0, height, Gravity.BOTTOM);
    }

    /**
     * Help popup using the same layout as showDialog: it reuses popHelpAdapter, which only
     * showDialog creates, when helpList has entries, and hides the add icon at five helpers.
     * Confirm sends the current uids field with the typed theme.
     */
    public void showHelpPopWindow() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_performance_help, null);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = popView.findViewById(R.id.tv_confirm);
        EditText editText=popView.findViewById(R.id.et_theme);
        ImageView imageView=popView.findViewById(R.id.iv_add);
        if(helpList!=null&&helpList.size()>0){
            RecyclerView recyclerView=popView.findViewById(R.id.rv);
            LinearLayoutManager rvManager = new LinearLayoutManager(ExecutePromotePlanActivity.this);
            rvManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(rvManager);
            recyclerView.setAdapter(popHelpAdapter);
            if(helpList.size()>=5){
                imageView.setVisibility(View.GONE);
            }
        }

        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.CENTER);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isEmpty(editText.getText().toString())){
                    ToastUtil.showShortMessage(ExecutePromotePlanActivity.this,"请输入帮助主题");
                }else {
                    popWindowUtil.dissmiss();
                    saveGHelp(uids,editText.getText().toString());
                }
            }
        });


        // Opens the user picker; its result returns through onActivityResult with request code
        // 100.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ExecutePromotePlanActivity.this, PerformanceSelectDepartActivity.class), 100);
            }
        });
    }

    /**
     * Receives the current expanded flag and inverts its own copy, so false shows the view with
     * the up arrow and true hides it with the down arrow; the caller flips its field afterwards.
     */
    private void expandOrFold(boolean isExpand, View view, ImageView imageView){
        isExpand = !isExpand;
        if (isExpand){
            view.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.jxgc_up);
        }else {
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.jxgc_down);
        }

    }

    /**
     * Same behaviour as expandOrFold, used for the leader review block.
     */
    private void expandEva(boolean isExpand, View view, ImageView imageView){
        isExpand = !isExpand;
        if (isExpand){
            view.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.jxgc_up);
        }else {
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.jxgc_down);
        }
    }

    /**
     * Comma-separated helper ids, set by the picker result or by confirming the help dialog.
     */
    private String uids;
    /**
     * Posts a help invitation for the plan with the helper ids and theme; onNext reloads the plan
     * when the GrowHelpSaveBean arrives.
     */
    private void saveGHelp(String uids,String title){
        Flowable<GrowHelpSaveBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).saveGhelp(mid,uids,title);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Dispatches on the response type: plan detail, save result or help result.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if(o instanceof LookGrowMethodBean){
                LookGrowMethodBean growMethodBean=(LookGrowMethodBean)o;
                List<LookGrowMethodBean.GindicatorsBean> list = growMethodBean.getGindicators();
                List<LookGrowMethodBean.GsummariesBean> gsummariesBeans = growMethodBean.getGsummaries();

                LookGrowMethodBean.FunDefinitionBean funDefinitionBean=growMethodBean.getFunDefinition();
                gmethodBean=growMethodBean.getGmethod();
                ghelpBeans=growMethodBean.getGhelp();
                // isEdit becomes true when the current user is among the help users, or when the
                // viewer is role 1 and at least one help user exists.
                if(ghelpBeans!=null){
                    List<LookGrowMethodBean.GhelpBean.UsersBean> usersBeans = ghelpBeans.getUsers();
                    if(usersBeans!=null&&usersBeans.size()>0){
                        for (int i = 0; i <usersBeans.size() ; i++) {
                            LookGrowMethodBean.GhelpBean.UsersBean usersBean = usersBeans.get(i);
                            if(usersBean.getId().equals(userId)||role==1){
                                isEdit=true;
                                break;
                            }
                        }
                    }
                }
                // data is refilled in place because the adapter holds this same list.
                if (data != null && data.size() > 0) {
                    data.clear();
                }

                if (list != null && list.size() > 0) {
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                if(gmethodBean!=null){
                    caseName=gmethodBean.getName();
                    tv_name.setText(gmethodBean.getUser().getName());
                    tv_department.setText("部门："+gmethodBean.getUser().getDepartment().getName());
                    tv_position.setText("职位："+gmethodBean.getUser().getPosition());
                    tv_examiner.setText("考核人："+gmethodBean.getExaminer().getName());
                    tv_time.setText("时间："+gmethodBean.getStartTime()+" — "+gmethodBean.getEndTime());
                    // Status 4 in the response swaps the progress bar and percentage for the
                    // finished-state label.
                    if(growMethodBean.getStatus()!=4) {
                        progressBar.setVisibility(View.VISIBLE);
                        tv_finish_progress.setVisibility(View.VISIBLE);
                        tv_finish_state.setVisibility(View.GONE);
                        progressBar.setProgress(Double.valueOf(gmethodBean.getProgress()).intValue());
                        tv_finish_progress.setText(gmethodBean.getProgress()+"%");
                    }else {
                        progressBar.setVisibility(View.GONE);
                        tv_finish_progress.setVisibility(View.GONE);
                        tv_finish_state.setVisibility(View.VISIBLE);
                    }
                    tv_score.setText(String.valueOf(gmethodBean.getScore()));
                    // Places the score marker at score/10 (rounded to two places) × (width − 2·x26
                    // − 2·x30), plus x17: a score of 5 on a 700 px track gives 350 px plus x17.
                    // The same params are given to ll_rule and the marker.
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll_rule.getLayoutParams();
                    iv_rule.measure(0, 0);
                    double xLeft= DimensUtil.getDimensValue(R.dimen.x30);
                    double x1 = division(gmethodBean.getScore(),(double) 10)*(ScreenUtils.getScreenWidth()- DimensUtil.getDimensValue(R.dimen.x26)*2-2*xLeft);
                    double juli = (Double.valueOf(x1).intValue())+DimensUtil.getDimensValue(R.dimen.x17);
                    Log.e("juli",juli+"");
                    params1.setMarginStart((int)(juli));
                    ll_rule.setLayoutParams(params1);
                    dragImageView.setLayoutParams(params1);

                    // With no image the literal "empty" is put into the URL where the image key
                    // would go.
                    String s = StringUtils.isEmpty(gmethodBean.getUser().getImage()) ? "empty" :
                            gmethodBean.getUser().getImage();
                    String url = Constant.baseUrlImg + s + "/userHead";
                    Glide.with(this).load(url).into(imageViewHead);
                    uid=gmethodBean.getUser().getId();
                }

                // Only the first field is examined, and only when its key is levelScore; its value
                // is a JSON object holding the thresholds S, A, B and C.
                if(funDefinitionBean!=null){
                    List<LookGrowMethodBean.FunDefinitionBean.FieldsBean> fieldsBeans = funDefinitionBean.getFields();
                    if (fieldsBeans != null && fieldsBeans.size() > 0) {
                        LookGrowMethodBean.FunDefinitionBean.FieldsBean itemOne = fieldsBeans.get(0);
                        if (itemOne.getKey().equals("levelScore")) {
                            try {
                                JSONObject jsonObject = new JSONObject(itemOne.getValue());
                                String S = String.valueOf(jsonObject.get("S"));
                                String A = String.valueOf(jsonObject.get("A"));
                                String B = String.valueOf(jsonObject.get("B"));
                                String C = String.valueOf(jsonObject.get("C"));

                                double s=Double.valueOf(S);
                                double a=Double.valueOf(A);
                                double b=Double.valueOf(B);
                                double c=Double.valueOf(C);
                                // Band labels from the thresholds: with C=60, B=70, A=80 and S=90
                                // they run from 60.0分以下 through 60.0分<=P<70.0分 to 90.0分<=P, since
                                // doubles print with .0.
                                one=c+"分以下";
                                two=c+"分<=P<"+b+"分";
                                three=b+"分<=P<"+a+"分";
                                four=a+"分<=P<"+s+"分";
                                five=s+"分<=P";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                if (gsummariesBeans != null && gsummariesBeans.size() > 0) {
                    //type是1代表成长总结，内容是网页源码；type是2代表上级评语
                    for (int i = 0; i <gsummariesBeans.size() ; i++) {
                        LookGrowMethodBean.GsummariesBean gsummariesBean = gsummariesBeans.get(i);
                        // id ends up as the id of whichever type 1 or type 2 summary comes last in
                        // the list. The type 1 HTML is rendered with the flag form on Android N
                        // and later and the single-argument form before that.
                        if(gsummariesBean.getType()==1){
                            id=gsummariesBean.getId();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                conclusion=gsummariesBean.getDescription();
                                et_grow_conclusion.setText(Html.fromHtml(gsummariesBean.getDescription(),Html.FROM_HTML_MODE_LEGACY,null,null));
                                tv_grow_conclusion.setText(Html.fromHtml(gsummariesBean.getDescription(),Html.FROM_HTML_MODE_LEGACY,null,null));
                            }else {
                                conclusion=gsummariesBean.getDescription();
                                et_grow_conclusion.setText(Html.fromHtml(gsummariesBean.getDescription()));
                                tv_grow_conclusion.setText(Html.fromHtml(gsummariesBean.getDescription()));
                            }

                        }else if(gsummariesBean.getType()==2){
                            id=gsummariesBean.getId();
                            et_leader.setText(gsummariesBean.getDescription());
                            tv_leader_eva.setText(gsummariesBean.getDescription());
                        }
                    }

                }
            }else if(o instanceof GrowSaveScoreBean){
                GrowSaveScoreBean growSaveBean=(GrowSaveScoreBean) o;
                GrowSaveScoreBean.GsummaryBean gsummaryBean=growSaveBean.getGsummary();
                // Storing the returned summary id lets the next save update the same record.
                if(gsummaryBean!=null){
                    id=gsummaryBean.getId();
                }
                // Submit broadcasts a refresh flag over EventBus and finishes; the UI locks below
                // still run because finish returns immediately.
                if(clickId==1){
                    ToastUtil.showShortMessage(ExecutePromotePlanActivity.this,"提交成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "ExecutePromotePlanActivity");
                    EventBus.getDefault().post(new EventBusInfo(bundle));
                    finish();
                    ll_operate.setVisibility(View.GONE);
                    et_grow_conclusion.setEnabled(false);
                    adapter.setEdit(false);
                    dragImageView.setEnableDrag(false);
                    et_leader.setEnabled(false);
                }else if(clickId==2){
                    ToastUtil.showShortMessage(ExecutePromotePlanActivity.this,"保存成功");
                }
            }else if(o instanceof GrowHelpSaveBean){
                // A successful invitation reloads the plan so the help record and isEdit are
                // refreshed.
                GrowHelpSaveBean helpSaveBean=(GrowHelpSaveBean) o;
                if(helpSaveBean!=null){
                    ToastUtil.showShortMessage(this,"发起帮助成功");
                    getData();
                }else {
                    ToastUtil.showShortMessage(this,"发起帮助失败");
                }
            }
        }
    }

    /**
     * Bottom sheet for starting a help request. The Dialog object is created once and reused, but
     * its content, adapter and listeners are rebuilt on every call from helpList and inviteTheme,
     * which is how the picker's result reappears. Any dismissal clears helpList.
     */
    private void showDialog() {
        if(dialog==null){
            dialog = new Dialog(this,R.style.ActionSheetDialogStyle);
        }
        View popView=View.inflate(this, R.layout.pop_performance_help, null);
        dialog.setContentView(popView);
        TextView tv_cancel=popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm=popView.findViewById(R.id.tv_confirm);
        EditText editText=popView.findViewById(R.id.et_theme);
        editText.setText(inviteTheme);
        TextView tv_title=popView.findViewById(R.id.tv_invite_title);
        ImageView imageView=popView.findViewById(R.id.iv_add);
        RecyclerView recyclerView=popView.findViewById(R.id.rv);
        LinearLayoutManager rvManager = new LinearLayoutManager(this);
        rvManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(rvManager);
        popHelpAdapter=new PerformancePopHelpAdapter(helpList,this);
        recyclerView.setAdapter(popHelpAdapter);
        // The adapter reports whether the title should show and the helper count; the add icon
        // stays visible while there are fewer than five helpers.
        popHelpAdapter.setChangeListener(new PerformancePopHelpAdapter.OnDataChangeListener() {
            @Override
            public void onChange(boolean show,int num) {
                if(show){
                    tv_title.setVisibility(View.VISIBLE);
                }else {
                    tv_title.setVisibility(View.GONE);
                }
                if(num<5){
                    imageView.setVisibility(View.VISIBLE);
                }else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //消除边距
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);     //设置生效
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(helpList!=null&&helpList.size()>0){
                    helpList.clear();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteTheme="";
                dialog.dismiss();
                if(helpList!=null&&helpList.size()>0){
                    helpList.clear();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isEmpty(editText.getText().toString())){
                    ToastUtil.showShortMessage(ExecutePromotePlanActivity.this,"请输入帮助主题");
                }else {
                    // Joins the selected helpers' ids with commas and drops the trailing comma, so
                    // selected ids a and c give "a,c". No selection leaves uids empty and shows a
                    // toast.
                    StringBuffer sb = new StringBuffer();
                    if(helpList!=null&&helpList.size()>0){
                        for (int i =0;i<helpList.size();i++){
                            DepartmentsBean.UsersBean item = helpList.get(i);
                            if (item.isSelect()){
                                sb.append(helpList.get(i).getId() + ",");
                            }
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.lastIndexOf(","));
                        }
                        uids = sb.toString();
                    }else {
                        uids="";
                    }
                    if(StringUtils.isEmpty(uids)){
                        ToastUtil.showShortMessage(ExecutePromotePlanActivity.this,"请选择帮助人");
                    }else {
                        //执行保存方法
                        dialog.dismiss();
                        if(helpList!=null&&helpList.size()>0){
                            helpList.clear();
                        }
                        inviteTheme="";
                        saveGHelp(uids,editText.getText().toString());
                    }
                }

            }
        });
        // Saves the typed theme before opening the picker so showDialog can restore it; the open
        // dialog is not dismissed here.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteTheme=editText.getText().toString();
                startActivityForResult(new Intent(ExecutePromotePlanActivity.this, PerformanceSelectDepartActivity.class), 100);
            }
        });
    }

    /**
     * Merges the picker result into helpList, then reopens the help dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK and a non-null intent is handled; helpData comes from
        // the result extra and uids from the ids extra.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            helpData = (List<DepartmentsBean.UsersBean>) data.getSerializableExtra("result");
            uids= data.getStringExtra("ids");
            if(helpData!=null&&helpData.size()>0){
                // With helpers already chosen, only new ids are added, stopping at five: helpList
                // a,b and result b,c,d,e,f add c, d and e, and f is dropped.
                if(helpList!=null&&helpList.size()>0){
                    //取差集，之后的加入helpList
                    List<String> stringData = new ArrayList<>();
                    List<String> stringList = new ArrayList<>();
                    List<String> diff = new ArrayList<>();
                    for (int i = 0; i <helpData.size() ; i++) {
                        stringData.add(helpData.get(i).getId());
                    }
                    if(helpList!=null&&helpList.size()>0){
                        for (int i = 0; i <helpList.size() ; i++) {
                            stringList.add(helpList.get(i).getId());
                        }
                    }
                    for (String str : stringData) {
                        if (!stringList.contains(str)) {
                            diff.add(str);
                        }
                    }
                    if(diff!=null&&diff.size()>0){
                        Log.e("diff----",""+diff.size());
                        for (int i = 0; i <diff.size() ; i++) {
                            for (int j = 0; j <helpData.size() ; j++) {
                                DepartmentsBean.UsersBean usersBean = helpData.get(j);
                                if(usersBean.getId().equals(diff.get(i))){
                                    if(helpList.size()<5){
                                        helpList.add(usersBean);
                                    }
                                }
                            }
                        }
                    }
                }else {//helpList没有数据时
                    // With no helpers yet, the whole result is taken only if it has at most five
                    // entries; six or more adds nothing.
                    if (helpData!=null&&helpData.size()<=5){
                        helpList.addAll(helpData);
                    }
                }

            }
            // Runs for any handled result on request 100, even one with an empty list.
            showDialog();
        }
    }

    /**
     * 判断一个对象是否所有属性都为null
     * @param object
     * @return
     */
    public boolean objCheckIsNull(Object object){
        // Checks only the fields declared by the object's own class, not inherited ones. Static
        // fields are skipped because fieldValue stays null for them. A primitive field is read
        // back as a non-null boxed value, so any such field makes the result false.
        if (object == null) {
            return true;
        }
        Class clazz = object.getClass(); // 得到类对象
        Field[] fields = clazz.getDeclaredFields(); // 得到所有属性

        boolean flag = true; //定义返回结果，默认为true

        for (Field field : fields) {
            field.setAccessible(true);

            Object fieldValue = null;
            try {
                //静态变量不参与判断
                if(!Modifier.isStatic(field.getModifiers())){
                    fieldValue = field.get(object);
                }

                Type fieldType = field.getGenericType();
                String typeName = field.getName();
                // Prints every field it inspects to standard output.
                System.out.println("属性类型："+fieldType+",属性名："+typeName+",属性值："+fieldValue);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (fieldValue!=null) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs whether the app still has a foreground process when this screen pauses.
        Log.e("onPause---",""+isAppOnForeground());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static cache for isAllScreenDevice: the first call decides and later calls return the stored
     * answer.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    /**
     * Treats a display as full-screen when the long side of its real size divided by the short
     * side is at least 1.97: 1080×2160 gives 2.0, true; 1080×1920 gives 1.78, false. Below API 21
     * the cached answer is false.
     */
    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // API 21 以下直接视为非全面屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    /**
     * Returns true only if a running process named after this package has foreground importance; a
     * null process list yields false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        boolean result=false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return result;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return result;
    }
    /**
     * An event whose bundle flag is CustomApplication resets isClick.
     */
    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        if (eventBundle.getString("flag").equals("CustomApplication")) {
            isClick=false;
        }
    }
}
