/*
 * Connects ManagePermissionActivity to its layout. bind looks up the title bar and four admin
 * entries, stores the bar in the activity, and routes a click on any entry to onUClick. unbind
 * clears only the stored field; the click listeners stay on their views.
 */
package com.hb.qjy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class ManagePermissionActivity$$ViewBinder<T extends ManagePermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so every id looked
    // up here must exist in activity_manage_permission.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_system_admin, "method 'onUClick'");
    // Each entry gets its own debouncing listener, so a rapid repeat tap is suppressed instead of
    // opening the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hr_admin, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_performance_admin, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ability_admin, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * titleHeaderBar is the only field this binder sets, so it is the only one to clear.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
  }
}
