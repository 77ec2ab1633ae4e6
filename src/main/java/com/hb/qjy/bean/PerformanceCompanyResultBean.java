/*
 * Combines departments as code and name pairs, a list of methods, one single method, and a list of
 * string rows.
 */
package com.hb.qjy.bean;

import java.util.List;

public class PerformanceCompanyResultBean {

    private List<DepsBean> deps;
    private List<MethodsBean> methods;
    private MethodBean method;
    /**
     * Each inner list is one row of strings, and this class fixes no row length.
     */
    private List<List<String>> list;

    public List<DepsBean> getDeps() {
        return deps;
    }

    public List<MethodsBean> getMethods() {
        return methods;
    }

    public MethodBean getMethod() {
        return method;
    }

    public List<List<String>> getList() {
        return list;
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

    public static class MethodBean {
        private String name;
        private String duration;
        private String durationYear;
        private String durationType;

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
    }

    /**
     * Extends MethodBean, so each entry in methods has the name and duration fields plus an id,
     * while the single method field has no id.
     */
    public static class MethodsBean extends MethodBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
