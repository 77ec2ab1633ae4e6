/*
 * Holds a title, description and createTime string with a user. The user reuses
 * GrowEvaDetailBean.UserBean, so its shape matches the user in evaluation details.
 */
package com.hb.qjy.bean;

public class GrowShareListBean {
    private String title;
    private String description;
    private String createTime;
    private GrowEvaDetailBean.UserBean user;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public GrowEvaDetailBean.UserBean getUser() {
        return user;
    }
}
