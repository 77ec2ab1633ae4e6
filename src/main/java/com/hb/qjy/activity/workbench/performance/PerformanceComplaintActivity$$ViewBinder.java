/*
 * Binds the complaint screen's views to a PerformanceComplaintActivity and routes clicks from five
 * of them to its single onUClick handler. bind finds each view by id in the source, casts it to
 * the field's type and stores it on the target; for the clickable views it also attaches a
 * debounced listener. unbind nulls the same thirty fields, so bind and unbind must be edited
 * together. Because one handler serves five views, onUClick has to tell them apart from the view
 * it is passed.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class PerformanceComplaintActivity$$ViewBinder<T extends PerformanceComplaintActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks any of these ids, bind throws with the quoted
   * description, and the fields after it are left unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    // The id ll_first_column is stored in the field ll_first, so the field name and the layout id
    // change independently.
    view = finder.findRequiredView(source, R.id.ll_first_column, "field 'll_first'");
    target.ll_first = finder.castView(view, R.id.ll_first_column, "field 'll_first'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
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
    // The progress id goes to the progressBar field, and the cast must match the type the activity
    // declares for it or bind fails here.
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    // tv_case_name is bound here with no click listener, unlike the result screen, where the same
    // id triggers onUClick.
    view = finder.findRequiredView(source, R.id.tv_case_name, "field 'tv_case_name'");
    target.tv_case_name = finder.castView(view, R.id.tv_case_name, "field 'tv_case_name'");
    view = finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm'");
    target.ll_confirm = finder.castView(view, R.id.ll_confirm, "field 'll_confirm'");
    // The description names both the field and the method, so a missing view also reports that the
    // click binding is lost.
    view = finder.findRequiredView(source, R.id.tv_performance_confirm, "field 'tv_performance_confirm' and method 'onUClick'");
    target.tv_performance_confirm = finder.castView(view, R.id.tv_performance_confirm, "field 'tv_performance_confirm'");
    // The clicked view arrives as p0 and is passed straight through, which is how onUClick learns
    // which of the five views fired; a repeat tap before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The complaint button follows the same pattern and reaches the same handler as the confirm
    // button.
    view = finder.findRequiredView(source, R.id.tv_performance_complaint, "field 'tv_performance_complaint' and method 'onUClick'");
    target.tv_performance_complaint = finder.castView(view, R.id.tv_performance_complaint, "field 'tv_performance_complaint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_complaint, "field 'll_complaint'");
    target.ll_complaint = finder.castView(view, R.id.ll_complaint, "field 'll_complaint'");
    view = finder.findRequiredView(source, R.id.ll_appeal, "field 'll_appeal'");
    target.ll_appeal = finder.castView(view, R.id.ll_appeal, "field 'll_appeal'");
    // lv is cast to whatever type the activity declares for it, so a mismatch with the layout
    // fails at bind time rather than on later use.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // tv_six_period is the third of the five views that share onUClick.
    view = finder.findRequiredView(source, R.id.tv_six_period, "field 'tv_six_period' and method 'onUClick'");
    target.tv_six_period = finder.castView(view, R.id.tv_six_period, "field 'tv_six_period'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eva, "field 'tv_eva'");
    target.tv_eva = finder.castView(view, R.id.tv_eva, "field 'tv_eva'");
    view = finder.findRequiredView(source, R.id.tv_plan, "field 'tv_plan'");
    target.tv_plan = finder.castView(view, R.id.tv_plan, "field 'tv_plan'");
    view = finder.findRequiredView(source, R.id.tv_superior_eva, "field 'tv_superior_eva'");
    target.tv_superior_eva = finder.castView(view, R.id.tv_superior_eva, "field 'tv_superior_eva'");
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'tv_advice'");
    target.tv_advice = finder.castView(view, R.id.tv_advice, "field 'tv_advice'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_adjust, "field 'tv_adjust'");
    target.tv_adjust = finder.castView(view, R.id.tv_adjust, "field 'tv_adjust'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    // tv_commit and the tv_response view below are the last two views routed to onUClick.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onUClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tv_response' and method 'onUClick'");
    target.tv_response = finder.castView(view, R.id.tv_response, "field 'tv_response'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Clears all thirty fields; the listeners set in bind stay on their views and keep a reference
   * to the target until those views are released.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.ll_first = null;
    target.ll_head = null;
    target.ll_content = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_examiner = null;
    target.tv_time = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
    target.tv_case_name = null;
    target.ll_confirm = null;
    target.tv_performance_confirm = null;
    target.tv_performance_complaint = null;
    target.ll_complaint = null;
    target.ll_appeal = null;
    target.lv = null;
    target.tv_six_period = null;
    target.tv_eva = null;
    target.tv_plan = null;
    target.tv_superior_eva = null;
    target.tv_advice = null;
    target.tv_description = null;
    target.layout = null;
    target.tv_adjust = null;
    target.tv_deadline = null;
    target.tv_commit = null;
    target.tv_response = null;
  }
}
