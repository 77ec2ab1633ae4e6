/*
 * Holds an id, an int status and two users. user and examiner share the nested UserBean, which
 * carries only an id.
 */
package com.hb.qjy.bean;

public class ExecuteGrowCaseBean {
    private String id;
    /**
     * status reads as 0 when absent.
     */
    private int status;
    private UserBean user;
    private UserBean examiner;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }

    public UserBean getExaminer() {
        return examiner;
    }

    public static class UserBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
