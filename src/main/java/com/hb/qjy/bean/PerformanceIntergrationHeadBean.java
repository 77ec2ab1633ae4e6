/*
 * Holds one mutable check flag, false by default and changed only through setCheck.
 */
package com.hb.qjy.bean;

public class PerformanceIntergrationHeadBean {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
