/*
 * Wraps a read-only list of entries, each an id, a name and a double fit. It has the same shape as
 * DepCapsEvaBean.DepcapBean but is a separate type.
 */
package com.hb.qjy.bean;

import java.util.List;

public class FinderQueryDepCapsBean {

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
