/*
 * Binds the ten widget fields of a CompetencyAssessActivity to views found in the given source by
 * resource id, and clears those fields again on unbind. Each field goes through findRequiredView
 * and then castView. The quoted field name is passed along for the finder's error message, so a
 * missing id makes the bind fail rather than leave the field null.
 */
package com.hb.qjy.activity.workbench.ability;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

public class CompetencyAssessActivity$$ViewBinder<T extends CompetencyAssessActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * The layout must already be set on the source before this runs, since every id is looked up
	 * there. The single view variable is reused as scratch for each lookup and cast pair.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
		target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
		view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
		target.listView = finder.castView(view, R.id.lv, "field 'listView'");
		view = finder.findRequiredView(source, R.id.tv_case_name, "field 'tv_case'");
		target.tv_case = finder.castView(view, R.id.tv_case_name, "field 'tv_case'");
		view = finder.findRequiredView(source, R.id.tv_creator, "field 'tv_creator'");
		target.tv_creator = finder.castView(view, R.id.tv_creator, "field 'tv_creator'");
		view = finder.findRequiredView(source, R.id.tv_eva_department, "field 'tv_eva_department'");
		target.tv_eva_department = finder.castView(view, R.id.tv_eva_department, "field 'tv_eva_department'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
		target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
		view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
		target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
		view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.firstColumn, "field 'firstColumn'");
		target.firstColumn = finder.castView(view, R.id.firstColumn, "field 'firstColumn'");
		view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
		target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
	}

	@Override
	public void unbind(T target) {
		// Drops every reference that bind assigned so the target no longer holds its views. Any
		// field added to bind needs a matching null here.
		target.titleHeaderBar = null;
		target.listView = null;
		target.tv_case = null;
		target.tv_creator = null;
		target.tv_eva_department = null;
		target.tv_time = null;
		target.tv_finish = null;
		target.progressBar = null;
		target.firstColumn = null;
		target.ll_content = null;
	}
}
