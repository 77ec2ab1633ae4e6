/*
 * Opens the advice view for plan a1 and checks that it loads the plan by mid and fills the header
 * with name, department, adviser, cycle and dates. It then expands the single indicator row to
 * show its requirement and its list of ways.
 */
package com.hb.qjy.activity.workbench.employees;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LookStaffAdviceHomeTest extends GrowTestCase {

    @Test
    public void showsAdviceHeaderAndIndicatorsWithWays() throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("mid", "a1");
        LookStaffAdviceHomeActivity activity = Robolectric.buildActivity(LookStaffAdviceHomeActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("a1", server.last("user/grow/execute/findMethodMessage").fields.get("mid"));
        assertEquals("张三", text(activity, R.id.tv_name));
        assertEquals("部门：人事部", text(activity, R.id.tv_department));
        assertEquals("建议人：赵六", text(activity, R.id.tv_creator));
        assertEquals("提升周期：季度.2024.一季度", text(activity, R.id.tv_cycle));
        assertEquals("起止时间：2024-01-01 — 2024-03-31", text(activity, R.id.tv_time));

        // 展开指标，显示提升要求和提升方式
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("沟通能力", text(row, R.id.item_tv_title));
        press(row.findViewById(R.id.ll_head));
        // getView is called again so that the row is bound with the state the press changed; the
        // first, detached view is not checked again.
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_content).getVisibility());
        assertEquals("提升跨部门沟通效率", text(row, R.id.item_tv_require));
        // The ways list under the expanded indicator holds one item.
        android.support.v7.widget.RecyclerView ways = (android.support.v7.widget.RecyclerView) row.findViewById(R.id.item_rv);
        assertEquals(1, ways.getAdapter().getItemCount());
    }
}
