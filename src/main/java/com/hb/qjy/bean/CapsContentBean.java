/*
 * Holds a list of ability entries (caps), the examiner for them, and a self flag. Each cap carries
 * an id, name, int type, a double level and content; level is the only field with a setter. The
 * examiner holds an id and a done flag.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class CapsContentBean {

    private List<CapsBean> caps;
    private ExaminerBean examiner;
    private boolean self;

    public List<CapsBean> getCaps() {
        return caps;
    }

    public ExaminerBean getExaminer() {
        return examiner;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * Serializable, unlike the enclosing bean and ExaminerBean, so a single cap can be passed on
     * its own.
     */
    public static class CapsBean implements Serializable {
        private String id;
        private String name;
        private int type;
        private double level;
        private String content;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public double getLevel() {
            return level;
        }

        /**
         * The only setter in this file, allowing a cap's level to be changed in place.
         */
        public void setLevel(double level) {
            this.level = level;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ExaminerBean {
        private String id;
        private boolean done;

        public String getId() {
            return id;
        }

        public boolean isDone() {
            return done;
        }
    }
}
