/*
 * Read-only holder of a number, a name and a score, where the score is kept as a String rather
 * than a number.
 */
package com.hb.qjy.bean;

public class StarBean {

    private int num;
    private String name;
    private String score;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }
}
