/*
 * Fills the view fields of a StaffPromotePlanAdapter.ViewHolder from an inflated staff plan item
 * and later clears them. bind must run before the holder's fields are read, and unbind returns all
 * ten fields to null.
 */
package com.hb.qjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class StaffPromotePlanAdapter$ViewHolder$$ViewBinder<T extends StaffPromotePlanAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each field is found by id with findRequiredView, so every listed id must exist in the source
   * view. castView then converts the view to the field's declared widget type, and the quoted
   * field name only labels a failed lookup or cast. The single local view is reused for every
   * lookup.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = ((TextView)finder.castView(view, R.id.item_tv_name, "field 'tv_name'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_department, "field 'tv_department'");
    target.tv_department = ((TextView)finder.castView(view, R.id.item_tv_department, "field 'tv_department'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_case, "field 'tv_case'");
    target.tv_case = ((TextView)finder.castView(view, R.id.item_tv_case, "field 'tv_case'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = ((TextView)finder.castView(view, R.id.item_tv_time, "field 'tv_time'"));
    view = (View)finder.findRequiredView(source, R.id.item_tv_state, "field 'tv_state'");
    target.tv_state = ((TextView)finder.castView(view, R.id.item_tv_state, "field 'tv_state'"));
    view = (View)finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = ((LinearLayout)finder.castView(view, R.id.layout, "field 'layout'"));
    view = (View)finder.findRequiredView(source, R.id.item_iv_pop, "field 'iv_pop'");
    target.iv_pop = ((ImageView)finder.castView(view, R.id.item_iv_pop, "field 'iv_pop'"));
    // The progress bar is bound for every row, because the adapter decides its visibility later
    // from the plan status.
    view = (View)finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = ((ProgressBar)finder.castView(view, R.id.progress, "field 'progressBar'"));
    view = (View)finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = ((TextView)finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'"));
    view = (View)finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.ll_progress = ((LinearLayout)finder.castView(view, R.id.ll_progress, "field 'll_progress'"));
  }
  
  /**
   * Drops the holder's references to all ten views it received in bind. The views themselves are
   * not touched.
   */
  public void unbind(T target)
  {
    target.tv_name = null;
    target.tv_department = null;
    target.tv_case = null;
    target.tv_time = null;
    target.tv_state = null;
    target.layout = null;
    target.iv_pop = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
    target.ll_progress = null;
  }
}
