/*
 * Builds each screen reached from an executing plan's menu straight from an Intent and checks it
 * against the stub server. The help thread loads replies and publishes one, the like screen
 * refuses a like unless isCanLike is set, the share screen checks its input, posts a share and
 * lists other people's shares, and the six-period screen charts scores. Validation toasts are
 * checked at once, while results that depend on the server are awaited with waitUntil.
 */
package com.hb.qjy.activity.workbench.employees;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The screens the menu of a plan in execution opens: help, likes, shares, six periods. */
public class GrowHelpLikeShareTest extends GrowTestCase {

    /**
     * JUnit makes a new test instance, and so a new Intent, for each test; putExtra changes this
     * Intent itself, while new Intent(plan) adds extras to a copy.
     */
    private final Intent plan = new Intent().putExtra("mid", "g2").putExtra("title", "2024年一季度能力提升计划");

    @Test
    public void helpThreadListsAndPublishesReplies() throws Exception {
        login(null);
        GrowHelpDetailActivity activity = Robolectric.buildActivity(GrowHelpDetailActivity.class,
                plan.putExtra("ghelpId", "h1").putExtra("isEdit", true)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("主题：如何快速熟悉业务流程", text(activity, R.id.tv_topic));
        // Loading the thread already posts to replyForGhelp with ghelpId h1; publishing uses the
        // same path and adds a description.
        assertEquals("h1", server.last("user/grow/execute/replyForGhelp").fields.get("ghelpId"));

        press(activity.findViewById(R.id.tv_publish));
        // No wait is needed here: the empty-text check shows its toast before any request is sent.
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et)).setText("谢谢建议");
        press(activity.findViewById(R.id.tv_publish));
        // After publishing, the reply count goes from 1 to 2 and the header count label follows
        // it.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("谢谢建议", server.last("user/grow/execute/replyForGhelp").fields.get("description"));
        assertEquals("评价 2", text(activity, R.id.tv_num));
    }

    @Test
    public void othersLikeAPlanButNotTheirOwn() throws Exception {
        login(null);
        // Without the isCanLike extra, pressing like is refused at once with the toast for liking
        // one's own plan.
        GrowStaffLikeActivity own = Robolectric.buildActivity(GrowStaffLikeActivity.class, plan).setup().get();
        press(own.findViewById(R.id.iv_like));
        assertEquals("自己不能点赞", ShadowToast.getTextOfLatestToast());

        GrowStaffLikeActivity activity = Robolectric.buildActivity(GrowStaffLikeActivity.class,
                new Intent(plan).putExtra("isCanLike", true)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("1", text(activity, R.id.tv_like_num));
        press(activity.findViewById(R.id.iv_like));
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like request sends isSelf as the string "false" together with the plan's mid.
        assertEquals("false", server.last("user/grow/execute/clickGthumbs").fields.get("isSelf"));
        assertEquals("g2", server.last("user/grow/execute/clickGthumbs").fields.get("mid"));
    }

    @Test
    public void ownerSharesAndOthersListShares() throws Exception {
        login(null);
        GrowShareActivity activity = Robolectric.buildActivity(GrowShareActivity.class, plan).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // getView renders row 0 outside the ListView so its content text can be read.
        assertEquals("例会经验：每周例会提前发议程", text(list.getAdapter().getView(0, null, list), R.id.item_tv_content));
        press(activity.findViewById(R.id.tv_share));
        // An empty theme is rejected with a toast before any request is sent.
        assertEquals("请输入分享主题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_theme)).setText("招聘心得");
        ((EditText) activity.findViewById(R.id.et_content)).setText("校园招聘要提前宣讲");
        press(activity.findViewById(R.id.tv_share));
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is used because index 0 of the shareToOthers requests is the initial list load;
        // the share itself sends the title and permission "2".
        assertEquals("招聘心得", server.requests("user/grow/execute/shareToOthers").get(1).fields.get("title"));
        assertEquals("2", server.requests("user/grow/execute/shareToOthers").get(1).fields.get("permission"));

        // isSelf is passed as the string "false", and the list request sends it on in the same
        // form.
        GrowShareListActivity others = Robolectric.buildActivity(GrowShareListActivity.class, new Intent(plan).putExtra("isSelf", "false")).setup().get();
        ListView shares = (ListView) others.findViewById(R.id.lv);
        waitUntil(() -> shares.getAdapter().getCount() == 1);
        assertEquals("false", server.last("user/grow/execute/shareToOthers").fields.get("isSelf"));
    }

    @Test
    public void chartsScoresOfSixPeriods() throws Exception {
        login(null);
        SixDurationGrowActivity activity = Robolectric.buildActivity(SixDurationGrowActivity.class, new Intent().putExtra("uid", "u1")).setup().get();
        BarChart chart = (BarChart) activity.findViewById(R.id.bar_chart);
        // Chart data arrives after the request returns, so the test waits for it before reading
        // entries.
        waitUntil(() -> chart.getData() != null);
        assertEquals("u1", server.last("user/grow/execute/getSixDurationGrowUp").fields.get("uid"));
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        // The third bar, at index 2, has the value 8.5.
        assertEquals(8.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.001);
        // The x-axis label for the first entry is compared whole, trailing dots included.
        assertEquals("2023年二季度...", chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
    }
}
