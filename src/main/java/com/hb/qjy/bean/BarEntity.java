/*
 * Immutable pair of a float progress value and the method label it belongs to, set once in the
 * constructor. Serializable so it can be passed whole.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class BarEntity implements Serializable {

    private float progress;
    private String method;

    public BarEntity(float progress, String method) {
        this.progress = progress;
        this.method = method;
    }

    public float getProgress() {
        return progress;
    }

    public String getMethod() {
        return method;
    }
}
