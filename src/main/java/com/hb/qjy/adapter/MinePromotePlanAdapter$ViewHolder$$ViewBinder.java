/*
 * Wires the ViewHolder of MinePromotePlanAdapter to the item_mine_promote_plan row through
 * ButterKnife. bind finds eight required views by id in the source and casts each into its holder
 * field, and unbind nulls those eight fields. Adding or renaming a @Bind field on the holder needs
 * a matching pair of lines here.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class MinePromotePlanAdapter$ViewHolder$$ViewBinder<T extends MinePromotePlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.item_tv_case, "field 'tv_case'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.item_tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_iv_pop, "field 'iv_pop'");
    target.iv_pop = finder.castView(view, R.id.item_iv_pop, "field 'iv_pop'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.ll_progress = finder.castView(view, R.id.ll_progress, "field 'll_progress'");
    // Here the id progress fills progressBar. The description string names the field, so a missing
    // or mistyped view is reported against the holder field.
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
  }

  /**
   * Clears the same fields that bind set, leaving the holder with no references into the old row.
   */
  @Override public void unbind(T target) {
    target.tv_case = null;
    target.tv_time = null;
    target.tv_state = null;
    target.layout = null;
    target.iv_pop = null;
    target.ll_progress = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
  }
}
