package com.hb.qjy.activity.workbench.ability;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.RadarChart;
import com.hb.qjy.R;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the views of CompetencyEnquiryActivity by id. The field names used here must match the
 * fields declared in the activity.
 */
public class CompetencyEnquiryActivity$$ViewBinder<T extends CompetencyEnquiryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required, so the layout must contain all ten ids. A missing id makes bind
        // throw, and no later field is set.
        view = finder.findRequiredView(source, R.id.radar_chart, "field 'chart'");
        target.chart = finder.castView(view, R.id.radar_chart, "field 'chart'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
        target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
        target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
        view = finder.findRequiredView(source, R.id.tv_immediate_superior, "field 'tv_immediate_superior'");
        target.tv_immediate_superior = finder.castView(view, R.id.tv_immediate_superior, "field 'tv_immediate_superior'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
        target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.iv_head, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
        target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_case, "field 'tv_case'");
        target.tv_case = finder.castView(view, R.id.tv_case, "field 'tv_case'");
    }

    /**
     * Clears every bound field so the activity stops holding its views. bind must run again before
     * any of these fields is used.
     */
    @Override public void unbind(T target) {
        target.chart = null;
        target.tv_name = null;
        target.tv_department = null;
        target.tv_position = null;
        target.tv_immediate_superior = null;
        target.tv_sign = null;
        target.imageView = null;
        target.titleHeaderBar = null;
        target.tv_title = null;
        target.tv_case = null;
    }
}
