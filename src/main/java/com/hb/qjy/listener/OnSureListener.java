/*
 * Callback onSure receives id, position and beforeState, all as strings.
 */
package com.hb.qjy.listener;

public interface OnSureListener {
    void onSure(String id, String position, String beforeState);
}
