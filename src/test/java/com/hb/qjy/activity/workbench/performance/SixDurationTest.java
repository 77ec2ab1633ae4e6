/*
 * Checks the bar-chart screens that show six periods of scores for one user. Each activity is
 * started with a uid extra, asks its endpoint for that uid, and fills a BarChart from the reply.
 * The performance screen is also checked for its axis labels, the text shown on a highlighted bar,
 * and closing.
 */
package com.hb.qjy.activity.workbench.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.employees.SixDurationGrowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SixDurationTest extends PerformanceTestCase {

    @Test
    public void sixPeriodsOfScoresAsBars() throws Exception {
        login(null);
        SixDurationPerformanceActivity activity = Robolectric.buildActivity(SixDurationPerformanceActivity.class,
                new Intent().putExtra("uid", "u8")).setup().get();
        BarChart chart = (BarChart) activity.findViewById(R.id.bar_chart);
        waitUntil(() -> chart.getData() != null);
        assertEquals("u8", server.last("performance/window/findBeforeSixDuration").fields.get("uid"));
        // One data set with six entries, one per period.
        assertEquals(6, chart.getData().getEntryCount());
        // Entry 5 has y 91.5, and x value 5 is labeled "2024年度考核".
        assertEquals(91.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0);
        assertEquals("2024年度考核", chart.getXAxis().getValueFormatter().getFormattedValue(5, chart.getXAxis()));
        // Highlighting x 2 in data set 0 puts that period's label into tv_score.
        chart.highlightValue(2, 0);
        assertEquals("2021年度考核", text(activity.findViewById(android.R.id.content), R.id.tv_score));
        click(activity.findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void growthPeriodsUseTheSameScreen() throws Exception {
        login(null);
        // The growth screen, from the employees package, reads the same layout ids but asks a
        // different endpoint.
        SixDurationGrowActivity activity = Robolectric.buildActivity(SixDurationGrowActivity.class,
                new Intent().putExtra("uid", "u2")).setup().get();
        BarChart chart = (BarChart) activity.findViewById(R.id.bar_chart);
        waitUntil(() -> chart.getData() != null);
        assertEquals("u2", server.last("user/grow/execute/getSixDurationGrowUp").fields.get("uid"));
        assertEquals(6.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
    }
}
