/*
 * Drives the login screens under Robolectric against the stubbed server. The cases are an empty
 * phone or password, a wrong password, a plain login, a login left before its reply, a user of
 * several companies, and a first login that must set a password. The login helper fills both
 * fields on a fresh LoginHomeActivity, clicks tv_login, and returns the Intent the click started,
 * or null when only a toast came back. Each test then reads the outcome from that Intent and the
 * latest toast. With the same password, the phone numbers 13800000001 to 13800000003 lead to
 * different outcomes.
 */
package com.hb.qjy.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.activity.MainActivity;
import com.hb.qjy.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StubTestCase {

    /**
     * Kept in a field so login() and the tests work on the same, most recently opened screen.
     */
    private LoginHomeActivity home;

    /**
     * The wait covers both outcomes of a click: a new toast (a refused login) or a started
     * activity. In the toast case getNextStartedActivity returns null, which is what the
     * wrong-password check expects.
     */
    private Intent login(String phone, String password) throws Exception {
        home = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) home.findViewById(R.id.et_pwd)).setText(password);
        // Lets 1100 ms pass between setup and the click, as the test that leaves the screen also
        // does before its click.
        Thread.sleep(1100);
        // Toast count taken before the click, so that a toast from an earlier click in the same
        // test does not end the wait at once.
        int toasts = ShadowToast.shownToastCount();
        home.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts || shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertStarted(Class<? extends Activity> expected, Intent intent) {
        // Compares class names, so a null intent from a refused login fails here when getComponent
        // is called, not on the equality check.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        home = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
        home.findViewById(R.id.tv_login).performClick();
        // With both fields empty, the phone is checked first, so only the phone prompt appears.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.et_phone)).setText("13800000001");
        waitUntil(() -> true);
        home.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither empty-field refusal reaches the server: no mobile/login request is recorded.
        assertNull(server.last("mobile/login"));
        waitUntil(() -> true);

        // The wrong password comes back only as a toast, so login() returns null and the toast
        // text is the server's refusal.
        assertNull(login("13800000001", "wrong"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsInAndSavesTheLogin() throws Exception {
        assertStarted(MainActivity.class, login("13800000001", "12345678"));
        // After a plain login, the password is stored under UserInfo and the reply's company c1
        // under loginInfo.
        assertTrue(new SpUtils("UserInfo").getString("UserInfo").contains("12345678"));
        assertTrue(new SpUtils("loginInfo").getString("userInfo").contains("\"company\":\"c1\""));
    }

    @Test
    public void loginLeftBeforeItsReplyIsNeitherShownNorSaved() throws Exception {
        ActivityController<LoginHomeActivity> controller = Robolectric.buildActivity(LoginHomeActivity.class).setup();
        home = controller.get();
        ((EditText) home.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) home.findViewById(R.id.et_pwd)).setText("12345678");
        Thread.sleep(1100);
        home.findViewById(R.id.tv_login).performClick();
        // The screen is paused, stopped and destroyed right after the click, before the main
        // looper runs, so the reply arrives after the screen is gone. The test expects no toast
        // and nothing saved in loginInfo.
        controller.pause().stop().destroy();
        idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(new SpUtils("loginInfo").getString("userInfo"));
    }

    @Test
    public void userOfSeveralCompaniesPicksOne() throws Exception {
        Intent select = login("13800000002", "12345678");
        assertStarted(SelectEnterpriseActivity.class, select);
        // The selection screen is built from the exact Intent the login started, so it gets the
        // extras the login put there.
        SelectEnterpriseActivity activity = Robolectric.buildActivity(SelectEnterpriseActivity.class, select).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Picks the second company (index 1). MainActivity then gets position 1, and the repeated
        // mobile/login request carries company c2.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertStarted(MainActivity.class, main);
        assertEquals(1, main.getIntExtra("position", 0));
        assertEquals("c2", server.last("mobile/login").fields.get("company"));
    }

    @Test
    public void firstLoginConfirmsNameAndSetsPassword() throws Exception {
        Intent step = login("13800000003", "12345678");
        assertStarted(LoginStepActivity.class, step);
        LoginStepActivity stepActivity = Robolectric.buildActivity(LoginStepActivity.class, step).setup().get();
        ((EditText) stepActivity.findViewById(R.id.et_name)).setText("王五");
        stepActivity.findViewById(R.id.tv_next).performClick();
        Intent confirm = shadowOf(stepActivity).getNextStartedActivity();
        assertStarted(ConfirmPasswordActivity.class, confirm);

        ConfirmPasswordActivity activity = Robolectric.buildActivity(ConfirmPasswordActivity.class, confirm).setup().get();
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abcd1234");
        ((EditText) activity.findViewById(R.id.et_confirm)).setText("abcd1234");
        activity.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertStarted(MainActivity.class, shadowOf(activity).getNextStartedActivity());
        // The first-login password update is sent with first=true, and the new password replaces
        // the one saved under UserInfo.
        assertEquals("true", server.last("updateUserPwd").fields.get("first"));
        assertTrue(new SpUtils("UserInfo").getString("UserInfo").contains("abcd1234"));
    }
}
