/*
 * Copies twelve views out of the staff advice layout into same-purpose fields of the activity: the
 * title bar, the list, nine text views and the round head image. unbind sets all twelve back to
 * null. No click handlers are attached, so this screen's bound views only display data.
 */
package com.hb.qjy.activity.workbench.employees;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class LookStaffAdviceHomeActivity$$ViewBinder<T extends LookStaffAdviceHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks that id. A renamed id
    // therefore points straight at the affected field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    // castView converts the found view to the field's declared type and names the field in the
    // error if the type does not match.
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_immediate_superior, "field 'tv_immediate_superior'");
    target.tv_immediate_superior = finder.castView(view, R.id.tv_immediate_superior, "field 'tv_immediate_superior'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_case_name, "field 'tv_case_name'");
    target.tv_case_name = finder.castView(view, R.id.tv_case_name, "field 'tv_case_name'");
    view = finder.findRequiredView(source, R.id.tv_creator, "field 'tv_creator'");
    target.tv_creator = finder.castView(view, R.id.tv_creator, "field 'tv_creator'");
    view = finder.findRequiredView(source, R.id.tv_cycle, "field 'tv_cycle'");
    target.tv_cycle = finder.castView(view, R.id.tv_cycle, "field 'tv_cycle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The id iv_head feeds the field imageViewHead, so renaming either side means updating both
    // this string and the annotation in the activity.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'imageViewHead'");
    target.imageViewHead = finder.castView(view, R.id.iv_head, "field 'imageViewHead'");
  }

  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.listView = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_immediate_superior = null;
    target.tv_number = null;
    target.tv_case_name = null;
    target.tv_creator = null;
    target.tv_cycle = null;
    target.tv_time = null;
    target.imageViewHead = null;
  }
}
