/*
 * Groups a method, selectMethods, indicators, the user and the user's leader, each read through a
 * getter. MethodBean adds nothing and inherits every field and getter of
 * FinderSelectCaseBean.MethodBean. In turn, FinderSelectCaseBean.IndicatorsBean extends this
 * file's IndicatorsBean, so the two files depend on each other, and changing fields here changes
 * what both expose.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class FinderPersonalCaseBean {

    private MethodBean method;
    private List<SelectMethodsBean> selectMethods;
    private List<IndicatorsBean> indicators;
    private UserBeanX user;
    private UserLeaderBean userLeader;

    public MethodBean getMethod() {
        return method;
    }

    public List<SelectMethodsBean> getSelectMethods() {
        return selectMethods;
    }

    public List<IndicatorsBean> getIndicators() {
        return indicators;
    }

    public UserBeanX getUser() {
        return user;
    }

    public UserLeaderBean getUserLeader() {
        return userLeader;
    }

    /**
     * An empty subclass: getStatus, getUserRole, getExaminer and the other getters all come from
     * FinderSelectCaseBean.MethodBean.
     */
    public static class MethodBean extends FinderSelectCaseBean.MethodBean {
    }

    public static class SelectMethodsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * FinderSelectCaseBean.IndicatorsBean extends this class, so renaming or removing these fields
     * also breaks that subclass, which inherits Serializable from here as well.
     */
    public static class IndicatorsBean implements Serializable {
        private String name;
        private double goal;
        private double progress;
        /**
         * inverse reads false when absent.
         */
        private boolean inverse;

        public String getName() {
            return name;
        }

        public double getGoal() {
            return goal;
        }

        public double getProgress() {
            return progress;
        }

        public boolean isInverse() {
            return inverse;
        }
    }

    public static class UserBeanX {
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

        public static class DepartmentBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class UserLeaderBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
