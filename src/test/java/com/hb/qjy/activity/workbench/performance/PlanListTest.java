/*
 * Drives the performance management screen, PerformanceManageActivity, and the team-member plan
 * list, MinePerformanceActivity, through Robolectric, checking how plan lists page, refresh,
 * filter, remind and open other screens. openTab logs in with a role JSON, shows one tab of the
 * ViewPager and returns that tab's view. For the admin roles, tab 0 lists company plans, tab 1
 * plans seen as superior, tab 2 staff plans and tab 3 the user's own plans. Tests wait on the list
 * adapter's item count, tap rows or their popup menus, then check toasts, the fields of the
 * server's last request and the next started intent. manage holds the last screen opened so its
 * started intents can be read.
 */
package com.hb.qjy.activity.workbench.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlanListTest extends PerformanceTestCase {

    PerformanceManageActivity manage;

    /** Opens the management screen and shows the tab at the index; returns that tab's view. */
    View openTab(String roles, int index) throws Exception {
        login(roles);
        manage = Robolectric.buildActivity(PerformanceManageActivity.class).setup().get();
        ViewPager pager = (ViewPager) manage.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(index);
        // Waits until the pager holds more child views than the index, so the chosen page exists
        // before its fragment's view is read.
        waitUntil(() -> pager.getChildCount() > index);
        Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return fragment.getView();
    }

    @Test
    public void companyPlansPageRemindDeleteAndOpen() throws Exception {
        View tab = openTab(PerformanceManageTest.ADMIN, 0);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rl);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // row measures and lays out the list first, so findViewByPosition finds the row.
        assertEquals("方案名称：2026年度公司经营绩效方案", ((TextView) row(list, 0).findViewById(R.id.item_tv_case)).getText().toString());
        assertEquals("状态：审核中", ((TextView) row(list, 0).findViewById(R.id.item_tv_state)).getText().toString());

        // Scrolling to the end requests page 2 and appends its one plan. Pulling to refresh then
        // asks for page 1 and goes back to two rows.
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", server.last("performance/companyMethods").fields.get("pageNo"));
        pullToRefresh(tab.findViewById(R.id.srl));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", server.last("performance/companyMethods").fields.get("pageNo"));
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        // The first company plan is cm1.
        remind(list, "cm1");

        // Deleting from the third row's menu sends that plan's id, cm3, and then reloads from page
        // 1.
        row(list, 2).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_del).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cm3", server.last("performance/delMethods").fields.get("id"));
        waitUntil(() -> "1".equals(server.last("performance/companyMethods").fields.get("pageNo")));

        // 查看 on the second row starts LookCompanyActivity with that plan's id, cm2.
        row(list, 1).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_look).performClick();
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(LookCompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cm2", next.getStringExtra("id"));
    }

    @Test
    public void highPlansFilterByStatusAndOpenByStatus() throws Exception {
        View tab = openTab(PerformanceManageTest.ADMIN, 1);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rl);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // A plan on the superior tab opens execution as role 2 with editing off.
        row(list, 0).performClick();
        Intent execute = shadowOf(manage).getNextStartedActivity();
        assertEquals(ExecutePerformProcessActivity.class.getName(), execute.getComponent().getClassName());
        assertEquals("m5", execute.getStringExtra("caseId"));
        assertEquals(2, execute.getIntExtra("role", -1));
        assertFalse(execute.getBooleanExtra("isCanEdit", true));

        // Choosing 已结束 sends status 5 and leaves one plan. That finished plan opens the evaluation
        // screen as role 0 with employerReview true.
        tab.findViewById(R.id.tv_state).performClick();
        popup(R.id.tv_over).performClick();
        waitUntil(() -> "5".equals(server.last("performance/manager/methods").fields.get("status")) && list.getAdapter().getItemCount() == 1);
        assertEquals("已结束", text(tab, R.id.tv_state));
        row(list, 0).performClick();
        Intent result = shadowOf(manage).getNextStartedActivity();
        assertEquals(PerformanceIntegrationActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("m3", result.getStringExtra("mid"));
        assertEquals("5", result.getStringExtra("status"));
        assertEquals(0, result.getIntExtra("role", -1));
        assertEquals(Boolean.TRUE, result.getSerializableExtra("employerReview"));
    }

    @Test
    public void staffPlansLeaveOutDraftsAndFilterByDepartment() throws Exception {
        View tab = openTab(PerformanceManageTest.ADMIN, 2);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rl);
        // Waiting on the request as well as the row count makes sure the two rows came from
        // employee/methods.
        waitUntil(() -> server.last("performance/employee/methods") != null && list.getAdapter().getItemCount() == 2);
        tab.findViewById(R.id.ll_dep).performClick();
        ListView deps = (ListView) popup(R.id.lv_pop);
        assertEquals(2, deps.getAdapter().getCount());
        // The second of the two departments is 技术部 (d2). Its id goes out both as the plan filter's
        // depid and as the depId for loading that department's users.
        deps.performItemClick(null, 1, 0);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("技术部", text(tab, R.id.tv_department));
        assertEquals("d2", server.last("performance/employee/methods").fields.get("depid"));
        assertEquals("d2", server.last("performance/employee/getdepAllUsers").fields.get("depId"));
        assertEquals("李四", text(row(list, 0), R.id.item_tv_name));

        tab.findViewById(R.id.ll_staff).performClick();
        ((ListView) popup(R.id.lv_pop)).performItemClick(null, 1, 0);
        waitUntil(() -> "u9".equals(server.last("performance/employee/methods").fields.get("uid")));
        assertEquals("冯九", text(tab, R.id.tv_staff));
    }

    @Test
    public void staffDepartmentChoiceClearsTheStaffAndStateChosen() throws Exception {
        // The reply is keyed on the request's status. Statuses 2 and 3 get an empty page, and any
        // other status gets the single plan m2, so choosing 执行中 below empties the list.
        server.reply("performance/employee/methods", "{\"@key\":\"status\",\"@cases\":{\"2,3\":{\"page\":{\"totalPage\":1,\"list\":[]}}},"
                + "\"@default\":{\"page\":{\"totalPage\":1,\"list\":[{\"id\":\"m2\",\"status\":4,\"examiner\":{\"id\":\"u1\"},"
                + "\"user\":{\"id\":\"u2\",\"name\":\"李四\",\"department\":{\"name\":\"研发部\"}},\"creator\":{\"name\":\"王五\",\"department\":{\"name\":\"研发部\"}}}]}}}");
        View tab = openTab(PerformanceManageTest.ADMIN, 2);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rl);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // These headers use click, so each tap's debounce passes before the next tap.
        click(tab.findViewById(R.id.ll_dep));
        ((ListView) popup(R.id.lv_pop)).performItemClick(null, 1, 0);
        click(tab.findViewById(R.id.ll_staff));
        ListView staff = (ListView) popup(R.id.lv_pop);
        waitUntil(() -> staff.getAdapter().getCount() == 2);
        staff.performItemClick(null, 1, 0);
        // Each pass filters by 执行中, which empties the list, then picks a department: index 0, or
        // 请选择 for all. Either choice clears the staff and state choices, so the request carries an
        // empty uid and the plan shows again.
        for (int department : new int[] {0, -1}) {// 人事部, then 请选择 (all departments)
            click(tab.findViewById(R.id.ll_state));
            popup(R.id.tv_executing).performClick();
            waitUntil(() -> list.getAdapter().getItemCount() == 0);
            click(tab.findViewById(R.id.ll_dep));
            if (department < 0) {
                popup(R.id.tv_select).performClick();
            } else {
                ((ListView) popup(R.id.lv_pop)).performItemClick(null, department, 0);
            }
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("", server.last("performance/employee/methods").fields.get("uid"));
            assertEquals("请选择状态", text(tab, R.id.tv_state));
        }
    }

    /** 催办 from the first row's menu: the reminder goes out with that row's plan and its reply is shown. */
    void remind(RecyclerView list, String plan) throws Exception {
        // Counting toasts first makes the wait catch this reminder's toast even when the last one
        // had the same text.
        int shown = ShadowToast.shownToastCount();
        row(list, 0).findViewById(R.id.item_iv_pop).performClick();
        popup(R.id.tv_urgent).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == shown + 1);
        assertEquals("催办成功", ShadowToast.getTextOfLatestToast());
        assertEquals(plan, server.last("performance/reminder").fields.get("mid"));
    }

    @Test
    public void remindFromTheMenusOfHighStaffAndOwnPlans() throws Exception {
        // First plans of tabs 1, 2 and 3, in that order.
        String[] firstPlans = {"m5", "m2", "m1"};
        for (int index = 1; index <= 3; index++) {
            RecyclerView list = (RecyclerView) openTab(PerformanceManageTest.ADMIN, index).findViewById(R.id.rl);
            waitUntil(() -> list.getAdapter().getItemCount() == 2);
            remind(list, firstPlans[index - 1]);
        }
        // 部门负责人的员工绩效，我的团队里成员的绩效
        RecyclerView staff = (RecyclerView) openTab("{\"allRoles\":[{\"name\":\"principal\"}]}", 0).findViewById(R.id.rl);
        waitUntil(() -> staff.getAdapter().getItemCount() == 2);
        // Under the principal role alone, tab 0 lists staff plans, and its first plan is m2.
        remind(staff, "m2");
        MinePerformanceActivity team = Robolectric.buildActivity(MinePerformanceActivity.class, new Intent().putExtra("uid", "u2")).setup().get();
        RecyclerView member = (RecyclerView) team.findViewById(R.id.rl);
        waitUntil(() -> member.getAdapter().getItemCount() == 1);
        remind(member, "m2");
    }

    @Test
    public void failedRefreshLetsTheListBePulledAgain() throws Exception {
        // 上级的员工绩效 (HighPerformanceFragment)，我的团队里成员的绩效 (MinePerformanceActivity)
        View tab = openTab(PerformanceManageTest.ADMIN, 1);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rl);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        SwipeRefreshLayout high = (SwipeRefreshLayout) tab.findViewById(R.id.srl);
        // The same check runs on each list against that list's own page request.
        assertPullableAfterAFailedRefresh(high, "performance/manager/methods");

        MinePerformanceActivity team = Robolectric.buildActivity(MinePerformanceActivity.class, new Intent().putExtra("uid", "u2")).setup().get();
        RecyclerView member = (RecyclerView) team.findViewById(R.id.rl);
        waitUntil(() -> member.getAdapter().getItemCount() == 1);
        SwipeRefreshLayout plans = (SwipeRefreshLayout) team.findViewById(R.id.srl);
        assertPullableAfterAFailedRefresh(plans, "performance/personal/selfMethodPage");
    }

    @Test
    public void myPlansOpenExecutionOrSelfEvaluation() throws Exception {
        View tab = openTab(PerformanceManageTest.ADMIN, 3);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rl);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Own plans are requested with the logged-in uid, u1.
        assertEquals("u1", server.last("performance/personal/selfMethodPage").fields.get("uid"));
        // The status-2 plan opens execution as role 0. The status-3 plan below opens the editable
        // evaluation screen.
        row(list, 0).performClick();
        Intent execute = shadowOf(manage).getNextStartedActivity();
        assertEquals(ExecutePerformProcessActivity.class.getName(), execute.getComponent().getClassName());
        assertEquals("m1", execute.getStringExtra("caseId"));
        assertEquals(0, execute.getIntExtra("role", -1));
        assertEquals("2", execute.getStringExtra("status"));
        row(list, 1).performClick();
        Intent selfEva = shadowOf(manage).getNextStartedActivity();
        assertEquals(PerformanceIntegrationActivity.class.getName(), selfEva.getComponent().getClassName());
        assertEquals("3", selfEva.getStringExtra("status"));
        assertEquals(true, selfEva.getBooleanExtra("isCanEdit", false));
    }

    @Test
    public void teamMemberPlansOpenWithTheViewersRole() throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("uid", "u2");
        MinePerformanceActivity activity = Robolectric.buildActivity(MinePerformanceActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The member list asks for four plans per page.
        assertEquals("4", server.last("performance/personal/selfMethodPage").fields.get("pageSize"));
        assertEquals("李四", text(row(list, 0), R.id.item_tv_name));
        assertEquals("状态：考评中", text(row(list, 0), R.id.item_tv_state));
        row(list, 0).performClick();
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        // The viewer opens the member's plan as examiner (role 1) with editing on.
        assertEquals(1, evaluate.getIntExtra("role", -1));
        assertEquals(true, evaluate.getBooleanExtra("isCanEdit", false));
    }
}
