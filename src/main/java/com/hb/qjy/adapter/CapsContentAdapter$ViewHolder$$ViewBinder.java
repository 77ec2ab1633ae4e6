/*
 * Fills a capability row holder's fields from the row layout: five text views, the horizontal
 * scroll view, the ruler view and the score view. Every lookup is required, so a missing id fails
 * at bind time. unbind clears all eight references.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.util.MyHorizontalScrollView;
import com.hb.qjy.util.RuleView;

public class CapsContentAdapter$ViewHolder$$ViewBinder<T extends com.hb.qjy.adapter.CapsContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.hor_scrollview, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.hor_scrollview, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.rule_view, "field 'ruleView'");
    target.ruleView = finder.castView(view, R.id.rule_view, "field 'ruleView'");
    // view_score is stored as a plain View, so no cast is made for it.
    view = finder.findRequiredView(source, R.id.view_score, "field 'view_score'");
    target.view_score = view;
  }

  @Override
  public void unbind(T target) {
    target.tv_type = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_content = null;
    target.tv_score = null;
    target.horizontalScrollView = null;
    target.ruleView = null;
    target.view_score = null;
  }
}
