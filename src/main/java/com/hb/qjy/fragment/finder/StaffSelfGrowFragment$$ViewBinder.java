/*
 * Connects a fragment's layout to its chart fields and click handler. bind looks up three required
 * views by id and casts each one onto the matching chart field of the target. It then gives
 * view_one and view_two debouncing click listeners that both forward to the target's onUClick.
 * unbind nulls only the three chart fields.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.hb.qjy.R;

public class StaffSelfGrowFragment$$ViewBinder<T extends StaffSelfGrowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, so a renamed id surfaces
    // immediately rather than as a later null field.
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.<BarChart>castView(view, R.id.bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.<LineChart>castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.line_chart_execute, "field 'lineChartExecute'");
    target.lineChartExecute = finder.<LineChart>castView(view, R.id.line_chart_execute, "field 'lineChartExecute'");
    view = finder.findRequiredView(source, R.id.view_one, "method 'onUClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the target
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_two, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these lets the fragment's null checks in its chart builders skip drawing after the
    // view is gone.
    target.barChart = null;
    target.lineChart = null;
    target.lineChartExecute = null;
  }
}
