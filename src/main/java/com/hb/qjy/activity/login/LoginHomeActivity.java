/*
 * Runs the phone-and-password login screen. After ButterKnife binds the views, onUClick toggles
 * password masking, clears the phone field, opens the experience or forgot-password screens, or
 * submits a Retrofit login request with this activity as the ProgressSubscriber callback. onNext
 * parses the JSON reply and branches on it. On success it goes either to the name-check step or,
 * after saving the login and credentials in preferences, to the main screen. A reply with
 * "companies" leads to enterprise selection, and any other reply shows its error message. username
 * and password are captured at submit time so onNext can pass them on.
 */
package com.hb.qjy.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.MainActivity;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginFailBean;
import com.hb.qjy.bean.LoginFailSelectCompanyBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HeaderInterceptor;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.AppManager;
import com.hb.qjy.util.ButtonUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StatusbarUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHomeActivity extends BaseActivity {
    @Bind(R.id.eye)
    ImageView eye;
    @Bind(R.id.openEye)
    ImageView openEye;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pwd)
    EditText etPassword;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_forget)
    TextView tv_forget;
    @Bind(R.id.iv_clean)
    ImageView iv_clean;
    @Bind(R.id.tv_flag)
    TextView tv_flag;

    /**
     * These are set only when a request is sent, so they hold the last submitted values even if
     * the fields are edited while the request is pending.
     */
    private String username;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusbarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_login_home);
        // The height is only logged. It is the pixel size of the system navigation_bar_height
        // dimension, or 0 when the platform has no config_showNavigationBar resource.
        int h = getBottomNavigatorHeight(this);
        Log.e("nav---", h + "");
        // Binding must follow setContentView so the ids resolve, and must precede initView, which
        // uses et_phone and iv_clean.
        ButterKnife.bind(this);
        initView();
    }

    //  初始化view
    private void initView() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // The clear button is shown exactly while the phone field holds text, so clearing
                // it through iv_clean also hides the button again.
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

    /**
     * 点击监听
     *
     * @param v
     */
    @OnClick({R.id.eye, R.id.openEye, R.id.iv_clean, R.id.tv_login, R.id.tv_experience, R.id.tv_forget})
    void onUClick(View v) {

        // All six bound ids arrive here; the debouncing listener has already filtered very rapid
        // repeats before this switch runs.
        switch (v.getId()) {
            // 显示密码
            case R.id.eye:
                eye.setVisibility(View.GONE);
                openEye.setVisibility(View.VISIBLE);
                // With an empty password only the icons swap and the masking mode stays unchanged,
                // so typing afterwards follows the earlier mode.
                if (!StringUtils.isEmpty(etPassword.getText().toString())) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // 隐藏密码
            case R.id.openEye:
                openEye.setVisibility(View.GONE);
                eye.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(etPassword.getText().toString())) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // 清除编辑框内容
            case R.id.iv_clean:
                et_phone.setText("");
                break;
            // 登录
            case R.id.tv_login:
                // Phone is checked before password, and each empty field stops with a toast before
                // any request is built.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.showShortMessage(this, "请输入您的手机号");
                    return;
                }
                if (StringUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortMessage(this, "请输入密码");
                    return;
                }
                // ButtonUtils adds a second per-id guard on top of ButterKnife's debouncing, so
                // repeated taps do not start parallel login requests.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_login)) {
                    username = et_phone.getText().toString();
                    password = etPassword.getText().toString();
                    Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                            .login(username, password);
                    HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(LoginHomeActivity.this), true));
                    // The request is kept in BaseActivity's flowableList along with any other
                    // requests this screen has started.
                    flowableList.add(flowable);
                }
                break;
            // 跳转到体验登录页面
            case R.id.tv_experience:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_experience)) {
                    startActivity(new Intent(LoginHomeActivity.this, ExperienceLoginActivity.class));
                }
                break;
            // 跳转到忘记密码页面
            case R.id.tv_forget:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_forget)) {
                    startActivity(new Intent(LoginHomeActivity.this, ForgetPasswordActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理登录结果
     *
     * @param o
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            // The reply is treated as a JSON string. Malformed text ends in the JSONException
            // catch with only a stack trace and no message to the user.
            String str = String.valueOf(o);
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has("success")) {
                    // Comparing the text form accepts both a JSON boolean and a string; for
                    // example, {"success":true} gives Boolean.TRUE, whose valueOf is "true".
                    String success = String.valueOf(jsonObject.get("success"));
                    // 登录成功
                    if (success.equals("true")) {
                        LoginModifyBean loginBean = new Gson().fromJson(str, LoginModifyBean.class);
                        if (loginBean != null) {
                            ToastUtil.showShortMessage(LoginHomeActivity.this, "登录成功");
                            LoginModifyBean.UserBean user = loginBean.getUser();
                            // A successful reply without a user object shows the success toast and
                            // then goes nowhere.
                            if (user != null) {
                                // 未注册且未完成步骤，先验证姓名
                                if (!user.isRegister() && user.getStep() == 0) {
                                    SpUtils loginSpUtils = new SpUtils("loginInfo");
                                    loginSpUtils.putString("userInfo", new Gson().toJson(loginBean));
                                    startActivity(new Intent(LoginHomeActivity.this, LoginStepActivity.class)
                                            .putExtra("username", username).putExtra("company", loginBean.getUser().getCompany())
                                            .putExtra("type", "2"));
                                } else {
                                    // Any other successful user, registered or already past step
                                    // 0, has the reply saved and then the phone and password as
                                    // UserInfo JSON. These are read from the fields at this
                                    // moment, not from the submitted copies.
                                    SpUtils loginSpUtils = new SpUtils("loginInfo");
                                    loginSpUtils.putString("userInfo", new Gson().toJson(loginBean));
                                    SpUtils spUtils = new SpUtils("UserInfo");
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setPhone(et_phone.getText().toString());
                                    userInfo.setPassword(etPassword.getText().toString());
                                    spUtils.putString("UserInfo", new Gson().toJson(userInfo));
                                    Intent intent1 = new Intent(LoginHomeActivity.this, MainActivity.class);
                                    startActivity(intent1);
                                }
                            }
                        }
                    } else {
                        // A failed reply listing companies opens enterprise selection with the
                        // submitted credentials. An empty or missing list leaves the screen
                        // unchanged with no toast.
                        if (jsonObject.has("companies")) {
                            LoginFailSelectCompanyBean failSelectCompanyBean = new Gson().fromJson(str, LoginFailSelectCompanyBean.class);
                            if (failSelectCompanyBean != null && failSelectCompanyBean.getCompanies() != null) {
                                List<LoginFailSelectCompanyBean.CompaniesBean> list = failSelectCompanyBean.getCompanies();
                                if (list != null && list.size() > 0) {
                                    startActivity(new Intent(LoginHomeActivity.this, SelectEnterpriseActivity.class)
                                            .putExtra("username", username).putExtra("password", password)
                                            .putExtra("companies", (Serializable) list).putExtra("type", "2"));
                                }
                            }
                        } else {
                            // Other failures show the server's errorMessage. A reply without a
                            // "success" key is ignored entirely.
                            LoginFailBean failBean = new Gson().fromJson(str, LoginFailBean.class);
                            if (failBean != null) {
                                Toast.makeText(LoginHomeActivity.this, failBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // On the "FinishAllActivity" flag every activity tracked by AppManager is finished, a
        // fresh login screen is started, and HeaderInterceptor.isFirst is reset to true.
        if (eventBundle.getString("flag").equals("FinishAllActivity")) {
            AppManager.getAppManager().finishAllActivity();
            startActivity(new Intent(this, LoginHomeActivity.class));
            HeaderInterceptor.isFirst = true;
        }
    }

    /**
     * 判断是否存在虚拟按键
     *
     * @param act
     * @return
     */
    public static boolean isNavigationBarShow(Activity act) {
        // From API 17 the full display height is compared with the usable height; for example,
        // real 1920 against usable 1794 means a bar takes 126 pixels, so the result is true.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = act.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            // Before API 17 a navigation bar is assumed only when the device reports neither a
            // permanent menu key nor a back key.
            boolean menu = ViewConfiguration.get(act).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 底部虚拟按键高度
     *
     * @param context
     * @return
     */
    public static int getBottomNavigatorHeight(Context context) {
        int navigationBarNum = 0;
        // getIdentifier returns 0 for a missing resource. Only the existence of
        // config_showNavigationBar is checked, not its boolean value.
        int showNavigationBarId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (showNavigationBarId != 0) {
            int heightId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarNum = context.getResources().getDimensionPixelSize(heightId);
        }
        return navigationBarNum;
    }
}
