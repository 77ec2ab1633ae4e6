/*
 * Robolectric tests of the personal-information screen, opened for user u1. open() waits until the
 * loaded profile shows in the name field, and edit() drives the row-editing dialogs. saved() waits
 * until an updateUserOthers request carries a given field. Text rows are edited through dialogs,
 * education through ChooseEducationActivity's result, the birthday through a DatePickDialog and
 * the avatar through a photo picker result. Each save sends the profile as one json field, so
 * later saves are expected to still contain earlier values.
 */
package com.hb.qjy.activity;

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
import com.hb.qjy.activity.mine.ChooseEducationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import me.iwf.photopicker.PhotoPicker;

public class PersonalInfoTest extends StubTestCase {

    /**
     * The profile loads after the activity is built. Waiting on the name text keeps callers from
     * asserting against empty fields.
     */
    private PersonalInfoActivity open() throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("uid", "u1");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tv_name).equals("张三"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a row's editor, types the text and confirms it. */
    private void edit(Activity activity, int row, int editId, String value) {
        activity.findViewById(row).performClick();
        // Running the looper lets the click's posted work create the dialog before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(editId)).setText(value);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** Waits until updateUserOthers has been sent the field, and gives the whole json sent. */
    private String saved(String key, String value) throws Exception {
        // Matches the exact "key":"value" text, for example "im":"zs_wechat", inside the json
        // string rather than a parsed value.
        String part = "\"" + key + "\":\"" + value + "\"";
        // Checks for null first because no updateUserOthers request may have been sent yet.
        waitUntil(() -> server.last("updateUserOthers") != null && server.last("updateUserOthers").fields.get("json").contains(part));
        return server.last("updateUserOthers").fields.get("json");
    }

    @Test
    public void showsAndEditsOwnInformation() throws Exception {
        PersonalInfoActivity activity = open();
        // The profile is requested with the uid extra that open() passed.
        assertEquals("u1", server.last("sendUserMessage").fields.get("uid"));
        assertEquals("zhangsan@qjy.com", text(activity, R.id.tv_mail));
        assertEquals("13800000001", text(activity, R.id.tv_phone));
        assertEquals("用心服务每一位同事", text(activity, R.id.tv_signature));
        assertEquals("本科", text(activity, R.id.tv_edu));
        assertEquals("1990-05-12", text(activity, R.id.tv_date));
        assertEquals("13900000011", text(activity, R.id.tv_contact));

        // The signature, school and hobby dialogs use the et_new_password field, while the IM,
        // contact and mail dialogs use et. The edit field id therefore depends on the row.
        edit(activity, R.id.rl_signature, R.id.et_new_password, "每天进步一点点");
        waitUntil(() -> text(activity, R.id.tv_signature).equals("每天进步一点点"));
        // The signature is sent through its own updateUserSignature request, not updateUserOthers.
        assertEquals("每天进步一点点", server.last("updateUserSignature").fields.get("signature"));

        edit(activity, R.id.rl_school, R.id.et_new_password, "华中科技大学");
        // The saved json also holds unchanged fields such as employeeId, which shows the whole
        // profile is sent.
        assertTrue(saved("graduateSchool", "华中科技大学").contains("\"employeeId\":\"QJ001\""));
        assertEquals("u1", server.last("updateUserOthers").fields.get("uid"));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        edit(activity, R.id.rl_hobby, R.id.et_new_password, "游泳");
        saved("likeDoing", "游泳");
        edit(activity, R.id.rl_im, R.id.et, "zs_wechat");
        saved("im", "zs_wechat");
        edit(activity, R.id.rl_contact, R.id.et, "13700000003");
        saved("emergencyContact", "13700000003");
        edit(activity, R.id.rl_mail, R.id.et, "zs@qijiyun.cn");
        saved("email", "zs@qijiyun.cn");
        assertEquals("zs@qijiyun.cn", text(activity, R.id.tv_mail));
    }

    @Test
    public void refusesMalformedEmail() throws Exception {
        PersonalInfoActivity activity = open();
        // An address ending in @ is refused on the screen. The toast appears, the dialog stays
        // open and no save request is sent.
        edit(activity, R.id.rl_mail, R.id.et, "zhangsan@");
        assertEquals("邮箱格式不合法", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, server.last("updateUserOthers"));
    }

    @Test
    public void savesEducationAndBirthday() throws Exception {
        PersonalInfoActivity activity = open();
        activity.findViewById(R.id.rl_edu).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseEducationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("本科", next.getStringExtra("edu"));
        // The chosen education comes back in the result's edu extra and triggers an
        // updateUserOthers save.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("edu", "硕士"));
        saved("education", "硕士");
        assertEquals("硕士", text(activity, R.id.tv_edu));

        activity.findViewById(R.id.rl_date).performClick();
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        // Month 2 appears as 03 in the saved date 1991-03-08, so the month passed here counts from
        // 0.
        dialog.getDatePicker().updateDate(1991, 2, 8);
        dialog.getSureButton().performClick();
        // The birthday save still contains the education chosen earlier, because each save sends
        // the whole profile.
        assertTrue(saved("control_date1", "1991-03-08").contains("\"education\":\"硕士\""));
        assertEquals("1991-03-08", text(activity, R.id.tv_date));
    }

    @Test
    public void uploadsANewAvatar() throws Exception {
        PersonalInfoActivity activity = open();
        activity.findViewById(R.id.civ_head).performClick();
        // Tapping the avatar shows a PopupWindow. Its gallery entry starts the photo picker,
        // limited to one image.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.selectGallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, picker.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 0));
        // A three-byte temp file's path is returned as the picker result. The upload is expected
        // to send it in the multipart field "file" under the same file name.
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPicker.KEY_CAMEAR_PATH, photo.getPath()));
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(photo.getName(), server.last("uploadHeadImg").fileNames.get("file"));
    }
}
