/*
 * Shows one category of pending tasks, chosen by the "type" extra, and sends a tapped task to the
 * screen that handles it. The first rows come from the launching intent, and each onResume reloads
 * all pending tasks and keeps only those whose type matches. A tap sends the task id to the jump
 * request, and onNext receives both kinds of response, telling them apart by class. For a jump
 * response it reads the task kind, the case status and whether the logged-in user is the case's
 * user or its examiner, then starts the matching activity with the extras that screen reads.
 */
package com.hb.qjy.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.workbench.ability.CapsEvaActivity;
import com.hb.qjy.activity.workbench.employees.EmployeesGrowActivity;
import com.hb.qjy.activity.workbench.employees.ExecutePromotePlanActivity;
import com.hb.qjy.activity.workbench.employees.GrowHelpDetailActivity;
import com.hb.qjy.activity.workbench.help.HelpDetailActivity;
import com.hb.qjy.activity.workbench.performance.ExecutePerformProcessActivity;
import com.hb.qjy.activity.workbench.performance.LookCompanyActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceIntegrationActivity;
import com.hb.qjy.adapter.PendingAdapter;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PendingTaskBean;
import com.hb.qjy.bean.TaskJumpBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.FastClickUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.List;

public class PendingActivity extends BaseActivity {
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.empty)
    View empty;
    //控制是否可以进入页面的flag
    private boolean isCanLoadData = false;
    /**
     * Built once in initView; later refreshes change data and call notifyDataSetChanged instead of
     * creating a new adapter.
     */
    private PendingAdapter adapter;
    /**
     * Starts as the intent's "list" extra, is cleared and refilled by each pending-tasks response,
     * and item clicks read it by row position.
     */
    private List<PendingTaskBean.TasksBean> data;
    private String title;
    /**
     * Category from the "type" extra, defaulting to 0; it filters refreshed tasks, picks the
     * empty-state icon and text for 0 to 3, and with value 2 sends performance tasks to the help
     * detail screen.
     */
    private int type;
    /**
     * Id of the logged-in user, compared with a case's user and examiner ids to decide role and
     * isCanEdit.
     */
    private String userId;
    /**
     * Id of the last tapped task, read by taskToJump.
     */
    private String tid;
    /**
     * Info id from the latest jump response, forwarded as "caseId" or "mid" depending on the
     * target screen.
     */
    private String caseId;
    //角色，是否有异议
    private int role;
    /**
     * Copied from the performance info; it is forwarded at status 5, and at status 4 only when an
     * employer agreement is present.
     */
    private boolean quarrel;
    //是否可以编辑
    private boolean isCanEdit;

    /**
     * ButterKnife.bind has to run after setContentView and before initView, because initView uses
     * the bound title bar, list and empty view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_pending);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the intent extras and the stored login, wires the title bar and list, and shows the
     * empty state for the intent's rows; the server refresh comes later from onResume.
     */
    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        data = (List<PendingTaskBean.TasksBean>) getIntent().getSerializableExtra("list");
        // The user id comes from the JSON stored under "userInfo" in the "loginInfo" preferences,
        // parsed with Gson into LoginModifyBean.
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        titleHeaderBar.setTitle(title);
        // The title bar's left button only finishes this activity.
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter gets the intent's list before any request, so the rows passed by the
        // launching screen appear without waiting for the network.
        adapter = new PendingAdapter(PendingActivity.this);
        adapter.setList(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that FastClickUtils reports as too fast are ignored and start no jump
                // request.
                if (FastClickUtils.isNotFastClick()) {
                    // The row position indexes data directly, and the chosen task's id is kept in
                    // tid for taskToJump.
                    PendingTaskBean.TasksBean tasksBean = data.get(position);
                    tid = tasksBean.getId();
                    taskToJump();
                }
            }
        });
        // Sets empty view or list visibility for the intent data right away, before the onResume
        // refresh returns.
        showNoData();
    }

    /**
     * 任务跳转处理
     */
    private void taskToJump() {
        // Asks the server how to route the task in tid, with a DialogProgress shown during the
        // request; the answer is handled in the TaskJumpBean branch of onNext.
        Flowable<TaskJumpBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).taskToJump(tid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(PendingActivity.this, this, new DialogProgress(PendingActivity.this), true));
        flowableList.add(flowable);
    }

    /**
     * After the base class sees the result, a TaskJumpBean opens the screen for a tapped task and
     * a PendingTaskBean refreshes the list; null and any other object are ignored here.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            //任务跳转
            if (o instanceof TaskJumpBean) {
                // The task part supplies pid and link, the info part the case with its user,
                // examiner, status and employer review fields, and helpId is used only for grow
                // help details.
                TaskJumpBean taskJumpBean = (TaskJumpBean) o;
                TaskJumpBean.TaskBean taskBean = taskJumpBean.getTask();
                TaskJumpBean.InfoBean infoBean = taskJumpBean.getInfo();
                String helpId = taskJumpBean.getHelpId();
                //是否跳转到app
                if (taskJumpBean.isSwitchX()) {
                    //根据类型进行处理
                    switch (taskJumpBean.getType()) {
                        // With no info nothing opens. If info has no user, or the user's id is
                        // empty, the company overview opens with the info id; otherwise type 2
                        // opens the help detail and other types are routed by case status.
                        case "performance":
                            if (infoBean != null) {
                                TaskJumpBean.InfoBean.UserBean userBean = infoBean.getUser();
                                if (userBean == null) {
                                    isCanLoadData = true;
                                    //跳转到企业概括
                                    startActivity(new Intent(PendingActivity.this, LookCompanyActivity.class).putExtra("id", infoBean.getId()));
                                } else {
                                    // A user object without an id is treated like a missing user
                                    // and gets the same company screen.
                                    if (StringUtils.isEmpty(userBean.getId())) {
                                        isCanLoadData = true;
                                        //跳转到企业概括
                                        startActivity(new Intent(PendingActivity.this, LookCompanyActivity.class).putExtra("id", infoBean.getId()));
                                    } else {
                                        if (type == 2) {
                                            //跳转到帮助案例的详情
                                            isCanLoadData = true;
                                            // This screen takes the task's pid as "tid" instead of
                                            // the info id, always allows editing and gets an empty
                                            // helpId.
                                            startActivity(new Intent(PendingActivity.this, HelpDetailActivity.class)
                                                    .putExtra("tid", taskBean.getPid())
                                                    .putExtra("title", "帮助")
                                                    .putExtra("status", String.valueOf(infoBean.getStatus()))
                                                    .putExtra("isCanEdit", true)
                                                    .putExtra("helpId", ""));
                                        } else {
                                            isCanLoadData = true;
                                            caseId = infoBean.getId();
                                            quarrel = infoBean.isQuarrel();
                                            // role is 1 when the user examines the case and 0 when
                                            // it is the case's own user; the examiner check runs
                                            // first, so someone who is both gets 1, and if neither
                                            // id matches, role keeps the value from an earlier
                                            // jump.
                                            if (userId.equals(infoBean.getExaminer().getId())) {
                                                role = 1;
                                            } else if (userId.equals(infoBean.getUser().getId())) {
                                                role = 0;
                                            }
                                            // Status picks the screen: 2 opens the process
                                            // execution screen, 3 to 5 open the integration
                                            // screen, and any other value opens nothing.
                                            switch (infoBean.getStatus()) {
                                                case 2:
                                                    // At status 2 and 3 only the case's own user may
                                                    // edit.
                                                    if (userId.equals(infoBean.getUser().getId())){
                                                        isCanEdit=true;
                                                    }else {
                                                        isCanEdit=false;
                                                    }
                                                    // The process screen receives the case id as
                                                    // "caseId", while the integration screens below
                                                    // receive it as "mid"; status is sent as a string to
                                                    // both.
                                                    startActivity(new Intent(PendingActivity.this, ExecutePerformProcessActivity.class)
                                                            .putExtra("caseId", caseId)
                                                            .putExtra("isCanEdit", isCanEdit)
                                                            .putExtra("role",role)
                                                            .putExtra("uid", infoBean.getUser().getId())
                                                            .putExtra("status", String.valueOf(infoBean.getStatus())));
                                                    break;
                                                case 3:
                                                    if (userId.equals(infoBean.getUser().getId())){
                                                        isCanEdit=true;
                                                    }else {
                                                        isCanEdit=false;
                                                    }
                                                    startActivity(new Intent(PendingActivity.this, PerformanceIntegrationActivity.class)
                                                            .putExtra("mid", caseId)
                                                            .putExtra("status", String.valueOf(infoBean.getStatus()))
                                                            .putExtra("isCanEdit", isCanEdit)
                                                            .putExtra("role",role)
                                                            .putExtra("uid", infoBean.getUser().getId()));
                                                    break;
                                                case 4:
                                                    // At status 4 the right to edit moves to the
                                                    // examiner.
                                                    if (userId.equals(infoBean.getExaminer().getId())){
                                                        isCanEdit=true;
                                                    }else {
                                                        isCanEdit=false;
                                                    }
                                                    // Extras at status 4 depend on what is present:
                                                    // employerReview only when it is non-null, and
                                                    // employerAgree with quarrel only when both review
                                                    // and agreement are non-null.
                                                    if (infoBean.getEmployerReview() != null) {
                                                        if (infoBean.getEmployerAgree() != null) {
                                                            startActivity(new Intent(PendingActivity.this, PerformanceIntegrationActivity.class)
                                                                    .putExtra("mid", caseId)
                                                                    .putExtra("status", String.valueOf(infoBean.getStatus()))
                                                                    .putExtra("isCanEdit", isCanEdit)
                                                                    .putExtra("role",role)
                                                                    .putExtra("uid", infoBean.getUser().getId())
                                                                    .putExtra("employerReview", infoBean.getEmployerReview())
                                                                    .putExtra("employerAgree", infoBean.getEmployerAgree())
                                                                    .putExtra("quarrel", quarrel));
                                                        } else {
                                                            startActivity(new Intent(PendingActivity.this, PerformanceIntegrationActivity.class)
                                                                    .putExtra("mid", caseId)
                                                                    .putExtra("status", String.valueOf(infoBean.getStatus()))
                                                                    .putExtra("isCanEdit", isCanEdit)
                                                                    .putExtra("role",role)
                                                                    .putExtra("uid", infoBean.getUser().getId())
                                                                    .putExtra("employerReview", infoBean.getEmployerReview()));
                                                        }
                                                    } else {
                                                        startActivity(new Intent(PendingActivity.this, PerformanceIntegrationActivity.class)
                                                                .putExtra("mid", caseId)
                                                                .putExtra("status", String.valueOf(infoBean.getStatus()))
                                                                .putExtra("isCanEdit", isCanEdit)
                                                                .putExtra("role",role)
                                                                .putExtra("uid", infoBean.getUser().getId()));
                                                    }
                                                    break;
                                                case 5:
                                                    // Status 5 does not reassign isCanEdit, so the value
                                                    // left by the last jump is sent (false before any);
                                                    // employerReview and quarrel are always sent,
                                                    // employerAgree only when non-null.
                                                    if (infoBean.getEmployerAgree() != null) {
                                                        startActivity(new Intent(PendingActivity.this, PerformanceIntegrationActivity.class)
                                                                .putExtra("status", String.valueOf(infoBean.getStatus()))
                                                                .putExtra("mid", caseId)
                                                                .putExtra("role",role)
                                                                .putExtra("isCanEdit", isCanEdit)
                                                                .putExtra("employerReview", infoBean.getEmployerReview())
                                                                .putExtra("employerAgree", infoBean.getEmployerAgree())
                                                                .putExtra("quarrel", quarrel)
                                                                .putExtra("uid", infoBean.getUser().getId()));
                                                    } else {
                                                        startActivity(new Intent(PendingActivity.this, PerformanceIntegrationActivity.class)
                                                                .putExtra("status", String.valueOf(infoBean.getStatus()))
                                                                .putExtra("mid", caseId)
                                                                .putExtra("role",role)
                                                                .putExtra("isCanEdit", isCanEdit)
                                                                .putExtra("employerReview", infoBean.getEmployerReview())
                                                                .putExtra("quarrel", quarrel)
                                                                .putExtra("uid", infoBean.getUser().getId()));
                                                    }
                                                    break;
                                                default:
                                                    break;

                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "capability":
                            //能力评价跳转
                            isCanLoadData = true;
                            caseId = infoBean.getId();
                            //直接进去，内部判断处理
                            startActivity(new Intent(PendingActivity.this, CapsEvaActivity.class).putExtra("mid",caseId));
                            break;
                        // With no info the general growth screen opens without extras. Otherwise
                        // role uses its own numbering, checked in this order: 1 for the case's
                        // user, 2 for the examiner, 3 for anyone else.
                        case "grow":
                            //发展
                            if (infoBean == null) {
                                startActivity(new Intent(PendingActivity.this, EmployeesGrowActivity.class));
                            } else {
                                caseId = infoBean.getId();
                                if (infoBean.getUser().getId().equals(userId)) {
                                    role = 1;
                                } else if (infoBean.getExaminer().getId().equals(userId)) {
                                    role = 2;
                                } else {
                                    role = 3;
                                }
                                String link = taskBean.getLink();
                                // An empty link, or one containing "showType=help", opens the
                                // growth help detail with helpId and editing on; any other link
                                // opens the promotion plan with role and the status as returned,
                                // not turned into a string.
                                if (StringUtils.isEmpty(link) || link.contains("showType=help")) {
                                    startActivity(new Intent(PendingActivity.this, GrowHelpDetailActivity.class)
                                            .putExtra("mid", caseId)
                                            .putExtra("title", infoBean.getName())
                                            .putExtra("ghelpId", helpId)
                                            .putExtra("isEdit", true));

                                } else {
                                    startActivity(new Intent(PendingActivity.this, ExecutePromotePlanActivity.class)
                                            .putExtra("mid", caseId)
                                            .putExtra("role", role)
                                            .putExtra("status", infoBean.getStatus()));
                                }
                            }
                            break;
                    }
                } else {
                    // When switchX is false no screen opens, and a short toast asks the user to
                    // handle this item on a computer.
                    ToastUtil.showShortMessage(PendingActivity.this, "请在电脑端处理该项待办");
                }
            } else if (o instanceof PendingTaskBean) {
                PendingTaskBean pendingTaskBean = (PendingTaskBean) o;
                if (pendingTaskBean != null) {
                    // Old rows are removed first, so only the latest server list is shown, and a
                    // task is kept only when its type equals this screen's type; with type 1,
                    // tasks typed 0, 1, 1, 3 leave two rows.
                    if (data != null && data.size() > 0) {
                        data.clear();
                    }
                    List<PendingTaskBean.TasksBean> tasksBeanList = pendingTaskBean.getTasks();
                    if (tasksBeanList != null && tasksBeanList.size() > 0) {
                        for (int i = 0; i < tasksBeanList.size(); i++) {
                            PendingTaskBean.TasksBean tasksBean = tasksBeanList.get(i);
                            if (tasksBean.getType() == type) {
                                data.add(tasksBean);
                            }
                        }
                    }
                    // Visibility is recomputed from the new size before the adapter is told its
                    // rows changed, so an empty result shows the empty view.
                    showNoData();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 获取待办中的消息
     */
    private void getData() {
        // Loads every pending task without a type filter, passing false to the subscriber where
        // taskToJump passes true; filtering by type happens in onNext.
        Flowable<PendingTaskBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getPendingTasks();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(PendingActivity.this, this, new DialogProgress(PendingActivity.this), false));
        flowableList.add(flowable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from a
        // screen opened by a tap, so the list is reloaded each time.
        getData();
    }

    /**
     * 显示无数据
     */
    private void showNoData() {
        // The empty layout is expected to hold views with the ids image and text, and their
        // content is set for the type before visibility is chosen.
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        // Types 0 to 3 each get an icon and a message, with 1 to 3 sharing one icon; any other
        // type keeps what the layout defines.
        switch (type) {
            case 0:
                imageView.setImageResource(R.drawable.icon_ward);
                textView.setText("暂无预警消息");
                break;
            case 1:
                imageView.setImageResource(R.drawable.icon_answer);
                textView.setText("暂无待审核任务");
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_answer);
                textView.setText("暂无待回复任务");
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_answer);
                textView.setText("暂无待处理任务");
                break;
        }
        // Exactly one of the two is visible: the empty view when data has no rows, the list
        // otherwise.
        if (data.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

}
