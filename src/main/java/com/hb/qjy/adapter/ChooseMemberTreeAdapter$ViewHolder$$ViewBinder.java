/*
 * Binds and releases the nine views of a ChooseMemberTreeAdapter row holder. bind finds each view
 * by id in the row and casts it into its field. unbind clears the same fields.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class ChooseMemberTreeAdapter$ViewHolder$$ViewBinder<T extends ChooseMemberTreeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_civ_head, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_civ_head, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_tv_parent_name, "field 'item_tv_parent_name'");
    target.item_tv_parent_name = finder.castView(view, R.id.item_tv_parent_name, "field 'item_tv_parent_name'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'item_tv_name'");
    target.item_tv_name = finder.castView(view, R.id.item_tv_name, "field 'item_tv_name'");
    view = finder.findRequiredView(source, R.id.item_tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.item_tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.item_tv_role, "field 'tv_role'");
    target.tv_role = finder.castView(view, R.id.item_tv_role, "field 'tv_role'");
    // The field icon is bound to the id img; the field name and the id differ, so change both
    // sides together.
    view = finder.findRequiredView(source, R.id.img, "field 'icon'");
    target.icon = finder.castView(view, R.id.img, "field 'icon'");
    // rl_parent and rl_left are both required, so the single row layout must hold both sections
    // even though the adapter shows only one per row.
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rl_parent'");
    target.rl_parent = finder.castView(view, R.id.rl_parent, "field 'rl_parent'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
    target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
  }

  /**
   * Clears each bound field, mirroring bind; the holder is unusable until bound again.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.item_tv_parent_name = null;
    target.item_tv_name = null;
    target.tv_department = null;
    target.checkbox = null;
    target.tv_role = null;
    target.icon = null;
    target.rl_parent = null;
    target.rl_left = null;
  }
}
