/*
 * A serializable holder of a starSet string and thumbs, a list whose entries are lists of strings.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class StarThumbsBean implements Serializable {
    private String starSet;
    /**
     * This stays null until setThumbs is called, and getThumbs returns the same stored reference.
     */
    private List<List<String>> thumbs;

    public String getStarSet() {
        return starSet;
    }

    public void setStarSet(String starSet) {
        this.starSet = starSet;
    }

    public List<List<String>> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<List<String>> thumbs) {
        this.thumbs = thumbs;
    }
}
