/*
 * Holds a single path string, null until it is filled, read through getPath.
 */
package com.hb.qjy.bean;

public class UploadImgBean {

    private String path;

    public String getPath() {
        return path;
    }
}
