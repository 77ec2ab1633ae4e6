/*
 * Attaches MainActivity's tab group, message tab button and badge anchor view by resource id, and
 * sets them back to null on unbind.
 */
package com.hb.qjy.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws during binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_msg, "field 'msgRadioButton'");
    target.msgRadioButton = finder.castView(view, R.id.rb_msg, "field 'msgRadioButton'");
    view = finder.findRequiredView(source, R.id.view_point, "field 'point'");
    // The anchor is stored as a plain View, so no cast is needed.
    target.point = view;
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.msgRadioButton = null;
    target.point = null;
  }
}
