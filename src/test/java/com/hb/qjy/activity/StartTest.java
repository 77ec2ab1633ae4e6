/*
 * Robolectric tests of start-up routing. afterSplash() builds SplashActivity, moves the main
 * looper forward three seconds and returns the Intent the splash started. The splash's choice
 * depends on stored state: the first_enter flag in ShareUserInfoUtil and a saved phone and
 * password in the UserInfo SpUtils store. The first test also walks the guide pager and its
 * privacy dialog, which sets that flag.
 */
package com.hb.qjy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.activity.login.LoginHomeActivity;
import com.hb.qjy.util.ShareUserInfoUtil;
import com.hb.qjy.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class StartTest extends StubTestCase {

    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash routes only after a delay, so the looper is moved forward three seconds
        // before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideAndPrivacyDialog() {
        // With no first_enter flag stored, the splash opens the guide screen.
        assertEquals(GrideActivity.class.getName(), afterSplash().getComponent().getClassName());

        GrideActivity guide = Robolectric.buildActivity(GrideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to the last of the three pages shows the privacy dialog.
        pager.setCurrentItem(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
        // The dialog text holds clickable spans. The first opens the privacy page and the second
        // opens the user agreement.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent privacy = shadowOf(guide).getNextStartedActivity();
        assertEquals(LookPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        LookPrivacyActivity page = Robolectric.buildActivity(LookPrivacyActivity.class, privacy).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().toString().startsWith("奇绩云重视您的隐私"));
        links[1].onClick(content);
        assertEquals(UserAgreeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Accepting in the dialog opens login home and stores first_enter as true. A second splash
        // then skips the guide.
        dialog.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShareUserInfoUtil.getInstance(true).getBoolean("first_enter"));
        assertEquals(LoginHomeActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void laterStartLogsInWithTheSavedLogin() throws Exception {
        ShareUserInfoUtil.getInstance(true).putBoolean("first_enter", true);
        // With first_enter set and a saved login in JSON with phone and password, the splash logs
        // in by itself. The test waits for the splash to finish because the login request
        // completes asynchronously.
        new SpUtils("UserInfo").putString("UserInfo", "{\"phone\":\"13800000001\",\"password\":\"12345678\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("12345678", server.last("mobile/login").fields.get("password"));
        // A successful login stores the user's record under loginInfo/userInfo.
        assertTrue(new SpUtils("loginInfo").getString("userInfo").contains("\"id\":\"u1\""));
    }

    @Test
    public void trialAccountIsNotLoggedInAutomatically() {
        ShareUserInfoUtil.getInstance(true).putBoolean("first_enter", true);
        // 10000000000 is the phone the trial login saves. A saved login with that phone goes to
        // login home, and no mobile/login request is sent.
        new SpUtils("UserInfo").putString("UserInfo", "{\"phone\":\"10000000000\"}");
        assertEquals(LoginHomeActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertNull(server.last("mobile/login"));
    }
}
