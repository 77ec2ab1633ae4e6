/*
 * Tests the star ranking screen. It loads type "1" at start, and its four radio buttons switch
 * between types 1 to 4. Each type shows its own threshold text and a list of ranked people. It
 * also checks the empty state when the reply has no entries.
 */
package com.hb.qjy.activity.workbench.star;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StarTest extends StubTestCase {

    private StartModifyActivity activity;

    private ListView list() {
        return (ListView) activity.findViewById(R.id.lv);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Taps a radio button and waits until the latest getStar request has that type and the list
     * has that many rows, so the rows of the previous tab cannot satisfy the wait.
     */
    private void showTab(int id, String type, int rows) throws Exception {
        activity.findViewById(id).performClick();
        waitUntil(() -> server.last("getStar") != null && type.equals(server.last("getStar").fields.get("type"))
                && list() != null && list().getAdapter().getCount() == rows);
    }

    @Test
    public void ranksFourStarsWithThresholds() throws Exception {
        login(null);
        activity = Robolectric.buildActivity(StartModifyActivity.class).setup().get();
        TextView description = (TextView) activity.findViewById(R.id.tv_description);
        // Type "1" is loaded on start with four rows.
        waitUntil(() -> list().getAdapter().getCount() == 4);
        assertEquals("1", server.last("getStar").fields.get("type"));
        assertEquals("绩效得分大于等于90分", description.getText().toString());
        ListView list = list();
        // getView with a null convertView inflates a fresh row, so the row can be checked without
        // laying the ListView out.
        View first = list.getAdapter().getView(0, null, list);
        // Row 0 shows the image and hides the number; row 3 hides the image and shows its number
        // "4".
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_iv).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.item_tv_num).getVisibility());
        assertEquals("张三", text(first, R.id.item_tv_name));
        assertEquals("98.5", text(first, R.id.item_tv_score));
        View fourth = list.getAdapter().getView(3, null, list);
        assertEquals(View.GONE, fourth.findViewById(R.id.item_iv).getVisibility());
        assertEquals("4", text(fourth, R.id.item_tv_num));

        showTab(R.id.rb_grow, "2", 2);
        assertEquals("成长得分大于等于80分", description.getText().toString());
        assertEquals("李四", text(list().getAdapter().getView(0, null, list()), R.id.item_tv_name));
        showTab(R.id.rb_thumbs, "3", 2);
        assertEquals("点赞次数大于等于20次", description.getText().toString());
        // On the thumbs tab, the score column shows the count, 36.
        assertEquals("36", text(list().getAdapter().getView(0, null, list()), R.id.item_tv_score));
        showTab(R.id.rb_help, "4", 1);
        assertEquals("帮助次数大于等于10次", description.getText().toString());
        assertEquals("李四", text(list().getAdapter().getView(0, null, list()), R.id.item_tv_name));
    }

    @Test
    public void emptyRankingWaitsForStars() throws Exception {
        login(null);
        // starSet is JSON text inside the JSON, hence the double escaping; methods is empty.
        server.reply("getStar", "{\"starSet\":\"{\\\"per\\\":90}\",\"methods\":[]}");
        activity = Robolectric.buildActivity(StartModifyActivity.class).setup().get();
        View empty = activity.findViewById(R.id.empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("虚位以待", text(empty, R.id.text));
        // With no entries, the empty view shows its text and the list is hidden.
        assertEquals(View.GONE, list().getVisibility());
    }
}
