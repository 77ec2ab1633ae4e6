/*
 * Binds LeaderGiveScoreActivity's title bar, two collapsible sections with their toggle icons, the
 * score label, and the scroll view and ruler pair to the layout. Both toggle icons share the
 * onUClick handler, which picks the section by view id. unbind nulls all eight fields and leaves
 * the listeners in place.
 */
package com.hb.qjy.activity.workbench.employees;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.util.MyHorizontalScrollView;
import com.hb.qjy.util.RuleView;
import com.hb.qjy.widget.TitleHeaderBar;

public class LeaderGiveScoreActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.employees.LeaderGiveScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id fails binding with an error naming the field, so each
    // id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.rl_conclusion, "field 'rl_conclusion'");
    target.rl_conclusion = finder.castView(view, R.id.rl_conclusion, "field 'rl_conclusion'");
    view = finder.findRequiredView(source, R.id.rl_leader_eva, "field 'rl_leader_eva'");
    target.rl_leader_eva = finder.castView(view, R.id.rl_leader_eva, "field 'rl_leader_eva'");
    // The same view is cast into expandGrow and given its listener before view is reassigned; the
    // order matters because the variable is reused for each id.
    view = finder.findRequiredView(source, R.id.iv_expand_grow, "field 'expandGrow' and method 'onUClick'");
    target.expandGrow = finder.castView(view, R.id.iv_expand_grow, "field 'expandGrow'");
    // Debouncing drops rapid repeat taps, which keeps one quick double tap from expanding and then
    // folding the section again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // Same pattern as the growth toggle, for the evaluation section's icon.
    view = finder.findRequiredView(source, R.id.iv_expand_eva, "field 'expandEva' and method 'onUClick'");
    target.expandEva = finder.castView(view, R.id.iv_expand_eva, "field 'expandEva'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    // castView fails with an error naming the field if the view found under the id is not of the
    // field's custom type.
    view = finder.findRequiredView(source, R.id.hor_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.hor_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rule_view, "field 'ruleView'");
    target.ruleView = finder.castView(view, R.id.rule_view, "field 'ruleView'");
  }

  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.rl_conclusion = null;
    target.rl_leader_eva = null;
    target.expandGrow = null;
    target.expandEva = null;
    target.tv_score = null;
    target.scrollView = null;
    target.ruleView = null;
  }
}
