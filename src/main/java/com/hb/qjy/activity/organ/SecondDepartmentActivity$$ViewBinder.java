/*
 * Wires SecondDepartmentActivity's layout to its fields and click handler. bind looks up each view
 * by id in the source and casts it into the matching target field. It attaches listeners to five
 * views that all forward clicks to target.onUClick. unbind later clears the six view fields. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.hb.qjy.activity.organ;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

public class SecondDepartmentActivity$$ViewBinder<T extends SecondDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view surfaces at bind time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_head' and method 'onUClick'");
    target.tv_head = finder.castView(view, R.id.tv_head, "field 'tv_head'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap triggers
    // onUClick once rather than opening two screens.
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
    view = finder.findRequiredView(source, R.id.ll_permission, "field 'll_permission'");
    target.ll_permission = finder.castView(view, R.id.ll_permission, "field 'll_permission'");
    view = finder.findRequiredView(source, R.id.tv_statistical, "field 'tv_statistical' and method 'onUClick'");
    target.tv_statistical = finder.castView(view, R.id.tv_statistical, "field 'tv_statistical'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // These three views only receive click handlers and are kept in no field, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_add_member, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_department_manage, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_depart, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the six fields are set to null; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.tv_head = null;
    target.listViewDepartment = null;
    target.lv_member = null;
    target.ll_permission = null;
    target.tv_statistical = null;
  }
}
