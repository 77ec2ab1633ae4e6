/*
 * Binds the five views of MinePerformanceActivity's layout to its fields, and clears them again.
 * bind looks up each id with findRequiredView, which fails with the quoted field description if
 * the view is missing. It then casts the view to the field's declared type. unbind sets every
 * bound field back to null so the activity stops holding those views.
 */
package com.hb.qjy.activity.workbench.performance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

@SuppressWarnings("unchecked")
public class MinePerformanceActivity$$ViewBinder<T extends MinePerformanceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.srl, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.srl, "field 'swipeContainer'");
        view = finder.findRequiredView(source, R.id.rl, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rl, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
        target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        // empty is declared as a plain View, so it is assigned directly without a cast.
        target.empty = view;
    }

    @Override
    public void unbind(T target) {
        target.swipeContainer = null;
        target.recyclerView = null;
        target.layout = null;
        target.titleHeaderBar = null;
        target.empty = null;
    }
}
