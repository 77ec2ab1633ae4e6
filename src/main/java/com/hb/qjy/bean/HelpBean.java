/*
 * Wraps a list of HelpsBean records that mix string fields, progress included, with two int
 * counters, helpTimes and status.
 */
package com.hb.qjy.bean;

import java.util.List;

public class HelpBean {

    private List<HelpsBean> helps;

    public List<HelpsBean> getHelps() {
        return helps;
    }

    public static class HelpsBean {
        private String mid;
        /**
         * typeinfoId and typeinfo are separate strings, and this class does not tie one to the
         * other.
         */
        private String typeinfoId;
        private String typeinfo;
        private String title;
        private String mname;
        private String startTime;
        private String endTime;
        private String creator;
        /**
         * Progress is a string here, so comparing or summing it requires parsing.
         */
        private String progress;
        /**
         * Primitive int, so it reads 0 both when the input says 0 and when it omits the value; the
         * same holds for status.
         */
        private int helpTimes;
        private int status;

        public String getMid() {
            return mid;
        }

        public String getTypeinfoId() {
            return typeinfoId;
        }

        public String getTypeinfo() {
            return typeinfo;
        }

        public String getTitle() {
            return title;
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

        public String getProgress() {
            return progress;
        }

        public int getHelpTimes() {
            return helpTimes;
        }

        public int getStatus() {
            return status;
        }
    }
}
