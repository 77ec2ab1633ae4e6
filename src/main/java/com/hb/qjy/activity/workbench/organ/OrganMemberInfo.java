/*
 * Shows one department member's details and, when the caller and the signed-in user allow it,
 * offers an edit action. initView reads the member and permission flags from the launching intent
 * and the signed-in user and their roles from stored JSON. It then fills the views and decides
 * whether to show the edit button. onUserEvent either refreshes the views through updateUI or
 * closes the screen. uesrsBean is shared by these steps: updateUI writes edits into it, so the
 * next edit launch starts from them.
 */
package com.hb.qjy.activity.workbench.organ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

import java.io.Serializable;
import java.util.List;

public class OrganMemberInfo extends BaseActivity {

    @Bind(R.id.civ_head)
    CircleImageView circleImageView;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_names)
    TextView tv_names;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_mail)
    TextView tv_mail;
    @Bind(R.id.tv_roles)
    TextView tv_roles;
    private String depid;
    private String userId;
    private String level;
    /**
     * Member on screen, taken from the "info" extra. updateUI changes it, and each edit tap passes
     * it to the edit screen.
     */
    private DepartmentsBean.UsersBean uesrsBean;
    private boolean hasDepPermission;
    /**
     * Set from the launching intent. It chooses between the two labels for principal codes 1 and 3
     * and is forwarded to the edit screen.
     */
    private boolean teamLeader;
    private String phone;
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    private boolean isAdmin;
    private boolean isHr;
    /**
     * isLeader and isPrincipal together decide whether the edit button appears. Both start false
     * and are only ever set to true from the stored role names.
     */
    private boolean isLeader;
    private boolean isPrincipal;
    private boolean isDuptymange;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_organ_member_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        depid=getIntent().getStringExtra("depid");
        uesrsBean = (DepartmentsBean.UsersBean) getIntent().getSerializableExtra("info");
        hasDepPermission = getIntent().getBooleanExtra("hasDepPermission", false);
        teamLeader = getIntent().getBooleanExtra("teamLeader", false);
        level = getIntent().getStringExtra("level");
        SpUtils spUser = new SpUtils("UserInfo");
        // Reads the signed-in user's record, stored as JSON under the "UserInfo" key. Its phone
        // number feeds the edit check below.
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();
        SpUtils spUtils = new SpUtils("roles");
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        // Each stored role name is compared against fixed names, and a match sets its flag.
        // Repeated or unknown names change nothing, so the order of the list does not matter.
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
        titleHeaderBar.setTitle("员工信息");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The edit button appears only when the caller granted department permission, the stored
        // phone differs from that fixed value, and the user is not a leader without the principal
        // role. For example, a user with both leader and principal gets the button, but one with
        // leader alone does not.
        if (hasDepPermission) {
            if (!phone.equals("10000000000")) {
                if (isLeader && !isPrincipal) {
                    //普通主管，无权限
                } else {
                    titleHeaderBar.setRightText("编辑");
                    titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The extras are read when the button is tapped. So userId, which is
                            // assigned further down once the member is known, and any values
                            // updateUI has since written into uesrsBean are what get sent.
                            startActivity(new Intent(OrganMemberInfo.this,
                                    EditMemberInfoActivity.class).putExtra("depid", depid)
                                    .putExtra("userId", userId).putExtra("info", uesrsBean)
                                    .putExtra("teamLeader", teamLeader)
                                    .putExtra("level", level));
                        }
                    });

                }
            }

        }
        if (uesrsBean != null) {
            userId = uesrsBean.getId();
            tv_name.setText(uesrsBean.getName());
            tv_names.setText(uesrsBean.getName());
            tv_position.setText(uesrsBean.getPosition());
            tv_telephone.setText(uesrsBean.getTelephone());
            tv_mail.setText(uesrsBean.getEmail());
            String img;
            // A null image still gets a path segment. With image "abc" the URL is baseUrlImg +
            // "abc/userHead"; with no image, "empty" takes the place of "abc".
            if (uesrsBean.getImage() == null) {
                img = "empty";
            } else {
                img = uesrsBean.getImage();
            }
            String url = Constant.baseUrlImg + img + "/userHead";
            Glide.with(this).load(url).into(circleImageView);
            // The principal code picks the role label. Codes 1 and 3 each have two labels chosen
            // by teamLeader, code 2 has one, and any other code leaves tv_roles as the layout set
            // it.
            switch (uesrsBean.getPrincipal()){
                case 1:
                    if(teamLeader){
                        tv_roles.setText("最高管理者");
                    }else {
                        tv_roles.setText("负责人");
                    }
                    break;
                case 2:
                    tv_roles.setText("副职");
                    break;
                case 3:
                    if(teamLeader){
                        tv_roles.setText("其他高层管理者");
                    }else {
                        tv_roles.setText("员工");
                    }
                    break;
            }

        }
    }

    @Override
    public void onUserEvent(EventBusInfo info) {
        super.onUserEvent(info);
        // The flag in eventBundle picks the reaction. "EditMemberInfoActivity" carries the edited
        // member under "data" for updateUI, while "EditMemberInfo" closes this screen.
        if (eventBundle.getString("flag").equals("EditMemberInfoActivity")) {
            DepartmentsBean.UsersBean data = (DepartmentsBean.UsersBean) eventBundle.getSerializable("data");
            updateUI(data);
        }else if(eventBundle.getString("flag").equals("EditMemberInfo")){
            finish();
        }
    }

    /**
     * Copies the edited name, position, principal code, email and telephone into uesrsBean before
     * refreshing the views, so a later edit tap sends the updated member. The image and id stay as
     * they were.
     */
    private void updateUI(DepartmentsBean.UsersBean bean) {
        uesrsBean.setName(bean.getName());
        uesrsBean.setPosition(bean.getPosition());
        uesrsBean.setPrincipal(bean.getPrincipal());
        uesrsBean.setEmail(bean.getEmail());
        uesrsBean.setTelephone(bean.getTelephone());
        tv_name.setText(bean.getName());
        tv_names.setText(bean.getName());
        // Same code-to-label mapping as in initView; keep the two in step when labels change.
        switch (bean.getPrincipal()){
            case 1:
                if(teamLeader){
                    tv_roles.setText("最高管理者");
                }else {
                    tv_roles.setText("负责人");
                }
                break;
            case 2:
                tv_roles.setText("副职");
                break;
            case 3:
                if(teamLeader){
                    tv_roles.setText("其他高层管理者");
                }else {
                    tv_roles.setText("员工");
                }
                break;
        }
        tv_telephone.setText(bean.getTelephone());
        tv_mail.setText(bean.getEmail());
        tv_position.setText(bean.getPosition());
    }

    class Entity implements Serializable{
        private String name;
        private String position;
        private int principal;
        private String telephone;

        public Entity(String name, String position, int principal, String telephone, String email) {
            this.name = name;
            this.position = position;
            this.principal = principal;
            this.telephone = telephone;
            this.email = email;
        }

        private String email;
    }
}
