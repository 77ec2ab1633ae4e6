/*
 * Covers the screens that edit parts of a staff profile. Each saves through one updateUserOthers
 * request whose json field carries the edited object. open logs in with no role JSON, starts the
 * screen for a uid and waits until the name view is filled. enter types into the latest input
 * dialog and confirms it. save taps the title's right button, waits for both the request and the
 * success toast, and parses the json field. The assertions check that edited values and untouched
 * loaded values both end up in that JSON.
 */
package com.hb.qjy.activity.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StaffEditTest extends StubTestCase {

    /**
     * Generic over the screen class so all four edit screens share one start-and-wait routine;
     * every one of them takes the member id from the uid extra.
     */
    private <T extends Activity> T open(Class<T> c, String uid) throws Exception {
        login(null);
        T activity = Robolectric.buildActivity(c, new Intent().putExtra("uid", uid)).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.tv_name);
        // A non-empty name marks the end of the profile load, after which the other fields hold
        // their loaded values.
        waitUntil(() -> name.getText().length() > 0);
        return activity;
    }

    private JSONObject save(Activity activity) throws Exception {
        activity.findViewById(R.id.title_right).performClick();
        // Waiting for the toast as well as the request proves the response was handled, not only
        // that the request went out.
        waitUntil(() -> server.last("updateUserOthers") != null && "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        return new JSONObject(server.last("updateUserOthers").fields.get("json"));
    }

    /**
     * Fills the input dialog's et field and presses confirm. The main looper is then idled so
     * validation toasts and dialog changes have run before the caller asserts.
     */
    private void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsPositionInfo() throws Exception {
        PositionInfoActivity activity = open(PositionInfoActivity.class, "u9");
        assertEquals("QJ021", ((TextView) activity.findViewById(R.id.tv_employee_id)).getText().toString());
        assertEquals("郑八", ((TextView) activity.findViewById(R.id.tv_superior)).getText().toString());
        activity.findViewById(R.id.rl_level).performClick();
        enter("P6");
        activity.findViewById(R.id.rl_contract_sign_time).performClick();
        DatePickDialog picker = (DatePickDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 6 is July; the label shows the chosen date as
        // 2021-07-20.
        picker.getDatePicker().updateDate(2021, 6, 20);
        picker.getSureButton().performClick();
        assertEquals("2021-07-20", ((TextView) activity.findViewById(R.id.tv_contract_sign_time)).getText().toString());

        JSONObject json = save(activity);
        // The member being edited is sent as the uid form field, separate from the JSON.
        assertEquals("u9", server.last("updateUserOthers").fields.get("uid"));
        assertEquals("P6", json.getString("level"));
        // The contract sign date goes out under the control_date3 key.
        assertEquals("2021-07-20", json.getString("control_date3"));
        // Education was not touched on this screen; its presence shows loaded values are sent back
        // alongside the edits.
        assertEquals("硕士", json.getString("education"));
    }

    @Test
    public void editsExperience() throws Exception {
        ExperienceActivity activity = open(ExperienceActivity.class, "u1");
        assertEquals("2019年人力资源管理师培训", ((EditText) activity.findViewById(R.id.et_training)).getText().toString().trim());
        ((EditText) activity.findViewById(R.id.et_skill)).setText("PMP");
        // The counter shows remaining characters: typing the three characters of PMP leaves 197,
        // so this field allows 200.
        assertEquals("还可输入197字", ((TextView) activity.findViewById(R.id.tv_skill_num)).getText().toString());

        JSONObject json = save(activity);
        assertEquals("PMP", json.getString("certification"));
        assertTrue(json.getString("workExperience").contains("咨询公司"));
        // A loaded profile containing HTML markup is sent back unchanged when it is not edited.
        assertEquals("<p>十年人事工作经验</p>", json.getString("personalProfile"));
    }

    @Test
    public void editsIntroOfMemberWithoutOthers() throws Exception {
        // u2 has no other profile fields, so the saved JSON holds only personalProfile, and length
        // 1 proves nothing else is added.
        PersonalIntroActivity activity = open(PersonalIntroActivity.class, "u2");
        ((EditText) activity.findViewById(R.id.et)).setText("负责校园招聘");

        JSONObject json = save(activity);
        assertEquals("u2", server.last("updateUserOthers").fields.get("uid"));
        assertEquals("负责校园招聘", json.getString("personalProfile"));
        assertEquals(1, json.length());
    }

    @Test
    public void editsPersonalInfoWithFormatChecks() throws Exception {
        StaffPersonalInfoActivity activity = open(StaffPersonalInfoActivity.class, "u1");
        activity.findViewById(R.id.rl_mail).performClick();
        enter("zhangsan#qjy");
        assertEquals("邮箱格式不合法", ShadowToast.getTextOfLatestToast());
        // After a rejected email the same dialog stays open, which lets the next enter call retype
        // into it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enter("zs@qjy.cn");
        activity.findViewById(R.id.rl_id_num).performClick();
        // A ten-digit id number is rejected; the eighteen-character value ending in X below is
        // accepted.
        enter("4201021990");
        assertEquals("身份证号码不合法", ShadowToast.getTextOfLatestToast());
        enter("42010219900512123X");
        activity.findViewById(R.id.rl_school).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText("华中科技大学");
        assertEquals("剩余24字", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.rl_edu).performClick();
        // The education picker is started with the current value in the edu extra and returns the
        // new one under the same key.
        Intent edu = shadowOf(activity).getNextStartedActivity();
        assertEquals("本科", edu.getStringExtra("edu"));
        shadowOf(activity).receiveResult(edu, Activity.RESULT_OK, new Intent().putExtra("edu", "硕士"));
        assertEquals("硕士", ((TextView) activity.findViewById(R.id.tv_edu)).getText().toString());

        JSONObject json = save(activity);
        assertEquals("zs@qjy.cn", json.getString("email"));
        assertEquals("42010219900512123X", json.getString("idCard"));
        assertEquals("华中科技大学", json.getString("graduateSchool"));
        assertEquals("硕士", json.getString("education"));
        // employeeId was never edited, so this value comes from the loaded profile.
        assertEquals("QJ001", json.getString("employeeId"));
    }
}
