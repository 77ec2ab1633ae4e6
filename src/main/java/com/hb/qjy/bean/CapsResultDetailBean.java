/*
 * Holds a read-only tree of values: a MethodBean with its name, creator, department, start and end
 * times and progress, plus a list of AssusersBean entries. No method here assigns these fields, so
 * each keeps Java's default (null, 0 or false) until it is set from outside these methods. The
 * only setter is AssusersBean.setCheck.
 */
package com.hb.qjy.bean;

import java.util.List;

public class CapsResultDetailBean {

    private MethodBean method;
    private List<AssusersBean> assusers;

    public MethodBean getMethod() {
        return method;
    }

    public List<AssusersBean> getAssusers() {
        return assusers;
    }

    public static class MethodBean {
        private String name;
        /**
         * creator and department share NameBean, which pairs an id with a display name.
         */
        private NameBean creator;
        private NameBean department;
        private String startTime;
        private String endTime;
        /**
         * progress is a primitive int, so a missing value reads as 0, not null.
         */
        private int progress;

        public String getName() {
            return name;
        }

        public NameBean getCreator() {
            return creator;
        }

        public NameBean getDepartment() {
            return department;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getProgress() {
            return progress;
        }
    }

    public static class NameBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class AssusersBean {
        private String id;
        private NameBean assessor;
        private boolean check;

        public String getId() {
            return id;
        }

        public NameBean getAssessor() {
            return assessor;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
