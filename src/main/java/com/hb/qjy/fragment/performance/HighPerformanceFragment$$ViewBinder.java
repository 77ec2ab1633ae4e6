/*
 * Connects the views of a HighPerformanceFragment's inflated layout to its fields and later clears
 * them, following ButterKnife's binder pattern. bind looks up each id with findRequiredView, which
 * throws with the given description if the view is absent. It then casts the view to the field's
 * declared type. The name and state labels also get a click listener that forwards to onUClick.
 * unbind sets the same eight fields to null, so the fragment keeps no references to views once its
 * view is gone.
 */
package com.hb.qjy.fragment.performance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class HighPerformanceFragment$$ViewBinder<T extends HighPerformanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.srl, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.rl, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rl, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onUClick'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // processed. Both labels call the same onUClick, so that method must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onUClick'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // line and empty are declared as plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
  }

  @Override
  public void unbind(T target) {
    target.swipeContainer = null;
    target.recyclerView = null;
    target.layout = null;
    target.ll_select = null;
    target.tv_name = null;
    target.tv_state = null;
    target.line = null;
    target.empty = null;
  }
}
