/*
 * Connects the three TextViews and the CircleImageView of PerformanceCommentAdapter.ViewHolder to
 * the views in a comment row, and releases them. bind finds each id as a required view, failing
 * with the quoted field name if the id is absent, and casts the view to the field's type. unbind
 * nulls all four fields.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class PerformanceCommentAdapter$ViewHolder$$ViewBinder<T extends PerformanceCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_head, "field 'tv_head'");
    target.tv_head = finder.castView(view, R.id.item_tv_head, "field 'tv_head'");
    view = finder.findRequiredView(source, R.id.item_tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.item_tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    // The cast target is the project's CircleImageView, so the view at item_civ_head must be of
    // that type.
    view = finder.findRequiredView(source, R.id.item_civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.item_civ_head, "field 'circleImageView'");
  }

  @Override public void unbind(T target) {
    target.tv_head = null;
    target.tv_content = null;
    target.tv_time = null;
    target.circleImageView = null;
  }
}
