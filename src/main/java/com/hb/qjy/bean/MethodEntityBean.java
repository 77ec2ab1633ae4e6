/*
 * Records an id, a name, duration fields, start and end times and three int codes. It has setters
 * but no getters, so its values can be read back only through serialization or reflection.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

/**
 * 成长方案
 */
public class MethodEntityBean implements Serializable {
    private String id;
    private String name;
    private String duration;
    private String durationYear;
    private String durationType;
    private String startTime;
    private String endTime;
    /**
     * type, viewper and status are primitive ints, so any one never set stays 0.
     */
    private int type;
    private int viewper;
    private int status;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationYear(String durationYear) {
        this.durationYear = durationYear;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewper(int viewper) {
        this.viewper = viewper;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
