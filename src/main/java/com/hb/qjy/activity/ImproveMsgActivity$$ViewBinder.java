/*
 * Connects ImproveMsgActivity's annotated view fields to the views of its inflated layout and
 * releases them again. bind looks up each view by resource id and casts it to the field's declared
 * type, and unbind sets the same five fields back to null.
 */
package com.hb.qjy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;

public class ImproveMsgActivity$$ViewBinder<T extends ImproveMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source, so a layout missing any of these
    // views fails at bind time rather than with a later null dereference.
    view = finder.findRequiredView(source, R.id.tv_pic_count, "field 'tv_pic_count'");
    target.tv_pic_count = finder.castView(view, R.id.tv_pic_count, "field 'tv_pic_count'");
    view = finder.findRequiredView(source, R.id.rv_addPic, "field 'rvAddPic'");
    target.rvAddPic = finder.castView(view, R.id.rv_addPic, "field 'rvAddPic'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_msg, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
  }

  @Override public void unbind(T target) {
    target.tv_pic_count = null;
    target.rvAddPic = null;
    target.editText = null;
    target.tv_msg = null;
    target.titleHeaderBar = null;
  }
}
