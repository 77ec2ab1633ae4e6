/*
 * Mutable holder for a person's id, name, principal value and department, with an image that has a
 * getter but no setter. The nested DepartmentBean pairs an id with a name and is separate from the
 * other classes named DepartmentBean in this package.
 */
package com.hb.qjy.bean;

public class SystemRoleBean {

    private String id;
    private String name;
    private String image;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int principal;
    private DepartmentBean department;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public int getPrincipal() {
        return principal;
    }

    public void setPrincipal(int principal) {
        this.principal = principal;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    /**
     * The id is write-only from outside: setId exists, but there is no getter.
     */
    public static class DepartmentBean {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
