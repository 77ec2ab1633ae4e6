/*
 * Binds the sixteen view fields of the competency assessment list row holder to views found by id
 * in the row layout, and clears them again. ButterKnife.bind on the holder runs bind, which looks
 * up each id in the source view and casts it to the field's declared type; unbind sets every field
 * back to null so the holder no longer keeps the views.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

/**
 * Typed on any subclass of the row holder so the same lookups fill fields inherited from it.
 */
public class CompetencyAssAdapter$ViewHolder$$ViewBinder<T extends CompetencyAssAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from the
     * inflated layout, so every id listed here must exist in item_competency_ass. castView then
     * converts to the field type; a layout view of a different type makes that cast fail.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_tv_case, "field 'tv_case'");
        target.tv_case = finder.castView(view, R.id.item_tv_case, "field 'tv_case'");
        view = finder.findRequiredView(source, R.id.item_tv_creator, "field 'tv_creator'");
        target.tv_creator = finder.castView(view, R.id.item_tv_creator, "field 'tv_creator'");
        view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.item_tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.item_tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.item_iv_pop, "field 'iv_pop'");
        target.iv_pop = finder.castView(view, R.id.item_iv_pop, "field 'iv_pop'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
        target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
        view = finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
        target.ll_progress = finder.castView(view, R.id.ll_progress, "field 'll_progress'");
        view = finder.findRequiredView(source, R.id.progress_ability, "field 'progressBarAbility'");
        target.progressBarAbility = finder.castView(view, R.id.progress_ability, "field 'progressBarAbility'");
        view = finder.findRequiredView(source, R.id.tv_aility_progress, "field 'tv_aility_progress'");
        target.tv_aility_progress = finder.castView(view, R.id.tv_aility_progress, "field 'tv_aility_progress'");
        view = finder.findRequiredView(source, R.id.ll_ability, "field 'll_ability'");
        target.ll_ability = finder.castView(view, R.id.ll_ability, "field 'll_ability'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.item_tv_eva, "field 'tv_eva'");
        target.tv_eva = finder.castView(view, R.id.item_tv_eva, "field 'tv_eva'");
        view = finder.findRequiredView(source, R.id.item_tv_look, "field 'tv_look'");
        target.tv_look = finder.castView(view, R.id.item_tv_look, "field 'tv_look'");
        view = finder.findRequiredView(source, R.id.ll_eva, "field 'll_eva'");
        target.ll_eva = finder.castView(view, R.id.ll_eva, "field 'll_eva'");
        // view_line is declared as a plain View, so it is assigned directly without a cast.
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_line = view;
    }

    /**
     * Nulls the same sixteen fields that bind assigned; a field added to bind must be cleared here
     * too.
     */
    @Override public void unbind(T target) {
        target.tv_case = null;
        target.tv_creator = null;
        target.tv_time = null;
        target.tv_state = null;
        target.iv_pop = null;
        target.progressBar = null;
        target.tv_finish_progress = null;
        target.ll_progress = null;
        target.progressBarAbility = null;
        target.tv_aility_progress = null;
        target.ll_ability = null;
        target.layout = null;
        target.tv_eva = null;
        target.tv_look = null;
        target.ll_eva = null;
        target.view_line = null;
    }
}
