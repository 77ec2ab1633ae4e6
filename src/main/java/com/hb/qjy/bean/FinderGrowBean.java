/*
 * Groups a highScore list, a depts list and five nested string lists, all read-only. Each
 * HighScoreBean pairs a double score with a user name, and DeptBean carries an id, a name and two
 * flags. The nested lists hold only Strings, so any numbers in them stay text until the reader
 * parses them.
 */
package com.hb.qjy.bean;

import java.util.List;

public class FinderGrowBean {

    private List<HighScoreBean> highScore;
    private List<DeptBean> depts;
    /**
     * Each inner list is a row of strings, and nothing here checks row length.
     */
    private List<List<String>> depAverageScore;
    private List<List<String>> depUserNums;
    private List<List<String>> leaderCreate;
    private List<List<String>> userCreate;
    private List<List<String>> indicators;

    public List<HighScoreBean> getHighScore() {
        return highScore;
    }

    public List<DeptBean> getDepts() {
        return depts;
    }

    public List<List<String>> getDepAverageScore() {
        return depAverageScore;
    }

    public List<List<String>> getDepUserNums() {
        return depUserNums;
    }

    public List<List<String>> getLeaderCreate() {
        return leaderCreate;
    }

    public List<List<String>> getUserCreate() {
        return userCreate;
    }

    public List<List<String>> getIndicators() {
        return indicators;
    }

    public static class HighScoreBean {
        private double score;
        private UserBean user;

        public double getScore() {
            return score;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class DeptBean {
        private String id;
        private String name;
        private boolean teamLeader;
        /**
         * Unlike InnerBean.checkState in DepartmentsBean, checkState has no setter here, so it
         * keeps the value it was given.
         */
        private boolean checkState;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isTeamLeader() {
            return teamLeader;
        }

        public boolean isCheckState() {
            return checkState;
        }
    }
}
