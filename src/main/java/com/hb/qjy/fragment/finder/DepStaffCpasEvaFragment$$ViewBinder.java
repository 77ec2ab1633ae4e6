/*
 * Binds the charts, filter texts, title and container of a DepStaffCpasEvaFragment layout to the
 * fragment's fields, and sends clicks from four views to onUClick. bind stores each looked-up and
 * cast view, and unbind sets those nine fields back to null. The fragment must not read a bound
 * field before bind has run or after unbind.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class DepStaffCpasEvaFragment$$ViewBinder<T extends DepStaffCpasEvaFragment> implements ViewBinder<T> {
  /**
   * Each required lookup throws if its id is missing from source, so every id below must exist in
   * the fragment's layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.radar_chart, "field 'radarChart'");
    target.radarChart = finder.castView(view, R.id.radar_chart, "field 'radarChart'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.tv_select_staff, "field 'tv_select_staff'");
    target.tv_select_staff = finder.castView(view, R.id.tv_select_staff, "field 'tv_select_staff'");
    view = finder.findRequiredView(source, R.id.tv_select_case, "field 'tv_select_case'");
    target.tv_select_case = finder.castView(view, R.id.tv_select_case, "field 'tv_select_case'");
    // ll_filter is only stored as a field and gets no click handler here, unlike ll_select_staff
    // and ll_select_case.
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // ll_select_staff, ll_select_case, view_one and view_two get only click handlers, all routed
    // to onUClick, which must branch on the clicked view's id.
    view = finder.findRequiredView(source, R.id.ll_select_staff, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_case, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The debounced listeners share one reset, so after a tap on any of these views, a second tap
    // on another view is dropped until that reset has run.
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
  }

  /**
   * Only the fields are cleared. The click listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.barChart = null;
    target.radarChart = null;
    target.lineChart = null;
    target.tv_select_staff = null;
    target.tv_select_case = null;
    target.ll_filter = null;
    target.tv_title = null;
    target.tv_case = null;
    target.layout = null;
  }
}
