/*
 * Carries a single errorMessage string, which is null when the input lacks it.
 */
package com.hb.qjy.bean;

public class LoginFailBean {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
