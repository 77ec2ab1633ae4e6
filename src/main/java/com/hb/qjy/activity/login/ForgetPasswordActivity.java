/*
 * Runs the forgot-password flow as three requests: look up the accounts tied to a phone number,
 * send a code to it, then verify the code. onUClick starts the first or the third request. onNext
 * reacts by reply type and chains the code request after a successful lookup. The lookup result
 * kept in telUsersBean gates the verify step and picks the next screen: a company picker when more
 * than one company is returned, otherwise password entry for the first user.
 */
package com.hb.qjy.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.ForgetPwdNextBean;
import com.hb.qjy.bean.TelUsersBean;
import com.hb.qjy.bean.VerficationCodeBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import java.io.Serializable;

import io.reactivex.Flowable;

/**
 * 忘记密码：手机号验证后重设密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;

    /**
     * Holds the phone text as of the latest button tap. The code request and the extras for the
     * next screens use this value.
     */
    private String phone;
    /**
     * Stays null until a lookup returns at least one user; while it is null, the next button
     * refuses to verify.
     */
    private TelUsersBean telUsersBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        titleHeaderBar.setTitle("忘记密码");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_code, R.id.tv_next})
    void onUClick(View v) {
        // The phone is read before the id check, so both buttons require a phone number.
        phone = et_phone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortMessage(this, "请输入您的手机号");
            return;
        }
        Flowable flowable;
        if (v.getId() == R.id.tv_code) {
            // 先查询手机号所属的企业和账号
            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getTelUsers(phone);
        } else if (telUsersBean == null) {
            // Tapping next before a successful lookup only shows a toast; no request is sent.
            ToastUtil.showShortMessage(this, "请先获取验证码");
            return;
        } else if (StringUtils.isEmpty(et_code.getText().toString())) {
            ToastUtil.showShortMessage(this, "请输入验证码");
            return;
        } else {
            // The same "1" is sent with sendCode and passed as the type extra to the next screens.
            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                    .verifyToNext(phone, et_code.getText().toString(), "1");
        }
        // Both branches share this subscriber. The reply comes back to onNext, which tells the
        // requests apart by class.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Replies are routed by runtime class; a reply of any other type falls through with no
        // action.
        if (o instanceof TelUsersBean) {
            TelUsersBean bean = (TelUsersBean) o;
            // A null or empty user list counts as an unregistered number. No code is sent, and any
            // earlier stored lookup is left as it was.
            if (bean.getUsers() == null || bean.getUsers().isEmpty()) {
                ToastUtil.showShortMessage(this, "该手机号未注册");
                return;
            }
            // The lookup is stored only after the emptiness check, so a later verify can rely on
            // getUsers() holding at least one entry.
            telUsersBean = bean;
            // The code is requested only after the lookup shows that the number has users, so an
            // unknown number never receives one.
            Flowable flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sendCode(phone, "1");
            HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
            flowableList.add(flowable);
        } else if (o instanceof VerficationCodeBean) {
            // Only a toast is shown here; the user then types the code and taps next.
            ToastUtil.showShortMessage(this, ((VerficationCodeBean) o).isSuccess() ? "验证码已发送" : "验证码发送失败");
        } else if (o instanceof ForgetPwdNextBean) {
            // A failed check keeps the user on this screen to retry; only a pass moves on.
            if (!((ForgetPwdNextBean) o).isPass()) {
                ToastUtil.showShortMessage(this, "验证码错误");
            } else if (telUsersBean.getCompanys().size() > 1) {
                startActivity(new Intent(this, SelectEnterpriseActivity.class)
                        .putExtra("type", "1")
                        .putExtra("username", phone)
                        .putExtra("companys", (Serializable) telUsersBean.getCompanys())
                        .putExtra("users", (Serializable) telUsersBean.getUsers()));
            } else {
                // With zero or one company, the first user is used, for example companys of size 1
                // leads to users[0]. Index 0 exists because the lookup was stored only when
                // non-empty.
                TelUsersBean.UsersBean user = telUsersBean.getUsers().get(0);
                startActivity(new Intent(this, ConfirmPasswordActivity.class)
                        .putExtra("type", "1")
                        .putExtra("uid", user.getId())
                        .putExtra("name", user.getName())
                        .putExtra("username", phone)
                        .putExtra("company", user.getCompany()));
            }
        }
    }
}
