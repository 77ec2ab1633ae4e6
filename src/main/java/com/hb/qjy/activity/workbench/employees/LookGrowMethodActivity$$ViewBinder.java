/*
 * Copies this activity's title bar, list and reference view out of the layout into its fields, and
 * clears them again on unbind. The click on the reference view is routed to onUClick.
 */
package com.hb.qjy.activity.workbench.employees;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

public class LookGrowMethodActivity$$ViewBinder<T extends LookGrowMethodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    // The description names both the field and the click method, so a missing view reports every
    // use of that id.
    view = finder.findRequiredView(source, R.id.tv_reference, "field 'tv_reference' and method 'onUClick'");
    target.tv_reference = finder.castView(view, R.id.tv_reference, "field 'tv_reference'");
    // DebouncingOnClickListener drops rapid repeat taps, so onUClick is not started twice from one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the views can be freed once the activity is gone.
    target.titleHeaderBar = null;
    target.listView = null;
    target.tv_reference = null;
  }
}
