/*
 * Binds and releases the eleven views of a CompantencyAssessAdapter row holder: the assessor
 * label, five marker ImageViews and five evaluator name TextViews. bind finds each view by id in
 * the row and casts it into the field of the same name. unbind sets every one of those fields back
 * to null.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class CompantencyAssessAdapter$ViewHolder$$ViewBinder<T extends CompantencyAssessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing, so the row layout
    // must contain all eleven ids.
    view = finder.findRequiredView(source, R.id.item_tv_assess, "field 'tv_assess'");
    target.tv_assess = finder.castView(view, R.id.item_tv_assess, "field 'tv_assess'");
    // The five markers are bound in slot order, one through five; the adapter pairs each with the
    // name view of the same number.
    view = finder.findRequiredView(source, R.id.iv_one, "field 'iv_one'");
    target.iv_one = finder.castView(view, R.id.iv_one, "field 'iv_one'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'iv_two'");
    target.iv_two = finder.castView(view, R.id.iv_two, "field 'iv_two'");
    view = finder.findRequiredView(source, R.id.iv_three, "field 'iv_three'");
    target.iv_three = finder.castView(view, R.id.iv_three, "field 'iv_three'");
    view = finder.findRequiredView(source, R.id.iv_four, "field 'iv_four'");
    target.iv_four = finder.castView(view, R.id.iv_four, "field 'iv_four'");
    view = finder.findRequiredView(source, R.id.iv_five, "field 'iv_five'");
    target.iv_five = finder.castView(view, R.id.iv_five, "field 'iv_five'");
    // Name views follow the same slot order as the markers above, so iv_two and tv_evaluator_two
    // form slot two.
    view = finder.findRequiredView(source, R.id.tv_evaluator_one, "field 'tv_evaluator_one'");
    target.tv_evaluator_one = finder.castView(view, R.id.tv_evaluator_one, "field 'tv_evaluator_one'");
    view = finder.findRequiredView(source, R.id.tv_evaluator_two, "field 'tv_evaluator_two'");
    target.tv_evaluator_two = finder.castView(view, R.id.tv_evaluator_two, "field 'tv_evaluator_two'");
    view = finder.findRequiredView(source, R.id.tv_evaluator_three, "field 'tv_evaluator_three'");
    target.tv_evaluator_three = finder.castView(view, R.id.tv_evaluator_three, "field 'tv_evaluator_three'");
    view = finder.findRequiredView(source, R.id.tv_evaluator_four, "field 'tv_evaluator_four'");
    target.tv_evaluator_four = finder.castView(view, R.id.tv_evaluator_four, "field 'tv_evaluator_four'");
    view = finder.findRequiredView(source, R.id.tv_evaluator_five, "field 'tv_evaluator_five'");
    target.tv_evaluator_five = finder.castView(view, R.id.tv_evaluator_five, "field 'tv_evaluator_five'");
  }

  /**
   * Mirrors bind, clearing each field so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_assess = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_four = null;
    target.iv_five = null;
    target.tv_evaluator_one = null;
    target.tv_evaluator_two = null;
    target.tv_evaluator_three = null;
    target.tv_evaluator_four = null;
    target.tv_evaluator_five = null;
  }
}
