/*
 * A serializable holder of two independent booleans, pass and registed, each false by default and
 * read through isPass and isRegisted.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class ForgetPwdNextBean implements Serializable {
    private boolean pass;
    private boolean registed;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public boolean isRegisted() {
        return registed;
    }

    public void setRegisted(boolean registed) {
        this.registed = registed;
    }
}
