/*
 * Read-only profile of a user's abilities. It holds a method name, the user (with name, image,
 * position, signature and department name), a leader name, and two lists of levels. caps stores a
 * float level per named cap, while mcaps stores a double level plus a double others value per
 * name. Every nested object and list is null when absent.
 */
package com.hb.qjy.bean;

import java.util.List;

public class UserCapsBean {

    private MethodBean method;
    private UserBean user;
    private LeaderBean leader;
    /**
     * Entries use capName/capLevel as a float, unlike mcaps, which uses name/level as a double.
     */
    private List<CapsBean> caps;
    private List<McapsBean> mcaps;

    public MethodBean getMethod() {
        return method;
    }

    public UserBean getUser() {
        return user;
    }

    public LeaderBean getLeader() {
        return leader;
    }

    public List<CapsBean> getCaps() {
        return caps;
    }

    public List<McapsBean> getMcaps() {
        return mcaps;
    }

    public static class MethodBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class UserBean {
        private String name;
        private String image;
        private String position;
        private String signature;
        private DepartmentBean department;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPosition() {
            return position;
        }

        public String getSignature() {
            return signature;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        /**
         * Holds only a name and is unrelated to the DepartmentBean classes in SystemRoleBean and
         * TeamBean.
         */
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

    public static class CapsBean {
        private String capName;
        /**
         * A float, so a value such as 3.7 is held only to float precision.
         */
        private float capLevel;

        public String getCapName() {
            return capName;
        }

        public float getCapLevel() {
            return capLevel;
        }
    }

    public static class McapsBean {
        private String name;
        /**
         * A double with a companion others value of the same type, which is read through
         * getOthers.
         */
        private double level;
        private double others;

        public String getName() {
            return name;
        }

        public double getLevel() {
            return level;
        }

        public double getOthers() {
            return others;
        }
    }
}
