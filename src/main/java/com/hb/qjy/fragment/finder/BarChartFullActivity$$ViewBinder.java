/*
 * Wires a BarChartFullActivity to its layout: bind stores the title text, the bar chart, the line
 * chart and the case text view in the activity's fields, and routes taps on the close icon to
 * onUClick. unbind nulls those four fields.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.hb.qjy.R;

public class BarChartFullActivity$$ViewBinder<T extends BarChartFullActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    // The close icon only gets a listener and is never stored in a field, so unbind has nothing to
    // clear for it. DebouncingOnClickListener filters out rapid repeat taps before calling
    // onUClick.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener on the close icon stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.barChart = null;
    target.lineChart = null;
    target.tv_case = null;
  }
}
