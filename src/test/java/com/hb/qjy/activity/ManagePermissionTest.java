/*
 * Robolectric tests drive the administrator-permission screens against the stub server from
 * StubTestCase. Each test logs in, builds an activity from an Intent with extras and clicks views.
 * It then checks the Intent the activity starts next and the form fields recorded for a request
 * path. The second test links three screens by hand: the chooser is built from the Intent the
 * admin list started, and the chooser's result Intent is passed back to the list with
 * receiveResult. The list must therefore exist before the chooser, and the result is read only
 * after the chooser finishes.
 */
package com.hb.qjy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.activity.mine.EditAdminActivity;
import com.hb.qjy.bean.DepAllUserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ManagePermissionTest extends StubTestCase {

    @Test
    public void listsAdministratorRolesAndOpensTheirScreens() {
        login(null);
        // Both flags are set so the test can check that they reach the next screen unchanged.
        Intent intent = new Intent().putExtra("isPrincipal", true).putExtra("isLeader", true);
        ManagePermissionActivity activity = Robolectric.buildActivity(ManagePermissionActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_system_admin).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeAdminActivity.class.getName(), next.getComponent().getClassName());
        // Role codes are strings: "2" for the system administrator row and, further down, "4" for
        // the performance administrator row.
        assertEquals("2", next.getStringExtra("role"));
        assertEquals("系统管理员", next.getStringExtra("title"));
        assertTrue(next.getBooleanExtra("isLeader", false) && next.getBooleanExtra("isPrincipal", false));

        // Running the main looper lets any work posted by the first click finish before the second
        // click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_performance_admin).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        // The performance administrator row opens EditAdminActivity, a different screen from the
        // one the system administrator row opens.
        assertEquals(EditAdminActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("role"));
        assertEquals("公司绩效管理员", next.getStringExtra("title"));
    }

    @Test
    public void systemAdminReplacesHimselfWithoutLeadership() throws Exception {
        login(null);
        // No isLeader or isPrincipal extras are passed, so the checks below expect the other
        // user's row to hide its operations and the add button to be gone.
        Intent intent = new Intent().putExtra("role", "2").putExtra("title", "系统管理员");
        ChangeAdminActivity activity = Robolectric.buildActivity(ChangeAdminActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        // The list fills from the stubbed loadUser reply after the activity is built, so the test
        // waits for both rows. The role extra is expected to reach that request as its role field.
        waitUntil(() -> list.getCount() == 2);
        assertEquals("2", server.last("loadUser").fields.get("role"));
        // Rows are built straight from the adapter. Position 0 is the logged-in user's own row,
        // where remove is hidden but replace stays available.
        View own = list.getAdapter().getView(0, null, list);
        View other = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, own.findViewById(R.id.item_tv_remove).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.ll_operate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add).getVisibility());

        own.findViewById(R.id.item_tv_replace).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseMemberActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser receives the id of the user being replaced (u1, from the own row) and the
        // role code as its type extra.
        assertEquals("u1", choose.getStringExtra("oid"));
        assertEquals("2", choose.getStringExtra("type"));

        // Building the chooser from the exact Intent the list started gives it the same extras.
        ChooseMemberActivity chooser = Robolectric.buildActivity(ChooseMemberActivity.class, choose).setup().get();
        ListView staff = (ListView) chooser.findViewById(R.id.lv);
        waitUntil(() -> staff.getCount() == 3);
        assertEquals("总经办", ((TextView) chooser.findViewById(R.id.tv_department)).getText().toString());
        // The first row object is kept so the wait below can tell when the adapter has been
        // refilled for another department.
        Object before = staff.getItemAtPosition(0);
        chooser.findViewById(R.id.ll_filter).performClick();
        // The department filter appears in a PopupWindow, reached through the application's
        // shadow, and lists three departments.
        ListView deps = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv);
        assertEquals(3, deps.getCount());
        // Choosing position 1 is expected to reload the staff list with depId d1 and show that
        // department's name.
        deps.performItemClick(null, 1, 1);
        waitUntil(() -> staff.getItemAtPosition(0) != before);
        assertEquals("人事部", ((TextView) chooser.findViewById(R.id.tv_department)).getText().toString());
        assertEquals("d1", server.last("performance/employee/getdepAllUsers").fields.get("depId"));
        ((CheckBox) staff.getAdapter().getView(1, null, staff).findViewById(R.id.checkbox)).setChecked(true);
        // Confirming sends updateRole with the old id, remove=false, the checked user u2 and the
        // role. It then finishes the chooser with a success toast.
        chooser.findViewById(R.id.title_right).performClick();
        waitUntil(chooser::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("u1", server.last("updateRole").fields.get("oid"));
        assertEquals("false", server.last("updateRole").fields.get("remove"));
        assertEquals("u2", server.last("updateRole").fields.get("newid"));
        assertEquals("2", server.last("updateRole").fields.get("role"));

        // The chooser's result is delivered to the list by hand. Its serializable "result" extra
        // holds one DepAllUserBean, and the list's first row should then show that user's name and
        // department.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        @SuppressWarnings("unchecked")
        List<DepAllUserBean> result = (List<DepAllUserBean>) shadowOf(chooser).getResultIntent().getSerializableExtra("result");
        assertEquals(1, result.size());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李四", ((TextView) row.findViewById(R.id.item_tv_name)).getText().toString());
        assertEquals("人事部", ((TextView) row.findViewById(R.id.item_tv_department)).getText().toString());
    }

    @Test
    public void chooserAsksForAPerson() throws Exception {
        login(null);
        // Single-choice mode with an empty oid. No row is checked before confirming.
        Intent intent = new Intent().putExtra("isSingle", true).putExtra("role", "3").putExtra("oid", "")
                .putExtra("remove", "false").putExtra("type", "1");
        ChooseMemberActivity chooser = Robolectric.buildActivity(ChooseMemberActivity.class, intent).setup().get();
        ListView staff = (ListView) chooser.findViewById(R.id.lv);
        waitUntil(() -> staff.getCount() == 3);
        // Confirming with nothing selected only shows a toast and sends no updateRole request, so
        // the test expects server.last to give null.
        chooser.findViewById(R.id.title_right).performClick();
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last("updateRole"));
    }
}
