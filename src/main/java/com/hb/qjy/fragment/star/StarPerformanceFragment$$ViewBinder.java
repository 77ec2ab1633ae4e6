/*
 * Looks up StarPerformanceFragment's list view and empty-state view by id in the inflated layout;
 * unbind sets both fields back to null.
 */
package com.hb.qjy.fragment.star;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class StarPerformanceFragment$$ViewBinder<T extends StarPerformanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails, naming the quoted field, when no view in the layout has that id.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.empty = null;
  }
}
