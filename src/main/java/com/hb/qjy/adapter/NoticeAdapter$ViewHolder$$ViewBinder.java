/*
 * Attaches the five view fields of a NoticeAdapter row holder to an inflated item_notice row, and
 * clears them again. ButterKnife.bind runs bind from the holder's constructor.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView, which fails with the quoted field text when the row
   * lacks it. castView then converts the result to the field's type, a TextView or the ImageView
   * for the dot.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.item_tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.item_tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_dot_icon, "field 'iv_dot'");
    target.iv_dot = finder.castView(view, R.id.item_dot_icon, "field 'iv_dot'");
  }

  /**
   * Clears every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_description = null;
    target.tv_time = null;
    target.tv_name = null;
    target.iv_dot = null;
  }
}
