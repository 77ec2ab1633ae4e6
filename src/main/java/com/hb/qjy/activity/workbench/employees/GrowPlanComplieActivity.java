/*
 * Shows one growth plan fetched by its id and lets the user edit it, save it and then execute it.
 * getData loads the plan, and onNext fills the header fields and the row list promoteListBeanList.
 * Rows can be added or edited in AddPromoteContentActivity, whose results come back through
 * onActivityResult; rows can also be merged in from an EventBus selection in onUserEvent. Saving
 * and executing share methodEntity and the clickId flag, because onNext tells the Object save
 * reply from the execute reply only by clickId. Execute is allowed only after a save reply with no
 * error has set isCanExecute.
 */
package com.hb.qjy.activity.workbench.employees;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.workbench.ability.CapabilityAssResultActivity;
import com.hb.qjy.bean.AddPromoteListBean;
import com.hb.qjy.bean.CreatePlanSaveFailBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.ExecuteGrowCaseBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.bean.MethodEntityBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/*创建成长方案的入口*/
public class GrowPlanComplieActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.iv_operate)
    ImageView iv_oprate;
    @Bind(R.id.tv_permission)
    TextView tv_permission;
    @Bind(R.id.tv_duration_year)
    TextView tv_duration_year;
    @Bind(R.id.tv_duration)
    TextView tv_duration;
    @Bind(R.id.tv_duration_type)
    TextView tv_duration_type;
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.tv_edit)
    TextView tv_edit;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.tv_execute)
    TextView tv_execute;
    @Bind(R.id.view_one)
    View view_one;
    @Bind(R.id.view_two)
    View view_two;
    /**
     * Visibility code for the plan, kept in the range 1 to 4; it is the permissionList index plus
     * one and is sent as viewper.
     */
    private int permission = 1;//权限
    /**
     * Sent as the third growExecute argument; doExecute sets it to "true" just before the call.
     */
    private String needCreateGcommon = "";
    /**
     * Rows sent as the list argument by doExecute; it is cleared there and is not filled anywhere
     * in this class.
     */
    private List<ListEntity> listEntities = new ArrayList<>();
    /**
     * From the "isEdit" extra; when false, the operate, add and execute controls are hidden and no
     * save action is attached to the title bar.
     */
    private boolean isEdit;
    /**
     * onNext reads this to tell which reply an untyped Object is: 1 means a growSave reply and 2
     * means the growExecute reply.
     */
    public int clickId = 1;//点击事件的类型     1保存  2执行
    /**
     * Set only when a save reply contains no "error"; the execute button checks it together with a
     * non-empty id.
     */
    private boolean isCanExecute = false;
    private AddContentAdapter addContentAdapter;
    /**
     * Rows shown by addContentAdapter, which holds the same list object, so every change here
     * needs only notifyDataSetChanged to appear.
     */
    private List<AddPromoteListBean> promoteListBeanList = new ArrayList<>();
    private String method;
    private String list;
    private String startTime;
    private String endTime;
    private String caseName;
    private PopWindowUtil popWindowUtil;
    /**
     * Indicators handed over by the EventBus event in onUserEvent; each one becomes a new row
     * unless a row with the same name exists.
     */
    private List<LookGrowMethodBean.GindicatorsBean> selectData;
    /**
     * Index of the row opened for editing; onActivityResult with request 200 writes the returned
     * row back into this slot.
     */
    private int clickPosition = -1;
    private List<String> permissionList = new ArrayList<>();
    /**
     * One shared plan header object; before each save, execute or navigation it is refilled from
     * the header views and fields.
     */
    private MethodEntityBean methodEntity = new MethodEntityBean();
    private String indicatorId;
    /**
     * Plan id from the "mid" extra; it is used to load the plan, and the same value is copied into
     * id for saving.
     */
    private String mid;
    private String id;
    private String uid;
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    /**
     * True when the stored roles contain one named "duptymange", or when the stored role list is
     * null or empty; it is passed on to CapabilityAssResultActivity.
     */
    private boolean deputyPermission;

    /**
     * The layout is bound before initView because initView uses the bound views, and getData runs
     * last so the adapter exists when the plan reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_grow_plan_complie);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Reads the intent extras and the stored login and role JSON, sets up the title bar for edit
     * or read-only mode, and wires the row list. The SharedPreferences entries "userInfo" and
     * "roles" must already hold valid JSON, because their parsed beans are used without a null
     * check.
     */
    private void initView() {
        permissionList.add("全员可见");
        permissionList.add("部门可见");
        permissionList.add("上级可见");
        permissionList.add("仅自己可见");
        // permissionList holds the four visibility labels in the order of permission codes 1 to 4,
        // and both the picker and onNext depend on that order.
        mid = getIntent().getStringExtra("mid");//  成长方案id
        caseName = getIntent().getStringExtra("case");
        isEdit = getIntent().getBooleanExtra("isEdit", false);//能否编辑
        id = mid;
        //获取用户id
        SpUtils spUtils = new SpUtils("loginInfo");
        String string = spUtils.getString("userInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(string, LoginModifyBean.class);
        // uid is kept for later, when onNext compares it with the user and examiner of the
        // executed plan to pick the role.
        uid = loginInfo.getUser().getId();
        //判断角色
        SpUtils spUtil = new SpUtils("roles");
        String roles = spUtil.getString("roles");
        QueryAllRolesBean rolesBean = new Gson().fromJson(roles, QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        boolean hasDuptymange = false;
        // The loop keeps going after a match, so one matching role is enough and duplicate matches
        // change nothing.
        if (rolesList != null && rolesList.size() > 0) {
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                if (item.getName().equals("duptymange")) {
                    hasDuptymange = true;
                }
            }
            if (hasDuptymange) {
                deputyPermission = true;
            }
        } else {
            deputyPermission = true;
        }
        // In edit mode the right title action is the save button; it sets clickId to 1 first so
        // that onNext reads the reply as a save result.
        if (isEdit) {
            iv_oprate.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_execute.setVisibility(View.VISIBLE);
            titleHeaderBar.setRightText("保存");
            titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickId = 1;
                    saveData();
                }
            });
        } else {
            iv_oprate.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            tv_execute.setVisibility(View.GONE);
        }
        titleHeaderBar.setTitle(caseName);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addContentAdapter = new AddContentAdapter(this);
        addContentAdapter.setList(promoteListBeanList);
        listView.setAdapter(addContentAdapter);
        // Tapping a row opens it for editing with request code 200. It first refreshes
        // methodEntity from the current header values and passes the whole row list and the row
        // position to the editor.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                AddPromoteListBean item = promoteListBeanList.get(position);
                // clickPosition is remembered here because onActivityResult gets only the returned
                // rows, not the index.
                clickPosition = position;
                indicatorId = item.getId();
                methodEntity.setName(tv_case.getText().toString());
                methodEntity.setDuration(tv_duration.getText().toString());
                methodEntity.setDurationYear(tv_duration_year.getText().toString());
                methodEntity.setDurationType(tv_duration_type.getText().toString());
                methodEntity.setType(2);
                methodEntity.setViewper(permission);
                methodEntity.setStartTime(startTime);
                methodEntity.setEndTime(endTime);
                methodEntity.setId(id);
                startActivityForResult(new Intent(GrowPlanComplieActivity.this, AddPromoteContentActivity.class)
                        .putExtra("item", item)
                        .putExtra("type", "2")
                        .putExtra("methodEntity", methodEntity)
                        .putExtra("indicatorId", indicatorId)
                        .putExtra("position", position)
                        .putExtra("data", (Serializable) promoteListBeanList)
                        .putExtra("isEdit", isEdit), 200);
            }
        });
        // Deleting a row asks the server to delete it by the row id and removes it from the list
        // at once, without waiting for the reply; onNext later shows a success or failure toast
        // for the SuccessBean.
        addContentAdapter.setOnDelListener(new AddContentAdapter.OnDelListener() {
            @Override
            public void onDel(int position) {
                delContent(promoteListBeanList.get(position).getId());
                promoteListBeanList.remove(position);
                addContentAdapter.notifyDataSetChanged();
            }
        });
    }


    //弹出确认删除的dialog
    private void showDelDialog(int position) {
        // Uses a custom layout inside a plain AlertDialog. setContentView is called only after
        // show(), once the dialog window has been created.
        AlertDialog.Builder builder = new AlertDialog.Builder(GrowPlanComplieActivity.this);
        View view = View.inflate(GrowPlanComplieActivity.this, R.layout.dialog_del_content, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        AlertDialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display display = GrowPlanComplieActivity.this.getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog width is 80% of the display width, for example 1080 px becomes 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The server id is read before the row is removed, since remove shifts the later
                // rows down one index.
                delContent(promoteListBeanList.get(position).getId());
                promoteListBeanList.remove(position);
                addContentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fires delGIndicator for one row id; the reply reaches onNext as a SuccessBean. The Flowable
     * is also added to the inherited flowableList.
     */
    private void delContent(String id) {
        Flowable<SuccessBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .delGIndicator(id);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<SuccessBean>(this, this, new DialogProgress(this),
                true));
        flowableList.add(flowable);
    }

    //保存
    private void saveData() {
        if (promoteListBeanList.size() == 0) {
            ToastUtil.showShortMessage(this, "您未创建方案的具体内容");
        } else {
            if (promoteListBeanList.size() > 0) {
                for (int i = 0; i < promoteListBeanList.size(); i++) {
                    AddPromoteListBean item = promoteListBeanList.get(i);
                    if (StringUtils.isEmpty(item.getTodo())) {
                        ToastUtil.showShortMessage(this, "行动计划/学习内容不能为空");
                        return;
                    }
                }
            }
            methodEntity.setName(tv_case.getText().toString());
            methodEntity.setDuration(tv_duration.getText().toString());
            methodEntity.setDurationYear(tv_duration_year.getText().toString());
            methodEntity.setDurationType(tv_duration_type.getText().toString());
            methodEntity.setType(2);
            methodEntity.setViewper(permission);
            methodEntity.setStartTime(startTime);
            methodEntity.setEndTime(endTime);
            methodEntity.setId(id);
            // method and list are kept in fields so that the serialised payload stays available
            // after the call.
            method = new Gson().toJson(methodEntity);
            list = new Gson().toJson(promoteListBeanList);
            Log.e("list---", list);
            Log.e("method---", method);
            // growSave is typed as Object, so onNext checks its string form for "error" to decide
            // between failure and success.
            Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                    .growSave(list, method);
            HttpUtil.toSubscribe(flowable, new ProgressSubscriber<Object>(this, this, new DialogProgress(this), true));
            flowableList.add(flowable);
        }
    }

    //请求网络数据
    private void getData() {
        // Loads the plan for mid; the LookGrowMethodBean reply fills the screen in onNext.
        Flowable<LookGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .findMethodMessage(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<LookGrowMethodBean>(this, this, new DialogProgress(this),
                true));
        flowableList.add(flowable);
    }

    /**
     * One ButterKnife handler for all the header and footer controls, switching on the clicked
     * view id.
     */
    @OnClick({R.id.ll_permission, R.id.tv_start_time, R.id.tv_add, R.id.tv_end_time, R.id.tv_execute, R.id.iv_operate,
            R.id.tv_edit})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_operate://提升能力
                showPopWindow();
                break;
            case R.id.ll_permission://选择权限
                showPermissionDialog();
                break;
            case R.id.tv_add://添加提升的内容
                // methodEntity is refreshed from the views before it is sent, so the editor gets
                // the unsaved header values too. The id is set only when one exists.
                methodEntity.setName(tv_case.getText().toString());
                methodEntity.setDuration(tv_duration.getText().toString());
                methodEntity.setDurationYear(tv_duration_year.getText().toString());
                methodEntity.setDurationType(tv_duration_type.getText().toString());
                methodEntity.setType(2);
                methodEntity.setViewper(permission);
                methodEntity.setStartTime(startTime);
                methodEntity.setEndTime(endTime);
                if (!StringUtils.isEmpty(id)) {
                    methodEntity.setId(id);
                }
                // The new row position equals the current row count, for example 3 when rows 0 to
                // 2 exist; the result comes back with request code 100.
                int pos = promoteListBeanList.size();
                startActivityForResult(new Intent(GrowPlanComplieActivity.this, AddPromoteContentActivity.class)
                        .putExtra("methodEntity", methodEntity)
                        .putExtra("type", "1")
                        .putExtra("position", pos)
                        .putExtra("isEdit", isEdit)
                        .putExtra("data", (Serializable) promoteListBeanList), 100);
                break;
            case R.id.tv_edit://编辑或取消编辑
                // The button text carries the edit state: "编辑" switches delete buttons on, and any
                // other text switches them off.
                if (tv_edit.getText().toString().equals("编辑")) {
                    tv_edit.setText("取消");
                    addContentAdapter.setCanEdit(true);
                } else {
                    tv_edit.setText("编辑");
                    addContentAdapter.setCanEdit(false);
                }
                addContentAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_start_time://开始时间
                showDatePickDialog(DateType.TYPE_YMD, 1);
                break;
            case R.id.tv_end_time://结束时间
                showDatePickDialog(DateType.TYPE_YMD, 2);
                break;
            case R.id.tv_execute://执行
                if (promoteListBeanList.size() > 0) {
                    for (int i = 0; i < promoteListBeanList.size(); i++) {
                        AddPromoteListBean item = promoteListBeanList.get(i);
                        if (StringUtils.isEmpty(item.getTodo())) {
                            ToastUtil.showShortMessage(this, "行动计划/学习内容不能为空");
                            return;
                        }
                    }
                    if (isCanExecute && !StringUtils.isEmpty(id)) {//说明已经点过一次保存方案的按钮
                        clickId = 2;
                        doExecute();
                    } else {
                        ToastUtil.showShortMessage(this, "请先保存计划");
                    }
                } else {
                    ToastUtil.showShortMessage(this, "请添加提升内容");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a year-month-day picker limited to 50 years either side. flag 1 writes the chosen date
     * to startTime and any other flag writes it to endTime, both in yyyy-MM-dd form.
     */
    private void showDatePickDialog(DateType type, int flag) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(50);
        //设置标题
        dialog.setTitle("选择日期");
        //设置类型
        dialog.setType(type);
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // TimesUtil.dateToString declares ParseException; when it fails, the printed stack
                // trace is the only result and the old date stays in place.
                try {
                    String s = TimesUtil.dateToString(date, "yyyy-MM-dd");
                    if (flag == 1) {
                        startTime = s;
                        tv_start_time.setText(startTime);
                    } else {
                        endTime = s;
                        tv_end_time.setText(endTime);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Lists the four visibility labels in a dialog 80% of the screen wide. Picking a row stores
     * its code and its label, then closes the dialog.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GrowPlanComplieActivity.this);
        View view = View.inflate(GrowPlanComplieActivity.this, R.layout.layout_pop_permission, null);
        ListView listView = view.findViewById(R.id.lv);
        PermissionDialogAdapter dialogAdapter = new PermissionDialogAdapter(this);
        dialogAdapter.setList(permissionList);
        listView.setAdapter(dialogAdapter);

        AlertDialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display display = GrowPlanComplieActivity.this.getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each list index maps to index plus one, for example the third row (index 2)
                // gives permission 3.
                switch (i) {
                    case 0:
                        permission = 1;
                        break;
                    case 1:
                        permission = 2;
                        break;
                    case 2:
                        permission = 3;
                        break;
                    case 3:
                        permission = 4;
                        break;
                }
                tv_permission.setText(permissionList.get(i));
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a bottom pop-up with links to the reference advice screen and the capability result
     * screen. Each option closes the pop-up before it starts its activity.
     */
    private void showPopWindow() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_grow_create_plan, null);
        TextView tv_reference = popView.findViewById(R.id.tv_reference);
        TextView tv_look_eva = popView.findViewById(R.id.tv_look_eva);
        TextView cancel = popView.findViewById(R.id.cancel);
        tv_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                startActivity(new Intent(GrowPlanComplieActivity.this, ReferenceSuperiorAdviceActivity.class));
            }
        });
        tv_look_eva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                startActivity(new Intent(GrowPlanComplieActivity.this, CapabilityAssResultActivity.class).putExtra(
                        "deputyPermission", deputyPermission));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
            }
        });
        // The navigation bar height is passed to showAtLocation when the bar is visible and 0
        // otherwise.
        int height = 0;
        if (NavUtil.isNavigationBarShow(this)) {
            height = NavUtil.getBottomNavigatorHeight(this);
        }
        // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
        popWindowUtil.makePopupWindow(this, popView, -1, -2, R.style.PopupWindow_anim_style,
                R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, height, Gravity.BOTTOM);
    }

    //随机生产几位随机字符串
    private static String getRandomString(int length) { //length表示生成字符串的长度
        // Builds a string of the given length, drawing each character from a pool of 62 letters
        // and digits; a length of 32 gives 32 characters. The result is not checked for
        // uniqueness.
        String base = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /*点击执行：须先保存成功，执行成功后跳转并关闭页面*/
    private void doExecute() {
        // Sends the header with status 1 together with listEntities, which is empty after the
        // clear, and needCreateGcommon "true" through growExecute. The ExecuteGrowCaseBean reply
        // is handled in onNext.
        if (listEntities != null) {
            listEntities.clear();
        }
        methodEntity.setName(tv_case.getText().toString());
        methodEntity.setDuration(tv_duration.getText().toString());
        methodEntity.setDurationYear(tv_duration_year.getText().toString());
        methodEntity.setDurationType(tv_duration_type.getText().toString());
        methodEntity.setType(2);
        methodEntity.setViewper(permission);
        methodEntity.setStatus(1);
        methodEntity.setStartTime(startTime);
        methodEntity.setEndTime(endTime);
        methodEntity.setId(id);
        method = new Gson().toJson(methodEntity);
        list = new Gson().toJson(listEntities);
        needCreateGcommon = "true";
        Log.e("method>>>", method);
        Log.e("list>>>", list);
        Log.e("needCreateGcommon>>>", needCreateGcommon);
        Flowable<ExecuteGrowCaseBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .growExecute(list, method, needCreateGcommon);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<ExecuteGrowCaseBean>(this, this,
                new DialogProgress(this), true));

        flowableList.add(flowable);
    }

    /**
     * @param year
     * @param month
     * @return 该月天数
     */
    private int getMonthDay(int year, int month) {
        // Returns the number of days in a month; month is counted from 1 and converted to
        // Calendar's 0-based MONTH. clear() stops the current day from rolling the date over, so a
        // leap year with month 2 gives 29 and month 4 gives 30.
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        int day = time.getActualMaximum(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * Handles only events whose bundle flag is "LookGrowMethodActivity"; eventBundle is the
     * inherited field filled by super.onUserEvent, so the super call has to come first.
     */
    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        if (eventBundle.getString("flag").equals("LookGrowMethodActivity")) {
            selectData = (List<LookGrowMethodBean.GindicatorsBean>) eventBundle.getSerializable("result");
            if (selectData != null && selectData.size() > 0) {//选中提升内容的列表
                for (int i = 0; i < selectData.size(); i++) {
                    LookGrowMethodBean.GindicatorsBean gindicatorsBean = selectData.get(i);
                    boolean isRepeat = false;
                    // Rows are matched by name, so selecting an indicator whose name is already
                    // listed adds nothing, and duplicates within one selection are also dropped
                    // after the first.
                    if (promoteListBeanList != null && promoteListBeanList.size() > 0) {
                        for (int j = 0; j < promoteListBeanList.size(); j++) {
                            if (promoteListBeanList.get(j).getName().equals(gindicatorsBean.getName())) {
                                isRepeat = true;
                                break;
                            }
                        }
                    }
                    if (!isRepeat) {
                        List<LookGrowMethodBean.GindicatorsBean.WaysBean> waysBean = gindicatorsBean.getWays();
                        List<ListEntity.WaysEntity> waysEntityList = new ArrayList<>();
                        AddPromoteListBean listEntity = new AddPromoteListBean();
                        String gindicatorsId = getRandomString(32);
                        listEntity.setId(gindicatorsId);
                        listEntity.setName(gindicatorsBean.getName());
                        listEntity.setContent(gindicatorsBean.getContent());
                        listEntity.setSuggest(gindicatorsBean.getSuggest());
                        listEntity.setCome(gindicatorsBean.getCome());
                        listEntity.setUpdated(true);//true说明option为null
                        listEntity.setSequence(gindicatorsBean.getSequence());
                        listEntity.setTodo("");
                        listEntity.setFlag(2);
                        listEntity.setWays(null);
                        promoteListBeanList.add(listEntity);
                    }
                }
                addContentAdapter.notifyDataSetChanged();
            }
        }
    }

    //requestCode区分新增和修改，100是新增，200是修改，data里有返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes expect the rows under the "list" extra and ignore a null intent or an empty
        // list. Code 100 appends the returned rows, and code 200 writes them into the slot at
        // clickPosition.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                //增加的
                if (data != null) {
                    List<AddPromoteListBean> dataList = (List<AddPromoteListBean>) data.getSerializableExtra(
                            "list");
                    if (dataList != null && dataList.size() > 0) {
                        promoteListBeanList.addAll(dataList);
                        addContentAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 200://修改
                if (data != null) {
                    List<AddPromoteListBean> dataList = (List<AddPromoteListBean>) data.getSerializableExtra(
                            "list");
                    if (dataList != null && dataList.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            AddPromoteListBean addPromoteListBean = dataList.get(i);
                            promoteListBeanList.set(clickPosition, addPromoteListBean);
                        }
                        addContentAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives every network reply and picks the branch by type: SuccessBean for a row delete,
     * LookGrowMethodBean for the initial load, and any other object by clickId, as a save reply
     * for 1 or an execute reply for 2.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof SuccessBean) {
                SuccessBean successBean = (SuccessBean) o;
                if (successBean != null) {
                    if (successBean.isSuccess()) {
                        ToastUtil.showShortMessage(this, "删除成功");
                    } else {
                        ToastUtil.showShortMessage(this, "删除失败");
                    }
                }
            } else if (o instanceof LookGrowMethodBean) {
                LookGrowMethodBean growMethodBean = (LookGrowMethodBean) o;
                List<LookGrowMethodBean.GindicatorsBean> list = growMethodBean.getGindicators();
                LookGrowMethodBean.GmethodBean gmethodBean = growMethodBean.getGmethod();
                // The header is filled only when the reply has a plan; the divider views are shown
                // along with it, and clearData hides them again.
                if (gmethodBean != null) {
                    tv_case.setText(gmethodBean.getName());
                    tv_duration.setText(gmethodBean.getDuration());
                    tv_duration_year.setText(gmethodBean.getDurationYear());
                    tv_duration_type.setText(gmethodBean.getDurationType());
                    view_one.setVisibility(View.VISIBLE);
                    view_two.setVisibility(View.VISIBLE);
                    startTime = gmethodBean.getStartTime();
                    endTime = gmethodBean.getEndTime();
                    tv_start_time.setText(gmethodBean.getStartTime());
                    tv_end_time.setText(gmethodBean.getEndTime());
                    // Maps the server viewper code 1 to 4 back to its label and to permission; any
                    // other code leaves the current label and permission unchanged.
                    switch (gmethodBean.getViewper()) {
                        case 1:
                            tv_permission.setText("全员可见");
                            permission = 1;
                            break;
                        case 2:
                            tv_permission.setText("部门可见");
                            permission = 2;
                            break;
                        case 3:
                            tv_permission.setText("上级可见");
                            permission = 3;
                            break;
                        case 4:
                            tv_permission.setText("仅自己可见");
                            permission = 4;
                            break;
                    }
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LookGrowMethodBean.GindicatorsBean gindicatorsBean = list.get(i);
                        List<LookGrowMethodBean.GindicatorsBean.WaysBean> waysBean = gindicatorsBean.getWays();
                        AddPromoteListBean bean = new AddPromoteListBean();
                        List<AddPromoteListBean.WaysEntity> waysEntityList = new ArrayList<>();
                        bean.setId(gindicatorsBean.getId());
                        bean.setWays(null);
                        bean.setName(gindicatorsBean.getName());
                        bean.setContent(gindicatorsBean.getContent());
                        bean.setCome(gindicatorsBean.getCome());
                        bean.setSequence(gindicatorsBean.getSequence());
                        bean.setSuggest(gindicatorsBean.getSuggest());
                        bean.setTodo(gindicatorsBean.getTodo());
                        if (!StringUtils.isEmpty(gindicatorsBean.getCome())) {
                            bean.setFlag(2);
                        }

                        for (int j = 0; j < waysBean.size(); j++) {
                            LookGrowMethodBean.GindicatorsBean.WaysBean item = waysBean.get(j);
                            // WaysEntity is an inner class of AddPromoteListBean, so each instance
                            // needs an outer bean to be created.
                            AddPromoteListBean.WaysEntity waysEntity = new AddPromoteListBean().new WaysEntity();
                            waysEntity.setId(item.getId());
                            waysEntity.setContent(item.getContent());
                            waysEntity.setSequence(item.getSequence());
                            waysEntity.setTitle(item.getTitle());
                            waysEntityList.add(waysEntity);
                        }
                        bean.setWays(waysEntityList);
                        promoteListBeanList.add(bean);
                    }
                    addContentAdapter.notifyDataSetChanged();
                }

            } else {
                // A save reply is turned into a string; if that string contains "error" it is
                // parsed as CreatePlanSaveFailBean and its message is shown. Otherwise the save
                // counts as successful and execute is allowed.
                if (clickId == 1) {
                    String s = String.valueOf(o);
                    if (s.contains("error")) {
                        CreatePlanSaveFailBean createPlanSaveFailBean = new Gson().fromJson(s,
                                CreatePlanSaveFailBean.class);
                        ToastUtil.showShortMessage(this, createPlanSaveFailBean.getError());
                    } else {
                        ToastUtil.showShortMessage(this, "保存成功");
                        isCanExecute = true;
                    }
                } else if (clickId == 2) {
                    if (o instanceof ExecuteGrowCaseBean) {
                        ExecuteGrowCaseBean executeGrowCaseBean = (ExecuteGrowCaseBean) o;
                        ToastUtil.showShortMessage(this, "执行成功");
                        int role;
                        // The role is 1 when the current user owns the plan, 2 when the user is
                        // its examiner, and 3 otherwise. It is passed to
                        // ExecutePromotePlanActivity together with the plan id and status before
                        // this screen finishes.
                        if (executeGrowCaseBean.getUser().getId().equals(uid)) {
                            role = 1;//员工
                        } else if (executeGrowCaseBean.getExaminer().getId().equals(uid)) {
                            role = 2;//上级
                        } else {
                            role = 3;//老板
                        }
                        clearData();
                        startActivity(new Intent(GrowPlanComplieActivity.this, ExecutePromotePlanActivity.class)
                                .putExtra("mid", executeGrowCaseBean.getId())
                                .putExtra("role", role)
                                .putExtra("status", executeGrowCaseBean.getStatus()));
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Resets the header views, the visibility (to code 1 and its label), clickId, the payload
     * strings and the rows, then redraws the list.
     */
    private void clearData() {
        tv_duration.setText("");
        tv_duration_type.setText("");
        tv_duration_year.setText("");
        tv_case.setText("");
        tv_start_time.setText("");
        tv_end_time.setText("");
        tv_permission.setText("全员可见");
        view_one.setVisibility(View.GONE);
        view_two.setVisibility(View.GONE);
        permission = 1;
        clickId = 1;
        method = "";
        list = "";
        if (promoteListBeanList != null && promoteListBeanList.size() > 0) {
            promoteListBeanList.clear();
        }
        addContentAdapter.notifyDataSetChanged();
    }

    static class AddContentAdapter extends BaseListAdapter<AddPromoteListBean> {
        private OnDelListener onDelListener;
        private boolean isCanEdit;

        public interface OnDelListener {
            void onDel(int position);
        }

        public AddContentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_add_promote_content, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AddPromoteListBean item = mList.get(position);
            holder.textView.setText(item.getName());
            if (isCanEdit) {
                holder.tv_del.setVisibility(View.VISIBLE);
                holder.tv_hint.setVisibility(View.GONE);
            } else {
                holder.tv_del.setVisibility(View.GONE);
                if (StringUtils.isEmpty(item.getTodo())) {
                    holder.tv_hint.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_hint.setVisibility(View.GONE);
                }
            }
            // The click listener is set again on every bind, so a recycled view always reports the
            // position it currently shows.
            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDelListener != null) {
                        onDelListener.onDel(position);
                    }
                }
            });
            return convertView;
        }

        public void setOnDelListener(OnDelListener onDelListener) {
            this.onDelListener = onDelListener;
        }

        public void setCanEdit(boolean canEdit) {
            isCanEdit = canEdit;
        }

        class ViewHolder {
            @Bind(R.id.tv_content)
            TextView textView;
            @Bind(R.id.tv_del)
            TextView tv_del;

            @Bind(R.id.tv_hint)
            TextView tv_hint;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /*执行时的实体类*/
    class ListEntity implements Serializable {
        /**
         * id : elkeyWQ-kA7ZwvxrYRTwkGw9p-_51Hb
         * name : 为期两个月的提升内容1
         * content : sfsdf
         * suggest : sdfsf
         * come : sdfsdf
         * sequence : 1
         */

        private String id;
        /**
         * Row model with the same fields as the server indicator; the nested WaysEntity holds the
         * ordered ways for a row.
         */
        private String name;
        private String content;
        private String suggest;
        private String come;
        private int sequence;
        private String todo;
        private boolean updated;
        /**
         * id : elkeyV1yBeH8QbemJK9vP4KNc8_07-8B
         * title : sdfsdf
         * content : sdfsdf
         * mark : 不掌握
         * sequence : 1
         */

        private List<WaysEntity> ways;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<WaysEntity> getWays() {
            return ways;
        }

        public void setWays(List<WaysEntity> ways) {
            this.ways = ways;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public String getCome() {
            return come;
        }

        public void setCome(String come) {
            this.come = come;
        }

        public boolean isUpdated() {
            return updated;
        }

        public void setUpdated(boolean updated) {
            this.updated = updated;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getTodo() {
            return todo;
        }

        public void setTodo(String todo) {
            this.todo = todo;
        }

        class WaysEntity implements Serializable {
            private String id;
            private String title;
            private String content;
            private String mark;
            private int sequence;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }
        }
    }

    /**
     * Plan header with the duration fields, the start and end dates as strings, and the integer
     * type, viewper and status codes.
     */
    class MethodEntity implements Serializable {
        private String id;
        private String duration;
        private String durationYear;
        private String name;
        private String durationType;
        private String startTime;
        private String endTime;
        private int type;
        private int viewper;
        private int status;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDurationYear() {
            return durationYear;
        }

        public void setDurationYear(String durationYear) {
            this.durationYear = durationYear;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDurationType() {
            return durationType;
        }

        public void setDurationType(String durationType) {
            this.durationType = durationType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getViewper() {
            return viewper;
        }

        public void setViewper(int viewper) {
            this.viewper = viewper;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Plain adapter showing one label per row in the visibility picker; the list position is what
     * showPermissionDialog turns into a code.
     */
    class PermissionDialogAdapter extends BaseListAdapter<String> {

        public PermissionDialogAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_permission, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(mList.get(position));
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
}
