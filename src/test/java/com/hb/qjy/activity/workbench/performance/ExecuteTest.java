/*
 * Exercises the execution screen of a personal performance plan: editing indicator progress, work
 * records, help requests, likes, comments and indicator explanations, plus the colleague picker
 * used when asking for help. open() logs in and launches ExecutePerformProcessActivity for plan m1
 * as user u1, then waits until three indicator rows are laid out; most tests start there and read
 * or click rows by child index. Results are checked through the requests the test server recorded
 * and the latest toast. Some tests install their own canned replies before open(), since the
 * screen begins loading as soon as it is set up.
 */
package com.hb.qjy.activity.workbench.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.employees.SelectInviteHelpActivity;
import com.hb.qjy.activity.workbench.help.HelpDetailActivity;
import com.hb.qjy.bean.DepartmentsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class ExecuteTest extends PerformanceTestCase {

    /**
     * Set by open() and used by the test body; JUnit makes a new instance per test, so nothing
     * carries over between tests.
     */
    ExecutePerformProcessActivity activity;
    ListView list;

    void open() throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("caseId", "m1").putExtra("isCanEdit", true).putExtra("role", 0)
                .putExtra("uid", "u1").putExtra("status", "2");
        activity = Robolectric.buildActivity(ExecutePerformProcessActivity.class, intent).setup().get();
        list = (ListView) activity.findViewById(R.id.lv);
        // getChildCount counts views actually laid out, so the wait ends only once all three
        // indicator rows that tests index into are rendered.
        waitUntil(() -> list.getChildCount() == 3);
    }

    @Test
    public void editProgressRecomputesTotalAndSaves() throws Exception {
        open();
        assertEquals("张三", text(activity.findViewById(android.R.id.content), R.id.tv_name));
        assertEquals("40%", text(activity.findViewById(android.R.id.content), R.id.tv_finish_progress));
        // Row 0's progress field; the header total is recomputed as the text changes, from 40% to
        // 55% here, with no request in between.
        EditText progress = (EditText) list.getChildAt(0).findViewById(R.id.et);
        progress.requestFocus();
        progress.setText("80");
        assertEquals("55%", text(activity.findViewById(android.R.id.content), R.id.tv_finish_progress));

        // Saving posts the recomputed total as the integer string "55", while the indicator JSON
        // carries the typed progress as the double 80.0.
        activity.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        java.util.Map<String, String> saved = server.last("performance/personal/save").fields;
        assertEquals("m1", saved.get("mid"));
        assertEquals("55", saved.get("progress"));
        assertTrue(saved.get("indicator").contains("\"progress\":80.0"));

        // The title's right button closes the execution screen and opens self-evaluation with come
        // "1", the value IntegrationTest uses to reach the self-evaluation title.
        activity.findViewById(R.id.title_right).performClick();
        waitUntil(() -> activity.isFinishing());
        Intent selfEva = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerformanceIntegrationActivity.class.getName(), selfEva.getComponent().getClassName());
        assertEquals("1", selfEva.getStringExtra("come"));
        assertEquals("m1", selfEva.getStringExtra("mid"));
    }

    @Test
    public void workRecordShownAndEdited() throws Exception {
        open();
        View extra = list.getChildAt(2);
        // Expanding row 2 fetches its work plan by indicator id i3 and only then shows the extra
        // section, so both are awaited together.
        extra.findViewById(R.id.ll_title).performClick();
        waitUntil(() -> server.last("performance/personal/loadplan") != null && list.getChildAt(2).findViewById(R.id.ll_extra).isShown());
        assertEquals("i3", server.last("performance/personal/loadplan").fields.get("indicatorId"));
        assertEquals("完成重点客户回访12家", text(list.getChildAt(2), R.id.et_execute_record));

        // Tapping the section opens the record editor, prefilled with the loaded text.
        list.getChildAt(2).findViewById(R.id.ll_extra).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerformanceEditRecordActivity.class.getName(), edit.getComponent().getClassName());
        PerformanceEditRecordActivity record = Robolectric.buildActivity(PerformanceEditRecordActivity.class, edit).setup().get();
        assertEquals("完成重点客户回访12家", text(record.findViewById(android.R.id.content), R.id.et_indicator));
        ((EditText) record.findViewById(R.id.et_indicator)).setText("完成重点客户回访15家");
        // Saving posts the work log keyed by record id w1 with the new text, after which the
        // execution screen loads the plan for i3 again.
        record.findViewById(R.id.title_right).performClick();
        waitUntil(() -> server.requests("performance/personal/loadplan").size() >= 2);
        String worklog = server.last("performance/personal/saveWorkProgress").fields.get("worklog");
        assertTrue(worklog.contains("\"id\":\"w1\"") && worklog.contains("完成重点客户回访15家"));
        assertEquals("i3", server.last("performance/personal/loadplan").fields.get("indicatorId"));
    }

    /** 三个无主项目（EXTRA）指标：x0 客户回访、x1 校园宣讲、x2 档案整理 */
    private void replyThreeExtraIndicators() {
        // Each %s pair fills one indicator's id and name; all three share type t3 with uid EXTRA
        // and zero goal, progress and weight.
        String extra = "{\"id\":\"%s\",\"name\":\"%s\",\"goal\":0,\"progress\":0,\"unit\":\"\",\"weight\":0,\"typeinfo\":{\"id\":\"t3\",\"name\":\"无主项目\",\"uid\":\"EXTRA\"}}";
        // The canned plan reports 40 progress and status 2 for user u1, so open() still finds
        // three rows.
        server.reply("performance/manager/methodTypeAndIndicator", "{\"method\":{\"progress\":40,\"status\":2,"
                + "\"user\":{\"id\":\"u1\",\"name\":\"张三\",\"image\":\"\",\"department\":{\"name\":\"人事部\"}}},\"indicators\":["
                + String.format(extra, "x0", "客户回访") + "," + String.format(extra, "x1", "校园宣讲") + "," + String.format(extra, "x2", "档案整理") + "]}");
    }

    @Test
    public void typedRecordKeptWhenAnotherRecordLoads() throws Exception {
        replyThreeExtraIndicators();
        // The loadplan reply is chosen by the request's indicatorId: x1 and x2 get one record each
        // and any other id an empty list.
        server.reply("performance/personal/loadplan", "{\"@key\":\"indicatorId\",\"@default\":[],\"@cases\":{"
                + "\"x1\":[{\"id\":\"wr1\",\"userIndicatorsId\":\"x1\",\"workplan\":\"\",\"workrun\":\"校园宣讲2场\"}],"
                + "\"x2\":[{\"id\":\"wr2\",\"userIndicatorsId\":\"x2\",\"workplan\":\"\",\"workrun\":\"整理档案\"}]}}");
        open();
        // Expanding x1 loads wr1; the text typed into it must survive the later load of x2's
        // record.
        list.getChildAt(1).findViewById(R.id.ll_title).performClick();
        waitUntil(() -> "校园宣讲2场".equals(text(list.getChildAt(1), R.id.et_execute_record)));
        EditText record = (EditText) list.getChildAt(1).findViewById(R.id.et_execute_record);
        record.requestFocus();
        record.setText("校园宣讲3场");
        list.getChildAt(2).findViewById(R.id.ll_title).performClick();
        waitUntil(() -> "整理档案".equals(text(list.getChildAt(2), R.id.et_execute_record)));

        // The saved tasks must hold the edited wr1 text and x2's loaded record together.
        activity.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String tasks = server.last("performance/personal/save").fields.get("tasks");
        assertTrue(tasks, tasks.contains("\"id\":\"wr1\"") && tasks.contains("校园宣讲3场") && tasks.contains("整理档案"));
    }

    @Test
    public void typedRecordOfAnIndicatorWithoutRecordsIsSaved() throws Exception {
        replyThreeExtraIndicators();
        // Only x0 has a stored record here, so expanding x1 loads an empty list.
        server.reply("performance/personal/loadplan", "{\"@key\":\"indicatorId\",\"@default\":[],\"@cases\":{"
                + "\"x0\":[{\"id\":\"wr0\",\"userIndicatorsId\":\"x0\",\"workplan\":\"\",\"workrun\":\"回访8家\"}]}}");
        open();
        list.getChildAt(0).findViewById(R.id.ll_title).performClick();
        waitUntil(() -> "回访8家".equals(text(list.getChildAt(0), R.id.et_execute_record)));
        list.getChildAt(1).findViewById(R.id.ll_title).performClick();
        // Waits for x1's load to be requested and the latest dialog to be dismissed before typing
        // into x1's record field.
        waitUntil(() -> server.requests("performance/personal/loadplan").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        EditText record = (EditText) list.getChildAt(1).findViewById(R.id.et_execute_record);
        record.requestFocus();
        record.setText("宣讲2场");

        activity.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String tasks = server.last("performance/personal/save").fields.get("tasks");
        // The save must carry x1's newly typed text, although x1 started with no record, next to
        // x0's loaded one.
        assertTrue(tasks, tasks.contains("回访8家") && tasks.contains("宣讲2场"));
    }

    @Test
    public void askColleaguesForHelpOnAnIndicator() throws Exception {
        open();
        // Row 1 is indicator t2; its help lookup ends in a dialog for starting a request, unlike
        // row 0 in the next test.
        list.getChildAt(1).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_help).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_add) != null);
        assertEquals("t2", server.last("performance/personal/getIndicatorHelp").fields.get("tid"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_add).performClick();
        // iv_add opens the department picker, whose result is then fed back with receiveResult as
        // if the picker had returned.
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerformanceSelectDepartActivity.class.getName(), select.getComponent().getClassName());

        DepartmentsBean.UsersBean user = new DepartmentsBean.UsersBean();
        user.setId("u2");
        user.setName("李四");
        // The result carries the chosen users as a list and their ids as a single string, u2.
        Intent result = new Intent().putExtra("result", new ArrayList<>(Arrays.asList(user))).putExtra("ids", "u2");
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, result);
        ((EditText) dialog.findViewById(R.id.et_theme)).setText("新行业客户如何切入");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "发起帮助成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request sends the invited ids and a JSON body holding the indicator type id and the
        // typed title.
        java.util.Map<String, String> help = server.last("performance/personal/saveIndicatorHelp").fields;
        assertEquals("u2", help.get("uids"));
        assertEquals("{\"userIndicatorsTypeInfoId\":\"t2\",\"title\":\"新行业客户如何切入\"}", help.get("h"));
    }

    @Test
    public void existingHelpRequestOpensItsDetail() throws Exception {
        open();
        // Row 0's indicator t1 already has help h1, so the same menu item opens that request's
        // detail instead of a dialog.
        list.getChildAt(0).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_help).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h1", detail.getStringExtra("helpId"));
        assertEquals("t1", detail.getStringExtra("tid"));
    }

    @Test
    public void pickColleaguesFromADepartment() throws Exception {
        login(null);
        PerformanceSelectDepartActivity depart = Robolectric.buildActivity(PerformanceSelectDepartActivity.class).setup().get();
        ListView deps = (ListView) depart.findViewById(R.id.lv);
        waitUntil(() -> deps.getAdapter().getCount() == 3);
        // Position 1 maps to department d1; the click passes only the position, with no row view.
        deps.performItemClick(null, 1, 0);
        waitUntil(() -> shadowOf(depart).peekNextStartedActivity() != null);
        Intent invite = shadowOf(depart).getNextStartedActivity();
        assertEquals("d1", invite.getStringExtra("depid"));

        SelectInviteHelpActivity people = Robolectric.buildActivity(SelectInviteHelpActivity.class, invite).setup().get();
        ListView users = (ListView) people.findViewById(R.id.lv);
        // Ticks the first user and joins; the assertions expect this to finish the department
        // picker with RESULT_OK and the chosen ids.
        users.getAdapter().getView(0, null, users).findViewById(R.id.item_iv_check).performClick();
        people.findViewById(R.id.tv_join).performClick();
        assertTrue(depart.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(depart).getResultCode());
        assertEquals("u2", shadowOf(depart).getResultIntent().getStringExtra("ids"));
    }

    @Test
    public void likesAndIndicatorExplanation() throws Exception {
        open();
        list.getChildAt(0).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_like).performClick();
        Intent like = shadowOf(activity).getNextStartedActivity();
        // isCanLike is added by the test to allow liking; without it, as in the last test, the
        // like is refused.
        PerformanceLikeActivity likes = Robolectric.buildActivity(PerformanceLikeActivity.class, like.putExtra("isCanLike", true)).setup().get();
        waitUntil(() -> "赞 2".equals(text(likes.findViewById(android.R.id.content), R.id.tv_like_num)));
        likes.findViewById(R.id.iv_like).performClick();
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like is sent for indicator t1.
        assertEquals("t1", server.last("performance/personal/thumbs").fields.get("tid"));

        // Each action reopens row 0's popup before picking its menu item.
        list.getChildAt(0).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_commment).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerformanceCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("t1", comment.getStringExtra("tid"));

        list.getChildAt(0).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_indicator).performClick();
        PerformanceIndicatorActivity explain = Robolectric.buildActivity(PerformanceIndicatorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView indicators = (ListView) explain.findViewById(R.id.lv);
        waitUntil(() -> indicators.getAdapter().getCount() == 3);
        // The explanation screen loads the indicators of t1 and shows each one's description.
        assertEquals("t1", server.last("performance/manager/methodTypeAndIndicator").fields.get("tid"));
        assertEquals("季度内回款的销售额", text(indicators.getAdapter().getView(0, null, indicators), R.id.tv_content));
    }

    @Test
    public void assessedUserCannotLikeOwnIndicator() throws Exception {
        open();
        list.getChildAt(0).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_like).performClick();
        PerformanceLikeActivity likes = Robolectric.buildActivity(PerformanceLikeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The refusal is asserted without any wait, so the toast must appear synchronously on
        // click.
        likes.findViewById(R.id.iv_like).performClick();
        assertEquals("被考核人不能点赞", ShadowToast.getTextOfLatestToast());
    }
}
