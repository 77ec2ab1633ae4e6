/*
 * Pairs a MethodBean, which holds a name, a creator name and start and end times as strings, with
 * a list of ContainsBean entries. Each ContainsBean links one assessor to a list of examiners,
 * each given by an id and a done flag. The only mutable field is AssessorBean.check, set through
 * setCheck. The rest are read-only.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluatePersonBean {

    private MethodBean method;
    private List<ContainsBean> contains;

    public MethodBean getMethod() {
        return method;
    }

    public List<ContainsBean> getContains() {
        return contains;
    }

    public static class MethodBean {
        private String name;
        private CreatorBean creator;
        private String startTime;
        private String endTime;

        public String getName() {
            return name;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public static class CreatorBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * ContainsBean and both of its nested types implement Serializable, so an entry can be
     * serialized whole with its assessor and examiners. MethodBean cannot be serialized this way.
     */
    public static class ContainsBean implements Serializable {
        private String id;
        private AssessorBean assessor;
        private List<ExaminersBean> examiners;

        public String getId() {
            return id;
        }

        public AssessorBean getAssessor() {
            return assessor;
        }

        public List<ExaminersBean> getExaminers() {
            return examiners;
        }

        public static class AssessorBean implements Serializable {
            private String id;
            private String name;
            /**
             * check starts false, and setCheck is its only writer in this class.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class ExaminersBean implements Serializable {
            private String id;
            /**
             * done is primitive, so an examiner without a value reads as false.
             */
            private boolean done;

            public String getId() {
                return id;
            }

            public boolean isDone() {
                return done;
            }
        }
    }
}
