/*
 * A serializable record of a duration type, a name and an integer leader score, each set and read
 * through plain accessors.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class SixDurationBean implements Serializable {
    private String durationType;
    /**
     * Because this is a primitive int, it reads as 0, not null, when it has never been set.
     */
    private int leaderScore;
    private String name;

    public String getDurationType() {
        return durationType;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public int getLeaderScore() {
        return leaderScore;
    }

    public void setLeaderScore(int leaderScore) {
        this.leaderScore = leaderScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
