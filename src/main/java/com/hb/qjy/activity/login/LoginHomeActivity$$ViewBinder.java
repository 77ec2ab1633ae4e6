/*
 * Connects the login screen's layout views to the activity's fields and sends their clicks to the
 * activity's single onUClick handler. bind looks up each view by id in the source, stores it in
 * the matching field, and gives each clickable view a DebouncingOnClickListener that passes the
 * clicked view on. unbind clears the stored fields afterwards. The description strings are used
 * only in the error ButterKnife raises when a required view is missing from the layout.
 */
package com.hb.qjy.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class LoginHomeActivity$$ViewBinder<T extends LoginHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener applies to the view
        // found just before it.
        View view;
        // findRequiredView fails at bind time if the id is absent, so a layout without this view
        // cannot open the screen.
        view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'onUClick'");
        target.eye = finder.castView(view, R.id.eye, "field 'eye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.openEye, "field 'openEye' and method 'onUClick'");
        target.openEye = finder.castView(view, R.id.openEye, "field 'openEye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        // The phone and password fields only get stored, because onUClick does not handle their
        // ids.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        // The field name differs from the id here: R.id.et_pwd is stored in etPassword.
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_pwd, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onUClick'");
        target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'onUClick'");
        target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onUClick'");
        target.iv_clean = finder.castView(view, R.id.iv_clean, "field 'iv_clean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        // tv_flag gets only a field, with no click wiring.
        view = finder.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
        target.tv_flag = finder.castView(view, R.id.tv_flag, "field 'tv_flag'");
        // tv_experience gets only a click listener and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.tv_experience, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the eight fields assigned in bind, so the target stops holding the
        // layout's views.
        target.eye = null;
        target.openEye = null;
        target.et_phone = null;
        target.etPassword = null;
        target.tv_login = null;
        target.tv_forget = null;
        target.iv_clean = null;
        target.tv_flag = null;
    }
}
