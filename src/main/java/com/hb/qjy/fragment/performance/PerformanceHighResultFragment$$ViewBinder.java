/*
 * Binds PerformanceHighResultFragment to its layout through ButterKnife. bind finds each id in
 * source, casts and stores the view on the target, and routes taps on the three duration views to
 * the fragment's oUClick. unbind resets all thirteen fields to null. The set of views matches the
 * department binder, except that this one has no ll_name or tv_name and adds a nestedScrollView.
 */
package com.hb.qjy.fragment.performance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class PerformanceHighResultFragment$$ViewBinder<T extends PerformanceHighResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // absent, so each bound id is mandatory in the layout.
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration' and method 'oUClick'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
    // The debouncing listener drops a tap that comes before the previous click is handled, so
    // rapid repeat taps call oUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duration_year, "field 'tv_duration_year' and method 'oUClick'");
    target.tv_duration_year = finder.castView(view, R.id.tv_duration_year, "field 'tv_duration_year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duration_type, "field 'tv_duration_type' and method 'oUClick'");
    target.tv_duration_type = finder.castView(view, R.id.tv_duration_type, "field 'tv_duration_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    // The id firstColumn fills the field ll_first, so a rename in the layout must update both.
    view = finder.findRequiredView(source, R.id.firstColumn, "field 'll_first'");
    target.ll_first = finder.castView(view, R.id.firstColumn, "field 'll_first'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is kept as a plain View, so it is assigned without castView.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The id is nestScrollView and the field is nestedScrollView, so both must change together
    // with the layout.
    view = finder.findRequiredView(source, R.id.nestScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.customScrollView, "field 'customScrollView'");
    target.customScrollView = finder.castView(view, R.id.customScrollView, "field 'customScrollView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
  }

  @Override
  public void unbind(T target) {
    target.tv_duration = null;
    target.tv_duration_year = null;
    target.tv_duration_type = null;
    target.ll_filter = null;
    target.ll_first = null;
    target.ll_head = null;
    target.ll_content = null;
    target.view_line = null;
    target.scrollView = null;
    target.nestedScrollView = null;
    target.customScrollView = null;
    target.layout = null;
    target.empty = null;
  }
}
