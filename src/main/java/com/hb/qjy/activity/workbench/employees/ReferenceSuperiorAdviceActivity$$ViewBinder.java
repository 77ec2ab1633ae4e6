/*
 * Connects four views in ReferenceSuperiorAdviceActivity's layout to its fields and clears them
 * again in unbind. Each required lookup fails with the quoted field name if its id is missing or,
 * in castView, if the view has the wrong type.
 */
package com.hb.qjy.activity.workbench.employees;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

public class ReferenceSuperiorAdviceActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.employees.ReferenceSuperiorAdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = (View) finder.findRequiredView(source, R.id.srl, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'swipeContainer'");
    view = (View) finder.findRequiredView(source, R.id.rl, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rl, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // The empty field is declared as View, so it needs no cast.
    target.empty = view;
  }

  @Override
  public void unbind(T target) {
    // unbind resets exactly the fields that bind set.
    target.titleHeaderBar = null;
    target.swipeContainer = null;
    target.recyclerView = null;
    target.empty = null;
  }
}
