/*
 * Covers scoring people's capabilities for one assessment, identified by the mid extra. In
 * CapsEvaActivity, capabilities for the current person come from getcaps and are spread over tabs
 * in a ViewPager. Each tab lists items whose score is set by dragging a handle, and a footer moves
 * to the next tab or opens a confirmation dialog of all scores. Confirming sends capability/save
 * and reloads the people still to rate. NeedEvaluatorActivity splits people into not rated and
 * rated, and CapsEvaDetailActivity scores one person (type 1) or shows given scores (type 2).
 */
package com.hb.qjy.activity.workbench.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.qjy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CapsEvaTest extends AbilityTestCase {
    /** The list of the tab the pager shows. */
    private static RecyclerView shownList(View root) {
        // The list lives in whichever page fragment sits at the pager's current index, so this
        // follows tab changes.
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return (RecyclerView) page.getView().findViewById(R.id.rv);
    }

    private static TextView footer(RecyclerView list) {
        // The footer is the adapter's last item; findViewByPosition only returns it when it is
        // laid out, which relies on the tall screen config of AbilityTestCase.
        return (TextView) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_commit);
    }

    private static void drag(View view, int dx) {
        // A synthetic down, move and up, 50 ms apart and horizontal only, so the drag handle sees
        // one drag of dx pixels.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, dx, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, dx, 0, 0));
    }

    /**
     * Joins each row of the latest dialog's list as title=result;, so one string comparison checks
     * every score and its order.
     */
    private static String dialogScores() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            sb.append(((TextView) row.findViewById(R.id.tv_title)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.tv_result)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void scoresPeopleTabByTabAndSubmits() throws Exception {
        login(null);
        CapsEvaActivity activity = Robolectric.buildActivity(CapsEvaActivity.class, new Intent().putExtra("mid", "m1")).setup().get();
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        waitUntil(() -> tab.getTabCount() == 3);
        // The first person to rate is u2 with examiner record e1, and both ids are sent to
        // getcaps.
        assertEquals("u2", server.last("capability/getcaps").fields.get("uid"));
        assertEquals("e1", server.last("capability/getcaps").fields.get("exid"));
        assertEquals(2, ((GridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
        assertEquals("职业素养", tab.getTabAt(0).getText().toString());
        assertEquals("专业能力", tab.getTabAt(2).getText().toString());

        RecyclerView list = shownList(activity.getWindow().getDecorView());
        View row = list.getLayoutManager().findViewByPosition(0);
        // Dragging the first item's handle 150 pixels raises its score above 1; items never
        // dragged stay at 1.
        drag(row.findViewById(R.id.iv_drag), 150);
        String score = ((TextView) row.findViewById(R.id.tv_score)).getText().toString();
        assertTrue(Double.valueOf(score) > 1);
        // Every tab but the last shows a next-step footer, which moves the pager by one page.
        assertEquals("下一步", footer(list).getText().toString());
        footer(list).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        footer(shownList(activity.getWindow().getDecorView())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView commit = footer(shownList(activity.getWindow().getDecorView()));
        assertEquals("提交", commit.getText().toString());
        commit.performClick();

        // The dialog lists every item across tabs in tab order: the dragged score first, then two
        // untouched ones at 1.
        assertEquals("沟通能力=" + score + ";团队协作=1;招聘技能=1;", dialogScores());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        String scores = server.last("capability/save").fields.get("scores");
        // Each saved score names the capability, the score as a string, self false and the
        // examiner id.
        assertTrue(scores, scores.contains("{\"usercap\":{\"id\":\"c1\"},\"score\":\"" + score + "\",\"self\":false,\"examiner\":{\"id\":\"e1\"}}"));
        // 还有待测评的人，重新加载人员
        waitUntil(() -> server.requests("capability/evaluateMethod").size() == 2);
    }

    @Test
    public void tappingAHeadLoadsThatPersonsAbilities() throws Exception {
        login(null);
        CapsEvaActivity activity = Robolectric.buildActivity(CapsEvaActivity.class, new Intent().putExtra("mid", "m1")).setup().get();
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        waitUntil(() -> tab.getTabCount() == 3);
        GridView heads = (GridView) activity.findViewById(R.id.grid_view);
        // Tapping head index 1 switches to u4 with examiner e2, whose capabilities fill a single
        // tab.
        heads.performItemClick(heads.getChildAt(1), 1, 1);
        waitUntil(() -> tab.getTabCount() == 1);
        assertEquals("u4", server.last("capability/getcaps").fields.get("uid"));
        assertEquals("e2", server.last("capability/getcaps").fields.get("exid"));
    }

    @Test
    public void listsThoseNotYetRatedAndRated() throws Exception {
        login(null);
        CapsEvaActivity caps = Robolectric.buildActivity(CapsEvaActivity.class, new Intent().putExtra("mid", "m1")).setup().get();
        waitUntil(() -> ((TabLayout) caps.findViewById(R.id.tab)).getTabCount() == 3);
        // The jump icon opens NeedEvaluatorActivity; its intent is then used unchanged to build
        // that screen.
        caps.findViewById(R.id.iv_jump).performClick();
        Intent intent = shadowOf(caps).getNextStartedActivity();
        assertEquals(NeedEvaluatorActivity.class.getName(), intent.getComponent().getClassName());

        NeedEvaluatorActivity activity = Robolectric.buildActivity(NeedEvaluatorActivity.class, intent).setup().get();
        GridView notRated = (GridView) activity.findViewById(R.id.grid_no_assess);
        GridView rated = (GridView) activity.findViewById(R.id.grid_assessed);
        assertEquals(2, notRated.getAdapter().getCount());
        assertEquals(1, rated.getAdapter().getCount());
        // Tapping a rated head opens the detail screen in type 2 with the person's uid and exid
        // and the same mid.
        rated.performItemClick(rated.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CapsEvaDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("u5", next.getStringExtra("uid"));
        assertEquals("e3", next.getStringExtra("exid"));
        assertEquals("m1", next.getStringExtra("mid"));
    }

    @Test
    public void scoresOnePersonInDetail() throws Exception {
        login(null);
        // Type 1 opens the detail screen for scoring one person; with only one tab, the commit
        // view shows submit at once.
        Intent intent = new Intent().putExtra("type", "1").putExtra("mid", "m1").putExtra("uid", "u4").putExtra("exid", "e2");
        CapsEvaDetailActivity activity = Robolectric.buildActivity(CapsEvaDetailActivity.class, intent).setup().get();
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        waitUntil(() -> tab.getTabCount() == 1);
        assertEquals("u4", server.last("capability/getcaps").fields.get("uid"));
        TextView commit = (TextView) shownList(activity.getWindow().getDecorView()).getRootView().findViewById(R.id.tv_commit);
        assertEquals(View.VISIBLE, commit.getVisibility());
        assertEquals("提交", commit.getText().toString());
        commit.performClick();
        assertEquals("执行力=1;", dialogScores());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // After a successful save the detail screen finishes itself rather than reloading.
        waitUntil(activity::isFinishing);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.last("capability/save").fields.get("scores").contains("\"examiner\":{\"id\":\"e2\"}"));
    }

    @Test
    public void showsTheGivenScores() throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("type", "2").putExtra("mid", "m1").putExtra("uid", "u5").putExtra("exid", "e3");
        // Type 2 loads the given scores from getscores for exid e3 and shows them, here 4 for the
        // first item, along with the assessment's name.
        CapsEvaDetailActivity activity = Robolectric.buildActivity(CapsEvaDetailActivity.class, intent).setup().get();
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        waitUntil(() -> tab.getTabCount() == 2);
        assertEquals("e3", server.last("capability/getscores").fields.get("exid"));
        RecyclerView list = shownList(activity.getWindow().getDecorView());
        assertEquals("4", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_score)).getText().toString());
        assertEquals("2024年度胜任能力评估", ((TextView) activity.findViewById(R.id.tv_case)).getText().toString());
    }
}
