/*
 * Robolectric tests of ImproveMsgActivity's feedback form, run against StubTestCase's server after
 * a saved login. One test fills the picture grid through the photo picker's returned result, types
 * a message and sends it. The other sends an empty form. Assertions cover the grid's item count
 * under a limit of three pictures, the counters shown, the latest toast and the requests the
 * server recorded.
 */
package com.hb.qjy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;

public class ImproveMsgTest extends StubTestCase {

    @Test
    public void sendsFeedbackWithPicturesInTheGrid() throws Exception {
        login(null);
        ImproveMsgActivity activity = Robolectric.buildActivity(ImproveMsgActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_addPic);
        // An empty grid holds one item, the add cell, and clicking it opens the picker.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picker is asked for at most 3 photos.
        assertEquals(3, picker.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 0));

        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tv_pic_count)).getText().toString());
        // Two photos plus the add cell make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());

        photos.add("/sdcard/DCIM/c.jpg");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        // With three photos the limit is reached and the add cell disappears, so the count is
        // still 3.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.et_msg)).setText("希望增加考勤统计功能");
        // The message has 10 characters, shown against the 200 limit.
        assertEquals("10/200", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());
        activity.findViewById(R.id.title_right).performClick();
        // Sending runs on StubTestCase's pool, so the test waits until a successful reply finishes
        // the activity.
        waitUntil(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.last("saveImproveMessage").fields.get("status"));
        assertEquals("希望增加考勤统计功能", server.last("saveImproveMessage").fields.get("description"));
    }

    @Test
    public void refusesEmptyFeedback() {
        login(null);
        ImproveMsgActivity activity = Robolectric.buildActivity(ImproveMsgActivity.class).setup().get();
        activity.findViewById(R.id.title_right).performClick();
        // Runs the posted work so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The empty message is refused before any request reaches the server.
        assertTrue(server.requests("saveImproveMessage").isEmpty());
    }
}
