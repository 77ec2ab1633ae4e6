/*
 * Renders a member-choosing tree of Node objects, which the TreeListViewAdapter base keeps in
 * mAllNodes. A node whose icon is -1 is drawn as a person row with a checkbox, name, department
 * and role; any other node is drawn as a group row showing its icon resource and name. Checking a
 * person writes the choose flag onto the matching nodes in mAllNodes. Only when a listener is set
 * does it then pass getSelectedNodes() to that listener and refresh the list.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.Node;
import com.hb.qjy.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择成员树形列表adapter
 */
public class ChooseMemberTreeAdapter<T> extends TreeListViewAdapter {

    /**
     * Fixed by the constructor; this class has no setter for it.
     */
    private boolean isSingle = true;
    /**
     * Static, so it is shared by all instances and holds the list built by the most recent
     * getSelectedNodes call on any of them.
     */
    private static List<Node> nodeList;
    /**
     * When null, checkbox changes still update the nodes, but nothing is reported and
     * notifyDataSetChanged is not called.
     */
    private OnTreeNodeChooseListener onTreeNodeChooseListener;

    public ChooseMemberTreeAdapter(Context context, ListView mTree, List<T> datas,
                                   int defaultExpandLevek, boolean isSingle) throws IllegalAccessException {
        super(context, mTree, datas, defaultExpandLevek);

        this.isSingle = isSingle;
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_member_tree, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An icon of -1 selects the person layout and hides the group section; any other value is
        // used as a drawable resource.
        if (node.getIcon() == -1) {
            holder.rl_left.setVisibility(View.VISIBLE);
            holder.rl_parent.setVisibility(View.GONE);

            // The listener is attached before setChecked, so a recycled checkbox whose state
            // differs fires it with this node's own stored value, which writes the same flag back.
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    if (isSingle) {//单选
                        if (isCheck) {
                            for (int i = 0; i < mAllNodes.size(); i++) {
                                // Example: in single mode, checking id "u3" sets every node with
                                // id "u3" chosen and every other node in mAllNodes unchosen, group
                                // nodes included.
                                if (((Node) mAllNodes.get(i)).getId().equals(node.getId())) {
                                    ((Node) mAllNodes.get(i)).setChoose(isCheck);

                                } else
                                    ((Node) mAllNodes.get(i)).setChoose(false);
                            }
                        } else {
                            // Unchecking in single mode clears only the nodes matching this id;
                            // the others keep their flags.
                            for (int i = 0; i < mAllNodes.size(); i++) {
                                if (((Node) mAllNodes.get(i)).getId().equals(node.getId()))
                                    ((Node) mAllNodes.get(i)).setChoose(isCheck);
                            }
                        }
                    } else {//多选
                        for (int i = 0; i < mAllNodes.size(); i++) {
                            if (((Node) mAllNodes.get(i)).getId().equals(node.getId()))
                                ((Node) mAllNodes.get(i)).setChoose(isCheck);
                        }
                    }

                    if (onTreeNodeChooseListener != null) {
                        // The listener always receives a new list, which is empty, not null, when
                        // nothing is chosen.
                        onTreeNodeChooseListener.OnTreeNodeChoose(getSelectedNodes());
                        notifyDataSetChanged();
                    }
                }
            });

            holder.checkbox.setChecked(node.isChoose());
            holder.item_tv_name.setText(node.getName());
            holder.tv_department.setText(node.getDeparment());
            holder.tv_role.setText(node.getRole());
        } else {
            // Group rows set only the icon and name; the person section is hidden, not cleared.
            holder.rl_parent.setVisibility(View.VISIBLE);
            holder.rl_left.setVisibility(View.GONE);

            holder.icon.setImageResource(node.getIcon());
            holder.item_tv_parent_name.setText(node.getName());
        }

        return convertView;
    }

    static class ViewHolder {
        //父节点
        @Bind(R.id.img)
        ImageView icon;
        @Bind(R.id.item_tv_parent_name)
        TextView item_tv_parent_name;
        @Bind(R.id.rl_parent)
        RelativeLayout rl_parent;

        //人员
        @Bind(R.id.item_civ_head)
        CircleImageView imageView;
        @Bind(R.id.item_tv_name)
        TextView item_tv_name;
        @Bind(R.id.item_tv_department)
        TextView tv_department;
        @Bind(R.id.checkbox)
        CheckBox checkbox;
        @Bind(R.id.item_tv_role)
        TextView tv_role;
        @Bind(R.id.rl_left)
        RelativeLayout rl_left;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnTreeNodeChooseListener {
        void OnTreeNodeChoose(List<Node> nodes);
    }

    /**
     * Scans all of mAllNodes in order and collects the chosen ones, e.g. nodes A (chosen), B, C
     * (chosen) give [A, C]. The list is also stored in the static field.
     */
    public List<Node> getSelectedNodes() {
        nodeList = new ArrayList<>();
        for (int i = 0; i < mAllNodes.size(); i++) {
            if (((Node) mAllNodes.get(i)).isChoose()) {
                nodeList.add((Node) mAllNodes.get(i));
            }
        }
        return nodeList;
    }

    /**
     * Without this call, checkbox changes update the nodes but the list is never redrawn from
     * them.
     */
    public void setOnTreedNodeChooseListener(OnTreeNodeChooseListener onTreeNodeChooseListener) {
        this.onTreeNodeChooseListener = onTreeNodeChooseListener;
    }
}
