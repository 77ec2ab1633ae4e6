/*
 * Base ListView adapter that turns a flat list of objects into an expandable tree of Node rows.
 * The constructor reads annotated fields by reflection and links each node to the node whose id
 * equals its pid. It then lays the tree out depth-first with levels and initial expand flags, and
 * keeps as rows only the nodes whose ancestors are all expanded. It also installs the ListView's
 * click listener, which toggles a parent and refilters the rows, so subclasses only build each
 * row's view.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hb.qjy.annotation.TreeNodeDepartment;
import com.hb.qjy.annotation.TreeNodeId;
import com.hb.qjy.annotation.TreeNodeLabel;
import com.hb.qjy.annotation.TreeNodePid;
import com.hb.qjy.annotation.TreeNodeRole;
import com.hb.qjy.bean.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 树形ListView的Adapter，节点由数据上带注解的字段生成，点击父节点展开或收起
 */
public abstract class TreeListViewAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * mAllNodes holds every laid-out node in depth-first order, each parent directly followed by
     * its subtree. mNodes is the visible subset in the same order, and it is what list positions
     * index.
     */
    protected List<Node> mAllNodes = new ArrayList<>();
    private List<Node> mNodes = new ArrayList<>();

    public TreeListViewAdapter(Context context, ListView mTree, List<?> datas, int defaultExpandLevel) throws IllegalAccessException {
        this.context = context;
        inflater = LayoutInflater.from(context);
        List<Node> nodes = new ArrayList<>();
        for (Object data : datas) {
            String id = null, pid = null, name = null, department = null, role = null;
            // getDeclaredFields sees only fields declared on the object's own class, not inherited
            // ones. When one field has several annotations, only the first match in this else-if
            // order counts. When several fields share an annotation, the last one read wins.
            // Non-null values pass through String.valueOf, so an Integer id 7 becomes "7".
            for (Field field : data.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(data);
                String text = value == null ? null : String.valueOf(value);
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    id = text;
                } else if (field.getAnnotation(TreeNodePid.class) != null) {
                    pid = text;
                } else if (field.getAnnotation(TreeNodeLabel.class) != null) {
                    name = text;
                } else if (field.getAnnotation(TreeNodeDepartment.class) != null) {
                    department = text;
                } else if (field.getAnnotation(TreeNodeRole.class) != null) {
                    role = text;
                }
            }
            nodes.add(new Node(id, pid, name, department, role));
        }
        // Every pair of nodes is compared. A node whose pid is null or matches no id keeps a null
        // parent and becomes a root. Example: A has id "1" and pid null, and B has id "2" and pid
        // "1", so B becomes A's child.
        for (Node node : nodes) {
            for (Node other : nodes) {
                if (other != node && other.getId() != null && other.getId().equals(node.getPid())) {
                    node.setParent(other);
                    other.getChildren().add(node);
                }
            }
        }
        // Roots are laid out in input order, each followed by its whole subtree before the next
        // root.
        for (Node node : nodes) {
            if (node.getParent() == null) {
                addNode(node, 0, defaultExpandLevel);
            }
        }
        filterVisibleNodes();
        // Replaces any item click listener already set on the ListView.
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = mNodes.get(position);
                // Only nodes with children toggle; clicking a leaf changes nothing. The position
                // indexes the visible rows, not mAllNodes.
                if (!node.getChildren().isEmpty()) {
                    node.setExpand(!node.isExpand());
                    filterVisibleNodes();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void addNode(Node node, int level, int defaultExpandLevel) {
        node.setLevel(level);
        // With defaultExpandLevel 1, level-0 roots start expanded and deeper nodes collapsed, so
        // roots and their direct children are visible. With 0, only the roots show.
        node.setExpand(level < defaultExpandLevel);
        mAllNodes.add(node);
        for (Node child : node.getChildren()) {
            addNode(child, level + 1, defaultExpandLevel);
        }
    }

    private void filterVisibleNodes() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            Node parent = node.getParent();
            // Walks upward while ancestors are expanded, and reaching null means every ancestor is
            // open. Example: in the chain A (expanded), B (collapsed), C, the walk for C stops at
            // B, so C is hidden while B is shown.
            while (parent != null && parent.isExpand()) {
                parent = parent.getParent();
            }
            if (parent == null) {
                mNodes.add(node);
            }
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes as nodes expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // Left padding grows by 30 px per level, e.g. 60 at level 2; the fixed 3 px on the other
        // sides replaces any padding getConvertView set.
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
