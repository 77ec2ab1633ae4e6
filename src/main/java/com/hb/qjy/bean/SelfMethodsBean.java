/*
 * Wraps a page that inherits totalPage and list from PerformanceStaffBean.PageBean unchanged.
 */
package com.hb.qjy.bean;

public class SelfMethodsBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    /** 分页列表与员工绩效列表相同 */
    public static class PageBean extends PerformanceStaffBean.PageBean {
    }
}
