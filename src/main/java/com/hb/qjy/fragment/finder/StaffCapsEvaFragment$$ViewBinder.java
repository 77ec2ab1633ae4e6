/*
 * Connects StaffCapsEvaFragment's fields to views looked up by id in the given source, and sends
 * clicks on four views to its onUClick method. bind must run before the fragment reads any of
 * these fields. unbind sets the fourteen view fields back to null, while the click listeners stay
 * attached to their views.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

/**
 * T may be the fragment or any subclass of it. Fields are assigned directly from this class, so
 * they must stay visible to it and cannot be private.
 */
public class StaffCapsEvaFragment$$ViewBinder<T extends StaffCapsEvaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from the source, so
   * every id below must exist in the fragment's layout. castView then converts the found view to
   * the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.tv_examiner, "field 'tv_examiner'");
    target.tv_examiner = finder.castView(view, R.id.tv_examiner, "field 'tv_examiner'");
    view = finder.findRequiredView(source, R.id.radar_chart, "field 'radarChart'");
    target.radarChart = finder.castView(view, R.id.radar_chart, "field 'radarChart'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.tv_select_department, "field 'tv_select_department'");
    target.tv_select_department = finder.castView(view, R.id.tv_select_department, "field 'tv_select_department'");
    view = finder.findRequiredView(source, R.id.tv_select_staff, "field 'tv_select_staff'");
    target.tv_select_staff = finder.castView(view, R.id.tv_select_staff, "field 'tv_select_staff'");
    view = finder.findRequiredView(source, R.id.tv_select_case, "field 'tv_select_case'");
    target.tv_select_case = finder.castView(view, R.id.tv_select_case, "field 'tv_select_case'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    // The view with id iv_head goes into the field named imageView, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_head, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    // Four views share one handler that receives the clicked view, so onUClick has to tell them
    // apart by id. These click-only views are not kept in fields.
    view = finder.findRequiredView(source, R.id.ll_select_dep, "method 'onUClick'");
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap calls onUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_case, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_staff, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_full, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Clears only the fields assigned in bind. The listeners set there keep a reference to target
   * through their closures.
   */
  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_sign = null;
    target.tv_examiner = null;
    target.radarChart = null;
    target.lineChart = null;
    target.tv_select_department = null;
    target.tv_select_staff = null;
    target.tv_select_case = null;
    target.ll_filter = null;
    target.imageView = null;
    target.tv_title = null;
    target.tv_case = null;
  }
}
