/*
 * Binds the five views of one ranking row into a ViewHolder: number text, round head image, name
 * text, score text and rank image, each looked up by its R.id in the row view and cast to the
 * field's type. bind runs once per inflated row, from the ViewHolder constructor through
 * ButterKnife.bind, and unbind nulls every field. An id absent from the row layout makes
 * findRequiredView fail, and a view of the wrong class fails in castView.
 */
package com.hb.qjy.fragment.star;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class StarThumbsFragment$StarThumbsAdapter$ViewHolder$$ViewBinder<T extends StarThumbsFragment.StarThumbsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.item_tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.item_civ_head, "field 'circleImageView'");
        target.circleImageView = finder.castView(view, R.id.item_civ_head, "field 'circleImageView'");
        view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.item_tv_score, "field 'tv_score'");
        target.tv_score = finder.castView(view, R.id.item_tv_score, "field 'tv_score'");
        view = finder.findRequiredView(source, R.id.item_iv, "field 'item_iv'");
        target.item_iv = finder.castView(view, R.id.item_iv, "field 'item_iv'");
    }

    @Override public void unbind(T target) {
        target.tv_num = null;
        target.circleImageView = null;
        target.tv_name = null;
        target.tv_score = null;
        target.item_iv = null;
    }
}
