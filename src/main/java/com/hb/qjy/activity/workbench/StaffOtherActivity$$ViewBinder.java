/*
 * Hooks the back and save views of StaffOtherActivity to its onUClick method through debouncing
 * click listeners. Both ids are required in the layout, so bind fails if either is absent.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class StaffOtherActivity$$ViewBinder<T extends StaffOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * There is nothing to clear here because bind stores no views in fields. The two listeners stay
   * attached to their views.
   */
  @Override
  public void unbind(T target) {
  }
}
