/*
 * Binds the title bar and grid view of a FinderGridActivity layout to the activity's fields, and
 * clears both on unbind.
 */
package com.hb.qjy.fragment.finder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.hb.qjy.R;

public class FinderGridActivity$$ViewBinder<T extends FinderGridActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // title_bar must be a TitleHeaderBar and grid_view a GridView, otherwise castView throws and
    // names the field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.gridView = null;
  }
}
