/*
 * Binds the nine views of a CompanyPerformanceAdapter row to the matching fields of its
 * ViewHolder, and unbind sets those fields back to null. Each findRequiredView looks the id up in
 * the row view and fails with the quoted field description if it is absent; castView then converts
 * the view to the field's type. Any id that is renamed in the row layout has to be changed here,
 * on both the lookup line and the cast line.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class CompanyPerformanceAdapter$ViewHolder$$ViewBinder<T extends CompanyPerformanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.item_tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.item_tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.item_tv_case, "field 'tv_case'");
    view = finder.findRequiredView(source, R.id.item_tv_people, "field 'tv_people'");
    target.tv_people = finder.castView(view, R.id.item_tv_people, "field 'tv_people'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.item_tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.item_tv_cycle, "field 'tv_cycle'");
    target.tv_cycle = finder.castView(view, R.id.item_tv_cycle, "field 'tv_cycle'");
    // The row container is bound as well, so the adapter can reach it as a whole.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_iv_pop, "field 'iv_pop'");
    target.iv_pop = finder.castView(view, R.id.item_iv_pop, "field 'iv_pop'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_department = null;
    target.tv_case = null;
    target.tv_people = null;
    target.tv_time = null;
    target.tv_state = null;
    target.tv_cycle = null;
    target.layout = null;
    target.iv_pop = null;
  }
}
