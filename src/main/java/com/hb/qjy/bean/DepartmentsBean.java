/*
 * Groups a list of InnerBean entries and a list of UsersBean entries, each read through a getter.
 * InnerBean carries an id, a name, a teamLeader flag and a settable checkState. UsersBean holds a
 * full user record with setters for most text fields, principal and select, while step, secJob and
 * department are read-only. UsersBean and its nested DepartmentBean implement Serializable, and
 * InnerBean does not.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentsBean {

    /**
     * The departments list holds InnerBean, not the top-level DepartmentBean or
     * UsersBean.DepartmentBean.
     */
    private List<InnerBean> departments;
    private List<UsersBean> users;

    public List<InnerBean> getDepartments() {
        return departments;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class InnerBean {
        private String id;
        private String name;
        private boolean teamLeader;
        /**
         * checkState is the only InnerBean field with a setter. id, name and teamLeader keep their
         * assigned values.
         */
        private boolean checkState;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isTeamLeader() {
            return teamLeader;
        }

        public boolean isCheckState() {
            return checkState;
        }

        public void setCheckState(boolean checkState) {
            this.checkState = checkState;
        }
    }

    public static class UsersBean implements Serializable {
        private String id;
        private String name;
        private String image;
        private String position;
        private String email;
        private String telephone;
        private String signature;
        private int principal;
        /**
         * Unlike principal, step has a getter but no setter, so only code outside these methods
         * can give it a non-zero value.
         */
        private int step;
        private boolean secJob;
        /**
         * select defaults to false and changes only through setSelect.
         */
        private boolean select;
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

        public void setImage(String image) {
            this.image = image;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getPrincipal() {
            return principal;
        }

        public void setPrincipal(int principal) {
            this.principal = principal;
        }

        public int getStep() {
            return step;
        }

        public boolean isSecJob() {
            return secJob;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        /**
         * Serializable matters here because UsersBean is Serializable and holds this type as a
         * field. Serializing a user with a non-null department needs it.
         */
        public static class DepartmentBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
