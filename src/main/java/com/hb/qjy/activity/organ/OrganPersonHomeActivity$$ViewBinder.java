/*
 * Binds the views of OrganPersonHomeActivity. For each of four required views it looks the view up
 * by id, casts it to the field's type and stores it on the target. Clicks on the ll_add view are
 * passed through a debouncing listener to the target's onUClick. The unbind method clears the same
 * four fields.
 */
package com.hb.qjy.activity.organ;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

public class OrganPersonHomeActivity$$ViewBinder<T extends OrganPersonHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = (TextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
    // The description names both the field and the click method, so a missing view produces an
    // error message that mentions both bindings.
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onUClick'");
    target.ll_add = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'll_add'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all four view fields are null, so any later access to them fails.
    target.listView = null;
    target.tv_add = null;
    target.ll_add = null;
    target.titleHeaderBar = null;
  }
}
