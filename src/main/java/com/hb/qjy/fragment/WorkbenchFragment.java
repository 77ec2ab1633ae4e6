/*
 * Shows the workbench screen. On view creation it reads the company list and position from its
 * arguments, plus saved roles, user and login JSON, then shows the current company name and
 * requests the unread message count. Taps go through onUClick to feature screens, a company picker
 * popup, or a menu with QR scan and share. Picking a company posts an EventBus update and sends a
 * login again with the new companyId. Every network reply arrives in onNext, which dispatches on
 * the result type to store roles, publish the message count, toast the scan result, or save a
 * login reply and then fetch roles.
 */
package com.hb.qjy.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.ZxingCaptureActivity;
import com.hb.qjy.activity.organ.OrganPersonHomeActivity;
import com.hb.qjy.activity.workbench.JobDescriptionActivity;
import com.hb.qjy.activity.workbench.MyTeamActivity;
import com.hb.qjy.activity.workbench.StaffInfoHomeActivity;
import com.hb.qjy.activity.workbench.ability.AbilityEvaHomeActivity;
import com.hb.qjy.activity.workbench.employees.EmployeesGrowActivity;
import com.hb.qjy.activity.workbench.evaluate.EvaluateActivity;
import com.hb.qjy.activity.workbench.help.HelpActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceManageActivity;
import com.hb.qjy.activity.workbench.star.StartModifyActivity;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginFailSelectCompanyBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.MsgCountBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.PermissionTool;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.util.WxShareUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作台
 */
public class WorkbenchFragment extends BaseFragment {

    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.ll_head)
    LinearLayout ll_head;
    @Bind(R.id.iv_expand)
    ImageView imageView;
    @Bind(R.id.iv_more)
    ImageView iv_more;

    /**
     * Set in onAttach and used as the context for intents, popups, dialogs and toasts.
     */
    private Activity activity;
    /**
     * Company entries passed in through newInstance; null when the fragment was created without
     * arguments.
     */
    private List<LoginFailSelectCompanyBean.CompaniesBean> list;//企业集合
    private String company;//公司名称
    /**
     * Becomes true in initView when any saved role name is one of four listed values; it is never
     * reset to true elsewhere.
     */
    private boolean hasPermission = false;
    private PopWindowUtil popWindowUtil;
    /**
     * Index into list of the selected company; starts from the arguments and is replaced when the
     * user picks another company.
     */
    private int position;
    private String userName;//用户名
    /**
     * userName and password come from the saved UserInfo and are sent again on every company
     * switch and every scan login.
     */
    private String password;//密码
    private String companyId;
    /**
     * userId comes from the saved login info; code holds the text of the most recent QR scan.
     */
    private String userId,code;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int RC_SCAN = 2;//扫描二维码结果
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Sum of notices and tasks from the last reply, for example 3 notices and 2 tasks give 5.
     */
    private int count;//消息数
    public static WorkbenchFragment newInstance(List<LoginFailSelectCompanyBean.CompaniesBean> list, int position) {
        WorkbenchFragment fragment = new WorkbenchFragment();
        Bundle bundle = new Bundle();
        // The cast needs the list object to be Serializable at runtime, such as an ArrayList;
        // another List type would throw ClassCastException here.
        bundle.putSerializable("list", (Serializable) list);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; activity stays null until this runs.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters on the layout's root element are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_workbench, null);
        // Binding must come first because initView writes to tv_company and imageView.
        ButterKnife.bind(this, view);
        initView();
        // Only starts the request; the count is handled later in onNext.
        getMsgCount();
        return view;
    }

    private void initView() {
        // Without arguments, list stays null and position stays 0, so the company name falls back
        // to the login info below.
        if(getArguments() != null){
            list  = (List<LoginFailSelectCompanyBean.CompaniesBean>) getArguments().getSerializable("list");
            position  = getArguments().getInt("position");
            // The expand arrow shows only when there are at least two companies to switch between.
            if(list != null && list.size() > 1){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
        }
        popWindowUtil = new PopWindowUtil();
        // Expects JSON saved earlier under the files "roles", "UserInfo" and "loginInfo"; each
        // parsed bean is used directly, so all three must be present.
        SpUtils spUtils = new SpUtils("roles");
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();


        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        userName = userInfo.getPhone();
        password = userInfo.getPassword();

        SpUtils sp = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        companyId = loginInfo.getUser().getCompany();

        // Uses the selected list entry when one exists, for example position 2 in a list of three
        // gives the third name; otherwise uses the parent department's name from the login info.
        if(list != null && list.size()>0){
            company = list.get(position).getName();
        }else {
            company = loginInfo.getDepartment().getParent().getName();
        }
        tv_company.setText(company);

        // Stops at the first matching role; an empty list sets false, and a null list leaves the
        // default false.
        if(rolesList != null){
            if(rolesList.size() > 0) {
                for (int i = 0;i < rolesList.size(); i ++){
                    QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                    String role = item.getName();
                    if(role.equals("admin") || role.equals("hr") || role.equals("principal") || role.equals("duptymange")){
                        hasPermission = true;
                        break;
                    }
                }
            }else {
                hasPermission = false;
            }
        }
    }

    @OnClick({R.id.ll_help,R.id.ll_grow,R.id.rl_job_intro,R.id.rl_staff,R.id.ll_star,R.id.ll_evaluate,R.id.ll_manage,R.id.ll_assess,
                R.id.rl_organ,R.id.rl_team,R.id.ll_company,R.id.iv_more})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.rl_staff:
                startActivity(new Intent(activity, StaffInfoHomeActivity.class));//员工信息
                break;
            case R.id.rl_job_intro:
                startActivity(new Intent(activity, JobDescriptionActivity.class).putExtra("userId",userId).putExtra("type",1));//岗位说明
                break;
            case R.id.rl_team:
                startActivity(new Intent(activity, MyTeamActivity.class));//我的团队
                break;
            case R.id.rl_organ:
                startActivity(new Intent(activity, OrganPersonHomeActivity.class).putExtra("company",company));//公司信息
                break;
            case R.id.ll_star:
                startActivity(new Intent(activity, StartModifyActivity.class));//升星降级
                break;
            case R.id.ll_manage:
                startActivity(new Intent(activity, PerformanceManageActivity.class));//绩效管理
                break;
            case R.id.ll_company:
                // The picker opens when there is at least one company, even though the expand
                // arrow appears only for two or more.
                if (list != null && list.size() > 0) {
                    showPop();//选择公司
                }
                break;
            case R.id.ll_grow:
                startActivity(new Intent(activity, EmployeesGrowActivity.class));//个人成长
                break;
            case R.id.ll_help:
                startActivity(new Intent(activity, HelpActivity.class));//帮助
                break;
            case R.id.ll_evaluate:
                startActivity(new Intent(activity, EvaluateActivity.class));//互评模块
                break;
            case R.id.ll_assess:
                startActivity(new Intent(activity, AbilityEvaHomeActivity.class));//能力评估
                break;
            case R.id.iv_more:
                showMorePop();//更多
                break;
            default:
                break;
        }
    }

    /**
     * 更多：扫一扫、分享
     */
    private void showMorePop() {
        // The popup is rebuilt on every tap and shares popWindowUtil with the company picker.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_work_more,null);
        TextView tv_scan = (TextView) popView.findViewById(R.id.tv_scan);
        TextView tv_share = (TextView) popView.findViewById(R.id.tv_share);
        TextView tv_team = (TextView) popView.findViewById(R.id.tv_team);
        //扫一扫
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With camera permission the menu closes and the scanner opens for RC_SCAN.
                // Without it the menu closes and permission is requested with code 1. This class
                // has no permission-result handler, so the user taps scan again after granting.
                if (PermissionTool.hasPermission(activity, Manifest.permission.CAMERA)) {//相机权限
                    popWindowUtil.dissmiss();
                    Intent intent = new Intent(activity, ZxingCaptureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag" , 0);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RC_SCAN);
                } else {
                    popWindowUtil.dissmiss();
                    PermissionTool.getPermission(activity, 1, Manifest.permission.CAMERA);
                }
            }
        });
        //分享
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "慧才人力资源管理系统手机端";
                String content = "无论你在哪里，点击慧才APP就能掌握公司、部门和各级员工绩效动态，员工信息、岗位职责、胜任能力和员工成长。";
                // The share link is Constant.baseUrl plus the app download path, sent with the
                // bundled icon as the thumbnail.
                String url = Constant.baseUrl+"mobile/downloadapp";

                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.icon_wx_share);
                WxShareUtils.shareWeb(activity, WX_APP_ID, url, title, content, bitmap, 2);
                popWindowUtil.dissmiss();
            }
        });
        //团队
        tv_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The menu is x300 by x160 in dimension resources and is anchored below iv_more, offset by
        // x32 and x16, aligned TOP or END.
        popWindowUtil.makePopupWindow(activity, popView, DimensUtil.getDimensValue(R.dimen.x300), DimensUtil.getDimensValue(R.dimen.x160),
                -1, R.drawable.shape_organ_dialog, true);
        popWindowUtil.showAsDropDown(iv_more, DimensUtil.getDimensValue(R.dimen.x32), DimensUtil.getDimensValue(R.dimen.x16), Gravity.TOP | Gravity.END);
    }
    /**
     * Above API 21 it draws the drawable, such as a vector, into an ARGB_8888 bitmap of the
     * drawable's own size. API 21 and below use BitmapFactory decoding, which handles bitmap
     * resources.
     */
    private static Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT > 21) {
            Drawable vectorDrawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    //显示企业集合
    private void showPop(){
        // Full-width list popup of all companies, dropped down from ll_head.
        View popView = LayoutInflater.from(activity).inflate(R.layout.include_list_view, null);
        ListView lv = (ListView) popView.findViewById(R.id.lv);
        PopAdapter popAdapter = new PopAdapter(activity);
        popAdapter.setList(list);
        lv.setAdapter(popAdapter);
        popWindowUtil.makePopupWindow(activity,popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, -1,
                R.drawable.white,true);
        popWindowUtil.showAsDropDown(ll_head,0,0, Gravity.TOP);
        // On a pick it updates company, the label, companyId and position before posting. The
        // EventBus bundle carries flag WorkbenchFragment and the new position for subscribers that
        // check that flag.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                LoginFailSelectCompanyBean.CompaniesBean item = list.get(pos);
                company = item.getName();
                tv_company.setText(item.getName());
                companyId = item.getId();
                position = pos;

                Bundle bundle = new Bundle();
                bundle.putString("flag" ,"WorkbenchFragment");
                bundle.putInt("position" ,position);
                EventBus.getDefault().post(new EventBusInfo(bundle));

                // The popup closes right after the request starts; the login reply is handled in
                // onNext's final branch.
                login();//登录一次，目的是记录选中的企业,方便其他页面获取
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * 登录一次，目的是记录选中的企业,方便其他页面获取公司名称
     */
    private void login() {
        // loginFail yields Flowable<Object>, so its reply reaches onNext untyped, which is why
        // onNext falls back to JSON parsing.
        Flowable<Object> loginFailFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loginFail(userName, password,
                companyId);
        HttpUtil.toSubscribe(loginFailFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(loginFailFlowable);
    }


    class PopAdapter extends BaseListAdapter<LoginFailSelectCompanyBean.CompaniesBean> {
        public PopAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its holder in the tag, so only new rows are inflated
            // and bound.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // mList is the list handed to setList in showPop, so pos here matches the index used
            // in the click handler.
            LoginFailSelectCompanyBean.CompaniesBean item = mList.get(position);
            holder.tv_name.setText(item.getName());

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**扫描二维码结果**/
   @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan continues; a cancelled scan leaves code as it was and sends
        // nothing.
        if(requestCode == RC_SCAN){
            if(resultCode == Activity.RESULT_OK){
                // Assumes the scanner returns a non-null Intent whose text is under "ScanResult".
                code = data.getStringExtra("ScanResult");
                Log.e("code----",code);
                scanLogin();
            }
        }
    }

    /**
     * Filled only in initView from saved JSON; roles saved later by onNext are read the next time
     * initView runs.
     */
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    /**扫描二维码登录**/
    private void scanLogin() {
        // Sends the scanned code with the saved credentials and the current companyId, which
        // reflects the last company picked.
        Flowable<SuccessBean> scanLoginFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).scanLogin(code, userName, password,companyId);
        HttpUtil.toSubscribe(scanLoginFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(scanLoginFlowable);
    }

    /**获取未读消息数**/
    private void getMsgCount() {
        Flowable<MsgCountBean> msgCountFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMsgCount();
        HttpUtil.toSubscribe(msgCountFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(msgCountFlowable);
    }

   @Override
   public void onNext(Object o) {
       super.onNext(o);
       if(o != null) {
           if(o  instanceof SuccessBean){
               SuccessBean successBean = (SuccessBean) o;
               if(successBean != null) {
                   if (successBean.isSuccess()) {
                       ToastUtil.showShortMessage(activity, "扫码登录成功");
                   } else {
                       ToastUtil.showShortMessage(activity, "扫码登录失败");
                   }
               }
           }
           if(o  instanceof QueryAllRolesBean){
               QueryAllRolesBean queryAllRolesBean = (QueryAllRolesBean) o;
               if(queryAllRolesBean != null){
                   SpUtils spUtils = new SpUtils("roles");
                   spUtils.putString("roles" ,new Gson().toJson(queryAllRolesBean));
               }
           }else if(o instanceof MsgCountBean){
               MsgCountBean msgCountBean = (MsgCountBean) o;
               if(msgCountBean != null){
                   // The total of notices and tasks goes out with flag MainActivity for
                   // subscribers that look for that flag.
                   count = msgCountBean.getNotice() + msgCountBean.getTask();
                   Bundle bundle = new Bundle();
                   bundle.putString("flag" ,"MainActivity");
                   bundle.putInt("count" ,count);
                   EventBus.getDefault().post(new EventBusInfo(bundle));
               }
           }else{
               // An untyped login reply is parsed from its string form. success is compared as
               // text, so both a boolean true and the string "true" pass; a reply without success
               // is ignored, and unparsable text only logs the JSONException.
               String value = String.valueOf(o);
               JSONObject jb = null;
               try {
                   jb = new JSONObject(value);
                   if(jb.has("success") && String.valueOf(jb.get("success")).equals("true")) {
                       LoginModifyBean loginBean = new Gson().fromJson(value, LoginModifyBean.class);
                       if(loginBean != null){
                           loginBean.getUser();

                           // The full reply is saved under the same file and key that initView
                           // reads, so later screens see the newly selected company.
                           SpUtils spUtils = new SpUtils("loginInfo");
                           spUtils.putString("userInfo" , new Gson().toJson(loginBean));
                       }
                       // The roles reply comes back through the QueryAllRolesBean branch, which
                       // saves it under "roles".
                       queryAllRoles();
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }
       }

   }
    /**获取员工角色*/
    private void queryAllRoles() {
        Flowable<QueryAllRolesBean> queryAllRolesFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).queryAllRoles();
        HttpUtil.toSubscribe(queryAllRolesFlowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(queryAllRolesFlowable);
    }

}
