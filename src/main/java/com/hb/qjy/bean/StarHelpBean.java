/*
 * A serializable holder of a starSet string and a two-level list of strings named helps.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class StarHelpBean implements Serializable {
    private String starSet;
    /**
     * This is null until setHelps is called, and the getter returns the stored reference itself.
     */
    private List<List<String>> helps;

    public String getStarSet() {
        return starSet;
    }

    public void setStarSet(String starSet) {
        this.starSet = starSet;
    }

    public List<List<String>> getHelps() {
        return helps;
    }

    public void setHelps(List<List<String>> helps) {
        this.helps = helps;
    }
}
