/*
 * Checks which tabs the performance management screen builds for the roles of the logged-in user.
 * An admin gets five tabs, and the examined-staff request goes out with type "1". A user whose
 * role list is empty gets only the staff and own tabs. Each test logs in with a roles JSON, builds
 * the activity through its full lifecycle, waits for the tab bar to fill and compares the titles
 * as one list string.
 */
package com.hb.qjy.activity.workbench.performance;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PerformanceManageTest extends StubTestCase {

    /**
     * Login payload with a single admin role; PlanListTest and ResultTest log in with it too.
     */
    static final String ADMIN = "{\"allRoles\":[{\"name\":\"admin\"}]}";

    /**
     * Collects every tab title in order; the tests compare its toString, so the expected strings
     * use brackets and ", " separators.
     */
    static List<String> tabs(PerformanceManageActivity activity) {
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tab.getTabCount(); i++) {
            titles.add(tab.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void managerSeesCompanyHighStaffMineAndResultTabs() throws Exception {
        login(ADMIN);
        PerformanceManageActivity activity = Robolectric.buildActivity(PerformanceManageActivity.class).setup().get();
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        // The tabs are added after the activity is set up, so asserting earlier would see a count
        // of zero.
        waitUntil(() -> tab.getTabCount() > 0);
        assertEquals("[公司绩效, 高层绩效, 员工绩效, 我的绩效, 绩效结果]", tabs(activity).toString());
        assertEquals("1", server.last("performance/employee/getExamined").fields.get("type"));
    }

    @Test
    public void examinerWithoutRolesSeesStaffAndMineTabs() throws Exception {
        login("{\"allRoles\":[]}");
        PerformanceManageActivity activity = Robolectric.buildActivity(PerformanceManageActivity.class).setup().get();
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        waitUntil(() -> tab.getTabCount() > 0);
        assertEquals("[员工绩效, 我的绩效]", tabs(activity).toString());
    }
}
