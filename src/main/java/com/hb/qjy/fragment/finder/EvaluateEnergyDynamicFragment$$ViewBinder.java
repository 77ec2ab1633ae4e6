/*
 * Binds the radio group of the EvaluateEnergyDynamicFragment layout to its radioGroup field, and
 * clears it again on unbind.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.hb.qjy.R;

public class EvaluateEnergyDynamicFragment$$ViewBinder<T extends EvaluateEnergyDynamicFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout has no view with this id, or if that view is not a RadioGroup.
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
  }
}
