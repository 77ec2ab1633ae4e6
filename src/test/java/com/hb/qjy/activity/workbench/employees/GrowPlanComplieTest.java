/*
 * Opens the plan-editing screen for draft g1 in edit mode and takes it through load, date change,
 * save and execute against the stub server. The draft is loaded by mid, the end date is changed
 * through the date dialog, and the title's right button saves the plan as JSON in the method field
 * along with its indicators. Execute then finishes the screen and starts the execution screen.
 */
package com.hb.qjy.activity.workbench.employees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.codbking.widget.DatePickDialog;
import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GrowPlanComplieTest extends GrowTestCase {

    @Test
    public void editsDraftDatesThenSavesAndExecutes() throws Exception {
        login(ADMIN);
        Intent intent = new Intent().putExtra("mid", "g1").putExtra("case", "2024年二季度能力提升计划").putExtra("isEdit", true);
        GrowPlanComplieActivity activity = Robolectric.buildActivity(GrowPlanComplieActivity.class, intent).setup().get();
        ListView rows = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals("g1", server.last("user/grow/execute/findMethodMessage").fields.get("mid"));
        // Department visibility is shown here and is saved as viewper 2.
        assertEquals("部门可见", text(activity, R.id.tv_permission));
        assertEquals("2024-04-01", text(activity, R.id.tv_start_time));

        press(activity.findViewById(R.id.tv_end_time));
        DatePickDialog picker = dialog(DatePickDialog.class);
        // Months are zero-based here: 6 shows as 07 in the date text.
        picker.getDatePicker().updateDate(2024, 6, 15);
        picker.getSureButton().performClick();
        assertEquals("2024-07-15", text(activity, R.id.tv_end_time));

        press(activity.findViewById(R.id.title_right));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String method = server.last("user/grow/save").fields.get("method");
        // The method JSON is passed as the failure message so a mismatch shows what was sent.
        assertTrue(method, method.contains("\"id\":\"g1\"") && method.contains("\"endTime\":\"2024-07-15\"") && method.contains("\"viewper\":2"));
        assertTrue(server.last("user/grow/save").fields.get("indicators").contains("完成两场校园招聘"));

        press(activity.findViewById(R.id.tv_execute));
        waitUntil(() -> "执行成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExecutePromotePlanActivity.class.getName(), next.getComponent().getClassName());
        // The execution screen receives g5, not the draft's g1.
        assertEquals("g5", next.getStringExtra("mid"));
        assertTrue(activity.isFinishing());
    }
}
