/*
 * Binds the view with id rv in the inflated layout to the fragment's recyclerView field, and
 * clears that field on unbind so the fragment keeps no stale view.
 */
package com.hb.qjy.fragment.ability;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class CapsEvaModifyFragment$$ViewBinder<T extends CapsEvaModifyFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
	}

	@Override public void unbind(T target) {
		target.recyclerView = null;
	}
}
