/*
 * Connects ViewFinderFragment's tab layout and view pager to the views with ids tab and viewpager.
 * bind runs when ButterKnife.bind is called, and unbind runs on ButterKnife.unbind.
 */
package com.hb.qjy.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.hb.qjy.R;

public class ViewFinderFragment$$ViewBinder<T extends ViewFinderFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and its error message
    // includes the description string given here.
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Nulls the fields so the fragment stops holding the views; BaseFragment calls
   * ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
