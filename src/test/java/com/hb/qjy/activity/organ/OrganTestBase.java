/*
 * Shared base for the organisation tests. It starts activities through Robolectric and records
 * their controllers, then destroys them all after each test. It also offers helpers to count
 * department loads sent to the stub server, read text from views and list rows, and take and check
 * the next started intent. Further helpers open the home and personnel screens and wait until
 * their lists have loaded.
 */
package com.hb.qjy.activity.organ;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

public abstract class OrganTestBase extends StubTestCase {

    /**
     * Login JSON carrying an admin role, which tests pass to login when they need administrator
     * rights.
     */
    static final String ADMIN = "{\"allRoles\":[{\"name\":\"admin\"}]}";

    /**
     * Controllers of every activity started through start, in start order, so that closeScreens
     * can destroy them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen; it is closed after the test so that it hears no later test's events. */
    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        // ButterKnife's debounced clicks are enabled again by a posted runnable
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
    }

    /** How often the departments below depid were loaded. */
    int loads(String depid) {
        int n = 0;
        for (StubServer.Request request : server.requests("org/getChildDeps")) {
            // A request without a depid field gives null, which never equals the argument, so it
            // is not counted; the home's own loads count under the empty string.
            n += depid.equals(request.fields.get("depid")) ? 1 : 0;
        }
        return n;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String rowText(ListView list, int position, int id) {
        // Renders the row into a new view on each call, so it reads what the adapter binds rather
        // than what is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test if the next started activity is of another class; if nothing was started
        // the intent is null and the call on it throws.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 人事部 (d1) as the organisation home opens it for an administrator. */
    OrganPersonActivity openPersonnel() throws Exception {
        OrganPersonActivity activity = start(OrganPersonActivity.class, new Intent()
                .putExtra("title", "人事部").putExtra("depid", "d1").putExtra("hasPermission", true)
                .putExtra("hasDepPermission", true).putExtra("canAddSecondDep", true)
                .putExtra("company", "奇绩科技").putExtra("teamLeader", false));
        ListView members = (ListView) activity.findViewById(R.id.lv_member);
        // Waits for the three members of d1 from the stub data.
        waitUntil(() -> members.getAdapter().getCount() == 3);
        return activity;
    }

    OrganPersonHomeActivity openHome() throws Exception {
        OrganPersonHomeActivity home = start(OrganPersonHomeActivity.class, new Intent().putExtra("company", "奇绩科技"));
        ListView list = (ListView) home.findViewById(R.id.lv);
        // Three rows in the home list mark the top-level load as done.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        return home;
    }
}
