/*
 * Serializable holder for one work-plan item: an id, the id of a user indicator, plan and run
 * text, and an int sequence. id, userIndicatorsId and workrun have getters and setters, while
 * workplan and sequence have setters only.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

/**
 * Serializable, so an instance can be passed through a Bundle or Intent extra; all its fields are
 * Strings or an int.
 */
public class WorkPlanBean implements Serializable {
    private String id;
    private String userIndicatorsId;
    private String workplan;
    private String workrun;
    private int sequence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserIndicatorsId() {
        return userIndicatorsId;
    }

    public void setUserIndicatorsId(String userIndicatorsId) {
        this.userIndicatorsId = userIndicatorsId;
    }

    public void setWorkplan(String workplan) {
        this.workplan = workplan;
    }

    public String getWorkrun() {
        return workrun;
    }

    public void setWorkrun(String workrun) {
        this.workrun = workrun;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
