/*
 * Lists companies as id and name pairs. Only the inner CompaniesBean implements Serializable, so a
 * single company can be serialized while the wrapper class cannot.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class LoginFailSelectCompanyBean {

    private List<CompaniesBean> companies;

    public List<CompaniesBean> getCompanies() {
        return companies;
    }

    public static class CompaniesBean implements Serializable {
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
