/*
 * Drives the performance dashboards for the roles the tests log in with: the company tab, a
 * high-level person, a person with no plan, the department head's view and an employee's own view.
 * Each test hosts a fragment and waits for chart entry counts that mark a finished load. It then
 * reads chart values, axis labels, texts and the fields of the last request sent to an endpoint.
 */
package com.hb.qjy.fragment.finder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.ExecutePerformProcessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PerformanceDashboardTest extends FinderCase {

    /**
     * Role payload handed to login for the HR role; the department-head tests pass a principal
     * role instead.
     */
    private static final String HR = "{\"allRoles\":[{\"name\":\"hr\"}]}";

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void companyTabShowsAttainmentAndProgressPerPeriod() throws Exception {
        login(HR);
        View root = host(RealtimeDynamicFragment.newInstance(true)).getView();
        BarChart company = (BarChart) root.findViewById(R.id.bc_company);
        // Three entries mark the company load as finished; the title and grid are read afterwards
        // without a wait of their own.
        waitEntries(company, 0, 3);
        assertEquals(85f, y(company, 0, 0), 0.01);
        assertEquals(80f, y(company, 0, 1), 0.01);
        assertEquals(75f, y(company, 0, 2), 0.01);
        // The x label is cut short with an ellipsis rather than showing the full name.
        assertEquals("客户满...", company.getXAxis().getFormattedLabel(1));
        // The left axis maximum equals the largest entry, 85.
        assertEquals(85f, company.getAxisLeft().getAxisMaximum(), 0.01);
        assertEquals("2024年度公司绩效方案达标率", text(root, R.id.tv_company_case));
        assertEquals(4, ((GridView) root.findViewById(R.id.grid_view)).getAdapter().getCount());

        // 高/中层：按方案的考核周期（年度）分组
        waitUntil(() -> root.findViewById(R.id.fl_container).findViewById(R.id.bc_high_duration) != null);
        // Both fl_container and fl_staff_container end up holding a bc_high_duration chart, so
        // each lookup is scoped to its container; a lookup from root would return whichever is
        // found first.
        BarChart high = (BarChart) root.findViewById(R.id.fl_container).findViewById(R.id.bc_high_duration);
        // Data set 2 holding two entries is the load signal, which also means at least three sets
        // exist; sets 1 and 2 are compared at the same index.
        waitEntries(high, 2, 2);
        assertEquals(93f, y(high, 2, 0), 0.01);
        assertEquals(78f, y(high, 1, 0), 0.01);
        assertEquals(66f, y(high, 2, 1), 0.01);
        assertEquals("周强", high.getXAxis().getFormattedLabel(1));
        assertEquals(true, ((RadioButton) root.findViewById(R.id.rb_high_year)).isChecked());

        // 员工：第一个部门（人事部）的季度进度
        waitUntil(() -> root.findViewById(R.id.fl_staff_container).findViewById(R.id.bc_high_duration) != null);
        BarChart staff = (BarChart) root.findViewById(R.id.fl_staff_container).findViewById(R.id.bc_high_duration);
        waitEntries(staff, 2, 3);
        assertEquals(77f, y(staff, 2, 1), 0.01);
        assertEquals(60f, y(staff, 1, 1), 0.01);
        assertEquals("人事部", text(root, R.id.tv_department));
        // The staff panel asks for the quarter period and department d1, whose name is the
        // department label checked above.
        assertEquals("季度", server.last("performance/window/getDeptBasicLevelProgress").fields.get("duration"));
        assertEquals("d1", server.last("performance/window/getDeptBasicLevelProgress").fields.get("dept"));
    }

    @Test
    public void highLevelPersonShowsPeriodsIndicatorsAndProcess() throws Exception {
        login(HR);
        View root = host(RealtimeDynamicFragment.newInstance(true)).getView();
        // Switching to the high-level tab adds its views after the click, so bar_chart_two is
        // polled for before use.
        click(root.findViewById(R.id.rb_high));
        waitUntil(() -> root.findViewById(R.id.bar_chart_two) != null);
        BarChart six = (BarChart) root.findViewById(R.id.bar_chart);
        BarChart indicators = (BarChart) root.findViewById(R.id.bar_chart_two);
        waitEntries(indicators, 0, 3);
        waitEntries(six, 0, 6);
        assertEquals(93f, y(six, 0, 4), 0.01);
        assertEquals("2019年度...", six.getXAxis().getFormattedLabel(0));
        assertEquals(84f, y(indicators, 0, 0), 0.01);
        assertEquals(25f, y(indicators, 0, 1), 0.01);
        assertEquals(90f, y(indicators, 0, 2), 0.01);
        assertEquals("陈刚", text(root, R.id.tv_name));
        assertEquals("状态：执行中", text(root, R.id.tv_status));
        assertEquals(3, ((GridView) root.findViewById(R.id.grid_view)).getAdapter().getCount());

        click(root.findViewById(R.id.tv_look_process));
        Intent intent = next();
        // The process link opens ExecutePerformProcessActivity with the plan id, user id, status
        // and role of the shown person, and with editing turned off.
        assertEquals(ExecutePerformProcessActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pm1", intent.getStringExtra("caseId"));
        assertEquals("u8", intent.getStringExtra("uid"));
        assertEquals("2", intent.getStringExtra("status"));
        assertEquals(2, intent.getIntExtra("role", 0));
        assertEquals(false, intent.getBooleanExtra("isCanEdit", true));
    }

    @Test
    public void personWithoutPlanHasNoProcess() throws Exception {
        login(HR);
        View root = host(new HighPerformanceFragment()).getView();
        waitEntries((BarChart) root.findViewById(R.id.bar_chart_two), 0, 3);
        // Row 1 of the staff popup is a person without a plan; the case label changing to the
        // no-plan text is the signal that the pick was handled.
        click(root.findViewById(R.id.ll_select_staff));
        pick(1);
        waitUntil(() -> "暂无方案".equals(text(root, R.id.tv_select_case)));
        assertEquals("周强", text(root, R.id.tv_name));
        assertEquals(View.GONE, root.findViewById(R.id.ll_gird).getVisibility());
        click(root.findViewById(R.id.tv_look_process));
        assertEquals("没有绩效过程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void departmentHeadAndOwnDashboards() throws Exception {
        login("{\"allRoles\":[{\"name\":\"principal\"}]}");
        View root = host(new ProformanceDynamicPrincipalFragment()).getView();
        BarChart indicators = (BarChart) root.findViewById(R.id.bar_chart_two);
        waitEntries(indicators, 0, 3);
        assertEquals(90f, y(indicators, 0, 0), 0.01);
        assertEquals(60f, y(indicators, 0, 1), 0.01);
        // The head's dashboard asks for the users of department d1 and fills the staff selector
        // before any pick.
        assertEquals("d1", server.last("performance/window/windowDeptUsers").fields.get("dept"));
        assertEquals("张三", text(root, R.id.tv_select_staff));
        waitUntil(() -> root.findViewById(R.id.bc_high_duration) != null);
        BarChart progress = (BarChart) root.findViewById(R.id.bc_high_duration);
        // Here the progress chart defaults to the quarter period, while the company tab's
        // high-level panel defaults to the year.
        waitEntries(progress, 2, 3);
        assertEquals(90f, y(progress, 2, 0), 0.01);
        assertEquals(true, ((RadioButton) root.findViewById(R.id.rb_high_quarter)).isChecked());

        View own = host(new PerformanceDynamicStaffUIFragment()).getView();
        BarChart six = (BarChart) own.findViewById(R.id.bar_chart);
        BarChart mine = (BarChart) own.findViewById(R.id.bar_chart_two);
        waitEntries(mine, 0, 3);
        waitEntries(six, 0, 6);
        assertEquals(75f, y(mine, 0, 2), 0.01);
        assertEquals(91f, y(six, 0, 3), 0.01);
        // A period value of -1 is kept as an entry, so the six-entry wait still completes.
        assertEquals(-1f, y(six, 0, 5), 0.01);
        assertEquals("u1", server.last("performance/window/findEmployeeMethods").fields.get("uid"));
        assertEquals("状态：考评中", text(own, R.id.tv_status));
        assertEquals("部门：人事部", text(own, R.id.tv_department));
    }

    @Test
    public void departmentHeadChartFollowsPickedPlan() throws Exception {
        login("{\"allRoles\":[{\"name\":\"principal\"}]}");
        View root = host(new ProformanceDynamicPrincipalFragment()).getView();
        // Waiting for three grid items lets the first plan finish loading before the pick, so the
        // drop to one entry below comes from the picked plan.
        waitUntil(() -> ((GridView) root.findViewById(R.id.grid_view)).getAdapter().getCount() == 3);
        click(root.findViewById(R.id.ll_select_case));
        pick(1);
        BarChart indicators = (BarChart) root.findViewById(R.id.bar_chart_two);
        waitEntries(indicators, 0, 1);
        assertEquals(60f, y(indicators, 0, 0), 0.01);
        assertEquals("pm4", server.last("performance/window/findUserMethodByMid").fields.get("mid"));

        // Scoping the lookup to the plan name's parent selects the full-screen button beside that
        // plan; a lookup from root gives the first iv_full in the tree.
        click(((View) root.findViewById(R.id.tv_case_name).getParent()).findViewById(R.id.iv_full));
        BarChartFullActivity full = Robolectric.buildActivity(BarChartFullActivity.class, next()).setup().get();
        BarChart bars = (BarChart) full.findViewById(R.id.bar_chart);
        waitEntries(bars, 0, 1);
        // The full-screen chart shows the picked plan's single entry, not the three entries of the
        // first plan.
        assertEquals(60f, y(bars, 0, 0), 0.01);
        waitEntries((BarChart) root.findViewById(R.id.bar_chart), 0, 6);
        waitEntries((BarChart) root.findViewById(R.id.bc_high_duration), 2, 3);
    }

    @Test
    public void departmentHeadPicksPlanWithoutExaminerOrIndicators() throws Exception {
        login("{\"allRoles\":[{\"name\":\"principal\"}]}");
        View root = host(new ProformanceDynamicPrincipalFragment()).getView();
        GridView grid = (GridView) root.findViewById(R.id.grid_view);
        waitUntil(() -> grid.getCount() == 3);
        // The reply is replaced only after the first load, so only the pick receives a plan with
        // no indicators and a user with an empty image.
        server.reply("performance/window/findUserMethodByMid", "{\"method\":{\"id\":\"pm4\",\"name\":\"人事经理年度绩效方案\","
                + "\"status\":2,\"userRole\":1,\"user\":{\"id\":\"u1\",\"image\":\"\"}},\"indicators\":[]}");
        click(root.findViewById(R.id.ll_select_case));
        pick(1);
        View plan = (View) root.findViewById(R.id.tv_status).getParent();
        // The plan name changing to the replaced plan's name marks the pick as handled, after
        // which the grid holds no items.
        waitUntil(() -> "人事经理年度绩效方案".equals(text(plan, R.id.tv_case)));
        assertEquals("pm4", server.last("performance/window/findUserMethodByMid").fields.get("mid"));
        assertEquals(0, grid.getCount());
    }

    @Test
    public void staffDashboardNamesTheDepartment() throws Exception {
        login(HR);
        View root = host(new StaffPerformanceFragment()).getView();
        waitEntries((BarChart) root.findViewById(R.id.bar_chart), 0, 6);
        waitUntil(() -> ((GridView) root.findViewById(R.id.grid_view)).getAdapter().getCount() == 3);
        assertEquals("部门：人事部", text(root, R.id.tv_department));
    }
}
