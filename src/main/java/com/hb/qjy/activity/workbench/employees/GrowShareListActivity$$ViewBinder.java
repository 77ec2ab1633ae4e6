/*
 * Wires GrowShareListActivity's title and list fields to the layout, sends back-button taps to
 * onUClick, and clears the two fields on unbind.
 */
package com.hb.qjy.activity.workbench.employees;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class GrowShareListActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.employees.GrowShareListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field or method when an id is missing, so
    // tv_title, lv and iv_back must all exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onUClick'");
    // The debouncing listener ignores rapid repeat taps, so a double tap on back reaches onUClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.listView = null;
  }
}
