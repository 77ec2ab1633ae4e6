package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提升内容（指标）
 */
public class AddPromoteListBean implements Serializable {
    private String id;
    private String name;
    private String content;
    private String suggest;
    private String come;
    private boolean updated;
    /**
     * Position of this item among its siblings; a plain int that defaults to 0 when not set.
     */
    private int sequence;
    private String todo;
    private int flag;//2：引用上级建议
    private List<WaysEntity> ways;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getCome() {
        return come;
    }

    public void setCome(String come) {
        this.come = come;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setWays(List<WaysEntity> ways) {
        this.ways = ways;
    }

    /**
     * A non-static inner class, so each WaysEntity keeps a reference to an AddPromoteListBean.
     * Serializing a way therefore also writes that enclosing item, and a way can only be created
     * through an existing item.
     */
    public class WaysEntity implements Serializable {
        private String id;
        private String title;
        private String content;
        private int sequence;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
