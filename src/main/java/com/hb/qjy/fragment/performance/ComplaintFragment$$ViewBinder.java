/*
 * Connects ComplaintFragment's description text, content list and HR-adjust label to their layout
 * ids in bind, and clears all three fields in unbind.
 */
package com.hb.qjy.fragment.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class ComplaintFragment$$ViewBinder<T extends com.hb.qjy.fragment.performance.ComplaintFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes the finder throw with the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_hr_adjust, "field 'tv_hr_adjust'");
    target.tv_hr_adjust = finder.castView(view, R.id.tv_hr_adjust, "field 'tv_hr_adjust'");
  }

  @Override
  public void unbind(T target) {
    target.tv_description = null;
    target.recyclerView = null;
    target.tv_hr_adjust = null;
  }
}
