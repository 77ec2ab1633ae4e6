/*
 * Exercises the organisation screens as ADMIN against the stubbed server. It covers browsing
 * departments down to a member card, adding top-level and sub-departments, refusing an empty name,
 * renaming, deleting and picking a department. Screens are opened in one of two ways. The first
 * takes the Intent a click started with next() and builds that activity with start(). The second
 * builds a screen directly from hand-made extras. Requests are checked through server.last, the
 * latest request to an endpoint with its form fields, and server.reply sets a canned reply before
 * the call it should answer.
 */
package com.hb.qjy.activity.organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.AddDepartmentActivity;
import com.hb.qjy.activity.workbench.SelectDepartmentActivity;
import com.hb.qjy.activity.workbench.organ.DepartmentInfoActivity;
import com.hb.qjy.activity.workbench.organ.OrganMemberInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class OrganTest extends OrganTestBase {

    @Test
    public void browsesDepartmentsDownToAMembersCard() throws Exception {
        login(ADMIN);
        OrganPersonHomeActivity home = openHome();
        // The home screen asks for top-level departments with an empty depid.
        assertEquals("", server.last("org/getChildDeps").fields.get("depid"));
        ListView list = (ListView) home.findViewById(R.id.lv);
        // Row 1 of the home list is 人事部, and clicking it opens OrganPersonActivity with that
        // department's id d1.
        assertEquals("人事部", rowText(list, 1, R.id.item_tv_name));
        list.performItemClick(null, 1, 1);
        Intent intent = next(home, OrganPersonActivity.class);
        assertEquals("d1", intent.getStringExtra("depid"));

        OrganPersonActivity personnel = start(OrganPersonActivity.class, intent);
        ListView members = (ListView) personnel.findViewById(R.id.lv_member);
        // Members arrive after the screen is built, so the count is awaited. Three members, two of
        // them not joined, give the summary 共3人，2人未加入.
        waitUntil(() -> members.getAdapter().getCount() == 3);
        assertEquals("共3人，2人未加入", text(personnel, R.id.tv_statistical));
        assertEquals("李四", rowText(members, 1, R.id.item_tv_name));
        ListView departments = (ListView) personnel.findViewById(R.id.lv_department);
        assertEquals("招聘组", rowText(departments, 0, R.id.item_tv_name));
        // Sub-departments sit in a separate list, lv_department. Its first row, 招聘组, opens
        // SecondDepartmentActivity with depid d11.
        departments.performItemClick(null, 0, 0);
        intent = next(personnel, SecondDepartmentActivity.class);
        assertEquals("d11", intent.getStringExtra("depid"));

        SecondDepartmentActivity team = start(SecondDepartmentActivity.class, intent);
        ListView teamMembers = (ListView) team.findViewById(R.id.lv_member);
        waitUntil(() -> teamMembers.getAdapter().getCount() == 2);
        assertEquals("共2人，1人未加入", text(team, R.id.tv_statistical));
        teamMembers.performItemClick(null, 1, 1);

        // The second member of d11 opens a card whose name, position, phone and role all come from
        // the stub's member data.
        OrganMemberInfo card = start(OrganMemberInfo.class, next(team, OrganMemberInfo.class));
        assertEquals("孙七", text(card, R.id.tv_name));
        assertEquals("招聘助理", text(card, R.id.tv_position));
        assertEquals("13800000005", text(card, R.id.tv_telephone));
        assertEquals("员工", text(card, R.id.tv_roles));
    }

    @Test
    public void addsTopLevelAndSubDepartments() throws Exception {
        login(ADMIN);
        OrganPersonHomeActivity home = openHome();
        home.findViewById(R.id.ll_add).performClick();
        AddDepartmentActivity add = start(AddDepartmentActivity.class, next(home, AddDepartmentActivity.class));
        ((EditText) add.findViewById(R.id.et_department)).setText("财务部");
        add.findViewById(R.id.title_right).performClick();
        // Saving finishes the add screen. A top-level department is sent as level 1 with an empty
        // parent.
        waitUntil(add::isFinishing);
        assertEquals("{\"name\":\"财务部\",\"level\":1}", server.last("org/addDep").fields.get("department"));
        assertEquals("", server.last("org/addDep").fields.get("parent"));
        // 首页收到 AddDepartmentActivity 后重新加载
        waitUntil(() -> loads("") == 2);

        // Adding from d1's screen passes 人事部 as the superior, and the department is sent as level
        // 2 with parent d1.
        OrganPersonActivity personnel = openPersonnel();
        personnel.findViewById(R.id.tv_add_second_depart).performClick();
        add = start(AddDepartmentActivity.class, next(personnel, AddDepartmentActivity.class));
        assertEquals("人事部", text(add, R.id.tv_superior_department));
        ((EditText) add.findViewById(R.id.et_department)).setText("培训组");
        add.findViewById(R.id.title_right).performClick();
        waitUntil(add::isFinishing);
        assertEquals("{\"name\":\"培训组\",\"level\":2}", server.last("org/addDep").fields.get("department"));
        assertEquals("d1", server.last("org/addDep").fields.get("parent"));
        // After the second add, d1's children are loaded a second time and the top level a third
        // time; the reload after the first add is counted too.
        waitUntil(() -> loads("d1") == 2 && loads("") == 3);
    }

    @Test
    public void refusesADepartmentWithoutName() throws Exception {
        login(ADMIN);
        AddDepartmentActivity add = start(AddDepartmentActivity.class, new Intent()
                .putExtra("title", "添加部门").putExtra("hint", "请输入部门名称"));
        // With no name, the save is refused before any request: the hint text shows as a toast,
        // nothing is sent and the screen stays open.
        add.findViewById(R.id.title_right).performClick();
        assertEquals("请输入部门名称", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("org/addDep"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void renamesADepartment() throws Exception {
        login(ADMIN);
        OrganPersonActivity personnel = openPersonnel();
        personnel.findViewById(R.id.tv_department_manage).performClick();
        DepartmentInfoActivity info = start(DepartmentInfoActivity.class, next(personnel, DepartmentInfoActivity.class));
        // A level-1 department has no superior row, so ll_superior_dep is gone.
        assertEquals(View.GONE, info.findViewById(R.id.ll_superior_dep).getVisibility());
        ((EditText) info.findViewById(R.id.et_name)).setText("人力资源部");
        info.findViewById(R.id.title_right).performClick();
        waitUntil(info::isFinishing);
        assertEquals("d1", server.last("org/editDep").fields.get("depid"));
        assertEquals("人力资源部", server.last("org/editDep").fields.get("name"));
        // A successful rename finishes both the info screen and the personnel screen that opened
        // it.
        assertTrue(personnel.isFinishing());
    }

    @Test
    public void showsTheRefusalOfARename() throws Exception {
        login(ADMIN);
        // The canned failure reply makes the server's message appear as a toast and leaves the
        // info screen open.
        server.reply("org/editDep", "{\"success\":false,\"message\":\"部门名称已存在\"}");
        DepartmentInfoActivity info = start(DepartmentInfoActivity.class, new Intent()
                .putExtra("depid", "d1").putExtra("name", "人事部").putExtra("level", "1"));
        ((EditText) info.findViewById(R.id.et_name)).setText("技术部");
        info.findViewById(R.id.title_right).performClick();
        waitUntil(() -> "部门名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }

    @Test
    public void deletesADepartmentOrShowsTheRefusal() throws Exception {
        login(ADMIN);
        DepartmentInfoActivity info = start(DepartmentInfoActivity.class, new Intent()
                .putExtra("depid", "d1").putExtra("name", "人事部").putExtra("level", "1"));
        // Delete is pressed only after the screen's request for child departments has gone out.
        waitUntil(() -> server.last("org/getChildDeps") != null);
        info.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Deleting d1 is refused with the stub's members message and the screen stays open. The
        // level-2 department d11 below then deletes and finishes.
        waitUntil(() -> "该部门下还有成员，请先移除成员".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());

        info = start(DepartmentInfoActivity.class, new Intent().putExtra("depid", "d11")
                .putExtra("name", "招聘组").putExtra("superior", "人事部").putExtra("level", "2"));
        // For a level-2 department, the superior extra is shown as the superior department.
        assertEquals("人事部", text(info, R.id.tv_superior_department));
        info.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(info::isFinishing);
        assertEquals("d11", server.last("org/delDep").fields.get("depid"));
    }

    @Test
    public void picksADepartment() throws Exception {
        login(ADMIN);
        SelectDepartmentActivity select = start(SelectDepartmentActivity.class, new Intent().putExtra("dep", "人事部"));
        ListView list = (ListView) select.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter() != null);
        // The department passed as dep (人事部) is marked at row 1. Row 2 is hidden because only
        // top-level departments are listed, and row 3 is the one picked.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.item_iv_mark).getVisibility());
        // 只列一级部门
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).getVisibility());
        list.performItemClick(null, 3, 3);
        // Runs the main looper 600 ms ahead, since the test expects the screen to have finished
        // within that time after the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(select.isFinishing());
        // The result goes back with RESULT_OK and carries the picked name 技术部 and its id d2.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("技术部", shadowOf(select).getResultIntent().getStringExtra("depName"));
        assertEquals("d2", shadowOf(select).getResultIntent().getStringExtra("depid"));
    }
}
