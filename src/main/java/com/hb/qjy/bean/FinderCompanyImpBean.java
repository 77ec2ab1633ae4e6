/*
 * Groups a MethodBean with a name and duration, a methods list of id and name pairs, a list of
 * ListBeanX entries and an IndicatorPageBean wrapping its own list. ListBeanX and
 * IndicatorPageBean.ListBean share name, progress and times, but only ListBeanX adds unit, goal
 * and the inverse flag. Every field is read-only here.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class FinderCompanyImpBean {

    private MethodBean method;
    private List<MethodsBean> methods;
    private List<ListBeanX> list;
    private IndicatorPageBean indicatorPage;

    public MethodBean getMethod() {
        return method;
    }

    public List<MethodsBean> getMethods() {
        return methods;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public IndicatorPageBean getIndicatorPage() {
        return indicatorPage;
    }

    public static class MethodBean {
        private String name;
        private String duration;

        public String getName() {
            return name;
        }

        public String getDuration() {
            return duration;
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

    /**
     * ListBeanX and IndicatorPageBean.ListBean are unrelated types, so neither can stand in for
     * the other.
     */
    public static class ListBeanX implements Serializable {
        private String name;
        private String unit;
        private double goal;
        private double progress;
        /**
         * times is an int and progress a double, so progress can be fractional while times cannot.
         */
        private int times;
        /**
         * inverse is a primitive flag that reads false when absent. No code here uses it to change
         * how goal or progress are read.
         */
        private boolean inverse;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public double getGoal() {
            return goal;
        }

        public double getProgress() {
            return progress;
        }

        public int getTimes() {
            return times;
        }

        public boolean isInverse() {
            return inverse;
        }
    }

    public static class IndicatorPageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String name;
            private double progress;
            private int times;

            public String getName() {
                return name;
            }

            public double getProgress() {
                return progress;
            }

            public int getTimes() {
                return times;
            }
        }
    }
}
