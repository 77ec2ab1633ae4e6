/*
 * Holds an int fit and a list of examiners, each pairing a UserBean name with a list of
 * CapScoresBean entries. Every field is read through getters, and none is assigned here.
 * CapScoresBean and its UsercapBean implement Serializable, so a score entry can be serialized
 * apart from the enclosing ExaminersBean, which does not implement it.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class CapsScoreBean {

    private int fit;
    private List<ExaminersBean> examiners;

    public int getFit() {
        return fit;
    }

    public List<ExaminersBean> getExaminers() {
        return examiners;
    }

    public static class ExaminersBean {
        private UserBean user;
        private List<CapScoresBean> capScores;

        public UserBean getUser() {
            return user;
        }

        public List<CapScoresBean> getCapScores() {
            return capScores;
        }

        public static class UserBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CapScoresBean implements Serializable {
            private UsercapBean usercap;

            public UsercapBean getUsercap() {
                return usercap;
            }

            public static class UsercapBean implements Serializable {
                private String name;
                /**
                 * level and others are primitive doubles, so missing values read as 0.0.
                 */
                private double level;
                private double others;

                public String getName() {
                    return name;
                }

                public double getLevel() {
                    return level;
                }

                public double getOthers() {
                    return others;
                }
            }
        }
    }
}
