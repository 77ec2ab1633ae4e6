/*
 * Binds the four views of the add-department screen to an AddDepartmentActivity's fields and
 * clears them again. bind looks up each id in the source view tree and casts it to the field's
 * type. unbind sets the same four fields back to null.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

public class AddDepartmentActivity$$ViewBinder<T extends AddDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, so the layout must contain all four ids; the
    // quoted field name is used only in that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.et_department, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_department, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_superior_department, "field 'tv_superior_department'");
    target.tv_superior_department = finder.castView(view, R.id.tv_superior_department, "field 'tv_superior_department'");
    view = finder.findRequiredView(source, R.id.ll_superior_dep, "field 'll_superior_dep'");
    target.ll_superior_dep = finder.castView(view, R.id.ll_superior_dep, "field 'll_superior_dep'");
  }

  /**
   * Clearing the references lets the activity's views be released once the target is unbound.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.editText = null;
    target.tv_superior_department = null;
    target.ll_superior_dep = null;
  }
}
