/*
 * Holds a read-only id and name pair.
 */
package com.hb.qjy.bean;

public class CapsDepMethodBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
