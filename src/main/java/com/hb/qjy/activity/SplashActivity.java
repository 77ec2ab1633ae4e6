/*
 * Fades in the splash layout over two seconds and then chooses the first screen. That is
 * GrideActivity when the first_enter flag is not set, login home when there are no usable stored
 * credentials, or otherwise a background login with the stored phone and password. The login reply
 * arrives in onNext as a generic object and is read as JSON. It then leads to the main screen, a
 * further login step, an enterprise picker, or back to login home.
 */
package com.hb.qjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.login.LoginHomeActivity;
import com.hb.qjy.activity.login.LoginStepActivity;
import com.hb.qjy.activity.login.SelectEnterpriseActivity;
import com.hb.qjy.bean.LoginFailBean;
import com.hb.qjy.bean.LoginFailSelectCompanyBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.ShareUserInfoUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {


    @Bind(R.id.splash)
    RelativeLayout splash;


    private AlphaAnimation alpha;
    /**
     * Phone and password are copied to fields in login because onNext needs them again to re-save
     * the credentials and to pass them to the next screen.
     */
    private String phone;
    private String password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        SystemBarUtil.alphaTopBar(R.color.white,this);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(SplashActivity.this, R.color.white));
        startAnim();
    }

    /**
     * 给布局设置动画效果
     * 渐变
     */

    private void startAnim() {
        // 第一个参数：alpha的开始值 第二个参数：alpha的结束值
        alpha = new AlphaAnimation(0.5f, 1.0f);
        // setFillAfter keeps the final alpha of 1.0 once the animation ends instead of returning
        // to the layout's own alpha.
        alpha.setDuration(2000);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // All navigation waits for the 2000 ms animation to end. When first_enter is
                // false, GrideActivity starts but this activity is not finished, unlike the other
                // branches.
                if(ShareUserInfoUtil.getInstance(true).getBoolean("first_enter")){
                    SpUtils spUtils=new SpUtils("UserInfo");
                    // When the stored JSON yields no object, userInfo is null and the user is sent
                    // to login home below.
                    UserInfo userInfo=new Gson().fromJson(spUtils.getString("UserInfo"),UserInfo.class);
                    if(userInfo!=null){
                        // this special account is not logged in automatically
                        if(!userInfo.getPhone().equals("10000000000")){
                            login(userInfo);
                        }else{
                            startActivity(new Intent(SplashActivity.this, LoginHomeActivity.class));
                            SplashActivity.this.finish();
                        }

                    }else{
                        startActivity(new Intent(SplashActivity.this, LoginHomeActivity.class));
                        SplashActivity.this.finish();
                    }

                }else{
                    startActivity(new Intent(SplashActivity.this, GrideActivity.class));
                }

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        splash.startAnimation(alpha);
    }


    private void login(UserInfo userInfo) {
        phone= userInfo.getPhone();
        password= userInfo.getPassword();
        // The login call is typed Flowable<Object>, so the reply handled in onNext is raw and has
        // to be inspected there.
        Flowable<Object> flowable= RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).login(phone,password);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber<>(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if(o!=null){
            // The reply is turned into text with String.valueOf and parsed as JSON; if that text
            // is not valid JSON, the JSONException is only printed and no screen is opened.
            String result=String.valueOf(o);
            try {
                JSONObject jsonObject=new JSONObject(result);
                if(jsonObject.has("success")){
                    // The success value is compared as text, so both a JSON true and the string
                    // "true" count as success. Anything else, such as false or 0, goes to the
                    // failure branch.
                    if(String.valueOf(jsonObject.get("success")).equals("true")){
                        final LoginModifyBean loginBean=new Gson().fromJson(result,LoginModifyBean.class);
                        if(loginBean!=null){
                            ToastUtil.showShortMessage(SplashActivity.this, "登录成功");
                            final LoginModifyBean.UserBean user=loginBean.getUser();
                            if(user!=null){

                                // A registered user, or one with a non-zero step, goes straight to
                                // MainActivity; for example, step 0 on an unregistered user leads
                                // to LoginStepActivity instead.
                                if(user.isRegister()||user.getStep()!=0){
                                    SpUtils spUtils=new SpUtils("loginInfo");
                                    // The full login reply is saved under file loginInfo, key
                                    // userInfo, separate from the credentials saved under file and
                                    // key UserInfo just below.
                                    spUtils.putString("userInfo",new Gson().toJson(loginBean));

                                    SpUtils sp=new SpUtils("UserInfo");
                                    UserInfo userInfo=new UserInfo();
                                    userInfo.setPhone(phone);
                                    userInfo.setPassword(password);
                                    // Credentials are rewritten only on this branch, so the step-0
                                    // path leaves the earlier stored UserInfo as it was.
                                    sp.putString("UserInfo",new Gson().toJson(userInfo));

                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    SplashActivity.this.finish();
                                }else{
                                    SpUtils spUtils=new SpUtils("loginInfo");
                                    spUtils.putString("userInfo",new Gson().toJson(loginBean));
                                    startActivity(new Intent(SplashActivity.this, LoginStepActivity.class)
                                            .putExtra("username",phone)
                                            .putExtra("company",loginBean.getDepartment().getParent().getId())
                                            .putExtra("type","2"));
                                    SplashActivity.this.finish();
                                }
                            }
                        }
                    }else{
                        // A failed reply carrying a companies key opens the enterprise picker with
                        // the phone and password; an empty or absent list opens nothing, and on
                        // this path the splash is not finished.
                        if(jsonObject.has("companies")){
                            final LoginFailSelectCompanyBean loginFailBean=new Gson().fromJson(result,LoginFailSelectCompanyBean.class);
                            if(loginFailBean!=null && loginFailBean.getCompanies()!=null){
                                List<LoginFailSelectCompanyBean.CompaniesBean> companiesBeanList= loginFailBean.getCompanies();
                                if(companiesBeanList!=null && companiesBeanList.size()>0){
                                    // The list travels as a Serializable extra, which works
                                    // because Gson builds List fields as ArrayList.
                                    startActivity(new Intent(SplashActivity.this, SelectEnterpriseActivity.class)
                                            .putExtra("username",phone)
                                            .putExtra("password",password)
                                            .putExtra("companies", (Serializable) companiesBeanList)
                                            .putExtra("type","2"));
                                }
                            }

                        }else{
                            // Any other failure shows the server's error message and returns to
                            // login home.
                            final LoginFailBean loginFailBean=new Gson().fromJson(result,LoginFailBean.class);
                            if(loginFailBean!=null){
                                ToastUtil.showShortMessage(SplashActivity.this, loginFailBean.getErrorMessage());
                                startActivity(new Intent(SplashActivity.this, LoginHomeActivity.class));
                                SplashActivity.this.finish();
                            }
                        }


                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
