/*
 * Exercises the job-description screens under Robolectric against the stub server from
 * StubTestCase. Each test first logs in with a role JSON, then drives the activities through
 * clicks, popup picks and activity results. It checks both what was sent, through the fields of
 * the last request recorded for an endpoint, and what the views end up showing. open and pick wrap
 * the two waits most tests need: a screen finishing its first load, and a popup row being chosen
 * with the main looper drained afterwards. HR is shared with StaffInfoTest so both suites log in
 * with the same single role.
 */
package com.hb.qjy.activity.workbench;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class JobDescriptionTest extends StubTestCase {

    /**
     * Role JSON with one role named hr; with it the screens take the path that shows the
     * department filter, as the filter assertions below confirm.
     */
    static final String HR = "{\"allRoles\":[{\"name\":\"hr\"}]}";

    /**
     * Starts JobDescriptionActivity with the userId and type extras it reads, then blocks until
     * the first load has been applied. That means the name is filled and the duty section is
     * either filled or replaced by its empty view. Without the wait, every assertion would race
     * the asynchronous response.
     */
    private JobDescriptionActivity open(String userId, int type) throws Exception {
        Intent intent = new Intent().putExtra("userId", userId).putExtra("type", type);
        JobDescriptionActivity activity = Robolectric.buildActivity(JobDescriptionActivity.class, intent).setup().get();
        // The duty view is looked up once, outside the lambda, so each poll only reads lengths and
        // visibilities.
        TextView duty = (TextView) activity.findViewById(R.id.tv_two);
        waitUntil(() -> activity.tv_name.length() > 0 && (duty.length() > 0 || activity.tv_two_empty.getVisibility() == View.VISIBLE));
        return activity;
    }

    /**
     * Trimmed, because the expected values carry no surrounding whitespace.
     */
    private String text(JobDescriptionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /**
     * Clicks one row of the most recently shown popup's list, using row as both position and id.
     * The adapter builds a fresh row view for performItemClick. Idling the main looper afterwards
     * runs the work the click posted before the caller asserts.
     */
    private void pick(int row) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsOwnJobDescriptionFromWorkbench() throws Exception {
        login(HR);
        JobDescriptionActivity activity = open("u1", 1);
        // The userId extra must reach the positionDescription request unchanged.
        assertEquals("u1", server.last("positionDescription").fields.get("userId"));
        assertEquals("138 0000 0001", text(activity, R.id.tv_phone));
        assertEquals("P6", text(activity, R.id.tv_level));
        assertEquals("王总", text(activity, R.id.tv_superior));
        assertEquals("负责公司招聘、培训与绩效考核的组织实施", text(activity, R.id.tv_two));
        // Two entries come back for this user, and the adapter holds exactly those.
        assertEquals(2, activity.listView.getAdapter().getCount());
        // The department filter is visible only on the path the hr role gets;
        // showsTeamMemberWithoutFilter covers the GONE case.
        assertEquals(View.VISIBLE, activity.ll_filter.getVisibility());
        assertEquals("人事部", text(activity, R.id.tv_select_department));

        // Clicking the header of section two collapses its body, which the GONE check confirms.
        activity.findViewById(R.id.ll_two).performClick();
        assertEquals(View.GONE, activity.llJobTwo.getVisibility());
    }

    @Test
    public void picksDepartmentAndMember() throws Exception {
        login(HR);
        JobDescriptionActivity activity = open("u1", 1);
        // The member list for the starting department must have been requested before the
        // department popup is opened, or the popup is not ready to pick from.
        waitUntil(() -> server.last("performance/employee/getdepAllUsers") != null);
        activity.findViewById(R.id.ll_dep).performClick();
        // Row 2 of the department popup; the depId assertion below shows it maps to d2.
        pick(2);
        // Switching department reloads the screen with that department's first member, whose
        // record has an empty section four.
        waitUntil(() -> "郑八".equals(activity.tv_name.getText().toString()) && activity.tv_four_empty.getVisibility() == View.VISIBLE);
        assertEquals("d2", server.last("performance/employee/getdepAllUsers").fields.get("depId"));
        assertEquals("技术部", text(activity, R.id.tv_select_department));

        activity.findViewById(R.id.ll_staff).performClick();
        // Row 1 of the member popup picks u9, so a fresh positionDescription request is sent for
        // that id.
        pick(1);
        waitUntil(() -> "冯九".equals(activity.tv_name.getText().toString()) && activity.listView.getAdapter().getCount() == 1);
        assertEquals("u9", server.last("positionDescription").fields.get("userId"));
        assertEquals(View.VISIBLE, activity.tv_three_empty.getVisibility());
        // The empty views follow the newly loaded record, not the previous one: section four is no
        // longer empty while section three is.
        assertEquals(View.GONE, activity.tv_four_empty.getVisibility());
    }

    @Test
    public void showsTeamMemberWithoutFilter() throws Exception {
        login(HR);
        // Type 2 opens someone else's description, so the filter stays hidden and all three
        // sections of this record show their empty views.
        JobDescriptionActivity activity = open("u2", 2);
        assertEquals("李四", activity.tv_name.getText().toString());
        assertEquals(View.GONE, activity.ll_filter.getVisibility());
        assertEquals(View.VISIBLE, activity.tv_two_empty.getVisibility());
        assertEquals(View.VISIBLE, activity.tv_three_empty.getVisibility());
        assertEquals(View.VISIBLE, activity.tv_four_empty.getVisibility());
        // A null result means no request to that endpoint was recorded, so the department list is
        // never fetched on this path.
        assertEquals(null, server.last("org/getComDeps"));
    }

    @Test
    public void findsJobDescriptionByDepartment() throws Exception {
        login(HR);
        // JobIntroHomeActivity lists one department's members; for the hr role it starts on d0
        // with three members.
        JobIntroHomeActivity activity = Robolectric.buildActivity(JobIntroHomeActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("d0", server.last("performance/employee/getdepAllUsers").fields.get("depId"));

        activity.findViewById(R.id.ll_filter).performClick();
        // The filter starts SelectDepartmentActivity with the current department name in the dep
        // extra. The result is then fed back with the depName and depid keys, which makes the
        // screen reload d2's two members.
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectDepartmentActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("总经办", select.getStringExtra("dep"));
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("depName", "技术部").putExtra("depid", "d2"));
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("技术部", ((TextView) activity.findViewById(R.id.tv_department)).getText().toString());

        // Clicking row 1 of the reloaded list opens JobDescriptionActivity with that member's id
        // as userId.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u9", next.getStringExtra("userId"));
    }

    @Test
    public void listsOwnDepartmentForDeputy() throws Exception {
        // A deputy role restricts the home list to the user's own department, d1. The filter is
        // hidden and no department list is fetched.
        login("{\"allRoles\":[{\"name\":\"duptymange\"}]}");
        JobIntroHomeActivity activity = Robolectric.buildActivity(JobIntroHomeActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("d1", server.last("performance/employee/getdepAllUsers").fields.get("depId"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_filter).getVisibility());
        assertEquals(null, server.last("org/getComDeps"));
    }
}
