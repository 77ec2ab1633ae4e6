/*
 * Connects a LookStaffAdviceFragment to its layout. bind fills nine fields from views found by id
 * in source and sends clicks from the ll_dep, ll_staff and ll_state rows through debounced
 * listeners to the single onUClick method. A missing id or a view of the wrong type makes bind
 * throw. unbind nulls the same nine fields and leaves the listeners on their views.
 */
package com.hb.qjy.fragment.employee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class LookStaffAdviceFragment$$ViewBinder<T extends LookStaffAdviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    // ll_dep is kept as a field and made clickable from a single lookup, while ll_staff and
    // ll_state further down only get listeners.
    view = finder.findRequiredView(source, R.id.ll_dep, "field 'll_dep' and method 'onUClick'");
    target.ll_dep = finder.castView(view, R.id.ll_dep, "field 'll_dep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {target.onUClick(p0);}
    });
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tv_staff'");
    target.tv_staff = finder.castView(view, R.id.tv_staff, "field 'tv_staff'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    // The srl and rl ids fill the fields swipeContainer and recyclerView, and empty is stored as a
    // plain view without a cast.
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.srl, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.rl, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rl, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    // All three rows call onUClick with the clicked view, so it tells them apart by id. A click is
    // dropped while an earlier click from any debouncing listener is still pending.
    view = finder.findRequiredView(source, R.id.ll_staff, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {target.onUClick(p0);}
    });
    view = finder.findRequiredView(source, R.id.ll_state, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {target.onUClick(p0);}
    });
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.ll_filter = null;
    target.ll_dep = null;
    target.tv_department = null;
    target.tv_staff = null;
    target.tv_state = null;
    target.swipeContainer = null;
    target.recyclerView = null;
    target.empty = null;
  }
}
