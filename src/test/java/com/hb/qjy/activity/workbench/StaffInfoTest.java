/*
 * Drives StaffInfoHomeActivity, which shows one staff member's profile, first with the hr role and
 * then with a plain staff role. With hr, the department and member popups choose whose profile
 * sendUserMessage loads, and the title button hands that uid to the edit screens. With the staff
 * role the screen shows only the user's own profile. For its title button, the edit screen gets
 * the loaded profile object instead of a uid.
 */
package com.hb.qjy.activity.workbench;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.util.TimesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

public class StaffInfoTest extends StubTestCase {

    /**
     * Trimmed so the label padding does not affect comparisons; an empty view compares as the
     * empty string.
     */
    private String text(StaffInfoHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /**
     * Same popup pick as in JobDescriptionTest: row is position and id, and the looper is idled so
     * the reload triggered by the click starts before the next wait.
     */
    private void pick(int row) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesStaffOfCompanyAndOpensEditing() throws Exception {
        login(JobDescriptionTest.HR);
        StaffInfoHomeActivity activity = Robolectric.buildActivity(StaffInfoHomeActivity.class).setup().get();
        waitUntil(() -> "张三".equals(text(activity, R.id.tv_name)));
        assertEquals("人事部", text(activity, R.id.tv_select_department));
        // The hr role lands on department d1, the user's own, unlike JobIntroHomeActivity, which
        // starts at d0.
        assertEquals("d1", server.last("performance/employee/getdepAllUsers").fields.get("depId"));

        activity.findViewById(R.id.ll_dep).performClick();
        pick(2);
        waitUntil(() -> "郑八".equals(text(activity, R.id.tv_name)));
        activity.findViewById(R.id.ll_staff).performClick();
        pick(1);
        waitUntil(() -> "冯九".equals(text(activity, R.id.tv_name)));
        // Picking a member sends sendUserMessage with that member's id as uid.
        assertEquals("u9", server.last("sendUserMessage").fields.get("uid"));
        assertEquals("硕士", text(activity, R.id.tv_edu));
        assertEquals("郑八", text(activity, R.id.tv_superior));
        // The expected work time is computed with TimesUtil from a fixed start date to the current
        // date, so the assertion holds on whatever day the test runs.
        int days = TimesUtil.getTimeDistance(TimesUtil.stringToDate("2021-07-15", "yyyy-MM-dd"), new Date());
        assertEquals(days + "天", text(activity, R.id.tv_work_time));
        assertEquals("", text(activity, R.id.tv_school));

        activity.findViewById(R.id.title_right).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("u9", edit.getStringExtra("uid"));
        // The edit screen is built from the exact intent the home screen started, so it reads the
        // uid extra just as in the app.
        StaffInfoActivity info = Robolectric.buildActivity(StaffInfoActivity.class, edit).setup().get();
        assertEquals("138 0000 0009", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        // Each section entry on the edit screen opens its own editor, passing the same uid along.
        info.findViewById(R.id.tv_position_info).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(PositionInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u9", next.getStringExtra("uid"));
    }

    @Test
    public void showsOwnProfileWithoutCompanyRole() throws Exception {
        login("{\"allRoles\":[{\"name\":\"staff\"}]}");
        StaffInfoHomeActivity activity = Robolectric.buildActivity(StaffInfoHomeActivity.class).setup().get();
        waitUntil(() -> "张三".equals(text(activity, R.id.tv_name)));
        // The staff role hides the filter entirely, so only the logged-in user's own profile, u1,
        // is requested.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_filter).getVisibility());
        assertEquals("u1", server.last("sendUserMessage").fields.get("uid"));
        assertEquals("武汉大学", text(activity, R.id.tv_school));
        assertEquals("十年人事工作经验", text(activity, R.id.tv_personal_intro));

        activity.findViewById(R.id.title_right).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(StaffInfoActivity.class.getName(), edit.getComponent().getClassName());
        // For this path the edit intent carries the loaded profile as the serializable info extra,
        // and its user name matches the one displayed.
        assertEquals("张三", ((PersonalInfoBean) edit.getSerializableExtra("info")).getUser().getName());
    }
}
