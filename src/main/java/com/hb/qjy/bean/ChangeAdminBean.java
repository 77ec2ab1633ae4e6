/*
 * Holds one entry whose department, role, id, pid and name are fixed by the constructor and marked
 * with the TreeNode annotations. select is the only field that can change afterwards.
 */
package com.hb.qjy.bean;

import com.hb.qjy.annotation.TreeNodeDepartment;
import com.hb.qjy.annotation.TreeNodeId;
import com.hb.qjy.annotation.TreeNodeLabel;
import com.hb.qjy.annotation.TreeNodePid;
import com.hb.qjy.annotation.TreeNodeRole;

public class ChangeAdminBean {

    @TreeNodeDepartment
    private String department;
    @TreeNodeRole
    private String role;
    @TreeNodeId
    private String id;
    /**
     * pid is set only by the constructor, and no method of this class reads it.
     */
    @TreeNodePid
    private String pid;
    @TreeNodeLabel
    private String name;
    /**
     * select starts false and changes only through setSelect.
     */
    private boolean select;

    public ChangeAdminBean(String department, String role, String id, String pid, String name) {
        this.department = department;
        this.role = role;
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public String getRole() {
        return role;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
