/*
 * Shows the signed-in user's profile tab: name, avatar and a set of action rows. When the view is
 * created, initView reads the user id and the role list from two preference files. If any of six
 * named roles is present, it reveals the permission-management entry. Each onResume requests the
 * user's profile with that id, and onNext puts the returned name and avatar into the bound views.
 * onClick routes every bound tap by view id to another screen, a share, or logout.
 */
package com.hb.qjy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.AboutMiracleCloudActivity;
import com.hb.qjy.activity.ImproveMsgActivity;
import com.hb.qjy.activity.ManagePermissionActivity;
import com.hb.qjy.activity.ModifyPasswordActivity;
import com.hb.qjy.activity.PersonalInfoActivity;
import com.hb.qjy.activity.login.LoginHomeActivity;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.AppManager;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.WxShareUtils;
import com.hb.qjy.widget.CircleImageView;

import io.reactivex.Flowable;

import java.util.List;

public class MineFragment extends BaseFragment {

    /**
     * Set in onAttach and used as the Context for intents, progress dialogs, resources and image
     * loading.
     */
    private Activity activity;
    /**
     * Filled by initView from the stored login info; sent with every profile request and passed to
     * the personal info screen.
     */
    private String uid;
    @Bind(R.id.civ_head)
    CircleImageView circleImageView;
    @Bind(R.id.tv_modify_password)
    TextView modify_password;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_manage_permission)
    TextView tv_manage_permission;

    private List<QueryAllRolesBean.AllRolesBean> rolesList;//权限列表

    /**
     * Role flags start false and are only ever set to true in initView; none of them is reset
     * afterwards.
     */
    boolean isAdmin = false;
    boolean isHr = false;
    boolean isPermanage = false;
    boolean isPrincipal = false;
    boolean isLeader = false;
    boolean isCapmanage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Must run after ButterKnife.bind, because it writes to tv_manage_permission.
     */
    private void initView() {
        SpUtils spUtils = new SpUtils("loginInfo");
        // Login info is kept as JSON under userInfo in the loginInfo preferences and parsed back
        // into a LoginModifyBean here.
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        uid = loginInfo.getUser().getId();
        //获得保存在本地的所有角色数据
        SpUtils sp = new SpUtils("roles");
        QueryAllRolesBean rolesBean = new Gson().fromJson(sp.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        // With a null role list the loop is skipped, every flag stays false and the management
        // entry keeps the visibility the layout gives it.
        if (rolesList != null) {
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean bean = rolesList.get(i);
                String role = bean.getName();
                // Names are matched exactly and case-sensitively; unknown names set no flag, so a
                // user holding hr and staff sets only isHr.
                if (role.equals("admin")) {
                    isAdmin = true;
                }
                if (role.equals("leader")) {
                    isLeader = true;
                }
                if (role.equals("hr")) {
                    isHr = true;
                }
                if (role.equals("permanage")) {
                    isPermanage = true;
                }
                if (role.equals("principal")) {
                    isPrincipal = true;
                }
                if (role.equals("capmanage")) {
                    isCapmanage = true;
                }
            }
        }
        // Any one of the six roles is enough; for example roles [staff, hr] make the entry
        // visible, while [staff] leaves it as the layout set it.
        if (isAdmin || isLeader || isHr || isPermanage || isPrincipal || isCapmanage) {
            tv_manage_permission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All seven ids share this handler, and the binder attaches it with a debounce.
     */
    @OnClick({R.id.tv_manage_permission, R.id.tv_share, R.id.rl_info, R.id.tv_msg, R.id.tv_about, R.id.tv_exit, R.id.tv_modify_password})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_info:
                startActivity(new Intent(activity, PersonalInfoActivity.class).putExtra("uid", uid));
                break;
            case R.id.tv_manage_permission://管理权限
                // Only two of the six role flags are passed on to the management screen.
                startActivity(new Intent(activity, ManagePermissionActivity.class).putExtra("isPrincipal", isPrincipal).putExtra("isLeader", isLeader));
                break;
            case R.id.tv_share:
                String title = "星河人力资源管理系统手机端";
                String content = "无论你在哪里，点击星河APP就能掌握公司、部门和各级员工绩效动态，员工信息、岗位职责、胜任能力和员工成长。";
                // The shared link is the server base URL followed by mobile/downloadapp, sent with
                // the bundled share icon as its thumbnail.
                String url = Constant.baseUrl + "mobile/downloadapp";
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_wx_share);
                WxShareUtils.shareWeb(activity, "YOUR_WX_APP_ID", url, title, content, bitmap, 1);
                break;
            case R.id.tv_msg:
                startActivity(new Intent(activity, ImproveMsgActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(activity, AboutMiracleCloudActivity.class));
                break;
            case R.id.tv_exit:
                // Logout closes every activity tracked by AppManager, clears the UserInfo
                // preferences, and then opens the login home screen from this fragment's activity.
                AppManager.getAppManager().finishAllActivity();
                SpUtils spUtils = new SpUtils("UserInfo");
                spUtils.clear();
                startActivity(new Intent(activity, LoginHomeActivity.class));
                break;
            case R.id.tv_modify_password:
                startActivity(new Intent(activity, ModifyPasswordActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the name and avatar each time this tab comes back
        // to the foreground, for instance after the personal info screen closes.
        getData();
    }

    private void getData() {
        Flowable<PersonalInfoBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sendUserMessage(uid);
        // The subscriber gets this fragment as its callback, and the parsed response is handled in
        // onNext below.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, activity, new DialogProgress(activity), true));
        // The request is also recorded in the base class's flowableList.
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        // Only profile responses are handled here; any other object gets just the base class
        // handling.
        if (object != null && object instanceof PersonalInfoBean) {
            PersonalInfoBean infoBean = (PersonalInfoBean) object;
            if (infoBean != null) {
                PersonalInfoBean.UserBean userBean = infoBean.getUser();
                if (userBean != null) {
                    // Both views are null-checked because unbind clears them, and the response can
                    // be handled after the view is gone.
                    if (tv_name != null) {
                        tv_name.setText(userBean.getName());
                    }
                    if (circleImageView != null) {
                        // An empty image name is replaced by empty so the path segment is never
                        // blank: image a.png gives baseUrlImg + a.png/userHead, and no image gives
                        // baseUrlImg + empty/userHead.
                        String imageName = StringUtils.isEmpty(userBean.getImage()) ? "empty" : userBean.getImage();
                        String url = Constant.baseUrlImg + imageName + "/userHead";
                        Glide.with(activity).load(url).into(circleImageView);
                    }
                }
            }
        }
    }
}
