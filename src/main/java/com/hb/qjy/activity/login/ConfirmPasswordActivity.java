/*
 * Lets a user enter and confirm a new password, then submits it and signs in with it. The four eye
 * icons swap in pairs to show or mask the two fields. The confirm button validates the input and
 * calls comfirmModify, which picks the request by the type extra. Both the change and the
 * follow-up login are subscribed with a progress dialog, and their results are handled in onNext.
 * A successful SuccessBean starts login, and a successful login reply is saved to preferences
 * before MainActivity opens.
 */
package com.hb.qjy.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.hb.qjy.activity.MainActivity;
import com.hb.qjy.bean.LoginFailBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StatusbarUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPasswordActivity extends BaseActivity {
    @Bind(R.id.et_pwd)
    EditText et_pwd; // 新密码
    @Bind(R.id.et_confirm)
    EditText et_confirm; // 确认密码
    @Bind(R.id.eye_one)
    ImageView eye_one; // 密码可见
    @Bind(R.id.openEye_one)
    ImageView openEye_one; // 密码不可见
    @Bind(R.id.eye_two)
    ImageView eye_two; // 确认密码可见
    @Bind(R.id.openEye_two)
    ImageView openEye_two; // 确认密码不可见
    @Bind(R.id.tv_name)
    TextView tv_name; // 设置密码的名称

    /**
     * These are filled from the intent in initView, except pwd, which is set only after validation
     * passes and is then reused by both comfirmModify and login; uid is read only when type is
     * "1".
     */
    private String uid, username, company, type, pwd, name; // uid 用户id，username 用户名，company企业号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //顶部状态栏颜色
        StatusbarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_confirm_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 得到type
        type = getIntent().getStringExtra("type");
        // The type extra must be present, since equals is called on it directly; "1" also selects
        // the uid-based change request later on.
        if (type.equals("1")) {
            uid = getIntent().getStringExtra("uid");
        }
        company = getIntent().getStringExtra("company");
        username = getIntent().getStringExtra("username");
        name = getIntent().getStringExtra("name");
        tv_name.setText(name);
    }

    @OnClick({R.id.tv_confirm, R.id.eye_one, R.id.openEye_one, R.id.eye_two, R.id.openEye_two})
    void onUClick(View view) {
        switch (view.getId()) {
            // 新密码可见
            case R.id.eye_one:
                eye_one.setVisibility(View.GONE);
                openEye_one.setVisibility(View.VISIBLE);
                // When the field is empty, only the icons swap and the current transformation is
                // kept.
                if (!StringUtils.isEmpty(et_pwd.getText().toString())) { //判断是否为空
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //设置密码可见
                }
                break;
            // 新密码不可见
            case R.id.openEye_one:
                openEye_one.setVisibility(View.GONE);
                eye_one.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(et_pwd.getText().toString())) {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // 确认密码可见
            case R.id.eye_two:
                eye_two.setVisibility(View.GONE);
                openEye_two.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(et_confirm.getText().toString())) {
                    et_confirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // 确认密码不可见
            case R.id.openEye_two:
                openEye_two.setVisibility(View.GONE);
                eye_two.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(et_confirm.getText().toString())) {
                    et_confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // 确认
            case R.id.tv_confirm:
                if (StringUtils.isEmpty(et_pwd.getText().toString())) {
                    ToastUtil.showShortMessage(this, "请输入新密码");
                } else if (StringUtils.isEmpty(et_confirm.getText().toString())) {
                    ToastUtil.showShortMessage(this, "请确认新密码");
                } else if ((et_pwd.getText().toString().length() < 8 || et_pwd.getText().toString().length() > 16)) {
                    ToastUtil.showShortMessage(this, "密码格式不正确");
                } else if (!et_pwd.getText().toString().equals(et_confirm.getText().toString())) {
                    ToastUtil.showShortMessage(this, "确认密码和新密码不一致");
                } else { // 提交更改
                    pwd = et_pwd.getText().toString();
                    comfirmModify();
                }
                break;

        }
    }

    /**
     * 最终提交修改
     */
    private void comfirmModify() {
        Flowable<SuccessBean> flowable = null;
        // Type "1" sends the user id with the new password to changePwd; any other type calls
        // updateUserPwd with the password and true, without the uid.
        if (type.equals("1")) {
            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).changePwd(uid, pwd);
        } else {
            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).updateUserPwd(pwd, true);
        }
        // The result is handled as a SuccessBean in onNext, and the flowable is also added to the
        // inherited flowableList.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    private void login() {
        // Logs in with the username extra, the just-changed password and the company extra; the
        // reply is untyped, so onNext tells it apart from the change result by its not being a
        // SuccessBean.
        Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loginFail(username, pwd, company);// 修改完后就直接去登录，
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof SuccessBean) { // 修改密码结果
                SuccessBean successBean = (SuccessBean) o;
                if (successBean != null) {
                    if (successBean.isSuccess()) {
                        ToastUtil.showShortMessage(this, "修改成功");
                        login();
                    } else {
                        ToastUtil.showShortMessage(this, "修改失败");
                    }
                }
            } else {
                // The login reply is turned back into text with String.valueOf and parsed as JSON;
                // if that text is not valid JSON, the JSONException is printed and nothing is
                // shown.
                String string = String.valueOf(o);
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    if (jsonObject.has("success")){
                        // The value is compared as text, so both a boolean true and the string
                        // "true" count as success; any other value under success, such as false,
                        // shows no message at all.
                        if (String.valueOf(jsonObject.get("success")).equals("true")){
                            LoginModifyBean loginModifyBean = new Gson().fromJson(string, LoginModifyBean.class); // 登录成功后
                            if (loginModifyBean != null) {
                                ToastUtil.showShortMessage(this, "登录成功");
                                LoginModifyBean.UserBean userBean = loginModifyBean.getUser();
                                if (userBean != null) {
                                    // Two stores are written: the whole login reply as JSON under
                                    // "userInfo" in "loginInfo", and a UserInfo holding the
                                    // username as phone plus the new password under "UserInfo" in
                                    // "UserInfo".
                                    SpUtils userInfo = new SpUtils("loginInfo");
                                    userInfo.putString("userInfo", new Gson().toJson(loginModifyBean));
                                    SpUtils sp = new SpUtils("UserInfo");
                                    UserInfo userData = new UserInfo();
                                    userData.setPhone(username);
                                    userData.setPassword(pwd);
                                    sp.putString("UserInfo", new Gson().toJson(userData));
                                    // This screen is not finished here, so it stays on the back
                                    // stack behind MainActivity.
                                    startActivity(new Intent(this, MainActivity.class));
                                }
                            }
                        }
                    }else{ // 登录失败
                        // A reply without a success key is treated as a failed login, and its
                        // error message is shown.
                        LoginFailBean failBean = new Gson().fromJson(string, LoginFailBean.class);
                        if (failBean != null) {
                            ToastUtil.showShortMessage(this, failBean.getErrorMessage());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
