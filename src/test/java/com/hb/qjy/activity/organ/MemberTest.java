/*
 * Robolectric tests of member management in the organisation screens, run against the stub server
 * with an administrator login. They add members through AddMemberActivity (role dialog, phone and
 * mail checks, a duplicate check before the add request). They also edit and delete a member
 * reached from a second-level department through the member card, and invite members who have not
 * joined. Screens are chained: the intent captured from one activity starts the next. The tests
 * then check that results flow back, so that the card, the department list and the personnel page
 * reload, update in place or close.
 */
package com.hb.qjy.activity.organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.AddMemberActivity;
import com.hb.qjy.activity.workbench.organ.EditMemberInfoActivity;
import com.hb.qjy.activity.workbench.organ.OrganMemberInfo;
import com.hb.qjy.activity.workbench.organ.SelectJoinMemberActivity;
import com.hb.qjy.bean.DepartmentsBean;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MemberTest extends OrganTestBase {

    /**
     * Fills the four text fields the add and edit screens share; an empty string leaves a field
     * blank, which the add tests use where no mail is given.
     */
    static void fill(Activity activity, String name, String position, String phone, String mail) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_position)).setText(position);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_mail)).setText(mail);
    }

    /**
     * Opens the add screen directly for department d1 at level "1" as a non-leader, without going
     * through the personnel page.
     */
    AddMemberActivity openAddMember() {
        return start(AddMemberActivity.class, new Intent().putExtra("depid", "d1").putExtra("level", "1").putExtra("teamLeader", false));
    }

    /**
     * The member card opened by the last openEditor call, kept so tests can check it is updated or
     * finished after the editor saves or deletes.
     */
    OrganMemberInfo card;

    /** A member of 招聘组 (d11), opened from the list through the card to the edit screen. */
    EditMemberInfoActivity openEditor(SecondDepartmentActivity team, int row) throws Exception {
        ListView members = (ListView) team.findViewById(R.id.lv_member);
        waitUntil(() -> members.getAdapter().getCount() == 2);
        // Tapping the row opens the card, and the card's title button opens the editor; each
        // screen is started from the intent the previous one sent.
        members.performItemClick(null, row, row);
        card = start(OrganMemberInfo.class, next(team, OrganMemberInfo.class));
        card.findViewById(R.id.title_right).performClick();
        EditMemberInfoActivity edit = start(EditMemberInfoActivity.class, next(card, EditMemberInfoActivity.class));
        // The editor's private userBeanList is read by reflection to get something to wait on: two
        // entries mean its asynchronous load is done before the test edits fields.
        Field users = EditMemberInfoActivity.class.getDeclaredField("userBeanList");
        users.setAccessible(true);
        List<?> loaded = (List<?>) users.get(edit);
        waitUntil(() -> loaded.size() == 2);
        return edit;
    }

    /**
     * Opens the second-level department 招聘组 (d11) below 人事部 with department permission.
     */
    SecondDepartmentActivity openTeam() {
        return start(SecondDepartmentActivity.class, new Intent().putExtra("depid", "d11").putExtra("title", "招聘组")
                .putExtra("head", "奇绩科技->人事部").putExtra("superior", "人事部").putExtra("hasDepPermission", true));
    }

    @Test
    public void addsAMember() throws Exception {
        login(ADMIN);
        OrganPersonActivity personnel = openPersonnel();
        // The personnel page's add button must pass its own department, d1, to the add screen.
        personnel.findViewById(R.id.tv_add_member).performClick();
        Intent intent = next(personnel, AddMemberActivity.class);
        assertEquals("d1", intent.getStringExtra("depid"));
        AddMemberActivity add = start(AddMemberActivity.class, intent);
        fill(add, "周八", "培训专员", "13900000008", "zhouba@qiji.com");
        // Choosing the deputy option in the role dialog shows 副职, which is sent as principal 2 in
        // the user JSON.
        add.findViewById(R.id.tv_role).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vice_principal).performClick();
        assertEquals("副职", text(add, R.id.tv_role));
        add.findViewById(R.id.title_right).performClick();
        // Saving sends org/isTelOrEmailRepeat with the phone and mail and then org/addUser; the
        // screen finishes once both succeed.
        waitUntil(add::isFinishing);
        assertEquals("13900000008", server.last("org/isTelOrEmailRepeat").fields.get("tel"));
        assertEquals("zhouba@qiji.com", server.last("org/isTelOrEmailRepeat").fields.get("email"));
        assertEquals("d1", server.last("org/addUser").fields.get("depid"));
        // The u field is compared as the exact JSON sent, so field order and the principal number
        // are both part of the check.
        assertEquals("{\"name\":\"周八\",\"position\":\"培训专员\",\"principal\":2,\"telephone\":\"13900000008\",\"email\":\"zhouba@qiji.com\"}",
                server.last("org/addUser").fields.get("u"));
        // 部门页面收到 AddMemberActivity 后重新加载
        waitUntil(() -> loads("d1") == 2);
    }

    @Test
    public void refusesAWrongOrTakenPhoneOrMail() throws Exception {
        login(ADMIN);
        AddMemberActivity add = openAddMember();
        add.findViewById(R.id.tv_role).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_staff).performClick();
        fill(add, "周八", "培训专员", "1390000", "");
        add.findViewById(R.id.title_right).performClick();
        assertEquals("电话号码不合法", ShadowToast.getTextOfLatestToast());
        fill(add, "周八", "培训专员", "13900000008", "zhouba@");
        add.findViewById(R.id.title_right).performClick();
        assertEquals("输入的邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("org/isTelOrEmailRepeat"));

        // The stub reports 13800000001 as used, so the duplicate check fails, no add request
        // follows and the screen stays open.
        fill(add, "周八", "培训专员", "13800000001", "");
        add.findViewById(R.id.title_right).performClick();
        waitUntil(() -> "手机号或邮箱已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("org/addUser"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void showsTheServersWholeMessageWhenAddingFails() throws Exception {
        login(ADMIN);
        // The stubbed failure message contains a space; the toast must show the message exactly as
        // sent, and the screen stays open.
        server.reply("org/addUser", "{\"success\":false,\"message\":\"手机号 已被使用\"}");
        AddMemberActivity add = openAddMember();
        add.findViewById(R.id.tv_role).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_staff).performClick();
        fill(add, "周八", "培训专员", "13900000008", "");
        add.findViewById(R.id.title_right).performClick();
        waitUntil(() -> "手机号 已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void editsAMemberAndUpdatesCardAndList() throws Exception {
        login(ADMIN);
        SecondDepartmentActivity team = openTeam();
        // Row 1 is 孙七 (u5); the list's row object is kept to prove it is the same instance after
        // the save.
        EditMemberInfoActivity edit = openEditor(team, 1);
        ListView members = (ListView) team.findViewById(R.id.lv_member);
        Object row = members.getAdapter().getItem(1);
        assertEquals("孙七", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_position)).setText("招聘专员");
        edit.findViewById(R.id.title_right).performClick();
        waitUntil(edit::isFinishing);
        // Editing also posts to org/addUser, with the member's department; the user JSON carries
        // the new position, keeps principal 3 and ends with the id u5.
        assertEquals("d11", server.last("org/addUser").fields.get("depid"));
        assertTrue(server.last("org/addUser").fields.get("u").contains("\"position\":\"招聘专员\",\"principal\":3"));
        assertTrue(server.last("org/addUser").fields.get("u").endsWith("\"id\":\"u5\"}"));
        // 第二层部门在原行上更新 EditMemberInfoActivity 改动的字段，不换下该行（其余字段随之保留）
        assertSame(row, members.getAdapter().getItem(1));
        assertEquals("招聘专员", ((DepartmentsBean.UsersBean) members.getAdapter().getItem(1)).getPosition());
        assertEquals("孙七", rowText(members, 1, R.id.item_tv_name));
        // The card opened for this member shows the new position too.
        assertEquals("招聘专员", text(card, R.id.tv_position));
    }

    @Test
    public void deletesAMemberButNotAManagerWithStaff() throws Exception {
        login(ADMIN);
        SecondDepartmentActivity team = openTeam();
        // Row 0 is 赵六, the manager of 招聘组: confirming his deletion only shows the guard toast and
        // sends no org/delUser.
        EditMemberInfoActivity edit = openEditor(team, 0);
        edit.findViewById(R.id.tv_del).performClick();
        // The delete confirmation is a PopupWindow, not a Dialog, hence popup().
        popup().findViewById(R.id.tv_confirm).performClick();
        assertEquals("赵六是招聘组的部门经理，只有设置新的部门负责人后，才能将其删除！", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("org/delUser"));

        // Row 1 can be deleted; after org/delUser with uid u5, the editor, the card and the
        // department page all finish.
        edit = openEditor(team, 1);
        edit.findViewById(R.id.tv_del).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("u5", server.last("org/delUser").fields.get("uid"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // 名片和第二层部门收到 EditMemberInfo 后关闭
        assertTrue(card.isFinishing());
        assertTrue(team.isFinishing());
    }

    @Test
    public void editedManagerKeepsHisDepartmentForTheDeleteGuard() throws Exception {
        login(ADMIN);
        SecondDepartmentActivity team = openTeam();
        // A saved phone change must not drop the department or step the delete guard depends on:
        // reopening the manager still refuses deletion, and his list row keeps step 2 next to the
        // new phone.
        EditMemberInfoActivity edit = openEditor(team, 0);
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000014");
        edit.findViewById(R.id.title_right).performClick();
        waitUntil(edit::isFinishing);
        edit = openEditor(team, 0);
        edit.findViewById(R.id.tv_del).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertEquals("赵六是招聘组的部门经理，只有设置新的部门负责人后，才能将其删除！", ShadowToast.getTextOfLatestToast());
        DepartmentsBean.UsersBean row = (DepartmentsBean.UsersBean) ((ListView) team.findViewById(R.id.lv_member)).getAdapter().getItem(0);
        assertEquals("13800000014", row.getTelephone());
        assertEquals(2, row.getStep());
    }

    /**
     * Content view of the last PopupWindow the application showed.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void invitesSomeOrAllMembersWhoHaveNotJoined() throws Exception {
        login(ADMIN);
        OrganPersonActivity personnel = openPersonnel();
        // The statistics line on the personnel page opens the picker for members who have not
        // joined; in the stub data d1 has two such members.
        personnel.findViewById(R.id.tv_statistical).performClick();
        SelectJoinMemberActivity invite = start(SelectJoinMemberActivity.class, next(personnel, SelectJoinMemberActivity.class));
        ListView list = (ListView) invite.findViewById(R.id.lv);
        assertEquals(2, list.getAdapter().getCount());
        // Checking one row updates the count on the join button; ids are sent quoted and
        // comma-separated, with type "part" and department d1.
        list.getChildAt(0).findViewById(R.id.item_iv_check).performClick();
        assertEquals("邀请加入(1)", text(invite, R.id.tv_join));
        invite.findViewById(R.id.tv_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("'u2'", server.last("org/inviteUser").fields.get("ids"));
        assertEquals("part", server.last("org/inviteUser").fields.get("type"));
        assertEquals("d1", server.last("org/inviteUser").fields.get("depid"));
        // A successful invite makes the personnel page reload d1.
        waitUntil(() -> loads("d1") == 2);

        // Select-all checks both rows; the second request is awaited by the request count because
        // its toast would read the same as the first one.
        invite.findViewById(R.id.cb_select_all).performClick();
        assertEquals("邀请加入(2)", text(invite, R.id.tv_join));
        invite.findViewById(R.id.tv_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> server.requests("org/inviteUser").size() == 2);
        assertEquals("'u2','u3'", server.last("org/inviteUser").fields.get("ids"));
    }

    @Test
    public void saysSoWhenEveryoneHasJoined() throws Exception {
        login(ADMIN);
        // This reply gives three users with steps 2 or 3, which the page counts as joined, so the
        // statistics read 0 not joined.
        server.reply("org/getChildDeps", "{\"departments\":[],\"users\":[{\"id\":\"u1\",\"name\":\"张三\",\"principal\":1,\"step\":2},"
                + "{\"id\":\"u2\",\"name\":\"李四\",\"principal\":3,\"step\":2},{\"id\":\"u3\",\"name\":\"王五\",\"principal\":3,\"step\":3}]}");
        OrganPersonActivity personnel = openPersonnel();
        assertEquals("共3人，0人未加入", text(personnel, R.id.tv_statistical));
        personnel.findViewById(R.id.tv_statistical).performClick();
        // With nobody left to invite, the statistics line only shows a toast and starts no
        // activity.
        assertEquals("暂无未加入成员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(personnel).getNextStartedActivity());
    }
}
