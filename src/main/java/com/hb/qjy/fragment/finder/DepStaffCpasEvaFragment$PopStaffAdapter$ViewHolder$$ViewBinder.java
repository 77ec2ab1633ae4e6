/*
 * Binds the single name text of a PopStaffAdapter row to its ViewHolder, looked up inside the row
 * view given as source.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.hb.qjy.R;

public class DepStaffCpasEvaFragment$PopStaffAdapter$ViewHolder$$ViewBinder<T extends DepStaffCpasEvaFragment.PopStaffAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
  }

  /**
   * Clears the only field that bind sets.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
  }
}
