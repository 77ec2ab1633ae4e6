/*
 * Robolectric test of the education picker: it opens the screen with "本科" already chosen, checks
 * the list holds 13 entries, taps position 6 and expects the activity to report RESULT_OK with
 * "硕士" in the "edu" extra of its result intent.
 */
package com.hb.qjy.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ChooseEducationTest extends StubTestCase {

    @Test
    public void returnsTheTappedEducation() {
        Intent intent = new Intent().putExtra("edu", "本科");
        ChooseEducationActivity activity = Robolectric.buildActivity(ChooseEducationActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        assertEquals(13, list.getCount());
        list.performItemClick(null, 6, 6);
        // Fake time moves on 500 ms so that any work the tap posts with a delay runs before the
        // result code is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("硕士", shadowOf(activity).getResultIntent().getStringExtra("edu"));
    }
}
