/*
 * Checks EmployeesGrowActivity's tabs and their lists against the stubbed server. It covers which
 * tabs a role sees, filtering staff advice by state, department and staff, paging and opening
 * staff plans by status, reminders, superior advice, the user's own plans, a team member's plans
 * and the comment screen. open() logs in with the given roles, waits for the expected tab count,
 * moves the pager to one tab and returns that fragment's view. list() then waits for a
 * RecyclerView's rows so their child views can be pressed. Filters are driven through popups and
 * checked on the fields of the latest user/grow/searchMethodByItem request.
 */
package com.hb.qjy.activity.workbench.employees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.LookCompanyActivity;
import com.hb.qjy.bean.EventBusInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EmployeesGrowTest extends GrowTestCase {

    /**
     * Set by open() and read by the tests after it.
     */
    private EmployeesGrowActivity activity;
    private ViewPager pager;

    private View open(String roles, int tabs, int tab) throws Exception {
        login(roles);
        activity = Robolectric.buildActivity(EmployeesGrowActivity.class).setup().get();
        TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tab);
        // The tab count depends on the roles and the getExamined reply: 5 for ADMIN, and 4 for
        // STAFF when that reply is an empty list.
        waitUntil(() -> tabLayout.getTabCount() == tabs);
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page;
    }

    private RecyclerView list(View page, int rows) throws Exception {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rl);
        // Both counts are awaited, because the adapter can hold the rows before the RecyclerView
        // has laid out its children, and getChildAt needs those children.
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void adminSeesAllTabsAndSwitchesToExecuteAfterCommit() throws Exception {
        open(ADMIN, 5, 0);
        TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tab);
        assertEquals("员工成长建议", tabLayout.getTabAt(0).getText());
        assertEquals("执行我的计划", tabLayout.getTabAt(4).getText());
        // The tab set follows a getExamined request sent with type 1.
        assertEquals("1", server.last("performance/employee/getExamined").fields.get("type"));

        Bundle bundle = new Bundle();
        bundle.putString("flag", "ExecutePromotePlanActivity");
        // An EventBus event whose flag is ExecutePromotePlanActivity moves the pager to tab 4,
        // 执行我的计划. The assertion follows the post with no wait.
        EventBus.getDefault().post(new EventBusInfo(bundle));
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void staffNeverExaminedHasNoAdviceTab() throws Exception {
        // An empty getExamined list leaves 4 tabs, with 员工成长计划 first.
        server.reply("performance/employee/getExamined", "[]");
        open(STAFF, 4, 0);
        assertEquals("员工成长计划", ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(0).getText());
    }

    @Test
    public void filtersStaffAdviceAndOpensOne() throws Exception {
        View page = open(ADMIN, 5, 0);
        RecyclerView list = list(page, 2);
        // The advice tab asks for type 1 items and for the top-level departments, which use an
        // empty depid.
        assertEquals("1", server.last("user/grow/searchMethodByItem").fields.get("type"));
        assertEquals("", server.last("org/getChildDeps").fields.get("depid"));

        press(page.findViewById(R.id.ll_state));
        press(popup().findViewById(R.id.tv_valid));
        // Choosing 有效 sends statusStr 1,2,3; on the plans tab, 执行中 sends 1,2.
        waitUntil(() -> "1,2,3".equals(server.last("user/grow/searchMethodByItem").fields.get("statusStr")));
        assertEquals("有效", text(page, R.id.tv_state));

        press(page.findViewById(R.id.ll_dep));
        ListView deps = (ListView) popup().findViewById(R.id.lv);
        // Department row 1 (d1) loads that department's users. The staff popup then lists 3, and
        // row 1 picks u2, sent together with depid d1.
        deps.performItemClick(null, 1, 1);
        waitUntil(() -> server.last("performance/employee/getdepAllUsers") != null);
        assertEquals("d1", server.last("performance/employee/getdepAllUsers").fields.get("depId"));
        assertEquals("人事部", text(page, R.id.tv_department));

        press(page.findViewById(R.id.ll_staff));
        ListView staff = (ListView) popup().findViewById(R.id.lv);
        waitUntil(() -> staff.getAdapter().getCount() == 3);
        staff.performItemClick(null, 1, 1);
        waitUntil(() -> "u2".equals(server.last("user/grow/searchMethodByItem").fields.get("uid")));
        assertEquals("d1", server.last("user/grow/searchMethodByItem").fields.get("depid"));
        assertEquals("李四", text(page, R.id.tv_staff));

        press(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookStaffAdviceHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("mid"));
    }

    @Test
    public void pickingAnotherDepartmentClearsThePickedStaff() throws Exception {
        // 员工成长建议 (LookStaffAdviceFragment) 与员工成长计划 (StaffPromotePlanFragment)
        for (int tab = 0; tab < 2; tab++) {
            // Each pass reopens the activity on tab 0 or tab 1, whose lists hold 2 and 3 rows.
            View page = open(ADMIN, 5, tab);
            list(page, 2 + tab);
            press(page.findViewById(R.id.ll_dep));
            ((ListView) popup().findViewById(R.id.lv)).performItemClick(null, 1, 1);
            press(page.findViewById(R.id.ll_staff));
            ListView staff = (ListView) popup().findViewById(R.id.lv);
            waitUntil(() -> staff.getAdapter().getCount() == 3);
            staff.performItemClick(null, 1, 1);
            waitUntil(() -> "u2".equals(server.last("user/grow/searchMethodByItem").fields.get("uid")));

            // Picking department row 2 after u2 was chosen sends an empty uid and resets the staff
            // label to 员工. The wait keys on depid no longer being d1.
            press(page.findViewById(R.id.ll_dep));
            ((ListView) popup().findViewById(R.id.lv)).performItemClick(null, 2, 2);
            waitUntil(() -> !"d1".equals(server.last("user/grow/searchMethodByItem").fields.get("depid")));
            assertEquals("", server.last("user/grow/searchMethodByItem").fields.get("uid"));
            assertEquals("员工", text(page, R.id.tv_staff));
        }
    }

    @Test
    public void staffPlansPageAndOpenByStatus() throws Exception {
        View page = open(ADMIN, 5, 1);
        RecyclerView list = list(page, 3);
        assertEquals("2", server.last("user/grow/searchMethodByItem").fields.get("type"));
        // Staff plans come in pages of 8. Scrolling to the end asks for pageNo 2, and the list
        // grows from 3 to 4 rows.
        assertEquals("8", server.last("user/grow/searchMethodByItem").fields.get("pageSize"));
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("2", server.last("user/grow/searchMethodByItem").fields.get("pageNo"));

        // Row status decides the screen. Row 0 opens LookStaffAdviceHomeActivity. Row 2 opens
        // ExecutePromotePlanActivity for g3 with role 2 and status 4, and it shows the score 8.5分.
        tap(list, list.getChildAt(0));
        assertEquals(LookStaffAdviceHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(list, list.getChildAt(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExecutePromotePlanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g3", next.getStringExtra("mid"));
        assertEquals(2, next.getIntExtra("role", 0));
        assertEquals(4, next.getIntExtra("status", 0));
        assertEquals("8.5分", text(list.getChildAt(2), R.id.tv_finish_progress));

        press(page.findViewById(R.id.ll_state));
        press(popup().findViewById(R.id.tv_executing));
        waitUntil(() -> "1,2".equals(server.last("user/grow/searchMethodByItem").fields.get("statusStr")));
    }

    @Test
    public void staffPlanMenuReminds() throws Exception {
        RecyclerView list = list(open(ADMIN, 5, 1), 3);
        // The second row's menu sends a reminder for plan g2 through performance/reminder.
        press(list.getChildAt(1).findViewById(R.id.item_iv_pop));
        press(popup().findViewById(R.id.tv_urgent));
        waitUntil(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("g2", server.last("performance/reminder").fields.get("mid"));
    }

    @Test
    public void superiorAdviceHidesDraftsAndCreatesPlan() throws Exception {
        View page = open(ADMIN, 5, 2);
        RecyclerView list = list(page, 2);
        // The superior-advice tab asks with self=true for the logged-in user u1, and its second
        // row's layout is gone.
        assertEquals("true", server.last("user/grow/searchMethodByItem").fields.get("self"));
        assertEquals("u1", server.last("user/grow/searchMethodByItem").fields.get("uid"));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layout).getVisibility());

        press(list.getChildAt(0));
        assertEquals("a1", shadowOf(activity).getNextStartedActivity().getStringExtra("mid"));
        press(page.findViewById(R.id.tv_create));
        // tv_create starts StaffGrowPlanActivity, and the null read after it shows no further
        // activity was started.
        assertEquals(StaffGrowPlanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void minePlansOpenDraftsForEditingRemindAndLook() throws Exception {
        View page = open(ADMIN, 5, 4);
        RecyclerView list = list(page, 3);
        assertEquals("u1", server.last("user/grow/searchMethodByItem").fields.get("uid"));
        // On the user's own plans, row 0 opens GrowPlanComplieActivity for g1 with isEdit true.
        // Row 1's menu can send a reminder for g2, or open LookCompanyActivity with id g2.
        tap(list, list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrowPlanComplieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("mid"));
        assertTrue(next.getBooleanExtra("isEdit", false));

        press(list.getChildAt(1).findViewById(R.id.item_iv_pop));
        press(popup().findViewById(R.id.tv_urgent));
        waitUntil(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("g2", server.last("performance/reminder").fields.get("mid"));
        press(list.getChildAt(1).findViewById(R.id.item_iv_pop));
        press(popup().findViewById(R.id.tv_look));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookCompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", next.getStringExtra("id"));
    }

    @Test
    public void mineEndedPlanShowsItsScore() throws Exception {
        // Row 2 of the user's own plans shows the score 8.5分, as on the staff-plans tab.
        RecyclerView list = list(open(ADMIN, 5, 4), 3);
        assertEquals("8.5分", text(list.getChildAt(2), R.id.tv_finish_progress));
    }

    @Test
    public void teamMemberPlansOpenWithMyRole() throws Exception {
        login(ADMIN);
        // Built directly with uid u2, so the list is looked up under the content view. It asks for
        // u2's plans in pages of 4 and opens row 2 with role 2.
        MinePromotePlanActivity team = Robolectric.buildActivity(MinePromotePlanActivity.class, new Intent().putExtra("uid", "u2")).setup().get();
        RecyclerView list = list(team.findViewById(android.R.id.content), 3);
        assertEquals("u2", server.last("user/grow/searchMethodByItem").fields.get("uid"));
        assertEquals("4", server.last("user/grow/searchMethodByItem").fields.get("pageSize"));
        tap(list, list.getChildAt(2));
        assertEquals(2, shadowOf(team).getNextStartedActivity().getIntExtra("role", 0));
    }

    @Test
    public void commentScreenListsTheComments() throws Exception {
        login(ADMIN);
        Intent intent = new Intent().putExtra("title", "沟通能力").putExtra("type", "提升内容").putExtra("tid", "i1").putExtra("status", "2");
        // The comment screen loads messages for tid i1 and shows the count as 评价 2.
        StaffGrowCommentActivity comments = Robolectric.buildActivity(StaffGrowCommentActivity.class, intent).setup().get();
        ListView list = (ListView) comments.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("评价 2", text(comments, R.id.tv_evaluate));
        assertEquals("i1", server.last("performance/personal/getMessageInfo").fields.get("tid"));
    }
}
