/*
 * Binds the grid cell's image view by id into the holder's circleImageView field, failing if the
 * inflated item layout lacks it, and clears that field on unbind.
 */
package com.hb.qjy.activity.workbench.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class GrowEvaDetailActivity$GridAdapter$ViewHolder$$ViewBinder<T extends GrowEvaDetailActivity.GridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.civ, "field 'circleImageView'");
  }

  @Override
  public void unbind(T target) {
    target.circleImageView = null;
  }
}
