/*
 * Robolectric tests of the notice list and the notice detail screen against the stub server. The
 * list test waits for the first page, scrolls to the end to pull a second one and opens the first
 * notice. It checks the paging fields sent to showAllPhoneNotice and the nid passed on to the
 * detail screen. The other tests cover an empty reply and the fields the detail screen shows after
 * loading by nid.
 */
package com.hb.qjy.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoticeTest extends StubTestCase {

    @Test
    public void listsNoticesPageByPageAndOpensOne() throws Exception {
        login(null);
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl);
        // The first page from the stub holds two notices and must be requested with pageSize "10".
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("10", server.last("showAllPhoneNotice").fields.get("pageSize"));

        // 滑到底部时加载第二页
        scrollToEnd(list);
        // A third item appearing shows the scroll triggered another request, and that request's
        // pageNo must be "2".
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", server.last("showAllPhoneNotice").fields.get("pageNo"));

        // findViewByPosition only returns views the RecyclerView has laid out, so the first row is
        // read after both loads have settled.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("年度绩效考核通知", ((TextView) first.findViewById(R.id.item_tv_title)).getText().toString());
        // Tapping the row must open NoticeDetailActivity with the notice's id n1 under "nid".
        tap(list, first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n1", next.getStringExtra("nid"));
    }

    @Test
    public void showsEmptyViewWithoutNotices() throws Exception {
        login(null);
        // A reply with zero pages and an empty list must show the empty view and its message; the
        // test waits on visibility because the reply arrives asynchronously.
        server.reply("showAllPhoneNotice", "{\"page\":{\"totalPage\":0,\"list\":[]}}");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        View empty = activity.findViewById(R.id.empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无任何通知", ((TextView) empty.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void showsNoticeDetail() throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("nid", "n1");
        NoticeDetailActivity activity = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tv_title);
        // The title stays empty until the loadNotice reply arrives, so a non-empty title marks the
        // load as done; the content is compared after trim so that surrounding whitespace does not
        // matter.
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("年度绩效考核通知", title.getText().toString());
        assertEquals("人事部", ((TextView) activity.findViewById(R.id.tv_dep)).getText().toString());
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("请于月底前完成自评", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString().trim());
        assertEquals("奇绩科技", ((TextView) activity.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("n1", server.last("loadNotice").fields.get("nid"));
    }
}
