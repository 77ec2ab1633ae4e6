/*
 * Binds the department list and title bar into the activity's fields, failing with the quoted
 * description if either id is missing, and nulls both on unbind.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class SelectDepartmentActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.SelectDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list must be bound before the activity sets its adapter in onNext.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.titleHeaderBar = null;
  }
}
