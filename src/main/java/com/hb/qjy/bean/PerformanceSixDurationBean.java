package com.hb.qjy.bean;

public class PerformanceSixDurationBean {

    private String name;
    private double leaderScore;

    public String getName() {
        return name;
    }

    public double getLeaderScore() {
        return leaderScore;
    }
}
