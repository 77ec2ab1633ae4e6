/*
 * Connects the workbench layout to WorkbenchFragment. bind looks up each required view by id in
 * source and stores four of them in the fragment's fields. It attaches a click listener to twelve
 * views, and every one forwards to the same onUClick, which then switches on the view id. unbind
 * clears only those four fields, so bind must run on the inflated layout before any of these
 * fields is read.
 */
package com.hb.qjy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class WorkbenchFragment$$ViewBinder<T extends com.hb.qjy.fragment.WorkbenchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout; castView then converts the View to the field's declared type, here TextView.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    // The id iv_expand is stored in the field named imageView; the description text names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_expand, "field 'imageView'");
    // iv_more needs both a field and a click handler, so this one lookup serves both uses.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onUClick'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled in the same frame, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // From here on, views are looked up only to receive listeners; no field keeps them, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_staff, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_job_intro, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_organ, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluate, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_star, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_manage, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_grow, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_assess, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_team, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_company, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Nulling the four fields drops the fragment's references to its old views; the listeners stay
   * on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_company = null;
    target.ll_head = null;
    target.imageView = null;
    target.iv_more = null;
  }
}
