/*
 * Finds the required viewPager view in GrideActivity's layout, failing with the field description
 * if the id is missing, and assigns it; unbind sets it back to null.
 */
package com.hb.qjy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class GrideActivity$$ViewBinder<T extends GrideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
