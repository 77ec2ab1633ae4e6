/*
 * Binds AddressBookFragment's department label, filter row and staff list from the inflated
 * layout, and routes the label's click to onUClick; unbind clears the same three fields.
 */
package com.hb.qjy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class AddressBookFragment$$ViewBinder<T extends com.hb.qjy.fragment.AddressBookFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is absent, and castView then
        // checks the view against the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'onUClick'");
        target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
        // The debouncing listener drops clicks that follow too soon after one it already handled,
        // so one tap opens the department popup only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
        target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
        view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.tv_department = null;
        target.ll_filter = null;
        target.listView = null;
    }
}
