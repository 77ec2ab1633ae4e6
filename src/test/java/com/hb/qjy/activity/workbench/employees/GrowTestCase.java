package com.hb.qjy.activity.workbench.employees;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.hb.qjy.StubTestCase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the employee growth tests; a tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public abstract class GrowTestCase extends StubTestCase {

    /**
     * Login payloads. Only the role name differs between admin and staff.
     */
    static final String ADMIN = "{\"allRoles\":[{\"name\":\"admin\"}]}";
    static final String STAFF = "{\"allRoles\":[{\"name\":\"staff\"}]}";

    static String text(Object parent, int id) {
        // The parent may be an Activity or a View. The found view must be a TextView.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The content of the pop-up window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The dialog of that type shown last (request progress dialogs come in between). */
    @SuppressWarnings("unchecked")
    static <T extends Dialog> T dialog(Class<T> type) {
        // Returns null when no dialog of that type was shown.
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(dialog) ? (T) dialog : found;
        }
        return found;
    }

    /** Clicks the view showing that text. */
    static void click(View root, String label) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view with that text, and throws if none has it.
        views.get(0).performClick();
    }

    /** Clicks a view; ButterKnife's click guard stays shut until the looper runs, so open it first. */
    static void press(View view) {
        try {
            // The guard flag is static, so it is set without an instance. It is reopened before
            // every click because each click shuts it again.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of being ignored.
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
