/*
 * Connects a CompetencyEnquiryFragment to the views of its inflated layout. bind looks up each
 * required view by resource id in source, casts it to the field's type and stores it on the
 * target. It then sends clicks on three rows to the target's onUClick. unbind nulls those same
 * fields. bind must run after the layout exists and before the fragment reads any of these fields,
 * and after unbind the fields are null again.
 */
package com.hb.qjy.fragment.ability;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class CompetencyEnquiryFragment$$ViewBinder<T extends CompetencyEnquiryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, and a view of the wrong type makes castView throw,
   * so binding stops part way through. The quoted text only names the field or method in that
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radar_chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.radar_chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    view = finder.findRequiredView(source, R.id.tv_select_department, "field 'tv_select_department'");
    target.tv_select_department = finder.castView(view, R.id.tv_select_department, "field 'tv_select_department'");
    view = finder.findRequiredView(source, R.id.tv_select_staff, "field 'tv_select_staff'");
    target.tv_select_staff = finder.castView(view, R.id.tv_select_staff, "field 'tv_select_staff'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_immediate_superior, "field 'tv_immediate_superior'");
    target.tv_immediate_superior = finder.castView(view, R.id.tv_immediate_superior, "field 'tv_immediate_superior'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.ll_staff, "field 'll_staff'");
    target.ll_staff = finder.castView(view, R.id.ll_staff, "field 'll_staff'");
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tv_staff'");
    target.tv_staff = finder.castView(view, R.id.tv_staff, "field 'tv_staff'");
    // The iv_head view goes into the field named imageView, so the id and the field name differ;
    // search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_head, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    // These three rows get no field and only forward their clicks. All three share onUClick, which
    // receives the clicked view and can tell the rows apart by its id.
    view = finder.findRequiredView(source, R.id.ll_select_dep, "method 'onUClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending in the same main-thread cycle, so a fast double tap calls onUClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_staff, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sel_staff, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {target.onUClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fourteen fields that bind set. The click listeners on the three rows stay
   * on those views.
   */
  @Override public void unbind(T target) {
    target.chart = null;
    target.ll_filter = null;
    target.tv_select_department = null;
    target.tv_select_staff = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_immediate_superior = null;
    target.tv_sign = null;
    target.ll_staff = null;
    target.tv_staff = null;
    target.imageView = null;
    target.tv_title = null;
    target.tv_case = null;
  }
}
