/*
 * Binds the holder used for each row of the added-content list. bind looks up the tv_content view
 * and stores it in textView, and stores the tv_del and tv_hint views in the fields of the same
 * names. Each view is found in the row's source view and cast to its field's type, and a missing
 * id throws. unbind nulls all three fields.
 */
package com.hb.qjy.fragment.employee;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class CreateMinePlanFragment$AddContentAdapter$ViewHolder$$ViewBinder<T extends CreateMinePlanFragment.AddContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_content, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
    target.tv_del = null;
    target.tv_hint = null;
  }
}
