/*
 * Fills the seven view fields of a ChangeAdminAdapter.ViewHolder from a row view through
 * ButterKnife's Finder, and clears them again on unbind. bind looks up each id as a required view
 * and casts it to the field's type, and the description string names the field in error messages.
 * unbind nulls the same fields so the holder no longer refers to the views.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class ChangeAdminAdapter$ViewHolder$$ViewBinder<T extends ChangeAdminAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, so the layout ids and these
    // fields must stay in step.
    view = finder.findRequiredView(source, R.id.item_civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.item_civ_head, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.item_tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.item_tv_role, "field 'tv_role'");
    target.tv_role = finder.castView(view, R.id.item_tv_role, "field 'tv_role'");
    view = finder.findRequiredView(source, R.id.item_tv_replace, "field 'tv_replace'");
    target.tv_replace = finder.castView(view, R.id.item_tv_replace, "field 'tv_replace'");
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'll_operate'");
    target.ll_operate = finder.castView(view, R.id.ll_operate, "field 'll_operate'");
    view = finder.findRequiredView(source, R.id.item_tv_remove, "field 'tv_remove'");
    target.tv_remove = finder.castView(view, R.id.item_tv_remove, "field 'tv_remove'");
  }

  @Override
  public void unbind(T target) {
    target.circleImageView = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_role = null;
    target.tv_replace = null;
    target.ll_operate = null;
    target.tv_remove = null;
  }
}
