/*
 * Wires ModifyPasswordActivity's four annotated fields to views found by id in the given source,
 * and routes clicks on the confirm view to the activity's onClick through a debouncing listener.
 * bind must run before the activity touches those fields; unbind clears the fields again but
 * leaves the listener on the view.
 */
package com.hb.qjy.activity;

import android.view.View;

import com.hb.qjy.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.hb.qjy.activity.ModifyPasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'editPwd'");
    target.editPwd = (android.widget.EditText) finder.castView(view, R.id.et_new_password, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirm'");
    target.etConfirm = (android.widget.EditText) finder.castView(view, R.id.et_confirm_password, "field 'etConfirm'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (com.hb.qjy.widget.TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    // The description names both the field and the method because this one view feeds both
    // bindings, and it appears in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = (android.widget.TextView) finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.editPwd = null;
    target.etConfirm = null;
    target.titleHeaderBar = null;
    target.tv_sure = null;
  }
}
