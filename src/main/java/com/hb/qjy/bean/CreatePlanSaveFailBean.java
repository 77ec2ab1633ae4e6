/*
 * Carries one error string, which is read through getError and never set here.
 */
package com.hb.qjy.bean;

public class CreatePlanSaveFailBean {
    private String error;

    public String getError() {
        return error;
    }
}
