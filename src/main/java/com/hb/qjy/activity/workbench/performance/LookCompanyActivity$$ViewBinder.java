/*
 * Binds the views of LookCompanyActivity's layout to its fields and sends six clickable views to a
 * single onUClick handler. bind runs with a Finder and a source. It looks up each view by id as
 * required, casts it to its field type and stores it, and unbind later nulls the 27 stored fields.
 * The clickable views are tv_publish, tv_agree, tv_need_modify, tv_look, ll_select and ll_expand,
 * and every one gets its own debouncing listener that forwards the clicked view.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

public class LookCompanyActivity$$ViewBinder<T extends LookCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local holds each looked-up view in turn. A missing id, or a view whose type does
    // not fit the field, makes bind fail with the quoted description.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_cycle, "field 'tv_cycle'");
    target.tv_cycle = finder.castView(view, R.id.tv_cycle, "field 'tv_cycle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // ll_indicator, listView, firstColumn, tabs, firstColumnS and bumenLinear are plain required
    // fields with no listeners. firstColumn and firstColumnS are separate ids, and each must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.ll_indicator = finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.firstColumn, "field 'firstColumn'");
    target.firstColumn = finder.castView(view, R.id.firstColumn, "field 'firstColumn'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.firstColumnS, "field 'firstColumnS'");
    target.firstColumnS = finder.castView(view, R.id.firstColumnS, "field 'firstColumnS'");
    view = finder.findRequiredView(source, R.id.bumenLinear, "field 'bumenLinear'");
    target.bumenLinear = finder.castView(view, R.id.bumenLinear, "field 'bumenLinear'");
    // tv_publish is stored and also given a debouncing listener. The listener filters rapid repeat
    // clicks before it calls onUClick with the clicked view.
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onUClick'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ll_approval, "field 'll_approval'");
    target.ll_approval = finder.castView(view, R.id.ll_approval, "field 'll_approval'");
    // tv_agree and tv_need_modify below both call the same onUClick. That method has only the view
    // it receives to tell them apart.
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onUClick'");
    target.tv_agree = finder.castView(view, R.id.tv_agree, "field 'tv_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_need_modify, "field 'tv_need_modify' and method 'onUClick'");
    target.tv_need_modify = finder.castView(view, R.id.tv_need_modify, "field 'tv_need_modify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // editText, tv_date, tv_ask_people and imageViewExpand are bound with no listeners, so nothing
    // here reacts to their input or taps.
    view = finder.findRequiredView(source, R.id.et, "field 'editText'");
    target.editText = finder.castView(view, R.id.et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_ask_people, "field 'tv_ask_people'");
    target.tv_ask_people = finder.castView(view, R.id.tv_ask_people, "field 'tv_ask_people'");
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'imageViewExpand'");
    target.imageViewExpand = finder.castView(view, R.id.iv_expand, "field 'imageViewExpand'");
    // tv_look and ll_select follow the same pattern as the other clickable views: store the view,
    // then attach a listener.
    view = finder.findRequiredView(source, R.id.tv_look, "field 'tv_look' and method 'onUClick'");
    target.tv_look = finder.castView(view, R.id.tv_look, "field 'tv_look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onUClick'");
    target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // Unlike ll_select, ll_approval_select gets no listener. It is only stored, like the five
    // fields that follow.
    view = finder.findRequiredView(source, R.id.ll_approval_select, "field 'll_approval_select'");
    target.ll_approval_select = finder.castView(view, R.id.ll_approval_select, "field 'll_approval_select'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'");
    target.tv_select = finder.castView(view, R.id.tv_select, "field 'tv_select'");
    view = finder.findRequiredView(source, R.id.tv_reminder, "field 'tv_reminder'");
    target.tv_reminder = finder.castView(view, R.id.tv_reminder, "field 'tv_reminder'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'll_operate'");
    target.ll_operate = finder.castView(view, R.id.ll_operate, "field 'll_operate'");
    // ll_expand is looked up only to attach a listener and is never stored, so unbind has nothing
    // to clear for it. Its description therefore names only the method.
    view = finder.findRequiredView(source, R.id.ll_expand, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind stored, in the same order. Listeners set in bind stay on the
    // views, including the one on ll_expand.
    target.titleHeaderBar = null;
    target.tv_title = null;
    target.tv_cycle = null;
    target.tv_time = null;
    target.ll_indicator = null;
    target.listView = null;
    target.firstColumn = null;
    target.tabs = null;
    target.firstColumnS = null;
    target.bumenLinear = null;
    target.tv_publish = null;
    target.layout = null;
    target.ll_approval = null;
    target.tv_agree = null;
    target.tv_need_modify = null;
    target.editText = null;
    target.tv_date = null;
    target.tv_ask_people = null;
    target.imageViewExpand = null;
    target.tv_look = null;
    target.ll_select = null;
    target.ll_approval_select = null;
    target.tv_select = null;
    target.tv_reminder = null;
    target.tv_num = null;
    target.iv_select = null;
    target.ll_operate = null;
  }
}
