/*
 * Wires JobIntroHomeActivity's four annotated views to its layout, attaches a debounced click
 * listener to the filter row that forwards to onUClick, and clears the four fields on unbind.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class JobIntroHomeActivity$$ViewBinder<T extends JobIntroHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    // ll_filter is both a field and a click target, so a single lookup serves both: the view is
    // stored in the field first, then the same object receives the listener.
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'onUClick'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.titleHeaderBar = null;
    target.tv_department = null;
    target.ll_filter = null;
  }
}
