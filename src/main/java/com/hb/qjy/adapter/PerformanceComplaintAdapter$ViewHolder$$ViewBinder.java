/*
 * Attaches the six fields of PerformanceComplaintAdapter.ViewHolder to a complaint row and
 * detaches them. These are an ImageView, a divider View, a CircleImageView and three TextViews.
 * bind finds each id as a required view, with the quoted field name in any error, and casts it to
 * the field's type. unbind nulls every field.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class PerformanceComplaintAdapter$ViewHolder$$ViewBinder<T extends PerformanceComplaintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_iv, "field 'imageView'");
    // The divider field is a plain View, so it is assigned directly with no cast. The adapter only
    // changes its visibility.
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.item_civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.item_civ_head, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.item_tv_people, "field 'tv_people'");
    target.tv_people = finder.castView(view, R.id.item_tv_people, "field 'tv_people'");
    view = finder.findRequiredView(source, R.id.item_tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.item_tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
  }

  /**
   * The six assignments mirror the six lookups in bind.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.line = null;
    target.circleImageView = null;
    target.tv_people = null;
    target.tv_description = null;
    target.tv_time = null;
  }
}
