/*
 * Exercises competency enquiry in two forms: CompetencyEnquiryActivity opened for a given uid, and
 * the enquiry tab of AbilityEvaHomeActivity reached through enquiry. Both wait until the name
 * label is filled before reading the department, superior, scheme and radar. The role string
 * passed to login decides the pickers. A company role picks a department, which sends a
 * child-department request and fills the staff adapter, and then picks staff. A principal picks
 * staff from its own department.
 */
package com.hb.qjy.activity.workbench.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.hb.qjy.R;
import com.hb.qjy.fragment.ability.CompetencyEnquiryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CompetencyEnquiryTest extends AbilityTestCase {
    /** Opens the enquiry tab of the capability home. */
    private CompetencyEnquiryFragment enquiry(String roles) throws Exception {
        // Page 1 is selected without animation, and the fragment is returned only once its name
        // label has text, so callers start from a loaded profile.
        login(roles);
        AbilityEvaHomeActivity home = Robolectric.buildActivity(AbilityEvaHomeActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        CompetencyEnquiryFragment fragment = (CompetencyEnquiryFragment) home.getSupportFragmentManager().getFragments().get(1);
        waitUntil(() -> text(fragment.getView(), R.id.tv_name).length() > 0);
        return fragment;
    }

    @Test
    public void showsOwnProfileWithRadarAgainstOthers() throws Exception {
        // A null role set is enough to open the activity directly for uid u4.
        login(null);
        CompetencyEnquiryActivity activity = Robolectric.buildActivity(CompetencyEnquiryActivity.class, new Intent().putExtra("uid", "u4")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_name).length() > 0);
        // The check passes if any getUserCaps request carries u4, since the screen may send more
        // than one.
        assertTrue(server.requests("capability/getUserCaps").stream().anyMatch(r -> "u4".equals(r.fields.get("uid"))));
        assertEquals("部门：招聘组", text(root, R.id.tv_department));
        assertEquals("直接上级：张三", text(root, R.id.tv_immediate_superior));
        assertEquals("2024年度胜任能力评估", text(root, R.id.tv_case));
        RadarData data = ((RadarChart) activity.findViewById(R.id.radar_chart)).getData();
        // 两项能力补足六个轴：本人等级对他评（保留一位小数）
        assertEquals(6, data.getDataSetByIndex(0).getEntryCount());
        // Entries 0 and 3 of set 0 sit on the first axis of each ability. With two abilities over
        // six axes they are three axes apart, holding 4 and 3.
        assertEquals(4f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        assertEquals(3f, data.getDataSetByIndex(0).getEntryForIndex(3).getY(), 0.001);
        assertEquals(3.5f, data.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001);
        // Label 3 names the second ability, which confirms the split of 6 / 2 = 3 axes per
        // ability.
        assertEquals("团队协作", ((RadarChart) activity.findViewById(R.id.radar_chart)).getXAxis().getFormattedLabel(3));
    }

    @Test
    public void threeCapabilitiesLabelTheirOwnAxes() throws Exception {
        login(null);
        CompetencyEnquiryActivity activity = Robolectric.buildActivity(CompetencyEnquiryActivity.class, new Intent().putExtra("uid", "u2")).setup().get();
        // Waiting for the expected name, rather than for any text, ties the check to the reply for
        // uid u2.
        waitUntil(() -> "李四".equals(text(activity.getWindow().getDecorView(), R.id.tv_name)));
        RadarChart chart = (RadarChart) activity.findViewById(R.id.radar_chart);
        // 三项能力各占两个轴：x=2 为第二项，x=4 为第三项
        assertEquals("专业知识", chart.getXAxis().getFormattedLabel(2));
        assertEquals("执行力", chart.getXAxis().getFormattedLabel(4));
    }

    @Test
    public void companyRolePicksDepartmentThenStaff() throws Exception {
        // For ADMIN, the first profile loaded is the signed-in user u1.
        CompetencyEnquiryFragment fragment = enquiry(ADMIN);
        assertEquals("u1", server.last("capability/getUserCaps").fields.get("uid"));
        fragment.getView().findViewById(R.id.ll_select_dep).performClick();
        ListView deps = (ListView) popup(fragment).findViewById(R.id.lv);
        // The department list holds three rows, and position 1 maps to d1 in the child-department
        // request.
        assertEquals(3, deps.getAdapter().getCount());
        RadarChart chart = (RadarChart) fragment.getView().findViewById(R.id.radar_chart);
        // The current RadarData object is kept so that a later identity check can show the profile
        // was reloaded after the pick, not merely that values changed.
        RadarData shown = chart.getData();
        deps.performItemClick(null, 1, 1);
        waitUntil(() -> server.last("org/getChildDeps") != null);
        assertEquals("d1", server.last("org/getChildDeps").fields.get("depid"));
        // The staff adapter is read from the fragment field because its count is checked before
        // the staff popup is opened.
        BaseAdapter staffAdapter = (BaseAdapter) field(fragment, "popStaffAdapter");
        waitUntil(() -> staffAdapter.getCount() == 3);
        // 选部门后重新加载当前员工
        waitUntil(() -> chart.getData() != shown);

        fragment.getView().findViewById(R.id.ll_select_staff).performClick();
        ListView staff = (ListView) popup(fragment).findViewById(R.id.lv);
        assertEquals(3, staff.getAdapter().getCount());
        // Staff position 2 is u3, whose reply has no scheme, so the hint title shows and the radar
        // maximum is 0.
        staff.performItemClick(null, 2, 2);
        waitUntil(() -> "王五".equals(text(fragment.getView(), R.id.tv_name)));
        assertEquals("u3", server.last("capability/getUserCaps").fields.get("uid"));
        assertEquals("王五", text(fragment.getView(), R.id.tv_select_staff));
        // 没有评估方案时显示提示，雷达为空
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_title).getVisibility());
        assertEquals(0f, chart.getData().getYMax(), 0.001);
    }

    @Test
    public void principalPicksFromOwnDepartment() throws Exception {
        CompetencyEnquiryFragment fragment = enquiry("{\"allRoles\":[{\"name\":\"principal\"}]}");
        // A principal triggers at least two profile loads at startup, and a child-department
        // request for its own department d1.
        waitUntil(() -> server.requests("capability/getUserCaps").size() >= 2);
        assertEquals("d1", server.last("org/getChildDeps").fields.get("depid"));
        // The principal uses ll_sel_staff and tv_staff, which are separate views from the company
        // role's staff selector.
        fragment.getView().findViewById(R.id.ll_sel_staff).performClick();
        ListView staff = (ListView) popup(fragment).findViewById(R.id.lv);
        assertEquals(3, staff.getAdapter().getCount());
        staff.performItemClick(null, 1, 1);
        waitUntil(() -> "u2".equals(server.last("capability/getUserCaps").fields.get("uid")));
        assertEquals("李四", text(fragment.getView(), R.id.tv_staff));
    }

    @Test
    public void staffPickerEmptiesForDepartmentWithoutStaff() throws Exception {
        CompetencyEnquiryFragment fragment = enquiry(ADMIN);
        BaseAdapter staff = (BaseAdapter) field(fragment, "popStaffAdapter");
        fragment.getView().findViewById(R.id.ll_select_dep).performClick();
        ((ListView) popup(fragment).findViewById(R.id.lv)).performItemClick(null, 1, 1);
        // Department 1 fills three staff. Idling the main looper then settles pending work before
        // the second pick.
        waitUntil(() -> staff.getCount() == 3);
        idleMainLooper();
        fragment.getView().findViewById(R.id.ll_select_dep).performClick();
        ((ListView) popup(fragment).findViewById(R.id.lv)).performItemClick(null, 2, 2);
        // Department 2 has no staff, and the adapter must drop to zero rather than keep the
        // previous three.
        waitUntil(() -> staff.getCount() == 0);
    }
}
