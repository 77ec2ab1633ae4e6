/*
 * Read-only page of growth records with a total page count. Each record has a name, status, time
 * range, progress and score, a department, and a user, creator and examiner that share one
 * UserBean type. Unfilled objects stay null and unfilled numbers stay 0.
 */
package com.hb.qjy.bean;

import java.util.List;

public class StaffGrowMethodBean {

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
        private int status;
        private String startTime;
        private String endTime;
        /**
         * progress and score are doubles and read 0.0 when absent.
         */
        private double progress;
        private double score;
        private UserBean user;
        /**
         * creator and examiner reuse UserBean, so each offers id, name and department, and any of
         * the three users may be null on its own.
         */
        private UserBean creator;
        private UserBean examiner;
        /**
         * The record's department and each user's department share DepartmentBeanX and may hold
         * different names.
         */
        private DepartmentBeanX department;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getProgress() {
            return progress;
        }

        public double getScore() {
            return score;
        }

        public UserBean getUser() {
            return user;
        }

        public UserBean getCreator() {
            return creator;
        }

        public UserBean getExaminer() {
            return examiner;
        }

        public DepartmentBeanX getDepartment() {
            return department;
        }

        public static class UserBean {
            private String id;
            private String name;
            private DepartmentBeanX department;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public DepartmentBeanX getDepartment() {
                return department;
            }
        }

        public static class DepartmentBeanX {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
