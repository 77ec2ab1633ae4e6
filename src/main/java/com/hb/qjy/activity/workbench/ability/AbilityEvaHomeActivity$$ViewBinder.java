/*
 * Looks up the title bar, tab strip and view pager by id in the source view tree and assigns them
 * to the matching fields of an AbilityEvaHomeActivity. unbind later clears those same fields.
 */
package com.hb.qjy.activity.workbench.ability;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.NoScrollViewPager;
import com.hb.qjy.widget.TitleHeaderBar;

public class AbilityEvaHomeActivity$$ViewBinder<T extends AbilityEvaHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Releases the three views set in bind, so the activity no longer references them.
    target.titleHeaderBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
