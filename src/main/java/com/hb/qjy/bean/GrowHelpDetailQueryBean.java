/*
 * Pairs one ghelp entry, reduced to a title, with a list of comments. Each comment gives a
 * description, a feedbackTime string and the commenting user with name, image and department name.
 */
package com.hb.qjy.bean;

import java.util.List;

public class GrowHelpDetailQueryBean {

    private GhelpBean ghelp;
    /**
     * Its getter is spelled getGHelpComments with a capital H, which differs from a plain
     * camel-case of the field name gHelpComments.
     */
    private List<GHelpCommentsBean> gHelpComments;

    public GhelpBean getGhelp() {
        return ghelp;
    }

    public List<GHelpCommentsBean> getGHelpComments() {
        return gHelpComments;
    }

    public static class GhelpBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class GHelpCommentsBean {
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
         * Each comment's user nests its own department, so a comment's department name sits three
         * getters below the comment.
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
}
