/*
 * Holds one read-only message string, read through getMessage, for a failed user addition.
 */
package com.hb.qjy.bean;

public class AddUserFailBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
