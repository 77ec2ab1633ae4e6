/*
 * Holds an int status and one gmethod record. The gmethod has duration fields, progress text, a
 * double score and three people of one nested UserBean shape. It also carries a list of
 * gindicators with ordered ways, a ghelp with user ids, a list of gsummaries, and a funDefinition
 * of key-value fields. Only the gindicators entries are mutable, through setters for workrun,
 * progress, expand and select. Only they and their ways implement Serializable.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class LookGrowMethodBean {

    /**
     * Primitive int, so it is 0 when absent; its values are not interpreted in this class.
     */
    private int status;
    private GmethodBean gmethod;
    private List<GindicatorsBean> gindicators;
    private GhelpBean ghelp;
    private List<GsummariesBean> gsummaries;
    private FunDefinitionBean funDefinition;

    public int getStatus() {
        return status;
    }

    public GmethodBean getGmethod() {
        return gmethod;
    }

    public List<GindicatorsBean> getGindicators() {
        return gindicators;
    }

    public GhelpBean getGhelp() {
        return ghelp;
    }

    public List<GsummariesBean> getGsummaries() {
        return gsummaries;
    }

    public FunDefinitionBean getFunDefinition() {
        return funDefinition;
    }

    public static class GmethodBean {
        private String id;
        private String name;
        private String duration;
        private String durationYear;
        private String durationType;
        private String startTime;
        private String endTime;
        private int viewper;
        /**
         * progress is a string here, while GindicatorsBean.progress is a nullable Double, so the
         * two cannot be compared without conversion.
         */
        private String progress;
        /**
         * A primitive double, so an absent score reads as 0.0.
         */
        private double score;
        private UserBean user;
        /**
         * user, examiner and creator share the nested UserBean type, so each carries id, name,
         * position, image and a department name.
         */
        private UserBean examiner;
        private UserBean creator;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDuration() {
            return duration;
        }

        public String getDurationYear() {
            return durationYear;
        }

        public String getDurationType() {
            return durationType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getViewper() {
            return viewper;
        }

        public String getProgress() {
            return progress;
        }

        public double getScore() {
            return score;
        }

        public UserBean getUser() {
            return user;
        }

        public UserBean getExaminer() {
            return examiner;
        }

        public UserBean getCreator() {
            return creator;
        }

        public static class UserBean {
            private String id;
            private String name;
            private String position;
            private String image;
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

            public String getImage() {
                return image;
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

    /**
     * Implements Serializable so an indicator and its ways can go through Java serialization. That
     * works only while the runtime class of the ways list is itself serializable.
     */
    public static class GindicatorsBean implements Serializable {
        private String id;
        private String name;
        private String content;
        private String suggest;
        private String come;
        /**
         * The ways and indicator lists keep whatever order they were filled in, and nothing here
         * sorts by sequence.
         */
        private int sequence;
        private String todo;
        private String workrun;
        /**
         * A boxed Double, so it can be null as well as a number, and unboxing a null into a double
         * throws NullPointerException.
         */
        private Double progress;
        /**
         * expand and select start false and are changed only through their setters.
         */
        private boolean expand;
        private boolean select;
        private List<WaysBean> ways;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getCome() {
            return come;
        }

        public int getSequence() {
            return sequence;
        }

        public String getTodo() {
            return todo;
        }

        public String getWorkrun() {
            return workrun;
        }

        public void setWorkrun(String workrun) {
            this.workrun = workrun;
        }

        public Double getProgress() {
            return progress;
        }

        public void setProgress(Double progress) {
            this.progress = progress;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<WaysBean> getWays() {
            return ways;
        }

        /**
         * Serializable too, which the enclosing indicator needs for its ways list to serialize.
         */
        public static class WaysBean implements Serializable {
            private String id;
            private String title;
            private String content;
            private int sequence;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getSequence() {
                return sequence;
            }
        }
    }

    public static class GhelpBean {
        private String id;
        /**
         * Each user here carries only an id, so names or images must come from elsewhere.
         */
        private List<UsersBean> users;

        public String getId() {
            return id;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }

    public static class GsummariesBean {
        private String id;
        /**
         * Primitive int, so it is 0 when absent; its values are not interpreted in this class.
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

    public static class FunDefinitionBean {
        private List<FieldsBean> fields;

        public List<FieldsBean> getFields() {
            return fields;
        }

        public static class FieldsBean {
            /**
             * key and value are both strings kept in a list, so a lookup by key means scanning the
             * fields in order, since no map is built.
             */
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
