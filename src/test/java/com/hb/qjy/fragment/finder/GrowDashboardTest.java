/*
 * Exercises the growth dashboard built by StaffGrowDynamicFragment.newInstance("1") and then the
 * personal growth view. The dashboard shows score bars, average lines, a three-set plan chart and
 * a staff line chart. The test then switches the department through the popup list and checks the
 * staff chart reloads.
 */
package com.hb.qjy.fragment.finder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.hb.qjy.R;

import org.junit.Test;

public class GrowDashboardTest extends FinderCase {

    @Test
    public void growthScoresAveragesPlansAndProgress() throws Exception {
        login("{\"allRoles\":[{\"name\":\"hr\"}]}");
        View root = host(StaffGrowDynamicFragment.newInstance("1")).getView();
        BarChart scores = (BarChart) root.findViewById(R.id.bar_chart);
        LineChart averages = (LineChart) root.findViewById(R.id.line_chart);
        BarChart plans = (BarChart) root.findViewById(R.id.bar_chart_grow);
        LineChart staff = (LineChart) root.findViewById(R.id.line_chart_grow);
        TextView dep = (TextView) root.findViewById(R.id.tv_dep);
        // The other charts are read right after this wait, so the test counts on them being filled
        // by the time the staff chart holds three entries.
        waitEntries(staff, 0, 3);
        assertEquals(9.5f, y(scores, 0, 0), 0.01);
        assertEquals("吴磊", scores.getXAxis().getFormattedLabel(1));
        assertEquals(8.5f, y(averages, 0, 0), 0.01);
        assertEquals(6.8f, y(averages, 0, 1), 0.01);
        assertEquals(6f, y(plans, 0, 1), 0.01);
        assertEquals(8f, y(plans, 1, 1), 0.01);
        assertEquals(12f, y(plans, 2, 1), 0.01);
        // The left axis tops out at 12, the largest of the three values read at index 1 (6, 8 and
        // 12).
        assertEquals(12f, plans.getAxisLeft().getAxisMaximum(), 0.01);
        assertEquals("技术部", plans.getXAxis().getFormattedLabel(1));
        // 默认部门的员工成长指数
        assertEquals("人事部", dep.getText().toString());
        assertEquals("d1", server.last("performance/window/loadDeptUserGrow").fields.get("deptId"));
        assertEquals(9.1f, y(staff, 0, 2), 0.01);

        click(root.findViewById(R.id.ll_dep));
        pick(1);
        // Waiting for exactly two entries marks the switch, since the chart held three before; the
        // picked row sends an empty deptId.
        waitEntries(staff, 0, 2);
        assertEquals("高层/中层", dep.getText().toString());
        assertEquals("", server.last("performance/window/loadDeptUserGrow").fields.get("deptId"));
        assertEquals(8.5f, y(staff, 0, 1), 0.01);

        View own = host(new StaffSelfGrowFragment()).getView();
        LineChart execute = (LineChart) own.findViewById(R.id.line_chart_execute);
        waitEntries(execute, 0, 3);
        assertEquals(65f, y(execute, 0, 1), 0.01);
        assertEquals("劳动法学习", execute.getXAxis().getFormattedLabel(2));
    }
}
