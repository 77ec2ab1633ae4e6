/*
 * Read-only holder of two lists, one of companies and one of users, each entry with an id and a
 * name. Each user also carries a company string. The nested types are Serializable but the outer
 * class is not.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class TelUsersBean {

    private List<CompanysBean> companys;
    private List<UsersBean> users;

    public List<CompanysBean> getCompanys() {
        return companys;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * Serializable with only String fields, so single entries can be put into a Bundle or Intent
     * extra; the outer TelUsersBean cannot.
     */
    public static class CompanysBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class UsersBean implements Serializable {
        private String id;
        private String name;
        private String company;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }
    }
}
