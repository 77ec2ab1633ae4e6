/*
 * Finds the title bar and the list view by id in the given source, stores them in a
 * PerformanceSelectDepartActivity, and clears both on unbind.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

public class PerformanceSelectDepartActivity$$ViewBinder<T extends PerformanceSelectDepartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    // The field is named listView while its view id is lv; the quoted text uses the field name.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.listView = null;
  }
}
