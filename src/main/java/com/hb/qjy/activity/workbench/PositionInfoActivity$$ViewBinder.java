/*
 * Binds the position screen's fifteen display views into the activity's fields. It also routes
 * clicks on ten row containers to the activity's onUClick, passing it the clicked row view. bind
 * must run after the layout is set. unbind only nulls the field references and leaves the click
 * listeners on the rows.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class PositionInfoActivity$$ViewBinder<T extends com.hb.qjy.activity.workbench.PositionInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if its id is missing. The layout
    // must therefore contain all fifteen field ids and all ten row ids.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_employee_id, "field 'tv_employee_id'");
    target.tv_employee_id = finder.castView(view, R.id.tv_employee_id, "field 'tv_employee_id'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tv_role'");
    target.tv_role = finder.castView(view, R.id.tv_role, "field 'tv_role'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_employment_title, "field 'tv_employment_title'");
    target.tv_employment_title = finder.castView(view, R.id.tv_employment_title, "field 'tv_employment_title'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tv_job_title'");
    target.tv_job_title = finder.castView(view, R.id.tv_job_title, "field 'tv_job_title'");
    // Superior is display-only here; no row click is bound for it below.
    view = finder.findRequiredView(source, R.id.tv_superior, "field 'tv_superior'");
    target.tv_superior = finder.castView(view, R.id.tv_superior, "field 'tv_superior'");
    view = finder.findRequiredView(source, R.id.tv_labor_type, "field 'tv_labor_type'");
    target.tv_labor_type = finder.castView(view, R.id.tv_labor_type, "field 'tv_labor_type'");
    view = finder.findRequiredView(source, R.id.tv_induction_time, "field 'tv_induction_time'");
    target.tv_induction_time = finder.castView(view, R.id.tv_induction_time, "field 'tv_induction_time'");
    // Work time is also display-only; only the induction time row gets a click.
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time'");
    target.tv_work_time = finder.castView(view, R.id.tv_work_time, "field 'tv_work_time'");
    view = finder.findRequiredView(source, R.id.tv_contract_sign_time, "field 'tv_contract_sign_time'");
    target.tv_contract_sign_time = finder.castView(view, R.id.tv_contract_sign_time, "field 'tv_contract_sign_time'");
    view = finder.findRequiredView(source, R.id.tv_contract_sign_limit, "field 'tv_contract_sign_limit'");
    target.tv_contract_sign_limit = finder.castView(view, R.id.tv_contract_sign_limit, "field 'tv_contract_sign_limit'");
    view = finder.findRequiredView(source, R.id.tv_work_address, "field 'tv_work_address'");
    target.tv_work_address = finder.castView(view, R.id.tv_work_address, "field 'tv_work_address'");
    // The avatar is bound as a field only and gets no click handler.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.civ_head, "field 'circleImageView'");
    // Each row gets its own DebouncingOnClickListener. ButterKnife's debouncer drops clicks that
    // follow too quickly after one it has passed on, so a fast double tap reaches onUClick once.
    view = finder.findRequiredView(source, R.id.rl_employee_id, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onUClick gets the row container view rather than the text view, so it must branch on the
        // rl_ ids.
        target.onUClick(p0);
      }
    });
    // The role and level rows share onUClick with the employee id row; only the view id tells them
    // apart.
    view = finder.findRequiredView(source, R.id.rl_role, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_level, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The employment title and job title rows follow the same pattern, each with a separate
    // debouncing listener.
    view = finder.findRequiredView(source, R.id.rl_employment_title, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_job_title, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The labor type row is bound to onUClick, while its display field tv_labor_type is set
    // separately above.
    view = finder.findRequiredView(source, R.id.rl_labor_type, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The induction time and both contract rows route to the same handler.
    view = finder.findRequiredView(source, R.id.rl_induction_time, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contract_sign_time, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contract_sign_limit, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // The work address row is the last of the ten clickable rows.
    view = finder.findRequiredView(source, R.id.rl_work_address, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Nulls all fifteen fields, so the activity holds no view references afterwards. The listeners
   * set in bind stay attached to the row views.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.tv_name = null;
    target.tv_employee_id = null;
    target.tv_role = null;
    target.tv_level = null;
    target.tv_employment_title = null;
    target.tv_job_title = null;
    target.tv_superior = null;
    target.tv_labor_type = null;
    target.tv_induction_time = null;
    target.tv_work_time = null;
    target.tv_contract_sign_time = null;
    target.tv_contract_sign_limit = null;
    target.tv_work_address = null;
    target.circleImageView = null;
  }
}
