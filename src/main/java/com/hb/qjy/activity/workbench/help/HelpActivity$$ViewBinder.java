/*
 * Binds HelpActivity's tab strip, non-swiping pager and title bar by id, casting each to its field
 * type and failing with the quoted description when a view is absent; unbind clears all three
 * fields. No click handlers are set here, because the title bar's back action is wired in the
 * activity itself.
 */
package com.hb.qjy.activity.workbench.help;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.NoScrollViewPager;
import com.hb.qjy.widget.TitleHeaderBar;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tabLayout =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.tab, "field 'tabLayout'"),
                        R.id.tab,
                        "field 'tabLayout'");

        target.viewPager =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"),
                        R.id.viewpager,
                        "field 'viewPager'");

        target.titleHeaderBar =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'"),
                        R.id.title_bar,
                        "field 'titleHeaderBar'");
    }

    @Override
    public void unbind(T target) {

        target.tabLayout = null;
        target.viewPager = null;
        target.titleHeaderBar = null;
    }
}
