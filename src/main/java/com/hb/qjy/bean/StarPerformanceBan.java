/*
 * Read-only holder of a star-set string and a list of entries, each pairing a double leader score
 * with a user. The nested UserBean carries only a name and an image.
 */
package com.hb.qjy.bean;

import java.util.List;

public class StarPerformanceBan {

    private String starSet;
    private List<MethodsBean> methods;

    public String getStarSet() {
        return starSet;
    }

    public List<MethodsBean> getMethods() {
        return methods;
    }

    public static class MethodsBean {
        private double leaderScore;
        private UserBean user;

        public double getLeaderScore() {
            return leaderScore;
        }

        public UserBean getUser() {
            return user;
        }
    }

    /**
     * Shared with StarGrowBean.GmethodsBean, so any field added here appears in both responses.
     */
    public static class UserBean {
        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
