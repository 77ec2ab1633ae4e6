/*
 * Binds OrganPersonHomeAdapter.ViewHolder's tv_name to the item_tv_name view when the holder is
 * bound, and clears it on unbind.
 */
package com.hb.qjy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class OrganPersonHomeAdapter$ViewHolder$$ViewBinder<T extends OrganPersonHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if item_tv_name is missing from the view, naming tv_name in the
    // message.
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
  }
}
