/*
 * Wraps a list of MethodsBean entries, each a read-only id and name pair. The list stays null
 * until it is assigned outside these methods.
 */
package com.hb.qjy.bean;

import java.util.List;

public class FinderCapsMethodListBean {

    private List<MethodsBean> methods;

    public List<MethodsBean> getMethods() {
        return methods;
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
