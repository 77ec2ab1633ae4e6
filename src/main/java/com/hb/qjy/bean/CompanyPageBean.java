/*
 * Wraps one page of entries: PageBean carries totalPage and a list of ListBean items. Each item
 * has an id, a name, an int status, a duration, start and end times as strings, and a creator with
 * a name and a department. All access is through getters, and nothing here parses the time strings
 * or checks status values.
 */
package com.hb.qjy.bean;

import java.util.List;

public class CompanyPageBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            /**
             * status is a bare int. This class gives its values no meaning, and a missing value
             * reads as 0.
             */
            private int status;
            private String duration;
            private String startTime;
            private String endTime;
            private CreatorBean creator;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getDuration() {
                return duration;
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

            public static class CreatorBean {
                private String name;
                private DepartmentBean department;

                public String getName() {
                    return name;
                }

                public DepartmentBean getDepartment() {
                    return department;
                }
            }

            /**
             * DepartmentBean is nested in ListBean, not in CreatorBean, yet CreatorBean can refer
             * to it by its simple name because both sit in the same enclosing class.
             */
            public static class DepartmentBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
