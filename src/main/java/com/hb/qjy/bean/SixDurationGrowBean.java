/*
 * Holds a name and a score for one period; PerformanceSixDurationBean overrides getScore.
 */
package com.hb.qjy.bean;

public class SixDurationGrowBean {
    private String name;
    private double score;

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }
}
