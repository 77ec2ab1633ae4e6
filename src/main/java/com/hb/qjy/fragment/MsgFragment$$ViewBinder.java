/*
 * Connects a MsgFragment to its inflated layout. bind stores five text views, the per-category
 * count labels, in the target's fields. It then gives six row views a debouncing click listener
 * that forwards to target.onUClick, where the fragment picks a screen by view id. No view is both
 * stored and clicked, and unbind clears just the five fields.
 */
package com.hb.qjy.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class MsgFragment$$ViewBinder<T extends com.hb.qjy.fragment.MsgFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if an id is absent from the layout, ButterKnife raises an error
    // naming the member in the quoted description.
    view = finder.findRequiredView(source, R.id.tv_pending, "field 'tv_pending'");
    target.tv_pending = finder.castView(view, R.id.tv_pending, "field 'tv_pending'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply'");
    target.tv_reply = finder.castView(view, R.id.tv_reply, "field 'tv_reply'");
    view = finder.findRequiredView(source, R.id.tv_audit, "field 'tv_audit'");
    target.tv_audit = finder.castView(view, R.id.tv_audit, "field 'tv_audit'");
    view = finder.findRequiredView(source, R.id.tv_alert, "field 'tv_alert'");
    target.tv_alert = finder.castView(view, R.id.tv_alert, "field 'tv_alert'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
    // Rows are bound for clicks only, so the fragment keeps no reference to them.
    view = finder.findRequiredView(source, R.id.rl_notice, "method 'onUClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pending, "method 'onUClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reply, "method 'onUClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_audit, "method 'onUClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUClick(p0);
      }
    });
    // The rl_warning row opens the alert category in the fragment, the same category that the
    // tv_alert label counts.
    view = finder.findRequiredView(source, R.id.rl_warning, "method 'onUClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_team, "method 'onUClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Clearing the fields releases the views; MsgFragment null-checks the four task labels before
   * writing them, so a late response finds them null and skips them.
   */
  @Override
  public void unbind(T target) {
    target.tv_pending = null;
    target.tv_reply = null;
    target.tv_audit = null;
    target.tv_alert = null;
    target.tv_notice = null;
  }
}
