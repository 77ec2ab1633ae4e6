/*
 * Connects CapsEvaDetailActivity's fields to seven views of its layout: header bar, four text
 * views, tab layout and view pager. Each findRequiredView fails with the quoted field name if its
 * id is missing, and castView converts the view to the field's declared type. No click handlers
 * are attached here, so unbind only has to null the same seven fields.
 */
package com.hb.qjy.activity.workbench.ability;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class CapsEvaDetailActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.ability.CapsEvaDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    view = finder.findRequiredView(source, R.id.tv_creator, "field 'tv_creator'");
    target.tv_creator = finder.castView(view, R.id.tv_creator, "field 'tv_creator'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity's view fields are null and must not be used until bind runs again.
    target.titleHeaderBar = null;
    target.tv_case = null;
    target.tv_deadline = null;
    target.tv_creator = null;
    target.tv_time = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
