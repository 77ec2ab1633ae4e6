/*
 * Exposes only the id string of a nested gsummary object, reached as getGsummary().getId().
 */
package com.hb.qjy.bean;

public class GrowSaveScoreBean {
    private GsummaryBean gsummary;

    public GsummaryBean getGsummary() {
        return gsummary;
    }

    public static class GsummaryBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
