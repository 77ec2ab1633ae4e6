/*
 * Binds the name TextView (item_tv_name) of a staff popup row into a PopStaffAdapter ViewHolder
 * when the holder is built, and unbind clears it; findRequiredView fails if the row layout lacks
 * that id.
 */
package com.hb.qjy.fragment.employee;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.qjy.R;

public class StaffPromotePlanFragment$PopStaffAdapter$ViewHolder$$ViewBinder<T extends StaffPromotePlanFragment.PopStaffAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
    }
}
