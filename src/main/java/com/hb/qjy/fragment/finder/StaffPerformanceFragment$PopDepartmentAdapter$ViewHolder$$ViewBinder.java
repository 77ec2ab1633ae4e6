/*
 * Binds the three views of one PopDepartmentAdapter row. bind finds each id inside the row passed
 * as source and casts it to the field's type, throwing if one is missing or of the wrong type;
 * unbind nulls the three fields.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class StaffPerformanceFragment$PopDepartmentAdapter$ViewHolder$$ViewBinder<T extends com.hb.qjy.fragment.finder.StaffPerformanceFragment.PopDepartmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_iv_check, "field 'iv_check'");
    target.iv_check = finder.castView(view, R.id.item_iv_check, "field 'iv_check'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.iv_check = null;
    target.layout = null;
  }
}
