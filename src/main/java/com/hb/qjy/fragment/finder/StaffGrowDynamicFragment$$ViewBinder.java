/*
 * Ties StaffGrowDynamicFragment's fields and clicks to its layout. bind finds each id in source,
 * casts it to the field's declared type and stores it, and gives four views a debounced listener
 * that calls onUClick with the tapped view. unbind nulls the nine fields and needs bind to have
 * run first.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class StaffGrowDynamicFragment$$ViewBinder<T extends com.hb.qjy.fragment.finder.StaffGrowDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type. A failure therefore leaves earlier fields set and later ones
    // unset.
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.bar_chart_grow, "field 'barChartGrow'");
    target.barChartGrow = finder.castView(view, R.id.bar_chart_grow, "field 'barChartGrow'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.line_chart_grow, "field 'lineChartGrow'");
    target.lineChartGrow = finder.castView(view, R.id.line_chart_grow, "field 'lineChartGrow'");
    view = finder.findRequiredView(source, R.id.tv_dep, "field 'tv_dep'");
    target.tv_dep = finder.castView(view, R.id.tv_dep, "field 'tv_dep'");
    // ll_dep is both stored and clickable, so one lookup feeds the field and the listener.
    view = finder.findRequiredView(source, R.id.ll_dep, "field 'll_dep' and method 'onUClick'");
    target.ll_dep = finder.castView(view, R.id.ll_dep, "field 'll_dep'");
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks. That flag is shared by every such listener, so a fast second tap on another
    // debounced view is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.nestScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    // view_one, view_two and view_three are found only to attach listeners, so they have no field
    // and unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.view_one, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_two, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_three, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.barChart = null;
    target.barChartGrow = null;
    target.lineChart = null;
    target.lineChartGrow = null;
    target.tv_dep = null;
    target.ll_dep = null;
    target.layout = null;
    target.nestedScrollView = null;
    target.ll_filter = null;
  }
}
