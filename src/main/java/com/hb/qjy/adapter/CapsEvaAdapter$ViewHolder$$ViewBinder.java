/*
 * Wires a CapsEvaAdapter.ViewHolder to its row layout. bind looks up each of eight view ids under
 * source and stores the cast view in the matching holder field, and unbind clears the same fields.
 * The holder's constructor calls ButterKnife.bind, so every field is set before getView reads it.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.util.DragImageView;

public class CapsEvaAdapter$ViewHolder$$ViewBinder<T extends CapsEvaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name goes into that
        // error. castView then casts the view to the field's declared type, such as DragImageView
        // for iv_drag.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
        target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_reminder, "field 'tv_reminder'");
        target.tv_reminder = finder.castView(view, R.id.tv_reminder, "field 'tv_reminder'");
        view = finder.findRequiredView(source, R.id.iv_drag, "field 'iv_drag'");
        target.iv_drag = finder.castView(view, R.id.iv_drag, "field 'iv_drag'");
        view = finder.findRequiredView(source, R.id.ll_score, "field 'll_score'");
        target.ll_score = finder.castView(view, R.id.ll_score, "field 'll_score'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
        view = finder.findRequiredView(source, R.id.iv_rule, "field 'iv_rule'");
        target.iv_rule = finder.castView(view, R.id.iv_rule, "field 'iv_rule'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the holder drop its references to the row's views.
        target.tv_name = null;
        target.tv_level = null;
        target.tv_content = null;
        target.tv_reminder = null;
        target.iv_drag = null;
        target.ll_score = null;
        target.tv_score = null;
        target.iv_rule = null;
    }
}
