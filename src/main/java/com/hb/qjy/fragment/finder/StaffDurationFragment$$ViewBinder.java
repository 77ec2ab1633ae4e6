/*
 * Binds StaffDurationFragment's barChart and tv_case fields to the bc_high_duration and tv_case
 * views, and routes iv_full clicks to onUClick. The fragment triggers this through
 * ButterKnife.bind in onCreateView, before its chart code uses either field.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class StaffDurationFragment$$ViewBinder<T extends StaffDurationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bc_high_duration, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bc_high_duration, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    // iv_full is only a click source and not a field, so onUClick checks its id. unbind leaves
    // this listener in place.
    view = finder.findRequiredView(source, R.id.iv_full, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.barChart = null;
    target.tv_case = null;
  }
}
