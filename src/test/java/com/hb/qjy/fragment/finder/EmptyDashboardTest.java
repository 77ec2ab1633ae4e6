/*
 * Checks that the high-level and staff performance dashboards show the empty view with its no-data
 * text and hide the main layout when the department-user reply holds no users and no departments.
 */
package com.hb.qjy.fragment.finder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.hb.qjy.R;

import org.junit.Test;

public class EmptyDashboardTest extends FinderCase {

    private void assertEmpty(View root) throws InterruptedException {
        View empty = root.findViewById(R.id.empty);
        // The empty view is shown only after the reply is handled, so its visibility is polled
        // instead of read at once.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("视窗暂无数据", ((TextView) empty.findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.layout).getVisibility());
    }

    @Test
    public void emptyRepliesShowTheEmptyViews() throws Exception {
        login("{\"allRoles\":[{\"name\":\"hr\"}]}");
        server.reply("performance/window/windowDeptUsers", "{\"users\":[],\"departments\":[]}");
        assertEmpty(host(new HighPerformanceFragment()).getView());
        assertEmpty(host(new StaffPerformanceFragment()).getView());
    }
}
