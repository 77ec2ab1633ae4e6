/*
 * Read-only description of a task jump. It holds a type, a switch flag, a help id, a task with a
 * pid and link, and an info block about the task's review state and the people involved.
 * Everything is reached through getters, and any object left unset reads as null.
 */
package com.hb.qjy.bean;

import com.google.gson.annotations.SerializedName;

public class TaskJumpBean {

    private String type;
    /**
     * The JSON key "switch" is a Java keyword, so Gson maps it onto switchX through this
     * annotation.
     */
    @SerializedName("switch")
    private boolean switchX;
    private String helpId;
    private TaskBean task;
    private InfoBean info;

    public String getType() {
        return type;
    }

    public boolean isSwitchX() {
        return switchX;
    }

    public String getHelpId() {
        return helpId;
    }

    public TaskBean getTask() {
        return task;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class TaskBean {
        private String pid;
        private String link;

        public String getPid() {
            return pid;
        }

        public String getLink() {
            return link;
        }
    }

    public static class InfoBean {
        private String id;
        private String name;
        private int status;
        /**
         * These two are boxed Booleans, so a missing value stays null and callers can tell "not
         * given" apart from false before unboxing.
         */
        private Boolean employerReview;
        private Boolean employerAgree;
        /**
         * A primitive, unlike the two Booleans above, so an absent value reads as false.
         */
        private boolean quarrel;
        private UserBean user;
        private UserBean examiner;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public Boolean getEmployerReview() {
            return employerReview;
        }

        public Boolean getEmployerAgree() {
            return employerAgree;
        }

        public boolean isQuarrel() {
            return quarrel;
        }

        public UserBean getUser() {
            return user;
        }

        public UserBean getExaminer() {
            return examiner;
        }

        /**
         * Carries only an id and is used for both the user and the examiner.
         */
        public static class UserBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
