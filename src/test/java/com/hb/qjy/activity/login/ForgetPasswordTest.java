/*
 * Robolectric tests of password recovery and of trial login. verify() enters a phone, asks for a
 * code, waits for the code-sent toast, enters the code and presses next. It returns the started
 * Intent, or null when the code is refused. The stub server's answer for each phone sets the
 * route: one company goes straight to ConfirmPasswordActivity, several go to
 * SelectEnterpriseActivity, and an unknown number is refused when the code is requested.
 */
package com.hb.qjy.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.activity.MainActivity;
import com.hb.qjy.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends StubTestCase {

    private Intent verify(String phone, String code) throws Exception {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_code).performClick();
        // Waiting for the code-sent toast makes the next step start only after login/sendCode has
        // answered.
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.tv_next).performClick();
        // Either outcome ends the wait: a started screen or the wrong-code toast. In the second
        // case getNextStartedActivity gives null.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void verifiedPhoneOfOneCompanySetsItsPassword() throws Exception {
        Intent next = verify("13800000004", "123456");
        assertEquals(ConfirmPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The password screen receives type 1 plus the user and company ids from the verification
        // reply.
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("u4", next.getStringExtra("uid"));
        assertEquals("c1", next.getStringExtra("company"));
        assertEquals("13800000004", server.last("login/sendCode").fields.get("tel"));
    }

    @Test
    public void verifiedPhoneOfSeveralCompaniesPicksOne() throws Exception {
        Intent next = verify("13800000002", "123456");
        assertEquals(SelectEnterpriseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        // The companies list arrives as a serializable extra with two entries.
        assertEquals(2, ((java.util.List<?>) next.getSerializableExtra("companys")).size());
    }

    @Test
    public void wrongCodeAndUnknownPhoneAreRefused() throws Exception {
        assertEquals(null, verify("13800000004", "000000"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000000");
        activity.findViewById(R.id.tv_code).performClick();
        // For an unregistered number, the refusal comes back from the code request, before any
        // code is entered.
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void trialLoginMarksTheTrialAccount() throws Exception {
        ExperienceLoginActivity activity = Robolectric.buildActivity(ExperienceLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000009");
        ((EditText) activity.findViewById(R.id.et_code)).setText("111111");
        activity.findViewById(R.id.tv_login).performClick();
        // 111111 is refused as a trial code, and the retry below with 666666 is accepted.
        waitUntil(() -> "体验码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.et_code)).setText("666666");
        activity.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After trial login, the saved UserInfo holds phone 10000000000 rather than the number
        // typed.
        assertTrue(new SpUtils("UserInfo").getString("UserInfo").contains("10000000000"));
    }
}
