/*
 * Puts the views of a GrowHelpDetailActivity layout into its fields, and sends clicks on the
 * publish text and the back icon to its onUClick method. bind looks up each id in source with
 * findRequiredView, which fails with the quoted description if the id is absent, then casts the
 * view to the field's type. unbind clears the same seven fields, so the activity stops holding
 * references to the views.
 */
package com.hb.qjy.activity.workbench.employees;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class GrowHelpDetailActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.employees.GrowHelpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view = finder.findRequiredView(source, R.id.et, "field 'editText'");
    target.editText = finder.castView(view, R.id.et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.ll_publish, "field 'll_publish'");
    target.ll_publish = finder.castView(view, R.id.ll_publish, "field 'll_publish'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onUClick'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on publish reaches onUClick, and so doReply, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // The back icon gets a listener but no field, which is why unbind has nothing to clear for it.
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
    target.listView = null;
    target.tv_topic = null;
    target.editText = null;
    target.ll_publish = null;
    target.tv_publish = null;
    target.tv_num = null;
  }
}
