/*
 * Binds the views of one performance-indicator row into the fields of
 * PerformanceIndicatorAdapter.ViewHolder and clears them again. bind looks up each required id in
 * the source view, casts it to the field's declared type and assigns it. unbind nulls the same ten
 * fields, so the holder stops referring to the row's views. ButterKnife.bind in the holder's
 * constructor is what runs bind.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class PerformanceIndicatorAdapter$ViewHolder$$ViewBinder<T extends PerformanceIndicatorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView fails with an error that uses the quoted text to name the field when the
   * id is absent from the layout. castView fails in the same way when the found view is not of the
   * field's type, so a layout change that renames or retypes a view breaks here.
   */
  @Override  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.tv_indicator_name, "field 'tv_indicator_name'");
    target.tv_indicator_name = finder.castView(view, R.id.tv_indicator_name, "field 'tv_indicator_name'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_calacMethod, "field 'tv_calacMethod'");
    target.tv_calacMethod = finder.castView(view, R.id.tv_calacMethod, "field 'tv_calacMethod'");
    view = finder.findRequiredView(source, R.id.tv_goal, "field 'tv_goal'");
    target.tv_goal = finder.castView(view, R.id.tv_goal, "field 'tv_goal'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'iv_expand'");
    target.iv_expand = finder.castView(view, R.id.iv_expand, "field 'iv_expand'");
    // The line field is a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Must clear every field that bind assigned. A field added to one method and not the other keeps
   * a reference to the old row's view.
   */
  @Override  public void unbind(T target) {
    target.ll_title = null;
    target.tv_indicator_name = null;
    target.ll_container = null;
    target.tv_type = null;
    target.tv_content = null;
    target.tv_calacMethod = null;
    target.tv_goal = null;
    target.tv_unit = null;
    target.iv_expand = null;
    target.line = null;
  }
}
