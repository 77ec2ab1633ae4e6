/*
 * Holds a success flag, read through isSuccess.
 */
package com.hb.qjy.adapter;

public class UpdateRoleBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
