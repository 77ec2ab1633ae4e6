/*
 * Connects JobDescriptionActivity's annotated fields and its click handler to the views of its
 * inflated layout. bind runs once per target: for each field it looks the view up by id through
 * the Finder, which reads from the given source, casts it to the field's type and stores it. It
 * then attaches a debounced click listener to six containers, all forwarding to the single
 * onUClick method. unbind clears the same 25 field references. bind has to run after the layout is
 * set, because every lookup here is required and fails if the id is absent.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class JobDescriptionActivity$$ViewBinder<T extends JobDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is cast and stored in its field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is not found in source, so any
    // missing view aborts binding; the quoted string only names the field in that error message.
    view = finder.findRequiredView(source, R.id.ll_job_info, "field 'llJobInfo'");
    // castView converts the view to the field's declared type, so a layout whose view has another
    // type fails here at bind time rather than at first use.
    target.llJobInfo = finder.castView(view, R.id.ll_job_info, "field 'llJobInfo'");
    view = finder.findRequiredView(source, R.id.iv_expand_one, "field 'expandOne'");
    target.expandOne = finder.castView(view, R.id.iv_expand_one, "field 'expandOne'");
    view = finder.findRequiredView(source, R.id.ll_job_two, "field 'llJobTwo'");
    target.llJobTwo = finder.castView(view, R.id.ll_job_two, "field 'llJobTwo'");
    view = finder.findRequiredView(source, R.id.iv_expand_two, "field 'expandTwo'");
    target.expandTwo = finder.castView(view, R.id.iv_expand_two, "field 'expandTwo'");
    view = finder.findRequiredView(source, R.id.ll_job_three, "field 'llJobThree'");
    target.llJobThree = finder.castView(view, R.id.ll_job_three, "field 'llJobThree'");
    view = finder.findRequiredView(source, R.id.iv_expand_three, "field 'expandThree'");
    target.expandThree = finder.castView(view, R.id.iv_expand_three, "field 'expandThree'");
    view = finder.findRequiredView(source, R.id.ll_job_four, "field 'llJobFour'");
    target.llJobFour = finder.castView(view, R.id.ll_job_four, "field 'llJobFour'");
    view = finder.findRequiredView(source, R.id.iv_expand_four, "field 'expandFour'");
    target.expandFour = finder.castView(view, R.id.iv_expand_four, "field 'expandFour'");
    // The remaining fields follow the four section pairs above and are bound the same way: looked
    // up by id, cast, stored.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_select_department, "field 'tv_select_department'");
    target.tv_select_department = finder.castView(view, R.id.tv_select_department, "field 'tv_select_department'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tv_staff'");
    target.tv_staff = finder.castView(view, R.id.tv_staff, "field 'tv_staff'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tv_role'");
    target.tv_role = finder.castView(view, R.id.tv_role, "field 'tv_role'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_employee_id, "field 'tv_employee_id'");
    target.tv_employee_id = finder.castView(view, R.id.tv_employee_id, "field 'tv_employee_id'");
    view = finder.findRequiredView(source, R.id.tv_superior, "field 'tv_superior'");
    target.tv_superior = finder.castView(view, R.id.tv_superior, "field 'tv_superior'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // There are three empty-state views, for sections two to four; section one has no empty view
    // bound here.
    view = finder.findRequiredView(source, R.id.tv_two_empty, "field 'tv_two_empty'");
    target.tv_two_empty = finder.castView(view, R.id.tv_two_empty, "field 'tv_two_empty'");
    view = finder.findRequiredView(source, R.id.tv_three_empty, "field 'tv_three_empty'");
    target.tv_three_empty = finder.castView(view, R.id.tv_three_empty, "field 'tv_three_empty'");
    view = finder.findRequiredView(source, R.id.tv_four_empty, "field 'tv_four_empty'");
    target.tv_four_empty = finder.castView(view, R.id.tv_four_empty, "field 'tv_four_empty'");
    // These six containers are not stored in fields; they are looked up only to attach listeners,
    // so onUClick must tell them apart by the view's id.
    view = finder.findRequiredView(source, R.id.ll_one, "method 'onUClick'");
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click is
    // being handled, and blocks further clicks until a task posted to the main thread re-enables
    // them, so a fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The view passed on is the container that owns the listener, so the handler sees the
        // ll_one id, not the id of a child that was touched.
        target.onUClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_two, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_four, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUClick(view);
      }
    });
    // ll_dep and ll_staff use the same handler as the four section containers, so onUClick
    // receives clicks from six different ids.
    view = finder.findRequiredView(source, R.id.ll_dep, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_staff, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUClick(view);
      }
    });
  }

  /**
   * Nulls all 25 fields assigned in bind; the click listeners stay on the views, and any later use
   * of these fields in the activity meets null.
   */
  @Override
  public void unbind(T target) {
    target.llJobInfo = null;
    target.expandOne = null;
    target.llJobTwo = null;
    target.expandTwo = null;
    target.llJobThree = null;
    target.expandThree = null;
    target.llJobFour = null;
    target.expandFour = null;
    target.titleHeaderBar = null;
    target.tv_select_department = null;
    target.ll_filter = null;
    target.tv_staff = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_role = null;
    target.tv_signature = null;
    target.tv_phone = null;
    target.listView = null;
    target.tv_level = null;
    target.tv_employee_id = null;
    target.tv_superior = null;
    target.iv_head = null;
    target.tv_two_empty = null;
    target.tv_three_empty = null;
    target.tv_four_empty = null;
  }
}
