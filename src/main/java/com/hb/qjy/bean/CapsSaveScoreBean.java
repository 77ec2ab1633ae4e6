/*
 * Wraps one String value, which is read only through getValue.
 */
package com.hb.qjy.bean;

public class CapsSaveScoreBean {

    private String value;

    public String getValue() {
        return value;
    }
}
