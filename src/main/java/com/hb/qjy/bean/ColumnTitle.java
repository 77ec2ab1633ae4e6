/*
 * Wraps a title string in a public field set by the constructor.
 */
package com.hb.qjy.bean;

public class ColumnTitle {
    public String title;

    public ColumnTitle(String title){
        this.title = title;
    }
}
