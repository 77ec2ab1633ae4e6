/*
 * Exercises the two evaluation tabs against the stub server. The performance tab lists comments
 * grouped under their plan; clicking a row opens the comment screen, which loads, publishes and
 * reloads comments, and refuses to publish when status is "4". The growth tab lists plans and
 * opens their comment detail, which also publishes and reloads. Empty replies set up before launch
 * show an empty view on each tab.
 */
package com.hb.qjy.activity.workbench.evaluate;

import static com.hb.qjy.activity.workbench.help.HelpTest.row;
import static com.hb.qjy.activity.workbench.help.HelpTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.activity.workbench.performance.PerformanceCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class EvaluateTest extends StubTestCase {

    /**
     * Picks the fragment at that index in the fragment manager, so this relies on the fragments
     * being in the same order as the tabs.
     */
    private ListView tabList(EvaluateActivity activity, int tab) {
        return (ListView) activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.lv);
    }

    @Test
    public void performanceCommentsGroupedByPlanAndIndicatorArePublished() throws Exception {
        login(null);
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        ListView list = tabList(activity, 0);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View first = row(list, 0);
        assertEquals("2026年第四季度绩效方案", text(first, R.id.item_tv_title));
        assertEquals("62.5%", text(first, R.id.item_tv_progress));
        assertEquals("销售额", text(first, R.id.item_tv_inner_title));
        assertEquals("3人已评价", text(first, R.id.item_tv_evaluation));
        // Row 1 hides the plan header and shows only its indicator block, so only the first row of
        // a group carries the plan title.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.layout_head).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rl_indicator).getVisibility());

        list.performItemClick(first, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerformanceCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("i1", next.getStringExtra("tid"));
        // The comment screen gets the indicator id i1 and status "2", the status under which
        // publishing is allowed.
        assertEquals("2", next.getStringExtra("status"));

        PerformanceCommentActivity comment = Robolectric.buildActivity(PerformanceCommentActivity.class, next).setup().get();
        ListView comments = (ListView) comment.findViewById(R.id.lv);
        waitUntil(() -> comments.getAdapter().getCount() == 2);
        assertEquals("i1", server.last("performance/personal/getMessageInfo").fields.get("tid"));
        assertEquals("绩效指标类型：销售额", text(comment, R.id.tv_topic));
        assertEquals("评价 2", text(comment, R.id.tv_evaluate));
        assertEquals("本季度销售额增长明显", text(row(comments, 0), R.id.item_tv_content).trim());

        ((EditText) comment.findViewById(R.id.et)).setText("完成得不错");
        comment.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> saved = server.last("performance/personal/saveMessageInfo").fields;
        assertEquals("i1", saved.get("tid"));
        assertEquals("完成得不错", saved.get("description"));
        // After publishing, the comments are fetched again, giving a second getMessageInfo
        // request.
        waitUntil(() -> server.requests("performance/personal/getMessageInfo").size() == 2);
    }

    @Test
    public void commentRefusedOutsideExecution() throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("tid", "i3").putExtra("title", "2026年第三季度绩效方案")
                .putExtra("type", "绩效指标类型：招聘完成率").putExtra("status", "4");
        PerformanceCommentActivity comment = Robolectric.buildActivity(PerformanceCommentActivity.class, intent).setup().get();
        ((EditText) comment.findViewById(R.id.et)).setText("评论");
        comment.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> true);
        assertEquals("执行阶段才能评论", ShadowToast.getTextOfLatestToast());
        // With status "4" the refusal toast is shown and no save request is ever recorded.
        assertNull(server.last("performance/personal/saveMessageInfo"));
    }

    @Test
    public void growCommentsAreListedAndPublished() throws Exception {
        login(null);
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        ListView list = tabList(activity, 1);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View first = row(list, 0);
        assertEquals("新员工成长计划", text(first, R.id.item_tv_title));
        assertEquals("2026-09-01---2026-12-31", text(first, R.id.item_tv_time));
        assertEquals("张三", text(first, R.id.item_tv_person));
        assertEquals("45%", text(first, R.id.item_tv_progress));

        list.performItemClick(first, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrowEvaDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("mid"));

        GrowEvaDetailActivity detail = Robolectric.buildActivity(GrowEvaDetailActivity.class, next).setup().get();
        ListView comments = (ListView) detail.findViewById(R.id.lv);
        waitUntil(() -> comments.getAdapter().getCount() == 1);
        assertEquals("新员工成长计划", text(detail, R.id.tv_title));
        assertEquals("评价 1", text(detail, R.id.tv_evaluate));
        assertEquals(1, ((GridView) detail.findViewById(R.id.grid_view)).getAdapter().getCount());
        // The head text joins the name, three spaces and the department in parentheses.
        assertEquals("李四   (人事部)", text(row(comments, 0), R.id.item_tv_head));

        ((EditText) detail.findViewById(R.id.et)).setText("继续加油");
        detail.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is the publish, because index 0 on viewGrowComment is the initial load; index 2,
        // awaited below, is the reload after publishing.
        Map<String, String> sent = server.requests("user/grow/execute/viewGrowComment").get(1).fields;
        assertEquals("g1", sent.get("mid"));
        assertEquals("继续加油", sent.get("description"));
        waitUntil(() -> server.requests("user/grow/execute/viewGrowComment").size() == 3);
    }

    @Test
    public void noCommentsShowEmptyViews() throws Exception {
        login(null);
        // These empty replies are set before the activity is built, so the first load of each tab
        // already gets them.
        server.reply("performance/personal/userMethodsComments", "{\"comments\":[]}");
        server.reply("user/grow/execute/getMethodsComments", "{\"methods\":[]}");
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        View empty = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无评价信息", text(empty, R.id.text));
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        View growEmpty = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.empty);
        waitUntil(() -> growEmpty.getVisibility() == View.VISIBLE);
        assertEquals("暂无评价信息", text(growEmpty, R.id.text));
    }
}
