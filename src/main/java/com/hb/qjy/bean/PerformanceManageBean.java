/*
 * Read-only row of seven strings: name, department, plan, people, cycle, time and state. Even
 * people and time are kept as text, so nothing here parses or validates them, and unfilled values
 * stay null.
 */
package com.hb.qjy.bean;

public class PerformanceManageBean {

    private String name;
    private String department;
    private String plan;
    private String people;
    private String cycle;
    private String time;
    private String state;

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getPlan() {
        return plan;
    }

    public String getPeople() {
        return people;
    }

    public String getCycle() {
        return cycle;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }
}
