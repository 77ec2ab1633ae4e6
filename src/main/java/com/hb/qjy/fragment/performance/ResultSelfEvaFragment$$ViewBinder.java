/*
 * Connects the eight view fields of a ResultSelfEvaFragment to the views in its inflated layout,
 * and later releases them. bind looks up each id in source through the finder and casts the view
 * to the field's type. unbind sets the same eight fields back to null, so the fragment no longer
 * refers to those views.
 */
package com.hb.qjy.fragment.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class ResultSelfEvaFragment$$ViewBinder<T extends ResultSelfEvaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field in the error raised when the id is absent from source, so
    // a layout without tv_eva fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_eva, "field 'tv_eva'");
    target.tv_eva = finder.castView(view, R.id.tv_eva, "field 'tv_eva'");
    view = finder.findRequiredView(source, R.id.ll_eva, "field 'll_eva'");
    target.ll_eva = finder.castView(view, R.id.ll_eva, "field 'll_eva'");
    view = finder.findRequiredView(source, R.id.et_eva, "field 'et_eva'");
    target.et_eva = finder.castView(view, R.id.et_eva, "field 'et_eva'");
    view = finder.findRequiredView(source, R.id.tv_eva_num, "field 'tv_eva_num'");
    target.tv_eva_num = finder.castView(view, R.id.tv_eva_num, "field 'tv_eva_num'");
    view = finder.findRequiredView(source, R.id.tv_plan, "field 'tv_plan'");
    target.tv_plan = finder.castView(view, R.id.tv_plan, "field 'tv_plan'");
    view = finder.findRequiredView(source, R.id.ll_plan, "field 'll_plan'");
    target.ll_plan = finder.castView(view, R.id.ll_plan, "field 'll_plan'");
    view = finder.findRequiredView(source, R.id.et_plan, "field 'et_plan'");
    target.et_plan = finder.castView(view, R.id.et_plan, "field 'et_plan'");
    view = finder.findRequiredView(source, R.id.tv_plan_num, "field 'tv_plan_num'");
    target.tv_plan_num = finder.castView(view, R.id.tv_plan_num, "field 'tv_plan_num'");
  }

  /**
   * Reverses bind field by field; any of these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.tv_eva = null;
    target.ll_eva = null;
    target.et_eva = null;
    target.tv_eva_num = null;
    target.tv_plan = null;
    target.ll_plan = null;
    target.et_plan = null;
    target.tv_plan_num = null;
  }
}
