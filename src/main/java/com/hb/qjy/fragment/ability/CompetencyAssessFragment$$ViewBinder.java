/*
 * Wires the competency-assessment fragment's layout into its fields. bind looks up each required
 * view by id, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners to the department, time and state filter rows, and all three forward to the
 * target's onUClick. unbind clears the same nine fields.
 */
package com.hb.qjy.fragment.ability;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class CompetencyAssessFragment$$ViewBinder<T extends com.hb.qjy.fragment.ability.CompetencyAssessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. The description string passed to
    // findRequiredView names the field or method that needed the view, for the error raised when
    // the id is absent.
    View view;
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.srl, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.rl, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rl, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_select_department, "field 'tv_select_department'");
    target.tv_select_department = finder.castView(view, R.id.tv_select_department, "field 'tv_select_department'");
    view = finder.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time'");
    target.tv_select_time = finder.castView(view, R.id.tv_select_time, "field 'tv_select_time'");
    view = finder.findRequiredView(source, R.id.tv_select_state, "field 'tv_select_state'");
    target.tv_select_state = finder.castView(view, R.id.tv_select_state, "field 'tv_select_state'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // ll_select_dep is both stored and made clickable. It is the only filter row kept as a field,
    // which lets the fragment hide it.
    view = finder.findRequiredView(source, R.id.ll_select_dep, "field 'll_select_dep' and method 'onUClick'");
    target.ll_select_dep = finder.castView(view, R.id.ll_select_dep, "field 'll_select_dep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // empty is stored as a plain View with no cast, matching its declared type.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    // The time and state rows get a click listener but no field, so the fragment reaches them only
    // through the View passed to onUClick.
    view = finder.findRequiredView(source, R.id.ll_select_time, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_state, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Nulls the nine fields set in bind. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.swipeContainer = null;
    target.recyclerView = null;
    target.tv_select_department = null;
    target.tv_select_time = null;
    target.tv_select_state = null;
    target.ll_filter = null;
    target.layout = null;
    target.ll_select_dep = null;
    target.empty = null;
  }
}
