/*
 * Tests the results tab, page 4 of the management screen. It covers the company indicator table
 * with its plan picker, the high-level and department tables built from nested LinearLayouts, the
 * period pickers and empty view, and the remind and open actions of each row. openResults logs in
 * as admin and keeps the tab's view in results. table checks a radio button and waits until the
 * content container has the expected number of rows. cell reads the text at a row and column.
 */
package com.hb.qjy.activity.workbench.performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ResultTest extends PerformanceTestCase {

    /**
     * Endpoint shared by the high-level and department tables; stubbed and read back under this
     * one path.
     */
    static final String STATUS = "performance/export/findAllUserMethodStatus";

    PerformanceManageActivity manage;
    View results;

    void openResults() throws Exception {
        login(PerformanceManageTest.ADMIN);
        manage = Robolectric.buildActivity(PerformanceManageActivity.class).setup().get();
        ViewPager pager = (ViewPager) manage.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(4);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        // Waits on the fragment's view rather than on the pager's child count, as openTab in
        // PlanListTest does.
        waitUntil(() -> fragment.getView() != null);
        results = fragment.getView();
    }

    /** Shows (or keeps) the table of a radio button until it has the rows of a reply; returns the rows. */
    LinearLayout table(int radio, int rows) throws Exception {
        ((RadioButton) results.findViewById(radio)).setChecked(true);
        // ll_content can be missing until the radio's table is inflated, so it is checked for null
        // before it is cast and counted.
        waitUntil(() -> results.findViewById(R.id.ll_content) != null
                && ((LinearLayout) results.findViewById(R.id.ll_content)).getChildCount() == rows);
        return (LinearLayout) results.findViewById(R.id.ll_content);
    }

    /**
     * Each child of the table is a row LinearLayout whose children are cells. Only text cells can
     * be read here; column 9 holds a layout of buttons.
     */
    static String cell(View table, int row, int column) {
        View cell = ((LinearLayout) ((LinearLayout) table).getChildAt(row)).getChildAt(column);
        return ((TextView) cell).getText().toString();
    }

    @Test
    public void companyAndHighTablesAndRemindFromARow() throws Exception {
        openResults();
        LinearLayout names = (LinearLayout) results.findViewById(R.id.firstColumn);
        // The first column lists two indicator names.
        waitUntil(() -> names.getChildCount() == 2);
        assertEquals("营业收入", ((TextView) names.getChildAt(0)).getText().toString());
        // The header strip has three children.
        assertEquals(3, ((LinearLayout) results.findViewById(R.id.tabs)).getChildCount());
        assertEquals("80/100", cell(results.findViewById(R.id.bumenLinear), 0, 0));
        assertEquals("2026年上半年公司绩效方案", text(results, R.id.tv_case_name));
        assertEquals("74.2%", text(results, R.id.tv_finish_progress));
        // Choosing entry 1 in the plan pop-up reloads progress for mid cm3 and shows that plan's
        // name.
        click(results.findViewById(R.id.tv_case_name));
        ((ListView) popup(R.id.lv_pop)).performItemClick(null, 1, 0);
        waitUntil(() -> "cm3".equals(server.last("performance/export/comMethodProgress").fields.get("mid")));
        assertEquals("2025年度公司经营绩效方案", text(results, R.id.tv_case_name));

        // The high-level table is requested with middle "true" and has three rows; column 6 is the
        // status, 7 the score with a unit, 8 the grade.
        LinearLayout rows = table(R.id.rb_high, 3);
        assertEquals("true", server.last("performance/export/findAllUserMethodStatus").fields.get("middle"));
        assertEquals("执行中", cell(rows, 0, 6));
        assertEquals("88.5分", cell(rows, 1, 7));
        assertEquals("A", cell(rows, 1, 8));
        ((LinearLayout) ((LinearLayout) rows.getChildAt(0)).getChildAt(9)).getChildAt(1).performClick();
        // The second button in row 0's action cell reminds; the request carries that row's uid,
        // mid and durtype.
        waitUntil(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> remind = server.last("performance/export/autoRemind").fields;
        assertEquals("u1", remind.get("uid"));
        assertEquals("m1", remind.get("mid"));
        assertEquals("四季度", remind.get("durtype"));
    }

    @Test
    public void highTableFiltersByPeriod() throws Exception {
        openResults();
        ((RadioButton) results.findViewById(R.id.rb_high)).setChecked(true);
        waitUntil(() -> results.findViewById(R.id.ll_content) != null && server.last("performance/export/findAllUserMethodStatus") != null);
        // Year entry 3 and type entry 0 produce durYear "2021" and durType "一季度", while dur stays
        // "季度".
        click(results.findViewById(R.id.tv_duration_year));
        ((ListView) popup(R.id.lv_pop)).performItemClick(null, 3, 0);
        click(results.findViewById(R.id.tv_duration_type));
        ((ListView) popup(R.id.lv_pop)).performItemClick(null, 0, 0);
        View empty = results.findViewById(R.id.empty);
        // No rows match, so the empty view shows with its message.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无绩效汇总结果", text(empty, R.id.text));
        Map<String, String> query = server.last("performance/export/findAllUserMethodStatus").fields;
        assertEquals("季度", query.get("dur"));
        assertEquals("2021", query.get("durYear"));
        assertEquals("一季度", query.get("durType"));
    }

    @Test
    public void departmentTableStartsWithTheFirstDepartment() throws Exception {
        openResults();
        ((RadioButton) results.findViewById(R.id.rb_staff)).setChecked(true);
        // The department table sends middle "false" and the first department's id, d1, and names
        // that department.
        waitUntil(() -> server.last("performance/export/findAllUserMethodStatus") != null);
        Map<String, String> query = server.last("performance/export/findAllUserMethodStatus").fields;
        assertEquals("false", query.get("middle"));
        assertEquals("d1", query.get("depid"));
        assertEquals("人事部", text(results, R.id.tv_name));
    }

    @Test
    public void highAndDepartmentRowsOpenWithTheirOwnRole() throws Exception {
        // Rows in order: m7 (status 5, examiner u3), m2 (status 2, examiner u1) and m8 (status 5,
        // examiner u3).
        server.reply(STATUS, "{\"list\":["
                + "{\"id\":\"m7\",\"uid\":\"u12\",\"userName\":\"吴二\",\"mname\":\"2026年第三季度绩效方案\",\"examinerId\":\"u3\",\"status\":5},"
                + "{\"id\":\"m2\",\"uid\":\"u2\",\"userName\":\"李四\",\"mname\":\"2026年第四季度研发绩效方案\",\"examinerId\":\"u1\",\"status\":2},"
                + "{\"id\":\"m8\",\"uid\":\"u1\",\"userName\":\"张三\",\"mname\":\"2026年第三季度人事绩效方案\",\"examinerId\":\"u3\",\"status\":5}]}");
        openResults();
        // The same checks run on the high-level table and on the department table.
        for (int radio : new int[] {R.id.rb_high, R.id.rb_staff}) {
            LinearLayout rows = table(radio, 3);
            ((LinearLayout) rows.getChildAt(0)).getChildAt(9).performClick();
            // A tap on row 0's whole action cell starts a screen with role 2; the first button in
            // row 1's action cell starts one with role 1.
            assertEquals(2, shadowOf(manage).getNextStartedActivity().getIntExtra("role", -1));
            ((LinearLayout) ((LinearLayout) rows.getChildAt(1)).getChildAt(9)).getChildAt(0).performClick();
            assertEquals(1, shadowOf(manage).getNextStartedActivity().getIntExtra("role", -1));
        }
    }

    @Test
    public void highAndDepartmentTablesAskForAYear() throws Exception {
        // The reply depends on dur. For "年度" it is one 2021 plan; any other dur gets the quarterly
        // default with an empty list.
        server.reply(STATUS, "{\"@key\":\"dur\",\"@cases\":{\"年度\":{\"dur\":\"年度\",\"durYear\":\"2021\","
                + "\"list\":[{\"id\":\"m9\",\"uid\":\"u12\",\"userName\":\"吴二\",\"mname\":\"2021年度绩效方案\",\"status\":5}]}},"
                + "\"@default\":{\"dur\":\"季度\",\"durYear\":\"2026\",\"durType\":\"四季度\",\"list\":[]}}");
        openResults();
        // Each pair is a radio id and the list id of its pop-ups; the high-level tab's pickers use
        // lv_pop and the department tab's use lv.
        for (int[] tab : new int[][] {{R.id.rb_high, R.id.lv_pop}, {R.id.rb_staff, R.id.lv}}) {// radio, list of its pops
            ((RadioButton) results.findViewById(tab[0])).setChecked(true);
            // Waits for the default reply's period to show before changing it.
            waitUntil(() -> "季度".equals(text(results, R.id.tv_duration)));
            click(results.findViewById(R.id.tv_duration));
            ((ListView) popup(tab[1])).performItemClick(null, 0, 0);
            // Entry 0 of the period picker is the yearly choice, and year entry 3 is 2021, as in
            // highTableFiltersByPeriod.
            click(results.findViewById(R.id.tv_duration_year));
            ((ListView) popup(tab[1])).performItemClick(null, 3, 0);
            // A yearly query sends durType as an empty string and gets the single 2021 plan.
            LinearLayout rows = table(tab[0], 1);
            assertEquals("2021年度绩效方案", cell(rows, 0, 0));
            assertEquals("2021", server.last(STATUS).fields.get("durYear"));
            assertEquals("", server.last(STATUS).fields.get("durType"));
        }
    }
}
