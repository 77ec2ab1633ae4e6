/*
 * Wires CapsEvaFragment to its layout. rv goes into recyclerView, and tv_commit is both stored and
 * given a debounced click listener that calls onUClick with the clicked view. unbind nulls both
 * fields but leaves the listener on the button.
 */
package com.hb.qjy.fragment.ability;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class CapsEvaFragment$$ViewBinder<T extends CapsEvaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onUClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_commit = null;
  }
}
