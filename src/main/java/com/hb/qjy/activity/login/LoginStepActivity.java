/*
 * Verifies the user's name as a step after login for an unregistered user. It reads the login
 * reply that LoginHomeActivity saved under "userInfo" in the "loginInfo" preferences to get the
 * expected name, and it takes username, company and type from the starting intent. Next goes on to
 * ConfirmPasswordActivity only when the typed name matches, carrying those values forward.
 */
package com.hb.qjy.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StatusbarUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.AndroidBug5497Workaround;

public class LoginStepActivity extends BaseActivity {
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.iv_clean)
    ImageView iv_clean;

    private String name;
    private String username;
    private String type;
    private String company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusbarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_login_step);
        ButterKnife.bind(this);
        initView();
    }

    //  初始化view
    private void initView() {
        AndroidBug5497Workaround.assistActivity(true, this);
        SpUtils loginSp = new SpUtils("loginInfo");
        // Precondition: the login JSON with a user object must be stored before this screen
        // starts, because the expected name comes only from it.
        LoginModifyBean loginBean = new Gson().fromJson(loginSp.getString("userInfo"), LoginModifyBean.class);
        name = loginBean.getUser().getName();
        Intent sIntent = getIntent();
        username = sIntent.getStringExtra("username");
        // company and type pass through unchanged; from LoginHomeActivity, type is always "2".
        company = getIntent().getStringExtra("company");
        type = getIntent().getStringExtra("type");
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // As on the login screen, the clear button is visible exactly while the field has
                // text.
                if (!StringUtils.isEmpty(text)) {
                    iv_clean.setVisibility(View.VISIBLE);
                } else {
                    iv_clean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_next, R.id.iv_clean})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if (StringUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.showShortMessage(this, "请输入姓名");
                    return;
                }
                // The comparison is exact and case-sensitive with no trimming, so an extra
                // trailing space makes a correct name fail.
                if (!et_name.getText().toString().equals(name)) {
                    ToastUtil.showShortMessage(this, "姓名验证不正确");
                    return;
                }
                // The typed name, now known to equal the stored one, is forwarded with the intent
                // values. This screen is not finished, so back returns to it.
                startActivity(new Intent(LoginStepActivity.this, ConfirmPasswordActivity.class)
                        .putExtra("name", et_name.getText().toString()).putExtra("username", username).putExtra("type", type)
                        .putExtra("company", company));
                break;
            case R.id.iv_clean:
                et_name.setText("");
                break;
        }
    }
}
