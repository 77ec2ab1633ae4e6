/*
 * Connects the activity's annotated view fields to their layout views and sends taps on the save
 * view to the activity's click handler. bind looks up each view by resource id through the finder,
 * casts it to the field's type and stores it on the target; findRequiredView fails with the given
 * description if the layout lacks that id. unbind sets the same eight fields back to null so the
 * activity stops holding the views.
 */
package com.hb.qjy.activity.workbench.employees;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class AddPromoteContentActivity$$ViewBinder<T extends AddPromoteContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.et_promote_content, "field 'et_promote_content'");
    target.et_promote_content = finder.castView(view, R.id.et_promote_content, "field 'et_promote_content'");
    view = finder.findRequiredView(source, R.id.et_promote_require, "field 'et_promote_require'");
    target.et_promote_require = finder.castView(view, R.id.et_promote_require, "field 'et_promote_require'");
    view = finder.findRequiredView(source, R.id.et_plan, "field 'et_plan'");
    target.et_plan = finder.castView(view, R.id.et_plan, "field 'et_plan'");
    view = finder.findRequiredView(source, R.id.ll_superior, "field 'll_superior'");
    target.ll_superior = finder.castView(view, R.id.ll_superior, "field 'll_superior'");
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'tv_advice'");
    target.tv_advice = finder.castView(view, R.id.tv_advice, "field 'tv_advice'");
    view = finder.findRequiredView(source, R.id.tv_study, "field 'tv_study'");
    target.tv_study = finder.castView(view, R.id.tv_study, "field 'tv_study'");
    // The description names both the field and the method because this one view is both stored in
    // a field and given a click listener below.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onUClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    // DebouncingOnClickListener ignores further taps until it re-enables itself on a later
    // main-thread post, so a fast double tap on save reaches onUClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onUClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.et_promote_content = null;
    target.et_promote_require = null;
    target.et_plan = null;
    target.ll_superior = null;
    target.tv_advice = null;
    target.tv_study = null;
    target.tv_save = null;
  }
}
