/*
 * Holds a single status, kept as a String rather than a number, and null until filled.
 */
package com.hb.qjy.bean;

public class PerformanceHelpStastusBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
