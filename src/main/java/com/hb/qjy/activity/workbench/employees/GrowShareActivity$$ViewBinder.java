/*
 * Puts the views of a GrowShareActivity layout into its fields, and sends clicks on the share text
 * and the back icon to onUClick. Each lookup throws with the quoted description if its id is
 * missing from source. unbind clears the five stored fields.
 */
package com.hb.qjy.activity.workbench.employees;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class GrowShareActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.employees.GrowShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onUClick'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap on share calls onUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The list is cast to whatever type the activity declares for listView.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_theme, "field 'et_theme'");
    target.et_theme = finder.castView(view, R.id.et_theme, "field 'et_theme'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // The back icon is clickable only and has no field, so unbind skips it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onUClick'");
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
    target.tv_share = null;
    target.listView = null;
    target.et_theme = null;
    target.et_content = null;
  }
}
