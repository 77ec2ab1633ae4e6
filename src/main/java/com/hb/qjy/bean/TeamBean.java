/*
 * Describes an organisation tree of people. The root node carries its own id, image, position,
 * name, principal value and department. The childrens list holds ChildrensBean nodes, each of
 * which can hold its own childrens list to any depth. The level2 list holds Level2Bean nodes,
 * which have the same person fields but no children. Every list is null when absent, so walkers
 * must null-check at each level.
 */
package com.hb.qjy.bean;

import java.util.List;

public class TeamBean {

    private String id;
    private String image;
    private String position;
    private String name;
    private int principal;
    private DepartmentBean department;
    /**
     * Recursive: each ChildrensBean holds another List<ChildrensBean>, so a full traversal must
     * descend until a node's childrens is null or empty.
     */
    private List<ChildrensBean> childrens;
    /**
     * A flat list kept separately from childrens; its entries cannot nest further.
     */
    private List<Level2Bean> level2;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getPrincipal() {
        return principal;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    public List<Level2Bean> getLevel2() {
        return level2;
    }

    /**
     * Shared by the root, ChildrensBean and Level2Bean nodes, and holds only the team-leader flag;
     * an absent department makes getDepartment return null before isTeamLeader can be read.
     */
    public static class DepartmentBean {
        private boolean teamLeader;

        public boolean isTeamLeader() {
            return teamLeader;
        }
    }

    /**
     * Mirrors the root node's person fields but has no level2 list.
     */
    public static class ChildrensBean {
        private String id;
        private String image;
        private String position;
        private String name;
        private int principal;
        private DepartmentBean department;
        private List<ChildrensBean> childrens;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public int getPrincipal() {
            return principal;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public List<ChildrensBean> getChildrens() {
            return childrens;
        }
    }

    /**
     * Same person fields as ChildrensBean, without a childrens list.
     */
    public static class Level2Bean {
        private String id;
        private String image;
        private String position;
        private String name;
        private int principal;
        private DepartmentBean department;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public int getPrincipal() {
            return principal;
        }

        public DepartmentBean getDepartment() {
            return department;
        }
    }
}
