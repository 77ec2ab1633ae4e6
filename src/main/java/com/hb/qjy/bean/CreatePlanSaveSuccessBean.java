/*
 * Carries one id string, which is read through getId and never set here.
 */
package com.hb.qjy.bean;

public class CreatePlanSaveSuccessBean {
    private String id;

    public String getId() {
        return id;
    }
}
