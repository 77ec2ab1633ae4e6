/*
 * Checks the form that adds or edits one improvement row and returns it to the caller. With type
 * "1" the activity gets the existing rows in data and validates a new entry. With type "2" it gets
 * one item and its position and edits that row. The saved row comes back in the result intent
 * under list. A failed check leaves the activity open and shows a toast.
 */
package com.hb.qjy.activity.workbench.employees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hb.qjy.R;
import com.hb.qjy.bean.AddPromoteListBean;
import com.hb.qjy.bean.MethodEntityBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class AddPromoteContentTest extends GrowTestCase {

    private AddPromoteListBean row(String name, int flag) {
        AddPromoteListBean row = new AddPromoteListBean();
        row.setName(name);
        row.setContent("阅读《非暴力沟通》");
        row.setSuggest("参加沟通技巧培训");
        row.setTodo("");
        row.setFlag(flag);
        return row;
    }

    @Test
    public void checksLengthRepeatsAndRequiredFields() throws Exception {
        login(null);
        ArrayList<AddPromoteListBean> data = new ArrayList<>();
        data.add(row("沟通能力", 0));
        Intent intent = new Intent().putExtra("type", "1").putExtra("methodEntity", new MethodEntityBean()).putExtra("data", data);
        AddPromoteContentActivity activity = Robolectric.buildActivity(AddPromoteContentActivity.class, intent).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.et_promote_content);
        // Eleven characters are cut to the first ten, and the limit toast is shown.
        content.setText("一二三四五六七八九十百");
        assertEquals("一二三四五六七八九十", content.getText().toString());
        assertEquals("只允许输入十个字符", ShadowToast.getTextOfLatestToast());

        // A name already present in data is rejected before any required-field check runs.
        content.setText("沟通能力");
        press(activity.findViewById(R.id.tv_save));
        assertEquals("提升内容不能重复", ShadowToast.getTextOfLatestToast());
        // After that, the checks run in order, requirement first and then plan, and each toast
        // names the first missing field.
        content.setText("招聘能力");
        press(activity.findViewById(R.id.tv_save));
        assertEquals("请输入提升要求", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_promote_require)).setText("提升招聘效率");
        press(activity.findViewById(R.id.tv_save));
        assertEquals("请输入行动计划", ShadowToast.getTextOfLatestToast());
        // No save passed, so the form is still open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rowFromSuperiorAdviceOnlyNeedsAPlan() throws Exception {
        login(null);
        Intent intent = new Intent().putExtra("type", "2").putExtra("item", row("沟通能力", 2)).putExtra("position", 0)
                .putExtra("methodEntity", new MethodEntityBean());
        AddPromoteContentActivity activity = Robolectric.buildActivity(AddPromoteContentActivity.class, intent).setup().get();
        // A flag 2 row locks its content field and shows the superior panel, where tv_advice
        // displays the row's content.
        assertFalse(activity.findViewById(R.id.et_promote_content).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_superior).getVisibility());
        assertEquals("阅读《非暴力沟通》", text(activity, R.id.tv_advice));
        ((EditText) activity.findViewById(R.id.et_plan)).setText("每月读一本书");
        press(activity.findViewById(R.id.tv_save));
        assertTrue(activity.isFinishing());
        ArrayList<?> list = (ArrayList<?>) org.robolectric.Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("list");
        AddPromoteListBean saved = (AddPromoteListBean) list.get(0);
        assertEquals(2, saved.getFlag());
        assertEquals("每月读一本书", saved.getTodo());
    }

    @Test
    public void savedPlanWithDoubleSpaceOpensWithCursorAtItsEnd() throws Exception {
        login(null);
        AddPromoteListBean item = row("沟通能力", 2);
        // The stored plan has two spaces between its parts. On open they show as one, and the
        // cursor sits at the end of the shown text.
        item.setTodo("每月读一本书  每周写总结");
        Intent intent = new Intent().putExtra("type", "2").putExtra("item", item).putExtra("position", 0)
                .putExtra("methodEntity", new MethodEntityBean());
        AddPromoteContentActivity activity = Robolectric.buildActivity(AddPromoteContentActivity.class, intent).setup().get();
        EditText plan = (EditText) activity.findViewById(R.id.et_plan);
        assertEquals("每月读一本书 每周写总结", plan.getText().toString());
        assertEquals(plan.getText().length(), plan.getSelectionEnd());
    }
}
