/*
 * Wraps a single MethodPageBean whose only content is a list of string lists.
 */
package com.hb.qjy.bean;

import java.util.List;

public class FinderStaffProgressBean {

    private MethodPageBean methodPage;

    public MethodPageBean getMethodPage() {
        return methodPage;
    }

    public static class MethodPageBean {
        private List<List<String>> list;

        public List<List<String>> getList() {
            return list;
        }
    }
}
