/*
 * Binds the title bar and the scanner view used by ZxingCaptureActivity, and clears both fields in
 * unbind. No click handlers are attached here; the back button is wired in onCreate.
 */
package com.hb.qjy.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

public class ZxingCaptureActivity$$ViewBinder<T extends ZxingCaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.barcode_view, "field 'barcodeView'");
    target.barcodeView = finder.castView(view, R.id.barcode_view, "field 'barcodeView'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.barcodeView = null;
  }
}
