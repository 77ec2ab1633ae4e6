/*
 * Fills and clears the five view fields of a SuperiorAdviceAdapter.ViewHolder from an inflated
 * advice item.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class SuperiorAdviceAdapter$ViewHolder$$ViewBinder<T extends SuperiorAdviceAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each id must exist in the source. The four text fields are cast to TextView and the row
   * container to LinearLayout, which the adapter later hides or makes clickable.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.item_tv_case, "field 'tv_case'");
    target.tv_case = ((TextView)finder.castView(view, R.id.item_tv_case, "field 'tv_case'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_people, "field 'tv_people'");
    target.tv_people = ((TextView)finder.castView(view, R.id.item_tv_people, "field 'tv_people'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = ((TextView)finder.castView(view, R.id.item_tv_time, "field 'tv_time'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_state, "field 'tv_state'");
    target.tv_state = ((TextView)finder.castView(view, R.id.item_tv_state, "field 'tv_state'"));
    view = (View)finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = ((LinearLayout)finder.castView(view, R.id.layout, "field 'layout'"));
  }
  
  /**
   * Nulls all five fields, releasing the holder's references to the item's views.
   */
  public void unbind(T target)
  {
    target.tv_case = null;
    target.tv_people = null;
    target.tv_time = null;
    target.tv_state = null;
    target.layout = null;
  }
}
