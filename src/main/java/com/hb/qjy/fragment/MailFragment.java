/*
 * Shows an address book built from fixed entries written in the code instead of a request: a tree
 * list fed to MailTreeAdapter and a flat contact list fed to MailContactAdapter. initView builds
 * both lists anew on each view creation.
 */
package com.hb.qjy.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.adapter.MailContactAdapter;
import com.hb.qjy.adapter.MailTreeAdapter;
import com.hb.qjy.bean.ChangeAdminBean;
import com.hb.qjy.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */

public class MailFragment extends BaseFragment {
    private Activity activity;

    /**
     * Passed to MailTreeAdapter together with listViewTree.
     */
    private List<ChangeAdminBean> mailList; // 通讯录树状
    private List<ChangeAdminBean> contactList; // 常用联系人

    private MailTreeAdapter mailTreeAdapter;
    private MailContactAdapter contactAdapter;
    @Bind(R.id.lv_tree)
    MyListView listViewTree;
    @Bind(R.id.lv_contact)
    MyListView listViewContact;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mailList = new ArrayList<>();
        contactList = new ArrayList<>();

        // Third-argument values are referred to by later entries' fourth argument: model3 and
        // model4 give "2", matching model2, and model6 and model7 give "5", matching model5;
        // top-level entries give "0".
        ChangeAdminBean model1 = new ChangeAdminBean("市场部", "经理", "1", "0", "王五");
        mailList.add(model1);
        // Entries with empty first and second arguments carry only a name in the last slot.
        ChangeAdminBean model2 = new ChangeAdminBean("", "", "2", "0", "战略发展部");
        mailList.add(model2);
        ChangeAdminBean model3 = new ChangeAdminBean("战略发展部", "员工", "3", "2", "张三");
        mailList.add(model3);
        ChangeAdminBean model4 = new ChangeAdminBean("战略发展部", "经理", "4", "2", "李四");
        mailList.add(model4);
        ChangeAdminBean model5 = new ChangeAdminBean("", "", "5", "2", "战略发展一部");
        mailList.add(model5);
        ChangeAdminBean model6 = new ChangeAdminBean("战略发展一部", "员工", "6", "5", "张飞");
        mailList.add(model6);
        ChangeAdminBean model7 = new ChangeAdminBean("战略发展一部", "经理", "7", "5", "马超");
        mailList.add(model7);
        try {
            // If this constructor throws IllegalAccessException, the stack trace is printed and
            // listViewTree keeps no adapter, so the tree shows nothing.
            mailTreeAdapter = new MailTreeAdapter<>(activity, listViewTree, mailList, 0, false);
            listViewTree.setAdapter(mailTreeAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        // Contact entries leave the third and fourth arguments empty, and the same last value may
        // appear more than once, as in model12 and model13.
        ChangeAdminBean model11 = new ChangeAdminBean("人力资源部", "员工", "", "", "赵六");
        contactList.add(model11);
        ChangeAdminBean model12 = new ChangeAdminBean("人力资源部", "员工", "", "", "张飞");
        contactList.add(model12);
        ChangeAdminBean model13 = new ChangeAdminBean("市场营销部", "员工", "", "", "张飞");
        contactList.add(model13);

        contactAdapter = new MailContactAdapter(activity);
        contactAdapter.setList(contactList);
        listViewContact.setAdapter(contactAdapter);
    }
}
