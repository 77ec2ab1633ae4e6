/*
 * Binds the title bar and the phone and code inputs of ForgetPasswordActivity. Both the get-code
 * and next buttons are routed to the same onUClick, which tells them apart by view id. unbind
 * clears only the three stored fields.
 */
package com.hb.qjy.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
        target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        // Each button gets its own debouncing listener, so a rapid double tap on get-code sends
        // one lookup rather than two.
        view = finder.findRequiredView(source, R.id.tv_code, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        // Shares onUClick with tv_code; the handler checks v.getId() to choose the verify step for
        // this button.
        view = finder.findRequiredView(source, R.id.tv_next, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleHeaderBar = null;
        target.et_phone = null;
        target.et_code = null;
    }
}
