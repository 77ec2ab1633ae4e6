/*
 * Holds one notice's detail as a nested NoticeBean with title, position, user and a long time, and
 * keeps the content outside it.
 */
package com.hb.qjy.bean;

public class NoticeDetailBean {

    private NoticeBean notice;
    private String content;

    public NoticeBean getNotice() {
        return notice;
    }

    public String getContent() {
        return content;
    }

    /**
     * Distinct from the top-level NoticeBean in the same package; in this file the simple name
     * refers to this nested type.
     */
    public static class NoticeBean {
        private String title;
        private String position;
        private String user;
        private long time;

        public String getTitle() {
            return title;
        }

        public String getPosition() {
            return position;
        }

        public String getUser() {
            return user;
        }

        public long getTime() {
            return time;
        }
    }
}
