/*
 * Binds the activity's nine annotated view fields to views in the inflated layout, and clears them
 * again. The bind method looks up each view by its resource id and casts it to the field's
 * declared type. The unbind method resets the same nine fields to null.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

public class ExperienceActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.ExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn until it is cast and stored into the target.
    View view;
    // ButterKnife's findRequiredView fails with an error naming the quoted field when the layout
    // lacks the id, so a removed or renamed view id shows up here at bind time.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.et_work, "field 'et_work'");
    target.et_work = finder.castView(view, R.id.et_work, "field 'et_work'");
    view = finder.findRequiredView(source, R.id.tv_work_num, "field 'tv_work_num'");
    target.tv_work_num = finder.castView(view, R.id.tv_work_num, "field 'tv_work_num'");
    view = finder.findRequiredView(source, R.id.et_training, "field 'et_training'");
    target.et_training = finder.castView(view, R.id.et_training, "field 'et_training'");
    view = finder.findRequiredView(source, R.id.tv_training_num, "field 'tv_training_num'");
    target.tv_training_num = finder.castView(view, R.id.tv_training_num, "field 'tv_training_num'");
    view = finder.findRequiredView(source, R.id.et_skill, "field 'et_skill'");
    target.et_skill = finder.castView(view, R.id.et_skill, "field 'et_skill'");
    view = finder.findRequiredView(source, R.id.tv_skill_num, "field 'tv_skill_num'");
    target.tv_skill_num = finder.castView(view, R.id.tv_skill_num, "field 'tv_skill_num'");
    // The layout id civ_head is stored into the field circleImageView, so the id and the field
    // name differ here.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.civ_head, "field 'circleImageView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the target holds no references to views after
    // unbind.
    target.titleHeaderBar = null;
    target.tv_name = null;
    target.et_work = null;
    target.tv_work_num = null;
    target.et_training = null;
    target.tv_training_num = null;
    target.et_skill = null;
    target.tv_skill_num = null;
    target.circleImageView = null;
  }
}
