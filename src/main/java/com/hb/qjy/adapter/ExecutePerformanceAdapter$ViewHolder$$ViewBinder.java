/*
 * Connects the twenty-one view fields of an ExecutePerformanceAdapter.ViewHolder to views in a row
 * and releases them. bind finds each id in source and casts it to the field's declared type,
 * failing with the quoted field name when an id is absent. unbind sets the same fields back to
 * null in the same order. The holder must declare every field named here, and the row layout must
 * contain every id.
 */
package com.hb.qjy.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.hb.qjy.R;

public class ExecutePerformanceAdapter$ViewHolder$$ViewBinder<T extends ExecutePerformanceAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every id is required, so one missing id stops binding with an exception and leaves the later
   * fields unset.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.item_tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_tv_goal, "field 'tv_goal'");
    target.tv_goal = finder.castView(view, R.id.item_tv_goal, "field 'tv_goal'");
    view = finder.findRequiredView(source, R.id.item_tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.item_tv_weight, "field 'tv_weight'");
    // The id et fills editText, so the field name and the id differ here; the quoted name in the
    // error message follows the field.
    view = finder.findRequiredView(source, R.id.et, "field 'editText'");
    target.editText = finder.castView(view, R.id.et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.item_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.item_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.item_tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.item_tv_progress, "field 'tv_progress'");
    // Likewise, the id ll_container fills the field named layout.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'layout'");
    target.layout = finder.castView(view, R.id.ll_container, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
    target.ll_input = finder.castView(view, R.id.ll_input, "field 'll_input'");
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rl_type'");
    target.rl_type = finder.castView(view, R.id.rl_type, "field 'rl_type'");
    view = finder.findRequiredView(source, R.id.item_tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.item_tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'iv_expand'");
    target.iv_expand = finder.castView(view, R.id.iv_expand, "field 'iv_expand'");
    view = finder.findRequiredView(source, R.id.ll_goal, "field 'll_goal'");
    target.ll_goal = finder.castView(view, R.id.ll_goal, "field 'll_goal'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.ll_progress = finder.castView(view, R.id.ll_progress, "field 'll_progress'");
    view = finder.findRequiredView(source, R.id.item_iv_pop, "field 'iv_pop'");
    target.iv_pop = finder.castView(view, R.id.item_iv_pop, "field 'iv_pop'");
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    // view_one is kept as a plain View, so no cast is needed and any view type at that id is
    // accepted.
    target.view_one = view;
    view = finder.findRequiredView(source, R.id.tv_finish_name, "field 'tv_finish_name'");
    target.tv_finish_name = finder.castView(view, R.id.tv_finish_name, "field 'tv_finish_name'");
    // The names cross over here: id tv_unit fills field item_tv_unit, while id item_tv_unit fills
    // field tv_unit, so a change to one id affects the field with the other name.
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'item_tv_unit'");
    target.item_tv_unit = finder.castView(view, R.id.tv_unit, "field 'item_tv_unit'");
    view = finder.findRequiredView(source, R.id.ll_extra, "field 'll_extra'");
    target.ll_extra = finder.castView(view, R.id.ll_extra, "field 'll_extra'");
    view = finder.findRequiredView(source, R.id.et_execute_record, "field 'et_execute_record'");
    target.et_execute_record = finder.castView(view, R.id.et_execute_record, "field 'et_execute_record'");
  }

  /**
   * Nulls every field that bind assigned, so the holder no longer refers to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_type = null;
    target.tv_name = null;
    target.tv_goal = null;
    target.tv_weight = null;
    target.editText = null;
    target.progressBar = null;
    target.tv_progress = null;
    target.layout = null;
    target.ll_input = null;
    target.rl_type = null;
    target.tv_unit = null;
    target.ll_title = null;
    target.iv_expand = null;
    target.ll_goal = null;
    target.ll_progress = null;
    target.iv_pop = null;
    target.view_one = null;
    target.tv_finish_name = null;
    target.item_tv_unit = null;
    target.ll_extra = null;
    target.et_execute_record = null;
  }
}
