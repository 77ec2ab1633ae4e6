/*
 * Binds the fragment's pull-to-refresh container, list, wrapper layout and empty-state view by id
 * from the inflated root. unbind nulls the same four fields so the fragment keeps no views once
 * unbound. No click handlers are bound here; item taps are handled in the fragment itself.
 */
package com.hb.qjy.fragment.employee;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class MinePromotePlanFragment$$ViewBinder<T extends MinePromotePlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.srl, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.rl, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rl, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // The empty field is a plain View, so the found view is assigned without casting.
    target.empty = view;
  }

  @Override
  public void unbind(T target) {
    target.swipeContainer = null;
    target.recyclerView = null;
    target.layout = null;
    target.empty = null;
  }
}
