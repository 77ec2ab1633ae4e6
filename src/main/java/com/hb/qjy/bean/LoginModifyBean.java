/*
 * Holds a user summary and a department, and the department links to a parent of the same type,
 * forming an upward chain.
 */
package com.hb.qjy.bean;

public class LoginModifyBean {

    private UserBean user;
    private DepartmentBean department;

    public UserBean getUser() {
        return user;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public static class UserBean {
        private String id;
        private String name;
        private String company;
        /**
         * register is a boolean and step an int, so they read as false and 0 when the input omits
         * them.
         */
        private boolean register;
        private int step;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public boolean isRegister() {
            return register;
        }

        public int getStep() {
            return step;
        }
    }

    public static class DepartmentBean {
        private String id;
        private String name;
        /**
         * Calling getParent() repeatedly climbs the department chain, and such a walk ends at the
         * first null parent.
         */
        private DepartmentBean parent;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public DepartmentBean getParent() {
            return parent;
        }
    }
}
