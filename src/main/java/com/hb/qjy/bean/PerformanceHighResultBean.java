/*
 * Read-only result for one period: the period as three strings, a list of per-person records, and
 * a list of key/value field definitions. Each record mixes primitive ints, which default to 0,
 * with boxed Double and Boolean values that stay null when absent. No member assigns any field, so
 * every value comes from outside the class.
 */
package com.hb.qjy.bean;

import java.util.List;

public class PerformanceHighResultBean {

    private String dur;
    private String durYear;
    private String durType;
    private List<ListBean> list;
    private FunDefinitionBean funDefinition;

    public String getDur() {
        return dur;
    }

    public String getDurYear() {
        return durYear;
    }

    public String getDurType() {
        return durType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public FunDefinitionBean getFunDefinition() {
        return funDefinition;
    }

    public static class ListBean {
        private String id;
        private String uid;
        private String userName;
        private String mname;
        private String startTime;
        private String endTime;
        private String creator;
        private String examiner;
        private String examinerId;
        /**
         * status, ustatus and isDepChange are plain ints, so an absent value reads as 0 rather
         * than null.
         */
        private int status;
        private int ustatus;
        private int isDepChange;
        /**
         * Boxed so a missing score stays null, distinct from 0.0. Unboxing it, as in double s =
         * getLeaderScore(), throws NullPointerException when it is null.
         */
        private Double leaderScore;
        /**
         * Boxed Booleans have three states: true, false and null. A check like if
         * (getEmployerReview()) throws NullPointerException on null, while
         * Boolean.TRUE.equals(...) treats null as false.
         */
        private Boolean employerReview;
        private Boolean employerAgree;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getMname() {
            return mname;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getExaminer() {
            return examiner;
        }

        public String getExaminerId() {
            return examinerId;
        }

        public int getStatus() {
            return status;
        }

        public int getUstatus() {
            return ustatus;
        }

        public int getIsDepChange() {
            return isDepChange;
        }

        public Double getLeaderScore() {
            return leaderScore;
        }

        public Boolean getEmployerReview() {
            return employerReview;
        }

        public Boolean getEmployerAgree() {
            return employerAgree;
        }
    }

    public static class FunDefinitionBean {
        private List<FieldsBean> fields;

        public List<FieldsBean> getFields() {
            return fields;
        }

        public static class FieldsBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
