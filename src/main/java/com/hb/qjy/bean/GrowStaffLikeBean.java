/*
 * Wraps a list of gthumbs entries, each pointing to one user with id, name, position and image
 * strings.
 */
package com.hb.qjy.bean;

import java.util.List;

public class GrowStaffLikeBean {
    private List<GthumbsBean> gthumbs;

    public List<GthumbsBean> getGthumbs() {
        return gthumbs;
    }

    public static class GthumbsBean {
        /**
         * An entry has no field besides user, so everything shown per entry comes from this nested
         * object.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String id;
            private String name;
            private String position;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
