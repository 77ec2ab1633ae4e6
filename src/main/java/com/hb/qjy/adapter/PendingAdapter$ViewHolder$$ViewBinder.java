/*
 * Attaches the icon, type, description and time fields of a PendingAdapter row holder to an
 * inflated item_pending row, and clears them again.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class PendingAdapter$ViewHolder$$ViewBinder<T extends PendingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails with the quoted field text if the row lacks it. castView
   * converts the view to the field's ImageView or TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.item_iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.item_tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.item_tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.item_tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.item_tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
  }

  /**
   * Clears all four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_type = null;
    target.tv_description = null;
    target.tv_time = null;
  }
}
