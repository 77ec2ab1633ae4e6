/*
 * Hosts the app's five tabs in one container and shows a count badge. onCreate reads the company
 * list and start position from the intent, places the badge, and requests all roles. Only after
 * that roles response reaches onNext is it saved to preferences, the tab listener attached, and
 * the workbench fragment shown. Tab changes replace the container's fragment, event-bus messages
 * update the workbench position or the badge count, and two back presses within two seconds finish
 * every activity and end the process.
 */
package com.hb.qjy.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginBean;
import com.hb.qjy.bean.LoginFailSelectCompanyBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.fragment.AddressBookFragment;
import com.hb.qjy.fragment.MineFragment;
import com.hb.qjy.fragment.MsgFragment;
import com.hb.qjy.fragment.ViewFinderFragment;
import com.hb.qjy.fragment.WorkbenchFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.AppManager;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * @desc 主界面，包含：消息  工作台  通讯录  取景器   我的
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.radiogroup)
    RadioGroup radioGroup;
    @Bind(R.id.rb_msg)
    RadioButton msgRadioButton;
    @Bind(R.id.view_point)
    View point;
    /**
     * The fragment currently in the container; every tab change creates a new instance.
     */
    private Fragment fragment;
    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always prompt.
     */
    private long exitTime = 0;
    /**
     * Workbench position, first taken from the intent and later from events; it is used whenever a
     * workbench fragment is created.
     */
    private int position;
    private List<LoginBean.RolesBean> rolesBeanList;
    private List<LoginFailSelectCompanyBean.CompaniesBean> companiesBeanList;
    private QBadgeView qBadgeView;
    /**
     * Last badge count received from the event bus.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        //请求角色信息
        queryAllRoles();
    }

    private void initView() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_start);
        if (null != bitmap) {
            Log.e("1111111---", "2323232---");
        }
        //获取SP中的登录信息值
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean userInfo = new Gson().fromJson(spUtils.getString("userInfo"),
                LoginModifyBean.class);
        //接收传递过来的数据
        companiesBeanList = (List<LoginFailSelectCompanyBean.CompaniesBean>) getIntent().getSerializableExtra
                ("companies");
        // Defaults to 0 when the intent has no position.
        position = getIntent().getIntExtra("position", 0);
        qBadgeView = new QBadgeView(this);
        int width = ScreenUtils.getScreenWidth();
        qBadgeView.bindTarget(point);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) point.getLayoutParams();
        // The left margin places the badge anchor one eighth of the screen width in, less the x6
        // dimension, and the negative top margin lifts it; on a 1080-pixel screen that is 135
        // minus x6.
        layoutParams.setMargins(width * 1 / 8 - DimensUtil.getDimensValue(R.dimen.x6), -DimensUtil
                .getDimensValue(R.dimen.x6), 0, 0);
    }

    /**
     * 请求并获取角色信息
     */
    private void queryAllRoles() {
        //请求并获取角色信息
        Flowable<QueryAllRolesBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface
                .class).queryAllRoles();
        // The response arrives in onNext below.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,
                this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * radiogroup点击切换事件
     *
     * @param radioGroup
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An id matching no case keeps the previous fragment object, which is then committed to
        // the container again.
        switch (checkedId) {
            case R.id.rb_workbench://工作台侧栏
                fragment = WorkbenchFragment.newInstance(companiesBeanList, position);
                break;
            case R.id.rb_view_finder://取景器侧栏
                fragment = new ViewFinderFragment();
                break;
            case R.id.rb_msg://消息侧栏
                fragment = new MsgFragment();
                break;
            case R.id.rb_mail://通讯录侧栏
                fragment = new AddressBookFragment();
                break;
            case R.id.rb_mine://我的侧栏
                fragment = new MineFragment();
                break;
        }
        //替换
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, "main"
        ).commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    //双击回退键退出应用程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last prompt only shows the prompt and restarts
            // the timer; a press 1500 ms later finishes all activities and exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showShortMessage(this, "再按一次退出应用程序");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
            // Back presses are always consumed here, so the default back handling never runs.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * 获取角色信息
     *
     * @param o
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Only a QueryAllRolesBean result is acted on; other results go only to super.
        if (o != null && o instanceof QueryAllRolesBean) {
            QueryAllRolesBean queryAllRolesBean = (QueryAllRolesBean) o;
            if (queryAllRolesBean != null) {
                SpUtils spUtils = new SpUtils("roles");
                spUtils.putString("roles", new Gson().toJson(queryAllRolesBean));
                // The listener is attached here, so tab taps do nothing until the roles have
                // loaded.
                radioGroup.setOnCheckedChangeListener(this);
                // commitAllowingStateLoss lets the replacement go through even if the response
                // arrives after the activity has saved its state, where commit would throw.
                fragment = WorkbenchFragment.newInstance(companiesBeanList, position);
                //替换
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment,
                        "main"
                ).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 接收EventBus传递过来的数据
     *
     * @param event
     */
    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // The flag string decides the update: WorkbenchFragment sets the position used by later
        // workbench fragments, MainActivity sets the badge number, and any other flag is ignored.
        if (eventBundle.getString("flag").equals("WorkbenchFragment")) {
            position = eventBundle.getInt("position");
        } else if (eventBundle.getString("flag").equals("MainActivity")) {
            count = eventBundle.getInt("count");
            // The number appears on the badge bound to the point view.
            qBadgeView.setBadgeNumber(count);
        }
    }
}
