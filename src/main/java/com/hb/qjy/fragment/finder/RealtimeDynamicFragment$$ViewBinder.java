/*
 * Binds the radiogroup view into radioGroup on RealtimeDynamicFragment, throwing if it is missing
 * or not of the field's type, and clears it in unbind. initView depends on that field being set.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class RealtimeDynamicFragment$$ViewBinder<T extends RealtimeDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
  }
}
