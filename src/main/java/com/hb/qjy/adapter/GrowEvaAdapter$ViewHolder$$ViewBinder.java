/*
 * Connects the four TextViews of a GrowEvaAdapter row (title, time, person and progress) to the
 * matching ViewHolder fields. bind finds each id in source through finder, which treats the views
 * as required, and casts it to the field type. unbind sets the four fields back to null so the
 * holder releases the row's views.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class GrowEvaAdapter$ViewHolder$$ViewBinder<T extends GrowEvaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_person, "field 'tv_person'");
    target.tv_person = finder.castView(view, R.id.item_tv_person, "field 'tv_person'");
    view = finder.findRequiredView(source, R.id.item_tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.item_tv_progress, "field 'tv_progress'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_time = null;
    target.tv_person = null;
    target.tv_progress = null;
  }
}
