/*
 * Robolectric tests of the administrator editor against the stub server. Each test logs in, opens
 * the screen for one role and waits for that role's current holders to load. The tests then drive
 * the add button, the result handed back from the member picker and the remove dialog. They check
 * the row count, the add button's visibility, the toasts and the fields sent in the updateRole
 * request.
 */
package com.hb.qjy.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.StubTestCase;
import com.hb.qjy.activity.ChooseMemberActivity;
import com.hb.qjy.bean.DepAllUserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class EditAdminTest extends StubTestCase {

    /**
     * Opens the editor for the given role with the leader and principal flags set, then blocks
     * until the list shows exactly holders rows, so callers never read the list before the load.
     */
    private EditAdminActivity open(String role, String title, int holders) throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("role", role).putExtra("title", title)
                .putExtra("isLeader", true).putExtra("isPrincipal", true);
        EditAdminActivity activity = Robolectric.buildActivity(EditAdminActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv);
        waitUntil(() -> list.getCount() == holders);
        return activity;
    }

    @Test
    public void addsAndRemovesPerformanceAdministrators() throws Exception {
        // Role "4" starts with two holders in the stub data, so the add button shows; after one
        // more is picked the list has three rows and the button hides.
        EditAdminActivity activity = open("4", "公司绩效管理员", 2);
        ListView list = (ListView) activity.findViewById(R.id.lv);
        View tvAdd = activity.findViewById(R.id.tv_add);
        assertEquals(View.VISIBLE, tvAdd.getVisibility());

        tvAdd.performClick();
        // The add button must start ChooseMemberActivity with type "1" and the same role; the
        // picker is not run, and the test hands its result straight back to the editor through
        // receiveResult.
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseMemberActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("1", choose.getStringExtra("type"));
        assertEquals("4", choose.getStringExtra("role"));
        ArrayList<DepAllUserBean> picked = new ArrayList<>();
        // The picked user is built with Gson from a JSON literal, nested department included.
        picked.add(new Gson().fromJson("{\"id\":\"u5\",\"name\":\"孙七\",\"principal\":3,\"department\":{\"id\":\"d11\",\"name\":\"招聘组\"}}", DepAllUserBean.class));
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        assertEquals(3, list.getCount());
        assertEquals(View.GONE, tvAdd.getVisibility());

        // Row 0 is rendered through getView and its remove button is clicked; the confirmation
        // names that row's member, 王五, and after confirming the request must carry his id u3 as
        // newid, with remove "true" and role "4".
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_tv_remove).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除王五吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Removal is asynchronous: the count drops to two only after the stub replies, and the add
        // button shows again once the role is back under its limit.
        waitUntil(() -> list.getCount() == 2);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", server.last("updateRole").fields.get("remove"));
        assertEquals("u3", server.last("updateRole").fields.get("newid"));
        assertEquals("4", server.last("updateRole").fields.get("role"));
        assertEquals(View.VISIBLE, tvAdd.getVisibility());
    }

    @Test
    public void keepsEachRoleWithinItsLimit() throws Exception {
        // Role "3" has a single holder, so the add button hides, and clicking it anyway only shows
        // the one-holder toast and starts no activity.
        EditAdminActivity hr = open("3", "人事管理员", 1);
        assertEquals(View.GONE, hr.findViewById(R.id.tv_add).getVisibility());
        hr.findViewById(R.id.tv_add).performClick();
        assertEquals("人事管理员只能有一个", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(hr).getNextStartedActivity());
        // 人事管理员只能更换，不能移除
        View row = ((ListView) hr.findViewById(R.id.lv)).getAdapter().getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.item_tv_remove).getVisibility());

        // Role "9" already has three holders, so its add button hides as well.
        EditAdminActivity ability = open("9", "员工能力管理员", 3);
        assertEquals(View.GONE, ability.findViewById(R.id.tv_add).getVisibility());
    }

    @Test
    public void keepsTheRowWhenRemovalFails() throws Exception {
        // The updateRole reply is replaced before the screen opens, so the removal fails. The test
        // waits on the toast rather than on the count, since the count is already two and must
        // stay two.
        server.reply("updateRole", "{\"success\":false}");
        EditAdminActivity activity = open("4", "公司绩效管理员", 2);
        ListView list = (ListView) activity.findViewById(R.id.lv);
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_tv_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "移除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getCount());
    }
}
