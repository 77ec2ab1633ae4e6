/*
 * Builds and submits a personal capability-improvement plan: the user picks a cycle, names the
 * plan, collects improvement items and then saves or executes it on the server. The picked cycle
 * produces a 32-character random plan id and start and end date strings. Items enter
 * promoteListBeanList from three sources: the AddPromoteContentActivity results, indicator
 * selections delivered through onUserEvent, and in-place edits. saveData and doExecute fill the
 * shared methodEntity from the form and send it as JSON. Every server reply arrives in onNext,
 * which tells delete, save and execute replies apart by type and by clickId. Execution is allowed
 * only after a save reply without an error has set isCanExecute.
 */
package com.hb.qjy.fragment.employee;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.ability.CapabilityAssResultActivity;
import com.hb.qjy.activity.workbench.employees.AddPromoteContentActivity;
import com.hb.qjy.activity.workbench.employees.ExecutePromotePlanActivity;
import com.hb.qjy.activity.workbench.employees.ReferenceSuperiorAdviceActivity;
import com.hb.qjy.bean.AddPromoteListBean;
import com.hb.qjy.bean.CreatePlanSaveFailBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.ExecuteGrowCaseBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.bean.MethodEntityBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.listener.OnChangeListener;
import com.hb.qjy.listener.OnSureListener;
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
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.CyclePickDialog;
import com.hb.qjy.widget.MyListView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Fragment that holds the plan form state between user actions and the network replies handled in
 * onNext.
 */
public class CreateMinePlanFragment extends BaseFragment {


    @Bind(R.id.tv_edit)
    TextView tv_edit;
    @Bind(R.id.tv_duration)
    TextView tv_duration;
    @Bind(R.id.tv_duration_year)
    TextView tv_duration_year;
    @Bind(R.id.tv_duration_type)
    TextView tv_duration_type;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_permission)
    TextView tv_permission;
    @Bind(R.id.et_case)
    EditText et_case;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.tv_execute)
    TextView tv_execute;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.view_one)
    View view_one;
    @Bind(R.id.view_two)
    View view_two;
    /**
     * Set in onAttach and used as the context for every dialog, toast, adapter and Intent, so none
     * of those can be built before attachment.
     */
    private Activity activity;
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    /**
     * True when the user holds the "duptymange" role or has no roles stored; it is passed on to
     * CapabilityAssResultActivity.
     */
    private boolean deputyPermission;
    /**
     * Visibility labels, filled in initView; their order must match the index-to-permission
     * mapping in showPermissionDialog.
     */
    private List<String> permissionList = new ArrayList<>();
    private String startTime;
    private String endTime;
    /**
     * Visibility code 1 to 4 chosen in showPermissionDialog; it starts at 1, matching the first
     * label, and clearData resets it to 1.
     */
    private int permission = 1;//权限
    /**
     * Plan id, regenerated as a random 32-character string each time a cycle is confirmed, so
     * picking a new cycle also gives the plan a new id.
     */
    private String id;
    private String phone;
    /**
     * Sent with the execute request; doExecute sets it to "true" before sending.
     */
    private String needCreateGcommon = "";
    /**
     * Always cleared in doExecute before it is serialised, so the execute request carries an empty
     * JSON array for the list.
     */
    private List<ListEntity> listEntities = new ArrayList<>();
    /**
     * JSON of methodEntity from the last save or execute call; clearData resets it to "".
     */
    private String method;
    /**
     * JSON of the item list from the last save or execute call; clearData resets it to "".
     */
    private String list;
    /**
     * Tells onNext which request a non-delete reply belongs to: 1 for save, 2 for execute. It is
     * set to 2 just before doExecute and reset to 1 only by clearData.
     */
    public int clickId = 1;//1保存,2执行
    /**
     * Becomes true only when a save reply contains no "error" text; the execute button refuses to
     * run until then.
     */
    private boolean isCanExecute = false;
    /**
     * Logged-in user id, compared in onNext with the executor and examiner ids of an executed plan
     * to choose the role.
     */
    private String uid;
    private AddContentAdapter addContentAdapter;
    /**
     * Items shown in the list and sent by saveData; the adapter is given this same list, so each
     * change here needs notifyDataSetChanged.
     */
    private List<AddPromoteListBean> promoteListBeanList = new ArrayList<>();//添加参考方案
    /**
     * Row index of the item opened for editing; onActivityResult for request 200 writes the
     * returned item back at this index.
     */
    private int clickPosition = -1;//精确点击编辑修改
    private boolean isEdit = true;
    /**
     * One shared plan object, refilled from the form before every launch of
     * AddPromoteContentActivity and before every save or execute.
     */
    private MethodEntityBean methodEntity = new MethodEntityBean();
    private String preId;
    /**
     * Indicators chosen in the indicator screen, as delivered through onUserEvent.
     */
    private List<LookGrowMethodBean.GindicatorsBean> selectData;//选择的指标


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host context as an Activity; this cast requires the fragment to be attached
        // to an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding the views and running initView here means every @Bind field is ready before any
        // listener below can fire.
        View view = inflater.inflate(R.layout.fragment_create_mine_plan, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        // These four labels map, by index, to permission codes 1 to 4 in showPermissionDialog.
        permissionList.add("全员可见");
        permissionList.add("部门可见");
        permissionList.add("上级可见");
        permissionList.add("仅自己可见");

        // Reads the logged-in user JSON from the "loginInfo" store to get uid; the stored string
        // must be present, because the parsed result is dereferenced at once.
        SpUtils spUtils = new SpUtils("loginInfo");
        String loginStr = spUtils.getString("userInfo");
        Gson gson = new Gson();
        LoginModifyBean loginModifyBean = gson.fromJson(loginStr, LoginModifyBean.class);
        uid = loginModifyBean.getUser().getId();

        // Reads the phone number from the "UserInfo" store; this value must also be present,
        // because it is compared with a fixed value below.
        SpUtils spUser = new SpUtils("UserInfo");
        String userInfoStr = spUser.getString("UserInfo");
        UserInfo userInfo = gson.fromJson(userInfoStr, UserInfo.class);
        phone = userInfo.getPhone();


        // Reads the stored role list; each role name is checked for the deputy role.
        SpUtils spUtil = new SpUtils("roles");
        String roleStr = spUtil.getString("roles");
        Gson gson1 = new Gson();
        QueryAllRolesBean rolesBean = gson1.fromJson(roleStr, QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        boolean hasDuptymange = false;//是否为副经理
        if (rolesList != null && rolesList.size() > 0) {
            for (int i = 0; i < rolesList.size(); i++) {
                QueryAllRolesBean.AllRolesBean rolesBean1 = rolesList.get(i);
                String role = rolesBean1.getName();
                if (role.equals("leader")) {//老板
                }
                if (role.equals("admin")) {//管理员

                }
                if (role.equals("capmanage")) {//能管
                }
                if (role.equals("hr")) {//人事
                }
                if (role.equals("principal")) {//部门经理

                }
                if (role.equals("duptymange")) {//副经理

                    hasDuptymange = true;
                }
            }
            // Either holding the deputy role or having an empty or null role list turns
            // deputyPermission on.
            if (hasDuptymange) {
                deputyPermission = true;
            }
        } else {
            deputyPermission = true;
        }
        // When the stored phone equals this fixed value the execute button is hidden, so only
        // saving is possible.
        if (phone.equals("10000000000")) {
            tv_execute.setVisibility(View.GONE);
        }
        // The adapter shares promoteListBeanList itself, so adding, removing or replacing items
        // here changes the rows once notifyDataSetChanged is called.
        addContentAdapter = new AddContentAdapter(activity);
        addContentAdapter.setList(promoteListBeanList);
        listView.setAdapter(addContentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A cycle and a plan name must exist before an item can be edited, because
                // methodEntity is built from them.
                if (StringUtils.isEmpty(tv_time.getText().toString())) {
                    ToastUtil.showShortMessage(activity, "请选择提升周期");
                    return;
                }
                if (StringUtils.isEmpty(et_case.getText().toString())) {
                    ToastUtil.showShortMessage(activity, "请输入方案名称");
                    return;
                }
                // Records the tapped row so that the edited item returned under request code 200
                // replaces this same row.
                AddPromoteListBean resultBean = promoteListBeanList.get(position);
                clickPosition = position;
                methodEntity.setName(et_case.getText().toString());
                methodEntity.setDuration(tv_duration.getText().toString());
                methodEntity.setDurationYear(tv_duration_year.getText().toString());
                methodEntity.setDurationType(tv_duration_type.getText().toString());
                methodEntity.setType(2);
                methodEntity.setViewper(permission);
                methodEntity.setStartTime(startTime);
                methodEntity.setEndTime(endTime);
                methodEntity.setId(id);
                // Opens the editor in mode "2" with the tapped item, the plan, its index and the
                // whole current list; the reply comes back in onActivityResult under code 200.
                startActivityForResult(new Intent(activity, AddPromoteContentActivity.class).putExtra("item", resultBean).putExtra("type", "2").putExtra("methodEntity", methodEntity).putExtra("id", id).putExtra("position", position).putExtra("isEdit", isEdit).putExtra("data", (Serializable) promoteListBeanList), 200);

            }
        });

        // Sends the server delete with the item's id first, and only then removes the row, because
        // the id is read from the list before removal.
        addContentAdapter.setOnDelListener(new AddContentAdapter.OnDelListener() {
            @Override
            public void onDel(int position) {
                delContent(promoteListBeanList.get(position).getId());//删除指标
                promoteListBeanList.remove(position);
                addContentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Confirmation dialog, 80% of the screen width, that deletes the item at the given position
     * only when the confirm button is tapped.
     */
    private void showDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.dialog_del_content, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //确定
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // 删除
                delContent(promoteListBeanList.get(position).getId());//删除指标
                promoteListBeanList.remove(position);
                addContentAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 删除指标
     */
    private void delContent(String id) {
        // Deletes one item by id on the server; the SuccessBean reply is shown as a toast in
        // onNext.
        Flowable<SuccessBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).delGIndicator(id);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }


    /**
     * One handler for every clickable control of the form, dispatched by view id.
     */
    @OnClick({R.id.tv_edit, R.id.ll_cycle, R.id.ll_permission, R.id.iv_operate, R.id.tv_execute, R.id.tv_add})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit://编辑

                // The button text doubles as the mode flag: "编辑" switches the rows to delete mode
                // and changes the text to "取消", and the reverse switches back.
                if (tv_edit.getText().toString().equals("编辑")) {
                    tv_edit.setText("取消");
                    addContentAdapter.setCanEdit(true);
                } else {
                    tv_edit.setText("编辑");
                    addContentAdapter.setCanEdit(false);
                }
                addContentAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_cycle://提升周期
                showDatePickDialog(DateType.TYPE_YMD);
                break;
            case R.id.ll_permission://权限
                showPermissionDialog();
                break;
            case R.id.iv_operate://操作
                showPopWindow();
                break;
            case R.id.tv_execute://执行
                if (StringUtils.isEmpty(tv_time.getText().toString())) {
                    ToastUtil.showShortMessage(activity, "请选择提升周期");
                    return;
                }
                if (StringUtils.isEmpty(et_case.getText().toString())) {
                    ToastUtil.showShortMessage(activity, "请输入方案名称");
                    return;
                }
                //判断是否添加了指标
                if (promoteListBeanList.size() > 0) {
                    for (int i = 0; i < promoteListBeanList.size(); i++) {
                        AddPromoteListBean bean = promoteListBeanList.get(i);
                        if (StringUtils.isEmpty(bean.getTodo())) {
                            ToastUtil.showShortMessage(activity, "行动计划/学习内容不能为空");
                            return;
                        }
                    }
                    // isCanExecute is set only by a save reply without an error text, so executing
                    // an unsaved plan shows "请先保存计划" instead.
                    if (isCanExecute && !StringUtils.isEmpty(id)) {//保存成功的id不为空
                        clickId = 2;//执行
                        doExecute();
                    } else {
                        ToastUtil.showShortMessage(activity, "请先保存计划");
                    }
                } else {
                    ToastUtil.showShortMessage(activity, "请添加提升内容");
                }



                break;
            case R.id.tv_add://添加参考方案
                // Adding items needs the cycle and the name, because both go into methodEntity,
                // which is passed to the editor.
                if (StringUtils.isEmpty(tv_time.getText().toString())) {
                    ToastUtil.showShortMessage(activity, "请选择提升周期");
                    return;
                }
                if (StringUtils.isEmpty(et_case.getText().toString())) {
                    ToastUtil.showShortMessage(activity, "请输入方案名称");
                    return;
                }
                methodEntity.setName(et_case.getText().toString());
                methodEntity.setDuration(tv_duration.getText().toString());
                methodEntity.setDurationYear(tv_duration_year.getText().toString());
                methodEntity.setDurationType(tv_duration_type.getText().toString());
                methodEntity.setType(2);
                methodEntity.setViewper(permission);
                methodEntity.setStartTime(startTime);
                methodEntity.setEndTime(endTime);
                // The id is copied only when it is non-empty; when empty, methodEntity keeps
                // whatever id it had.
                if (!StringUtils.isEmpty(id)) {
                    methodEntity.setId(id);
                }
                // The current list size is the index the new item will take, for example 3 when
                // three items exist; new items come back under request code 100.
                int pos = promoteListBeanList.size();
                startActivityForResult(new Intent(activity, AddPromoteContentActivity.class).putExtra("methodEntity", methodEntity).putExtra("type", "1").
                        putExtra("position", pos).putExtra("isEdit", isEdit).putExtra("id", id).putExtra("data", (Serializable) promoteListBeanList), 100);
                break;
        }
    }

    /**
     * Created anew on every showPopWindow call; the click handlers dismiss the window through this
     * field.
     */
    private PopWindowUtil popWindowUtil;

    /**
     * 显示popwindow
     */
    private void showPopWindow() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_grow_create_plan, null);
        TextView tv_reference = (TextView) popView.findViewById(R.id.tv_reference);
        TextView tv_look_eva = (TextView) popView.findViewById(R.id.tv_look_eva);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);

        tv_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                startActivity(new Intent(activity, ReferenceSuperiorAdviceActivity.class));
            }
        });

        tv_look_eva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                // Passes deputyPermission, as computed in initView, to the evaluation result
                // screen.
                startActivity(new Intent(activity, CapabilityAssResultActivity.class).putExtra("deputyPermission", deputyPermission));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
            }
        });
        // When a navigation bar is shown, its height is passed to showAtLocation so the pop-up
        // sits above the bar rather than under it.
        int height = 0;
        if (NavUtil.isNavigationBarShow(activity)) {
            height = NavUtil.getBottomNavigatorHeight(activity);
        }
        popWindowUtil.makePopupWindow(activity, popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, height, Gravity.BOTTOM);
    }

    /**
     * 展示时间选择器
     */
    private void showDatePickDialog(DateType type) {
        CyclePickDialog dialog = new CyclePickDialog(activity);
        dialog.setTitle("提升周期");
        dialog.setOnChangeLisener(new OnChangeListener() {
            @Override
            public void onChanged(String duration, String year, String type) {
                Log.e("OnChangeLisener---", duration + "--" + year + "---" + type);

            }
        });
        dialog.setOnSureLisener(new OnSureListener() {
            // Fills the cycle fields, proposes a default plan name, generates a new random plan id
            // and derives startTime and endTime from the cycle.
            @Override
            public void onSure(String duration, String year, String type) {
                Log.e("OnSureListener---", duration + "--" + year + "---" + type);
                tv_duration.setText(duration);
                tv_duration_year.setText(year);
                tv_duration_type.setText(type);
                // Default plan name built from the picked year and period, for example year plus
                // "年" plus "一季度" plus "能力提升计划".
                et_case.setText(year + "年" + type + "能力提升计划");
                id = getRandomString(32);
                // Monthly cycle: the month number is the text before "月", for example "3月" gives
                // "3", and it is zero-padded below 10, so the range is year-03-01 to year-03-31.
                if (duration.equals("月度")) {
                    String subType = type.split("月")[0];
                    // Months 10 to 12 are already two digits and need no padding, for example
                    // "11月" gives year-11-01 to year-11-30.
                    if (Integer.parseInt(subType) < 10) {
                        startTime = year + "-0" + subType + "-01";
                        // The last day comes from getMonthDay, so February gives 28 or 29
                        // depending on the year.
                        endTime = year + "-0" + subType + "-" + getMonthDay(Integer.parseInt(year), Integer.parseInt(subType));
                    } else {
                        startTime = year + "-" + subType + "-01";
                        endTime = year + "-" + subType + "-" + getMonthDay(Integer.parseInt(year), Integer.parseInt(subType));
                    }

                } else if (duration.equals("季度")) {
                    if (type.equals("一季度")) {
                        startTime = year + "-01-01";
                        endTime = year + "-03-31";
                    } else if (type.equals("二季度")) {
                        startTime = year + "-04-01";
                        endTime = year + "-06-30";
                    } else if (type.equals("三季度")) {
                        startTime = year + "-07-01";
                        endTime = year + "-09-30";
                    } else {
                        startTime = year + "-10-01";
                        endTime = year + "-12-31";
                    }
                } else if (duration.equals("半年度")) {
                    // Half-year cycles: "上半年" is January to June, and any other value is July to
                    // December.
                    if (type.equals("上半年")) {
                        startTime = year + "-01-01";
                        endTime = year + "-06-30";
                    } else {
                        startTime = year + "-07-01";
                        endTime = year + "-12-31";
                    }
                } else {
                    startTime = year + "-01-01";
                    endTime = year + "-12-31";
                }
                tv_time.setText(startTime + " — " + endTime);
                // The two divider views are shown once a cycle exists; clearData hides them again.
                view_one.setVisibility(View.VISIBLE);
                view_two.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }


    /**
     * 生成指定长度的随机字符串id
     */
    private static String getRandomString(int length) {  //length表示生成字符串的长度
        String base = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    /**
     * 执行
     */
    private void doExecute() {
        if (listEntities != null) {
            // Emptying listEntities first means the list JSON sent below is always "[]".
            listEntities.clear();
        }
        methodEntity.setName(et_case.getText().toString());
        methodEntity.setDuration(tv_duration.getText().toString());
        methodEntity.setDurationYear(tv_duration_year.getText().toString());
        methodEntity.setDurationType(tv_duration_type.getText().toString());
        methodEntity.setType(2);
        methodEntity.setViewper(permission);
        // Status 1 is set only here and not in saveData, so this is the field that tells an
        // execute request from a save at the plan level.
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
        Flowable<ExecuteGrowCaseBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).growExecute(list, method, needCreateGcommon);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    /**
     * 保存
     */
    public void saveData() {
        if (StringUtils.isEmpty(tv_time.getText().toString())) {
            ToastUtil.showShortMessage(activity, "请选择提升周期");
            return;
        }
        if (StringUtils.isEmpty(et_case.getText().toString())) {
            ToastUtil.showShortMessage(activity, "请输入方案名称");
            return;
        }
        // An empty list stops the save with a toast, so the loop below always runs over at least
        // one item.
        if (promoteListBeanList.size() == 0) {
            ToastUtil.showShortMessage(activity, "您未创建方案的具体内容");
            return;
        }
        if (promoteListBeanList.size() > 0) {
            for (int i = 0; i < promoteListBeanList.size(); i++) {
                AddPromoteListBean bean = promoteListBeanList.get(i);
                if (StringUtils.isEmpty(bean.getTodo())) {
                    ToastUtil.showShortMessage(activity, "行动计划/学习内容不能为空");
                    return;
                }
            }
        }

        methodEntity.setName(et_case.getText().toString());
        methodEntity.setDuration(tv_duration.getText().toString());
        methodEntity.setDurationYear(tv_duration_year.getText().toString());
        methodEntity.setDurationType(tv_duration_type.getText().toString());
        methodEntity.setType(2);
        methodEntity.setViewper(permission);
        methodEntity.setStartTime(startTime);
        methodEntity.setEndTime(endTime);
        methodEntity.setId(id);
        method = new Gson().toJson(methodEntity);
        // Serialises every AddPromoteListBean in display order; the reply is read as a raw object
        // in onNext under clickId 1.
        list = new Gson().toJson(promoteListBeanList);
        Log.e("list---", list);
        Log.e("method---", method);

        // Save uses a Flowable of Object, so onNext tells its reply apart from a delete only by
        // not being a SuccessBean.
        Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).growSave(list, method);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }


    /**
     * 显示权限dialog
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.layout_pop_permission, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        PermissionDialogAdapter dialogAdapter = new PermissionDialogAdapter(activity);
        dialogAdapter.setList(permissionList);
        listView.setAdapter(dialogAdapter);

        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row index plus one is the permission code: index 0 gives 1 and index 3 gives 4,
                // matching the label order set in initView.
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
     * 根据年 月 获取对应的月份 天数
     */
    private int getMonthDay(int year, int month) {
        Calendar time = Calendar.getInstance();
        // clear() drops the current day and time fields, so the maximum day is computed for the
        // requested month alone; for example year plus month 2 gives 28 or 29.
        time.clear();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);//注意,Calendar对象默认一月为0
        int day = time.getActualMaximum(Calendar.DAY_OF_MONTH);//本月份的天数
        return day;
    }


    @Override
    public void onUserEvent(EventBusInfo result) {
        super.onUserEvent(result);
        if (eventBundle.getString("flag").equals("LookGrowMethodActivity")) {//选择指标
            selectData = (List<LookGrowMethodBean.GindicatorsBean>) eventBundle.getSerializable("result");
            if (selectData != null && selectData.size() > 0) {
                for (int i = 0; i < selectData.size(); i++) {
                    LookGrowMethodBean.GindicatorsBean gindicatorsBean = selectData.get(i);
                    boolean isRepeat = false;
                    if (promoteListBeanList != null && promoteListBeanList.size() > 0) {
                        for (int j = 0; j < promoteListBeanList.size(); j++) {
                            // Duplicates are detected by name only, so a selected indicator with
                            // the same name as any existing item is skipped.
                            if (promoteListBeanList.get(j).getName().equals(gindicatorsBean.getName())) {
                                isRepeat = true;
                                break;
                            }
                        }
                    }
                    if (!isRepeat) {
                        AddPromoteListBean listEntity = new AddPromoteListBean();
                        // Each new item gets its own random 32-character id, independent of the
                        // plan id.
                        String gindicatorsId = getRandomString(32);
                        listEntity.setId(gindicatorsId);
                        listEntity.setName(gindicatorsBean.getName());
                        listEntity.setContent(gindicatorsBean.getContent());
                        listEntity.setSuggest(gindicatorsBean.getSuggest());
                        listEntity.setCome(gindicatorsBean.getCome());
                        listEntity.setUpdated(true);//默认为true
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100://添加参考方案
                if (data != null) {
                    List<AddPromoteListBean> dataList = (List<AddPromoteListBean>) data.getSerializableExtra("list");
                    if (dataList != null && dataList.size() > 0) {
                        // New items are appended after the existing ones, matching the position
                        // index passed when the editor was opened.
                        promoteListBeanList.addAll(dataList);
                        addContentAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 200://返回编辑修改内容
                if (data != null) {
                    List<AddPromoteListBean> dataList = (List<AddPromoteListBean>) data.getSerializableExtra("list");
                    if (dataList != null && dataList.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            AddPromoteListBean addPromoteListBean = dataList.get(i);
                            // Every returned item is written to the same clickPosition, so with
                            // several items the last one is the one that stays.
                            promoteListBeanList.set(clickPosition, addPromoteListBean);
                        }
                        addContentAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof SuccessBean) {//删除
                SuccessBean successBean = (SuccessBean) o;
                if (successBean != null) {
                    if (successBean.isSuccess()) {
                        ToastUtil.showShortMessage(activity, "删除成功");
                    } else {
                        ToastUtil.showShortMessage(activity, "删除失败");
                    }
                }
            } else {
                if (clickId == 1) {
                    // A save reply is checked as text: if its string form contains "error" it is
                    // parsed as CreatePlanSaveFailBean to show the message; otherwise the save
                    // counts as successful and execution is allowed.
                    String s = String.valueOf(o);
                    if (s.contains("error")) {
                        CreatePlanSaveFailBean failBean = new Gson().fromJson(s, CreatePlanSaveFailBean.class);
                        ToastUtil.showShortMessage(activity, failBean.getError());
                    } else {
                        ToastUtil.showShortMessage(activity, "保存成功");
                        isCanExecute = true;
                    }
                } else if (clickId == 2) {//执行
                    if (o instanceof ExecuteGrowCaseBean) {
                        ExecuteGrowCaseBean executeGrowCaseBean = (ExecuteGrowCaseBean) o;
                        ToastUtil.showShortMessage(activity, "执行成功");
                        //"role": 1, //1:执行人;2:评估人,3:其他
                        int role;
                        // Role code for the execution screen: 1 when the user is the plan's user,
                        // 2 when the user is its examiner, otherwise 3.
                        if (executeGrowCaseBean.getUser().getId().equals(uid)) {
                            role = 1;
                        } else if (executeGrowCaseBean.getExaminer().getId().equals(uid)) {
                            role = 2;
                        } else {
                            role = 3;
                        }
                        // The form is reset before the execution screen opens, so returning here
                        // starts a fresh plan with clickId back at 1.
                        clearData();//清空数据
                        startActivity(new Intent(activity, ExecutePromotePlanActivity.class).putExtra("mid", executeGrowCaseBean.getId()).putExtra("role", role).putExtra("status", executeGrowCaseBean.getStatus()));
                    }
                }
            }
        }
    }

    /**
     * 执行成功清空数据
     */
    private void clearData() {
        tv_duration.setText("");
        tv_duration_type.setText("");
        tv_duration_year.setText("");
        et_case.setText("");
        tv_time.setText("");
        tv_permission.setText("全员可见");
        view_one.setVisibility(View.GONE);
        view_two.setVisibility(View.GONE);
        permission = 1;
        clickId = 1;
        isCanExecute = false;
        method = "";
        list = "";
        if (promoteListBeanList != null && promoteListBeanList.size() > 0) {
            promoteListBeanList.clear();
        }
        addContentAdapter.notifyDataSetChanged();
    }


    static class AddContentAdapter extends BaseListAdapter<AddPromoteListBean> {

        /**
         * Toggled through setCanEdit from the edit button; rows pick up the change only after
         * notifyDataSetChanged.
         */
        private boolean isCanEdit;//编辑状态

        public AddContentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled row views through the ViewHolder kept in the view's tag, and
            // inflates only when there is none.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_add_promote_content, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AddPromoteListBean item = mList.get(position);
            holder.textView.setText(item.getName());

            if (isCanEdit) {//编辑状态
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
            // The listener is set again on every bind so that it reports this row's current
            // position rather than a recycled row's old one.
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


        private OnDelListener onDelListener;

        /**
         * Callback by which the fragment deletes the item at a given row both on the server and
         * locally.
         */
        public interface OnDelListener {
            void onDel(int position);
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

    /**
     * 保存实体类
     */
    class ListEntity implements Serializable {
        private String id;//指标id
        private String name;
        private String content;
        private String suggest;
        private String come;
        private boolean updated;
        private int sequence;
        private String todo;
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

        /**
         * Nested entry of an item's ways list, holding a title, content, mark and order.
         */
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
     * 权限选择adapter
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

        /**
         * Holds the single label view bound by ButterKnife for reuse in recycled rows.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;


            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
