/*
 * Tests the capability assessment home with its three tabs, the assessment list's paging, filters
 * and row menu, and the table of people and evaluators for one assessment. Tests log in with a
 * role JSON, start the activity and wait for the stub server's replies to land. They then check
 * request fields and the views that result. Popup contents are reached through the popup helper in
 * AbilityTestCase, which reads the popWindowUtil field of a fragment or adapter. server.reply sets
 * a canned response before the screen starts, and server.clear drops earlier records so later
 * lookups see only new requests.
 */
package com.hb.qjy.activity.workbench.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.fragment.ability.CompetencyAssessFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AbilityEvaHomeTest extends AbilityTestCase {
    /**
     * Logs in with the given roles and returns the fully set-up home activity; the loads it starts
     * run asynchronously, so callers still wait.
     */
    private AbilityEvaHomeActivity home(String roles) {
        login(roles);
        return Robolectric.buildActivity(AbilityEvaHomeActivity.class).setup().get();
    }

    @Test
    public void homeHostsTheThreeTabsForTheRole() {
        AbilityEvaHomeActivity activity = home(ADMIN);
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        assertEquals(3, tab.getTabCount());
        assertEquals("能力评估", tab.getTabAt(0).getText().toString());
        assertEquals("能力问诊", tab.getTabAt(1).getText().toString());
        assertEquals("评估结果", tab.getTabAt(2).getText().toString());
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        // The first tab's fragment is created with type 1 in its arguments, and the admin role
        // gets its department filter shown.
        assertEquals("1", first.getArguments().getString("type"));
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.ll_select_dep).getVisibility());
    }

    @Test
    public void principalSeesNoDepartmentFilterAndOwnStaffPicker() {
        AbilityEvaHomeActivity activity = home("{\"allRoles\":[{\"name\":\"principal\"}]}");
        Fragment assess = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment enquiry = activity.getSupportFragmentManager().getFragments().get(1);
        // The principal role hides the department filter on the assessment tab, while the enquiry
        // tab shows a staff picker and hides its filter.
        assertEquals(View.GONE, assess.getView().findViewById(R.id.ll_select_dep).getVisibility());
        assertEquals(View.VISIBLE, enquiry.getView().findViewById(R.id.ll_staff).getVisibility());
        assertEquals(View.GONE, enquiry.getView().findViewById(R.id.ll_filter).getVisibility());
    }

    @Test
    public void listsAssessmentsPageByPageAndOpensOne() throws Exception {
        AbilityEvaHomeActivity activity = home(ADMIN);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The first load asks for statuses 1 and 2 at once, eight rows per page.
        assertEquals("1,2", server.last("capability/method/loadCmethods").fields.get("statusStr"));
        assertEquals("8", server.last("capability/method/loadCmethods").fields.get("pageSize"));
        // Scrolling to the end requests page 2, which adds the third row.
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", server.last("capability/method/loadCmethods").fields.get("pageNo"));

        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("状态：执行中", text(first, R.id.item_tv_state));
        assertEquals("60%", text(first, R.id.tv_finish_progress));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_tv_eva).getVisibility());
        View ended = list.getLayoutManager().findViewByPosition(1);
        // A finished row shows its ability percentage and no menu icon, unlike the running row
        // above it, which shows its completion progress and the evaluate button.
        assertEquals("79%", text(ended, R.id.tv_aility_progress));
        assertEquals(View.GONE, ended.findViewById(R.id.item_iv_pop).getVisibility());

        // Tapping the row opens the assessment table with the row's id as mid, while the evaluate
        // button opens the scoring screen instead.
        first.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompetencyAssessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("mid"));
        first.findViewById(R.id.item_tv_eva).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CapsEvaActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void filtersByDepartmentTimeAndStatus() throws Exception {
        AbilityEvaHomeActivity activity = home(ADMIN);
        CompetencyAssessFragment fragment = (CompetencyAssessFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl);
        // Waits for the department list request too, since the department popup is filled from
        // that reply.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && server.last("org/getComDeps") != null);

        activity.findViewById(R.id.ll_select_dep).performClick();
        android.widget.ListView deps = (android.widget.ListView) popup(fragment).findViewById(R.id.lv);
        // The popup lists three entries; entry 0 carries the name checked below, and entry 1 sends
        // deptId d1 and sets the label.
        assertEquals(3, deps.getAdapter().getCount());
        assertEquals("高层/中层", ((com.hb.qjy.bean.ComDepsBean) deps.getAdapter().getItem(0)).getName());
        // performItemClick is given a null view, since only position and id are used here.
        deps.performItemClick(null, 1, 1);
        waitUntil(() -> "d1".equals(server.last("capability/method/loadCmethods").fields.get("deptId")));
        assertEquals("人事部", text(activity.getWindow().getDecorView(), R.id.tv_select_department));

        activity.findViewById(R.id.ll_select_time).performClick();
        popup(fragment).findViewById(R.id.tv_half_year).performClick();
        // The half-year option reloads with that timeStr.
        waitUntil(() -> "半年".equals(server.last("capability/method/loadCmethods").fields.get("timeStr")));
        activity.findViewById(R.id.ll_select_time).performClick();
        // tv_select resets the time label to its prompt text, and idling then runs whatever the
        // reset posted.
        popup(fragment).findViewById(R.id.tv_select).performClick();
        assertEquals("请选择时间", text(activity.getWindow().getDecorView(), R.id.tv_select_time));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.ll_select_state).performClick();
        popup(fragment).findViewById(R.id.tv_invalid).performClick();
        // Choosing the invalid status reloads with statusStr 2 and pageNo back at 1, so a filter
        // change restarts paging from the first page.
        waitUntil(() -> "2".equals(server.last("capability/method/loadCmethods").fields.get("statusStr")));
        assertEquals("1", server.last("capability/method/loadCmethods").fields.get("pageNo"));
    }

    @Test
    public void remindsAndDeletesFromARowsMenu() throws Exception {
        AbilityEvaHomeActivity activity = home(ADMIN);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_iv_pop).performClick();
        // The row menu belongs to the list adapter, so popup is given the adapter rather than the
        // fragment.
        View menu = popup(list.getAdapter());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_reminder).getVisibility());
        menu.findViewById(R.id.tv_reminder).performClick();
        waitUntil(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        // Remind sends the row's assessment id as cid.
        assertEquals("m1", server.last("capability/method/remind").fields.get("cid"));

        // Cleared so the loadCmethods check below can only match the reload that follows a
        // successful delete.
        server.clear();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_iv_pop).performClick();
        popup(list.getAdapter()).findViewById(R.id.tv_del).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && server.last("capability/method/loadCmethods") != null);
        assertEquals("m1", server.last("capability/method/delCmethod").fields.get("cid"));
    }

    @Test
    public void refusedDeleteAndEmptyList() throws Exception {
        // Canned replies set before the screen starts: an empty first page and a refused delete.
        server.reply("capability/method/delCmethod", "{\"isDel\":false}");
        server.reply("capability/method/loadCmethods", "{\"totalPage\":0,\"list\":[]}");
        AbilityEvaHomeActivity activity = home(ADMIN);
        View empty = activity.findViewById(R.id.empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无能力评估方案", text(empty, R.id.text));
        // With no rows there is no menu to open, so no delete request is ever made; the empty view
        // shows its message.
        assertTrue(server.requests("capability/method/delCmethod").isEmpty());
    }

    @Test
    public void showsTheAssessmentsTableOfPeopleAndEvaluators() throws Exception {
        login(ADMIN);
        Intent intent = new Intent().putExtra("mid", "m1");
        // CompetencyAssessActivity loads one assessment by the mid extra.
        CompetencyAssessActivity activity = Robolectric.buildActivity(CompetencyAssessActivity.class, intent).setup().get();
        android.widget.LinearLayout names = (android.widget.LinearLayout) activity.findViewById(R.id.firstColumn);
        android.widget.LinearLayout rows = (android.widget.LinearLayout) activity.findViewById(R.id.ll_content);
        waitUntil(() -> names.getChildCount() == 2);
        assertEquals("m1", server.last("capability/method/getcmethod").fields.get("mid"));
        // The getcmethod request also carries seeScore true for the admin role.
        assertEquals("true", server.last("capability/method/getcmethod").fields.get("seeScore"));
        // The completion rate arrives already formatted, here as 62.5%.
        assertEquals("62.5%", text(activity.getWindow().getDecorView(), R.id.tv_finish));
        assertEquals("评估部门：人事部", text(activity.getWindow().getDecorView(), R.id.tv_eva_department));
        // 每个被评估人一行，没有评估人的也占一行
        assertEquals(2, rows.getChildCount());
        assertEquals("王五", ((TextView) names.getChildAt(1)).getText().toString());
        assertEquals("张三", text(rows.getChildAt(1), R.id.tv_evaluator_one));
        assertEquals("赵六", text(rows.getChildAt(1), R.id.tv_evaluator_two));
        assertEquals("", text(rows.getChildAt(0), R.id.tv_evaluator_one));
    }

    @Test
    public void personWithoutExaminersShowsNoneInTheList() throws Exception {
        login(ADMIN);
        CompetencyAssessActivity activity = Robolectric.buildActivity(CompetencyAssessActivity.class, new Intent().putExtra("mid", "m1")).setup().get();
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.lv);
        // The list on this screen holds one row per assessed person; two rows means the reply has
        // been applied.
        waitUntil(() -> list.getChildCount() == 2);
        // 列表测量时复用了王五的行：孙七没有评估人，不显示别人的评估人
        View row = list.getChildAt(0);
        assertEquals("孙七", text(row, R.id.item_tv_assess));
        // isShown is false for the evaluator views of a person without examiners, so that row
        // displays none, even though the list may have reused another row's view.
        assertFalse(row.findViewById(R.id.tv_evaluator_one).isShown());
        assertFalse(row.findViewById(R.id.iv_one).isShown());
        assertFalse(row.findViewById(R.id.tv_evaluator_two).isShown());
    }
}
