/*
 * Groups four parts, each read through a getter: a depcap list, a PageBean wrapping a list of
 * ListBean, a caps list and a department list. DepcapBean and PageBean.ListBean have the same id,
 * name and fit fields but are separate types, so a value of one can't be assigned to the other.
 * Only CapsBean implements Serializable.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class DepCapsEvaBean {

    private List<DepcapBean> depcap;
    private PageBean page;
    private List<CapsBean> caps;
    private List<DepartmentBean> department;

    public List<DepcapBean> getDepcap() {
        return depcap;
    }

    public PageBean getPage() {
        return page;
    }

    public List<CapsBean> getCaps() {
        return caps;
    }

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public static class DepcapBean {
        private String id;
        private String name;
        /**
         * fit is a double and reads 0.0 when absent.
         */
        private double fit;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getFit() {
            return fit;
        }
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private double fit;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getFit() {
                return fit;
            }
        }
    }

    public static class CapsBean implements Serializable {
        private String name;
        private double fit;

        public String getName() {
            return name;
        }

        public double getFit() {
            return fit;
        }
    }

    /**
     * This nested DepartmentBean shadows the top-level com.hb.qjy.bean.DepartmentBean inside
     * DepCapsEvaBean. checkState has no setter and stays false unless it is set from outside.
     */
    public static class DepartmentBean {
        private String id;
        private String name;
        private boolean checkState;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheckState() {
            return checkState;
        }
    }
}
