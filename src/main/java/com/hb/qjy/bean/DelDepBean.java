/*
 * Pairs a success flag with a message. Both are read-only and default to false and null.
 */
package com.hb.qjy.bean;

public class DelDepBean {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
