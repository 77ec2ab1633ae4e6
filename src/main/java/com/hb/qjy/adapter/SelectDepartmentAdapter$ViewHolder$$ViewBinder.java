/*
 * Wires a department row's name text, check mark and container into a
 * SelectDepartmentAdapter.ViewHolder, and nulls those three fields on unbind. Each view is looked
 * up by id as required and cast to its field's type, so the row layout must contain all three ids.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class SelectDepartmentAdapter$ViewHolder$$ViewBinder<T extends SelectDepartmentAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_iv_mark, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_iv_mark, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.imageView = null;
    target.layout = null;
  }
}
