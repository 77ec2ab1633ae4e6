/*
 * Fills the four radio fields of a PerformanceResultFragment from its layout with ButterKnife: the
 * group and its company, high and staff buttons. unbind clears them. No listener is attached here,
 * because the fragment registers its own checked-change listener on the group.
 */
package com.hb.qjy.fragment.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class PerformanceResultFragment$$ViewBinder<T extends PerformanceResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id is required, and a missing one throws IllegalStateException when bind runs.
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_company, "field 'radioButtonCompany'");
    target.radioButtonCompany = finder.castView(view, R.id.rb_company, "field 'radioButtonCompany'");
    view = finder.findRequiredView(source, R.id.rb_high, "field 'radioButtonHigh'");
    target.radioButtonHigh = finder.castView(view, R.id.rb_high, "field 'radioButtonHigh'");
    view = finder.findRequiredView(source, R.id.rb_staff, "field 'radioButtonStaff'");
    target.radioButtonStaff = finder.castView(view, R.id.rb_staff, "field 'radioButtonStaff'");
  }

  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.radioButtonCompany = null;
    target.radioButtonHigh = null;
    target.radioButtonStaff = null;
  }
}
