/*
 * Groups a method name, a user's position and department, a leader name and a list of AssuserBean
 * entries, each exposed through getters only. Nothing here assigns the fields, so unset ones stay
 * null, 0 or false.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class CapsUserFitBean {

    private MethodBean method;
    private UserBeanX user;
    private LeaderBean leader;
    private List<AssuserBean> assuser;

    public MethodBean getMethod() {
        return method;
    }

    public UserBeanX getUser() {
        return user;
    }

    public LeaderBean getLeader() {
        return leader;
    }

    public List<AssuserBean> getAssuser() {
        return assuser;
    }

    public static class MethodBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * UserBeanX is a type of its own. Its nested DepartmentBean is not the top-level
     * com.hb.qjy.bean.DepartmentBean.
     */
    public static class UserBeanX {
        private String position;
        private DepartmentBean department;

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

    public static class LeaderBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class AssuserBean implements Serializable {
        private String capName;
        /**
         * capLevel is a float while other is a double, so arithmetic that mixes them widens
         * capLevel to double.
         */
        private float capLevel;
        private double other;

        public String getCapName() {
            return capName;
        }

        public float getCapLevel() {
            return capLevel;
        }

        public double getOther() {
            return other;
        }
    }
}
