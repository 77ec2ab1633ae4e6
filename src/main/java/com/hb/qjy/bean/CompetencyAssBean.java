/*
 * Holds one page of entries: totalPage plus a list of ListBean items. Each item has a creator, a
 * department, times, int progress and status, a double fit and a list of AssusersBean. Each
 * AssusersBean links an assessor to its examiners, and both are given only as UserBean ids, so
 * these entries carry no names. Every field is read-only here.
 */
package com.hb.qjy.bean;

import java.util.List;

public class CompetencyAssBean {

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
        private CreatorBean creator;
        private DepartmentBean department;
        private String startTime;
        private String endTime;
        private int progress;
        /**
         * fit is the only fractional field here. progress and status are whole numbers and read as
         * 0 when absent.
         */
        private double fit;
        private int status;
        private List<AssusersBean> assusers;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getProgress() {
            return progress;
        }

        public double getFit() {
            return fit;
        }

        public int getStatus() {
            return status;
        }

        public List<AssusersBean> getAssusers() {
            return assusers;
        }

        public static class CreatorBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class DepartmentBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class AssusersBean {
            private UserBean assessor;
            private List<ExaminersBean> examiners;

            public UserBean getAssessor() {
                return assessor;
            }

            public List<ExaminersBean> getExaminers() {
                return examiners;
            }

            /**
             * UserBean is shared by the assessor and by each ExaminersBean, so both sides expose
             * only getId.
             */
            public static class UserBean {
                private String id;

                public String getId() {
                    return id;
                }
            }

            /**
             * This ExaminersBean is nested in AssusersBean and is a different type from the other
             * ExaminersBean classes in this package, such as the one in CapsScoreBean.
             */
            public static class ExaminersBean {
                private UserBean user;

                public UserBean getUser() {
                    return user;
                }
            }
        }
    }
}
