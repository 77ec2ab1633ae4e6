package com.hb.qjy.activity.workbench.ability;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

/**
 * Binds both grids and the close button of NeedEvaluatorActivity.
 */
public class NeedEvaluatorActivity$$ViewBinder<T extends NeedEvaluatorActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.grid_no_assess, "field 'gridViewNoAssess'");
        target.gridViewNoAssess = finder.castView(view, R.id.grid_no_assess, "field 'gridViewNoAssess'");
        view = finder.findRequiredView(source, R.id.grid_assessed, "field 'grid_assessed'");
        target.grid_assessed = finder.castView(view, R.id.grid_assessed, "field 'grid_assessed'");
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onUClick'");
        // The listener is debounced, so a quick repeat tap is dropped before it reaches onUClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onUClick(p0);
            }
        });
    }

    /**
     * Only the grid fields are cleared here; the click listener stays on the close view.
     */
    @Override public void unbind(T target) {
        target.gridViewNoAssess = null;
        target.grid_assessed = null;
    }
}
