/*
 * Shows a company's departments as a list and decides from cached roles, login data and user data
 * what the current user may do in each department. initView parses three JSON strings from shared
 * preferences and sets the permission flags. It then creates the list and adapter and requests the
 * departments. onNext refills the list when a DepartmentsBean arrives, and onUserEvent requests
 * the data again after certain edits elsewhere. Tapping a department works out per-department
 * flags and opens OrganPersonActivity with them, and the add button opens AddDepartmentActivity.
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
import com.hb.qjy.adapter.OrganPersonHomeAdapter;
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
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganPersonHomeActivity extends BaseActivity {

    private OrganPersonHomeAdapter adapter;
    private List<DepartmentsBean.InnerBean> list;

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;

    private List<QueryAllRolesBean.AllRolesBean> rolesList;

    private String company;
    private String userDepId;
    private String phone;
    /**
     * True only for the admin or hr role. It also reveals the add-department button.
     */
    private boolean hasPermission = false;
    /**
     * Set by role in initView, then overwritten on every item click to reflect the tapped
     * department.
     */
    private boolean hasDepPermission = false;
    /**
     * Snapshot of the role-based department permission. Each click's recalculation starts from
     * this value, not from the last click's result.
     */
    private boolean roleDepPermission = false;
    /**
     * Recomputed on every item click from whether the tapped department is a team-leader
     * department.
     */
    private boolean canAddSecondDep = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_organ_home);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        company = getIntent().getStringExtra("company");
        titleHeaderBar.setTitle(company);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SpUtils spUtils = new SpUtils("roles");
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        //获取用户部门id
        SpUtils sp = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        userDepId = loginInfo.getDepartment().getId();

        //判断权限
        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();

        if (rolesList != null) {
            // Only a non-empty phone different from this literal can gain admin or hr rights. The
            // search stops at the first matching role.
            if (!StringUtils.isEmpty(phone) && !phone.equals("10000000000")){
                for (int i = 0; i < rolesList.size(); i++) {
                    QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                    String role = item.getName();
                    if (role.equals("admin") || role.equals("hr")) { //超级管理员 和 人事部拥有DOUBLE权限
                        ll_add.setVisibility(View.VISIBLE);
                        hasPermission = true;
                        break;
                    }
                }
            }
            // This search runs whatever the phone value is, so principal or duptymange users get
            // department permission even when the check above is skipped.
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                String role = item.getName();
                if (role.equals("principal") || role.equals("duptymange")) {         //负责人和部门经理拥有部分权限
                    hasDepPermission = true;
                    break;
                }
            }
            //超级管理员 和 人事部拥有DOUBLE权限
            if (hasPermission) {
                hasDepPermission = true;
            }
        }
        // If rolesList was null, every flag stays false.
        roleDepPermission = hasDepPermission;

        // onNext changes this list in place and calls notifyDataSetChanged rather than passing a
        // new list to the adapter.
        list = new ArrayList<>();
        getData();
        adapter = new OrganPersonHomeAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DepartmentsBean.InnerBean item = list.get(position);
                //部门权限
                if (!hasPermission) {
                    if (roleDepPermission && userDepId.equals(item.getId())) { //登陆用户所在部门即为当前查看的部门时
                        hasDepPermission = true;
                    } else {
                        hasDepPermission = false;
                    }
                }
                //添加部门权限(只针对二级部门)
                if (item.isTeamLeader()){
                    canAddSecondDep = false;
                }else {
                    canAddSecondDep = true;
                }

                startActivity(new Intent(OrganPersonHomeActivity.this, OrganPersonActivity.class)
                        .putExtra("title", list.get(position).getName())
                        .putExtra("depid", list.get(position).getId())
                        .putExtra("hasPermission",hasPermission)
                        .putExtra("hasDepPermission",hasDepPermission)
                        .putExtra("canAddSecondDep",canAddSecondDep)
                        .putExtra("company",company)
                        .putExtra("teamLeader",list.get(position).isTeamLeader())
                );
            }
        });
    }

    @OnClick({R.id.ll_add})
    void onUClick(View view) {
        // ll_add is the only bound id, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.ll_add:
                startActivity(new Intent(OrganPersonHomeActivity.this, AddDepartmentActivity.class)
                        .putExtra("title", getResources().getString(R.string.organ01))
                        .putExtra("hint",getResources().getString(R.string.organ15))
                );
                break;
            default:
        }


    }

    private void getData() {
        Flowable<DepartmentsBean> flowable = RetrofitApi
                .getInstance()
                .getRetrofit(RxJavaInterface.class)
                .getDepartments("");
        // The subscriber is given this activity, whose onNext override handles the
        // DepartmentsBean. The true flag and DialogProgress relate to the progress dialog.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, OrganPersonHomeActivity.this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object result) {
        super.onNext(result);
        // Results of any other type are ignored here.
        if (result != null && result instanceof DepartmentsBean) {
            DepartmentsBean data = (DepartmentsBean) result;
            if (data != null) {
                // Clearing before addAll replaces the contents, so a repeated fetch does not
                // duplicate departments.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                list.addAll(data.getDepartments());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo busInfo) {
        super.onUserEvent(busInfo);
        //更新组织机构数据刷新
        if (eventBundle.getString("flag").equals("AddDepartmentActivity")
                || eventBundle.getString("flag").equals("DepartmentInfoActivity")
                || eventBundle.getString("flag").equals("EditMemberInfo")
                || eventBundle.getString("flag").equals("AddMemberActivity")
                ) {
            getData();
        }
    }

    /**
     * Holds a single department id. It is Serializable, as Intent and Bundle extras require for
     * object values.
     */
    class Entity implements Serializable{
        private String depid;

        public Entity(String depid) {
            this.depid = depid;

        }

        public String getDepid() {
            return depid;
        }

        public void setDepid(String depid) {
            this.depid = depid;
        }
    }
}
