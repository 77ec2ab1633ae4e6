/*
 * Binds the two text views of each row holder in the position adapter, title and content, from
 * item_tv_title and item_tv_content in the row view.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class JobDescriptionActivity$PositionCapsAdapter$ViewHolder$$ViewBinder<T extends JobDescriptionActivity.PositionCapsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so a row layout lacking either one fails at bind time instead of
    // showing a blank cell.
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.item_tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.item_tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_content = null;
  }
}
