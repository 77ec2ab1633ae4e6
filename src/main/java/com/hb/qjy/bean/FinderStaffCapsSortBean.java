/*
 * Holds a name with a double fit score, and implements Serializable so instances can go through
 * Java serialization.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class FinderStaffCapsSortBean implements Serializable {

    private String name;
    private double fit;

    public String getName() {
        return name;
    }

    public double getFit() {
        return fit;
    }
}
