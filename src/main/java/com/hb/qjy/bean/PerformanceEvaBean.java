/*
 * Read-only wrapper around a list of comment records. Each record has identifiers, names, a time
 * range as strings, a creator, a numeric progress, a message count and an integer status. The list
 * is null until something fills it.
 */
package com.hb.qjy.bean;

import java.util.List;

public class PerformanceEvaBean {

    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class CommentsBean {
        private String mid;
        private String infoId;
        private String infoName;
        private String mname;
        private String startTime;
        private String endTime;
        private String creator;
        /**
         * progress, messages and status are primitives that default to 0, so an unfilled value
         * cannot be told apart from a real zero.
         */
        private double progress;
        private int messages;
        private int status;

        public String getMid() {
            return mid;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getInfoName() {
            return infoName;
        }

        public String getMname() {
            return mname;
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

        public double getProgress() {
            return progress;
        }

        public int getMessages() {
            return messages;
        }

        public int getStatus() {
            return status;
        }
    }
}
