/*
 * A serializable holder of one delete flag, which is false until setDel sets it.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class EvaDelMethodBean implements Serializable {
    private boolean isDel;

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }
}
