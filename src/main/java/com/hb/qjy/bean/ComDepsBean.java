/*
 * Holds one entry with an id, a name, an int level and two flags. Only name and check have
 * setters, so id, level and teamLeader keep whatever value they were given outside these methods.
 */
package com.hb.qjy.bean;

public class ComDepsBean {

    private String id;
    private String name;
    private int level;
    private boolean teamLeader;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public boolean isTeamLeader() {
        return teamLeader;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
