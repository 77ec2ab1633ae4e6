/*
 * A Serializable pair of id and name strings, both read-only.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class ExamineBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
