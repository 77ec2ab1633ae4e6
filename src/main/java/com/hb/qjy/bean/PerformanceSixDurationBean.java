/*
 * Adds leaderScore to SixDurationGrowBean and overrides getScore to return it, so callers typed
 * against the parent receive leaderScore.
 */
package com.hb.qjy.bean;

/**
 * 六期绩效，柱状图的分数为上级评分
 */
public class PerformanceSixDurationBean extends SixDurationGrowBean {

    private double leaderScore;

    public double getLeaderScore() {
        return leaderScore;
    }

    @Override
    public double getScore() {
        return leaderScore;
    }
}
