/*
 * Collects a new member's name, position, phone, optional email and role, then adds the member to
 * the department given by the depid extra. Tapping done on the title bar validates the inputs and
 * first asks whether the phone or email is already in use. onNext then either reports the clash or
 * sends the add request, with an Entity serialized by Gson. A successful add posts an EventBus
 * event whose bundle flag is AddMemberActivity, then closes the screen. The options in the role
 * picker depend on the teamLeader extra and on a duptymange role in the cached role list.
 */
package com.hb.qjy.activity.workbench;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.workbench.organ.EditMemberInfoActivity;
import com.hb.qjy.bean.AddUserFailBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.MailRepeatBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加成员
 */
public class AddMemberActivity extends BaseActivity {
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
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    /**
     * Target department id from the starting intent, sent unchanged with the add request.
     */
    private String depid;
    /**
     * Snapshot of the inputs taken when done is tapped. onNext builds the Entity from these
     * copies, so edits made after tapping do not change the request.
     */
    private String name, position, phone, mail;
    /**
     * 0 means no role has been chosen yet and blocks submission.
     */
    private int principal;//1负责人 2副职 3员工
    /**
     * When true, the role dialog relabels the first and last options and hides the vice option.
     */
    private boolean teamLeader;
    /**
     * True when any cached role is named duptymange; it hides the principal option unless
     * teamLeader is also set.
     */
    private boolean isDuptymange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        depid = getIntent().getStringExtra("depid");
        teamLeader = getIntent().getBooleanExtra("teamLeader", false);
        // The role list comes from the roles preference entry, not from the intent.
        List<QueryAllRolesBean.AllRolesBean> rolesList = new Gson().fromJson(new SpUtils("roles").getString("roles"), QueryAllRolesBean.class).getAllRoles();
        if (rolesList != null) {
            for (QueryAllRolesBean.AllRolesBean item : rolesList) {
                // Any match sets the flag; the loop keeps running but can only set it to true.
                if (item.getName().equals("duptymange")) {
                    isDuptymange = true;
                }
            }
        }
        titleHeaderBar.setTitle("添加成员");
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
                // Inputs are copied into fields here so that onNext, which runs after the
                // duplicate check, sends exactly what was validated.
                name = et_name.getText().toString();
                position = et_position.getText().toString();
                phone = et_phone.getText().toString();
                mail = et_mail.getText().toString();
                // Checks run in order and stop at the first failure, each with its own toast. For
                // example, a valid name and position with an empty phone reports only the phone.
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showShortMessage(AddMemberActivity.this, "请输入姓名");
                } else if (StringUtils.isEmpty(position)) {
                    ToastUtil.showShortMessage(AddMemberActivity.this, "请输入职位");
                } else if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showShortMessage(AddMemberActivity.this, "请输入手机号");
                } else if (!EditMemberInfoActivity.isMobile(phone)) {
                    // Reached when the phone fails EditMemberInfoActivity.isMobile, so this screen
                    // accepts the same numbers as that one.
                    ToastUtil.showShortMessage(AddMemberActivity.this, "电话号码不合法");
                } else if (principal == 0) {
                    // principal is still 0 because no option in the role dialog has been tapped.
                    ToastUtil.showShortMessage(AddMemberActivity.this, "请选择角色");
                } else if (!StringUtils.isEmpty(mail) && !Pattern.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", mail)) {
                    ToastUtil.showShortMessage(AddMemberActivity.this, "输入的邮箱格式不正确");
                } else {
                    //先校验手机号和邮箱是否已被使用
                    Flowable<MailRepeatBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                            .isTelOrEmailRepeat("", phone, mail);
                    // The reply arrives in onNext as a MailRepeatBean and decides whether the add
                    // request is sent.
                    HttpUtil.toSubscribe(flowable, new ProgressSubscriber(AddMemberActivity.this,
                            AddMemberActivity.this, new DialogProgress(AddMemberActivity.this), true));
                    flowableList.add(flowable);
                }
            }
        });
    }

    /**
     * Builds a fresh role dialog on every tap. teamLeader is checked first, so when it is true the
     * duptymange rule is not applied.
     */
    @OnClick(R.id.tv_role)
    void onUClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.layout_dialog_role, null);
        TextView tv_principal = (TextView) dialogView.findViewById(R.id.tv_principal);
        TextView tv_vice_principal = (TextView) dialogView.findViewById(R.id.tv_vice_principal);
        TextView tv_staff = (TextView) dialogView.findViewById(R.id.tv_staff);
        final AlertDialog dialog = builder.create();
        if (teamLeader) {
            tv_principal.setText("最高管理者");
            tv_vice_principal.setVisibility(View.GONE);
            tv_staff.setText("其他高层管理者");
        } else if (isDuptymange) {
            tv_principal.setVisibility(View.GONE);
        }
        // The custom view and background are set on the window after show, because the dialog
        // installs its own content when first shown and would replace them otherwise.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(dialogView);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is 80% of the display width, for example 864 px on a 1080 px wide display.
        p.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(p);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the tapped view to a role code: the principal option gives 1, the vice
                // option gives 2, and the staff option gives 3.
                principal = v.getId() == R.id.tv_principal ? 1 : v.getId() == R.id.tv_vice_principal ? 2 : 3;
                // Once a choice is made, the role text turns black and shows the tapped option's
                // label, which is the relabeled text when teamLeader is set.
                tv_role.setTextColor(getResources().getColor(R.color.black));
                tv_role.setText(((TextView) v).getText());
                dialog.dismiss();
            }
        };
        tv_principal.setOnClickListener(listener);
        tv_vice_principal.setOnClickListener(listener);
        tv_staff.setOnClickListener(listener);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Two reply types arrive here: the duplicate-check result and the add result as a Map.
        if (o instanceof MailRepeatBean) {
            // A clash on either the phone or the email blocks the add; the single flag does not
            // say which one clashed.
            if (((MailRepeatBean) o).isIsRepeat()) {
                ToastUtil.showShortMessage(this, "手机号或邮箱已被使用");
            } else {
                // Uses the values captured when done was tapped. Gson serializes Entity's fields
                // by name: name, position, principal, telephone and email.
                Entity entity = new Entity(name, position, principal, phone, mail);
                Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                        .addUser(new Gson().toJson(entity), depid);
                HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
                flowableList.add(flowable);
            }
        } else if (o instanceof Map) {
            // success is compared as text, so both a boolean true and the string "true" count as
            // added.
            Map<String, Object> map = (Map<String, Object>) o;
            if (String.valueOf(map.get("success")).equals("true")) {
                ToastUtil.showShortMessage(this, "添加成功");
                Bundle bundle = new Bundle();
                bundle.putString("flag", "AddMemberActivity");
                // Listeners on the default EventBus receive a bundle whose flag is
                // AddMemberActivity.
                EventBus.getDefault().post(new EventBusInfo(bundle));
                finish();
            } else {
                Gson gson = new Gson();
                // On failure, the Map is turned back into JSON and reparsed as AddUserFailBean to
                // read its message.
                ToastUtil.showShortMessage(this, gson.fromJson(gson.toJson(map), AddUserFailBean.class).getMessage());
            }
        }
    }

    /**
     * Request body for addUser; this class only serializes it with Gson and never reads it back.
     */
    class Entity {
        private String name;
        private String position;
        // 1表示负责人   2表示副职  3表示其他
        private int principal;
        private String telephone;
        private String email;

        public Entity(String name, String position, int principal, String telephone, String email) {
            this.name = name;
            this.position = position;
            this.principal = principal;
            this.telephone = telephone;
            this.email = email;
        }
    }
}
