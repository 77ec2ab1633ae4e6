/*
 * Shared base for the app's activities. In onCreate it registers the activity with AppManager and
 * the default EventBus, runs the onAfterOnCreate hook, lets the layout draw behind the system bars
 * and then creates an empty flowableList. Subclasses add each Flowable request they subscribe to
 * that list, and onDestroy cancels every entry through HttpUtil, unbinds ButterKnife views,
 * unregisters from EventBus and calls AppManager.finishActivity. The startActivity overloads and
 * finish add slide transitions to screen changes. The class also serves as the
 * SubscriberOnNextListener, with an onNext that does nothing until a subclass overrides it.
 */
package com.hb.qjy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.application.CustomApplication;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.SubscriberOnNextListener;
import com.hb.qjy.util.AppManager;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity的父类
 *
 */
public class BaseActivity extends AppCompatActivity implements SubscriberOnNextListener {


    /**
     * Points at this activity itself once onCreate runs, and is used as the Context for intents,
     * toasts and transitions.
     */
    protected Activity me_2;

    protected AppManager appManager;

    private Toast toast;

    /**
     * Bundle from the most recent EventBusInfo posted on the default bus; null until the first
     * event arrives, then replaced by each new one.
     */
    protected Bundle eventBundle;

    /**
     * Requests to cancel in onDestroy; it is created only at the end of onCreate, so adding to it
     * from onAfterOnCreate would hit null.
     */
    public List<Flowable> flowableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me_2 = this;
        appManager = AppManager.getAppManager();
        appManager.addActivity(me_2);
        // Registration works because onUserEvent carries @Subscribe; onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(this);
        // Runs before the window flags are set and before flowableList exists.
        onAfterOnCreate(savedInstanceState);

        // From API 21 the content lays out under a transparent status bar. The KITKAT check is a
        // separate if, so it also holds on 21 and above, and translucent navigation is added there
        // too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        }if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        flowableList=new ArrayList<>();
    }

    /**
     * 供子类在onCreate中使用的回调
     *
     * @param savedInstanceState
     */
    protected void onAfterOnCreate(Bundle savedInstanceState) {
    }

    protected void onAfterSetContentView() {

    }

    /**
     * 获取全局变量实例
     */
    public CustomApplication getGlobalApplication() {
        return (CustomApplication) getApplication();
    }

    /**
     * 获取请求意图
     *
     * @param localIntent
     * @param bd
     * @return Intent
     */
    public Intent getLocalIntent(Class<? extends Context> localIntent, Bundle bd) {
        // Extras are copied into the intent only when a bundle is given; a null bd gives a plain
        // explicit intent.
        Intent intent = new Intent(me_2, localIntent);
        if (bd != null) {
            intent.putExtras(bd);
        }
        return intent;
    }


    /**
     * 带动画的 activity 跳转
     *
     * @param activityClass
     */
    public void startActivity(Class<? extends Activity> activityClass) {
        me_2.startActivity(getLocalIntent(activityClass, null));
        // overridePendingTransition must come right after startActivity to apply to that
        // transition.
        me_2.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }


    /**
     * 带动画的 activity 间Bundle传值单跳转
     */
    public void startActivity(Class<? extends Activity> activityClass, Bundle bd) {
        me_2.startActivity(getLocalIntent(activityClass, bd));
        me_2.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    // 显示Toast消息
    public void showMessage(Object msg) {
        // Concatenating with "" turns any object into text, so a null msg shows "null" instead of
        // throwing.
        Toast.makeText(me_2, "" + msg, Toast.LENGTH_SHORT).show();
    }

    //长Toast
    public void showLongMessage(String msg) {
        ToastUtil.showLongMessage(me_2,msg);
    }

    //短Toast
    public void showToast(String msg) {
        ToastUtil.showShortMessage(me_2, msg);
        // Keeps the toast held in ToastUtil.toast so onDestroy can cancel it; showLongMessage
        // records nothing, so long toasts are not cancelled.
        toast=ToastUtil.toast;
    }


    /**
     * 隐藏键盘
     *
     * @param view
     */
    protected void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = manager.isActive(); //isOpen若返回true，则表示输入法打开
        // The keyboard is hidden only when the input method manager reports itself active.
        if (isOpen) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
        }
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    protected void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.showSoftInputFromInputMethod(view.getWindowToken(), InputMethodManager.SHOW_FORCED);
    }

    /**
     * 在请求数据的时候可以将其保存，在onDestory中统一取消订阅请求数据;
     */
    @Override
    protected void onDestroy() {
        // Cancels the last short toast so it does not outlive the activity.
        if(toast!=null){
            toast.cancel();
            toast=null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels each recorded request and logs it, then empties the list so the requests are not
        // referenced after the screen closes.
        for(int i=0;i<flowableList.size();i++){
            Log.e("flowableList",""+String.valueOf(flowableList.get(i)));
            HttpUtil.cancelSubscribe(flowableList.get(i));
        }

        flowableList.clear();

        AppManager.getAppManager().finishActivity(this);
        // The parent's onDestroy is called last, after all cleanup above.
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public void finish() {
        super.finish();
        // Runs after super.finish so the push_right animations apply to the closing transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public <T> void onNext(T t) {

    }

    /**
     * MAIN mode delivers the event on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusInfo event) {
        eventBundle = event.getBundle();
    }
}
