/*
 * Wires a CompanyPerformanceFragment to its layout: bind stores the company bar chart, the grid,
 * two radio groups with four period buttons each, and the surrounding layouts and text views in
 * the fragment's fields. It also routes taps on four views to onUClick. unbind clears all 19
 * fields but does not detach the listeners. findRequiredView fails if any of these ids is absent
 * from the layout.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.qjy.R;

public class CompanyPerformanceFragment$$ViewBinder<T extends CompanyPerformanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bc_company, "field 'companyBarChart'");
    target.companyBarChart = finder.castView(view, R.id.bc_company, "field 'companyBarChart'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'll_company'");
    target.ll_company = finder.castView(view, R.id.ll_company, "field 'll_company'");
    // tv_company_case is both kept as a field and made clickable, so the fragment can update its
    // text while taps on it reach onUClick.
    view = finder.findRequiredView(source, R.id.tv_company_case, "field 'tv_company_case' and method 'onUClick'");
    target.tv_company_case = finder.castView(view, R.id.tv_company_case, "field 'tv_company_case'");
    // DebouncingOnClickListener drops rapid repeat taps before calling onUClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    // The id radiogroup_high is stored under the field name radioGroup, while radiogroup_staff
    // below goes to radioGroupStaff.
    view = finder.findRequiredView(source, R.id.radiogroup_high, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup_high, "field 'radioGroup'");
    // tv_department is likewise both a field and a tap target for onUClick.
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'onUClick'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radiogroup_staff, "field 'radioGroupStaff'");
    target.radioGroupStaff = finder.castView(view, R.id.radiogroup_staff, "field 'radioGroupStaff'");
    // Month, quarter, half-year and year buttons are bound as separate fields for the high group
    // here, and again for the staff group below, so each can be checked or read on its own.
    view = finder.findRequiredView(source, R.id.rb_high_month, "field 'rb_high_month'");
    target.rb_high_month = finder.castView(view, R.id.rb_high_month, "field 'rb_high_month'");
    view = finder.findRequiredView(source, R.id.rb_high_quarter, "field 'rb_high_quarter'");
    target.rb_high_quarter = finder.castView(view, R.id.rb_high_quarter, "field 'rb_high_quarter'");
    view = finder.findRequiredView(source, R.id.rb_high_half_year, "field 'rb_high_half_year'");
    target.rb_high_half_year = finder.castView(view, R.id.rb_high_half_year, "field 'rb_high_half_year'");
    view = finder.findRequiredView(source, R.id.rb_high_year, "field 'rb_high_year'");
    target.rb_high_year = finder.castView(view, R.id.rb_high_year, "field 'rb_high_year'");
    view = finder.findRequiredView(source, R.id.rb_staff_month, "field 'rb_staff_month'");
    target.rb_staff_month = finder.castView(view, R.id.rb_staff_month, "field 'rb_staff_month'");
    view = finder.findRequiredView(source, R.id.rb_staff_quarter, "field 'rb_staff_quarter'");
    target.rb_staff_quarter = finder.castView(view, R.id.rb_staff_quarter, "field 'rb_staff_quarter'");
    view = finder.findRequiredView(source, R.id.rb_staff_half_year, "field 'rb_staff_half_year'");
    target.rb_staff_half_year = finder.castView(view, R.id.rb_staff_half_year, "field 'rb_staff_half_year'");
    view = finder.findRequiredView(source, R.id.rb_staff_year, "field 'rb_staff_year'");
    target.rb_staff_year = finder.castView(view, R.id.rb_staff_year, "field 'rb_staff_year'");
    view = finder.findRequiredView(source, R.id.ll_staff, "field 'll_staff'");
    target.ll_staff = finder.castView(view, R.id.ll_staff, "field 'll_staff'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // view_line is kept as a plain View, so no cast is applied.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.ll_grid, "field 'll_grid'");
    target.ll_grid = finder.castView(view, R.id.ll_grid, "field 'll_grid'");
    // iv_company_full and iv_into only get listeners and no fields. With tv_company_case and
    // tv_department, four views share onUClick, which must tell them apart by the id of the view
    // passed in.
    view = finder.findRequiredView(source, R.id.iv_company_full, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_into, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * The 19 field references are nulled in the order they were bound. The four click listeners stay
   * on their views.
   */
  @Override
  public void unbind(T target) {
    target.companyBarChart = null;
    target.ll_company = null;
    target.tv_company_case = null;
    target.gridView = null;
    target.radioGroup = null;
    target.tv_department = null;
    target.radioGroupStaff = null;
    target.rb_high_month = null;
    target.rb_high_quarter = null;
    target.rb_high_half_year = null;
    target.rb_high_year = null;
    target.rb_staff_month = null;
    target.rb_staff_quarter = null;
    target.rb_staff_half_year = null;
    target.rb_staff_year = null;
    target.ll_staff = null;
    target.layout = null;
    target.view_line = null;
    target.ll_grid = null;
  }
}
