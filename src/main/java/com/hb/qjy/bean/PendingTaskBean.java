/*
 * Wraps a list of tasks, each with an int type, an id, a description and a createTime string.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

public class PendingTaskBean {

    private List<TasksBean> tasks;

    public List<TasksBean> getTasks() {
        return tasks;
    }

    /**
     * Serializable, unlike the wrapper, so one task can go through Java serialization on its own.
     */
    public static class TasksBean implements Serializable {
        private int type;
        private String id;
        private String description;
        private String createTime;

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
