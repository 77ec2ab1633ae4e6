/*
 * Holds one string value in a public field set by the constructor.
 */
package com.hb.qjy.bean;

public class Cell {
    public String value;
    public Cell(String value){
        this.value = value;
    }
}
