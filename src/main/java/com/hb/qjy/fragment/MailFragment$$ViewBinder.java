/*
 * Binds MailFragment's two MyListView fields, the tree list and the contact list, from the layout;
 * unbind clears both back to null.
 */
package com.hb.qjy.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.widget.MyListView;

public class MailFragment$$ViewBinder<T extends com.hb.qjy.fragment.MailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView checks the found view is a MyListView before assignment; a missing id raises an
        // error naming the quoted field.
        view = finder.findRequiredView(source, R.id.lv_tree, "field 'listViewTree'");
        target.listViewTree = finder.castView(view, R.id.lv_tree, "field 'listViewTree'");
        view = finder.findRequiredView(source, R.id.lv_contact, "field 'listViewContact'");
        target.listViewContact = finder.castView(view, R.id.lv_contact, "field 'listViewContact'");
    }

    @Override
    public void unbind(T target) {
        target.listViewTree = null;
        target.listViewContact = null;
    }
}
