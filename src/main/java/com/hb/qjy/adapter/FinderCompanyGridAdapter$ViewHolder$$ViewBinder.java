/*
 * Connects a FinderCompanyGridAdapter row holder's bar chart and two text views to views in an
 * inflated row by resource id, and findRequiredView throws if any id is missing from the layout.
 * unbind sets the same three fields back to null so the holder no longer references the row's
 * views.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.qjy.R;

public class FinderCompanyGridAdapter$ViewHolder$$ViewBinder<T extends FinderCompanyGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_bc, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.item_bc, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'tv_indicator'");
    target.tv_indicator = finder.castView(view, R.id.tv_indicator, "field 'tv_indicator'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
  }

  @Override
  public void unbind(T target) {
    target.barChart = null;
    target.tv_indicator = null;
    target.tv_unit = null;
  }
}
