/*
 * Connects the principal performance fragment's layout to its fields and clicks through
 * ButterKnife. bind fetches each required view by id from source, casts it to the field's type and
 * stores it on target, including radioGroup and the rb_high_month, quarter, half-year and year
 * buttons. It then attaches debounced listeners that send clicks on the look-process text, the
 * staff and case selectors, and the full and into icons to target.onUClick. unbind nulls the
 * twenty-four fields it set.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class ProformanceDynamicPrincipalFragment$$ViewBinder<T extends ProformanceDynamicPrincipalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in order and stop at the first id missing from source, which throws with the
   * quoted description. Fields assigned before that point stay set, and the rest keep their
   * previous values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    view = finder.findRequiredView(source, R.id.tv_examiner, "field 'tv_examiner'");
    target.tv_examiner = finder.castView(view, R.id.tv_examiner, "field 'tv_examiner'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    // The two charts bind under separate ids. Swapping bar_chart and bar_chart_two in the layout
    // would silently swap which field each chart lands in, since both cast to whatever the field
    // types are.
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.bar_chart_two, "field 'barChartTwo'");
    target.barChartTwo = finder.castView(view, R.id.bar_chart_two, "field 'barChartTwo'");
    view = finder.findRequiredView(source, R.id.tv_select_staff, "field 'tv_select_staff'");
    target.tv_select_staff = finder.castView(view, R.id.tv_select_staff, "field 'tv_select_staff'");
    view = finder.findRequiredView(source, R.id.tv_select_case, "field 'tv_select_case'");
    target.tv_select_case = finder.castView(view, R.id.tv_select_case, "field 'tv_select_case'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    // The id iv_head lands in the field imageView, and error messages use the field name.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_head, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_case_name, "field 'tv_case_name'");
    target.tv_case_name = finder.castView(view, R.id.tv_case_name, "field 'tv_case_name'");
    view = finder.findRequiredView(source, R.id.tv_six_case_name, "field 'tv_six_case_name'");
    target.tv_six_case_name = finder.castView(view, R.id.tv_six_case_name, "field 'tv_six_case_name'");
    // This view is both stored and clickable, so the description mentions the field and onUClick
    // together, and the listener below is attached to the same view.
    view = finder.findRequiredView(source, R.id.tv_look_process, "field 'tv_look_process' and method 'onUClick'");
    target.tv_look_process = finder.castView(view, R.id.tv_look_process, "field 'tv_look_process'");
    // The debouncing listener drops taps that follow one another too closely, so one quick double
    // tap produces a single onUClick call with the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_grid, "field 'll_grid'");
    target.ll_grid = finder.castView(view, R.id.ll_grid, "field 'll_grid'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line skips castView, so no type check happens and any view type under that id is
    // accepted.
    target.view_line = view;
    // The four rb_high_* buttons are bound as separate fields in addition to the group, so target
    // can read or set each button directly. castView checks each one against its field's type.
    view = finder.findRequiredView(source, R.id.rb_high_month, "field 'rb_high_month'");
    target.rb_high_month = finder.castView(view, R.id.rb_high_month, "field 'rb_high_month'");
    view = finder.findRequiredView(source, R.id.rb_high_quarter, "field 'rb_high_quarter'");
    target.rb_high_quarter = finder.castView(view, R.id.rb_high_quarter, "field 'rb_high_quarter'");
    view = finder.findRequiredView(source, R.id.rb_high_half_year, "field 'rb_high_half_year'");
    target.rb_high_half_year = finder.castView(view, R.id.rb_high_half_year, "field 'rb_high_half_year'");
    view = finder.findRequiredView(source, R.id.rb_high_year, "field 'rb_high_year'");
    target.rb_high_year = finder.castView(view, R.id.rb_high_year, "field 'rb_high_year'");
    // layout is required like every other lookup, so the inflated view must contain this id or
    // binding throws.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The next four ids get a listener but no field, so unbind clears nothing for them. All five
    // listeners in this binder call the same onUClick, which receives the clicked view as p0 to
    // tell them apart.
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
    view = finder.findRequiredView(source, R.id.iv_full, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_into, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Clears field references only, in the order bind set them. The listeners remain attached, and
   * each still captures target.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_case = null;
    target.tv_examiner = null;
    target.ll_filter = null;
    target.barChart = null;
    target.barChartTwo = null;
    target.tv_select_staff = null;
    target.tv_select_case = null;
    target.gridView = null;
    target.imageView = null;
    target.tv_status = null;
    target.tv_case_name = null;
    target.tv_six_case_name = null;
    target.tv_look_process = null;
    target.ll_grid = null;
    target.view_line = null;
    target.rb_high_month = null;
    target.rb_high_quarter = null;
    target.rb_high_half_year = null;
    target.rb_high_year = null;
    target.layout = null;
  }
}
