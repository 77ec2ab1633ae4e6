/*
 * Looks up the grid_view, tv_type and tv_name views by id in the source and assigns them to the
 * matching fields of a SelectEnterpriseActivity. The quoted field text appears in the error if a
 * view is missing. unbind clears the same three fields.
 */
package com.hb.qjy.activity.login;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class SelectEnterpriseActivity$$ViewBinder<T extends SelectEnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView first makes sure the view exists, then castView converts it to the field's
    // type.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.tv_type = null;
    target.tv_name = null;
  }
}
