/*
 * Shows the message tab: today's task counts by category and the notice count, with rows that open
 * the matching lists. Each onResume fires two requests, one for the pending task list and one for
 * the message counts, and both answers come back through onNext. Task answers are sorted by type
 * into four lists with counters. Count answers set the notice label and post the total over
 * EventBus. After either answer the four task labels are rewritten from the current counters, and
 * a tap on a category row hands the matching list to PendingActivity.
 */
package com.hb.qjy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.msg.MiracleDynamicActivity;
import com.hb.qjy.activity.msg.NoticeActivity;
import com.hb.qjy.activity.msg.PendingActivity;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.MsgCountBean;
import com.hb.qjy.bean.PendingTaskBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//消息
public class MsgFragment extends BaseFragment {


    /**
     * Set in onAttach and used as the Context for intents and progress dialogs.
     */
    private Activity activity;
    /**
     * Per-type task counters; after each task answer every counter equals the size of its matching
     * list.
     */
    private int alertNum = 0;
    private int auditNum = 0;
    private int replyNum = 0;
    private int pendingNum = 0;
    /**
     * Notice count plus task count from the last count answer, posted over EventBus.
     */
    private int count;
    @Bind(R.id.tv_audit)
    TextView tv_audit;
    @Bind(R.id.tv_reply)
    TextView tv_reply;
    @Bind(R.id.tv_pending)
    TextView tv_pending;
    @Bind(R.id.tv_alert)
    TextView tv_alert;
    @Bind(R.id.tv_notice)
    TextView tv_notice;

    /**
     * These lists are created once and refilled in place on each task answer; they are never
     * reassigned.
     */
    private List<PendingTaskBean.TasksBean> alertList = new ArrayList<>();
    private List<PendingTaskBean.TasksBean> auditList = new ArrayList<>();
    private List<PendingTaskBean.TasksBean> replyList = new ArrayList<>();
    private List<PendingTaskBean.TasksBean> pendingList = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Nothing is set up here; all label text comes from the network answers handled in onNext.
     */
    private void initView() {

    }

    @OnClick({R.id.rl_team, R.id.rl_pending, R.id.rl_audit, R.id.rl_warning, R.id.rl_reply, R.id.rl_notice})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pending:
                // The type extra repeats the code that filled the list in onNext: 3 pending, 0
                // alert, 2 reply, 1 audit. The list is cast to Serializable so it can travel as an
                // extra, which works because it is an ArrayList.
                startActivity(new Intent(activity, PendingActivity.class).putExtra("title", "待处理").putExtra("type", 3).putExtra("list", (Serializable) pendingList));
                break;
            case R.id.rl_warning:
                startActivity(new Intent(activity, PendingActivity.class).putExtra("title", "预警").putExtra("type", 0).putExtra("list", (Serializable) alertList));
                break;
            case R.id.rl_team:
                startActivity(new Intent(activity, MiracleDynamicActivity.class));
                break;
            case R.id.rl_reply:
                startActivity(new Intent(activity, PendingActivity.class).putExtra("title", "待回复").putExtra("type", 2).putExtra("list", (Serializable) replyList));
                break;
            case R.id.rl_audit:
                startActivity(new Intent(activity, PendingActivity.class).putExtra("title", "待审核").putExtra("type", 1).putExtra("list", (Serializable) auditList));
                break;
            case R.id.rl_notice:
                startActivity(new Intent(activity, NoticeActivity.class));
                break;
        }
    }

    private void getData() {
        Flowable<PendingTaskBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getPendingTasks();
        // The answer is delivered to this fragment's onNext as a PendingTaskBean.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, activity, new DialogProgress(activity), false));
        // The request is also recorded in the base class's flowableList.
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        // A null answer changes nothing, not even the labels.
        if (object != null) {
            if (object instanceof PendingTaskBean) {
                PendingTaskBean pendingTaskBean = (PendingTaskBean) object;
                // Counters and lists are reset before counting, so a fresh answer replaces the
                // previous one instead of adding to it; with no tasks every category reads zero.
                alertNum = 0;
                if (alertList != null && alertList.size() > 0) {
                    alertList.clear();
                }
                auditNum = 0;
                if (auditList != null && auditList.size() > 0) {
                    auditList.clear();
                }
                replyNum = 0;
                if (replyList != null && replyList.size() > 0) {
                    replyList.clear();
                }
                pendingNum = 0;
                if (pendingList != null && pendingList.size() > 0) {
                    pendingList.clear();
                }
                if (pendingTaskBean != null) {
                    List<PendingTaskBean.TasksBean> tasksBeanList = pendingTaskBean.getTasks();
                    if (tasksBeanList != null && tasksBeanList.size() > 0) {
                        for (int i = 0; i < tasksBeanList.size(); i++) {
                            PendingTaskBean.TasksBean tasksBean = tasksBeanList.get(i);
                            // Tasks are split by their type code, and types outside 0 to 3 are
                            // counted nowhere; for example types [0, 3, 3, 1] give alert 1,
                            // pending 2, audit 1 and reply 0.
                            switch (tasksBean.getType()) {
                                case 0:    //预警
                                    alertNum++;
                                    alertList.add(tasksBean);
                                    break;
                                case 1:    //审核
                                    auditNum++;
                                    auditList.add(tasksBean);
                                    break;
                                case 2:    //回复
                                    replyNum++;
                                    replyList.add(tasksBean);
                                    break;
                                case 3:    //待处理
                                    pendingNum++;
                                    pendingList.add(tasksBean);
                                    break;
                            }
                        }
                    }
                }
            } else if (object instanceof MsgCountBean) {
                MsgCountBean msgCountBean = (MsgCountBean) object;
                if (msgCountBean != null) {
                    // For example, 2 notices and 5 tasks post a total of 7, while the label shows
                    // only the 2 notices.
                    count = msgCountBean.getNotice() + msgCountBean.getTask();
                    int notice = msgCountBean.getNotice();
                    tv_notice.setText("今天有（" + notice + "）条通知");
                    //将消息总数发送给MainActivity
                    Bundle bundle = new Bundle();
                    // The flag names MainActivity as the intended receiver of this event.
                    bundle.putString("flag", "MainActivity");
                    bundle.putInt("count", count);
                    EventBus.getDefault().post(new EventBusInfo(bundle));
                }
            }
            // This block runs after both kinds of answer, so a count answer also rewrites the task
            // labels, using the counters kept from the last task answer.
            if (tv_pending != null) {
                tv_pending.setText("今天有（" + pendingNum + "）个要处理的任务");
            }
            if (tv_reply != null) {
                tv_reply.setText("今天有（" + replyNum + "）项要回复的工作");
            }
            if (tv_audit != null) {
                tv_audit.setText("今天有（" + auditNum + "）个要审核的文件");
            }
            if (tv_alert != null) {
                tv_alert.setText("今天有（" + alertNum + "）条预警的消息");
            }

        }
    }


    private void getMsgCount() {
        Flowable<MsgCountBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMsgCount();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume and may answer in either order; onNext handles each
        // kind on its own.
        getData();
        getMsgCount();
    }
}
