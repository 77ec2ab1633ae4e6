/*
 * Holds a viewed ability assessment method with only getters. It carries the method's name,
 * creator, department, start and end times, and progress as a double. It also holds a list of
 * assessed users, each with an assessor and examiners whose done flag marks completion.
 */
package com.hb.qjy.bean;

import java.util.List;

public class AbilityLookMethodBean {

    private MethodBean method;

    public MethodBean getMethod() {
        return method;
    }

    /**
     * Any of the object or list getters here may return null if the source data omitted that
     * entry.
     */
    public static class MethodBean {
        private String name;
        private NameBean creator;
        private NameBean department;
        private String startTime;
        private String endTime;
        private double progress;
        private List<AssusersBean> assusers;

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

        public double getProgress() {
            return progress;
        }

        public List<AssusersBean> getAssusers() {
            return assusers;
        }

        /**
         * A single name, shared by the creator, department, assessor and examiner user entries.
         */
        public static class NameBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * One assessed entry: its assessor's name and the examiners who review it.
         */
        public static class AssusersBean {
            private NameBean assessor;
            private List<ExaminersBean> examiners;

            public NameBean getAssessor() {
                return assessor;
            }

            public List<ExaminersBean> getExaminers() {
                return examiners;
            }

            /**
             * One examiner's user name and whether that examiner has finished.
             */
            public static class ExaminersBean {
                private boolean done;
                private NameBean user;

                public boolean isDone() {
                    return done;
                }

                public NameBean getUser() {
                    return user;
                }
            }
        }
    }
}
