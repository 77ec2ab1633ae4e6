/*
 * Read-only description of a position: duty and qualification text plus a list of named
 * capabilities, each with a description. The caps list stays null when unfilled, so iterating it
 * needs a null check.
 */
package com.hb.qjy.bean;

import java.util.List;

public class PositionInfoBean {

    private String duty;
    private String qualification;
    private List<CapsBean> caps;

    public String getDuty() {
        return duty;
    }

    public String getQualification() {
        return qualification;
    }

    public List<CapsBean> getCaps() {
        return caps;
    }

    public static class CapsBean {
        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
