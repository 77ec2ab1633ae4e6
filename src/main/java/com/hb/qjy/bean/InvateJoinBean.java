/*
 * Holds one success value, kept as a string rather than a boolean.
 */
package com.hb.qjy.bean;

public class InvateJoinBean {

    private String success;

    public String getSuccess() {
        return success;
    }
}
