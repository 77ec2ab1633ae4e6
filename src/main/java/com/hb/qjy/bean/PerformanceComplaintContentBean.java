/*
 * Read-only holder for one complaint entry: its text, a creation time kept as a string, and the
 * author as a nested user with a nested department. Nothing in the class assigns the fields, so
 * unfilled ones stay null.
 */
package com.hb.qjy.bean;

public class PerformanceComplaintContentBean {

    private String content;
    private String createTime;
    private UserBean user;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String name;
        private String image;
        private DepartmentBean department;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        /**
         * The department sits two levels deep, so reading its name needs null checks on getUser()
         * and getDepartment() first.
         */
        public static class DepartmentBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
