/*
 * Holds two separate lists, users and departments, and each user also carries its own nested
 * department name. The only writable state is the checkState flag on each DepartmentsBean.
 */
package com.hb.qjy.bean;

import java.util.List;

public class FinderStaffUserBean {

    private List<UsersBean> users;
    private List<DepartmentsBean> departments;

    public List<UsersBean> getUsers() {
        return users;
    }

    public List<DepartmentsBean> getDepartments() {
        return departments;
    }

    public static class UsersBean {
        private String id;
        private String name;
        private String image;
        private String position;
        /**
         * Only the department name is carried here, not its id, so matching a user to an entry in
         * departments has to go by name.
         */
        private DepartmentBean department;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPosition() {
            return position;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public static class DepartmentBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class DepartmentsBean {
        private String id;
        private String name;
        /**
         * Defaults to false, and it is the only field in this file with a setter, so it can be
         * toggled after the data is loaded.
         */
        private boolean checkState;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheckState() {
            return checkState;
        }

        public void setCheckState(boolean checkState) {
            this.checkState = checkState;
        }
    }
}
