/*
 * Wraps a row name in a public field set at construction.
 */
package com.hb.qjy.bean;

public class RowTitle {
    public String name;

    public RowTitle(String name){
        this.name = name;
    }
}
