/*
 * A serializable holder of a single remind flag, which is false until setRemind assigns it.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class UrgentBean implements Serializable {
    private boolean isRemind;

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }
}
