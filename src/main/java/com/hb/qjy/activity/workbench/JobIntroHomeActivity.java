/*
 * Shows the staff of one department as a list and opens a person's job description when a row is
 * tapped. On creation it reads the cached role list and login info from shared preferences and
 * derives two permission flags. Users with admin or hr load all departments, select the first,
 * then load its staff; users with principal or duptymange load their own department's staff
 * directly; anyone else gets an empty list. Both network replies arrive in onNext, which uses flag
 * to tell a department list from a staff list. Picking another department through
 * SelectDepartmentActivity reloads the staff for that id.
 */
package com.hb.qjy.activity.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.StaffInfoHomeAdapter;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class JobIntroHomeActivity extends BaseActivity {
    /**
     * 1 while the department list is still expected, 2 once replies are staff lists; it only ever
     * moves from 1 to 2.
     */
    private int flag =1;
    private List<ComDepsBean> departmentList =new ArrayList<>();
    private List<DepAllUserBean> staffList = new ArrayList<>();
    private StaffInfoHomeAdapter adapter;

    /**
     * Set for the admin or hr roles; governs filter visibility, the first load and which id
     * getStaffData queries. The item click handler recomputes it.
     */
    private boolean hasPermission = false;
    /**
     * Set for the principal or duptymange roles; only used when hasPermission is false, to load
     * the user's own department.
     */
    private boolean hasDepPermission = false;
    private List<QueryAllRolesBean.AllRolesBean>rolesList;
    private String userId;
    /**
     * Department whose staff is shown on the admin/hr path: first the first entry of the
     * department list, later the one chosen in SelectDepartmentActivity.
     */
    private String depid;
    private String userDepId;

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_job_intro_home);
        // Binding must follow setContentView so the annotated views exist before initView uses
        // them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("职位说明书");

        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        SpUtils spUtils = new SpUtils("roles");
        Gson gson = new Gson();
        QueryAllRolesBean rolesBean = gson.fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        SpUtils sp = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        // The logged-in user's department, queried on the principal/duptymange path and compared
        // with depid on item taps.
        userDepId = loginInfo.getDepartment().getId();

        // A null role list hides the filter; an empty list leaves both flags false and the
        // filter's visibility as the layout sets it.
        if (rolesList!=null){
            if (rolesList.size() > 0) {
                for (int i = 0; i < rolesList.size(); i++) {
                    QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                    String role = item.getName();
                    if (role.equals("admin")||role.equals("hr")){
                        hasPermission = true;
                        break;
                    }
                }
               // Scanned separately from the first loop, so one user can hold both flags: roles
               // [hr, principal] set both, and hasPermission then takes priority everywhere.
               for (int y=0; y < rolesList.size(); y++) {
                    QueryAllRolesBean.AllRolesBean item = rolesList.get(y);
                    String role = item.getName();
                    if (role.equals("principal")||role.equals("duptymange")){
                        hasDepPermission = true;
                        break;
                    }
                }

                // Only admin or hr may switch departments, so the filter row is shown to them
                // alone.
                if (hasPermission){
                    ll_filter.setVisibility(View.VISIBLE);
                }else {
                    ll_filter.setVisibility(View.GONE);
                }
            }
        }else {
            ll_filter.setVisibility(View.GONE);
        }
        adapter = new StaffInfoHomeAdapter(this);
        adapter.setList(staffList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes staffList, the list handed to the adapter and refilled in
                // onNext.
                DepAllUserBean depAllUserBean = staffList.get(position);
                // Recomputed on every tap: admin or hr grants it; otherwise principal or
                // duptymange grants it only when userDepId equals depid. The value is written to
                // the field that getStaffData reads on the next reload.
                hasPermission = false;
                if (rolesList != null) {
                    for (int i = 0; i < rolesList.size(); i++) {
                        QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                        String role = item.getName();
                        if (role.equals("admin")||role.equals("hr")){
                            hasPermission = true;
                            break;
                        }
                    }
                    if (!hasPermission) {
                        for (int i = 0; i < rolesList.size(); i++) {
                            QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                            String role = item.getName();
                            if (role.equals("principal")||role.equals("duptymange")){
                                if (userDepId.equals(depid)) {
                                    hasPermission = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The tapped person's id is passed to JobDescriptionActivity as the "userId"
                // extra.
                startActivity(new Intent(JobIntroHomeActivity.this, JobDescriptionActivity.class)
                        .putExtra("userId",depAllUserBean.getId()));
            }
        });
        // Starts the first load: admin/hr fetch departments and keep flag at 1; otherwise
        // principal/duptymange users set flag to 2 and fetch their own department's staff; with
        // neither flag nothing is requested.
        if (hasPermission){
            getComDeps();
        }else {
            if(hasDepPermission){
                flag = 2;
                getStaffData();
            }
        }
    }

    /**
     * Opens department selection with the current label and request code 100, which
     * onActivityResult matches.
     */
    @OnClick({R.id.ll_filter})
    void onUClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_filter:
                intent =new Intent(this, SelectDepartmentActivity.class);
                intent.putExtra("dep",tv_department.getText().toString());
                startActivityForResult(intent, 100);

                break;
        }
    }

    private void getComDeps(){
        Flowable<List<ComDepsBean>> comDeps = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getComDeps();

        // The reply comes back through onNext; flag is still 1 at this point, so it is read as the
        // department list.
        HttpUtil.toSubscribe(comDeps, new ProgressSubscriber(this, this, new DialogProgress(this),false));
        flowableList.add(comDeps);
    }

    /**
     * Chooses the department by permission: depid for admin/hr, the user's own department for
     * principal/duptymange.
     */
    private void getStaffData(){
        Flowable<List<DepAllUserBean>> depAllUserBeanFlowable = null;
        if (hasPermission){
            depAllUserBeanFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getdepAllUsers(depid);
        } else if (hasDepPermission){
            depAllUserBeanFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getdepAllUsers(userDepId);
        }
        HttpUtil.toSubscribe(depAllUserBeanFlowable, new ProgressSubscriber(this, this, new DialogProgress(this),false));
        flowableList.add(depAllUserBeanFlowable);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a confirmed result for request 100; a cancelled selection leaves the label
        // and list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    String depName = data.getStringExtra("depName");
                    String id = data.getStringExtra("depid");
                    // Name and id are applied independently: a result with a name but no id
                    // changes the label without reloading staff.
                    if (!StringUtils.isEmpty(depName)){
                        tv_department.setText(depName);
                    }
                    if (!StringUtils.isEmpty(id))
                    {
                        depid = id;
                        getStaffData();
                    }
                }
            }
        }
    }

    /**
     * Dispatches on flag because both requests share this callback; the casts rely on flag
     * matching the request that produced o.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o!=null){
            if (flag==1){
                List<ComDepsBean> depsBeanList = (List<ComDepsBean>)o;
                if (depsBeanList!=null){
                    if (depsBeanList.size()>0){
                        departmentList.addAll(depsBeanList);
                        // Example: departments [A, B] are stored, A's id and name are selected,
                        // and flag becomes 2 before getStaffData so its reply is read as staff. An
                        // empty department list leaves flag at 1 and loads nothing.
                        depid = depsBeanList.get(0).getId();
                        flag =2;
                        tv_department.setText(depsBeanList.get(0).getName());
                        getStaffData();
                    }
                }
            }else {
                List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>)o;
                // Old rows are cleared before new ones are added, so an empty reply empties the
                // list instead of keeping the previous department's staff.
                if (staffList!=null){
                    if (staffList.size()>0){
                        staffList.clear();
                    }
                }
                if (allUserBeanList!=null){
                    if (allUserBeanList.size()>0){
                        staffList.addAll(allUserBeanList);
                    }
                }

                // The refresh runs even for an empty reply, so the cleared list is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
