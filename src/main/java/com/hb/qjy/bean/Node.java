/*
 * Each node holds an id, the pid it points to, display strings, a depth level, expand and choose
 * flags, a parent link and a mutable children list. getIcon picks a drawable from whether the node
 * has children and whether it is expanded.
 */
package com.hb.qjy.bean;

import com.hb.qjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的节点
 */
public class Node {

    private String id;
    private String pid;
    private String name;
    private String deparment;
    private String role;
    private int level;
    private boolean expand;
    private boolean choose;
    private Node parent;
    /**
     * Created empty and handed out by reference from getChildren, so callers build the tree by
     * adding to this list; no code in this class sets it to null.
     */
    private List<Node> children = new ArrayList<>();

    /**
     * Only records pid, and derives no parent, children or level from it, so linking needs
     * setParent, getChildren().add and setLevel.
     */
    public Node(String id, String pid, String name, String deparment, String role) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.deparment = deparment;
        this.role = role;
    }

    /**
     * 叶子节点为-1，其余为展开或收起的图标
     */
    public int getIcon() {
        // For example, a node with two children and expand true yields R.drawable.packup, while
        // expand false yields R.drawable.unfold.
        if (children.isEmpty()) {
            return -1;
        }
        return expand ? R.drawable.packup : R.drawable.unfold;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getDeparment() {
        return deparment;
    }

    public String getRole() {
        return role;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }
}
