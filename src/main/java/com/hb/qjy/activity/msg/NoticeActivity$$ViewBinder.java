/*
 * Binds NoticeActivity's views: bind fetches the swipe container, list, title bar and empty view
 * by id from the source and stores them in the target, failing on any that is missing; unbind sets
 * all four fields back to null.
 */
package com.hb.qjy.activity.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

/**
 * 通知页面
 *
 */
public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.srl, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.srl, "field 'swipeContainer'");
        view = finder.findRequiredView(source, R.id.rl, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rl, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
        target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
        // The empty view is stored as a plain View, so it is not cast.
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = view;
    }

    @Override
    public void unbind(T target) {
        target.swipeContainer = null;
        target.recyclerView = null;
        target.titleHeaderBar = null;
        target.empty = null;
    }
}
