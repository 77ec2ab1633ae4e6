/*
 * Binds the eight views of a LookApprovalProcessAdapter row holder to the holder's fields and
 * clears them on unbind. These include a CircleImageView avatar and a nested MyListView. bind
 * resolves each id in the row view and casts it to the field's type. unbind nulls the same eight
 * fields in the same order.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.MyListView;

public class LookApprovalProcessAdapter$ViewHolder$$ViewBinder<T extends LookApprovalProcessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description. The row layout
   * must therefore keep all eight ids, including layout and my_list, which the adapter toggles and
   * fills in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_civ, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.item_civ, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.item_tv_approval_request_count, "field 'request_count'");
    target.request_count = finder.castView(view, R.id.item_tv_approval_request_count, "field 'request_count'");
    view = finder.findRequiredView(source, R.id.item_tv_approval_request, "field 'tv_approval_request'");
    target.tv_approval_request = finder.castView(view, R.id.item_tv_approval_request, "field 'tv_approval_request'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_approval_suggest_count, "field 'tv_approval_suggest_count'");
    target.tv_approval_suggest_count = finder.castView(view, R.id.item_tv_approval_suggest_count, "field 'tv_approval_suggest_count'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.my_list, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.my_list, "field 'myListView'");
  }

  /**
   * Only the holder's references are dropped; the views and any adapter set on the nested list are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.circleImageView = null;
    target.request_count = null;
    target.tv_approval_request = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_approval_suggest_count = null;
    target.layout = null;
    target.myListView = null;
  }
}
