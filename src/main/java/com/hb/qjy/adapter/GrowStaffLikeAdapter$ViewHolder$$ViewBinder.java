/*
 * Connects the three views of a like-list row to GrowStaffLikeAdapter.ViewHolder. bind looks up
 * each view by id in the row and stores it in the holder, and unbind sets those fields back to
 * null.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class GrowStaffLikeAdapter$ViewHolder$$ViewBinder<T extends GrowStaffLikeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if no view has that id or the view has the
   * wrong type, so the row layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_tv_role, "field 'tv_role'");
    target.tv_role = finder.castView(view, R.id.item_tv_role, "field 'tv_role'");
    view = finder.findRequiredView(source, R.id.item_civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.item_civ_head, "field 'circleImageView'");
  }

  /**
   * Clears every field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_role = null;
    target.circleImageView = null;
  }
}
