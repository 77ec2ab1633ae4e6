/*
 * Binds the name-step screen's next button, name field and clear button to LoginStepActivity. The
 * next and clear views forward debounced clicks to onUClick, and unbind clears all three fields.
 */
package com.hb.qjy.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class LoginStepActivity$$ViewBinder<T extends LoginStepActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Missing any of these ids makes binding fail before the activity can use its views.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onUClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        // iv_clean is both stored and clickable, because the activity toggles its visibility and
        // clears the name on tap.
        view = finder.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onUClick'");
        target.iv_clean = finder.castView(view, R.id.iv_clean, "field 'iv_clean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These are the same three fields bind assigns, released together.
        target.tv_next = null;
        target.et_name = null;
        target.iv_clean = null;
    }
}
