/*
 * Shows one department's child departments and its members, with entries for adding members or
 * departments and for inviting members who have not joined. Startup reads the launch extras and
 * the login, user and roles JSON saved in preferences, uses them to decide which controls are
 * visible, and then requests the department through getData. The response reaches onNext, which
 * refills in place the two lists that back the department and member adapters and counts the
 * members who have not joined. Events from the editing screens either fetch the department again
 * or close this screen.
 */
package com.hb.qjy.activity.organ;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.workbench.AddDepartmentActivity;
import com.hb.qjy.activity.workbench.AddMemberActivity;
import com.hb.qjy.activity.workbench.organ.DepartmentInfoActivity;
import com.hb.qjy.activity.workbench.organ.OrganMemberInfo;
import com.hb.qjy.activity.workbench.organ.SelectJoinMemberActivity;
import com.hb.qjy.adapter.OrganMemberAdapter;
import com.hb.qjy.adapter.OrganPersonDepartAdapter;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SpannableStringUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员
 */

public class OrganPersonActivity extends BaseActivity {
    /**
     * These fields are assigned by the generated view binder when ButterKnife.bind runs and are
     * set back to null by its unbind.
     */
    @Bind(R.id.tv_head)
    TextView tv_head;
    @Bind(R.id.lv_department)
    MyListView listViewDepartment;
    @Bind(R.id.lv_member)
    MyListView lv_member;
    @Bind(R.id.tv_statistical)
    TextView tv_statistical;
    @Bind(R.id.ll_permission)
    LinearLayout ll_permission;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.tv_add_second_depart)
    TextView tv_add_second_depart;
    @Bind(R.id.tv_department_manage)
    TextView tv_department_manage;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.view_line_one)
    View view_line_one;
    /**
     * Shortened to 15 characters once the header bar has shown it, so child screens get the
     * shortened value as "superior" or "name".
     */
    private String title;
    private String depid;
    /**
     * The adapter keeps this list instance, so onNext clears and refills it rather than replacing
     * it, and row clicks read it by position.
     */
    private List<DepartmentsBean.InnerBean> list;
    /**
     * Members of this department, shared in the same way with organMemberAdapter and passed whole
     * to the invite selection screen.
     */
    private List<DepartmentsBean.UsersBean> data;
    private boolean hasPermission;//人员管理权限
    private boolean hasDepPermission;//部门管理权限
    private OrganPersonDepartAdapter adapter;
    private OrganMemberAdapter organMemberAdapter;
    private String company;
    private boolean teamLeader;
    private String invitePersonName;
    private boolean canAddSecondDep;
    private String phone;
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    /**
     * Set from the stored roles: admin, hr or permanage allow inviting in any department.
     */
    private boolean hasInvitePermission = false;
    /**
     * Set when a role is principal or duptymange, which allows inviting only in the user's own
     * department.
     */
    private boolean hasInviteDepPermission = false;
    private String userDepId;
    /**
     * Count of members whose step is below 2, recomputed on each response. While it is zero the
     * invite screen is not opened.
     */
    private int noJoinCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_organ_person);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing "title" extra is null and fails later at title.length(). A missing boolean
        // extra counts as false.
        title = getIntent().getStringExtra("title");
        depid = getIntent().getStringExtra("depid");
        hasPermission = getIntent().getBooleanExtra("hasPermission", false);
        hasDepPermission = getIntent().getBooleanExtra("hasDepPermission", false);
        canAddSecondDep = getIntent().getBooleanExtra("canAddSecondDep", false);
        company = getIntent().getStringExtra("company");
        teamLeader = getIntent().getBooleanExtra("teamLeader", false);
        SpUtils sp = new SpUtils("loginInfo");
        Gson gson = new Gson();
        // Needs the login JSON under "userInfo" in the "loginInfo" preferences. If none is stored,
        // Gson returns null and the getUser call fails.
        LoginModifyBean loginInfo = gson.fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        invitePersonName = loginInfo.getUser().getName();
        userDepId = loginInfo.getDepartment().getId();
        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();
        titleHeaderBar.setTitle(title);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //canAddSecondDep true才可以添加部门
        if (canAddSecondDep) {
            tv_add_second_depart.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else {
            tv_add_second_depart.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        //指定账号没有权限
        if (!StringUtils.isEmpty(phone) && !phone.equals("10002881001")) {
            if (hasPermission) {
                ll_permission.setVisibility(View.VISIBLE);//有管理权限,显示添加成员
            } else if (hasDepPermission) {//部门管理员权限
                ll_permission.setVisibility(View.VISIBLE);
                tv_department_manage.setVisibility(View.GONE);
            } else {
                ll_permission.setVisibility(View.GONE);//没有管理员权限
            }
        } else {
            ll_permission.setVisibility(View.GONE);//没有管理员权限
        }
        SpUtils spUtils = new SpUtils("roles");
        Gson gson1 = new Gson();
        // The roles JSON must be stored as well, since getAllRoles is called on the parsed result
        // without a null check.
        QueryAllRolesBean rolesBean = gson1.fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        if (rolesList != null) {
            // Each loop stops at its first match, and the two flags are independent. For roles
            // [principal, hr], the first loop sets hasInvitePermission at hr and the second sets
            // hasInviteDepPermission at principal.
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                String role = item.getName();
                if (role.equals("admin") || role.equals("hr") || role.equals("permanage")) {
                    hasInvitePermission = true;
                    break;
                }
            }
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                String role = item.getName();
                if (role.equals("principal") || role.equals("duptymange")) {
                    hasInviteDepPermission = true;
                    break;
                }
            }
        }
        // The member count line doubles as the invite button. Example: a user holding only
        // principal sees it when userDepId equals depid and not on any other department's screen.
        if (!StringUtils.isEmpty(phone) && !phone.equals("10002881001")) {
            if (hasInvitePermission) {
                tv_statistical.setVisibility(View.VISIBLE);
            } else if (hasInviteDepPermission) {
                if (userDepId.equals(depid)) {
                    tv_statistical.setVisibility(View.VISIBLE);
                } else {
                    //不是自己的部门时不能邀请加入
                    tv_statistical.setVisibility(View.GONE);
                }
            } else {
                tv_statistical.setVisibility(View.GONE);
            }
        } else {
            tv_statistical.setVisibility(View.GONE);
        }
        // A 20 character title keeps its first 15 characters. The header bar has already received
        // the full title.
        if (title.length() > 15) {
            title = title.substring(0, 15);
        }
        // Builds the breadcrumb "company->title". Child department screens receive this text as
        // "head".
        tv_head.setText(SpannableStringUtils.getBuilder("")
                .append(company + "->")
                .setProportion(1.0f)
                .setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                .append(title)
                .setProportion(1.0f)
                .create());
        list = new ArrayList<>();
        adapter = new OrganPersonDepartAdapter(this);
        adapter.setList(list);
        listViewDepartment.setAdapter(adapter);
        // The child screen gets the clicked row's id and name, this breadcrumb and the shortened
        // title as its parent.
        listViewDepartment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startActivity(new Intent(OrganPersonActivity.this, SecondDepartmentActivity.class)
                        .putExtra("depid", list.get(i).getId())
                        .putExtra("title", list.get(i).getName())
                        .putExtra("head", tv_head.getText().toString())
                        .putExtra("superior", title)
                        .putExtra("hasDepPermission", hasDepPermission)//部门管理权限
                        .putExtra("teamLeader", teamLeader)//是否领导人登录
                );
            }
        });
        data = new ArrayList<>();
        organMemberAdapter = new OrganMemberAdapter(this);
        organMemberAdapter.setList(data);
        lv_member.setAdapter(organMemberAdapter);
        lv_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The member bean goes in as a Serializable extra. Level "1" marks it as coming
                // from this first-level screen.
                startActivity(new Intent(OrganPersonActivity.this, OrganMemberInfo.class)
                        .putExtra("depid", depid)
                        .putExtra("info", (Serializable) data.get(i))
                        .putExtra("hasDepPermission", hasDepPermission)//部门管理权限
                        .putExtra("teamLeader", teamLeader)//是否领导人登录
                        .putExtra("level", "1")
                );
            }
        });
        // Called only once both lists and adapters exist, because onNext writes straight into
        // them.
        getData();
    }

    private void getData() {
        // The subscriber shows a progress dialog while the request runs. The flowable is also
        // added to the inherited flowableList.
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDepartments(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * One handler for the five clickable views. The view binder attaches it to each of them, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.tv_add_member, R.id.tv_add_second_depart, R.id.tv_department_manage, R.id.tv_statistical, R.id.tv_head})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_member:
                startActivity(new Intent(this, AddMemberActivity.class)
                        .putExtra("depid", depid)
                        .putExtra("level", "1")
                        .putExtra("teamLeader", teamLeader));  //是否领导人登录
                break;
            case R.id.tv_department_manage:
                startActivity(new Intent(this, DepartmentInfoActivity.class)
                        .putExtra("depid", depid)
                        .putExtra("name", title)
                        .putExtra("level", "1")
                        .putExtra("teamLeader", teamLeader)//是否领导人登录
                );
                break;
            case R.id.tv_add_second_depart:
                startActivity(new Intent(this, AddDepartmentActivity.class)
                        .putExtra("title", "添加子部门")
                        .putExtra("hint", getResources().getString(R.string.organ55))
                        .putExtra("superior", title)
                        .putExtra("depid", depid));
                break;
            case R.id.tv_statistical:
                // The selection screen gets the whole member list, joined members included, and
                // not only those counted in noJoinCount.
                if (noJoinCount == 0) {
                    ToastUtil.showShortMessage(this, "暂无未加入成员");
                } else {
                    startActivity(new Intent(this, SelectJoinMemberActivity.class)
                            .putExtra("depid", depid)
                            .putExtra("list", (Serializable) data)
                            .putExtra("invitePersonName", invitePersonName)
                    );
                }

                break;
            // Tapping the breadcrumb closes this screen, just like the header bar's left button.
            case R.id.tv_head:
                finish();
                break;
        }
    }

    /**
     * Builds a custom invite dialog around the inviter's name. Confirming opens the same member
     * selection screen as the count line.
     */
    private void showInviteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_invite_join, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        AlertDialog dialog = builder.create();
        tv_content.setText(SpannableStringUtils.getBuilder("")
                .append("[启航]")
                .setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                .append("，" + invitePersonName + "邀请您加入启航人力资源管理系统，请您登陆")
                .append("www.hr-portal.example")
                .setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                .append("网址，填写您的手机号码，初始密码为123456。请您登陆后及时修改密码，谢谢！")
                .create());
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show(), and the width is then set to 0.8 of
        // the display width, e.g. 1080 pixels gives 864.
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);  //设置窗口背景
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.8);  //设置窗口宽度为屏幕宽度0.8
        window.setAttributes(params);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(OrganPersonActivity.this, SelectJoinMemberActivity.class)
                        .putExtra("depid", depid)
                        .putExtra("list", (Serializable) data)
                );
            }
        });
    }

    /**
     * Responses of any other type are ignored here. For a DepartmentsBean, both lists are emptied
     * before they are refilled, so a repeat fetch replaces the old rows instead of adding to them.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof DepartmentsBean) {
                DepartmentsBean departmentsBean = (DepartmentsBean) o;
                if (departmentsBean != null) {
                    List<DepartmentsBean.InnerBean> innerBeans = departmentsBean.getDepartments();
                    List<DepartmentsBean.UsersBean> uesrsBeans = departmentsBean.getUsers();
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    if (data != null && data.size() > 0) {
                        data.clear();
                    }
                    if (innerBeans != null && innerBeans.size() > 0) {
                        list.addAll(innerBeans);
                    }
                    adapter.notifyDataSetChanged();
                    //Step小于2为未加入
                    noJoinCount = 0;
                    if (uesrsBeans != null && uesrsBeans.size() > 0) {
                        for (int i = 0; i < uesrsBeans.size(); i++) {
                            if (uesrsBeans.get(i).getStep() < 2) {  //未加入成员
                                noJoinCount += 1;
                            }
                        }
                        data.addAll(uesrsBeans);
                    }
                    // The five members above show as "共5人，3人未加入". With no members, the text is
                    // left as it was before.
                    if (data.size() > 0) {
                        tv_statistical.setText(SpannableStringUtils.getBuilder("")
                                .append("共" + data.size() + "人，").setProportion(1.0f)
                                .append(noJoinCount + "人未加入").setProportion(1.0f)
                                .setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                                .create());
                    }
                    organMemberAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * eventBundle is inherited and is read after the base class has handled the event. A
     * "DepartmentInfoActivity" flag closes the screen, the other listed flags fetch again, and
     * unknown flags do nothing. A missing flag fails at equals.
     */
    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        if (eventBundle.getString("flag").equals("AddMemberActivity")) {//添加成员
            getData();
        } else if (eventBundle.getString("flag").equals("DepartmentInfoActivity")) {//删除部门
            finish();
        } else if (eventBundle.getString("flag").equals("AddDepartmentActivity")) {//添加部门
            getData();
        } else if (eventBundle.getString("flag").equals("EditMemberInfoActivity")) {
            getData();
        } else if (eventBundle.getString("flag").equals("EditMemberInfo")) {
            getData();
        } else if (eventBundle.getString("flag").equals("SelectJoinMemberActivity")) {//邀请加入
            getData();
        }
    }
}
