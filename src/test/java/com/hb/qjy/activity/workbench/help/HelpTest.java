/*
 * Drives the help screens end to end under Robolectric against the test server: the list of help
 * requests, their reply pages, publishing a reply and the empty state. Each test logs in, builds
 * the activity, then polls with waitUntil until the asynchronous load has filled an adapter before
 * reading any view. The static helpers read a TextView's text by id and render an adapter row on
 * demand, and the assertions then check the request fields the server recorded and the latest
 * toast.
 */
package com.hb.qjy.activity.workbench.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class HelpTest extends StubTestCase {

    /**
     * Casts the found view to TextView, so a missing id throws NullPointerException and an id of
     * another widget type throws ClassCastException; the text comes back as a plain String for
     * assertEquals.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup over a whole activity, for fields that sit outside any list row.
     */
    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for the row with no view to recycle, so the row is built fresh from the
     * adapter's data and can be read even when the ListView has not laid out that position.
     */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void performanceHelpsGroupedByPlanAndIndicatorOpenTheirReplies() throws Exception {
        login(null);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        // Three rows are expected from the served help list; reading rows any earlier would race
        // the asynchronous load.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View first = row(list, 0);
        assertEquals("2026年第四季度绩效方案", text(first, R.id.item_tv_title));
        assertEquals("2026-10-01---2026-12-31", text(first, R.id.item_tv_time));
        assertEquals("销售额", text(first, R.id.item_tv_inner_title));
        assertEquals("主题：大客户渠道如何拓展", text(first, R.id.item_tv_topic));
        assertEquals("2人已评价", text(first, R.id.item_tv_evaluation));
        // The second row is under the same plan as the first, so its plan header is hidden while
        // its indicator block shows; the third row starts another plan and shows its header again.
        View second = row(list, 1);
        assertEquals(View.GONE, second.findViewById(R.id.layout_head).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl_indicator).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.layout_head).getVisibility());

        // The click must pass the row's tid and status to the detail screen, which is then built
        // from that same Intent, as the system would do.
        list.performItemClick(first, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("tid"));
        assertEquals("2", next.getStringExtra("status"));

        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class, next).setup().get();
        ListView replies = (ListView) detail.findViewById(R.id.lv);
        waitUntil(() -> replies.getAdapter().getCount() == 2);
        // The detail screen loads its replies by the tid it was given.
        assertEquals("t1", server.last("performance/personal/getIndicatorHelp").fields.get("tid"));
        assertEquals("大客户渠道如何拓展", text(detail, R.id.tv_topic));
        assertEquals("评价 2", text(detail, R.id.tv_evaluate));
        assertEquals("李四   (销售部)", text(row(replies, 0), R.id.item_tv_head));
        assertEquals("可以先从老客户转介绍入手", text(row(replies, 0), R.id.item_tv_content).trim());

        ((EditText) detail.findViewById(R.id.et)).setText("我来分享一下经验");
        detail.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Publishing sends the plan tid, the help id of the opened request and the typed text.
        Map<String, String> saved = server.last("performance/personal/saveHelpComment").fields;
        assertEquals("t1", saved.get("tid"));
        assertEquals("h1", saved.get("helpId"));
        assertEquals("我来分享一下经验", saved.get("description"));
        // A second getIndicatorHelp request shows that the reply list is reloaded after a
        // successful publish.
        waitUntil(() -> server.requests("performance/personal/getIndicatorHelp").size() == 2);
    }

    @Test
    public void replyRefusedOutsideExecution() throws Exception {
        login(null);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // Row 2 opens a request whose plan is not in execution, so publishing is refused with a
        // toast.
        list.performItemClick(row(list, 2), 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class, next).setup().get();
        ((EditText) detail.findViewById(R.id.et)).setText("回复");
        detail.findViewById(R.id.tv_publish).performClick();
        // 让 ButterKnife 的防连点在下一个用例前复位
        waitUntil(() -> true);
        assertEquals("执行阶段才能回复", ShadowToast.getTextOfLatestToast());
        // assertNull relies on server.last returning null for an endpoint that was never called,
        // proving no save was sent.
        assertNull(server.last("performance/personal/saveHelpComment"));
    }

    @Test
    public void growHelpsOpenTheirRepliesAndPublishOne() throws Exception {
        login(null);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        // Selecting the second tab loads the growth helps; the list is then taken from fragment
        // index 1, which assumes the fragments sit in tab order.
        tab.getTabAt(1).select();
        waitUntil(() -> server.last("user/grow/execute/getMethodHelpBack") != null);
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View first = row(list, 0);
        assertEquals("新员工成长计划", text(first, R.id.item_tv_title));
        assertEquals("张三", text(first, R.id.item_tv_person));
        assertEquals("45%", text(first, R.id.item_tv_progress));
        assertEquals("主题：如何快速熟悉业务流程", text(first, R.id.item_tv_topic));

        list.performItemClick(first, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrowHelpDetailActivity.class.getName(), next.getComponent().getClassName());
        GrowHelpDetailActivity detail = Robolectric.buildActivity(GrowHelpDetailActivity.class, next).setup().get();
        ListView replies = (ListView) detail.findViewById(R.id.lv);
        waitUntil(() -> replies.getAdapter().getCount() == 1);
        // Opening the detail already calls replyForGhelp once, keyed by ghelpId, to load the
        // replies.
        assertEquals("gh1", server.last("user/grow/execute/replyForGhelp").fields.get("ghelpId"));
        assertEquals("主题：如何快速熟悉业务流程", text(detail, R.id.tv_topic));
        assertEquals("评价 1", text(detail, R.id.tv_evaluate));
        assertEquals("先读一遍部门的流程手册", text(row(replies, 0), R.id.item_tv_content).trim());

        ((EditText) detail.findViewById(R.id.et)).setText("谢谢");
        detail.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is therefore the publish call, and it carries the plan id as mid rather than the
        // help id.
        Map<String, String> sent = server.requests("user/grow/execute/replyForGhelp").get(1).fields;
        assertEquals("g1", sent.get("mid"));
        assertEquals("谢谢", sent.get("description"));
    }

    @Test
    public void noHelpsShowEmptyView() throws Exception {
        login(null);
        // Empty help lists are installed before the activity is built, because setup starts the
        // first load at once.
        server.reply("performance/personal/getDoingMethodHelpBack", "{\"helps\":[]}");
        server.reply("user/grow/execute/getMethodHelpBack", "{\"helps\":[]}");
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        View empty = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无帮助信息", text(empty, R.id.text));
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        View growEmpty = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.empty);
        waitUntil(() -> growEmpty.getVisibility() == View.VISIBLE);
        assertEquals("暂无帮助信息", text(growEmpty, R.id.text));
    }
}
