/*
 * Binds PerformanceLikeActivity's title, type, like icon, like count and list views to its fields,
 * and routes clicks on the like icon and the back icon to onUClck through debouncing listeners.
 * The back icon is looked up only for its click handler and has no field, so unbind clears just
 * the five field views. A missing id or a view of the wrong type makes bind throw.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class PerformanceLikeActivity$$ViewBinder<T extends PerformanceLikeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onUClck'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tv_like_num'");
    target.tv_like_num = finder.castView(view, R.id.tv_like_num, "field 'tv_like_num'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    // This lookup is still required even though no field holds the view, so the layout must
    // contain iv_back or bind fails.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onUClck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClck(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_type = null;
    target.iv_like = null;
    target.tv_like_num = null;
    target.listView = null;
  }
}
