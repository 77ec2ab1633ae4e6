/*
 * Holds a read-only nested list of strings. Nothing here fixes the length of each inner list.
 */
package com.hb.qjy.bean;

import java.util.List;

public class FinderDepStaffGrowBean {

    private List<List<String>> list;

    public List<List<String>> getList() {
        return list;
    }
}
