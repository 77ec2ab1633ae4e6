/*
 * Describes a team member as a tree node with a public id, name, level, image and position, a
 * back-reference to its parent, and two child lists of different element types.
 */
package com.hb.qjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 团队封装类
 */

public class TeamObjectBean implements Serializable{
    public String id;
    public String name;
    public int level;
    public String image;
    public String position;
    public TeamObjectBean parent;
    public List<ChilderensBean> childrens;
    public List<TeamObjectBean> level2;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<ChilderensBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<ChilderensBean> childrens) {
        this.childrens = childrens;
    }

    /**
     * This is an inner, non-static class, so each instance needs an enclosing TeamObjectBean to be
     * created.
     */
    public class ChilderensBean implements Serializable{
        public String id;
        public String name;
        public int level;
        public String image;
        public String position;
        public TeamObjectBean parent;
    }

    /**
     * This class is static and does not implement Serializable, unlike the other two node types.
     */
    public static class Level2Bean{
        public String id;
        public String name;
        public int level;
        public String image;
        public String position;
        public TeamObjectBean parent;
    }
}
