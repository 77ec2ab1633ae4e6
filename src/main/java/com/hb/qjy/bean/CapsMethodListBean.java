/*
 * Holds an int level plus lists of departments and methods, each entry being a read-only id and
 * name pair.
 */
package com.hb.qjy.bean;

import java.util.List;

public class CapsMethodListBean {

    private int level;
    private List<DepartmentsBean> departments;
    private List<MethodsBean> methods;

    public int getLevel() {
        return level;
    }

    public List<DepartmentsBean> getDepartments() {
        return departments;
    }

    public List<MethodsBean> getMethods() {
        return methods;
    }

    /**
     * Inside this class, DepartmentsBean means this nested type, not
     * com.hb.qjy.bean.DepartmentsBean in the same package.
     */
    public static class DepartmentsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class MethodsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
