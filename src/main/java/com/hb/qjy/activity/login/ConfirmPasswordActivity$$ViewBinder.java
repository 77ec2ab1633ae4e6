/*
 * Wires the password-confirmation screen's views into its fields and routes clicks to its single
 * handler. bind looks up seven views by id and stores each in the matching field of the target. It
 * also attaches click listeners to the four eye icons and the confirm button, each calling
 * onUClick with the clicked view. unbind clears the same seven fields.
 */
package com.hb.qjy.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class ConfirmPasswordActivity$$ViewBinder<T extends ConfirmPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, so every id used
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_confirm, "field 'et_confirm'");
    target.et_confirm = finder.castView(view, R.id.et_confirm, "field 'et_confirm'");
    view = finder.findRequiredView(source, R.id.eye_one, "field 'eye_one' and method 'onUClick'");
    target.eye_one = finder.castView(view, R.id.eye_one, "field 'eye_one'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not run onUClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openEye_one, "field 'openEye_one' and method 'onUClick'");
    target.openEye_one = finder.castView(view, R.id.openEye_one, "field 'openEye_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eye_two, "field 'eye_two' and method 'onUClick'");
    target.eye_two = finder.castView(view, R.id.eye_two, "field 'eye_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openEye_two, "field 'openEye_two' and method 'onUClick'");
    target.openEye_two = finder.castView(view, R.id.openEye_two, "field 'openEye_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The confirm button is looked up only to attach the listener, and no field holds it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_pwd = null;
    target.et_confirm = null;
    target.eye_one = null;
    target.openEye_one = null;
    target.eye_two = null;
    target.openEye_two = null;
    target.tv_name = null;
  }
}
