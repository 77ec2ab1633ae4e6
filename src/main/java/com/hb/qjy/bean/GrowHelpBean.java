/*
 * Wraps a list of HelpsBean records in which every field, progress included, is a string with only
 * a getter.
 */
package com.hb.qjy.bean;

import java.util.List;

public class GrowHelpBean {

    private List<HelpsBean> helps;

    public List<HelpsBean> getHelps() {
        return helps;
    }

    public static class HelpsBean {
        private String id;
        /**
         * Stored apart from id as its own string; this class does not relate the two.
         */
        private String helpId;
        private String mname;
        private String title;
        private String startTime;
        private String endTime;
        private String creator;
        /**
         * Kept as text, unlike the double progress in GrowEvaBean, so any arithmetic on it needs
         * parsing first.
         */
        private String progress;

        public String getId() {
            return id;
        }

        public String getHelpId() {
            return helpId;
        }

        public String getMname() {
            return mname;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getProgress() {
            return progress;
        }
    }
}
