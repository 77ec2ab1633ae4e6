/*
 * Checks the approval page of a company-wide performance plan. open() logs in, opens
 * LookCompanyActivity for plan cm1 and waits until its title has loaded, so later reads see the
 * fetched plan. One test approves the current round and expects the management list to refresh;
 * the other shows that a decision is required and that picking an earlier round turns the page
 * read-only.
 */
package com.hb.qjy.activity.workbench.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class LookCompanyTest extends PerformanceTestCase {

    LookCompanyActivity open() throws Exception {
        login(null);
        LookCompanyActivity activity = Robolectric.buildActivity(LookCompanyActivity.class, new Intent().putExtra("id", "cm1")).setup().get();
        waitUntil(() -> text(activity.findViewById(R.id.layout), R.id.tv_title).length() > 0);
        return activity;
    }

    @Test
    public void approverSeesPlanRoundsAndAgrees() throws Exception {
        login(PerformanceManageTest.ADMIN);
        // The management list is opened first as the admin, so the test can later see it request
        // companyMethods again after the approval.
        Robolectric.buildActivity(PerformanceManageActivity.class).setup();
        waitUntil(() -> server.last("performance/companyMethods") != null);
        LookCompanyActivity activity = open();
        View page = activity.findViewById(R.id.layout);
        assertEquals("2026年度公司经营绩效方案", text(page, R.id.tv_title));
        assertEquals("cm1", server.last("performance/seeMethod").fields.get("id"));
        LinearLayout table = (LinearLayout) activity.findViewById(R.id.bumenLinear);
        // The department table has one row per department; the first row's second cell holds 200.
        assertEquals(2, table.getChildCount());
        assertEquals("200", ((android.widget.TextView) ((LinearLayout) table.getChildAt(0)).getChildAt(1)).getText().toString());
        // The page opens on the latest round, the second, still awaiting approval, with the
        // operate panel shown.
        assertEquals("第2次审批请示", text(page, R.id.tv_select));
        assertEquals("待张三审批", text(page, R.id.tv_reminder));
        ListView rounds = (ListView) activity.findViewById(R.id.lv);
        assertEquals("第二次审批请示", text(rounds.getAdapter().getView(1, null, rounds), R.id.item_tv_approval_request_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_operate).getVisibility());

        click(activity.findViewById(R.id.tv_agree));
        ((EditText) activity.findViewById(R.id.et)).setText("同意执行");
        activity.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> activity.isFinishing());
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        // The approval targets the current round's submit id sub2 and sends the decision and
        // comment as JSON.
        Map<String, String> approval = server.last("performance/updateApproval").fields;
        assertEquals("sub2", approval.get("methodSubmitId"));
        assertEquals("{\"pass\":true,\"comment\":\"同意执行\"}", approval.get("methodApproval"));
        waitUntil(() -> server.requests("performance/companyMethods").size() == 2);
    }

    @Test
    public void decisionIsRequiredAndEarlierRoundsCanBeViewed() throws Exception {
        LookCompanyActivity activity = open();
        // Publishing before choosing agree or reject is refused with a toast.
        click(activity.findViewById(R.id.tv_publish));
        assertEquals("请选择审批结果", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_select).performClick();
        ((ListView) popup(R.id.lv)).performItemClick(null, 0, 0);
        View page = activity.findViewById(R.id.layout);
        assertEquals("第1次审批请示", text(page, R.id.tv_select));
        assertEquals("审批已完成", text(page, R.id.tv_reminder));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_operate).getVisibility());
        assertTrue(server.requests("performance/updateApproval").isEmpty());
    }
}
