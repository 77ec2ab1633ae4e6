/*
 * A serializable wrapper for one isPermit flag, which stays false until setIsPermit is called.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class PermissionBean implements Serializable {
    private boolean isPermit;

    public boolean isIsPermit() {
        return isPermit;
    }

    public void setIsPermit(boolean isPermit) {
        this.isPermit = isPermit;
    }
}
