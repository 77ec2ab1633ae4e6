/*
 * Read-only pair of lists for an indicator. Feedback entries each hold text, a time string and a
 * user with a department. Help entries each hold an id, a title and the users attached to them.
 * Either list is null until filled.
 */
package com.hb.qjy.bean;

import java.util.List;

public class PerformanceIndicatorHelpBean {

    private List<FeedbackBean> feedback;
    private List<HelpBean> help;

    public List<FeedbackBean> getFeedback() {
        return feedback;
    }

    public List<HelpBean> getHelp() {
        return help;
    }

    public static class FeedbackBean {
        private String description;
        private String feedbackTime;
        private UserBean user;

        public String getDescription() {
            return description;
        }

        public String getFeedbackTime() {
            return feedbackTime;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Distinct from the UserBean nested under HelpUsersBean: this one carries name, image and
         * department, while that one carries only an id, so the two are not interchangeable.
         */
        public static class UserBean {
            private String name;
            private String image;
            private DepartmentBean department;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public DepartmentBean getDepartment() {
                return department;
            }

            public static class DepartmentBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }

    public static class HelpBean {
        private String id;
        private String title;
        private List<HelpUsersBean> helpUsers;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<HelpUsersBean> getHelpUsers() {
            return helpUsers;
        }

        /**
         * Each help user wraps a user object rather than exposing its id directly, so reaching the
         * id takes getUser().getId() with a null check in between.
         */
        public static class HelpUsersBean {
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
