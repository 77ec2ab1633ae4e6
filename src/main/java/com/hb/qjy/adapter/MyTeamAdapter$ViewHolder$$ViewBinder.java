/*
 * Attaches the eight view fields of a MyTeamAdapter row holder to the views of an inflated
 * item_my_team row, and detaches them again. ButterKnife.bind, called from the holder's
 * constructor, looks up this binder and runs bind with the row as the source. unbind clears the
 * same fields.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class MyTeamAdapter$ViewHolder$$ViewBinder<T extends MyTeamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through two steps. findRequiredView looks the id up in the row and fails with
   * the quoted field text if the layout lacks it. castView then converts the view to the field's
   * declared type, such as TextView, LinearLayout, CircleImageView or ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.item_tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'll_operate'");
    target.ll_operate = finder.castView(view, R.id.ll_operate, "field 'll_operate'");
    view = finder.findRequiredView(source, R.id.item_civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.item_civ_head, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.iv_job, "field 'iv_job'");
    target.iv_job = finder.castView(view, R.id.iv_job, "field 'iv_job'");
    view = finder.findRequiredView(source, R.id.iv_performance, "field 'iv_performance'");
    target.iv_performance = finder.castView(view, R.id.iv_performance, "field 'iv_performance'");
    view = finder.findRequiredView(source, R.id.iv_eva, "field 'iv_eva'");
    target.iv_eva = finder.castView(view, R.id.iv_eva, "field 'iv_eva'");
    view = finder.findRequiredView(source, R.id.iv_grow, "field 'iv_grow'");
    target.iv_grow = finder.castView(view, R.id.iv_grow, "field 'iv_grow'");
  }

  /**
   * Nulling every field that bind set lets the holder drop its references to the row's views once
   * they are released.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_position = null;
    target.ll_operate = null;
    target.circleImageView = null;
    target.iv_job = null;
    target.iv_performance = null;
    target.iv_eva = null;
    target.iv_grow = null;
  }
}
