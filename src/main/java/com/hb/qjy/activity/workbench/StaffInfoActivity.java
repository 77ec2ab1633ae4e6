/*
 * Shows one staff member's profile, passed in through the launching Intent, and links to detail
 * screens for that person. onCreate inflates the layout, binds the views and then calls initView.
 * initView fills the header, name, department, role, signature, formatted phone and avatar from
 * the "info" extra. The "uid" extra is kept in a field, and onUClick forwards it to most of the
 * detail screens it opens.
 */
package com.hb.qjy.activity.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class StaffInfoActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    @Bind(R.id.iv_head)
    RoundedImageView imageView;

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

    private PersonalInfoBean personalInfoBean;
    private String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_staff_info);
        // Binding must follow setContentView so that the ids resolve. It must also come before
        // initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("员工信息");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras may be absent. Without an "info" bean or its user, the views keep their
        // layout defaults, and uid stays null for the detail screens.
        personalInfoBean = (PersonalInfoBean) getIntent().getSerializableExtra("info");
        uid = getIntent().getStringExtra("uid");
        if (personalInfoBean != null) {
            PersonalInfoBean.UserBean userBean = personalInfoBean.getUser();
            if (userBean != null) {
                tv_name.setText(userBean.getName());
                tv_department.setText(userBean.getDepartment().getName());
                tv_role.setText(userBean.getPosition());
                tv_signature.setText(userBean.getSignature());
                String phone = userBean.getTelephone();
                // Shown as "xxx xxxx xxxx" when the number has at least 11 digits
                if (phone != null && phone.length() >= 11) {
                    // For example, "13812345678" becomes "138 1234 5678". Digits past the eleventh
                    // are not shown.
                    tv_phone.setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, 11));
                } else {
                    tv_phone.setText(phone);
                }
                // A missing or empty image name is replaced by "empty", so a URL is still built
                // and requested rather than the load being skipped.
                String imageName = StringUtils.isEmpty(userBean.getImage()) ? "empty" : userBean.getImage();
                String url = Constant.baseUrlImg + imageName + "/userHead";

                // Glide fetches the image asynchronously and ties the request to this activity's
                // lifecycle.
                Glide.with(this)
                        .load(url)
                        .into(imageView);
            }
        }

    }

    @OnClick({R.id.tv_personal_info, R.id.tv_position_info, R.id.tv_experience, R.id.tv_intro, R.id.tv_other})
    void onUClick(View view) {
        // The ids here match those wired in the generated binder. tv_other opens its screen
        // without passing uid, while the other four forward it.
        switch (view.getId()) {
            case R.id.tv_personal_info:
                startActivity(new Intent(this, StaffPersonalInfoActivity.class).putExtra("uid", uid));
                break;
            case R.id.tv_position_info:
                startActivity(new Intent(this, PositionInfoActivity.class).putExtra("uid", uid));
                break;
            case R.id.tv_other:
                startActivity(new Intent(this, StaffOtherActivity.class));
                break;
            case R.id.tv_experience:
                startActivity(new Intent(this, ExperienceActivity.class).putExtra("uid", uid));
                break;
            case R.id.tv_intro:
                startActivity(new Intent(this, PersonalIntroActivity.class).putExtra("uid", uid));
                break;
            default:
                break;
        }
    }

}
