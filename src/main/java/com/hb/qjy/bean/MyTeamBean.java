/*
 * Holds a team member whose fields are mostly public, so they can be written directly as well as
 * read through the getters.
 */
package com.hb.qjy.bean;

public class MyTeamBean {

    public String id;
    public String image;
    public String position;
    public String name;
    /**
     * principal and show are public with no accessors, so they are read and written as plain
     * fields.
     */
    public int principal;
    public boolean show;
    /**
     * Private and writable only through setTeamLeader.
     */
    private boolean teamLeader;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public void setTeamLeader(boolean teamLeader) {
        this.teamLeader = teamLeader;
    }
}
