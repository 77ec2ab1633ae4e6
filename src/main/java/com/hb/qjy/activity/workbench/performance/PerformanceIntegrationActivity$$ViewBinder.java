/*
 * Looks up eighteen views of a PerformanceIntegrationActivity by id and stores each in the
 * matching field. It also attaches click listeners to six views that all forward to the activity's
 * onUClick. Two of those views, the confirm button and the six-period entry, are only given a
 * listener and never stored. unbind clears the eighteen fields but leaves the listeners on the
 * views.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class PerformanceIntegrationActivity$$ViewBinder<T extends PerformanceIntegrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is absent from the tree, naming the field in the message, so
    // a layout missing any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.scroll, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.tv_case_name, "field 'tv_case_name'");
    target.tv_case_name = finder.castView(view, R.id.tv_case_name, "field 'tv_case_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_examiner, "field 'tv_examiner'");
    target.tv_examiner = finder.castView(view, R.id.tv_examiner, "field 'tv_examiner'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    view = finder.findRequiredView(source, R.id.rv_head, "field 'rv_head'");
    target.rv_head = finder.castView(view, R.id.rv_head, "field 'rv_head'");
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm'");
    target.ll_confirm = finder.castView(view, R.id.ll_confirm, "field 'll_confirm'");
    // The message names both the field and the handler, because this view is stored and also wired
    // to onUClick.
    view = finder.findRequiredView(source, R.id.tv_performance_complaint, "field 'tv_performance_complaint' and method 'onUClick'");
    target.tv_performance_complaint = finder.castView(view, R.id.tv_performance_complaint, "field 'tv_performance_complaint'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier one from any such
    // listener has been handled, so a quick double tap calls onUClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one handler serves all six views and can tell
        // them apart by id.
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tv_response' and method 'onUClick'");
    target.tv_response = finder.castView(view, R.id.tv_response, "field 'tv_response'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hr, "field 'tv_hr' and method 'onUClick'");
    target.tv_hr = finder.castView(view, R.id.tv_hr, "field 'tv_hr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onUClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // No field receives this view. It is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.tv_performance_confirm, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // Also listener-only, so a missing id still fails here even though no field depends on it.
    view = finder.findRequiredView(source, R.id.tv_six_period, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared. The listeners stay on the views and still reference the target
    // until the views themselves are released.
    target.titleHeaderBar = null;
    target.nestedScrollView = null;
    target.tv_case_name = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_examiner = null;
    target.tv_time = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
    target.rv_head = null;
    target.recyclerView = null;
    target.tv_total = null;
    target.ll_confirm = null;
    target.tv_performance_complaint = null;
    target.tv_response = null;
    target.tv_hr = null;
    target.tv_commit = null;
  }
}
