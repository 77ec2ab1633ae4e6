/*
 * Runs MainActivity and the screens it opens in Robolectric against the server set up by
 * StubTestCase. main() saves a login without roles, builds the activity and waits for its fragment
 * tagged "main". The tab helper switches the bottom radio group and returns the new fragment. The
 * tests then read text, click views, and check the intents started and the requests the server
 * recorded. Reflection reaches private fields where the app keeps its views or popups.
 */
package com.hb.qjy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.gson.reflect.TypeToken;
import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.activity.login.LoginHomeActivity;
import com.hb.qjy.activity.msg.PendingActivity;
import com.hb.qjy.activity.organ.OrganPersonHomeActivity;
import com.hb.qjy.activity.workbench.JobDescriptionActivity;
import com.hb.qjy.activity.workbench.MyTeamActivity;
import com.hb.qjy.activity.workbench.ability.AbilityEvaHomeActivity;
import com.hb.qjy.activity.workbench.ability.CapsEvaActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceManageActivity;
import com.hb.qjy.bean.LoginFailSelectCompanyBean;
import com.hb.qjy.fragment.AddressBookFragment;
import com.hb.qjy.fragment.MineFragment;
import com.hb.qjy.fragment.MsgFragment;
import com.hb.qjy.fragment.WorkbenchFragment;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import q.rorbin.badgeview.QBadgeView;

public class MainTest extends StubTestCase {

    /**
     * No roles are saved, so the activity has to fetch them first. The wait ends once the main
     * fragment exists.
     */
    private MainActivity main(Intent intent) throws Exception {
        login(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("main") != null);
        return activity;
    }

    private Fragment tab(MainActivity activity, int id) throws Exception {
        ((RadioGroup) activity.findViewById(R.id.radiogroup)).check(id);
        waitUntil(() -> true);
        return activity.getSupportFragmentManager().findFragmentByTag("main");
    }

    private static PopupWindow popup(MainActivity activity) throws Exception {
        // Reads the private popup helper by reflection. The current main fragment must be a
        // WorkbenchFragment, or field.get throws.
        Field field = WorkbenchFragment.class.getDeclaredField("popWindowUtil");
        field.setAccessible(true);
        return ((PopWindowUtil) field.get(activity.getSupportFragmentManager().findFragmentByTag("main"))).getmPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity takes the intent from the queue, so each call checks the next
        // start. If nothing was started, getComponent fails on null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainFetchesRolesBeforeTheTabsAndShowsTheUnreadCount() throws Exception {
        MainActivity activity = main(null);
        // The roles that the activity fetched have been saved and include "admin".
        assertTrue(new SpUtils("roles").getString("roles").contains("admin"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("main") instanceof WorkbenchFragment);
        Field field = MainActivity.class.getDeclaredField("qBadgeView");
        field.setAccessible(true);
        QBadgeView badge = (QBadgeView) field.get(activity);
        // The badge number comes from the server's unread reply and arrives after the activity is
        // set up, so the test waits for it.
        waitUntil(() -> badge.getBadgeNumber() == 5);
    }

    @Test
    public void rolesArrivingAfterTheUserLeftStillShowTheWorkbenchOnReturn() throws Exception {
        login(null);
        // 角色请求在用户按 Home 离开之后才发出，回复随之晚到
        TestScheduler held = new TestScheduler();
        // A TestScheduler holds all io work until triggerActions. The next test's @Before installs
        // the pool scheduler again.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The order matters: the activity is paused, saved and stopped before the held roles call
        // runs, so its reply lands while the screen is in the background.
        controller.pause().saveInstanceState(new Bundle()).stop();
        held.triggerActions();
        waitUntil(() -> new SpUtils("roles").getString("roles") != null);
        // After the restart, the workbench must appear from the roles that arrived during the
        // stop.
        controller.restart().resume();
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("main") instanceof WorkbenchFragment);
    }

    @Test
    public void messagesTabCountsTasksByTypeAndPendingTasksOpenByKind() throws Exception {
        MainActivity activity = main(null);
        View view = tab(activity, R.id.rb_msg).getView();
        // Both counts come from separate replies, so the wait covers both the pending text and a
        // non-empty notice.
        waitUntil(() -> text(view, R.id.tv_pending).equals("今天有（2）个要处理的任务") && !text(view, R.id.tv_notice).isEmpty());
        assertEquals("今天有（1）条预警的消息", text(view, R.id.tv_alert));
        assertEquals("今天有（2）条通知", text(view, R.id.tv_notice));

        view.findViewById(R.id.rl_pending).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PendingActivity.class.getName(), intent.getComponent().getClassName());
        PendingActivity pending = Robolectric.buildActivity(PendingActivity.class, intent).setup().get();
        ListView list = (ListView) pending.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The second row opens the capability evaluation with that task's mid.
        list.performItemClick(null, 1, 1);
        waitUntil(() -> shadowOf(pending).peekNextStartedActivity() != null);
        Intent caps = shadowOf(pending).getNextStartedActivity();
        assertEquals(CapsEvaActivity.class.getName(), caps.getComponent().getClassName());
        assertEquals("cm1", caps.getStringExtra("mid"));
        Thread.sleep(1100);
        // The first row is a task handled only on the computer, so it only shows a toast.
        list.performItemClick(null, 0, 0);
        waitUntil(() -> "请在电脑端处理该项待办".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void workbenchOpensTheModulesAndLogsInThePcByScan() throws Exception {
        MainActivity activity = main(null);
        View view = activity.getSupportFragmentManager().findFragmentByTag("main").getView();
        assertEquals("奇绩科技", text(view, R.id.tv_company));
        view.findViewById(R.id.rl_organ).performClick();
        Intent organ = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrganPersonHomeActivity.class.getName(), organ.getComponent().getClassName());
        assertEquals("奇绩科技", organ.getStringExtra("company"));
        // entries and screens pair up by index: each entry must start the screen at the same
        // index.
        int[] entries = {R.id.ll_manage, R.id.ll_assess, R.id.rl_job_intro, R.id.rl_team};
        Class<?>[] screens = {PerformanceManageActivity.class, AbilityEvaHomeActivity.class, JobDescriptionActivity.class, MyTeamActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Draining the main looper before each click runs the work posted after the previous
            // click, including ButterKnife's click debounce, so the next click is not ignored.
            waitUntil(() -> true);
            view.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started(activity));
        }

        // With the camera permission already granted, the scan entry opens the capture screen
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        waitUntil(() -> true);
        view.findViewById(R.id.iv_more).performClick();
        popup(activity).getContentView().findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZxingCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // 相机解出的二维码交给扫描页，扫描页把它交回工作台
        ZxingCaptureActivity capture = Robolectric.buildActivity(ZxingCaptureActivity.class, scan).setup().get();
        // Feeds a decoded QR code in directly. The capture screen finishes with a result, and the
        // next line hands that result back to the main activity.
        capture.barcodeResult(new BarcodeResult(new Result("pc-login-1", null, null, BarcodeFormat.QR_CODE), null));
        assertTrue(capture.isFinishing());
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitUntil(() -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // The QR login request carries the phone number that login() saved.
        assertEquals("13800000001", server.last("login/qrscan").fields.get("telephone"));
    }

    @Test
    public void switchingCompanyLogsInThereAndFetchesTheRolesAgain() throws Exception {
        List<LoginFailSelectCompanyBean.CompaniesBean> companies = new Gson().fromJson(
                "[{\"id\":\"c1\",\"name\":\"奇绩科技\"},{\"id\":\"c2\",\"name\":\"星河科技\"}]",
                new TypeToken<List<LoginFailSelectCompanyBean.CompaniesBean>>() { }.getType());
        // The companies extra gives the workbench a list to switch between.
        MainActivity activity = main(new Intent().putExtra("companies", (Serializable) companies));
        View view = activity.getSupportFragmentManager().findFragmentByTag("main").getView();
        view.findViewById(R.id.ll_company).performClick();
        ListView list = (ListView) popup(activity).getContentView().findViewById(R.id.lv);
        // Choosing the second company logs in there.
        list.performItemClick(null, 1, 1);
        // Two roles requests are expected: one at startup and one after the switch.
        waitUntil(() -> server.requests("mobile/allRoles").size() == 2);
        assertEquals("c2", server.last("mobile/login").fields.get("company"));
        assertEquals("星河科技", text(view, R.id.tv_company));
        // The stored login now names the new company.
        assertTrue(new SpUtils("loginInfo").getString("userInfo").contains("\"company\":\"c2\""));
    }

    @Test
    public void contactsTabListsADepartmentsStaffToCall() throws Exception {
        MainActivity activity = main(null);
        View view = tab(activity, R.id.rb_mail).getView();
        ListView list = (ListView) view.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The staff list is requested for department "d0".
        assertEquals("d0", server.last("performance/employee/getdepAllUsers").fields.get("depId"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三", text(row, R.id.item_tv_name));
        row.findViewById(R.id.iv_phone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The phone icon dials the row's number through ACTION_DIAL.
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void mineTabShowsTheUserAndLogsOut() throws Exception {
        MainActivity activity = main(null);
        View view = tab(activity, R.id.rb_mine).getView();
        waitUntil(() -> text(view, R.id.tv_name).equals("张三"));
        // The manage-permission entry is visible for this user.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_manage_permission).getVisibility());
        view.findViewById(R.id.tv_exit).performClick();
        assertEquals(LoginHomeActivity.class.getName(), started(activity));
        // Logging out clears the UserInfo entry that login() saved.
        assertNull(new SpUtils("UserInfo").getString("UserInfo"));
    }

    @Test
    public void myTeamListsMembersWithTheirJobDescription() throws Exception {
        login(null);
        MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        // The list holds three members once the reply is in.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("张三", text(list.getAdapter().getView(0, null, list), R.id.item_tv_name));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("赵六", text(row, R.id.item_tv_name));
        row.findViewById(R.id.iv_job).performClick();
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDescriptionActivity.class.getName(), job.getComponent().getClassName());
        // The second row's job icon opens that member's job description with type 2.
        assertEquals("u4", job.getStringExtra("userId"));
        assertEquals(2, job.getIntExtra("type", 0));
    }
}
