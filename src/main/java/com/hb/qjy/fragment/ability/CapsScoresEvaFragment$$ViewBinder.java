/*
 * Binds the rv and tv_commit views of the inflated layout to the fragment's fields, failing if
 * either id is absent, sends tv_commit clicks to onUClick, and clears both fields on unbind.
 */
package com.hb.qjy.fragment.ability;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class CapsScoresEvaFragment$$ViewBinder<T extends CapsScoresEvaFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onUClick'");
		target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			// ButterKnife's debouncing listener ignores further clicks until the main thread
			// re-enables it, so a burst of taps on tv_commit reaches onUClick once.
			@Override public void doClick(View p0) {
				target.onUClick(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.recyclerView = null;
		target.tv_commit = null;
	}
}
