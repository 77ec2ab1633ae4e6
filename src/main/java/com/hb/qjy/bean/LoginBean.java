/*
 * Exposes a boolean success flag, which is false when absent, plus an empty RolesBean type.
 */
package com.hb.qjy.bean;

public class LoginBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public static class RolesBean {
    }
}
