/*
 * Holds one user record with an id, name, image, position, telephone, principal and flags, plus a
 * nested department. The public no-argument constructor leaves every field at its default. Setters
 * exist only for id, name, principal, secJob, choose and department, so image, position and
 * telephone can't be changed through this class.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class DepAllUserBean implements Serializable {

    private String id;
    private String name;
    private String image;
    private String position;
    private String telephone;
    private int principal;
    private boolean secJob;
    /**
     * choose is false after construction and changes only through setChoose.
     */
    private boolean choose;
    private DepartmentBean department;

    public DepAllUserBean() {
    }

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

    public String getPosition() {
        return position;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getPrincipal() {
        return principal;
    }

    public void setPrincipal(int principal) {
        this.principal = principal;
    }

    public boolean isSecJob() {
        return secJob;
    }

    public void setSecJob(boolean secJob) {
        this.secJob = secJob;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    /**
     * The nested DepartmentBean also implements Serializable. Without that, serializing a
     * DepAllUserBean whose department is non-null would throw NotSerializableException.
     */
    public static class DepartmentBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
