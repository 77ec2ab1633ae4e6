/*
 * Each screen is opened by open(), which loads the activity class named in an intent, builds it
 * through the full Robolectric lifecycle, runs pending main-thread work, then passes its window to
 * show(). The tour advances by reading the next activity each screen started. It also pages a
 * ViewPager and presses a button inside the dialog that appears. show() collects visible texts
 * through collect(), then measures, lays out and draws the view tree into a bitmap. The shared
 * step counter orders the image files.
 */
package com.hb.qjy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the manifest's launcher activity against the stand-in backend and follows
 * the screens a new user sees, printing each with its visible texts and saving a screenshot under target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour extends StubTestCase {

    /**
     * Pre-incremented before each file name, so the first screenshot is numbered 1.
     */
    private int step;

    @Test
    public void tour() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        // Advances the main looper's clock by three seconds so work posted with a delay of up to
        // that long runs. By then the launcher is expected to have started the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = open(shadowOf(screen).getNextStartedActivity());

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Runs whatever the page change posted, including showing the dialog read next. If no
        // dialog has been shown, dialog is null and the following line fails.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        show("隐私政策对话框", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.tv_login).performClick();
        open(shadowOf(screen).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The intent must name a component, because the class to build comes from it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + texts);
        // The width is fixed at 720 px and the height capped at 1280. The bitmap height uses at
        // least 1 because a bitmap cannot have zero height.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The four shows number 1 and 2 for the first two activities, 3 for the dialog
        // (3-隐私政策对话框.png) and 4 for the last activity.
        File file = new File("target/start/" + (++step) + "-" + name + ".png");
        // Creates target/start when it is missing. The boolean result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden branches are
        // skipped whole. Texts are gathered depth-first in child order, and empty texts are left
        // out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
