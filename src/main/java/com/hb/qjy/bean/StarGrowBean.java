/*
 * Read-only holder of a star-set string and a list of scored users; each entry pairs a double
 * score with the user type declared in StarPerformanceBan.
 */
package com.hb.qjy.bean;

import java.util.List;

public class StarGrowBean {

    private String starSet;
    private List<GmethodsBean> gmethods;

    public String getStarSet() {
        return starSet;
    }

    public List<GmethodsBean> getGmethods() {
        return gmethods;
    }

    /**
     * Has the same shape as StarPerformanceBan.MethodsBean, but the score field is named score
     * instead of leaderScore.
     */
    public static class GmethodsBean {
        private double score;
        private StarPerformanceBan.UserBean user;

        public double getScore() {
            return score;
        }

        public StarPerformanceBan.UserBean getUser() {
            return user;
        }
    }
}
