/*
 * Edits one department member's name, position, phone, mail and role, and can delete that member.
 * onCreate fills the form from the intent's member bean and the stored role flags, then requests
 * the department's staff list. The title bar's right button validates and submits the form, the
 * role text opens a role picker, and the delete text opens a confirmation popup. Every reply lands
 * in onNext, which uses clickId, the last recorded action, to decide how to read it. Successful
 * edits and deletions are posted on the EventBus before the screen closes.
 */
package com.hb.qjy.activity.workbench.organ;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.AddUserFailBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * @class describe 编辑员工信息界面
 */

public class EditMemberInfoActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_position)
    EditText et_position;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_mail)
    EditText et_mail;
    @Bind(R.id.tv_role)
    TextView tv_role;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    /**
     * userId comes from the intent and identifies the member being edited. uid is read from the
     * saved login info. onUClick compares the two to stop role changes on one's own record.
     */
    private String userId, uid;
    //修改资料对象
    private DepartmentsBean.UsersBean uesrsBean;
    /**
     * Routes replies in onNext: 0 for the initial staff list, 1 after the title bar submit, and
     * the clicked view id after onUClick. Each action overwrites it, so it reflects only the most
     * recent one.
     */
    private int clickId = 0;
    private String name, position, role, phone, mail;
    /**
     * Role code 1, 2 or 3, as listed on Entity. It starts from the member bean and changes only
     * through the role dialog. This code is what gets submitted and checked before deletion, while
     * tv_role only shows its label.
     */
    private int principal;//员工角色
    //判断是否是组织的最高管理者,是则显示最高管理者,否则显示其他高层管理者
    private boolean teamLeader;
    private String str;//删除提示文本
    private PopWindowUtil popWindowUtil;
    /**
     * Filled by the staff-list reply in onNext; its size feeds the delete guard in showPopWindow.
     */
    private List<DepAllUserBean> userBeanList = new ArrayList<>();
    private String level;
    private String depid;
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    /**
     * Each flag is set in initView when a stored role name matches exactly; all stay false if the
     * stored list is null or empty.
     */
    private boolean isAdmin, isLeader, isDuptymange, isPrincipal, isHr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,EditMemberInfoActivity.this);
        setContentView(R.layout.activity_edit_member_info);
        ButterKnife.bind(this);
        // initView runs after ButterKnife.bind because it writes into the bound views, and
        // getStaffData runs after initView because it needs the depid read there.
        initView();
        getStaffData();
    }

    private void initView() {
        depid = getIntent().getStringExtra("depid");
        userId = getIntent().getStringExtra("userId");
        uesrsBean = (DepartmentsBean.UsersBean) getIntent().getSerializableExtra("info");
        level = getIntent().getStringExtra("level");
        // The default passed is the field's own initial value, false.
        teamLeader = getIntent().getBooleanExtra("teamLeader", teamLeader);
        //从sharedpreference读取角色信息
        SpUtils spUtils = new SpUtils("roles");
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();

        SpUtils sp = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        uid = loginInfo.getUser().getId();


        if (rolesList != null && rolesList.size() > 0) {
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                String role = item.getName();
                if (role.equals("admin")) {
                    isAdmin = true;
                }
                if (role.equals("hr")) {
                    isHr = true;
                }
                if (role.equals("leader")) {
                    isLeader = true;
                }
                if (role.equals("principal")) {
                    isPrincipal = true;
                }
                if (role.equals("duptymange")) {
                    isDuptymange = true;
                }
            }
        }


        if (uesrsBean != null) {
            et_name.setText(uesrsBean.getName());
            if (!StringUtils.isEmpty(uesrsBean.getName())) {
                // Puts the cursor after the existing name so typing appends to it.
                et_name.setSelection(uesrsBean.getName().length());
            }

            et_position.setText(uesrsBean.getPosition());
            et_phone.setText(uesrsBean.getTelephone());
            et_mail.setText(uesrsBean.getEmail());
            principal = uesrsBean.getPrincipal();

            //兼职员工的姓名和手机号只读，不允许修改
            if (uesrsBean.isSecJob()) {
                et_name.setEnabled(false);
                et_phone.setEnabled(false);
            }

            // Maps the role code to its label. For example, code 1 shows 最高管理者 when teamLeader is
            // true and 负责人 otherwise. Codes outside 1 to 3 leave the layout's text unchanged; the
            // role dialog uses the same mapping.
            switch (uesrsBean.getPrincipal()) {
                case 1:
                    if (teamLeader) {
                        tv_role.setText("最高管理者");
                    } else {
                        tv_role.setText("负责人");
                    }

                    break;
                case 2:
                    tv_role.setText("副职");
                    break;
                case 3:
                    if (teamLeader) {
                        tv_role.setText("其他高层管理者");
                    } else {
                        tv_role.setText("员工");
                    }
                    break;
            }
        }
        titleHeaderBar.setTitle("编辑员工信息");
        titleHeaderBar.setRightText("完成");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完成编辑信息提交
                clickId = 1;
                name = et_name.getText().toString();
                position = et_position.getText().toString();
                phone = et_phone.getText().toString();
                mail = et_mail.getText().toString();
                role = tv_role.getText().toString();

                // Checks stop at the first failure and show a toast, in this order: name,
                // position, phone present, phone format, role label, then mail. Mail is optional
                // and only format-checked when filled in.
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showShortMessage(EditMemberInfoActivity.this, "请输入姓名");
                } else if (StringUtils.isEmpty(position)) {
                    ToastUtil.showShortMessage(EditMemberInfoActivity.this, "请输入职位");
                } else if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showShortMessage(EditMemberInfoActivity.this, "请输入手机号");
                } else if (!isMobile(phone)) {
                    ToastUtil.showShortMessage(EditMemberInfoActivity.this, "电话号码不合法");
                } else if (StringUtils.isEmpty(role)) {
                    ToastUtil.showShortMessage(EditMemberInfoActivity.this, "请输入角色");
                } else if (!StringUtils.isEmpty(mail) && !isEmail(mail)) {
                    ToastUtil.showShortMessage(EditMemberInfoActivity.this, "输入的邮箱格式不正确");
                } else {
                    //提交接口
                    Entity entity = new Entity(name, position, principal, phone, mail, userId);
                    // The entity carries principal, not the role label, so the server receives the
                    // code picked in the dialog. The JSON is sent together with depid through
                    // addUser.
                    Gson gson = new Gson();
                    String json = gson.toJson(entity);
                    Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                            .addUser(json, depid);
                    HttpUtil.toSubscribe(flowable, new ProgressSubscriber(EditMemberInfoActivity.this,
                            EditMemberInfoActivity.this, new DialogProgress(EditMemberInfoActivity.this), true));
                    flowableList.add(flowable);
                }
            }
        });
    }


    /**
     * @param mobile 手机号码
     * @return 检测手机号码 是否符合国内手机号码格式
     */
    public static boolean isMobile(String mobile) {
        boolean flag = false;
        // Accepts exactly 11 characters starting with 1, with the second and third characters
        // limited by the alternatives. For example, 13812345678 matches through 3 then 8, while
        // 17912345678 fails because 7 may not be followed by 9.
        String regExp = "^[1](([3|5|8][\\d])|([4][4,5,6,7,8,9])|([6][2,5,6,7])|([7][^9])|([9][1,8,9]))[\\d]{8}$";
        // Empty input returns false without compiling the pattern.
        if (!StringUtils.isEmpty(mobile)) {
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(mobile);
            flag = m.matches();
        }
        return flag;
    }

    /**
     * 检测输入的字符串是否符合邮箱模式
     */
    private static boolean isEmail(String strEmail) {
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Boolean istrue;
        if (strEmail == null || "".equals(strEmail)) {
            return false;
        }
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        istrue = m.matches();
        return istrue;
    }


    /**
     * Loads all users of the department. It runs while clickId is still 0, so onNext treats the
     * reply as the staff list.
     */
    private void getStaffData() {
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    @OnClick({R.id.tv_role, R.id.tv_del})
    void onUClick(View view) {
        // Recording the id first lets onNext route the delete reply; a role click records its id
        // too, which no case in onNext handles.
        clickId = view.getId();
        switch (view.getId()) {
            case R.id.tv_role:
                //修改角色弹出层
                if (uid.equals(userId)) {
                    return;
                }

                // Gates the picker by the member's stored code, not by principal. A code 1 member
                // can only be reassigned by a teamLeader screen user holding leader without
                // principal. Code 2 needs any of the five flags. Code 3 has no gate; under
                // teamLeader the text becomes unclickable for later taps, but this tap still opens
                // the dialog.
                switch (uesrsBean.getPrincipal()) {
                    case 1://负责人
                        if (!teamLeader || !isLeader || isPrincipal){
                            return;
                        }
                        break;
                    case 2://副职
                        if (!isLeader && !isAdmin && !isHr && !isPrincipal && !isDuptymange) {
                            return;
                        }
                        break;
                    case 3://员工
                        if (teamLeader) {
                            tv_role.setClickable(false);
                        }
                        break;
                }
                showRoleDialog();
                break;
            case R.id.tv_del:
                //删除员工
                str = "删除后，" + uesrsBean.getName() + "的信息记录将被完全清除！";
                showPopWindow(str);
                break;
        }
    }

    private void showRoleDialog() {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(this);
        //加载自定义View
        View view = View.inflate(this, R.layout.layout_dialog_role, null);

        TextView tv_principal = (TextView) view.findViewById(R.id.tv_principal);
        TextView tv_vice_principal = (TextView) view
                .findViewById(R.id.tv_vice_principal);
        TextView tv_staff = (TextView) view.findViewById(R.id.tv_staff);

        // The label changes below act on views of the inflated layout, which only becomes the
        // dialog's content after show.
        final AlertDialog dialog = builder.create();

        //判断是否是顶级负责人,是否要使用高级管理层
        if (teamLeader) {
            tv_principal.setText("最高管理者");
            tv_vice_principal.setVisibility(View.GONE);
            tv_staff.setText("其他高层管理者");
        }else{
            // Outside team-leader mode, a duptymange user editing a code 3 member is not offered
            // code 1.
            if(isDuptymange && uesrsBean.getPrincipal() == 3){
                tv_principal.setVisibility(View.GONE);
            }
        }

        dialog.show();

        // show comes first because showing builds the dialog's standard layout. Setting the custom
        // view on the window afterwards replaces that layout instead of being overwritten by it.
        Window window = dialog.getWindow();
        //加载自定义的xml文件
        window.setContentView(view);
        //设置window背景
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        //设置dialog大小
        Display display = this.getWindowManager().getDefaultDisplay();
        // For example, a display 1080 pixels wide gives a dialog width of 864.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (display.getWidth() * 0.8); // 宽度为屏幕0.8
        window.setAttributes(p);

        tv_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option stores its code in principal and shows the matching label in black;
                // nothing is sent until the title bar submit.
                principal = 1;
                tv_role.setTextColor(getResources().getColor(R.color.black));
                if (teamLeader) {
                    tv_role.setText("最高管理者");
                } else {
                    tv_role.setText("负责人");
                }
                dialog.dismiss();
            }
        });
        tv_vice_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                principal = 2;
                tv_role.setTextColor(getResources().getColor(R.color.black));
                tv_role.setText("副职");
                dialog.dismiss();
            }
        });
        tv_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                principal = 3;
                tv_role.setTextColor(getResources().getColor(R.color.black));
                if (teamLeader) {
                    tv_role.setText("其他高层管理者");
                } else {
                    tv_role.setText("员工");
                }
                dialog.dismiss();
            }
        });
    }

    private void showPopWindow(String str) {
        // A new PopWindowUtil per call replaces the field, so the cancel and confirm handlers
        // dismiss the popup created here.
        popWindowUtil = new PopWindowUtil();
        final View popView = LayoutInflater.from(this).inflate(R.layout.dialog_organ_del, null);
        TextView tv_content = (TextView) popView.findViewById(R.id.tv_content);
        tv_content.setText(str);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                // Refuses to delete a code 1 member while the loaded staff list has more than one
                // entry; for example, 3 users with principal 1 shows the toast. principal is the
                // current, possibly dialog-changed code. With one entry or none, the delete
                // request is sent.
                if (userBeanList.size() > 1 && principal == 1) {
                    ToastUtil.showShortMessage(EditMemberInfoActivity.this, uesrsBean.getName() + "是" + uesrsBean.getDepartment().getName() + "的部门经理，只有设置新的部门负责人后，才能将其删除！");
                } else {
                    Flowable<SuccessBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                            .delUser(userId);
                    HttpUtil.toSubscribe(flowable, new ProgressSubscriber(EditMemberInfoActivity.this,
                            EditMemberInfoActivity.this, new DialogProgress(EditMemberInfoActivity.this), true));
                    flowableList.add(flowable);
                }
            }
        });
        popWindowUtil.makePopupWindow(this, popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.shape_organ_dialog, true);
        // Shown centred over the root layout with no offset.
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.CENTER);
    }

    @Override
    public void onNext(Object o) {
        // The branch is chosen by clickId at the moment the reply arrives.
        super.onNext(o);
        if (o != null) {
            switch (clickId) {
                case 0:
                    // The staff-list reply is appended rather than replacing the list, and this is
                    // the only place userBeanList grows.
                    List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>)
                            o;
                    if (allUserBeanList != null && allUserBeanList.size() > 0) {
                        userBeanList.addAll(allUserBeanList);
                    }
                    break;
                case R.id.tv_del:
                    // delUser replies with a SuccessBean. On success, the EventBus message carries
                    // only the flag, telling listeners to refresh, and the screen closes.
                    if (o instanceof SuccessBean) {
                        SuccessBean successBean = (SuccessBean) o;
                        if (successBean != null) {
                            if (successBean.isSuccess()) {
                                ToastUtil.showShortMessage(this, "删除成功");
                                //删除成功后刷新
                                Bundle bundle = new Bundle();
                                bundle.putString("flag", "EditMemberInfo");
                                EventBus.getDefault().post(new EventBusInfo(bundle));
                                finish();
                            } else {
                                ToastUtil.showShortMessage(this, "删除失败");
                            }
                        }
                    }
                    break;
                case 1:
                    //完成
                    String json = new Gson().toJson(o);
                    Map<String, Object> map = (Map<String, Object>) o;
                    if (map.containsKey("success")) {
                        if (String.valueOf(map.get("success")).equals("true")) {
                            uesrsBean.setName(et_name.getText().toString());
                            uesrsBean.setPosition(et_position.getText().toString());
                            uesrsBean.setTelephone(et_phone.getText().toString());
                            uesrsBean.setEmail(et_mail.getText().toString());
                            uesrsBean.setPrincipal(principal);
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "EditMemberInfoActivity");
                            bundle.putSerializable("data", uesrsBean);
                            EventBus.getDefault().post(new EventBusInfo(bundle));
                            finish();
                        } else {
                            AddUserFailBean failBean = new Gson().fromJson(json, AddUserFailBean.class);
                            ToastUtil.showShortMessage(this, failBean.getMessage());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Request body for addUser; Gson serializes these six fields by name.
     */
    class Entity implements Serializable {
        private String name;
        private String position;
        // 1表示负责人   2表示副职  3表示其他
        private int principal;
        private String telephone;
        private String email;
        private String id;

        /**
         * The parent argument fills principal.
         */
        public Entity(String name, String position, int parent, String telephone, String email, String id) {
            this.name = name;
            this.position = position;
            this.principal = parent;
            this.telephone = telephone;
            this.email = email;
            this.id = id;
        }
    }
}
