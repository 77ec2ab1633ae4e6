/*
 * Carries a list of MethodsBean entries. Each entry has an id, a name, start and end times as
 * strings, a creator holding just a name, a numeric progress and an integer status.
 */
package com.hb.qjy.bean;

import java.util.List;

public class GrowEvaBean {

    private List<MethodsBean> methods;

    public List<MethodsBean> getMethods() {
        return methods;
    }

    public static class MethodsBean {
        private String id;
        private String name;
        private String startTime;
        private String endTime;
        private CreatorBean creator;
        /**
         * A primitive double, so a missing value reads as 0.0 and cannot be told apart from real
         * zero progress.
         */
        private double progress;
        /**
         * Primitive int, so it is 0 when the input omits it; no status values are interpreted in
         * this class.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public double getProgress() {
            return progress;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class CreatorBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
