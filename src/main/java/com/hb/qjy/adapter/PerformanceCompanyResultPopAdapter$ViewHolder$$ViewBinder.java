package com.hb.qjy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class PerformanceCompanyResultPopAdapter$ViewHolder$$ViewBinder<T extends com.hb.qjy.adapter.PerformanceCompanyResultPopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
    }
}
