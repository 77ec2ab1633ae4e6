/*
 * Binds NoticeDetailActivity's views. bind looks up the title bar, the title, content, position,
 * name and time text views, the round avatar image and the company text view by id, treats each as
 * required, and casts them into the matching target fields. unbind sets all eight back to null, so
 * the activity holds no views afterwards.
 */
package com.hb.qjy.activity.msg;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

/**
 * 通知详情
 *
 */
public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
        target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_dep, "field 'tv_dep'");
        target.tv_dep = finder.castView(view, R.id.tv_dep, "field 'tv_dep'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        // The text passed with each lookup names the target field, so a missing view is reported
        // by field name, here circleImageView for id civ_head.
        view = finder.findRequiredView(source, R.id.civ_head, "field 'circleImageView'");
        target.circleImageView = finder.castView(view, R.id.civ_head, "field 'circleImageView'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    }

    @Override
    public void unbind(T target) {
        // Each of the eight fields set in bind is cleared here.
        target.titleHeaderBar = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tv_dep = null;
        target.tv_name = null;
        target.tv_time = null;
        target.circleImageView = null;
        target.tv_company = null;
    }
}
