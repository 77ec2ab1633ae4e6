/*
 * A serializable pair of an education label and a checked flag, where the flag stays false until
 * setCheck is called.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class ChooseEduBean implements Serializable {
    private String edu;
    private boolean isCheck;

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
