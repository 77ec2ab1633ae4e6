/*
 * Connects the ten view fields of an ExecutePromotePlanAdapter row holder to views in an inflated
 * row, and clears them again. bind looks up each resource id in the source view, then casts the
 * result to the field's declared type. unbind nulls the same ten fields, so the holder stops
 * referencing the row's views. bind must run before the adapter touches any field, since each
 * field stays null until then.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class ExecutePromotePlanAdapter$ViewHolder$$ViewBinder<T extends ExecutePromotePlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is assigned to its field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from the row layout, naming the field from the
    // quoted text, so a layout missing any of these ids fails here instead of later with a null
    // field.
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.item_tv_plan, "field 'tv_plan'");
    target.tv_plan = finder.castView(view, R.id.item_tv_plan, "field 'tv_plan'");
    view = finder.findRequiredView(source, R.id.item_et_execute_situation, "field 'et_execute_situation'");
    target.et_execute_situation = finder.castView(view, R.id.item_et_execute_situation, "field 'et_execute_situation'");
    view = finder.findRequiredView(source, R.id.item_tv_execute_num, "field 'tv_execute_num'");
    target.tv_execute_num = finder.castView(view, R.id.item_tv_execute_num, "field 'tv_execute_num'");
    view = finder.findRequiredView(source, R.id.item_et_progress, "field 'et_progress'");
    target.et_progress = finder.castView(view, R.id.item_et_progress, "field 'et_progress'");
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'iv_expand'");
    target.iv_expand = finder.castView(view, R.id.iv_expand, "field 'iv_expand'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.ll_et_execute, "field 'll_et_execute'");
    target.ll_et_execute = finder.castView(view, R.id.ll_et_execute, "field 'll_et_execute'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
    target.ll_input = finder.castView(view, R.id.ll_input, "field 'll_input'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_plan = null;
    target.et_execute_situation = null;
    target.tv_execute_num = null;
    target.et_progress = null;
    target.iv_expand = null;
    target.ll_content = null;
    target.ll_et_execute = null;
    target.ll_input = null;
    target.ll_title = null;
  }
}
