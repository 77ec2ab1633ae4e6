/*
 * Ties 22 view fields of an activity layout to their views and sends taps on six views to the
 * activity's onUClick. bind looks up each id in source through the Finder, casts the view to the
 * field's type and assigns it to target. It then hooks click listeners onto the six views, which
 * it stores in no field. unbind resets the 22 fields to null, so they hold views only between bind
 * and unbind. A missing or mistyped view makes bind throw with the field name at that step.
 */
package com.hb.qjy.activity.workbench.ability;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class CapabilityAssessResultActivity$$ViewBinder<T extends CapabilityAssessResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups one after another; if an id is absent or its view has the wrong type, the
   * exception stops the method there, and later fields and listeners are never set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message for a missing or mistyped view; the lookup
    // itself uses the id alone, here rv for recyclerView.
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    view = finder.findRequiredView(source, R.id.tv_creator, "field 'tv_creator'");
    target.tv_creator = finder.castView(view, R.id.tv_creator, "field 'tv_creator'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    view = finder.findRequiredView(source, R.id.ll_department, "field 'll_department'");
    target.ll_department = finder.castView(view, R.id.ll_department, "field 'll_department'");
    view = finder.findRequiredView(source, R.id.tv_select_case, "field 'tv_select_case'");
    target.tv_select_case = finder.castView(view, R.id.tv_select_case, "field 'tv_select_case'");
    view = finder.findRequiredView(source, R.id.tv_select_depart, "field 'tv_select_depart'");
    target.tv_select_depart = finder.castView(view, R.id.tv_select_depart, "field 'tv_select_depart'");
    view = finder.findRequiredView(source, R.id.tv_sel_case, "field 'tv_sel_case'");
    target.tv_sel_case = finder.castView(view, R.id.tv_sel_case, "field 'tv_sel_case'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    // The five examiner text views are looked up by separate ids and stored in separate fields, so
    // each one must exist on its own.
    view = finder.findRequiredView(source, R.id.tv_examiner_one, "field 'tv_examiner_one'");
    target.tv_examiner_one = finder.castView(view, R.id.tv_examiner_one, "field 'tv_examiner_one'");
    view = finder.findRequiredView(source, R.id.tv_examiner_two, "field 'tv_examiner_two'");
    target.tv_examiner_two = finder.castView(view, R.id.tv_examiner_two, "field 'tv_examiner_two'");
    view = finder.findRequiredView(source, R.id.tv_examiner_three, "field 'tv_examiner_three'");
    target.tv_examiner_three = finder.castView(view, R.id.tv_examiner_three, "field 'tv_examiner_three'");
    view = finder.findRequiredView(source, R.id.tv_examiner_four, "field 'tv_examiner_four'");
    target.tv_examiner_four = finder.castView(view, R.id.tv_examiner_four, "field 'tv_examiner_four'");
    view = finder.findRequiredView(source, R.id.tv_examiner_five, "field 'tv_examiner_five'");
    target.tv_examiner_five = finder.castView(view, R.id.tv_examiner_five, "field 'tv_examiner_five'");
    // The field and id names part ways here: radar_chart fills chart and line_chart fills
    // lineChart.
    view = finder.findRequiredView(source, R.id.radar_chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.radar_chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.tv_sel_assessed, "field 'tv_sel_assessed'");
    target.tv_sel_assessed = finder.castView(view, R.id.tv_sel_assessed, "field 'tv_sel_assessed'");
    view = finder.findRequiredView(source, R.id.tv_assessed, "field 'tv_assessed'");
    target.tv_assessed = finder.castView(view, R.id.tv_assessed, "field 'tv_assessed'");
    // title_bar fills titleHeaderBar; like every field here, it must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.ll_evaluator, "field 'll_evaluator'");
    target.ll_evaluator = finder.castView(view, R.id.ll_evaluator, "field 'll_evaluator'");
    // Click-only views start here: the description names only the method because no field gets
    // this view.
    view = finder.findRequiredView(source, R.id.ll_select_dep, "method 'onUClick'");
    // Debouncing drops a tap that arrives while another debounced tap is still pending. The tapped
    // view p0 goes to onUClick, so one handler serves all six sources.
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
    view = finder.findRequiredView(source, R.id.ll_select_assessed, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_case, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_assessed, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // Each anonymous listener holds target, so the activity stays reachable through these views
    // while they live.
    view = finder.findRequiredView(source, R.id.iv_full_screen, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Nulls the 22 fields in the order bind set them. The six listeners are not removed, so taps
   * after this still reach onUClick.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_case = null;
    target.tv_creator = null;
    target.tv_time = null;
    target.ll_filter = null;
    target.ll_department = null;
    target.tv_select_case = null;
    target.tv_select_depart = null;
    target.tv_sel_case = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
    target.tv_examiner_one = null;
    target.tv_examiner_two = null;
    target.tv_examiner_three = null;
    target.tv_examiner_four = null;
    target.tv_examiner_five = null;
    target.chart = null;
    target.lineChart = null;
    target.tv_sel_assessed = null;
    target.tv_assessed = null;
    target.titleHeaderBar = null;
    target.ll_evaluator = null;
  }
}
