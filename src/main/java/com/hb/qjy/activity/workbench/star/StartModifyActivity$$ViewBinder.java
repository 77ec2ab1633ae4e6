/*
 * Binds the star-setting screen's views to the activity's fields and routes taps on the back
 * button to its onUClick handler. The activity must call bind before it uses those fields, and
 * unbind clears them again. Every lookup is required, so a layout that lacks any of these ids
 * fails at bind time instead of later with a null field.
 */
package com.hb.qjy.activity.workbench.star;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class StartModifyActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.star.StartModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_performance, "field 'rb_performance'");
    target.rb_performance = finder.castView(view, R.id.rb_performance, "field 'rb_performance'");
    view = finder.findRequiredView(source, R.id.rb_grow, "field 'rb_grow'");
    target.rb_grow = finder.castView(view, R.id.rb_grow, "field 'rb_grow'");
    view = finder.findRequiredView(source, R.id.rb_thumbs, "field 'rb_thumbs'");
    target.rb_thumbs = finder.castView(view, R.id.rb_thumbs, "field 'rb_thumbs'");
    view = finder.findRequiredView(source, R.id.rb_help, "field 'rb_help'");
    target.rb_help = finder.castView(view, R.id.rb_help, "field 'rb_help'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onUClick'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on back reaches onUClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the six view fields are cleared here; the click listener on the back button stays
   * attached to that view.
   */
  @Override
  public void unbind(T target) {
    target.tv_description = null;
    target.radioGroup = null;
    target.rb_performance = null;
    target.rb_grow = null;
    target.rb_thumbs = null;
    target.rb_help = null;
  }
}
