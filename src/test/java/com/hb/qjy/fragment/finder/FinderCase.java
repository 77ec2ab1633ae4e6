package com.hb.qjy.fragment.finder;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.mikephil.charting.charts.Chart;
import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Hosts the view finder's fragments as MainActivity does and reads back their charts. */
public abstract class FinderCase extends StubTestCase {

    protected FragmentActivity activity;

    /** ButterKnife ignores a click until the one before has been handled on the main looper. */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Fragment> T host(T fragment) {
        // Every host() builds a fresh activity and replaces the field. From then on next() only
        // reads intents started from the most recently hosted fragment.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The y value of entry i of data set `set`, once the chart holds at least `count` entries there. */
    protected float y(Chart<?> chart, int set, int i) {
        // This does not wait. If the chart has no data yet, or the index is past its entries, this
        // throws, so call waitEntries or waitUntil first.
        return chart.getData().getDataSetByIndex(set).getEntryForIndex(i).getY();
    }

    protected void waitEntries(Chart<?> chart, int set, int count) throws InterruptedException {
        // The count must match exactly. When a reload changes the number of entries, the wait
        // therefore runs until the new data is in, and does not pass on the old data. Data set
        // `set` must also exist.
        waitUntil(() -> chart.getData() != null && chart.getData().getDataSetCount() > set
                && chart.getData().getDataSetByIndex(set).getEntryCount() == count);
    }

    /** Taps row `row` of the list in the popup shown last. */
    protected void pick(int row) {
        // The list is found by the id lv, so this only works for popups whose list carries that
        // id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv);
        // The row view is built here only to hand to the click. The listener gets `row` as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    protected Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
