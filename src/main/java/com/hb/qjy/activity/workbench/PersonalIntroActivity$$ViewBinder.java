/*
 * Wires the intro screen's views into the activity's fields by resource id and clears them again.
 * bind runs once the layout is set, and unbind drops the view references.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class PersonalIntroActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.PersonalIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so all five ids must exist. castView then casts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.et, "field 'editText'");
    target.editText = finder.castView(view, R.id.et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.civ_head, "field 'circleImageView'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.tv_name = null;
    target.editText = null;
    target.tv_num = null;
    target.circleImageView = null;
  }
}
