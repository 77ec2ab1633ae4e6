/*
 * Login screen. A tap on the login button checks that both fields are filled, then sends the
 * credentials with a progress dialog. A successful LoginBean that arrives in onNext is saved as
 * JSON in shared preferences, and MainActivity is started.
 */
package com.hb.qjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.bean.LoginBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_pwd)
    EditText et_pwd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){

    }

    @OnClick(R.id.tv_login)
    void onUClick(View view){
        switch (view.getId()){
            case R.id.tv_login:
                //登录
                String username = et_username.getText().toString();
                String pwd = et_pwd.getText().toString();
                // The username is checked before the password, so with both empty only the
                // username toast appears.
                if (StringUtils.isEmpty(username)){
                    ToastUtil.showShortMessage(this,"请输入用户名");
                    return;
                }else if (StringUtils.isEmpty(pwd)){
                    ToastUtil.showShortMessage(this,"请输入密码");
                    return;
                }else {
                    //RxJava+Retrofit登录接口
                    Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                            login(username,pwd);
                    HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
                    flowableList.add(flowable);
                }
                break;
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        //登录成功，将数据保存到share里面
        if (o != null && o instanceof LoginBean){
            LoginBean loginBean = (LoginBean) o;
            if (loginBean != null && loginBean.isSuccess()){
                SpUtils spUtils = new SpUtils("loginInfo");
                // MainActivity reads this entry back from the same loginInfo file under userInfo
                // but parses it as LoginModifyBean, so the JSON shape must suit both classes.
                spUtils.putString("userInfo",new Gson().toJson(loginBean));
                //登录成功，跳转到主界面
                startActivity(new Intent(this,MainActivity.class));
            }
        }
    }
}
