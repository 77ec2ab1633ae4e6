/*
 * Covers the create-plan tab, page 3 of EmployeesGrowActivity. It tests choosing a cycle and
 * visibility, adding content rows, saving and executing a plan, the save-error path, and taking
 * rows from superior advice. openCreateTab logs in, waits for the five tabs, moves to page 3, and
 * sets the cycle and 上级可见, leaving the activity and page fields set. addRow and openReference rely
 * on those fields, so they must run after it. A row added through AddPromoteContentActivity
 * reaches the page only when the test passes that activity's result to receiveResult by hand.
 */
package com.hb.qjy.activity.workbench.employees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.hb.qjy.R;
import com.hb.qjy.widget.CyclePickDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CreateMinePlanTest extends GrowTestCase {

    /**
     * Set by openCreateTab and read by every helper and test that follows it.
     */
    private EmployeesGrowActivity activity;
    /**
     * Root view of the fragment shown on page 3.
     */
    private View page;

    private void openCreateTab() throws Exception {
        login(ADMIN);
        activity = Robolectric.buildActivity(EmployeesGrowActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab);
        waitUntil(() -> tabs.getTabCount() == 5);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(3);
        // The fragment's view is taken from adapter item 3 after the pager has moved there. The
        // title button then reads 保存.
        page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        assertEquals("保存", text(activity, R.id.title_right));

        // 二〇二四年二季度，上级可见
        press(page.findViewById(R.id.ll_cycle));
        View dialog = dialog(CyclePickDialog.class).getWindow().getDecorView();
        // The dialog's NumberPickers are found by walking its view tree and set in tree order to
        // 1, 2024 and 1. The page then shows 2024-04-01 — 2024-06-30 and the default name
        // 2024年二季度能力提升计划.
        List<View> pickers = views(dialog, NumberPicker.class);
        ((NumberPicker) pickers.get(0)).setValue(1);
        ((NumberPicker) pickers.get(1)).setValue(2024);
        ((NumberPicker) pickers.get(2)).setValue(1);
        click(dialog, "确定");
        assertEquals("2024-04-01 — 2024-06-30", text(page, R.id.tv_time));
        assertEquals("2024年二季度能力提升计划", text(page, R.id.et_case));
        press(page.findViewById(R.id.ll_permission));
        ListView permissions = (ListView) dialog(AlertDialog.class).findViewById(R.id.lv);
        // Item 2 of the permission list gives 上级可见, which the save later sends as viewper 3.
        permissions.performItemClick(null, 2, 2);
        assertEquals("上级可见", text(page, R.id.tv_permission));
    }

    /** Adds a row through AddPromoteContentActivity and hands its result back. */
    private void addRow(String name, String require, String plan) {
        press(page.findViewById(R.id.tv_add));
        // The add screen is started for a result with type 1. It is built from that intent, filled
        // and saved, and its result intent is fed back to the activity as RESULT_OK.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("1", started.intent.getStringExtra("type"));
        AddPromoteContentActivity add = Robolectric.buildActivity(AddPromoteContentActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.et_promote_content)).setText(name);
        ((EditText) add.findViewById(R.id.et_promote_require)).setText(require);
        ((EditText) add.findViewById(R.id.et_plan)).setText(plan);
        press(add.findViewById(R.id.tv_save));
        // Saving with all three fields filled finishes the add screen at once, with no wait.
        assertTrue(add.isFinishing());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    /**
     * Depth-first walk: the root comes first if it matches, then matching descendants in child
     * order. The NumberPickers therefore come in layout order, and a view that neither matches nor
     * has children gives an empty list.
     */
    static List<View> views(View root, Class<?> type) {
        List<View> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((android.view.ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void createsSavesAndExecutesPlan() throws Exception {
        openCreateTab();
        addRow("沟通能力", "提升跨部门沟通效率", "每周组织一次部门例会");
        ListView rows = (ListView) page.findViewById(R.id.lv);
        // After one addRow, the page holds exactly one row, headed 沟通能力.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("沟通能力", text(rows.getAdapter().getView(0, null, rows), R.id.tv_content));

        press(activity.findViewById(R.id.title_right));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String method = server.last("user/grow/save").fields.get("method");
        assertTrue(method, method.contains("\"startTime\":\"2024-04-01\"") && method.contains("\"viewper\":3"));
        assertTrue(server.last("user/grow/save").fields.get("indicators").contains("\"todo\":\"每周组织一次部门例会\""));

        // Clears earlier started intents, so the next read returns the one that execute starts.
        shadowOf(activity).clearNextStartedActivities();
        press(page.findViewById(R.id.tv_execute));
        waitUntil(() -> "执行成功".equals(ShadowToast.getTextOfLatestToast()));
        // Execute saves again with needCreateGcommon true and status 1. It then opens
        // ExecutePromotePlanActivity for plan g5 with role 1 and resets the page to an empty time
        // and no rows.
        assertEquals("true", server.last("user/grow/save").fields.get("needCreateGcommon"));
        assertTrue(server.last("user/grow/save").fields.get("method").contains("\"status\":1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExecutePromotePlanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g5", next.getStringExtra("mid"));
        assertEquals(1, next.getIntExtra("role", 0));
        assertEquals("", text(page, R.id.tv_time));
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void showsSaveErrorAndRefusesToExecuteUnsaved() throws Exception {
        // The canned error reply is set before the tab opens so that the save receives it.
        server.reply("user/grow/save", "{\"error\":\"该周期已存在提升计划\"}");
        openCreateTab();
        press(page.findViewById(R.id.tv_execute));
        // Execute with no rows is refused with 请添加提升内容 before anything is saved. After a failed
        // save it is refused with 请先保存计划.
        assertEquals("请添加提升内容", ShadowToast.getTextOfLatestToast());
        addRow("沟通能力", "提升跨部门沟通效率", "每周组织一次部门例会");
        press(activity.findViewById(R.id.title_right));
        waitUntil(() -> "该周期已存在提升计划".equals(ShadowToast.getTextOfLatestToast()));
        press(page.findViewById(R.id.tv_execute));
        assertEquals("请先保存计划", ShadowToast.getTextOfLatestToast());
    }

    /** Opens 参考上级建议 from the create tab's menu, once its two pieces of advice show. */
    private ReferenceSuperiorAdviceActivity openReference() throws Exception {
        openCreateTab();
        // The operate menu's tv_reference starts ReferenceSuperiorAdviceActivity, which is built
        // from that intent and returned once its list shows two children.
        press(page.findViewById(R.id.iv_operate));
        press(popup().findViewById(R.id.tv_reference));
        ReferenceSuperiorAdviceActivity reference = Robolectric.buildActivity(ReferenceSuperiorAdviceActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView advice = (RecyclerView) reference.findViewById(R.id.rl);
        waitUntil(() -> advice.getChildCount() == 2);
        return reference;
    }

    @Test
    public void failedRefreshOfSuperiorAdviceLetsItBePulledAgain() throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) openReference().findViewById(R.id.srl);
        // The shared helper gets the refresh layout and the endpoint its refresh calls.
        assertPullableAfterAFailedRefresh(layout, "user/grow/searchMethodByItem");
    }

    @Test
    public void takesRowsFromSuperiorAdviceAndDeletesThem() throws Exception {
        ReferenceSuperiorAdviceActivity reference = openReference();
        RecyclerView advice = (RecyclerView) reference.findViewById(R.id.rl);
        // Superior advice is requested in pages of 4.
        assertEquals("4", server.last("user/grow/searchMethodByItem").fields.get("pageSize"));
        tap(advice, advice.getChildAt(0));
        Intent intent = shadowOf(reference).getNextStartedActivity();
        // Opening advice marks the method screen as a reference. Checking its one indicator and
        // pressing tv_reference finishes both that screen and the advice screen.
        assertTrue(intent.getBooleanExtra("isReference", false));

        LookGrowMethodActivity method = Robolectric.buildActivity(LookGrowMethodActivity.class, intent).setup().get();
        ListView indicators = (ListView) method.findViewById(R.id.lv);
        waitUntil(() -> indicators.getAdapter().getCount() == 1);
        press(indicators.getAdapter().getView(0, null, indicators).findViewById(R.id.item_iv_check));
        press(method.findViewById(R.id.tv_reference));
        assertTrue(method.isFinishing() && reference.isFinishing());

        ListView rows = (ListView) page.findViewById(R.id.lv);
        assertEquals(1, rows.getAdapter().getCount());
        // The row taken from advice shows tv_hint. In edit mode its delete calls delGIndicator
        // with a 32-character id, and the page ends with no rows.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_hint).getVisibility());
        press(page.findViewById(R.id.tv_edit));
        press(rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_del));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(32, server.last("user/grow/delGIndicator").fields.get("id").length());
        assertEquals(0, rows.getAdapter().getCount());
    }
}
