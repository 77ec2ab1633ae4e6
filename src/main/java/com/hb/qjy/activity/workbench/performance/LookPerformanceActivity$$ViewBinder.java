/*
 * Binds LookPerformanceActivity's title bar and ExcelPanel into its two fields and nulls them on
 * unbind. Both lookups are required, so the layout must already contain title_bar and enroll_excel
 * when ButterKnife.bind runs.
 */
package com.hb.qjy.activity.workbench.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;
import com.hb.qjy.widget.excelpanel.ExcelPanel;

public class LookPerformanceActivity$$ViewBinder<T extends LookPerformanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.enroll_excel, "field 'excelPanel'");
    target.excelPanel = finder.castView(view, R.id.enroll_excel, "field 'excelPanel'");
  }

  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.excelPanel = null;
  }
}
