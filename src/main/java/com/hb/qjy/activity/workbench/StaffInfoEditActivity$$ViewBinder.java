/*
 * Connects StaffInfoEditActivity's view fields to its inflated layout and disconnects them again.
 * bind finds each field's view in source through the ButterKnife finder by resource id and stores
 * it in the matching field of target; unbind sets every one of those same 31 fields back to null.
 * The two methods must list the same fields, so a field added to or removed from the activity
 * needs a matching pair of lines in bind and one line in unbind. The target may be
 * StaffInfoEditActivity or a subclass, and its fields must be visible from this package.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

/**
 * ButterKnife.bind(this) in the activity finds this binder by its name, the activity's class name
 * followed by $$ViewBinder, so renaming either class breaks that lookup.
 */
public class StaffInfoEditActivity$$ViewBinder<T extends StaffInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in, here the activity handed to ButterKnife.bind.
   * The quoted strings only describe the field in error messages. findRequiredView fails when an
   * id is missing from the inflated layout, so every id below must exist in
   * activity_staff_info_edit or binding stops with an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only held until the cast on the
    // following line stores it in its field.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    // castView casts to the declared field type, TitleHeaderBar here, so a layout element of
    // another class makes binding fail instead of leaving the field null.
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'circleImageView'");
    // The head image is the only CircleImageView; every field bound after it is a TextView.
    target.circleImageView = finder.castView(view, R.id.civ_head, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'tv_edu'");
    target.tv_edu = finder.castView(view, R.id.tv_edu, "field 'tv_edu'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_birthday_date, "field 'tv_birthday_date'");
    target.tv_birthday_date = finder.castView(view, R.id.tv_birthday_date, "field 'tv_birthday_date'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tv_id_card'");
    target.tv_id_card = finder.castView(view, R.id.tv_id_card, "field 'tv_id_card'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tv_mail'");
    target.tv_mail = finder.castView(view, R.id.tv_mail, "field 'tv_mail'");
    view = finder.findRequiredView(source, R.id.tv_im, "field 'tv_im'");
    target.tv_im = finder.castView(view, R.id.tv_im, "field 'tv_im'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
    target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tv_hobby'");
    target.tv_hobby = finder.castView(view, R.id.tv_hobby, "field 'tv_hobby'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.tv_employee_id, "field 'tv_employee_id'");
    target.tv_employee_id = finder.castView(view, R.id.tv_employee_id, "field 'tv_employee_id'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tv_role'");
    target.tv_role = finder.castView(view, R.id.tv_role, "field 'tv_role'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_employment_title, "field 'tv_employment_title'");
    target.tv_employment_title = finder.castView(view, R.id.tv_employment_title, "field 'tv_employment_title'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tv_job_title'");
    target.tv_job_title = finder.castView(view, R.id.tv_job_title, "field 'tv_job_title'");
    view = finder.findRequiredView(source, R.id.tv_superior, "field 'tv_superior'");
    target.tv_superior = finder.castView(view, R.id.tv_superior, "field 'tv_superior'");
    view = finder.findRequiredView(source, R.id.tv_labor_type, "field 'tv_labor_type'");
    target.tv_labor_type = finder.castView(view, R.id.tv_labor_type, "field 'tv_labor_type'");
    view = finder.findRequiredView(source, R.id.tv_induction_time, "field 'tv_induction_time'");
    target.tv_induction_time = finder.castView(view, R.id.tv_induction_time, "field 'tv_induction_time'");
    // tv_work_time has its own layout id like the others, although the activity fills it with a
    // value it computes rather than one read from the server.
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time'");
    target.tv_work_time = finder.castView(view, R.id.tv_work_time, "field 'tv_work_time'");
    view = finder.findRequiredView(source, R.id.tv_contract_sign_time, "field 'tv_contract_sign_time'");
    target.tv_contract_sign_time = finder.castView(view, R.id.tv_contract_sign_time, "field 'tv_contract_sign_time'");
    view = finder.findRequiredView(source, R.id.tv_contract_sign_limit, "field 'tv_contract_sign_limit'");
    target.tv_contract_sign_limit = finder.castView(view, R.id.tv_contract_sign_limit, "field 'tv_contract_sign_limit'");
    view = finder.findRequiredView(source, R.id.tv_work_address, "field 'tv_work_address'");
    target.tv_work_address = finder.castView(view, R.id.tv_work_address, "field 'tv_work_address'");
    view = finder.findRequiredView(source, R.id.tv_work_experience, "field 'tv_work_experience'");
    target.tv_work_experience = finder.castView(view, R.id.tv_work_experience, "field 'tv_work_experience'");
    view = finder.findRequiredView(source, R.id.tv_trained_experience, "field 'tv_trained_experience'");
    target.tv_trained_experience = finder.castView(view, R.id.tv_trained_experience, "field 'tv_trained_experience'");
    view = finder.findRequiredView(source, R.id.tv_skill_certification, "field 'tv_skill_certification'");
    target.tv_skill_certification = finder.castView(view, R.id.tv_skill_certification, "field 'tv_skill_certification'");
    view = finder.findRequiredView(source, R.id.tv_personal_intro, "field 'tv_personal_intro'");
    target.tv_personal_intro = finder.castView(view, R.id.tv_personal_intro, "field 'tv_personal_intro'");
  }

  /**
   * Drops every view reference taken in bind so the views can be released; any later setText on
   * these fields would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.circleImageView = null;
    target.tv_name = null;
    target.tv_edu = null;
    target.tv_school = null;
    target.tv_birthday_date = null;
    target.tv_id_card = null;
    target.tv_phone = null;
    target.tv_mail = null;
    target.tv_im = null;
    target.tv_contact = null;
    target.tv_hobby = null;
    target.tv_signature = null;
    target.tv_employee_id = null;
    target.tv_position = null;
    target.tv_department = null;
    target.tv_role = null;
    target.tv_level = null;
    target.tv_employment_title = null;
    target.tv_job_title = null;
    target.tv_superior = null;
    target.tv_labor_type = null;
    target.tv_induction_time = null;
    target.tv_work_time = null;
    target.tv_contract_sign_time = null;
    target.tv_contract_sign_limit = null;
    target.tv_work_address = null;
    target.tv_work_experience = null;
    target.tv_trained_experience = null;
    target.tv_skill_certification = null;
    target.tv_personal_intro = null;
  }
}
