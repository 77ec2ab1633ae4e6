/*
 * Connects DepartmentInfoActivity's views to its fields. bind looks up each required view in
 * source by id, casts it into target's field, and sends taps on the delete text to onUClick
 * through a debouncing listener. unbind nulls the six fields it set.
 */
package com.hb.qjy.activity.workbench.organ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class DepartmentInfoActivity$$ViewBinder<T extends DepartmentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    // castView casts to the field's type, TitleHeaderBar, so the view under R.id.title_bar must be
    // that widget or binding stops with the quoted description.
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_name, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_superior_department, "field 'tv_superior_department'");
    target.tv_superior_department = finder.castView(view, R.id.tv_superior_department, "field 'tv_superior_department'");
    view = finder.findRequiredView(source, R.id.ll_superior_dep, "field 'll_superior_dep'");
    target.ll_superior_dep = finder.castView(view, R.id.ll_superior_dep, "field 'll_superior_dep'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onUClick'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    // Only tv_del gets a listener here; the title bar's left and right buttons are wired by the
    // activity itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the delete listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.layout = null;
    target.editText = null;
    target.tv_superior_department = null;
    target.ll_superior_dep = null;
    target.tv_del = null;
  }
}
