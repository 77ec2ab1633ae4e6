/*
 * Renders the rows of a contact tree for TreeListViewAdapter, whose base supplies the inflater,
 * the context and the full node list mAllNodes. Each Node is drawn either as a person row with
 * name, department and role, or as a group row with its icon; which one depends on whether
 * getIcon() is -1. Selected contacts are collected by scanning every node's choose flag, and the
 * phone icon opens the system dialer.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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

public class MailTreeAdapter<T> extends TreeListViewAdapter {
    private boolean isSingle = true;//true:单选、false：多选
    /**
     * Static, so every MailTreeAdapter instance shares it, and each getSelectedNodes call replaces
     * it with a new list.
     */
    private static List<Node> nodeList;
    public MailTreeAdapter(Context context, ListView mTree, List<T> datas,
                           int defaultExpandLevel,boolean isSingle) throws IllegalAccessException {
        super(context, mTree, datas, defaultExpandLevel);
        this.isSingle = isSingle;
    }


    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mail_tree, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An icon of -1 marks a person row, which shows rl_left and hides rl_parent. Any other
        // value is used as a drawable resource id for a group row. Both branches toggle both
        // layouts because rows are recycled.
        if (node.getIcon() == -1) {
            viewHolder.rl_left.setVisibility(View.VISIBLE);
            viewHolder.rl_parent.setVisibility(View.GONE);
            viewHolder.item_tv_name.setText(node.getName());
            viewHolder.tv_department.setText(node.getDeparment());
            viewHolder.tv_role.setText(node.getRole());
        } else {
            viewHolder.rl_parent.setVisibility(View.VISIBLE);
            viewHolder.rl_left.setVisibility(View.GONE);
            viewHolder.icon.setImageResource(node.getIcon());
            viewHolder.item_tv_parent_name.setText(node.getName());
        }

        viewHolder.iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("123456789", context);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_civ_head)
        CircleImageView imageView;//头像
        @Bind(R.id.item_tv_parent_name)
        TextView item_tv_parent_name;
        @Bind(R.id.item_tv_name)
        TextView item_tv_name;
        @Bind(R.id.item_tv_department)
        TextView tv_department;//部门
        @Bind(R.id.item_tv_role)
        TextView tv_role;//角色
        @Bind(R.id.img)
        ImageView icon;
        @Bind(R.id.rl_parent)
        RelativeLayout rl_parent;
        @Bind(R.id.rl_left)
        RelativeLayout rl_left;
        @Bind(R.id.iv_phone)
        ImageView iv_phone;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Walks mAllNodes in order and keeps the nodes whose isChoose() is true. The result follows
     * tree order and is an empty list, never null, when nothing is chosen.
     */
    public List<Node> getSelectedNodes(){
        nodeList = new ArrayList<>();
        for (int i=0;i<mAllNodes.size();i++){
            if (mAllNodes.get(i).isChoose()){
                nodeList.add(mAllNodes.get(i));
            }
        }
        return nodeList;
    }

    /**
     * ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; the user still
     * has to place the call.
     */
    private void callPhone(String phoneNum, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }
}
