/*
 * Binds the member-detail screen's views into the matching OrganMemberInfo fields and clears them
 * again. bind looks up each view by id in the given source and casts it to the field's type.
 * unbind nulls the same eight fields so the activity stops holding them.
 */
package com.hb.qjy.activity.workbench.organ;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

public class OrganMemberInfo$$ViewBinder<T extends OrganMemberInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * field null. The quoted text names the field for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.civ_head, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_names, "field 'tv_names'");
    target.tv_names = finder.castView(view, R.id.tv_names, "field 'tv_names'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tv_mail'");
    target.tv_mail = finder.castView(view, R.id.tv_mail, "field 'tv_mail'");
    view = finder.findRequiredView(source, R.id.tv_roles, "field 'tv_roles'");
    target.tv_roles = finder.castView(view, R.id.tv_roles, "field 'tv_roles'");
  }

  /**
   * Nulls exactly the fields that bind assigned. No listeners were attached, so there is nothing
   * else to detach.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.tv_name = null;
    target.circleImageView = null;
    target.tv_names = null;
    target.tv_position = null;
    target.tv_telephone = null;
    target.tv_mail = null;
    target.tv_roles = null;
  }
}
