/*
 * Shows one department of the organization tree, with its child departments in one list and its
 * members in another, for the department id passed in the launching intent. initView reads intent
 * extras and cached login, user and role JSON to decide whether the permission bar and the
 * not-joined statistic are visible, then wires both lists. getData requests the department, and
 * onNext refills the shared lists from the response. Event-bus messages from the screens opened
 * here trigger a reload, a close, or an in-place member update.
 */
package com.hb.qjy.activity.organ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

//组织Tab 第二层级部门页面

public class SecondDepartmentActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_head)
    TextView tv_head;
    @Bind(R.id.lv_department)
    MyListView listViewDepartment;
    @Bind(R.id.lv_member)
    MyListView lv_member;
    @Bind(R.id.ll_permission)
    LinearLayout ll_permission;//权限布局
    @Bind(R.id.tv_statistical)
    TextView tv_statistical;//统计未加入成员
    private OrganPersonDepartAdapter adapter;
    private OrganMemberAdapter organMemberAdapter;
    /**
     * Rows behind organMemberAdapter; onNext refills this same list instead of replacing it, so
     * the reference handed to the adapter in initView stays valid.
     */
    private List<DepartmentsBean.UsersBean> data;
    /**
     * img and signature hold the tapped member's values, and updateUI restores them from here
     * rather than from the edited copy.
     */
    private String title, head, depid, superior,img,signature;//传递
    private String phone;
    private boolean hasDepPermission;
    private boolean teamLeader;
    private String invitePersonName;//登录人的名字
    private String userDepId;//登录人的部门
    /**
     * Index of the last tapped member row; updateUI writes the edited member back into data at
     * this index.
     */
    private int clickPosition = 0;//点击位置
    private List<QueryAllRolesBean.AllRolesBean> rolesList;//员工拥有的角色
    /**
     * Child departments behind adapter, refilled in place by onNext for the same reason as data.
     */
    private List<DepartmentsBean.InnerBean> list = new ArrayList<>();
    /**
     * Set when any cached role is admin, hr or permanage; it shows the statistic in every
     * department.
     */
    private boolean hasInvitePermission = false;//员工是否拥有最高权限
    /**
     * Set by a principal or duptymange role; it shows the statistic only when depid equals the
     * user's own department.
     */
    private boolean hasInviteDepPermission = false;//员工是否拥有部门权限
    /**
     * Members whose step is below 2, recomputed on each load. A value of zero makes the statistic
     * click show a toast instead of opening the invite screen.
     */
    private int noJoinCount = 0;//未加入员工的统计

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_second_department);
        // Views must be bound before initView touches them. getData runs last because its response
        // fills the adapters created in initView.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        head = getIntent().getStringExtra("head");
        title = getIntent().getStringExtra("title");
        depid = getIntent().getStringExtra("depid");
        superior = getIntent().getStringExtra("superior");
        hasDepPermission = getIntent().getBooleanExtra("hasDepPermission", false);
        teamLeader=getIntent().getBooleanExtra("teamLeader",false);
        SpUtils sp = new SpUtils("loginInfo");
        // The login name is later passed to the invite screen, and userDepId is compared with
        // depid to decide the statistic's visibility.
        LoginModifyBean loginInfo = new Gson().fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        invitePersonName = loginInfo.getUser().getName();
        userDepId = loginInfo.getDepartment().getId();
        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();
        // The permission bar shows only when a phone is stored, it differs from the one fixed
        // number, and the caller passed hasDepPermission. For example, a stored phone with the
        // flag false gives GONE.
        if (!StringUtils.isEmpty(phone) && !phone.equals("10002881001")) {
            if (hasDepPermission) {
                ll_permission.setVisibility(View.VISIBLE);
            } else {
                ll_permission.setVisibility(View.GONE);
            }
        } else {
            ll_permission.setVisibility(View.GONE);
        }
        SpUtils spUtils = new SpUtils("roles");
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        // With a null role list both flags stay false. Each loop stops at its first matching role.
        if (rolesList != null) {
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
        // The same phone check applies first; then company-wide roles see the statistic anywhere,
        // and department roles only in their own department. For example, a principal whose
        // userDepId differs from depid gets GONE.
        if (!StringUtils.isEmpty(phone) && !phone.equals("10002881001")) {
            if (hasInvitePermission) {
                tv_statistical.setVisibility(View.VISIBLE);
            } else {
                if (hasInviteDepPermission && userDepId.equals(depid)) {
                    tv_statistical.setVisibility(View.VISIBLE);
                } else {
                    tv_statistical.setVisibility(View.GONE);
                }
            }
        } else {
            tv_statistical.setVisibility(View.GONE);
        }
        titleHeaderBar.setTitle(title);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The breadcrumb is the parent path, then "->", then this title, with the path coloured
        // statusbar_bg. Its text is passed down as head when drilling deeper, so the path grows by
        // one level per screen.
        tv_head.setText(SpannableStringUtils.getBuilder("").append(head + "->").setProportion(1.0f).setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append(title).setProportion(1.0f).create());
        adapter = new OrganPersonDepartAdapter(SecondDepartmentActivity.this);
        adapter.setList(list);
        listViewDepartment.setAdapter(adapter);
        listViewDepartment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A child department opens another instance of this activity, with this title as
                // its superior; teamLeader is not put in this intent, so the child reads false.
                startActivity(new Intent(SecondDepartmentActivity.this, SecondDepartmentActivity.class)
                        .putExtra("depid", list.get(i).getId())
                        .putExtra("title", list.get(i).getName())
                        .putExtra("head", tv_head.getText().toString())
                        .putExtra("superior", title)
                        .putExtra("hasDepPermission", hasDepPermission));
            }
        });

        data = new ArrayList<>();
        organMemberAdapter = new OrganMemberAdapter(SecondDepartmentActivity.this);
        organMemberAdapter.setList(data);
        lv_member.setAdapter(organMemberAdapter);
        lv_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position, image and signature are kept so that an EditMemberInfoActivity
                // event can patch this row through updateUI.
                clickPosition = i;
                img=data.get(i).getImage();
                signature=data.get(i).getSignature();
                startActivity(new Intent(SecondDepartmentActivity.this, OrganMemberInfo.class)
                        .putExtra("depid", depid)
                        .putExtra("info", (Serializable) data.get(i))
                        .putExtra("hasDepPermission", hasDepPermission)
                        .putExtra("level","2"));
            }
        });
    }

    private void getData() {
        // Asks the server for this department's children and members. The response reaches onNext
        // through the ProgressSubscriber, which receives this activity and a progress dialog.
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDepartments(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, SecondDepartmentActivity.this, new DialogProgress(this), true));
        // The request is also recorded in the inherited flowableList.
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Other response types can reach this override, so only a DepartmentsBean is handled.
        if (o != null && o instanceof DepartmentsBean) {
            DepartmentsBean departmentsBean = (DepartmentsBean) o;
            if (departmentsBean != null) {
                List<DepartmentsBean.InnerBean> innerBeans = departmentsBean.getDepartments();
                List<DepartmentsBean.UsersBean> uesrsBeans = departmentsBean.getUsers();
                // Both lists are cleared and the counter reset before refilling, so a reload after
                // an event replaces rows instead of appending duplicates.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                if (data != null && data.size() > 0) {
                    data.clear();
                }
                noJoinCount = 0;
                if (innerBeans != null && innerBeans.size() > 0) {
                    list.addAll(innerBeans);
                }
                // The department adapter is notified even when the response has no children, so an
                // emptied list still redraws.
                adapter.notifyDataSetChanged();
                if (uesrsBeans != null && uesrsBeans.size() > 0) {
                    for (int i=0;i<uesrsBeans.size();i++){
                        DepartmentsBean.UsersBean usersBean=uesrsBeans.get(i);
                        // Steps 0 and 1 count as not joined. For example, members with steps 0, 2
                        // and 1 give noJoinCount 2.
                        int step=usersBean.getStep();
                        if (step < 2) {
                            noJoinCount++;
                        }
                    }
                    data.addAll(uesrsBeans);
                }
                organMemberAdapter.notifyDataSetChanged();
                // The text is rewritten only when there are members; with none, the earlier text
                // stays. For example, 5 members with 2 not joined give 共5人，2人未加入, with the second
                // part coloured.
                if (data.size() > 0) {
                    String countStr = "共" + data.size() + "人，";
                    String noJoinStr = noJoinCount + "人未加入";
                    tv_statistical.setText(SpannableStringUtils.getBuilder("").append(countStr).setProportion(1.0f).append(noJoinStr).setProportion(1.0f)
                            .setForegroundColor(getResources().getColor(R.color.statusbar_bg)).create());
                }
            }
        }
    }

    @OnClick({R.id.tv_head, R.id.tv_add_depart, R.id.tv_add_member, R.id.tv_department_manage, R.id.tv_statistical})
    void onUClick(View view) {
        // One handler serves all five clickable views, chosen by view id. tv_head, the breadcrumb,
        // closes this screen to return one level up.
        switch (view.getId()) {
            case R.id.tv_head:
                finish();
                break;
            case R.id.tv_department_manage://部门管理
                startActivity(new Intent(SecondDepartmentActivity.this, DepartmentInfoActivity.class)
                        .putExtra("depid", depid)
                        .putExtra("name", title)
                        .putExtra("superior", superior)
                        .putExtra("level","2"));
                break;
            case R.id.tv_add_member://添加成员
                startActivity(new Intent(SecondDepartmentActivity.this, AddMemberActivity.class)
                        .putExtra("depid", depid)
                        .putExtra("level","2")
                        .putExtra("teamLeader",teamLeader));
                break;
            case R.id.tv_add_depart://添加子部门
                // The add screen receives this department as depid and its title as superior, so
                // the new department becomes a child of this one.
                startActivity(new Intent(SecondDepartmentActivity.this, AddDepartmentActivity.class)
                        .putExtra("title", "添加子部门")
                        .putExtra("hint", getResources().getString(R.string.organ55))
                        .putExtra("superior", title)
                        .putExtra("depid", depid));
                break;
            case R.id.tv_statistical://未加入成员
                // With nobody left to invite, only a toast shows. Otherwise the whole member list,
                // joined or not, goes to the invite screen together with the inviter's name.
                if (noJoinCount == 0) {
                    ToastUtil.showShortMessage(SecondDepartmentActivity.this, "暂无未加入成员");
                } else {
                    startActivity(new Intent(SecondDepartmentActivity.this, SelectJoinMemberActivity.class)
                            .putExtra("depid", depid)
                            .putExtra("list", (Serializable) data)
                            .putExtra("invitePersonName", invitePersonName));
                }
                break;
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        //添加成员
        if (eventBundle.getString("flag").equals("AddMemberActivity")) {
            getData();
        } else if (eventBundle.getString("flag").equals("DepartmentInfoActivity")) {
            finish();
        }else if (eventBundle.getString("flag").equals("EditMemberInfo")) {
            finish();
        }  else if (eventBundle.getString("flag").equals("EditMemberInfoActivity")) {//修改成员信息
            DepartmentsBean.UsersBean item= (DepartmentsBean.UsersBean) eventBundle.getSerializable("data");
            updateUI(item);
        }else if (eventBundle.getString("flag").equals("AddDepartmentActivity")) {
            getData();
        }else if (eventBundle.getString("flag").equals("SelectJoinMemberActivity")) {
            getData();
        }
    }

    private void updateUI(DepartmentsBean.UsersBean item) {
        // The member at clickPosition, the row tapped before the edit screen opened, is edited in
        // place. Its image and signature come from the values saved at that tap, and the other
        // fields come from the event's copy.
        DepartmentsBean.UsersBean uesrsBean=data.get(clickPosition);
        uesrsBean.setName(item.getName());
        uesrsBean.setPosition(item.getPosition());
        uesrsBean.setPrincipal(item.getPrincipal());
        uesrsBean.setId(item.getId());
        uesrsBean.setImage(img);
        uesrsBean.setEmail(item.getEmail());
        uesrsBean.setTelephone(item.getTelephone());
        uesrsBean.setSignature(signature);
        organMemberAdapter.notifyDataSetChanged();
    }
}
