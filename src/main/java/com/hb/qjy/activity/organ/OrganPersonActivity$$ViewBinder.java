/*
 * Connects the person screen's layout to its fields and click handler. bind looks up each view by
 * id, stores it in the matching field of the target and, for the clickable ones, routes clicks to
 * onUClick. unbind clears the same fields afterwards.
 */
package com.hb.qjy.activity.organ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

/**
 * bind must run after the target's content view is set, since findRequiredView resolves ids inside
 * source, and the activity passes itself as source.
 */
public class OrganPersonActivity$$ViewBinder<T extends OrganPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each message string names the field and method the view serves, so a missing view makes the
    // failure name the binding that could not be made.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_head' and method 'onUClick'");
    target.tv_head = finder.castView(view, R.id.tv_head, "field 'tv_head'");
    // A DebouncingOnClickListener drops a click that comes in straight after another, so a quick
    // double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_department, "field 'listViewDepartment'");
    target.listViewDepartment = finder.castView(view, R.id.lv_department, "field 'listViewDepartment'");
    view = finder.findRequiredView(source, R.id.lv_member, "field 'lv_member'");
    target.lv_member = finder.castView(view, R.id.lv_member, "field 'lv_member'");
    view = finder.findRequiredView(source, R.id.tv_statistical, "field 'tv_statistical' and method 'onUClick'");
    target.tv_statistical = finder.castView(view, R.id.tv_statistical, "field 'tv_statistical'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_permission, "field 'll_permission'");
    target.ll_permission = finder.castView(view, R.id.ll_permission, "field 'll_permission'");
    // The two divider lines are stored as plain View, so they need no castView step.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.tv_add_second_depart, "field 'tv_add_second_depart' and method 'onUClick'");
    target.tv_add_second_depart = finder.castView(view, R.id.tv_add_second_depart, "field 'tv_add_second_depart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_department_manage, "field 'tv_department_manage' and method 'onUClick'");
    target.tv_department_manage = finder.castView(view, R.id.tv_department_manage, "field 'tv_department_manage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.view_line_one, "field 'view_line_one'");
    target.view_line_one = view;
    // The add member view gets only a click handler and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_add_member, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_head = null;
    target.listViewDepartment = null;
    target.lv_member = null;
    target.tv_statistical = null;
    target.ll_permission = null;
    target.view_line = null;
    target.tv_add_second_depart = null;
    target.tv_department_manage = null;
    target.titleHeaderBar = null;
    target.view_line_one = null;
  }
}
