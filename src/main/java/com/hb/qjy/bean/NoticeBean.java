/*
 * Wraps one page that holds totalPage and a list of notices. Each notice has an _id, title,
 * content, a long time, a user string and a valid flag.
 */
package com.hb.qjy.bean;

import java.util.List;

public class NoticeBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * Primitive int, so it is 0 when the input omits it.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String _id;
            private String title;
            private String content;
            private long time;
            private String user;
            private boolean valid;

            /**
             * The getter has a double underscore, get__id, because it keeps the field's leading
             * underscore after get and its own.
             */
            public String get__id() {
                return _id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getTime() {
                return time;
            }

            public String getUser() {
                return user;
            }

            /**
             * A primitive boolean, so a notice lacking this value reads as not valid.
             */
            public boolean isValid() {
                return valid;
            }
        }
    }
}
