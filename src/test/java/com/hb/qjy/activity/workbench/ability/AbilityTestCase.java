package com.hb.qjy.activity.workbench.ability;

import android.view.View;
import android.widget.TextView;

import com.hb.qjy.StubTestCase;
import com.hb.qjy.util.PopWindowUtil;

import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The capability screens' tests: a tall screen (two list rows fit), pop-up contents and texts. */
@Config(qualifiers = "h1000dp")
public abstract class AbilityTestCase extends StubTestCase {

    static final String ADMIN = "{\"allRoles\":[{\"name\":\"admin\"}]}";

    /**
     * getDeclaredField only looks in the owner's own class, so the field must be declared there
     * and not in a superclass.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The content of the popup window that the owner (a screen or an adapter) shows last. */
    static View popup(Object owner) throws Exception {
        // The owner must have a popWindowUtil field. This returns the window that util shows last.
        return ((PopWindowUtil) field(owner, "popWindowUtil")).getmPopupWindow().getContentView();
    }

    /**
     * The view with this id must be a TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
