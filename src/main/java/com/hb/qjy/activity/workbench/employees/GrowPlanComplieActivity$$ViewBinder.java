/*
 * Puts the views of a GrowPlanComplieActivity layout into its fields and sends clicks on seven of
 * them to its single onUClick method. Those seven are the start and end times, add, operate,
 * execute, edit and the permission row, and onUClick has to tell them apart by view id. Each
 * findRequiredView call throws with the quoted description if the id is missing from source, so
 * every id here must exist in the layout being bound. unbind nulls the sixteen fields that bind
 * set. Listeners stay on the views.
 */
package com.hb.qjy.activity.workbench.employees;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class GrowPlanComplieActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.employees.GrowPlanComplieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_permission, "field 'tv_permission'");
    target.tv_permission = finder.castView(view, R.id.tv_permission, "field 'tv_permission'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
    target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
    view = finder.findRequiredView(source, R.id.tv_duration_year, "field 'tv_duration_year'");
    target.tv_duration_year = finder.castView(view, R.id.tv_duration_year, "field 'tv_duration_year'");
    view = finder.findRequiredView(source, R.id.tv_duration_type, "field 'tv_duration_type'");
    target.tv_duration_type = finder.castView(view, R.id.tv_duration_type, "field 'tv_duration_type'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The start and end time texts are both stored and clickable, and share one handler with the
    // other buttons.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onUClick'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onUClick'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    // view_one and view_two are assigned without castView, so they are kept as plain Views.
    target.view_one = view;
    view = finder.findRequiredView(source, R.id.view_two, "field 'view_two'");
    target.view_two = view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    // The title_bar id is stored under the field name titleHeaderBar. A missing-view error quotes
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onUClick'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The id is iv_operate but the field is iv_oprate. The description string uses the field name.
    view = finder.findRequiredView(source, R.id.iv_operate, "field 'iv_oprate' and method 'onUClick'");
    target.iv_oprate = finder.castView(view, R.id.iv_operate, "field 'iv_oprate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_execute, "field 'tv_execute' and method 'onUClick'");
    target.tv_execute = finder.castView(view, R.id.tv_execute, "field 'tv_execute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onUClick'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The permission row has only a listener and no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.ll_permission, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_permission = null;
    target.tv_case = null;
    target.tv_duration = null;
    target.tv_duration_year = null;
    target.tv_duration_type = null;
    target.layout = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.view_one = null;
    target.view_two = null;
    target.listView = null;
    target.titleHeaderBar = null;
    target.tv_add = null;
    target.iv_oprate = null;
    target.tv_execute = null;
    target.tv_edit = null;
  }
}
