/*
 * A serializable wrapper for a single isRepeat flag, read through isIsRepeat and written through
 * setIsRepeat.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class MailRepeatBean implements Serializable {
    private boolean isRepeat;
    public boolean isIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }
}
