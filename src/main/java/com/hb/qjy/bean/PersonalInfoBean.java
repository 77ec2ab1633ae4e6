/*
 * Read-only profile made of a user, with contact details and a nested department, and a leader
 * known by name. Every class in the graph implements Serializable, so a filled instance can be
 * written as a whole through Java serialization.
 */
package com.hb.qjy.bean;

import java.io.Serializable;

public class PersonalInfoBean implements Serializable {

    private UserBean user;
    private LeaderBean leader;

    public UserBean getUser() {
        return user;
    }

    public LeaderBean getLeader() {
        return leader;
    }

    /**
     * If any nested type dropped Serializable, serializing a filled PersonalInfoBean would throw
     * NotSerializableException. No serialVersionUID is declared, so adding or removing fields
     * changes the computed one and breaks reading older serialized forms.
     */
    public static class UserBean implements Serializable {
        private String name;
        private String image;
        private String email;
        private String telephone;
        private String signature;
        private String position;
        private String others;
        private DepartmentBean department;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getSignature() {
            return signature;
        }

        public String getPosition() {
            return position;
        }

        public String getOthers() {
            return others;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public static class DepartmentBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class LeaderBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
