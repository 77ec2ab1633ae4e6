/*
 * Wires the five views of one superior-advice row into the fields of a
 * ReferenceSuperiorAdapter.ViewHolder, and clears them again. bind finds each view by resource id
 * under the source and casts it to the field's type. unbind nulls the same five fields.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class ReferenceSuperiorAdapter$ViewHolder$$ViewBinder<T extends ReferenceSuperiorAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.item_tv_case, "field 'tv_case'");
    view = finder.findRequiredView(source, R.id.item_tv_creator, "field 'tv_creator'");
    target.tv_creator = finder.castView(view, R.id.item_tv_creator, "field 'tv_creator'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.item_tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so the two lists must stay in step.
    target.tv_case = null;
    target.tv_creator = null;
    target.tv_time = null;
    target.tv_state = null;
    target.layout = null;
  }
}
