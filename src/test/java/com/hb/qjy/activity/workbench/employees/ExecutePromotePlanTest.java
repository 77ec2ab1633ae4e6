/*
 * Drives the plan-execution screen against the stub server in its two roles. As the owner (role 1,
 * status 2) the test edits an indicator's progress, then saves and submits. As the leader (role 2,
 * status 3) it reads the score-level dialog and submits a review. The operate menu starts the
 * like, comment, share and six-period screens, and the help flow picks users, posts a help request
 * and then opens its thread. Every test starts through open, and sent requests are read back from
 * the server by endpoint path.
 */
package com.hb.qjy.activity.workbench.employees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.evaluate.GrowEvaDetailActivity;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ExecutePromotePlanTest extends GrowTestCase {

    private ExecutePromotePlanActivity activity;
    /**
     * Set by onEvent from the posted bundle's "flag" string; it stays null unless an event arrives
     * while this test is registered on EventBus.
     */
    private String flag;

    @Subscribe
    public void onEvent(EventBusInfo event) {
        flag = event.getBundle().getString("flag");
    }

    /**
     * Logs in as ADMIN and starts the screen for plan g2 with the given role and status. It then
     * waits until the adapter holds two items and both rows exist as child views, because tests
     * reach rows through getChildAt; the tall screen set on GrowTestCase lets both rows be laid
     * out.
     */
    private ListView open(int role, int status) throws Exception {
        login(ADMIN);
        Intent intent = new Intent().putExtra("mid", "g2").putExtra("role", role).putExtra("status", status);
        activity = Robolectric.buildActivity(ExecutePromotePlanActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        return list;
    }

    @Test
    public void ownerUpdatesProgressSavesAndSubmits() throws Exception {
        // Role 1 with status 2 is the owner's view; before any edit the header already shows the
        // examiner and the plan's 60%.
        ListView list = open(1, 2);
        assertEquals("执行我的提升计划", text(activity, R.id.title_center));
        assertEquals("考核人：赵六", text(activity, R.id.tv_examiner));
        assertEquals("60%", text(activity, R.id.tv_finish_progress));

        // 第一项进度改为100，平均进度为（100+40）/2
        press(list.getChildAt(0).findViewById(R.id.ll_title));
        EditText progress = (EditText) list.getChildAt(0).findViewById(R.id.item_et_progress);
        assertTrue(progress.requestFocus());
        progress.setText("100");
        // The total is checked right after setText with no wait and no save, so it is recalculated
        // as the text changes.
        assertEquals("70%", text(activity, R.id.tv_finish_progress));

        press(activity.findViewById(R.id.tv_save));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // server.last gives the latest request to that path, so these are the fields of the save
        // just pressed.
        java.util.Map<String, String> sent = server.last("user/grow/execute/saveScoreOrReview").fields;
        // Saving keeps status "2" and sends the total as "70" with no percent sign; in the
        // indicators JSON the edited item's progress is written as the double 100.0.
        assertEquals("2", sent.get("status"));
        assertEquals("70", sent.get("progress"));
        assertEquals("s1", sent.get("id"));
        assertEquals("本季度沟通能力明显提升", sent.get("selfReview"));
        assertTrue(sent.get("indicators").contains("\"progress\":100.0"));

        // The subscription covers only the submit, so onEvent captures the event that submitting
        // posts and nothing else.
        EventBus.getDefault().register(this);
        press(activity.findViewById(R.id.tv_commit));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(this);
        // Submitting posts to the same path as saving but with status "3", one above the status
        // the screen was opened with.
        assertEquals("3", server.last("user/grow/execute/saveScoreOrReview").fields.get("status"));
        assertEquals("ExecutePromotePlanActivity", flag);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leaderSeesScoreLevelsAndReviews() throws Exception {
        open(2, 3);
        // The score button opens an AlertDialog of level bands; dialog() returns the last
        // AlertDialog shown, so progress dialogs from requests do not get in the way.
        press(activity.findViewById(R.id.iv_score));
        AlertDialog levels = dialog(AlertDialog.class);
        assertEquals("4.0分以下", text(levels.getWindow().getDecorView(), R.id.tv_level_one));
        assertEquals("9.0分<=P", text(levels.getWindow().getDecorView(), R.id.tv_level_five));

        ((EditText) activity.findViewById(R.id.et_leader)).setText("继续保持");
        press(activity.findViewById(R.id.tv_commit));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The leader's submit moves status from 3 to 4 and sends the text typed into et_leader as
        // leaderReview.
        assertEquals("4", server.last("user/grow/execute/saveScoreOrReview").fields.get("status"));
        assertEquals("继续保持", server.last("user/grow/execute/saveScoreOrReview").fields.get("leaderReview"));
    }

    /**
     * Opens the operate pop-up, clicks the given item in the latest pop-up window and returns the
     * next started activity's intent, which is only useful when that item starts an activity.
     */
    private Intent menu(int item) {
        press(activity.findViewById(R.id.iv_operate));
        press(popup().findViewById(item));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOpensLikesCommentsSharesAndSixPeriods() throws Exception {
        open(1, 2);
        Intent like = menu(R.id.tv_like);
        assertEquals(GrowStaffLikeActivity.class.getName(), like.getComponent().getClassName());
        // The extra is read with default true, so this passes only if the screen put false for the
        // owner.
        assertFalse(like.getBooleanExtra("isCanLike", true));
        Intent comment = menu(R.id.tv_comment);
        assertEquals(GrowEvaDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("2", comment.getStringExtra("status"));
        assertEquals(GrowShareActivity.class.getName(), menu(R.id.tv_share).getComponent().getClassName());
        press(activity.findViewById(R.id.tv_look_six));
        // The six-period button starts a screen for the plan owner's uid u1.
        assertEquals("u1", shadowOf(activity).getNextStartedActivity().getStringExtra("uid"));
    }

    /**
     * Scans every shown dialog and keeps the last one that holds iv_add, so the help dialog is
     * found even if other dialogs were shown after it; it returns null if none matches.
     */
    private Dialog helpDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog.findViewById(R.id.iv_add) != null ? dialog : found;
        }
        return found;
    }

    @Test
    public void ownerAsksForHelpThenOpensTheThread() throws Exception {
        open(1, 2);
        // Here the help item opens the help dialog, and the intent returned by menu is not used.
        menu(R.id.tv_help);
        ((EditText) helpDialog().findViewById(R.id.et_theme)).setText("如何提升招聘效率");
        press(helpDialog().findViewById(R.id.iv_add));
        // The add button starts a user picker for a result; the result handed back below gives
        // user u2, marked selected, both as a bean list and as the ids string.
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<DepartmentsBean.UsersBean> users = new Gson().fromJson("[{\"id\":\"u2\",\"name\":\"李四\",\"select\":true}]",
                new TypeToken<ArrayList<DepartmentsBean.UsersBean>>() { }.getType());
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, new Intent().putExtra("result", users).putExtra("ids", "u2"));
        // The typed theme must still be there after the picker round trip.
        assertEquals("如何提升招聘效率", text(helpDialog().getWindow().getDecorView(), R.id.et_theme));

        // This reply replaces the plan data so that the next load contains help h1 with user u2.
        server.reply("user/grow/execute/findMethodMessage", "{\"status\":2,\"gmethod\":{\"id\":\"g2\",\"name\":\"2024年一季度能力提升计划\",\"progress\":\"60\","
                + "\"user\":{\"id\":\"u1\",\"department\":{}},\"examiner\":{}},\"ghelp\":{\"id\":\"h1\",\"users\":[{\"id\":\"u2\"}]}}");
        press(helpDialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> "发起帮助成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u2", server.last("user/grow/execute/saveGhelp").fields.get("uids"));
        assertEquals("如何提升招聘效率", server.last("user/grow/execute/saveGhelp").fields.get("title"));

        // After the help is saved the plan is fetched a second time. The test waits for that
        // request, then idles the main looper so posted UI work runs before the menu is pressed
        // again.
        waitUntil(() -> server.requests("user/grow/execute/findMethodMessage").size() == 2 && activity.findViewById(R.id.iv_operate) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent thread = menu(R.id.tv_help);
        // With ghelp h1 in the reply, the same help item now starts the help thread for h1 in edit
        // mode.
        assertEquals(GrowHelpDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("h1", thread.getStringExtra("ghelpId"));
        assertTrue(thread.getBooleanExtra("isEdit", false));
    }
}
