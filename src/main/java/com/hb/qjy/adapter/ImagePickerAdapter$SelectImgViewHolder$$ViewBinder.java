/*
 * Binds the one image view of an ImagePickerAdapter holder by id, failing with the quoted
 * description if the id is absent. unbind nulls that field again.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class ImagePickerAdapter$SelectImgViewHolder$$ViewBinder<T extends ImagePickerAdapter.SelectImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
  }
}
