/*
 * Binds the title and result text views of one CapsEvaActivity dialog row into its ViewHolder,
 * where source is the row view being searched. Both lookups are required, and unbind clears the
 * two references.
 */
package com.hb.qjy.activity.workbench.ability;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class CapsEvaActivity$DialogAdapter$ViewHolder$$ViewBinder<T extends com.hb.qjy.activity.workbench.ability.CapsEvaActivity.DialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_result = null;
  }
}
