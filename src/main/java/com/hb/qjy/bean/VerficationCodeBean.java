/*
 * Holds one success flag, read through isSuccess; it stays false unless set reflectively.
 */
package com.hb.qjy.bean;

public class VerficationCodeBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
