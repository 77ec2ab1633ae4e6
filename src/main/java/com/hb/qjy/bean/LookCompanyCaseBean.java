/*
 * Gathers one method summary, departments by code and name, indicators with a unit and a
 * string-to-string goal map, and a subList of records. Each record has a cycle, a comment, a
 * numeric createTime, a creator and a list of approvals. One top-level UserBean type serves both
 * creators and approvers.
 */
package com.hb.qjy.bean;

import java.util.List;
import java.util.Map;

public class LookCompanyCaseBean {

    private MethodBean method;
    private List<DepsBean> deps;
    private List<IndicatorsBean> indicators;
    private List<SubListBean> subList;

    public MethodBean getMethod() {
        return method;
    }

    public List<DepsBean> getDeps() {
        return deps;
    }

    public List<IndicatorsBean> getIndicators() {
        return indicators;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    public static class MethodBean {
        private String name;
        private String duration;
        private String startTime;
        private String endTime;

        public String getName() {
            return name;
        }

        public String getDuration() {
            return duration;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    public static class DepsBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class IndicatorsBean {
        private String name;
        private String unit;
        /**
         * Keys and values are both strings, so numeric targets need parsing; a missing map is
         * null, not empty.
         */
        private Map<String, String> goal;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public Map<String, String> getGoal() {
            return goal;
        }
    }

    public static class SubListBean {
        private String id;
        private int cycle;
        private String comment;
        /**
         * A primitive long, so an absent value reads as 0, whereas approvalTime in ApprovalsBean
         * is a boxed Long.
         */
        private long createTime;
        private UserBean creator;
        private List<ApprovalsBean> approvals;

        public String getId() {
            return id;
        }

        public int getCycle() {
            return cycle;
        }

        public String getComment() {
            return comment;
        }

        public long getCreateTime() {
            return createTime;
        }

        public UserBean getCreator() {
            return creator;
        }

        public List<ApprovalsBean> getApprovals() {
            return approvals;
        }

        public static class ApprovalsBean {
            /**
             * Boxed, so it stays null when absent, and unboxing that null into a long throws
             * NullPointerException.
             */
            private Long approvalTime;
            private String comment;
            /**
             * Defaults to false, so an approval lacking this value reads as not passed.
             */
            private boolean pass;
            private UserBean user;

            public Long getApprovalTime() {
                return approvalTime;
            }

            public String getComment() {
                return comment;
            }

            public boolean isPass() {
                return pass;
            }

            public UserBean getUser() {
                return user;
            }
        }
    }

    /**
     * Used for both SubListBean.creator and ApprovalsBean.user, so both carry the same id, name
     * and image fields.
     */
    public static class UserBean {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
