/*
 * Binds SplashActivity's splash field to the RelativeLayout with id splash in the source, failing
 * if it is missing, and unbind sets the field back to null.
 */
package com.hb.qjy.activity;

import android.view.View;

import com.hb.qjy.R;

public class SplashActivity$$ViewBinder<T extends com.hb.qjy.activity.SplashActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = (android.widget.RelativeLayout) finder.castView(view, R.id.splash, "field 'splash'");
  }

  @Override public void unbind(T target) {
    target.splash = null;
  }
}
