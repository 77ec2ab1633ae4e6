/*
 * Pairs a double score with a UsercapBean that carries an int type, a name, a double level and
 * content. Both classes are Serializable and read-only.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class EvaCapsScoreBean implements Serializable {

    private double score;
    private UsercapBean usercap;

    public double getScore() {
        return score;
    }

    public UsercapBean getUsercap() {
        return usercap;
    }

    public static class UsercapBean implements Serializable {
        /**
         * type is a bare int, and no code here gives its values any meaning.
         */
        private int type;
        private String name;
        private double level;
        private String content;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public double getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }
    }
}
