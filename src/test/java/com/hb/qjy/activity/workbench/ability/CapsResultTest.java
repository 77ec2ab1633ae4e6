/*
 * Drives the capability assessment result screen under Robolectric against the test server from
 * AbilityTestCase. It checks which request fields go out and what the views show. Every test
 * starts from open, which logs in as ADMIN and waits until the progress label has text, so the
 * first score load is in before any assertion runs. Later picks of another assessed person, scheme
 * or department trigger fresh requests, and each is checked through its last recorded fields.
 * Chart values are read through y.
 */
package com.hb.qjy.activity.workbench.ability;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.ChartData;
import com.hb.qjy.R;
import com.hb.qjy.fragment.ability.CapabilityAssessResultFragment;
import com.hb.qjy.fragment.finder.BarChartFullActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CapsResultTest extends AbilityTestCase {

    /**
     * deputyPermission travels as an intent extra. With true the evaluator row is hidden, as
     * departmentWithoutSchemesShowsEmptyView checks; with false it shows.
     */
    private CapabilityAssResultActivity open(boolean deputyPermission) throws Exception {
        login(ADMIN);
        Intent intent = new Intent().putExtra("deputyPermission", deputyPermission);
        CapabilityAssResultActivity activity = Robolectric.buildActivity(CapabilityAssResultActivity.class, intent).setup().get();
        // The progress label only gains text once data has arrived, so waiting on it keeps a test
        // from asserting on a half-loaded screen.
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_finish_progress).length() > 0);
        return activity;
    }

    /**
     * Returns the y value of entry i in data set number set. It works for radar and line charts
     * alike, since both hold ChartData, and a missing set or entry makes the test fail.
     */
    private static float y(ChartData<?> data, int set, int i) {
        return data.getDataSetByIndex(set).getEntryForIndex(i).getY();
    }

    @Test
    public void showsFitEvaluatorsRadarAndWhatNeedsImproving() throws Exception {
        CapabilityAssResultActivity activity = open(false);
        View root = activity.getWindow().getDecorView();
        // The first screen is built from three requests, for department d1, scheme m2 and assessed
        // person as1.
        assertEquals("d1", server.last("capability/getDepMethods").fields.get("depId"));
        assertEquals("m2", server.last("capability/getDetails").fields.get("mid"));
        assertEquals("as1", server.last("capability/getcapScore").fields.get("ass"));
        assertEquals("80%", text(root, R.id.tv_finish_progress));
        assertEquals("张三（人事部）", text(root, R.id.tv_creator));
        assertEquals("李四", text(root, R.id.tv_sel_assessed));
        // With deputyPermission false the evaluator block is visible and its third examiner slot
        // is filled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_evaluator).getVisibility());
        assertEquals("孙七", text(root, R.id.tv_examiner_three));

        RadarChart radar = (RadarChart) activity.findViewById(R.id.radar_chart);
        // One value is pinned from each radar series: set 0 entry 0, and set 1 entry 2.
        assertEquals(4f, y(radar.getData(), 0, 0), 0.001);
        assertEquals(2.3f, y(radar.getData(), 1, 2), 0.001);
        // 需提升 = 本人等级 - 他评，不低于0
        LineChart line = (LineChart) activity.findViewById(R.id.line_chart);
        // The first three abilities give 0.8, 0 and 0.74. The exact 0 at index 1 checks the lower
        // bound named in the comment above.
        assertEquals(0.8f, y(line.getData(), 0, 0), 0.001);
        assertEquals(0f, y(line.getData(), 0, 1), 0.001);
        assertEquals(0.74f, y(line.getData(), 0, 2), 0.001);
        // Axis label 2 must name the ability behind entry 2.
        assertEquals("招聘技能", line.getXAxis().getFormattedLabel(2));

        // Full screen passes the data by intent, with type "10" and a list of four score beans.
        activity.findViewById(R.id.iv_full_screen).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals("10", full.getStringExtra("type"));
        assertEquals(4, ((List<?>) full.getSerializableExtra("CapScoresBeanList")).size());
        // The captured intent is replayed into a real BarChartFullActivity, to check what it draws
        // from those extras: a first value of 0.8, a left axis capped at 1, and its own title and
        // first label.
        BarChartFullActivity chart = Robolectric.buildActivity(BarChartFullActivity.class, full).setup().get();
        LineChart fullLine = (LineChart) chart.findViewById(R.id.line_chart);
        assertEquals("员工需提升能力排序", text(chart.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(0.8f, y(fullLine.getData(), 0, 0), 0.001);
        assertEquals(1f, fullLine.getAxisLeft().getAxisMaximum(), 0.001);
        assertEquals("沟通能力", fullLine.getXAxis().getFormattedLabel(0));
    }

    @Test
    public void pickingAnotherAssessedShowsOnlyTheirEvaluators() throws Exception {
        // The assessed picker lists two people. Picking position 1 reloads the scores for as2, and
        // the progress text changing to 65% marks that reload as finished.
        CapabilityAssResultActivity activity = open(false);
        activity.findViewById(R.id.ll_select_assessed).performClick();
        GridView grid = (GridView) popup(activity).findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> "65%".equals(text(root, R.id.tv_finish_progress)));
        assertEquals("as2", server.last("capability/getcapScore").fields.get("ass"));
        assertEquals("赵六", text(root, R.id.tv_sel_assessed));
        assertEquals("张三", text(root, R.id.tv_examiner_one));
        // Empty second and third slots show that the previous person's evaluators were cleared
        // rather than left behind.
        assertEquals("", text(root, R.id.tv_examiner_two));
        assertEquals("", text(root, R.id.tv_examiner_three));
    }

    @Test
    public void schemeWithoutAssessedShowsNoScoresOfThePreviousPerson() throws Exception {
        CapabilityAssResultActivity activity = open(false);
        // The details reply for the next scheme has an empty assusers array. It is stubbed before
        // the click so that the pick receives it.
        server.reply("capability/getDetails", "{\"method\":{\"name\":\"招聘岗位能力评估\",\"creator\":{\"name\":\"张三\"},\"department\":{\"name\":\"人事部\"}},\"assusers\":[]}");
        activity.findViewById(R.id.ll_select_case).performClick();
        ((ListView) popup(activity).findViewById(R.id.lv)).performItemClick(null, 1, 1);
        waitUntil(() -> "招聘岗位能力评估".equals(text(activity.getWindow().getDecorView(), R.id.tv_case)));
        // Idling the main looper lets queued follow-up work run before the request count is read,
        // so a late extra score request would be counted.
        idleMainLooper();
        assertEquals("m4", server.last("capability/getDetails").fields.get("mid"));
        // 新方案没有被评估人：不再查上一位（as1）的得分，雷达清空
        assertEquals(1, server.requests("capability/getcapScore").size());
        // A y maximum of 0 means the radar holds no nonzero score left over from as1.
        assertEquals(0f, ((RadarChart) activity.findViewById(R.id.radar_chart)).getData().getYMax(), 0.001);
    }

    @Test
    public void departmentWithoutSchemesShowsEmptyView() throws Exception {
        // Opening with deputyPermission true hides the evaluator row before any picking happens.
        CapabilityAssResultActivity activity = open(true);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_evaluator).getVisibility());
        activity.findViewById(R.id.ll_select_dep).performClick();
        ListView deps = (ListView) popup(activity).findViewById(R.id.lv);
        // Department position 1 is d2, which has no schemes, so the content layout hides and the
        // empty view shows its message.
        deps.performItemClick(null, 1, 1);
        View empty = activity.findViewById(R.id.empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("d2", server.last("capability/getDepMethods").fields.get("depId"));
        assertEquals("暂无能力评估方案", text(empty, R.id.text));
        assertEquals(View.GONE, activity.findViewById(R.id.layout).getVisibility());
    }

    @Test
    public void resultsTabOfAnEmployeeShowsTheirOwnScheme() throws Exception {
        // Replies are stubbed before login and before the activity is built, so the fragment's
        // first requests get them: level 3, one scheme and no assessed users.
        server.reply("capability/getMethods", "{\"level\":3,\"departments\":[],\"methods\":[{\"id\":\"m2\",\"name\":\"2023年度胜任能力评估\"}]}");
        server.reply("capability/getDetails", "{\"method\":{\"name\":\"2023年度胜任能力评估\",\"creator\":{\"name\":\"张三\"},\"department\":{\"name\":\"人事部\"}},\"assusers\":[]}");
        // A user with no roles lands on the single-scheme row ll_three.
        login("{\"allRoles\":[]}");
        AbilityEvaHomeActivity home = Robolectric.buildActivity(AbilityEvaHomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // Fragment index 2 is expected to be the results page the pager was just moved to.
        CapabilityAssessResultFragment fragment = (CapabilityAssessResultFragment) home.getSupportFragmentManager().getFragments().get(2);
        waitUntil(() -> server.last("capability/getcapScore") != null);
        View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_three).getVisibility());
        assertEquals("2023年度胜任能力评估", text(root, R.id.tv_three_case));
        // 没有评估主数据时查自己
        assertEquals("u1", server.last("capability/getcapScore").fields.get("ass"));
        waitUntil(() -> "80%".equals(text(root, R.id.tv_finish_progress)));
        // The evaluator block stays hidden in the employee's own view.
        assertEquals(View.GONE, root.findViewById(R.id.ll_evaluator).getVisibility());
    }
}
