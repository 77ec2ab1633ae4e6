/*
 * Binds the one CircleImageView of a grid cell's ViewHolder by id, failing with the quoted field
 * description if the cell layout lacks it; unbind clears that single field.
 */
package com.hb.qjy.activity.workbench.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class PerformanceEvaDetailActivity$GridAdapter$ViewHolder$$ViewBinder<T extends PerformanceEvaDetailActivity.GridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.circleImageView =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.civ, "field 'circleImageView'"),
                        R.id.civ,
                        "field 'circleImageView'");
    }

    @Override
    public void unbind(T target) {

        target.circleImageView = null;
    }
}
