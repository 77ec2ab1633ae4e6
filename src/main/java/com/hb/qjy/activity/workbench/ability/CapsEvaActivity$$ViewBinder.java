/*
 * Connects CapsEvaActivity's fields to the views in its layout and attaches one click handler,
 * using ButterKnife's Finder to look up each id inside the given source and cast it to the field's
 * type. bind must run after the layout is in place, because every lookup is required:
 * findRequiredView fails if the id is absent, and the quoted description names the field in that
 * error. unbind later clears the stored references. The views are bound in layout-id order, and
 * any field left unbound would stay null for the activity.
 */
package com.hb.qjy.activity.workbench.ability;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class CapsEvaActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.ability.CapsEvaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.rv_head, "field 'headRecylerView'");
    target.headRecylerView = finder.castView(view, R.id.rv_head, "field 'headRecylerView'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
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
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    // The three divider lines are assigned without castView, so these fields take the found View
    // as it is.
    view = finder.findRequiredView(source, R.id.view_line_one, "field 'view_line_one'");
    target.view_line_one = view;
    view = finder.findRequiredView(source, R.id.view_line_two, "field 'view_line_two'");
    target.view_line_two = view;
    view = finder.findRequiredView(source, R.id.view_line_three, "field 'view_line_three'");
    target.view_line_three = view;
    // The iv_jump view is not kept in a field; it is looked up only to attach the listener. Its
    // description therefore names the method onUClick instead of a field.
    view = finder.findRequiredView(source, R.id.iv_jump, "method 'onUClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to the
    // activity's onUClick, so one tap cannot trigger the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUClick(p0
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Exactly the fourteen fields set in bind are nulled here. The listener on iv_jump is left
    // attached, since no field holds that view and there is nothing to clear.
    target.titleHeaderBar = null;
    target.headRecylerView = null;
    target.listView = null;
    target.tv_case = null;
    target.tv_deadline = null;
    target.tv_creator = null;
    target.tv_time = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.gridView = null;
    target.tv_empty = null;
    target.view_line_one = null;
    target.view_line_two = null;
    target.view_line_three = null;
  }
}
