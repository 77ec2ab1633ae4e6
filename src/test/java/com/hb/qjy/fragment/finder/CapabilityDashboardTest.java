/*
 * Exercises the capability dashboard fragments, hosting each through the FinderCase helpers. The
 * company view has a mean bar chart, a staff bar chart and a needs line chart, each reloaded by
 * its own department picker. Its staff radio brings up a radar chart and the staff member's needs.
 * Other tests cover the full-screen chart's names, the department head's and the user's own
 * fragments, and a staff member without a plan.
 */
package com.hb.qjy.fragment.finder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class CapabilityDashboardTest extends FinderCase {

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void companyCapabilityFitBarsNeedsAndPickers() throws Exception {
        login("{\"allRoles\":[{\"name\":\"admin\"}]}");
        View root = host(new EvaluateEnergyDynamicFragment()).getView();
        // The charts exist only once the company view is inflated.
        waitUntil(() -> root.findViewById(R.id.bc_mean) != null);
        BarChart mean = (BarChart) root.findViewById(R.id.bc_mean);
        BarChart staff = (BarChart) root.findViewById(R.id.bc_staff);
        LineChart needs = (LineChart) root.findViewById(R.id.line_chart);
        waitEntries(mean, 2, 2);
        assertEquals(82f, y(mean, 2, 0), 0.01);
        assertEquals(76f, y(mean, 1, 0), 0.01);
        assertEquals(71f, y(mean, 0, 1), 0.01);
        assertEquals("技术部", mean.getXAxis().getFormattedLabel(1));
        assertEquals(93f, y(staff, 2, 0), 0.01);
        assertEquals(74f, y(staff, 1, 1), 0.01);
        assertEquals(4.2f, y(needs, 0, 2), 0.01);
        // The needs chart's left axis tops out at 5.
        assertEquals(5f, needs.getAxisLeft().getAxisMaximum(), 0.01);

        // 选部门：技术部员工的契合度
        click(root.findViewById(R.id.ll_depart_one));
        // Choosing the second department reloads the staff bars with depId d2.
        pick(1);
        // The staff chart already has data, so the wait looks for a value that only the d2 reply
        // gives.
        waitUntil(() -> staff.getData() != null && y(staff, 2, 1) == 65f);
        assertEquals("d2", server.last("capability/window/loaduser").fields.get("depId"));
        assertEquals(72f, y(staff, 1, 1), 0.01);
        assertEquals("技术部", text(root, R.id.tv_dep_one));
        // 选部门：需提升能力排序
        click(root.findViewById(R.id.ll_depart_two));
        // The second picker drives only the needs chart, which then shows d2's values and labels.
        pick(1);
        waitEntries(needs, 0, 2);
        assertEquals(1.6f, y(needs, 0, 1), 0.01);
        assertEquals("需求分析", needs.getXAxis().getFormattedLabel(1));

        // 员工能力评估：雷达图和需提升能力
        click(root.findViewById(R.id.rb_staff));
        // The radar chart appears only after the staff radio is checked.
        waitUntil(() -> root.findViewById(R.id.radar_chart) != null);
        RadarChart radar = (RadarChart) root.findViewById(R.id.radar_chart);
        LineChart need = (LineChart) root.findViewById(R.id.line_chart);
        waitEntries(need, 0, 3);
        assertEquals(0.7f, y(need, 0, 0), 0.01);
        assertEquals(1.2f, y(need, 0, 1), 0.01);
        assertEquals(0f, y(need, 0, 2), 0.01);
        assertEquals(5f, y(radar, 0, 2), 0.01);
        assertEquals(3.3f, y(radar, 1, 0), 0.01);
        assertEquals("2024年度岗位胜任能力评估", text(root, R.id.tv_case));
        // The staff view fills its case, department and staff labels from the reply.
        assertEquals("高层/中层", text(root, R.id.tv_select_department));
        assertEquals("张三", text(root, R.id.tv_select_staff));
    }

    @Test
    public void fullScreenStaffChartNamesThePickedDepartmentsStaff() throws Exception {
        login("{\"allRoles\":[{\"name\":\"admin\"}]}");
        View root = host(new EvaluateEnergyDynamicFragment()).getView();
        waitUntil(() -> root.findViewById(R.id.bc_staff) != null);
        BarChart staff = (BarChart) root.findViewById(R.id.bc_staff);
        waitEntries(staff, 2, 2);
        click(root.findViewById(R.id.ll_depart_one));
        pick(1);
        // After choosing d2, the staff chart's full-screen intent carries that department's names,
        // not those of the first department.
        waitUntil(() -> staff.getData() != null && y(staff, 2, 1) == 65f);
        // 全屏图的名称是技术部的员工
        click(root.findViewById(R.id.view_two));
        assertEquals(Arrays.asList("吴磊", "郑洁"), next().getSerializableExtra("nameList"));
    }

    @Test
    public void departmentHeadAndOwnCapability() throws Exception {
        login("{\"allRoles\":[{\"name\":\"principal\"}]}");
        View root = host(new DepStaffCpasEvaFragment()).getView();
        BarChart bars = (BarChart) root.findViewById(R.id.bar_chart);
        LineChart need = (LineChart) root.findViewById(R.id.line_chart);
        // The department head's bar chart has three entries per set and is loaded for depId d1.
        waitEntries(bars, 2, 3);
        assertEquals(85f, y(bars, 2, 0), 0.01);
        assertEquals(70f, y(bars, 1, 0), 0.01);
        assertEquals(67f, y(bars, 2, 2), 0.01);
        assertEquals("d1", server.last("capability/window/loadOverView").fields.get("depId"));
        waitEntries(need, 0, 3);
        assertEquals(1.2f, y(need, 0, 1), 0.01);

        // 选方案
        click(root.findViewById(R.id.ll_select_case));
        // Choosing the second case switches to the 2023 evaluation and reloads the needs chart.
        pick(1);
        waitUntil(() -> "2023年度岗位胜任能力评估".equals(text(root, R.id.tv_case)));
        assertEquals(1.5f, y(need, 0, 0), 0.01);

        // The user's own view asks for the fit of uid u1.
        View own = host(new CapsEvaStaffUIFragment()).getView();
        LineChart mine = (LineChart) own.findViewById(R.id.line_chart);
        waitEntries(mine, 0, 3);
        assertEquals(0.7f, y(mine, 0, 0), 0.01);
        assertEquals("u1", server.last("capability/window/getUserMethodFit").fields.get("uid"));
        click(own.findViewById(R.id.view_one));
        // Builds the full-screen activity from the intent the tap started and checks its title.
        BarChartFullActivity full = Robolectric.buildActivity(BarChartFullActivity.class, next()).setup().get();
        assertEquals("需提升能力分布图", text(full.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void staffWithoutPlanShowsOwnCapsAndNeeds() throws Exception {
        login("{\"allRoles\":[{\"name\":\"admin\"}]}");
        View root = host(new StaffCapsEvaFragment()).getView();
        // Waits for the default case to load before picking a staff member.
        waitUntil(() -> "2024年度岗位胜任能力评估".equals(text(root, R.id.tv_case)));
        click(root.findViewById(R.id.ll_select_staff));
        pick(1);
        // Picking the second staff member loads u2's capabilities; with no plan, the case label
        // reads "暂无方案" and the title is visible.
        waitUntil(() -> "签名：踏实做事".equals(text(root, R.id.tv_sign)));
        assertEquals("暂无方案", text(root, R.id.tv_select_case));
        assertEquals("u2", server.last("capability/getUserCaps").fields.get("uid"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_title).getVisibility());
        LineChart need = (LineChart) root.findViewById(R.id.line_chart);
        assertEquals(0.8f, y(need, 0, 0), 0.01);
        assertEquals(0f, y(need, 0, 1), 0.01);
        assertEquals("专业知识", need.getXAxis().getFormattedLabel(1));
    }
}
