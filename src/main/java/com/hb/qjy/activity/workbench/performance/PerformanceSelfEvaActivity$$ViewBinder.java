/*
 * Looks up the self-evaluation screen's views by id, stores 16 of them in fields of a
 * PerformanceSelfEvaActivity, and attaches debounced click listeners to three of them. All three
 * clicks go to onUClick. Unbind sets the 16 fields back to null.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

public class PerformanceSelfEvaActivity$$ViewBinder<T extends PerformanceSelfEvaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    // The field name and its view id differ (ll_first and ll_first_column); the quoted text in the
    // failure message always names the field.
    view = finder.findRequiredView(source, R.id.ll_first_column, "field 'll_first'");
    target.ll_first = finder.castView(view, R.id.ll_first_column, "field 'll_first'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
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
    // The field is progressBar while its id is progress.
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    view = finder.findRequiredView(source, R.id.tv_case_name, "field 'tv_case_name'");
    target.tv_case_name = finder.castView(view, R.id.tv_case_name, "field 'tv_case_name'");
    view = finder.findRequiredView(source, R.id.et_eva, "field 'et_eva'");
    target.et_eva = finder.castView(view, R.id.et_eva, "field 'et_eva'");
    view = finder.findRequiredView(source, R.id.et_plan, "field 'et_plan'");
    target.et_plan = finder.castView(view, R.id.et_plan, "field 'et_plan'");
    // The description names both the field and onUClick, because this view is stored and also gets
    // a click handler.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onUClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so one
    // tap on commit results in at most one onUClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The commit, period and look views all call onUClick and pass the clicked view, which is
        // the only thing that tells the three apart.
        target.onUClick(p0);
      }
    });
    // Like commit, this view is both stored in a field and routed to onUClick.
    view = finder.findRequiredView(source, R.id.tv_six_period, "field 'tv_six_period' and method 'onUClick'");
    target.tv_six_period = finder.castView(view, R.id.tv_six_period, "field 'tv_six_period'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // tv_look gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_look, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.ll_first = null;
    target.ll_head = null;
    target.ll_content = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_examiner = null;
    target.tv_time = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
    target.tv_case_name = null;
    target.et_eva = null;
    target.et_plan = null;
    target.tv_commit = null;
    target.tv_six_period = null;
  }
}
