/*
 * Binds the four text inputs, the role text view and the title bar of AddMemberActivity. The role
 * view is stored and also given a debounced click that calls onUClick to open the role picker.
 * unbind clears all six fields.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class AddMemberActivity$$ViewBinder<T extends AddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_position, "field 'et_position'");
    target.et_position = finder.castView(view, R.id.et_position, "field 'et_position'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_mail, "field 'et_mail'");
    target.et_mail = finder.castView(view, R.id.et_mail, "field 'et_mail'");
    // One lookup serves both the field and the click, so the view stored in tv_role is the same
    // object that receives the listener.
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tv_role' and method 'onUClick'");
    target.tv_role = finder.castView(view, R.id.tv_role, "field 'tv_role'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUClick(p0);
        }
      });
    // The title bar's left and right buttons are wired later in initView, not here.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
  }

  /**
   * Listeners set in bind stay on their views; only the activity's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_position = null;
    target.et_phone = null;
    target.et_mail = null;
    target.tv_role = null;
    target.titleHeaderBar = null;
  }
}
