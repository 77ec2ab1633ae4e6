/*
 * Read-only case view for one person. It holds a method with its time range, progress, status,
 * examiner and user, a list of indicators, and a list of types. Indicators are the only mutable
 * part: their progress and expand flag have setters, so they can be changed after the object is
 * filled. Other fields are only read, so unfilled ones keep Java defaults.
 */
package com.hb.qjy.bean;

import java.util.List;

public class PersonalCaseBean {

    private MethodBean method;
    private List<IndicatorsBean> indicators;
    private List<TypesBean> types;

    public MethodBean getMethod() {
        return method;
    }

    public List<IndicatorsBean> getIndicators() {
        return indicators;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public static class MethodBean {
        private String name;
        private String startTime;
        private String endTime;
        /**
         * progress is a double and status an int, so absent values read 0.0 and 0 rather than
         * null.
         */
        private double progress;
        private int status;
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

        public double getProgress() {
            return progress;
        }

        public int getStatus() {
            return status;
        }

        public ExaminerBean getExaminer() {
            return examiner;
        }

        public UserBean getUser() {
            return user;
        }

        public static class ExaminerBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Reaching the user's department name takes method, user and department in turn, and any
         * of them may be null.
         */
        public static class UserBean {
            private String id;
            private String name;
            private String image;
            private String position;
            private DepartmentBean department;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getPosition() {
                return position;
            }

            public DepartmentBean getDepartment() {
                return department;
            }

            public static class DepartmentBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }

    public static class IndicatorsBean {
        private String id;
        private String name;
        /**
         * goal and progress are doubles, so a missing value reads 0.0. Dividing progress by a goal
         * of 0 yields Infinity or NaN in Java rather than an exception.
         */
        private double goal;
        private double progress;
        private String unit;
        private int weight;
        private String content;
        private String calacMethod;
        /**
         * inverse is a plain flag read through isInverse, and nothing in this class acts on it.
         */
        private boolean inverse;
        private boolean expand;
        private TypeinfoBean typeinfo;

        public String getId() {
            return id;
        }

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
         * Overwrites progress with no range check, so any double, including a negative value or
         * NaN, is stored as given.
         */
        public void setProgress(double progress) {
            this.progress = progress;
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

        public boolean isExpand() {
            return expand;
        }

        /**
         * expand starts false unless filled, and it is the indicator's only boolean with a setter;
         * inverse can only be read.
         */
        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public TypeinfoBean getTypeinfo() {
            return typeinfo;
        }

        public static class TypeinfoBean {
            private String id;
            private String name;
            private String uid;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUid() {
                return uid;
            }
        }
    }

    /**
     * Empty class, so entries of the types list carry no readable data here.
     */
    public static class TypesBean {
    }
}
