/*
 * Read-only record of the user behind a like, with id, name, image and position strings inside a
 * nested user. The nested user is null until filled, so it needs a null check before its getters
 * are called.
 */
package com.hb.qjy.bean;

public class PerformanceLikeBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String id;
        private String name;
        private String image;
        private String position;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPosition() {
            return position;
        }
    }
}
