/*
 * Combines a page object with a userList of id and name pairs.
 */
package com.hb.qjy.bean;

import java.util.List;

public class HighPerformanceBean {

    private PageBean page;
    private List<UserListBean> userList;

    public PageBean getPage() {
        return page;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    /** 分页列表与员工绩效列表相同 */
    public static class PageBean extends PerformanceStaffBean.PageBean {
    }

    /**
     * Each user entry has only an id and a name, with no further profile fields.
     */
    public static class UserListBean {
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
