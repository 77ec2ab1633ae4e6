/*
 * Connects a MineFragment to the views of its inflated layout. bind looks up each id in source
 * through the Finder. It casts four of those views and stores them in the target's fields. It
 * gives seven views a debouncing click listener that forwards to target.onClick, where the
 * fragment switches on the clicked view's id. bind has to run before the fragment reads those
 * fields, and unbind clears only the four fields, not the listeners.
 */
package com.hb.qjy.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class MineFragment$$ViewBinder<T extends com.hb.qjy.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the member in the error ButterKnife raises when the id is
    // missing from the layout, so every id looked up here must exist in it.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.civ_head, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'modify_password' and method 'onClick'");
    target.modify_password = finder.castView(view, R.id.tv_modify_password, "field 'modify_password'");
    // The debouncing listener drops repeated taps that land before the first one is handled, so
    // one quick double tap opens one screen.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_manage_permission, "field 'tv_manage_permission' and method 'onClick'");
    target.tv_manage_permission = finder.castView(view, R.id.tv_manage_permission, "field 'tv_manage_permission'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // This row and every one after it are wired for clicks only and get no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the four fields lets the fragment let go of its views; MineFragment.onNext checks
   * tv_name and circleImageView for null before using them, so a response handled after this skips
   * them.
   */
  @Override
  public void unbind(T target) {
    target.circleImageView = null;
    target.modify_password = null;
    target.tv_name = null;
    target.tv_manage_permission = null;
  }
}
