/*
 * Connects an ExecutePromotePlanFragment to its layout. bind stores the rl_conclusion and
 * iv_expand_grow views, throwing if either id is missing, and makes iv_expand_grow forward
 * debounced clicks to onUClick, which toggles the conclusion panel. unbind nulls both fields but
 * leaves the click listener attached.
 */
package com.hb.qjy.fragment.employee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class ExecutePromotePlanFragment$$ViewBinder<T extends ExecutePromotePlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_conclusion, "field 'rl_conclusion'");
    target.rl_conclusion = finder.castView(view, R.id.rl_conclusion, "field 'rl_conclusion'");
    view = finder.findRequiredView(source, R.id.iv_expand_grow, "field 'iv_expand_grow' and method 'onUClick'");
    target.iv_expand_grow = finder.castView(view, R.id.iv_expand_grow, "field 'iv_expand_grow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {target.onUClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_conclusion = null;
    target.iv_expand_grow = null;
  }
}
