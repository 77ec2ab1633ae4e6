/*
 * Fills and clears the four view fields of a StarAdapter.ViewHolder, including the round head
 * image, from an inflated star item.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;

public class StarAdapter$ViewHolder$$ViewBinder<T extends StarAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every id must be found in the source, and each view is cast to the field's declared type, here
   * TextView or CircleImageView.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.item_tv_num, "field 'tv_num'");
    target.tv_num = ((TextView)finder.castView(view, R.id.item_tv_num, "field 'tv_num'"));
    view = (View)finder.findRequiredView(source, R.id.item_civ_head, "field 'circleImageView'");
    target.circleImageView = ((CircleImageView)finder.castView(view, R.id.item_civ_head, "field 'circleImageView'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = ((TextView)finder.castView(view, R.id.item_tv_name, "field 'tv_name'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_score, "field 'tv_score'");
    target.tv_score = ((TextView)finder.castView(view, R.id.item_tv_score, "field 'tv_score'"));
  }
  
  /**
   * Nulls all four fields so the holder no longer keeps the item's views.
   */
  public void unbind(T target)
  {
    target.tv_num = null;
    target.circleImageView = null;
    target.tv_name = null;
    target.tv_score = null;
  }
}
