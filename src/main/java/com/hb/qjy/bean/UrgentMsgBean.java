/*
 * Holds a single message string, null until it is filled, read through getMessage.
 */
package com.hb.qjy.bean;

public class UrgentMsgBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
