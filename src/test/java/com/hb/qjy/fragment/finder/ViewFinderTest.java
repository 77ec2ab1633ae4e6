/*
 * Checks which three pages the view finder builds for each role and that a page loads only when
 * shown. An hr login gets the company dashboards, duptymange gets the department-head views, and
 * an empty role list gets the personal ones. The pages are read from the pager's adapter.
 */
package com.hb.qjy.fragment.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;

import com.hb.qjy.R;
import com.hb.qjy.fragment.ViewFinderFragment;
import com.hb.qjy.widget.NoScrollViewPager;

import org.junit.Test;

public class ViewFinderTest extends FinderCase {

    @Test
    public void companyRolesSeeCompanyDashboards() throws Exception {
        login("{\"allRoles\":[{\"name\":\"hr\"}]}");
        ViewFinderFragment fragment = host(new ViewFinderFragment());
        FragmentPagerAdapter adapter = pages(fragment);
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof RealtimeDynamicFragment);
        assertTrue(adapter.getItem(1) instanceof EvaluateEnergyDynamicFragment);
        assertTrue(adapter.getItem(2) instanceof StaffGrowDynamicFragment);
        TabLayout tab = (TabLayout) fragment.getView().findViewById(R.id.tab);
        assertEquals("能力评估", tab.getTabAt(1).getText().toString());
        View root = fragment.getView();
        // The first page's views are added to the pager after hosting, so bc_company is polled for
        // before use.
        waitUntil(() -> root.findViewById(R.id.bc_company) != null);
        BarChart company = (BarChart) root.findViewById(R.id.bc_company);
        waitEntries(company, 0, 3);
        assertEquals(85f, y(company, 0, 0), 0.01);
        // 其他页在显示时才加载
        assertNull(server.last("capability/window/loadOverView"));
        ((NoScrollViewPager) root.findViewById(R.id.viewpager)).setCurrentItem(1);
        // No capability overview request has been sent before page 1 is selected; selecting it is
        // what creates bc_mean and fills its chart.
        waitUntil(() -> root.findViewById(R.id.bc_mean) != null);
        // Data set 2 holding two entries marks the capability chart as loaded.
        waitEntries((BarChart) root.findViewById(R.id.bc_mean), 2, 2);
        assertEquals(90f, y((BarChart) root.findViewById(R.id.bc_mean), 2, 1), 0.01);
    }

    @Test
    public void departmentHeadsAndStaffSeeTheirOwnViews() throws Exception {
        login("{\"allRoles\":[{\"name\":\"duptymange\"}]}");
        FragmentPagerAdapter adapter = pages(host(new ViewFinderFragment()));
        assertTrue(adapter.getItem(0) instanceof ProformanceDynamicPrincipalFragment);
        assertTrue(adapter.getItem(1) instanceof DepStaffCpasEvaFragment);
        assertTrue(adapter.getItem(2) instanceof StaffGrowDynamicFragment);

        // Logging in again with no roles and hosting a new ViewFinderFragment in a fresh activity
        // rebuilds the pages for a plain employee.
        login("{\"allRoles\":[]}");
        adapter = pages(host(new ViewFinderFragment()));
        assertTrue(adapter.getItem(0) instanceof PerformanceDynamicStaffUIFragment);
        assertTrue(adapter.getItem(1) instanceof CapsEvaStaffUIFragment);
        assertTrue(adapter.getItem(2) instanceof StaffSelfGrowFragment);
    }

    /**
     * Casts the pager's adapter, so the cast fails if ViewFinderFragment installs a different
     * adapter type.
     */
    private FragmentPagerAdapter pages(ViewFinderFragment fragment) {
        return (FragmentPagerAdapter) ((NoScrollViewPager) fragment.getView().findViewById(R.id.viewpager)).getAdapter();
    }
}
