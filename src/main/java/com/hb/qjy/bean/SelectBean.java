/*
 * Holds a fixed name and id plus a select flag that starts false and has a setter but no getter.
 */
package com.hb.qjy.bean;

public class SelectBean {

    private String name;
    private String id;
    private boolean select;

    /**
     * Takes name first and then id. Both are Strings, so swapped arguments still compile.
     */
    public SelectBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
