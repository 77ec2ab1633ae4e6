/*
 * Binds the views of a DepCapsEvaFragment layout to the fragment's fields and sends clicks from
 * five views to its onUClick method. bind finds each id inside source, casts it to the field's
 * type and stores it, and unbind later clears those fields. bind has to run after the layout
 * exists and before the fragment reads any bound field.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class DepCapsEvaFragment$$ViewBinder<T extends DepCapsEvaFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and castView throws if the view is
   * not of the field's type. A layout change therefore shows up here as an exception that names
   * the field in its quoted description.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bc_mean, "field 'barChartMean'");
    target.barChartMean = finder.castView(view, R.id.bc_mean, "field 'barChartMean'");
    view = finder.findRequiredView(source, R.id.bc_staff, "field 'barChartStaff'");
    target.barChartStaff = finder.castView(view, R.id.bc_staff, "field 'barChartStaff'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    // ll_depart_one is stored and also gets a click handler, so the description names both the
    // field and onUClick. All five clickable views share onUClick, so it has to tell them apart by
    // the view p0 it receives.
    view = finder.findRequiredView(source, R.id.ll_depart_one, "field 'll_depart_one' and method 'onUClick'");
    target.ll_depart_one = finder.castView(view, R.id.ll_depart_one, "field 'll_depart_one'");
    // DebouncingOnClickListener ignores later clicks, on this view or any other debounced view,
    // until the reset it posts after a click has run. A rapid double tap therefore calls onUClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_depart_two, "field 'll_depart_two' and method 'onUClick'");
    target.ll_depart_two = finder.castView(view, R.id.ll_depart_two, "field 'll_depart_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dep_one, "field 'tv_dep_one'");
    target.tv_dep_one = finder.castView(view, R.id.tv_dep_one, "field 'tv_dep_one'");
    view = finder.findRequiredView(source, R.id.tv_dep_two, "field 'tv_dep_two'");
    target.tv_dep_two = finder.castView(view, R.id.tv_dep_two, "field 'tv_dep_two'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // view_one, view_two and view_three are looked up only to attach the click handler, and no
    // field keeps them.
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

  /**
   * Clears only the fields set in bind. The click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.barChartMean = null;
    target.barChartStaff = null;
    target.lineChart = null;
    target.ll_depart_one = null;
    target.ll_depart_two = null;
    target.tv_dep_one = null;
    target.tv_dep_two = null;
    target.layout = null;
  }
}
