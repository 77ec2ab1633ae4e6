/*
 * Connects the holder of LookStaffAdviceHomeAdapter to its row views through ButterKnife. bind
 * finds each of seven required views by resource id in the source and casts it into the matching
 * holder field, and unbind clears those same fields. Both methods must stay in step with the @Bind
 * fields declared on LookStaffAdviceHomeAdapter.ViewHolder.
 */
package com.hb.qjy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class LookStaffAdviceHomeAdapter$ViewHolder$$ViewBinder<T extends LookStaffAdviceHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the holder field, not the id, so item_tv_title here fills tv_title.
    // ButterKnife puts that text in the error it raises when the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'iv_expand'");
    target.iv_expand = finder.castView(view, R.id.iv_expand, "field 'iv_expand'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.item_tv_require, "field 'tv_require'");
    target.tv_require = finder.castView(view, R.id.item_tv_require, "field 'tv_require'");
    view = finder.findRequiredView(source, R.id.item_tv_advice, "field 'tv_advice'");
    target.tv_advice = finder.castView(view, R.id.item_tv_advice, "field 'tv_advice'");
    view = finder.findRequiredView(source, R.id.item_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.item_rv, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.ll_head = null;
    target.tv_title = null;
    target.iv_expand = null;
    target.ll_content = null;
    target.tv_require = null;
    target.tv_advice = null;
    target.recyclerView = null;
  }
}
