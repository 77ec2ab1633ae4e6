/*
 * Holds two int counts, notice and task, each 0 when the input lacks it.
 */
package com.hb.qjy.bean;

public class MsgCountBean {

    private int notice;
    private int task;

    public int getNotice() {
        return notice;
    }

    public int getTask() {
        return task;
    }
}
