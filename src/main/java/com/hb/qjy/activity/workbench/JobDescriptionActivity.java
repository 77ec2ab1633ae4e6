/*
 * Shows one employee's job description: a header of personal details and four foldable sections
 * for job info, duty, qualifications and capabilities, filled by two requests per employee. When
 * the screen is opened with type 1 by a user holding certain cached roles, a filter bar lets them
 * switch department and employee. Department and staff lists also arrive through onNext untyped,
 * and the flag field tells them apart. The loading order is the department list, then the staff of
 * the current department, then, after a department is picked, its staff plus the first employee's
 * details.
 */
package com.hb.qjy.activity.workbench;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.hb.qjy.bean.PositionInfoBean;
import com.hb.qjy.bean.QueryAllRolesBean;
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
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位说明书
 */
public class JobDescriptionActivity extends BaseActivity {
    @Bind(R.id.ll_job_info)
    LinearLayout llJobInfo;
    @Bind(R.id.iv_expand_one)
    ImageView expandOne;
    @Bind(R.id.ll_job_two)
    LinearLayout llJobTwo;
    @Bind(R.id.iv_expand_two)
    ImageView expandTwo;
    @Bind(R.id.ll_job_three)
    LinearLayout llJobThree;
    @Bind(R.id.iv_expand_three)
    ImageView expandThree;
    @Bind(R.id.ll_job_four)
    LinearLayout llJobFour;
    @Bind(R.id.iv_expand_four)
    ImageView expandFour;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    //筛选
    @Bind(R.id.tv_select_department)
    TextView tv_select_department;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.tv_staff)
    TextView tv_staff;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_role)
    TextView tv_role;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_employee_id)
    TextView tv_employee_id;
    @Bind(R.id.tv_superior)
    TextView tv_superior;
    @Bind(R.id.iv_head)
    RoundedImageView iv_head;
    @Bind(R.id.tv_two_empty)
    TextView tv_two_empty;
    @Bind(R.id.tv_three_empty)
    TextView tv_three_empty;
    @Bind(R.id.tv_four_empty)
    TextView tv_four_empty;

    /**
     * Replaced by each department or staff popup, so dismissing always acts on the popup created
     * last.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Adapter for the capability list in section four; onNext replaces its rows on each position
     * reply.
     */
    private PositionCapsAdapter capsAdapter;
    /**
     * Tells onNext which untyped list reply to expect. 1 means the department list, 2 a staff list
     * for the current department, and 3 a staff list after a department switch, which also loads
     * that department's first employee. It starts at 1 because getComDeps is the first list
     * request.
     */
    private int flag = 1;
    /**
     * Holds only the level-1 departments from the getComDeps reply and feeds the department popup.
     */
    private List<ComDepsBean> departmentList = new ArrayList<>();
    /**
     * Staff of the department in depid, replaced wholesale by each staff reply; the staff popup
     * shows and indexes this list.
     */
    private ArrayList<DepAllUserBean> staffList = new ArrayList<>();
    /**
     * Department whose staff is listed. It starts as the logged-in user's department and changes
     * when another department is picked.
     */
    private String depid;
    /**
     * User whose details are shown. It starts from the userId extra and changes when a staff
     * member is picked or after a department switch.
     */
    private String uid;
    /**
     * Set by an admin, hr or permanage role; it shows the filter bar and allows changing the
     * department.
     */
    private boolean hasSelectDepPermission = false;
    /**
     * Set by a principal role; it shows the filter bar, but the department row ignores taps, so
     * only staff of the user's own department can be chosen.
     */
    private boolean hasDepPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_job_description);
        ButterKnife.bind(this);
        // initView must run first, because it sets uid from the intent and getData sends uid with
        // both requests.
        initView();
        getData();
    }

    private void initView() {
        titleHeaderBar.setTitle("职位说明书");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        capsAdapter = new PositionCapsAdapter(this);
        listView.setAdapter(capsAdapter);
        uid = getIntent().getStringExtra("userId");

        //工作台进入时按角色权限筛选部门、员工
        if (getIntent().getIntExtra("type", 0) == 1) {
            // Cached roles are checked only when the type extra is 1; otherwise both permission
            // flags stay false and the filter bar is hidden.
            QueryAllRolesBean rolesBean = new Gson().fromJson(new SpUtils("roles").getString("roles"), QueryAllRolesBean.class);
            if (rolesBean != null && rolesBean.getAllRoles() != null) {
                for (QueryAllRolesBean.AllRolesBean item : rolesBean.getAllRoles()) {
                    String role = item.getName();
                    // Each role is checked separately, so a user holding both an admin-type role
                    // and principal gets both flags.
                    if (role.equals("admin") || role.equals("hr") || role.equals("permanage")) {
                        hasSelectDepPermission = true;
                    } else if (role.equals("principal")) {
                        hasDepPermission = true;
                    }
                }
            }
        }
        if (hasSelectDepPermission || hasDepPermission) {
            // The filter starts on the logged-in user's own department and name, read from the
            // login reply saved under loginInfo.
            LoginModifyBean loginInfo = new Gson().fromJson(new SpUtils("loginInfo").getString("userInfo"), LoginModifyBean.class);
            depid = loginInfo.getDepartment().getId();
            tv_select_department.setText(loginInfo.getDepartment().getName());
            tv_staff.setText(loginInfo.getUser().getName());
            ll_filter.setVisibility(View.VISIBLE);
            // Only filter users load departments; that reply then triggers the first staff load
            // through onNext.
            getComDeps();
        } else {
            ll_filter.setVisibility(View.GONE);
        }
    }

    /**
     * The reply has no bean class of its own in onNext and is recognized only because flag is 1.
     */
    private void getComDeps() {
        Flowable<List<ComDepsBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getComDeps();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    /**
     * onNext treats this reply as a staff list because flag is 2 or 3 by the time it is requested.
     */
    private void getStaffData() {
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    /**
     * Sends two requests for uid, personal info and position info, which onNext tells apart by
     * class. It runs again each time another employee is chosen.
     */
    private void getData() {
        Flowable<PersonalInfoBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sendUserMessage(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
        Flowable<PositionInfoBean> positionFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getPositionInfo(uid);
        HttpUtil.toSubscribe(positionFlowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(positionFlowable);
    }

    private void showDepartmentPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_performance_select, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        PerformanceDepartmentPopAdapter departmentPopAdapter = new PerformanceDepartmentPopAdapter(this);
        departmentPopAdapter.setList(departmentList);
        listView.setAdapter(departmentPopAdapter);
        // The popup is half the screen height tall, for example 960 px on a 1920 px screen.
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.TOP);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComDepsBean innerBean = departmentList.get(position);
                // Picking a department sets flag to 3 before its staff is requested, so onNext
                // also switches the shown employee to that department's first member.
                depid = innerBean.getId();
                flag = 3;
                getStaffData();
                tv_select_department.setText(innerBean.getName());
                popWindowUtil.dissmiss();
            }
        });
    }

    private void showStaffPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_performance_select, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        PopStaffAdapter staffAdapter = new PopStaffAdapter(this);
        staffAdapter.setList(staffList);
        listView.setAdapter(staffAdapter);
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepAllUserBean depAllUserBean = staffList.get(position);
                // Picking an employee reloads both info requests for that user; flag and the
                // department stay unchanged.
                uid = depAllUserBean.getId();
                tv_staff.setText(depAllUserBean.getName());
                getData();
                popWindowUtil.dissmiss();
            }
        });
    }

    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_dep, R.id.ll_staff})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.ll_one:
                expandOrFold(llJobInfo, expandOne);
                break;
            case R.id.ll_two:
                expandOrFold(llJobTwo, expandTwo);
                break;
            case R.id.ll_three:
                expandOrFold(llJobThree, expandThree);
                break;
            case R.id.ll_four:
                expandOrFold(llJobFour, expandFour);
                break;
            case R.id.ll_dep:
                // The department row opens only for admin-type roles; for principals it is visible
                // but taps do nothing.
                if (hasSelectDepPermission) {
                    showDepartmentPop();
                }
                break;
            case R.id.ll_staff:
                // Opens for any filter user and shows whatever staffList holds at that moment,
                // which is empty until a staff reply has arrived.
                showStaffPop();
                break;
        }
    }

    /**
     * Toggles a section between visible and gone and swaps the arrow: up when folded, down when
     * expanded.
     */
    private void expandOrFold(View layout, ImageView imageView) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_zwsms_up);
        } else {
            layout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.icon_zwsms_down);
        }
    }

    /**
     * Looks the target view up by id and shows either the HTML-rendered text or the section's
     * empty placeholder, never both. On API 24 and later the flag-taking fromHtml overload is used
     * in legacy mode; older versions use the single-argument form.
     */
    private void showText(int id, TextView empty, String text) {
        TextView textView = (TextView) findViewById(id);
        if (StringUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                textView.setText(Html.fromHtml(text));
            }
            textView.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Null replies are skipped before any type check.
        if (o == null) {
            return;
        }
        if (o instanceof PersonalInfoBean) {
            PersonalInfoBean infoBean = (PersonalInfoBean) o;
            PersonalInfoBean.UserBean userBean = infoBean.getUser();
            // A missing leader leaves the superior field empty.
            tv_superior.setText(infoBean.getLeader() != null ? infoBean.getLeader().getName() : "");
            if (userBean != null) {
                tv_name.setText(userBean.getName());
                tv_department.setText(userBean.getDepartment().getName());
                tv_role.setText(userBean.getPosition());
                tv_signature.setText(userBean.getSignature());
                String phone = userBean.getTelephone();
                // Numbers of 11 or more characters are shown in 3-4-4 groups taken from the first
                // 11 characters, so 13812345678 becomes 138 1234 5678. Characters after the 11th
                // are dropped, and shorter values are shown as they are.
                if (phone != null && phone.length() >= 11) {
                    tv_phone.setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, 11));
                } else {
                    tv_phone.setText(phone);
                }
                // An empty image id is replaced with the literal empty, so a URL of baseUrlImg
                // plus the id plus /userHead is built either way.
                String img = StringUtils.isEmpty(userBean.getImage()) ? "empty" : userBean.getImage();
                Glide.with(this).load(Constant.baseUrlImg + img + "/userHead").into(iv_head);

                // Level and employee id are cleared first, so a previous employee's values do not
                // remain when others is empty or not valid JSON.
                tv_level.setText("");
                tv_employee_id.setText("");
                if (!StringUtils.isEmpty(userBean.getOthers())) {
                    try {
                        // others holds a JSON object. optString returns an empty string for a
                        // missing level or employeeId key.
                        JSONObject jsonObject = new JSONObject(userBean.getOthers());
                        tv_level.setText(jsonObject.optString("level"));
                        tv_employee_id.setText(jsonObject.optString("employeeId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (o instanceof PositionInfoBean) {
            PositionInfoBean positionInfoBean = (PositionInfoBean) o;
            // Section two shows the duty text and section three the qualification text, each
            // falling back to its own empty view.
            showText(R.id.tv_two, tv_two_empty, positionInfoBean.getDuty());
            showText(R.id.tv_three, tv_three_empty, positionInfoBean.getQualification());
            List<PositionInfoBean.CapsBean> caps = positionInfoBean.getCaps();
            // A null or empty capability list hides the list and shows the section-four
            // placeholder.
            capsAdapter.setList(caps);
            listView.setVisibility(caps == null || caps.isEmpty() ? View.GONE : View.VISIBLE);
            tv_four_empty.setVisibility(caps == null || caps.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (flag == 1) {
            // Any other reply is a list whose type is inferred from flag; with flag 1 it is taken
            // as the department reply.
            for (ComDepsBean comDepsBean : (List<ComDepsBean>) o) {
                if (comDepsBean.getLevel() == 1) {
                    departmentList.add(comDepsBean);
                }
            }
            // Once departments are in, flag moves to 2 and the staff of the user's own department
            // is requested; the shown employee does not change on this first load.
            flag = 2;
            getStaffData();
        } else {
            // Here flag is 2 or 3, and in both cases the staff list is replaced.
            staffList.clear();
            staffList.addAll((List<DepAllUserBean>) o);
            //切换部门后显示第一位员工
            if (flag == 3) {
                // Resetting to 2 makes later staff replies only refresh the list. For example,
                // after picking a department with users A and B, A is selected and loaded. With no
                // users, the staff field shows the no-staff text and the previous employee's
                // details stay on screen.
                flag = 2;
                if (staffList.size() > 0) {
                    uid = staffList.get(0).getId();
                    tv_staff.setText(staffList.get(0).getName());
                    getData();
                } else {
                    tv_staff.setText("暂无员工");
                }
            }
        }
    }

    /**
     * Rows show each capability's name and description; each row's ViewHolder is kept in its tag
     * and reused when the row is recycled.
     */
    class PositionCapsAdapter extends BaseListAdapter<PositionInfoBean.CapsBean> {
        public PositionCapsAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_position_caps, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PositionInfoBean.CapsBean item = mList.get(position);
            viewHolder.tv_title.setText(item.getName());
            viewHolder.tv_content.setText(item.getDescription());
            return convertView;
        }

        /**
         * Binds the row's two text views once per inflated row, so recycled rows skip the lookups.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;
            @Bind(R.id.item_tv_content)
            TextView tv_content;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for the department popup; each row shows only the department name.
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

        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for the staff popup; each row shows only the employee name, and the click handler
     * uses the row position to index staffList.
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

        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
