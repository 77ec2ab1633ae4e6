/*
 * Read-only self-evaluation view made of a method, a list of per-indicator rows, a list of typed
 * summaries, key/value field definitions and an isHr flag. The method carries times, progress,
 * department, examiner and user. Indicator rows carry goal, progress, self score and leader score
 * as doubles, and only the last three have setters, so they can be changed after the object is
 * filled. Everything else is only read, so unfilled objects stay null and unfilled numbers stay 0.
 */
package com.hb.qjy.bean;

import java.util.List;

public class SelfEvaBean {

    private MethodBean method;
    private List<UserIndicatorsBean> userIndicators;
    private List<SummariesBean> summaries;
    private FunDefinitionBean funDefinition;
    /**
     * The getter is named isIsHr because the is prefix is applied to the field name isHr, so the
     * bean property is isHr. The flag reads false when absent.
     */
    private boolean isHr;

    public MethodBean getMethod() {
        return method;
    }

    public List<UserIndicatorsBean> getUserIndicators() {
        return userIndicators;
    }

    public List<SummariesBean> getSummaries() {
        return summaries;
    }

    public FunDefinitionBean getFunDefinition() {
        return funDefinition;
    }

    public boolean isIsHr() {
        return isHr;
    }

    public static class MethodBean {
        private String name;
        private String startTime;
        private String endTime;
        private String createTime;
        private double progress;
        /**
         * The method carries its own department beside the user's department. Both use the
         * DepartmentBean nested here, and they can differ or be null independently.
         */
        private DepartmentBean department;
        private ExaminerBean examiner;
        private UserBean user;

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getProgress() {
            return progress;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public ExaminerBean getExaminer() {
            return examiner;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * This examiner has an id and a name, while the method's user adds position and
         * department.
         */
        public static class ExaminerBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class UserBean {
            private String id;
            private String name;
            private String position;
            private DepartmentBean department;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public DepartmentBean getDepartment() {
                return department;
            }
        }

        public static class DepartmentBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class UserIndicatorsBean {
        private String id;
        private String name;
        private double goal;
        private double progress;
        /**
         * selfscore and leaderscore are doubles, so an absent score reads 0.0 and cannot be told
         * apart from a real zero score.
         */
        private double selfscore;
        private double leaderscore;
        private String unit;
        private int weight;
        private String content;
        private String calacMethod;
        /**
         * inverse can only be read; unlike the scores, it has no setter.
         */
        private boolean inverse;
        private TypeinfoBean typeinfo;

        public String getName() {
            return name;
        }

        public double getGoal() {
            return goal;
        }

        public double getProgress() {
            return progress;
        }

        /**
         * The three setters store any double as given, with no range check, so values above the
         * goal or below zero are kept.
         */
        public void setProgress(double progress) {
            this.progress = progress;
        }

        public double getSelfscore() {
            return selfscore;
        }

        public void setSelfscore(double selfscore) {
            this.selfscore = selfscore;
        }

        public double getLeaderscore() {
            return leaderscore;
        }

        public void setLeaderscore(double leaderscore) {
            this.leaderscore = leaderscore;
        }

        public String getUnit() {
            return unit;
        }

        public int getWeight() {
            return weight;
        }

        public String getContent() {
            return content;
        }

        public String getCalacMethod() {
            return calacMethod;
        }

        public boolean isInverse() {
            return inverse;
        }

        public TypeinfoBean getTypeinfo() {
            return typeinfo;
        }

        public static class TypeinfoBean {
            private String name;
            private String uid;

            public String getName() {
                return name;
            }

            public String getUid() {
                return uid;
            }
        }
    }

    public static class SummariesBean {
        private String id;
        /**
         * The summary type is an int whose values this class does not define, and it reads 0 when
         * absent.
         */
        private int type;
        private String description;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Each field definition is a key/value string pair held in list order. Nothing here looks up
     * by key, so duplicate keys are all kept.
     */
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
