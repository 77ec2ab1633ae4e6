/*
 * Read-only list of roles, each known only by name, and the list is null until filled.
 */
package com.hb.qjy.bean;

import java.util.List;

public class QueryAllRolesBean {

    private List<AllRolesBean> allRoles;

    public List<AllRolesBean> getAllRoles() {
        return allRoles;
    }

    public static class AllRolesBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
