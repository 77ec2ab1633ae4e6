/*
 * Holds one signature string, read-only and null until filled.
 */
package com.hb.qjy.bean;

public class SignatureInfoBean {

    private String signature;

    public String getSignature() {
        return signature;
    }
}
