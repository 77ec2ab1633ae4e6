/*
 * Shows one employee's profile and lets users with the right roles browse colleagues by
 * department. Startup reads roles, login data and the stored phone from shared preferences, then
 * requests the company departments. onNext receives every response: a PersonalInfoBean fills the
 * profile, and any other result is read as the department list while flag is 1 and as a staff list
 * after that. Picking a department loads its staff, and the first staff member (or one picked from
 * the popup) is then fetched by uid. The Edit action sets update, so onResume reloads the shown
 * person on return.
 */
package com.hb.qjy.activity.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffInfoHomeActivity extends BaseActivity {
    @Bind(R.id.civ_head)
    CircleImageView circleImageView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_mail)
    TextView tv_mail;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_signature)
    TextView tv_signature;

    @Bind(R.id.tv_personal_intro)
    TextView tv_personal_intro;

    @Bind(R.id.tv_work_experience)
    TextView tv_work_experience;
    @Bind(R.id.tv_trained_experience)
    TextView tv_trained_experience;
    @Bind(R.id.tv_skill_certification)
    TextView tv_skill_certification;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    @Bind(R.id.tv_superior)
    TextView tv_superior;

    @Bind(R.id.tv_im)
    TextView tv_im;
    @Bind(R.id.tv_id_card)
    TextView tv_id_card;
    @Bind(R.id.tv_birthday_date)
    TextView tv_birthday_date;

    @Bind(R.id.tv_contract_sign_time)
    TextView tv_contract_sign_time;
    @Bind(R.id.tv_contract_sign_limit)
    TextView tv_contract_sign_limit;
    @Bind(R.id.tv_edu)
    TextView tv_edu;
    @Bind(R.id.tv_school)
    TextView tv_school;

    @Bind(R.id.tv_work_address)
    TextView tv_work_address;
    @Bind(R.id.tv_hobby)
    TextView tv_hobby;

    @Bind(R.id.tv_employee_id)
    TextView tv_employee_id;
    @Bind(R.id.tv_role)
    TextView tv_role;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_employment_title)
    TextView tv_employment_title;
    @Bind(R.id.tv_job_title)
    TextView tv_job_title;
    @Bind(R.id.tv_labor_type)
    TextView tv_labor_type;

    @Bind(R.id.tv_induction_time)
    TextView tv_induction_time;
    @Bind(R.id.tv_work_time)
    TextView tv_work_time;


    //筛选
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.tv_select_department)
    TextView tv_select_department;
    @Bind(R.id.tv_staff)
    TextView tv_staff;
    /**
     * Shared by both popups; each show replaces it, and the item click listeners dismiss whichever
     * popup was created last.
     */
    private PopWindowUtil popWindowUtil;
    private PopStaffAdapter staffAdapter;
    private PerformanceDepartmentPopAdapter departmentPopAdapter;
    /**
     * Tells onNext which list type a non-PersonalInfoBean result is: 1 means the department
     * response is still expected, 2 means later lists are staff lists. It moves to 2 only after a
     * non-empty department list.
     */
    private int flag = 1;
    /**
     * Holds only level-1 departments; the department popup and its click handler both index this
     * list, so their positions match.
     */
    private List<ComDepsBean> departmentList = new ArrayList<>();
    /**
     * Reused by the staff popup adapter; each staff response clears and refills it rather than
     * replacing the object.
     */
    private ArrayList<DepAllUserBean> staffList = new ArrayList<>();
    /**
     * Department whose staff getStaffData requests; set from the user's own department, the popup,
     * or an activity result.
     */
    private String depid;
    /**
     * Employee whose profile getData requests and whose id is passed to the edit screen.
     */
    private String uid;
    private String userDepId;
    private String userId;
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    /**
     * True for admin, hr or permanage roles: may pick any level-1 department and gets Edit for
     * every viewed employee.
     */
    private boolean hasSelectDepPermission = false;
    /**
     * True for the principal role: limited to the user's own department.
     */
    private boolean hasDepPermission = false;
    private boolean hasEditPermission = true;
    private PersonalInfoBean personalInfoBean;
    private String phone;
    /**
     * Set once Edit is tapped; from then on every onResume re-requests the profile so saved edits
     * show.
     */
    private boolean update = false;
    private String depName;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_staff_info_home);
        ButterKnife.bind(this);
        initView();
        getComDeps();
    }

    /**
     * Must run before getComDeps, because onNext reads the permission flags, userId, userDepId and
     * phone set here.
     */
    private void initView() {
        titleHeaderBar.setTitle("员工信息");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //用户所带有的角色权限
        SpUtils spUtils = new SpUtils("roles");
        // The stored roles JSON is parsed without a null check on the result, so the roles entry
        // must already be in preferences.
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();

        //用户登陆信息
        SpUtils sp = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        userDepId = loginInfo.getDepartment().getId();
        depName = loginInfo.getDepartment().getName();
        userName = loginInfo.getUser().getName();

        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();

        // Two separate scans, so a user can hold both flags; the first match of each kind ends its
        // loop.
        if (rolesList != null) {
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                String role = item.getName();
                if (role.equals("admin") || role.equals("hr") || role.equals("permanage")) {
                    hasSelectDepPermission = true;
                    break;
                }
            }
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                if (item.getName().equals("principal")) {
                    hasDepPermission = true;
                    break;
                }
            }
        }

        // The filter bar is shown only when at least one department-level permission exists; plain
        // users only ever see themselves.
        if (!hasSelectDepPermission && !hasDepPermission) {
            ll_filter.setVisibility(View.GONE);
        } else {
            ll_filter.setVisibility(View.VISIBLE);
        }

        // Broad-permission users get Edit for whoever is shown, except when the stored phone is
        // the one literal value excluded here.
        if (hasSelectDepPermission) {
            if (!phone.equals("10000000001")) {
                titleHeaderBar.setRightText("编辑");
                titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        update = true;
                        // personalInfoBean is the last loaded profile; if the Edit button is
                        // tapped before any profile arrives it is sent as null.
                        startActivity(new Intent(StaffInfoHomeActivity.this, StaffInfoActivity.class)
                                .putExtra("info", personalInfoBean)
                                .putExtra("uid", uid));
                    }
                });
            }
        }
    }

    /**
     * First request in the chain; its response is handled in the flag == 1 branch of onNext.
     */
    private void getComDeps() {
        Flowable<List<ComDepsBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getComDeps();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    /**
     * Uses the current depid; the response lands in the staff-list branch of onNext.
     */
    private void getStaffData() {
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    /**
     * Requests the profile of uid; the response lands in the PersonalInfoBean branch of onNext.
     */
    private void getData() {
        Flowable<PersonalInfoBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sendUserMessage(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Builds a new popup each time it opens, listing departmentList at half the screen height,
     * e.g. 960 px on a 1920 px screen.
     */
    private void showDepartmentPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_performance_select, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        departmentPopAdapter = new PerformanceDepartmentPopAdapter(this);
        departmentPopAdapter.setList(departmentList);
        listView.setAdapter(departmentPopAdapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.TOP);
        // A click swaps depid, loads that department's staff and shows its name; the staff list
        // and uid change only when that response arrives.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComDepsBean innerBean = departmentList.get(position);
                depid = innerBean.getId();
                departmentPopAdapter.notifyDataSetChanged();
                getStaffData();
                tv_select_department.setText(innerBean.getName());
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Same popup layout as the department list, filled from the staff already loaded for the
     * current depid.
     */
    private void showStaffPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_performance_select, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        staffAdapter = new PopStaffAdapter(this);
        staffAdapter.setList(staffList);
        listView.setAdapter(staffAdapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a person sets uid, then the Edit button is set up again before the
                // profile is requested.
                DepAllUserBean depAllUserBean = staffList.get(position);
                uid = depAllUserBean.getId();
                tv_staff.setText(depAllUserBean.getName());

                // Selecting oneself turns Edit on; selecting anyone else clears it only for users
                // without the broad permission, whose Edit from initView stays for everyone.
                if (uid.equals(userId) && !phone.equals("10000000001")) {
                    titleHeaderBar.setRightText("编辑");
                    titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //StaffInfo activity里 员工的信息
                            update = true;
                            startActivity(new Intent(StaffInfoHomeActivity.this, StaffInfoActivity.class)
                                    .putExtra("info", personalInfoBean)
                                    .putExtra("uid", uid));
                        }
                    });
                } else {
                    if (!hasSelectDepPermission) {
                        titleHeaderBar.setRightText("");
                        titleHeaderBar.setRightOnClickListener(null);
                    }
                }
                getData();
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * The department picker opens only for broad-permission users; principals stay on their own
     * department but can still pick staff in it.
     */
    @OnClick({R.id.ll_dep,R.id.ll_staff})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dep:
                if (hasSelectDepPermission) {
                    showDepartmentPop();
                }
                break;
            case R.id.ll_staff:
                showStaffPop();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    String depName = data.getStringExtra("depName");
                    String name = data.getStringExtra("depid");
                    if (!StringUtils.isEmpty(depName)) {
                        tv_select_department.setText(depName);
                    }
                    if (!StringUtils.isEmpty(name)) {
                        depid = name;
                        getStaffData();
                    }
                }
            }
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof PersonalInfoBean) {
                PersonalInfoBean infoBean = (PersonalInfoBean) o;
                if (infoBean != null) {
                    personalInfoBean = infoBean;
                    PersonalInfoBean.UserBean userBean = infoBean.getUser();
                    PersonalInfoBean.LeaderBean leaderBean = infoBean.getLeader();

                    if (leaderBean != null) {
                        tv_superior.setText(leaderBean.getName());
                    }

                    // A profile without a user object leaves the views as they were; only the
                    // leader name and personalInfoBean are updated.
                    if (userBean != null) {
                        tv_name.setText(userBean.getName());
                        tv_department.setText(userBean.getDepartment().getName());
                        tv_mail.setText(userBean.getEmail());
                        tv_phone.setText(userBean.getTelephone());
                        tv_position.setText(userBean.getPosition());
                        tv_signature.setText(userBean.getSignature());

                        // A missing image id is swapped for the segment empty, so the URL is still
                        // built as Constant.baseUrlImg + "empty/userHead".
                        String img;
                        if (StringUtils.isEmpty(userBean.getImage())) {
                            img = "empty";
                        } else {
                            img = userBean.getImage();
                        }

                        String url = Constant.baseUrlImg + img + "/userHead";
                        Glide.with(this)
                                .load(url)
                                .into(circleImageView);


                        // Every optional field is cleared first, so a key missing from the next
                        // person's others JSON does not show the previous person's value.
                        tv_edu.setText("");
                        tv_school.setText("");
                        tv_birthday_date.setText("");
                        tv_id_card.setText("");
                        tv_im.setText("");
                        tv_contact.setText("");
                        tv_hobby.setText("");

                        tv_employee_id.setText("");
                        tv_role.setText("");
                        tv_level.setText("");
                        tv_employment_title.setText("");
                        tv_job_title.setText("");
                        tv_labor_type.setText("");
                        tv_induction_time.setText("");
                        tv_work_time.setText("");
                        tv_contract_sign_time.setText("");
                        tv_contract_sign_limit.setText("");
                        tv_work_address.setText("");
                        tv_work_experience.setText("");
                        tv_trained_experience.setText("");
                        tv_skill_certification.setText("");
                        tv_personal_intro.setText("");

                        // others is a JSON string of extra fields; each key is shown only when
                        // present, and String.valueOf also turns numbers into text.
                        String others = userBean.getOthers();
                        if (!StringUtils.isEmpty(others)) {
                            try {
                                //解析other字段，显示对应信息
                                JSONObject jsonObject = new JSONObject(others);
                                if (jsonObject.has("education")) {
                                    tv_edu.setText(String.valueOf(jsonObject.get("education")));
                                }
                                if (jsonObject.has("graduateSchool")) {
                                    tv_school.setText(String.valueOf(jsonObject.get("graduateSchool")));
                                }
                                if (jsonObject.has("control_date1")) {
                                    tv_birthday_date.setText(String.valueOf(jsonObject.get("control_date1")));
                                }
                                if (jsonObject.has("idCard")) {
                                    tv_id_card.setText(String.valueOf(jsonObject.get("idCard")));
                                }

                                if (jsonObject.has("im")) {
                                    tv_im.setText(String.valueOf(jsonObject.get("im")));
                                }
                                if (jsonObject.has("emergencyContact")) {
                                    tv_contact.setText(String.valueOf(jsonObject.get("emergencyContact")));
                                }
                                if (jsonObject.has("likeDoing")) {
                                    tv_hobby.setText(String.valueOf(jsonObject.get("likeDoing")));
                                }

                                if (jsonObject.has("employeeId")) {
                                    tv_employee_id.setText(String.valueOf(jsonObject.get("employeeId")));
                                }
                                if (jsonObject.has("role")) {
                                    tv_role.setText(String.valueOf(jsonObject.get("role")));
                                }
                                if (jsonObject.has("level")) {
                                    tv_level.setText(String.valueOf(jsonObject.get("level")));
                                }
                                if (jsonObject.has("title")) {
                                    tv_employment_title.setText(String.valueOf(jsonObject.get("title")));
                                }
                                if (jsonObject.has("theTitle")) {
                                    tv_job_title.setText(String.valueOf(jsonObject.get("theTitle")));
                                }
                                if (jsonObject.has("employmentTyle")) {
                                    tv_labor_type.setText(String.valueOf(jsonObject.get("employmentTyle")));
                                }

                                // The entry date fills the hire-date view and also gives the time
                                // worked up to now, which getTimeDistance computes and is shown
                                // with the day suffix.
                                if (jsonObject.has("control_date2")) {
                                    tv_induction_time.setText(String.valueOf(jsonObject.get("control_date2")));
                                    String beginTime = String.valueOf(jsonObject.get("control_date2"));
                                    // A date that does not match yyyy-MM-dd throws ParseException
                                    // here, which leaves the work time and every later field in
                                    // this block blank.
                                    Date beginDate = TimesUtil.stringToDate(beginTime, "yyyy-MM-dd");
                                    Date endDate = new Date();
                                    tv_work_time.setText(TimesUtil.getTimeDistance(beginDate, endDate) + "天");
                                }
                                if (jsonObject.has("control_date3")) {
                                    tv_contract_sign_time.setText(String.valueOf(jsonObject.get("control_date3")));
                                }
                                if (jsonObject.has("control_date4")) {
                                    tv_contract_sign_limit.setText(String.valueOf(jsonObject.get("control_date4")));
                                }

                                if (jsonObject.has("workAddress")) {
                                    // Rich-text fields are rendered as HTML; API 24 and newer need
                                    // the overload with a mode flag, older versions only have the
                                    // one-argument form.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_work_address.setText(Html.fromHtml(String.valueOf(jsonObject.get("workAddress")), Html.FROM_HTML_MODE_LEGACY,null,null));
                                    } else {
                                        tv_work_address.setText(Html.fromHtml(String.valueOf(jsonObject.get("workAddress"))));
                                    }
                                }

                                if (jsonObject.has("workExperience")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_work_experience.setText(Html.fromHtml(String.valueOf(jsonObject.get("workExperience")), Html.FROM_HTML_MODE_LEGACY,null,null));
                                    } else {
                                        tv_work_experience.setText(Html.fromHtml(String.valueOf(jsonObject.get("workExperience"))));
                                    }
                                }

                                if (jsonObject.has("trainedExperience")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_trained_experience.setText(Html.fromHtml(String.valueOf(jsonObject.get("trainedExperience")), Html.FROM_HTML_MODE_LEGACY,null,null));
                                    } else {
                                        tv_trained_experience.setText(Html.fromHtml(String.valueOf(jsonObject.get("trainedExperience"))));
                                    }
                                }

                                if (jsonObject.has("certification")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_skill_certification.setText(Html.fromHtml(String.valueOf(jsonObject.get("certification")), Html.FROM_HTML_MODE_LEGACY,null,null));
                                    } else {
                                        tv_skill_certification.setText(Html.fromHtml(String.valueOf(jsonObject.get("certification"))));
                                    }
                                }

                                if (jsonObject.has("personalProfile")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_personal_intro.setText(Html.fromHtml(String.valueOf(jsonObject.get("personalProfile")), Html.FROM_HTML_MODE_LEGACY,null,null));
                                    } else {
                                        tv_personal_intro.setText(Html.fromHtml(String.valueOf(jsonObject.get("personalProfile"))));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // First non-profile result: keep only level-1 departments and move flag to 2 so
                // later lists are read as staff.
                if (flag == 1) {
                    List<ComDepsBean> depsBeanList = (List<ComDepsBean>) o;
                    // An empty department list leaves flag at 1 and starts no further request, so
                    // no staff or profile is loaded.
                    if (depsBeanList != null && depsBeanList.size() > 0) {
                        for (ComDepsBean comDepsBean : depsBeanList) {
                            if (comDepsBean.getLevel() == 1) {
                                departmentList.add(comDepsBean);
                            }
                        }
                        flag = 2;

                        //拥有筛选公司部门权限
                        if (hasSelectDepPermission) {
                            for (ComDepsBean comDepsBean : departmentList) {
                                if (comDepsBean.getId().equals(userDepId)) {
                                    depid = comDepsBean.getId();
                                    tv_select_department.setText(comDepsBean.getName());
                                    break;
                                }
                            }
                            getStaffData();
                        } else {//分管部门权限
                            // Principals start on their own department, using the name from the
                            // login data.
                            if (hasDepPermission) {
                                depid = userDepId;
                                tv_select_department.setText(depName);
                                getStaffData();
                            } else {
                                // Without either role the user sees only their own profile; the
                                // staff request is skipped and uid goes straight to getData.
                                uid = userId;
                                if (!phone.equals("10000000001")) {
                                    titleHeaderBar.setRightText("编辑");
                                    titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            update = true;
                                            startActivity(new Intent(StaffInfoHomeActivity.this, StaffInfoActivity.class)
                                                    .putExtra("info", personalInfoBean)
                                                    .putExtra("uid", uid));
                                        }
                                    });
                                }
                                getData();
                            }
                        }
                    }
                } else {
                    // Staff response: the list is refilled in place so an open staff popup adapter
                    // keeps pointing at the same list object.
                    List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>) o;
                    if (staffList != null && staffList.size() > 0) {
                        staffList.clear();
                    }
                    if (allUserBeanList != null && allUserBeanList.size() > 0) {
                        staffList.addAll(allUserBeanList);
                        // The first staff member becomes the selected person, e.g. a list of 5
                        // selects index 0 and shows that name.
                        uid = staffList.get(0).getId();
                        tv_staff.setText(staffList.get(0).getName());

                        //若显示出的员工数据为当前登陆信息，可以编辑
                        if (userId.equals(uid)) {
                            if (!phone.equals("10000000001")) {
                                titleHeaderBar.setRightText("编辑");
                                titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        update = true;
                                        startActivity(new Intent(StaffInfoHomeActivity.this, StaffInfoActivity.class)
                                                .putExtra("info", personalInfoBean)
                                                .putExtra("uid", uid));
                                    }
                                });
                            }
                        }
                        getData();
                    } else {
                        // An empty department falls back to the logged-in user's own profile and
                        // shows the no-staff label.
                        uid = userId;
                        tv_staff.setText("暂无员工");
                        getData();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (update) {
            getData();
        }
    }

    /**
     * Department row adapter for the popup; mList and inflater come from BaseListAdapter and are
     * filled through setList.
     */
    class PerformanceDepartmentPopAdapter extends BaseListAdapter<ComDepsBean> {
        public PerformanceDepartmentPopAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_select_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ComDepsBean item = mList.get(position);
            viewHolder.tv_title.setText(item.getName());
            return convertView;
        }

        /**
         * Binds the single title view once per inflated row so recycled rows skip the lookup.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Staff row adapter, the same recycled-row pattern as the department adapter but showing each
     * employee's name.
     */
    class PopStaffAdapter extends BaseListAdapter<DepAllUserBean> {
        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_select_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            DepAllUserBean item = mList.get(position);
            viewHolder.tv_title.setText(item.getName());
            return convertView;
        }

        /**
         * Binds the row title once per inflated row, as in the department adapter.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
