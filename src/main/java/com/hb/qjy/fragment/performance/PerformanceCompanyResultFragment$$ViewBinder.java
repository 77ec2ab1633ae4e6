/*
 * Connects a PerformanceCompanyResultFragment to the views of its layout through ButterKnife. bind
 * looks up each resource id in source, casts the view to the type of the matching field and stores
 * it on the target. It also makes a tap on the case-name view call the fragment's onUClick. unbind
 * later sets every one of those fields back to null. bind must run after the layout exists and
 * before the fragment reads any of these fields.
 */
package com.hb.qjy.fragment.performance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class PerformanceCompanyResultFragment$$ViewBinder<T extends PerformanceCompanyResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, so every
    // id below must exist in the layout. The quoted text is used only in that error message.
    view = finder.findRequiredView(source, R.id.firstColumn, "field 'firstColumn'");
    target.firstColumn = finder.castView(view, R.id.firstColumn, "field 'firstColumn'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.firstColumnS, "field 'firstColumnS'");
    target.firstColumnS = finder.castView(view, R.id.firstColumnS, "field 'firstColumnS'");
    view = finder.findRequiredView(source, R.id.bumenLinear, "field 'bumenLinear'");
    target.bumenLinear = finder.castView(view, R.id.bumenLinear, "field 'bumenLinear'");
    // The description names both a field and a click method because this one view serves both. The
    // same view object receives the listener just below.
    view = finder.findRequiredView(source, R.id.tv_case_name, "field 'tv_case_name' and method 'onUClick'");
    target.tv_case_name = finder.castView(view, R.id.tv_case_name, "field 'tv_case_name'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous click has been
    // handled, so a quick double tap reaches onUClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
    view = finder.findRequiredView(source, R.id.tv_duration_year, "field 'tv_duration_year'");
    target.tv_duration_year = finder.castView(view, R.id.tv_duration_year, "field 'tv_duration_year'");
    view = finder.findRequiredView(source, R.id.tv_duration_type, "field 'tv_duration_type'");
    target.tv_duration_type = finder.castView(view, R.id.tv_duration_type, "field 'tv_duration_type'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    // Field names do not always match their ids; for example, R.id.scrollView goes into
    // horizontalScrollView and R.id.scroll into customScrollView. Renaming an id means changing it
    // in both calls of the pair.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.scrollView, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line and empty are declared as plain View, so they are stored without castView.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.nestScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.firstUnit, "field 'll_unit'");
    target.ll_unit = finder.castView(view, R.id.firstUnit, "field 'll_unit'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'customScrollView'");
    target.customScrollView = finder.castView(view, R.id.scroll, "field 'customScrollView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
  }

  @Override
  public void unbind(T target) {
    // After this runs, the fragment holds only nulls, and any later use of these fields throws
    // NullPointerException.
    target.firstColumn = null;
    target.tabs = null;
    target.firstColumnS = null;
    target.bumenLinear = null;
    target.tv_case_name = null;
    target.tv_duration = null;
    target.tv_duration_year = null;
    target.tv_duration_type = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
    target.horizontalScrollView = null;
    target.view_line = null;
    target.nestedScrollView = null;
    target.ll_unit = null;
    target.customScrollView = null;
    target.layout = null;
    target.empty = null;
  }
}
