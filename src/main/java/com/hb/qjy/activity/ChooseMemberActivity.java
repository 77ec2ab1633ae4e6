/*
 * Lets the user pick a department, then a member of it, and sends a role update for the chosen
 * member before returning the choice to the calling screen. Requests go through RetrofitApi and
 * HttpUtil with a ProgressSubscriber pointed at this activity, so every response arrives in
 * onNext. Because all three requests share that one callback, the flag field records which request
 * is outstanding: 1 for departments, 2 for members, 3 for the role update, and onNext casts the
 * response by it. Loading runs departments first, then the first department's members; picking in
 * the popup reloads members, and the confirm button starts the update.
 */
package com.hb.qjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.adapter.ChooseMemberAdapter;
import com.hb.qjy.adapter.UpdateRoleBean;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseMemberActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    ListView listView;
    private ChooseMemberAdapter adapter;
    /**
     * isSingle, remove, oid, role and type all come from the launching intent; remove, oid and
     * role are passed unchanged to updateRole, and type "1" selects the add wording of the result
     * toasts, any other value the replace wording.
     */
    private boolean isSingle;
    private String remove;

    /**
     * Fresh copies of the chosen members, built only after a successful role update and returned
     * under the result extra.
     */
    private List<DepAllUserBean> selectList = new ArrayList<>();
    /**
     * Holds only the level-1 departments from the department response; it backs the filter popup
     * and the positions of its clicks.
     */
    private List<ComDepsBean> departmentList = new ArrayList<>();
    private PopWindowUtil popWindowUtil;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    private String depid;
    /**
     * Tells onNext which response to expect next: 1 departments, 2 members, 3 role update. It must
     * be set before the matching request is sent.
     */
    private int flag = 1;
    private String phone;
    private String role;
    /**
     * Handed to the adapter once in initView and afterwards cleared and refilled in place,
     * followed by notifyDataSetChanged, rather than replaced.
     */
    private List<DepAllUserBean> staffList = new ArrayList<>();
    private String newid;
    private String oid;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_choose_member);
        // Binding must come before initView, which dereferences the bound title bar and list.
        ButterKnife.bind(this);
        initView();
        // flag starts at 1, so the first response is read as the department list.
        getComDeps();
    }

    // View initialization
    private void initView() {
        titleHeaderBar.setTitle("选择成员");
        SpUtils spUser = new SpUtils("UserInfo");
        // The logged-in user is read as JSON from the UserInfo preferences; only the phone is used
        // here.
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"),
                UserInfo.class);
        phone = userInfo.getPhone();
        // For the account whose phone equals this fixed value the confirm button is not added, so
        // no role update can be started from this screen.
        if (!phone.equals("10000000000")) {
            titleHeaderBar.setRightText("确定");
            titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every chosen member sets newid, switches flag to 3 and sends its own update
                    // request; if none is chosen, or the list is empty, a toast is shown and
                    // nothing is sent.
                    boolean isSelect = false;
                    if (staffList != null && staffList.size() > 0) {
                        for (int i = 0; i < staffList.size(); i++) {
                            DepAllUserBean item = staffList.get(i);
                            if (item.isChoose()) {
                                isSelect = true;
                                newid = item.getId();
                                flag = 3;
                                changeRole();
                            }
                        }
                        if (!isSelect) {
                            ToastUtil.showShortMessage(ChooseMemberActivity.this, "请选择人员");
                        }
                    } else {
                        ToastUtil.showShortMessage(ChooseMemberActivity.this, "没有人员可以选择");
                    }
                }
            });
        }
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        isSingle = getIntent().getBooleanExtra("isSingle", false);
        remove = getIntent().getStringExtra("remove");
        oid = getIntent().getStringExtra("oid");
        role = getIntent().getStringExtra("role");
        type = getIntent().getStringExtra("type");

        // The list is attached while staffList is still empty; rows appear once the member
        // response refills it.
        adapter = new ChooseMemberAdapter(this);
        adapter.setList(staffList);
        adapter.setSingle(isSingle);
        listView.setAdapter(adapter);
    }

    // 部门接口
    private void getComDeps() {
        // The ProgressSubscriber is given this activity as its listener, which is how the parsed
        // list reaches onNext; the flowable is also kept in the inherited flowableList.
        Flowable<List<ComDepsBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface
                .class).getComDeps();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(ChooseMemberActivity.this,
                ChooseMemberActivity.this, new DialogProgress(ChooseMemberActivity.this), false));
        flowableList.add(flowable);
    }

    // 人员接口
    private void getStaffData() {
        // Uses whatever depid holds at call time: either the first department from the initial
        // load or the one picked in the popup.
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit
                (RxJavaInterface.class).getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(ChooseMemberActivity.this,
                this, new DialogProgress(ChooseMemberActivity.this), false));
        flowableList.add(flowable);
    }


    //更新成员的角色
    private void changeRole() {
        // newid is the member being assigned; oid, remove and role are the intent values.
        Flowable<UpdateRoleBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface
                .class).updateRole(oid,remove, newid, role);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(ChooseMemberActivity.this,
                ChooseMemberActivity.this, new DialogProgress(ChooseMemberActivity.this), false));
        flowableList.add(flowable);
    }

    @OnClick({R.id.ll_filter})
    void onUClick(View v) {
        // Only ll_filter is handled; the binder routes its debounced clicks here.
        switch (v.getId()) {
            case R.id.ll_filter:
                showDepartmentPop();
                break;
        }
    }

    // 显示部门
    private void showDepartmentPop() {
        // A new popup and adapter are built on every open, each showing departmentList as it is
        // now, at full width and half the screen height, dropped below the filter row.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopDepartmentAdapter departmentPopAdapter = new PopDepartmentAdapter
                (ChooseMemberActivity.this);
        departmentPopAdapter.setList(departmentList);
        listView.setAdapter(departmentPopAdapter);
        popWindowUtil.makePopupWindow(ChooseMemberActivity.this, popView, ViewGroup
                .LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup
                .LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into departmentList because that list is what the popup
                // adapter shows.
                ComDepsBean item = departmentList.get(position);
                depid = item.getId();
                popWindowUtil.dissmiss();
                tv_department.setText(item.getName());
                // flag must be 2 before the request so that its response is treated as members.
                flag = 2;
                getStaffData();
            }
        });
    }

    @Override
    public void onNext(Object bean) {
        super.onNext(bean);
        if (bean != null) {
            // Branches are tested in order, so the UpdateRoleBean branch is reached only when flag
            // is neither 1 nor 2, which after changeRole means 3.
            if (flag == 1) {
                List<ComDepsBean> depsBeanList = (List<ComDepsBean>) bean;
                if (depsBeanList != null && depsBeanList.size() > 0) {
                    for (ComDepsBean comDepsBean : depsBeanList) {
                        if (comDepsBean.getLevel() == 1) {
                            departmentList.add(comDepsBean);
                        }
                    }
                    // The initial department is the first entry of the full response, taken before
                    // the level filter; with an empty response nothing more is loaded and flag
                    // stays 1.
                    depid = depsBeanList.get(0).getId();
                    flag = 2;
                    tv_department.setText(depsBeanList.get(0).getName());
                    getStaffData();
                }
            } else if (flag == 2) {
                //人员
                List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>) bean;
                // Old members are cleared even when the new response is empty, so switching to an
                // empty department shows an empty list.
                if (staffList != null && staffList.size() > 0) {
                    staffList.clear();
                }
                if (allUserBeanList != null && allUserBeanList.size() > 0) {
                    staffList.addAll(allUserBeanList);
                }
                adapter.notifyDataSetChanged();
            }else if (bean instanceof UpdateRoleBean){
                UpdateRoleBean updateRoleBean= (UpdateRoleBean) bean;
                if (updateRoleBean.isSuccess()){
                    if (type.equals("1")){
                        ToastUtil.showShortMessage(ChooseMemberActivity.this,"添加成功");
                    }else {
                        ToastUtil.showShortMessage(ChooseMemberActivity.this,"更换成功");
                    }

                    //返回数据给前一页面
                    for (int i = 0; i < staffList.size(); i++) {
                        DepAllUserBean item = staffList.get(i);
                        if (item.isChoose()) {
                            DepAllUserBean userBean = new DepAllUserBean();
                            userBean.setId(item.getId());
                            userBean.setDepartment(item.getDepartment());
                            userBean.setName(item.getName());
                            userBean.setPrincipal(item.getPrincipal());
                            userBean.setSecJob(item.isSecJob());
                            selectList.add(userBean);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("result", (Serializable) selectList);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    if (type.equals("1")){
                        ToastUtil.showShortMessage(ChooseMemberActivity.this,"添加失败");
                    }else {
                        ToastUtil.showShortMessage(ChooseMemberActivity.this,"更换失败");
                    }
                }
            }
        }
    }

    /**
     * Recycles row views: a row is inflated and given a ViewHolder tag only when convertView is
     * null, and otherwise the tagged holder is reused; mList and inflater come from
     * BaseListAdapter.
     */
    class PopDepartmentAdapter extends BaseListAdapter<ComDepsBean> {

        public PopDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ComDepsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
