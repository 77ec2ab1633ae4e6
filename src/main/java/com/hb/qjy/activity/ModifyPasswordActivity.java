/*
 * Lets a signed-in user choose a new password. Two text watchers tint the confirm button, and the
 * confirm click validates both entries. A valid entry is sent as a modify-password request, and
 * onNext handles its SuccessBean reply. The phone number that initView reads from the stored
 * UserInfo JSON decides in onClick whether the request goes out at all. On success the existing
 * activities are finished through appManager and the login home screen opens.
 */
package com.hb.qjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.login.LoginHomeActivity;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.bean.UserInfo;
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

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.et_new_password)
    EditText editPwd;
    @Bind(R.id.et_confirm_password)
    EditText etConfirm;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Latest text of each field, kept by the watchers only to choose the button background;
     * onClick reads the EditTexts directly instead.
     */
    private String password;
    private String confirmPassword;
    /**
     * Password that comfirmModify sends; onClick assigns it just before that call, so the
     * assignment must stay first.
     */
    private String pwd;
    private String phone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_modify_password);
        // Binding has to happen after setContentView and before initView, which uses the bound
        // title bar, fields and button.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("修改密码");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                password = s1;
                // The active background is used only when both fields are non-empty; for example,
                // with "abc" here and the confirm field still empty, it keeps
                // shape_confirm_modify. Only the background changes, so the button stays clickable
                // either way.
                if(StringUtils.isEmpty(password) || StringUtils.isEmpty(confirmPassword)){
                    tv_sure.setBackgroundResource(R.drawable.shape_confirm_modify);
                }else{
                    tv_sure.setBackgroundResource(R.drawable.shape_confirm_modify_click);
                }
            }
        });

        etConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                confirmPassword = s1;
                // Same rule as the first watcher, so typing into either field re-evaluates both
                // values.
                if(StringUtils.isEmpty(password) || StringUtils.isEmpty(confirmPassword)){
                    tv_sure.setBackgroundResource(R.drawable.shape_confirm_modify);
                }else{
                    tv_sure.setBackgroundResource(R.drawable.shape_confirm_modify_click);
                }
            }
        });
        SpUtils spUser=new SpUtils("UserInfo");
        // Reads the credentials JSON that SplashActivity also writes under file and key UserInfo;
        // only the phone is used here.
        UserInfo userInfo=new Gson().fromJson(spUser.getString("UserInfo"),UserInfo.class);
        phone=userInfo.getPhone();
    }

    @OnClick({R.id.tv_sure})
    void onClick(View view){
        switch (view.getId()){
            case  R.id.tv_sure:
                // These locals shadow the password field, so the checks below use the exact text
                // in the fields at click time.
                String password = editPwd.getText().toString();
                String conFirmPwd = etConfirm.getText().toString();
                if(StringUtils.isEmpty(password)){
                    ToastUtil.showShortMessage(this,"请输入密码");
                    return;
                }
                if(StringUtils.isEmpty(conFirmPwd)){
                    ToastUtil.showShortMessage(this,"请输入确认密码");
                    return;
                }
                // Lengths from 8 to 16 inclusive pass: 7 characters shows info05, 17 shows info06,
                // and 8 or 16 continue. The non-empty test always holds here because of the early
                // returns above.
                if (!StringUtils.isEmpty(password)) {
                    if (password.length() < 8) {
                        ToastUtil.showShortMessage(ModifyPasswordActivity.this,getResources().getString(R.string.info05));
                        return;
                    } else if (password.length() > 16) {
                        ToastUtil.showShortMessage(ModifyPasswordActivity.this,getResources().getString(R.string.info06));
                        return;
                    }
                }
                if (!StringUtils.isEmpty(conFirmPwd)) {
                    if (conFirmPwd.length() < 8) {
                        ToastUtil.showShortMessage(ModifyPasswordActivity.this,getResources().getString(R.string.info05));
                        return;
                    } else if (conFirmPwd.length() > 16) {
                        ToastUtil.showShortMessage(ModifyPasswordActivity.this,getResources().getString(R.string.info06));
                        return;
                    }
                    // Matching is checked only after both lengths pass, so a too-short
                    // confirmation reports its length first even when it differs.
                    if (!conFirmPwd.equals(password)) {
                        ToastUtil.showShortMessage(ModifyPasswordActivity.this,getResources().getString(R.string.info07));
                        return;
                    }
                    pwd=password;
                    // no request is sent for this special account
                    if(!phone.equals("10000000000")){
                        comfirmModify();
                    }
                }

                break;
        }
    }

    private void comfirmModify() {
        // The request carries the pwd field, which is why onClick assigns it first; the flowable
        // is also recorded in the inherited flowableList.
        Flowable<SuccessBean> flowable= RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).modifyPassword(pwd);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber<>(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Only SuccessBean results are acted on; other objects get nothing beyond the base class
        // call above.
        if (o != null && o instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) o;
            if (successBean != null) {
                // Any false success is reported as the new password matching the old one; no other
                // failure reason is told apart.
                if (successBean.isSuccess()) {
                    ToastUtil.showShortMessage(ModifyPasswordActivity.this, "密码修改成功");
                    appManager.finishAllActivity();
                    startActivity(new Intent(ModifyPasswordActivity.this, LoginHomeActivity.class));
                } else {
                    ToastUtil.showShortMessage(ModifyPasswordActivity.this, "修改前后的密码不能一样");
                }
            }
        }
    }
}
