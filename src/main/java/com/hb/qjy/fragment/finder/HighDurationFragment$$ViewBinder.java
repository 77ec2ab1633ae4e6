/*
 * Binds the duration fragment's views from its inflated layout. Each required view is looked up by
 * id and cast into the matching target field, and clicks on the full-screen icon are sent to
 * onUClick; unbind clears the same three fields.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.qjy.R;

public class HighDurationFragment$$ViewBinder<T extends HighDurationFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type throws, and the quoted text names the field in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bc_high_duration, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bc_high_duration, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.iv_full, "field 'iv_full' and method 'onUClick'");
    target.iv_full = finder.castView(view, R.id.iv_full, "field 'iv_full'");
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
  }

  @Override public void unbind(T target) {
    target.barChart = null;
    target.iv_full = null;
    target.tv_case = null;
  }
}
