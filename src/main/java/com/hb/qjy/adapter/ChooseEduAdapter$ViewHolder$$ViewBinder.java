/*
 * Fills tv_edu and imageView of a ChooseEduAdapter.ViewHolder from a row view by id through
 * ButterKnife's Finder, failing when an id is missing, and nulls both on unbind.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class ChooseEduAdapter$ViewHolder$$ViewBinder<T extends ChooseEduAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_edu, "field 'tv_edu'");
    target.tv_edu = finder.castView(view, R.id.item_tv_edu, "field 'tv_edu'");
    view = finder.findRequiredView(source, R.id.item_iv_mark, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_iv_mark, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.tv_edu = null;
    target.imageView = null;
  }
}
