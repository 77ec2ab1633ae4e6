/*
 * Robolectric tests of the change-password screen. A helper fills both fields, clicks confirm,
 * runs the main looper and returns the latest toast. The tests check which inputs are refused on
 * the screen and which reach updateUserPwd.
 */
package com.hb.qjy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.activity.login.LoginHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ModifyPasswordTest extends StubTestCase {

    /**
     * Returns the latest toast, not necessarily a new one, so each refusal is expected to show its
     * own message.
     */
    private String submit(ModifyPasswordActivity activity, String pwd, String confirm) {
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(confirm);
        activity.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changesPasswordAndGoesBackToLogin() throws Exception {
        login(null);
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // A 10-character password lies inside the accepted 8 to 16 range. Success finishes the
        // screen and opens the login home screen.
        submit(activity, "qjy2024abc", "qjy2024abc");
        waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("qjy2024abc", server.last("updateUserPwd").fields.get("pwd"));
        assertEquals(LoginHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesBadPasswords() throws Exception {
        login(null);
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Lengths 7 and 17 fall just outside the 8 to 16 limits, and the third case uses
        // confirmations that differ. None of the three sends an updateUserPwd request.
        assertEquals("密码不能少于8位", submit(activity, "qjy2024", "qjy2024"));
        assertEquals("密码不能超过16位", submit(activity, "qjy2024abcdefghij", "qjy2024abcdefghij"));
        assertEquals("两次输入的密码不一致", submit(activity, "qjy2024abc", "qjy2024abd"));
        assertTrue(server.requests("updateUserPwd").isEmpty());

        // This password passes the checks above. The refusal here arrives only after waiting, and
        // the screen stays open.
        submit(activity, "12345678", "12345678");
        waitUntil(() -> "修改前后的密码不能一样".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
