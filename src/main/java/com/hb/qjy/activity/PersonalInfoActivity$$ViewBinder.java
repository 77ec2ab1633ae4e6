/*
 * Connects PersonalInfoActivity's fifteen annotated view fields to views found by id in the given
 * source. Clicks from the avatar and eight detail rows all go to the activity's onUClick. Each of
 * those nine listeners is a separate debouncing instance calling the same method, so onUClick gets
 * the clicked view as its argument and is the single entry point for them. bind must run before
 * any field is used. unbind nulls all fifteen fields but leaves the listeners on their views.
 */
package com.hb.qjy.activity;

import android.view.View;

import com.hb.qjy.R;

/**
 * T is bounded to PersonalInfoActivity so bind can assign its fields, which must not be private,
 * and call onUClick directly.
 */
public class PersonalInfoActivity$$ViewBinder<T extends com.hb.qjy.activity.PersonalInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when that id is
   * absent, so every id below must exist in the source's layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is the only view that is both stored in a field and given a click listener.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'onUClick'");
    target.civ_head = (com.hb.qjy.widget.CircleImageView) finder.castView(view, R.id.civ_head, "field 'civ_head'");
    // DebouncingOnClickListener suppresses rapid repeated clicks and forwards an accepted click's
    // view to onUClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (android.widget.TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'tv_edu'");
    target.tv_edu = (android.widget.TextView) finder.castView(view, R.id.tv_edu, "field 'tv_edu'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = (android.widget.TextView) finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (android.widget.TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (android.widget.LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    // line is stored without castView, so its field takes the plain View returned by the lookup.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_hobby_title, "field 'tv_hobby_title'");
    target.tv_hobby_title = (android.widget.TextView) finder.castView(view, R.id.tv_hobby_title, "field 'tv_hobby_title'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tv_hobby'");
    target.tv_hobby = (android.widget.TextView) finder.castView(view, R.id.tv_hobby, "field 'tv_hobby'");
    // The title bar is cast to the app's own TitleHeaderBar, so a view of another type under
    // title_bar makes castView fail.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (com.hb.qjy.widget.TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tv_mail'");
    target.tv_mail = (android.widget.TextView) finder.castView(view, R.id.tv_mail, "field 'tv_mail'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (android.widget.TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_im, "field 'tv_im'");
    target.tv_im = (android.widget.TextView) finder.castView(view, R.id.tv_im, "field 'tv_im'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
    target.tv_contact = (android.widget.TextView) finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = (android.widget.TextView) finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    // From here on the rows are looked up only for their click listeners; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_edu, "method 'onUClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
    // Same pattern as rl_edu: rl_school, rl_hobby, rl_im, rl_date, rl_mail, rl_contact and
    // rl_signature each get their own listener instance that forwards to onUClick.
    view = finder.findRequiredView(source, R.id.rl_school, "method 'onUClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_hobby, "method 'onUClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_im, "method 'onUClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_date, "method 'onUClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mail, "method 'onUClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_contact, "method 'onUClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_signature, "method 'onUClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUClick(p0);
        }
      });
  }

  /**
   * After this every field is null, so code that runs later must not read them until bind is
   * called again.
   */
  @Override public void unbind(T target) {
    target.civ_head = null;
    target.tv_name = null;
    target.tv_edu = null;
    target.tv_school = null;
    target.tv_date = null;
    target.layout = null;
    target.line = null;
    target.tv_hobby_title = null;
    target.tv_hobby = null;
    target.titleHeaderBar = null;
    target.tv_mail = null;
    target.tv_phone = null;
    target.tv_im = null;
    target.tv_contact = null;
    target.tv_signature = null;
  }
}
