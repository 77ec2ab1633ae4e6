/*
 * Attaches the nine fields of PerformanceEvaAdapter.ViewHolder to an evaluation row and detaches
 * them. These are a header LinearLayout, an indicator RelativeLayout, six TextViews and a
 * MyGridView. bind looks up each id as a required view, with the quoted field name in any error.
 * It then casts the view to the field's declared type, so the layout must use matching view
 * classes. unbind nulls all nine fields.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyGridView;

public class PerformanceEvaAdapter$ViewHolder$$ViewBinder<T extends PerformanceEvaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field, so layout_head must be a LinearLayout in the
    // row layout.
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
    target.layout_head = finder.castView(view, R.id.layout_head, "field 'layout_head'");
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_person, "field 'tv_person'");
    target.tv_person = finder.castView(view, R.id.item_tv_person, "field 'tv_person'");
    view = finder.findRequiredView(source, R.id.item_tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.item_tv_progress, "field 'tv_progress'");
    // The inner_title field is bound from the id item_tv_inner_title; field and id names differ
    // here, unlike most pairs.
    view = finder.findRequiredView(source, R.id.item_tv_inner_title, "field 'inner_title'");
    target.inner_title = finder.castView(view, R.id.item_tv_inner_title, "field 'inner_title'");
    view = finder.findRequiredView(source, R.id.item_tv_evaluation, "field 'tv_evaluation'");
    target.tv_evaluation = finder.castView(view, R.id.item_tv_evaluation, "field 'tv_evaluation'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_img, "field 'gridView'");
    // rl_indicator must be a RelativeLayout in the layout for this cast to succeed.
    view = finder.findRequiredView(source, R.id.rl_indicator, "field 'rl_indicator'");
    target.rl_indicator = finder.castView(view, R.id.rl_indicator, "field 'rl_indicator'");
  }

  /**
   * Clearing the layout and grid fields as well as the texts leaves the holder with no reference
   * to any of the row's views.
   */
  @Override public void unbind(T target) {
    target.layout_head = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_person = null;
    target.tv_progress = null;
    target.inner_title = null;
    target.tv_evaluation = null;
    target.gridView = null;
    target.rl_indicator = null;
  }
}
