/*
 * Binds the edit-record screen's seven views to a PerformanceEditRecordActivity and attaches no
 * click handlers; the activity sets its title-bar listeners itself. bind requires every id to be
 * in the layout and throws otherwise, and unbind nulls the same seven fields.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class PerformanceEditRecordActivity$$ViewBinder<T extends PerformanceEditRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The containers ll_plan, ll_run and ll_indicator are bound so the activity can show or hide
   * them, while the three EditTexts hold the values that are shown and saved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.ll_plan, "field 'll_plan'");
    target.ll_plan = finder.castView(view, R.id.ll_plan, "field 'll_plan'");
    view = finder.findRequiredView(source, R.id.ll_run, "field 'll_run'");
    target.ll_run = finder.castView(view, R.id.ll_run, "field 'll_run'");
    view = finder.findRequiredView(source, R.id.et_plan, "field 'et_plan'");
    target.et_plan = finder.castView(view, R.id.et_plan, "field 'et_plan'");
    view = finder.findRequiredView(source, R.id.et_execute, "field 'et_execute'");
    target.et_execute = finder.castView(view, R.id.et_execute, "field 'et_execute'");
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.ll_indicator = finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
    view = finder.findRequiredView(source, R.id.et_indicator, "field 'et_indicator'");
    target.et_indicator = finder.castView(view, R.id.et_indicator, "field 'et_indicator'");
  }

  /**
   * Nulls each field bound above, so after this the views can no longer be reached through the
   * activity.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.ll_plan = null;
    target.ll_run = null;
    target.et_plan = null;
    target.et_execute = null;
    target.ll_indicator = null;
    target.et_indicator = null;
  }
}
