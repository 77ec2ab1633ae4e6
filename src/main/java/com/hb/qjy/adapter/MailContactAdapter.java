/*
 * A ContactAdapter constructed with its boolean flag set to true, used for frequent contacts.
 */
package com.hb.qjy.adapter;

import android.app.Activity;

/**
 * 通讯录常用联系人
 */
public class MailContactAdapter extends ContactAdapter {

    public MailContactAdapter(Activity context) {
        super(context, true);
    }
}
