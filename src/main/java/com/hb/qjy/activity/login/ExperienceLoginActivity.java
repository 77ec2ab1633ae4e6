/*
 * Logs in with a phone number and an experience code. onUClick checks both fields and sends them
 * to the mobilePractice endpoint, and the reply comes back untyped through onNext. On success, the
 * login response is saved to preferences, a user record is stored, and MainActivity opens. On
 * failure, the error message from the reply is shown.
 */
package com.hb.qjy.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.MainActivity;
import com.hb.qjy.bean.LoginFailBean;
import com.hb.qjy.bean.LoginModifyBean;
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

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Flowable;

/**
 * 体验账号登录，体验账号只能查看
 */
public class ExperienceLoginActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_experience_login);
        ButterKnife.bind(this);
        titleHeaderBar.setTitle("体验账号登录");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_login)
    void onUClick(View v) {
        // Inputs are checked in order and the first empty one stops the request with a toast, so a
        // missing phone is reported before a missing code.
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtil.showShortMessage(this, "请输入您的手机号");
            return;
        }
        if (StringUtils.isEmpty(et_code.getText().toString())) {
            ToastUtil.showShortMessage(this, "请输入体验码");
            return;
        }
        // mobilePractice takes the code as its first argument and the phone as its second.
        Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .mobilePractice(et_code.getText().toString(), et_phone.getText().toString());
        // This activity is passed as the listener, so the reply arrives in the onNext override
        // below while a DialogProgress is shown.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            // The reply is converted to a string and reparsed as JSON. success is compared as
            // text, so a boolean true and the string "true" both pass, while a missing key gives
            // "null" and takes the failure branch.
            String str = String.valueOf(o);
            try {
                if (String.valueOf(new JSONObject(str).opt("success")).equals("true")) {
                    // The response is round-tripped through LoginModifyBean, so only its mapped
                    // fields are saved under loginInfo/userInfo. JobDescriptionActivity later
                    // reads this entry back as a LoginModifyBean.
                    new SpUtils("loginInfo").putString("userInfo", new Gson().toJson(new Gson().fromJson(str, LoginModifyBean.class)));
                    // 体验账号以固定手机号标记，各页面据此只读
                    UserInfo userInfo = new UserInfo();
                    userInfo.setPhone("10000000000");
                    // Only the phone is set, so every other UserInfo field is saved with its
                    // default value.
                    new SpUtils("UserInfo").putString("UserInfo", new Gson().toJson(userInfo));
                    startActivity(new Intent(this, MainActivity.class));
                    // Finishing removes the login screen, so pressing back from MainActivity does
                    // not return here.
                    finish();
                } else {
                    // Any reply whose success is not "true" is read as LoginFailBean, and its
                    // errorMessage is shown.
                    ToastUtil.showShortMessage(this, new Gson().fromJson(str, LoginFailBean.class).getErrorMessage());
                }
            } catch (JSONException e) {
                // Text that does not parse as JSON only prints a stack trace; the user gets no
                // message and stays on this screen.
                e.printStackTrace();
            }
        }
    }
}
