/*
 * Drives the performance evaluation screen, PerformanceIntegrationActivity, through Robolectric
 * for each role: the employee's self-evaluation, the examiner's scoring, the employee's
 * confirmation or complaint, and the examiner's answer to a complaint. Each test opens the screen
 * with an intent whose extras (mid, status, isCanEdit, role, uid and flags such as employerReview)
 * decide which panels appear. It then fills fields, taps a button and waits for the screen to
 * finish or for a request. Last it checks the toast and the form fields of the server's last
 * request to an endpoint. open sets the activity and indicators fields, and the calling test reads
 * them.
 */
package com.hb.qjy.activity.workbench.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class IntegrationTest extends PerformanceTestCase {

    PerformanceIntegrationActivity activity;
    RecyclerView indicators;

    /**
     * Logs in, builds the screen and blocks until both indicator rows are bound and the evaluation
     * view exists, so callers can fill fields at once.
     */
    void open(Intent intent) throws Exception {
        login(null);
        activity = Robolectric.buildActivity(PerformanceIntegrationActivity.class, intent).setup().get();
        indicators = (RecyclerView) activity.findViewById(R.id.rv);
        waitUntil(() -> indicators.getChildCount() == 2 && activity.findViewById(R.id.tv_eva) != null);
    }

    /**
     * Every intent carries uid u1. A later putExtra with the same key replaces the value, so the
     * examiner test's putExtra("uid", "u2") overrides it.
     */
    static Intent intent(String mid, String status, boolean isCanEdit, int role) {
        return new Intent().putExtra("mid", mid).putExtra("status", status).putExtra("isCanEdit", isCanEdit)
                .putExtra("role", role).putExtra("uid", "u1");
    }

    void set(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /**
     * Waits for a dialog that holds the given view rather than for any dialog, so an older dialog
     * that is still the latest one is not returned.
     */
    Dialog dialogWith(int id) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void selfEvaluateFromExecutionAndSubmit() throws Exception {
        login(null);
        Intent plan = new Intent().putExtra("caseId", "m1").putExtra("isCanEdit", true).putExtra("role", 0)
                .putExtra("uid", "u1").putExtra("status", "2");
        // The execution screen is built first so the last assertion can check that submitting the
        // self-evaluation finishes it too.
        ExecutePerformProcessActivity execute = Robolectric.buildActivity(ExecutePerformProcessActivity.class, plan).setup().get();
        open(intent("m1", "2", true, 0).putExtra("come", "1"));
        assertEquals("绩效自评", text(activity.findViewById(R.id.title_bar), R.id.title_center));
        assertEquals("销售额", text(indicators.getChildAt(0), R.id.tv_indicator_name));
        set(indicators.getChildAt(0), R.id.et_self_score, "50");
        set(indicators.getChildAt(1), R.id.et_self_score, "30");
        set(activity.findViewById(R.id.fl_self), R.id.et_eva, "完成了季度销售目标的一半");
        set(activity.findViewById(R.id.fl_self), R.id.et_plan, "下季度重点拓展新客户");

        activity.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> activity.isFinishing());
        assertEquals("提交审批成功", ShadowToast.getTextOfLatestToast());
        // server.last gives the form fields of the most recent request to that path.
        Map<String, String> saved = server.last("performance/personal/saveSelfScoreAndMessage").fields;
        assertEquals("m1", saved.get("mid"));
        // Submitting the status-2 plan sends status 4 with save false. The leader id u3 is not in
        // the intent, so it comes from the loaded data.
        assertEquals("4", saved.get("status"));
        assertEquals("false", saved.get("save"));
        assertEquals("u3", saved.get("leaderId"));
        // The whole-number entries 50 and 30 reach the array JSON as the doubles 50.0 and 30.0.
        assertTrue(saved.get("array").contains("\"selfscore\":50.0") && saved.get("array").contains("\"selfscore\":30.0"));
        assertTrue(saved.get("evaluate").contains("完成了季度销售目标的一半"));
        assertTrue(execute.isFinishing());
    }

    @Test
    public void examinerScoresAndSubmits() throws Exception {
        // Role 1 opens the status-4 plan for scoring. The superior score field is visible, and the
        // self score 54 from the loaded data sits beside it.
        open(intent("m2", "4", true, 1).putExtra("uid", "u2"));
        assertEquals(View.VISIBLE, indicators.getChildAt(0).findViewById(R.id.et_superior_score).getVisibility());
        assertEquals("54", text(indicators.getChildAt(0), R.id.tv_self_score));
        set(indicators.getChildAt(0), R.id.et_superior_score, "50");
        set(indicators.getChildAt(1), R.id.et_superior_score, "35");
        View superior = activity.findViewById(R.id.fl_superior);
        set(superior, R.id.et_eva, "交付及时");
        set(superior, R.id.et_advice, "提高测试覆盖率");
        ((RadioButton) superior.findViewById(R.id.rb_agree)).setChecked(true);

        activity.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> activity.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The advice goes out in its own saveLeaderSuggest request, in addition to the score save.
        assertTrue(server.last("performance/personal/saveLeaderSuggest").fields.get("suggest").contains("提高测试覆盖率"));
        Map<String, String> saved = server.last("performance/personal/saveSelfScoreAndMessage").fields;
        assertEquals("false", saved.get("save"));
        assertEquals("true", saved.get("employerReview"));
        // The total leader score is the sum of the two entries: 50 + 35 = 85.
        assertEquals("85", saved.get("totalLeaderScore"));
        assertTrue(saved.get("leaderComment").contains("交付及时"));
    }

    @Test
    public void employeeAgreesWithTheResult() throws Exception {
        // With employerReview true and isCanEdit false, the leader's finished comment 整体表现良好 is
        // shown, along with the confirm and complaint actions.
        open(intent("m3", "5", false, 0).putExtra("employerReview", Boolean.TRUE));
        assertEquals("整体表现良好", text(activity.findViewById(R.id.fl_superior), R.id.tv_eva));
        activity.findViewById(R.id.tv_performance_confirm).performClick();
        // Confirmation goes through a dialog, so the test waits for the dialog that holds
        // tv_confirm.
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> activity.isFinishing());
        assertEquals("绩效确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("m3", server.last("performance/personal/agreeLeaderComment").fields.get("mid"));
    }

    @Test
    public void employeeComplainsOnlyWithAReason() throws Exception {
        open(intent("m3", "5", false, 0).putExtra("employerReview", Boolean.TRUE));
        activity.findViewById(R.id.tv_performance_complaint).performClick();
        Dialog dialog = dialogWith(R.id.et);
        // Confirming an empty complaint only raises a toast, and the test then fills and confirms
        // the same dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入申诉信息", ShadowToast.getTextOfLatestToast());
        set(dialog.getWindow().getDecorView(), R.id.et, "客户回访次数统计有误");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A successful complaint requests the indicators again, so a second findIndicatorByMid
        // request marks its completion.
        waitUntil(() -> server.requests("performance/personal/findIndicatorByMid").size() == 2);
        assertEquals("绩效申诉成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> complaint = server.last("performance/personal/saveComplain").fields;
        assertEquals("客户回访次数统计有误", complaint.get("content"));
        // isComplainted is false for the employee's complaint and true for the examiner's answer
        // below.
        assertEquals("false", complaint.get("isComplainted"));
    }

    @Test
    public void examinerAnswersAComplaint() throws Exception {
        // employerReview true with employerAgree false brings up the complaint panel, whose reply
        // list starts with one entry.
        open(intent("m6", "4", true, 1).putExtra("employerReview", Boolean.TRUE).putExtra("employerAgree", Boolean.FALSE));
        RecyclerView replies = (RecyclerView) activity.findViewById(R.id.fl_complaint).findViewById(R.id.rv);
        waitUntil(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("需求变更较多不应扣分", text(activity.findViewById(R.id.fl_complaint), R.id.tv_description));
        // The complaint id s63 from the argue lookup is sent again as sid when the answer is
        // saved.
        assertEquals("s63", server.last("performance/personal/getPerfomanceArgueByMid").fields.get("sid"));
        // While a complaint is shown, the commit button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_commit).getVisibility());

        activity.findViewById(R.id.tv_response).performClick();
        Dialog dialog = dialogWith(R.id.et);
        set(dialog.getWindow().getDecorView(), R.id.et, "已与你沟通需求变更情况");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The saved answer shows up as a second entry in the reply list.
        waitUntil(() -> replies.getAdapter().getItemCount() == 2);
        Map<String, String> answer = server.last("performance/personal/saveComplain").fields;
        assertEquals("s63", answer.get("sid"));
        assertEquals("true", answer.get("isComplainted"));
    }

    @Test
    public void commitAfterAFailedLoadSendsNothing() throws Exception {
        login(null);
        // An empty array as the indicator reply makes the load end in the retry toast.
        server.reply("performance/personal/findIndicatorByMid", "[]");
        activity = Robolectric.buildActivity(PerformanceIntegrationActivity.class, intent("m1", "3", true, 0)).setup().get();
        waitUntil(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing loaded, commit sends no save request and leaves the screen open.
        activity.findViewById(R.id.tv_commit).performClick();
        assertNull(server.last("performance/personal/saveSelfScoreAndMessage"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void levelFollowsTheLeaderScore() throws Exception {
        // 考评人评分 (PerformanceExaminerEvaActivity) 与查看申诉 (PerformanceComplaintActivity)：55 + 30 = 85 分为B
        login(null);
        PerformanceExaminerEvaActivity examiner = Robolectric.buildActivity(PerformanceExaminerEvaActivity.class,
                intent("m3", "4", true, 1)).setup().get();
        LinearLayout rows = (LinearLayout) examiner.findViewById(R.id.ll_content);
        waitUntil(() -> rows.getChildCount() == 4);
        // The fourth row of ll_content holds the level in its sixth child.
        TextView level = (TextView) ((ViewGroup) rows.getChildAt(3)).getChildAt(5);
        assertEquals("B", level.getText().toString());
        ((EditText) ((ViewGroup) rows.getChildAt(0)).getChildAt(5)).setText("65");
        assertEquals("S", level.getText().toString());

        // The complaint screen, opened as the employee, shows the same level B for the same plan.
        PerformanceComplaintActivity complaint = Robolectric.buildActivity(PerformanceComplaintActivity.class,
                intent("m3", "5", false, 0)).setup().get();
        LinearLayout shown = (LinearLayout) complaint.findViewById(R.id.ll_content);
        waitUntil(() -> shown.getChildCount() == 4);
        assertEquals("B", ((TextView) ((ViewGroup) shown.getChildAt(3)).getChildAt(5)).getText().toString());
    }
}
