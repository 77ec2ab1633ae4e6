/*
 * Wires the views of ExecutePerformProcessActivity's layout to its fields and sends two buttons to
 * one click handler. ButterKnife calls bind with a Finder and a source once the layout exists, and
 * unbind later clears every field that bind set. Each lookup is required, so a layout missing any
 * of these ids makes bind fail instead of leaving a field null.
 */
package com.hb.qjy.activity.workbench.performance;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExecutePerformProcessActivity$$ViewBinder<T extends ExecutePerformProcessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn. Each pair of lines finds the view by id, then casts it to
    // the field's declared type. The quoted text is used only in the error raised when the view is
    // missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_examiner, "field 'tv_examiner'");
    target.tv_examiner = finder.castView(view, R.id.tv_examiner, "field 'tv_examiner'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    // tv_look_six is both stored and given a click listener. The debouncing listener filters rapid
    // repeat clicks before it passes the clicked view to OnUClick.
    view = finder.findRequiredView(source, R.id.tv_look_six, "field 'tv_look_six' and method 'OnUClick'");
    target.tv_look_six = finder.castView(view, R.id.tv_look_six, "field 'tv_look_six'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnUClick(p0);
      }
    });
    // tv_save uses the same OnUClick handler. The handler gets the clicked view, so one method can
    // serve both buttons.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'OnUClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.scroll, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, so the target holds no view references after
    // unbind. The click listeners stay attached to the views themselves.
    target.titleHeaderBar = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_time = null;
    target.tv_examiner = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
    target.listView = null;
    target.tv_look_six = null;
    target.tv_save = null;
    target.nestedScrollView = null;
    target.tv_empty = null;
    target.layout = null;
  }
}
