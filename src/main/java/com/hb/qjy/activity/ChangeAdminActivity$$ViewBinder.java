/*
 * Connects ChangeAdminActivity to its layout for ButterKnife. bind finds four required views by id
 * (the list view, the container layout, the title bar and the add text) and casts each into the
 * matching field. It also routes clicks on the add text to onUClick. unbind nulls the four fields
 * but leaves the click listener on the view.
 */
package com.hb.qjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

public class ChangeAdminActivity$$ViewBinder<T extends ChangeAdminActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onUClick'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens the member picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.layout = null;
    target.titleHeaderBar = null;
    target.tv_add = null;
  }
}
