/*
 * Shows one person's assessment case and lets them record progress, ask colleagues for help and
 * save the result. On create it reads the logged-in user and the intent extras, builds the
 * indicator adapter and requests the case. Every network reply comes back through onNext, which
 * acts on the reply's type: it fills the header and list, opens help details, confirms a save or
 * merges work plans. The adapter calls back to load work plans, start or view help, and report
 * progress edits, which are averaged into the progress bar. Saving snapshots the list and the work
 * plans shared in workBeansList, then posts them. clickId decides whether a successful save moves
 * on to the integration screen.
 */
package com.hb.qjy.activity.workbench.performance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.workbench.help.HelpDetailActivity;
import com.hb.qjy.adapter.ExecutePerformanceAdapter;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.HelpUserBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceHelpStastusBean;
import com.hb.qjy.bean.PerformanceIndicatorHelpBean;
import com.hb.qjy.bean.PersonalCaseBean;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.bean.WorkPlanBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.KeyboardStateObserver;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能： 绩效考核-执行绩效
 */
public class ExecutePerformProcessActivity extends BaseActivity {

    /**
     * ButterKnife fills these views during onCreate, right after setContentView, so they are null
     * before bind runs.
     */
    @Bind(R.id.title_bar)  TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)  MyListView listView;
    @Bind(R.id.iv_head) RoundedImageView iv_head;
    @Bind(R.id.progress) ProgressBar progressBar;
    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_department) TextView tv_department;
    @Bind(R.id.tv_position) TextView tv_position;
    @Bind(R.id.tv_examiner) TextView tv_examiner;
    @Bind(R.id.layout) LinearLayout layout;
    @Bind(R.id.scroll) NestedScrollView nestedScrollView;
    @Bind(R.id.tv_time) TextView tv_time;
    @Bind(R.id.tv_finish_progress) TextView tv_finish_progress;
    @Bind(R.id.tv_empty) TextView tv_empty;
    @Bind(R.id.tv_save) TextView tv_save;
    @Bind(R.id.tv_look_six) TextView tv_look_six;

    /**
     * Completion percentage sent with a save. onNext first sets it from the server's value, and
     * each save path overwrites it from the progress label.
     */
    private String progre;
    private String caseId, status, phone, uid, userId;
    private boolean isCanEdit, isLast;
    private int role;
    private ExecutePerformanceAdapter adapter;
    /**
     * Rows shown by the adapter. The adapter gets this same instance, so replies clear and refill
     * it in place instead of replacing it.
     */
    private List<PersonalCaseBean.IndicatorsBean> list = new ArrayList<>();
    private String indicator;
    private String methodName, tid;
    /**
     * Rebuilt from list right before each save and serialized into indicator.
     */
    private List<PersonalCaseBean.IndicatorsBean> changeList =new ArrayList<>();

    private String tasks;
    private List<DepartmentsBean.UsersBean> helpUserList;

    /**
     * Holds only the most recent work-plan reply.
     */
    private List<WorkPlanBean> workBeans= new ArrayList<>();
    private List<PersonalCaseBean.IndicatorsBean> indicatorsBeans;//指标集合
    private PersonalCaseBean.MethodBean methodBean;//考核方案对象
    /**
     * Work plans gathered across every indicator loaded so far, matched by userIndicatorsId. Each
     * save serializes it into tasksString, and each work-plan reply hands it to the adapter.
     */
    private List<WorkPlanBean> workBeansList = new ArrayList<>();
    /**
     * Records which action started the last request. A successful save opens the integration
     * screen only when this equals 2, the value set by the toolbar's self-evaluation action.
     */
    private int clickId = 0;//点击事件ID
    /**
     * Comma-joined helper ids. doHelp rebuilds and clears it; onActivityResult appends to it and
     * passes it to the adapter.
     */
    private String ids;
    private int workCurrentPosition;
    private String tasksString;

    /**
     * initView must run after bind because it touches the views. It must also run before getData,
     * because the case reply is written into the adapter that initView creates.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_execute_perform);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Both stored preference entries must hold JSON. If either is missing, fromJson yields null
     * and the following getter call throws.
     */
    private void initView() {
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        caseId = getIntent().getStringExtra("caseId");
        isCanEdit = getIntent().getBooleanExtra("isCanEdit", false);
        role = getIntent().getIntExtra("role", -1);
        uid = getIntent().getStringExtra("uid");
        status = getIntent().getStringExtra("status");

        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();

        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setTitle("执行绩效考核");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        // The save button and the toolbar's self-evaluation action appear only when editing is
        // allowed, status is "2" and the stored phone differs from the fixed value. Every other
        // case hides the save button and leaves the toolbar's right side unset.
        if (isCanEdit){
            if (status.equals("2")){
                if (!phone.equals("10000000000")){
                    tv_save.setVisibility(View.VISIBLE);
                    titleHeaderBar.setRightText("自评");
                    titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            // The value 2 marks this save as a self-evaluation, so the success
                            // handler in onNext opens the integration screen and closes this one.
                            clickId = 2;
                            tasks = getRandomString(32);
                            // Keeps the text before '%' in the progress label; for example "57.5%"
                            // sends "57.5".
                            progre = tv_finish_progress.getText().toString().split("%")[0];

                            // changeList is emptied and refilled with every current row, so the
                            // serialized indicator always reflects the list as it is now.
                            if (changeList!=null && changeList.size()>0){
                                changeList.clear();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                PersonalCaseBean.IndicatorsBean indicatorsBean = list.get(i);
                                changeList.add(indicatorsBean);
                            }

                            indicator = new Gson().toJson(changeList);
                            saveData();
                        }
                    });
                }else{
                    tv_save.setVisibility(View.GONE);
                }

            }else{
                tv_save.setVisibility(View.GONE);
            }
        }else{
            tv_save.setVisibility(View.GONE);
        }

        // The adapter keeps a reference to list, so later in-place changes to it show up after
        // notifyDataSetChanged.
        adapter = new ExecutePerformanceAdapter(ExecutePerformProcessActivity.this, isCanEdit, layout, status);
        adapter.setMid(caseId);
        adapter.setList(list);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        adapter.setRole(role);
        // The adapter asks for an indicator's work plans here. The reply arrives in onNext's final
        // branch, keyed by that indicator id.
        adapter.setListener(new ExecutePerformanceAdapter.OnNetListener() {
            @Override public void getWorkBeans( String id) {
                getWorkPlan(id);
            }
        });

        // Sets a flag so the next keyboard show reveals the spacer view instead of scrolling.
        adapter.setOnFocusListener(new ExecutePerformanceAdapter.OnFocusListener() {
            @Override public void onFocus() {
                isLast = true;
            }
        });

        // Recomputes overall completion from the adapter's data. Inverse rows and EXTRA rows are
        // skipped. GS and OKR rows use their own progress, capped at 100 and truncated to an int.
        // Other rows use div(progress, goal). For example, a GS row at 80.6 gives 80 and another
        // row at 30 of 40 gives 75.0, averaging 77.5, so the bar shows 77. If no row counts, the
        // bar and label keep their values.
        adapter.setProgressListener(new ExecutePerformanceAdapter.OnProgressListener() {
            @Override public void onProgressChange(int progress, List<PersonalCaseBean.IndicatorsBean> datas, int position) {
                double totalFinish = 0;
                double num = 0.0;
                for (int i = 0; i <datas.size(); i++) {
                    PersonalCaseBean.IndicatorsBean indicatorsBean = datas.get(i);
                    if (!indicatorsBean.isInverse() && !indicatorsBean.getTypeinfo().getUid().equals("EXTRA")){
                        double pro = 0.0;
                        if (indicatorsBean.getTypeinfo().getUid().equals("GS") || indicatorsBean.getTypeinfo().getUid().equals("OKR")){
                            if (indicatorsBean.getProgress()>=100){
                                pro = 100.0;
                            }else{
                                pro = new Double(indicatorsBean.getProgress()).intValue();
                            }
                        }else{
                            pro = div(indicatorsBean.getProgress(), Double.valueOf(indicatorsBean.getGoal()));
                            if (pro >=100){
                                pro = 100;
                            }
                        }
                        totalFinish = totalFinish + pro;
                        num = num + 1;
                    }

                }
                if (num!=0){
                    progressBar.setProgress(new Double(division(totalFinish, num)).intValue());
                    tv_finish_progress.setText( DecimalUtil.getDoubleString(division(totalFinish, num))+"%");
                }
            }
        });
        adapter.setHelpListener(new ExecutePerformanceAdapter.OnHelpListener() {
            // Launching help resets clickId so that any earlier value of 2 no longer applies.
            @Override public void launchHelp(String userIndicatorsTypeInfoId, String title) {
                clickId = -1;
                doHelp(userIndicatorsTypeInfoId, title);
            }

            // tid is stored because the help reply in onNext passes it on to the detail screen.
            @Override public void getHelp(String id) {
                tid = id;
                getHelpData();
            }
        });
        adapter.setOnScrollListener(new ExecutePerformanceAdapter.OnScrollListener() {
            @Override public void onScroll() {

            }
        });

        // On keyboard show, if a row reported focus, the spacer is shown once and the flag is
        // cleared. Otherwise the scroll view stops any fling and scrolls down by the x200
        // dimension. Hiding the keyboard always hides the spacer.
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        if (isLast){
                            if (tv_empty!=null){
                                tv_empty.setVisibility(View.VISIBLE);
                            }
                            isLast = false;
                        }else{
                            nestedScrollView.fling(0);
                            nestedScrollView.smoothScrollBy(0, DimensUtil.getDimensValue(R.dimen.x200));
                        }
                    }

                    @Override
                    public void onKeyboardHide() {
                        if (tv_empty!=null){
                            tv_empty.setVisibility(View.GONE);
                        }
                    }
                });


    }

    /**
     * Requests the case's method and indicators; the PersonalCaseBean reply is handled in onNext.
     */
    private void getData() {
        /**获取考核方案里指标数据*/
        Flowable<PersonalCaseBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .methodTypeAndIndicator(caseId);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Uses the tid stored by the adapter's getHelp callback; the reply arrives in onNext as a
     * PerformanceIndicatorHelpBean.
     */
    private void getHelpData() {
        Flowable<PerformanceIndicatorHelpBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getIndicatorHelp(tid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }
    /**
     * Callers must set indicator and progre first. For each EXTRA row, it reads the record field
     * from the list child view at the same index. It writes that text into every workBeansList
     * entry whose userIndicatorsId matches the row's id. If no entry matches, it appends a new
     * plan with an empty id and workplan and sequence 0. The combined list is then posted as
     * tasksString.
     */
    private void saveData() {
        for (int i = 0; i < adapter.getCount(); i++) {
           if ( list.get(i).getTypeinfo().getUid().equals("EXTRA")){
               LinearLayout linearLayout = (LinearLayout) listView.getChildAt(i);
               EditText editText = (EditText) linearLayout.findViewById(R.id.et_execute_record);
               Log.e("editText000---", "EDITTEXT===" + editText.getText().toString());
               PersonalCaseBean.IndicatorsBean indicatorsBean = (PersonalCaseBean.IndicatorsBean) adapter.getItem(i);
               //添加无主项目实施记录
               boolean found = false;
               if (workBeansList!=null && workBeansList.size()>0){
                   // The loop has no break, so every matching entry gets the text, not only the
                   // first.
                   for (int j = 0; j < workBeansList.size(); j++) {
                       WorkPlanBean workPlanBean = workBeansList.get(j);
                       if (workPlanBean.getUserIndicatorsId().equals(indicatorsBean.getId())){
                           workPlanBean.setWorkrun(editText.getText().toString());
                           found = true;
                       }
                   }
               }
               if (!found){
                   WorkPlanBean workPlanBean1 = new WorkPlanBean();
                   workPlanBean1.setSequence(0);
                   workPlanBean1.setId("");
                   workPlanBean1.setWorkrun(editText.getText().toString());
                   workPlanBean1.setWorkplan("");
                   workPlanBean1.setUserIndicatorsId(indicatorsBean.getId());
                   workBeansList.add(workPlanBean1);
               }
           }

        }
        tasksString = new Gson().toJson(workBeansList);
        Flowable<SuccessBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .performanceSave(indicator, caseId, progre, tasksString);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Joins the adapter's chosen helpers' ids with commas, for example users a and b give "a,b",
     * and an empty list gives "". It sends them with a HelpEntity JSON that carries the indicator
     * type id and title. The reply comes back as a PerformanceHelpStastusBean.
     */
    private void doHelp(String id, String title) {

        List<DepartmentsBean.UsersBean> helpList = adapter.getHelpList();
        ids = "";
        StringBuffer sb = new StringBuffer();
        if (helpList!=null && helpList.size()>0){
            for (int i = 0; i < helpList.size(); i++) {
                DepartmentsBean.UsersBean usersBean = helpList.get(i);
                sb.append(usersBean.getId()+",");
            }
        }
        // Removes the trailing comma left by the loop. The length check skips this when there are
        // no helpers.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        ids = sb.toString();
        Flowable<PerformanceHelpStastusBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .saveIndicatorHelp(ids, new Gson().toJson(new HelpEntity(id, title)));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);

        ids = "";
    }

    /**
     * Returns a/b as a percentage with one decimal place; for example, 3 and 8 give "37.5".
     */
    public static String division(int a, int b) {
        float div = (float) a / (float) b;
        DecimalFormat df = new DecimalFormat("0.0");//设置保留位数
        return df.format(div * 100);
    }

    /**
     * Handles a reply by checking its type in order. Any object that is not one of the named bean
     * types is treated as the List of WorkPlanBean returned by getWorkPlan.
     */
    @Override public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof PersonalCaseBean) {
                PersonalCaseBean perfectCaseBean = (PersonalCaseBean) o;
                perfectCaseBean.getTypes();
                indicatorsBeans = perfectCaseBean.getIndicators();
                methodBean = perfectCaseBean.getMethod();
                // The header, progress, image and like setting are updated only when the reply
                // includes a method.
                if (methodBean != null) {
                    tv_name.setText(methodBean.getUser().getName());
                    tv_department.setText("部门：" + methodBean.getUser().getDepartment().getName());
                    tv_position.setText("职位：" + methodBean.getUser().getPosition());
                    if (methodBean.getExaminer() != null) {
                        tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
                    } else {
                        tv_examiner.setText("考核人：");
                    }
                    tv_time.setText("时间：" + methodBean.getStartTime() + " — " + methodBean.getEndTime());

                   // The bar takes the server progress truncated to an int; the label shows it
                   // formatted by DecimalUtil.
                   progressBar.setProgress(new Double(methodBean.getProgress()).intValue());
                    tv_finish_progress.setText( DecimalUtil.getDoubleString(methodBean.getProgress())+"%");

                    progre = String.valueOf(methodBean.getProgress());
                    adapter.setMethodName(methodBean.getName());
                    methodName = methodBean.getName();
                    String img;
                    // An empty image name is replaced by "empty", so the URL still has the form
                    // baseUrlImg + name + "/userHead".
                    if (StringUtils.isEmpty(methodBean.getUser().getImage())) {
                        img = "empty";
                    } else {
                        img = methodBean.getUser().getImage();
                    }
                    String url = Constant.baseUrlImg + img + "/userHead";
                    Glide.with(this).load(url).into(iv_head);
                    // Liking is turned off when the case belongs to the logged-in user.
                    if (userId.equals(methodBean.getUser().getId())){
                        adapter.setCanLike(false);
                    }else{
                        adapter.setCanLike(true);
                    }
                }

                // Cleared in place so the adapter, which holds this same list, sees the new rows
                // after notifyDataSetChanged.
                if (list!=null && list.size()>0){
                    list.clear();
                }
                if (indicatorsBeans!=null && indicatorsBeans.size()>0){
                    list.addAll(indicatorsBeans);
                    changeList.addAll(indicatorsBeans);
                }

                adapter.notifyDataSetChanged();

            } else if(o instanceof PerformanceIndicatorHelpBean){
                PerformanceIndicatorHelpBean performanceIndicatorHelpBean = (PerformanceIndicatorHelpBean) o;
                List<PerformanceIndicatorHelpBean.HelpBean> data = performanceIndicatorHelpBean.getHelp();

                // Only the first help entry is used. The current user may edit it when they are
                // one of its helpers or when role is 0. With helpers present, the detail screen
                // opens with that edit flag and the entry's id.
                if (data!=null && data.size()>0){
                    List<PerformanceIndicatorHelpBean.HelpBean.HelpUsersBean> helpUsersBeans = data.get(0).getHelpUsers();
                    boolean isEdit = false ;
                    if (helpUsersBeans!=null && helpUsersBeans.size()>0){
                        for (int i = 0; i < helpUsersBeans.size(); i++) {
                            PerformanceIndicatorHelpBean.HelpBean.HelpUsersBean helpUsersBean = helpUsersBeans.get(i);
                            if (helpUsersBean.getUser().getId().equals(userId) || role ==0){
                                isEdit = true;
                                break;
                            }
                        }
                        startActivity(new Intent(ExecutePerformProcessActivity.this, HelpDetailActivity.class).putExtra("tid",tid)
                        .putExtra("title", methodName).putExtra("isCanEdit",isEdit)
                                .putExtra("status", status).putExtra("helpId",data.get(0).getId()));
                    }else{
                        // When there are no helpers, or no help entry at all, role 0 with status
                        // "2" gives the adapter an empty helper list. Every other case shows a "no
                        // help info" toast.
                        if (role==0 && status.equals("2")){
                            List<HelpUserBean> helpUserBeanList = new ArrayList<>();
                            adapter.setHelpUserList(helpUserBeanList);
                        }else{
                            ToastUtil.showShortMessage(ExecutePerformProcessActivity.this, "没有求助信息");
                        }

                    }
                }else{
                    if (role!=0){
                        ToastUtil.showShortMessage(ExecutePerformProcessActivity.this, "没有求助信息");
                    }else{
                        if (status.equals("2")){
                            List<HelpUserBean> helpUserBeanList = new ArrayList<>();
                            adapter.setHelpUserList(helpUserBeanList);
                        }else{
                            ToastUtil.showShortMessage(ExecutePerformProcessActivity.this, "没有求助信息");
                        }
                    }

                }
            }else if (o instanceof SuccessBean){
                // After a successful save that came from the self-evaluation action, the
                // integration screen opens using methodBean's status. This relies on the case
                // reply having set methodBean.
                SuccessBean successBean = (SuccessBean) o;
                if (successBean.isSuccess()){
                    ToastUtil.showShortMessage(ExecutePerformProcessActivity.this, "保存成功");
                    if (clickId ==2){
                        startActivity(new Intent(ExecutePerformProcessActivity.this, PerformanceIntegrationActivity.class)
                                .putExtra("mid", caseId).putExtra("status", String.valueOf(methodBean.getStatus())).putExtra("isCanEdit", isCanEdit)
                                .putExtra("role", role).putExtra("uid", uid).putExtra("come","1"));
                        finish();
                    }
                }else{
                    ToastUtil.showShortMessage(ExecutePerformProcessActivity.this, "保存失败");
                }
            }else if (o instanceof PerformanceHelpStastusBean){
                PerformanceHelpStastusBean performanceHelpStastusBean  = (PerformanceHelpStastusBean) o;
                if (performanceHelpStastusBean!=null){
                    // Only the status string "200" counts as success.
                    if (performanceHelpStastusBean.getStatus().equals("200")){
                        ToastUtil.showShortMessage(ExecutePerformProcessActivity.this, "发起帮助成功");
                    }else{
                        ToastUtil.showShortMessage(ExecutePerformProcessActivity.this, "发起帮助失败");
                    }
                }
            }else{
                // Replaces one indicator's plans. It removes every workBeansList entry whose
                // userIndicatorsId equals the first new plan's, then appends the reply. For
                // example, A1 and B1 followed by a reply of A2 and A3 becomes B1, A2, A3. An empty
                // reply removes and adds nothing.
                if (workBeans!=null && workBeans.size()>0){
                    workBeans.clear();
                }
                List<WorkPlanBean> workPlanBean  = (List<WorkPlanBean>) o;
                workBeans.addAll(workPlanBean);

                if (workBeansList!=null && workBeansList.size()>0){
                    // Walks backward so removing an item does not shift the indexes still to be
                    // checked.
                    for (int i = workBeansList.size() - 1; i >= 0; i--) {
                        if (workPlanBean.size()>0 && workBeansList.get(i).getUserIndicatorsId().equals(workPlanBean.get(0).getUserIndicatorsId())){
                            workBeansList.remove(i);
                        }
                    }
                }
                workBeansList.addAll(workPlanBean);

                adapter.setWorkList(workBeansList);
                adapter.notifyDataSetChanged();


            }
        }
    }

    /**
     * The reply is merged into workBeansList by onNext's final branch.
     */
    private void getWorkPlan( String indicatorId) {
        Flowable<List<WorkPlanBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .loadplan(indicatorId);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @OnClick({R.id.tv_look_six, R.id.tv_save})
    void OnUClick(View view) {
        // clickId takes the tapped view's id, so the success handler opens the integration screen
        // only if that id equals 2.
        clickId = view.getId();
        switch (view.getId()) {
            case R.id.tv_look_six:
                startActivity(new Intent(ExecutePerformProcessActivity.this, SixDurationPerformanceActivity.class)
                .putExtra("uid", uid));
                break;
           case R.id.tv_save:
                tasks = getRandomString(32);
               // Same preparation as the toolbar action: take the label's percentage, copy every
               // row into changeList, serialize it, then save.
               progre = tv_finish_progress.getText().toString().split("%")[0];

              if (changeList!=null && changeList.size()>0){
                    changeList.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    PersonalCaseBean.IndicatorsBean indicatorsBean = list.get(i);
                    changeList.add(indicatorsBean);
                }

                indicator = new Gson().toJson(changeList);

                saveData();
                break;
        }
    }

    /**
     * Builds a string of the given length by picking uniformly, with java.util.Random, from 62
     * letters and digits. Each save path calls it with 32.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
    /**
     * An event from the edit-record screen reloads that indicator's work plans, which refreshes
     * workBeansList through onNext. An event from the integration screen closes this one.
     * Bundle.getString returns null for a missing flag, and equals then throws.
     */
    @Override public void onUserEvent(EventBusInfo eventBusInfo) {
        super.onUserEvent(eventBusInfo);
        if (eventBundle.getString("flag").equals("PerformanceEditRecordActivity")) {
            String indicatorId = eventBundle.getString("id");
            getWorkPlan(indicatorId);
        }else if (eventBundle.getString("flag").equals("PerformanceIntegrationActivity")){
            finish();
        }
    }

    /**
     * Handles the helper picker (request 100). The picked users arrive as "result" and their ids
     * as "ids", which are appended to ids with a comma.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            helpUserList = (List<DepartmentsBean.UsersBean>) data.getSerializableExtra("result");
            List<DepartmentsBean.UsersBean> helpList = adapter.getHelpList();
            String id = data.getStringExtra("ids");
            if (StringUtils.isEmpty(ids)){
                ids = id;
            }else{
                ids = ids +","+id;
            }

            if (helpUserList!=null && helpUserList.size()>0){
                // Adds picked users that are not already chosen, stopping at 5. For example,
                // chosen u1 to u4 and picked u2, u5, u6 give a diff of u5 and u6. u5 is added to
                // make five, and u6 is dropped.
                if (helpList!=null && helpList.size()>0){
                    List<String> stringData = new ArrayList<>();
                    List<String> stringList = new ArrayList<>();
                    List<String> diff = new ArrayList<String>();

                    for (int i = 0; i < helpUserList.size(); i++) {
                        DepartmentsBean.UsersBean usersBean= helpUserList.get(i);
                        stringData.add(usersBean.getId());
                    }
                    if (helpList!=null && helpList.size()>0){
                        for (int i = 0; i < helpList.size(); i++) {
                            DepartmentsBean.UsersBean usersBean= helpList.get(i);
                            stringList.add(usersBean.getId());
                        }
                    }

                    for (String string : stringData) {
                        if (!stringList.contains(string)) {
                            diff.add(string);
                        }
                    }

                    if (diff!=null && diff.size()>0){
                        Log.e("diff----",""+diff.size());
                        for (int i = 0; i < diff.size(); i++) {
                            for (int j = 0; j < helpUserList.size(); j++) {
                                DepartmentsBean.UsersBean usersBean = helpUserList.get(j);
                                if (usersBean.getId().equals(diff.get(i))){
                                    if (helpList.size()<5){
                                        helpList.add(usersBean);
                                    }

                                }
                            }
                        }

                    }
                    adapter.setHelpList(helpList);
                    adapter.setIds(ids);

                }else{
                    // With nothing chosen yet, picked users are added only if there are at most 5;
                    // a larger pick changes nothing.
                    if (helpUserList!=null && helpUserList.size()<=5){
                        helpList.addAll(helpUserList);
                        adapter.setHelpList(helpList);
                        adapter.setIds(ids);
                    }

                }
            }
        }
    }
    /**
     * Serialized by Gson into the JSON body of saveIndicatorHelp.
     */
    public class HelpEntity implements Serializable{
        private String userIndicatorsTypeInfoId;
        private String title;

        public HelpEntity(String userIndicatorsTypeInfoId, String title) {
            this.userIndicatorsTypeInfoId = userIndicatorsTypeInfoId;
            this.title = title;
        }
    }

    /**
     * Returns v1 as a percentage of v2, capped at 100 and rounded to one decimal with HALF_DOWN. A
     * zero v2 gives 0. For example, 1 and 3 give 33.333…, which becomes 33.3, and 5 and 4 give
     * 100. Unboxing a null v1 throws.
     */
    public double div(Double v1,double v2) {

        double mathResult = 0.0;
        if (v2!=0){
            mathResult = v1/v2;
        }

        if (mathResult>=1){
            mathResult = 100;
        }else{
            mathResult = 100 * mathResult;
        }


        BigDecimal b = new BigDecimal(mathResult);
        mathResult = b.setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return  mathResult;
    }
    /**
     * Plain ratio rounded to one decimal, with 0.0 for a zero total; for example, 155 and 2 give
     * 77.5. The result is used as the average completion.
     */
    private double division(double finished, double total){
        double mathResult = 0.0;
        if (total!=0){
            mathResult = finished/total;
        }
        BigDecimal b = new BigDecimal(mathResult);
        mathResult = b.setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();

        return mathResult;
    }
}
