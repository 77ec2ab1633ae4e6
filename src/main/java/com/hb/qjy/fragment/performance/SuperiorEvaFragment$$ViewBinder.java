/*
 * Connects the layout views of SuperiorEvaFragment to its fields and releases them again. bind
 * looks up each of the thirteen views by resource id in source and casts it to the field's
 * declared type. unbind clears the same thirteen fields. Both methods list the same fields, so no
 * view reference is left behind after unbind.
 */
package com.hb.qjy.fragment.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class SuperiorEvaFragment$$ViewBinder<T extends com.hb.qjy.fragment.performance.SuperiorEvaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted field text when the id is
    // absent from source, so every one of these views must exist in the inflated layout. castView
    // then converts the view to the field type, e.g. TextView for tv_eva.
    view = finder.findRequiredView(source, R.id.tv_eva, "field 'tv_eva'");
    target.tv_eva = finder.castView(view, R.id.tv_eva, "field 'tv_eva'");
    view = finder.findRequiredView(source, R.id.ll_eva, "field 'll_eva'");
    target.ll_eva = finder.castView(view, R.id.ll_eva, "field 'll_eva'");
    view = finder.findRequiredView(source, R.id.et_eva, "field 'et_eva'");
    target.et_eva = finder.castView(view, R.id.et_eva, "field 'et_eva'");
    view = finder.findRequiredView(source, R.id.tv_eva_num, "field 'tv_eva_num'");
    target.tv_eva_num = finder.castView(view, R.id.tv_eva_num, "field 'tv_eva_num'");
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'tv_advice'");
    target.tv_advice = finder.castView(view, R.id.tv_advice, "field 'tv_advice'");
    view = finder.findRequiredView(source, R.id.ll_advice, "field 'll_advice'");
    target.ll_advice = finder.castView(view, R.id.ll_advice, "field 'll_advice'");
    view = finder.findRequiredView(source, R.id.et_advice, "field 'et_advice'");
    target.et_advice = finder.castView(view, R.id.et_advice, "field 'et_advice'");
    view = finder.findRequiredView(source, R.id.tv_advice_num, "field 'tv_advice_num'");
    target.tv_advice_num = finder.castView(view, R.id.tv_advice_num, "field 'tv_advice_num'");
    view = finder.findRequiredView(source, R.id.ll_check, "field 'll_check'");
    target.ll_check = finder.castView(view, R.id.ll_check, "field 'll_check'");
    view = finder.findRequiredView(source, R.id.tv_advice_title, "field 'tv_advice_title'");
    target.tv_advice_title = finder.castView(view, R.id.tv_advice_title, "field 'tv_advice_title'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // The id and the field name differ here: rb_agree feeds radioAgree. The quoted text names the
    // field, not the id, so an error points at radioAgree.
    view = finder.findRequiredView(source, R.id.rb_agree, "field 'radioAgree'");
    target.radioAgree = finder.castView(view, R.id.rb_agree, "field 'radioAgree'");
    view = finder.findRequiredView(source, R.id.rb_disagree, "field 'radioDisagree'");
    target.radioDisagree = finder.castView(view, R.id.rb_disagree, "field 'radioDisagree'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released once the fragment's view is gone. After
    // this, the fields must not be used until bind runs again.
    target.tv_eva = null;
    target.ll_eva = null;
    target.et_eva = null;
    target.tv_eva_num = null;
    target.tv_advice = null;
    target.ll_advice = null;
    target.et_advice = null;
    target.tv_advice_num = null;
    target.ll_check = null;
    target.tv_advice_title = null;
    target.radioGroup = null;
    target.radioAgree = null;
    target.radioDisagree = null;
  }
}
