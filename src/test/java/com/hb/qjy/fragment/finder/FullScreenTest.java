/*
 * Opens the full-screen chart and grid screens from two dashboards and checks that the data they
 * show matches the dashboard's. Each step clicks a button, takes the intent the host activity
 * started, and builds the target activity from that intent. The company dashboard feeds
 * BarChartFullActivity and FinderGridActivity. The high-level dashboard feeds the same chart
 * screen and FinderGridTwoActivity.
 */
package com.hb.qjy.fragment.finder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FullScreenTest extends FinderCase {

    @Test
    public void fullScreenChartsAndGridsFromTheDashboards() throws Exception {
        login("{\"allRoles\":[{\"name\":\"hr\"}]}");
        View root = host(new CompanyPerformanceFragment()).getView();
        BarChart company = (BarChart) root.findViewById(R.id.bc_company);
        // Waiting for all three company entries makes sure the button hands loaded data to the
        // next screen.
        waitEntries(company, 0, 3);

        click(root.findViewById(R.id.iv_company_full));
        Intent full = next();
        assertEquals("13", full.getStringExtra("type"));
        BarChartFullActivity chart = Robolectric.buildActivity(BarChartFullActivity.class, full).setup().get();
        BarChart bars = (BarChart) chart.findViewById(R.id.bar_chart);
        // This is read without waiting, so the full-screen chart must already be filled when setup
        // returns.
        assertEquals(80f, y(bars, 0, 1), 0.01);
        assertEquals("公司绩效指标实施动态", ((TextView) chart.findViewById(R.id.tv_title)).getText().toString());

        click(root.findViewById(R.id.iv_into));
        FinderGridActivity grid = Robolectric.buildActivity(FinderGridActivity.class, next()).setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.grid_view);
        assertEquals(4, gridView.getAdapter().getCount());
        View item = gridView.getAdapter().getView(0, null, gridView);
        assertEquals("单位：万元", ((TextView) item.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals(850f, y((BarChart) item.findViewById(R.id.item_bc), 0, 1), 0.01);

        // Hosting again replaces activity, so the next() calls below read intents started from
        // this new dashboard, not the company one.
        View high = host(new HighPerformanceFragment()).getView();
        waitEntries((BarChart) high.findViewById(R.id.bar_chart_two), 0, 3);
        click(high.findViewById(R.id.iv_full));
        chart = Robolectric.buildActivity(BarChartFullActivity.class, next()).setup().get();
        assertEquals(25f, y((BarChart) chart.findViewById(R.id.bar_chart), 0, 1), 0.01);
        click(high.findViewById(R.id.iv_into));
        FinderGridTwoActivity gridTwo = Robolectric.buildActivity(FinderGridTwoActivity.class, next()).setup().get();
        assertEquals(3, ((GridView) gridTwo.findViewById(R.id.grid_view)).getAdapter().getCount());
    }
}
