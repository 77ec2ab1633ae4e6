/*
 * Binds the join-member selection screen's list, select-all box, title bar and invite button into
 * SelectJoinMemberActivity. It routes the button's clicks to onUClick, and unbind clears the four
 * fields.
 */
package com.hb.qjy.activity.workbench.organ;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

public class SelectJoinMemberActivity$$ViewBinder<T extends SelectJoinMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'onUClick'");
    target.tv_join = finder.castView(view, R.id.tv_join, "field 'tv_join'");
    // Clicks pass through ButterKnife's debouncing listener, which filters out near-simultaneous
    // repeat clicks, before reaching onUClick with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.cb_select_all, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tv_join = null;
    target.checkBox = null;
    target.titleHeaderBar = null;
  }
}
