/*
 * Connects a CreateMinePlanFragment to its layout. bind fills the fragment's fields from views
 * found by id in source and attaches click forwarding to six views, each of which calls the single
 * onUClick method with the clicked view. Two of the clickable views, tv_execute and tv_edit, are
 * also kept as fields. unbind clears the twelve fields that bind set, so the fragment must not use
 * them before bind or after unbind.
 */
package com.hb.qjy.fragment.employee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class CreateMinePlanFragment$$ViewBinder<T extends CreateMinePlanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is absent from source, and castView throws if the view cannot be
   * cast to the field's type. The quoted text only labels the field or method in that message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_permission, "field 'tv_permission'");
    target.tv_permission = finder.castView(view, R.id.tv_permission, "field 'tv_permission'");
    view = finder.findRequiredView(source, R.id.et_case, "field 'et_case'");
    target.et_case = finder.castView(view, R.id.et_case, "field 'et_case'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
    view = finder.findRequiredView(source, R.id.tv_duration_year, "field 'tv_duration_year'");
    target.tv_duration_year = finder.castView(view, R.id.tv_duration_year, "field 'tv_duration_year'");
    view = finder.findRequiredView(source, R.id.tv_duration_type, "field 'tv_duration_type'");
    target.tv_duration_type = finder.castView(view, R.id.tv_duration_type, "field 'tv_duration_type'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // view_one and view_two are stored as plain views without a cast, so those fields accept
    // whatever view type the layout uses for these ids.
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.view_one = view;
    view = finder.findRequiredView(source, R.id.view_two, "field 'view_two'");
    target.view_two = view;
    // The lv id fills the field named listView; a change to either name needs the other kept in
    // step.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    // One lookup serves both the field and the listener, so the stored view and the clickable view
    // are the same instance.
    view = finder.findRequiredView(source, R.id.tv_execute, "field 'tv_execute' and method 'onUClick'");
    target.tv_execute = finder.castView(view, R.id.tv_execute, "field 'tv_execute'");
    // DebouncingOnClickListener ignores a click while another click from any such listener is
    // still waiting in the same main-thread cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onUClick'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onUClick(p0);
      }
    });
    // The remaining four views only forward clicks and get no field. onUClick tells all six
    // clickable views apart by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.ll_permission, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cycle, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_operate, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the six click listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_permission = null;
    target.et_case = null;
    target.tv_duration = null;
    target.tv_duration_year = null;
    target.tv_duration_type = null;
    target.layout = null;
    target.tv_time = null;
    target.view_one = null;
    target.view_two = null;
    target.listView = null;
    target.tv_execute = null;
    target.tv_edit = null;
  }
}
