/*
 * Binds the line chart of CapsSortFullActivity and wires its close icon. The iv_close view gets
 * only a debounced listener that forwards the click to onUClick, which finishes the activity.
 * unbind clears lineChart alone, because the close icon is never stored in a field.
 */
package com.hb.qjy.activity.workbench.ability;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class CapsSortFullActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.ability.CapsSortFullActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUClick(p0
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lineChart = null;
  }
}
