/*
 * Binds the three views of one PopAdapter row (layout, tv_dep and tv_value) into that row's
 * ViewHolder, and unbind nulls the same three. The ids are looked up in whatever source the holder
 * is bound with, so each must exist there or bind fails.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class LookCompanyActivity$PopAdapter$ViewHolder$$ViewBinder<T extends LookCompanyActivity.PopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_tv_dep, "field 'tv_dep'");
    target.tv_dep = finder.castView(view, R.id.item_tv_dep, "field 'tv_dep'");
    view = finder.findRequiredView(source, R.id.item_tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.item_tv_value, "field 'tv_value'");
  }

  @Override
  public void unbind(T target) {
    target.layout = null;
    target.tv_dep = null;
    target.tv_value = null;
  }
}
