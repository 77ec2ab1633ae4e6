/*
 * Assigns the item_iv and item_tv_name views of a row to the imageView and tv_name fields of a
 * GridTwoAdapter holder. unbind sets both back to null. The lookup matches the GridAdapter holder
 * binder because both adapters inflate the same row layout.
 */
package com.hb.qjy.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class SelectEnterpriseActivity$GridTwoAdapter$ViewHolder$$ViewBinder<T extends SelectEnterpriseActivity.GridTwoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the field description is given in its message.
    view = finder.findRequiredView(source, R.id.item_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.tv_name = null;
  }
}
