/*
 * Shows and edits one user's job details (employee number, role, level, two titles, labour type,
 * work address and three yyyy-MM-dd dates) and sends them back as a JSON string. onCreate reads
 * the uid extra and then getData asks the server for that user. onNext fills the labels, the
 * string fields and a PersonalInfoSaveBean from the user's "others" JSON string, or builds a fresh
 * bean when that string is empty. Each row click opens a bottom text dialog or a date picker, and
 * its confirm step updates one field, its label and the matching saveBean property together. The
 * title bar's right button serialises saveBean with Gson and posts it with the uid, and any other
 * non-null object reaching onNext is treated as the save reply, which shows a toast and posts an
 * EventBus event.
 */
package com.hb.qjy.activity.workbench;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.bean.PersonalInfoSaveBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.KeyboardUtils;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.text.ParseException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionInfoActivity extends BaseActivity {
    @Bind(R.id.civ_head)
    CircleImageView circleImageView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_superior)
    TextView tv_superior;
    @Bind(R.id.tv_employee_id)
    TextView tv_employee_id;
    @Bind(R.id.tv_role)
    TextView tv_role;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_employment_title)
    TextView tv_employment_title;
    @Bind(R.id.tv_job_title)
    TextView tv_job_title;
    @Bind(R.id.tv_labor_type)
    TextView tv_labor_type;
    @Bind(R.id.tv_induction_time)
    TextView tv_induction_time;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_work_time)
    TextView tv_work_time;
    @Bind(R.id.tv_contract_sign_time)
    TextView tv_contract_sign_time;
    @Bind(R.id.tv_contract_sign_limit)
    TextView tv_contract_sign_limit;
    /**
     * Working copies of the editable values. Each confirm handler writes one of these, its label
     * and the matching saveBean setter, so the three stay in step.
     */
    private String employeeId;//员工编号
    private String role;//角色
    private String level;//职级
    private String title;//头衔
    private String theTitle;//职称
    private String employmentTyle;//用工类型
    /**
     * control_date2 to control_date4 hold yyyy-MM-dd strings, either produced by
     * TimesUtil.dateToString in a picker or read unchanged from the server JSON.
     */
    private String control_date2;//入职时间
    private String control_date3;//合同签订时间
    private String control_date4;//合同签订期限
    /**
     * Object that Gson turns into the upload string. It is assigned in onNext when the user data
     * arrives; the dialogs and the save button then read and change it.
     */
    private PersonalInfoSaveBean saveBean;
    /**
     * Gson form of saveBean, rebuilt on every save click just before saveInfo reads it.
     */
    private String json;
    /**
     * Used only by showPopWindow, which replaces it with a new instance on each call.
     */
    private PopWindowUtil popWindowUtil;
    @Bind(R.id.tv_work_address)
    TextView tv_work_address;
    private String workAddress;//工作地址
    /**
     * User id from the launching intent, sent by both the load request and the save request.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_position_info);
        // Binding must come before initView, which uses the bound titleHeaderBar.
        ButterKnife.bind(this);
        // initView must run before getData because it sets uid, which the load request sends.
        initView();
        getData();
    }

    private void initView() {
        titleHeaderBar.setTitle("职位信息");
        titleHeaderBar.setRightText("保存");
        // The back arrow only finishes the activity; edits held in saveBean that were not saved
        // are dropped with it.
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Serialising at click time captures every confirmed edit, since each confirm
                // handler writes straight into saveBean.
                json = new Gson().toJson(saveBean);
                saveInfo();
            }
        });
        uid = getIntent().getStringExtra("uid");
    }

    private void saveInfo() {
        // Sends the JSON string and the uid through updateUserOthers. The result goes to a
        // ProgressSubscriber built with this activity and a DialogProgress, the same way as the
        // load request.
        Flowable<PersonalInfoSaveBean> saveFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).updateUserOthers(json, uid);
        HttpUtil.toSubscribe(saveFlowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        // The Flowable is also kept in the inherited flowableList, as getData does with its own
        // request.
        flowableList.add(saveFlowable);
    }

    private void getData() {
        // Requests the user's details for uid. onNext recognises the answer by its
        // PersonalInfoBean type and tells it apart from the save reply that way.
        Flowable<PersonalInfoBean> mineFlowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sendUserMessage(uid);
        HttpUtil.toSubscribe(mineFlowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(mineFlowable);
    }

    /**
     * Routes each row to its editor. The seven text rows go to showDialog with flags 1 to 7, which
     * its confirm handler maps back to the same field: 1 employeeId, 2 role, 3 level, 4 title, 5
     * theTitle, 6 employmentTyle, 7 workAddress. The three date rows each open their own picker.
     */
    @OnClick({R.id.rl_contract_sign_limit, R.id.rl_contract_sign_time, R.id.rl_work_address, R.id.rl_employee_id, R.id.rl_employment_title,
            R.id.rl_induction_time, R.id.rl_job_title, R.id.rl_labor_type, R.id.rl_level, R.id.rl_role})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.rl_employee_id:
                showDialog(employeeId, "请输入编号", 1);
                break;
            case R.id.rl_role:
                showDialog(role, "请输入角色", 2);
                break;
            case R.id.rl_level:
                showDialog(level, "请输入职级", 3);
                break;
            case R.id.rl_employment_title:
                showDialog(title, "请输入头衔", 4);
                break;
            case R.id.rl_job_title:
                showDialog(theTitle, "请输入职称", 5);
                break;
            case R.id.rl_labor_type:
                showDialog(employmentTyle, "请输入用工类型", 6);
                break;
            case R.id.rl_work_address:
                showDialog(workAddress, "请输入工作地点", 7);
                break;
            // All three date rows use year-month-day pickers, matching the yyyy-MM-dd strings
            // stored for them.
            case R.id.rl_induction_time:
                showInductionDateDialog(DateType.TYPE_YMD);
                break;
            case R.id.rl_contract_sign_time:
                showSignTimeDialog(DateType.TYPE_YMD);
                break;
            case R.id.rl_contract_sign_limit:
                showSignLimitDialog(DateType.TYPE_YMD);
                break;
            default:
                break;
        }
    }

    /**
     * Bottom-sheet text editor for one value. content pre-fills the box, s is the prompt, and flag
     * chooses both the length limit and the field that confirm writes.
     */
    private void showDialog(String content, final String s, final int flag) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = View.inflate(this, R.layout.pop_info_contact, null);
        dialog.setContentView(popView);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = popView.findViewById(R.id.tv_confirm);
        final EditText editText = popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(content)) {
            // The fromHtml overload that takes flags exists only from API 24 (N), so older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                editText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                editText.setText(Html.fromHtml(content));
            }
            // The cursor goes to the end of the rendered text, not the raw string. For example,
            // content "a&amp;b" has 7 characters but renders as "a&b", so the selection is set to
            // 3.
            editText.setSelection(Html.fromHtml(content).toString().length());
        } else {
            // With no current value the box starts empty and shows the prompt instead.
            editText.setHint(s);
        }
        // Work address (flag 7) allows up to 200 characters and every other field allows 30. For
        // example, pasting 35 characters into the role box keeps only the first 30.
        if (flag == 7) {
            InputFilter[] filters = {new InputFilter.LengthFilter(200)};
            editText.setFilters(filters);
        } else {
            InputFilter[] filters = {new InputFilter.LengthFilter(30)};
            editText.setFilters(filters);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // When a pre-filled box is cleared, the prompt is set here so that the empty box still
            // says what to enter.
            @Override
            public void afterTextChanged(Editable editable) {
                String et = editable.toString();
                if (StringUtils.isEmpty(et)) {
                    editText.setHint(s);
                }
            }
        });
        // The dialog is pinned to the screen bottom with no decor padding and stretched to full
        // width, so it sits as a sheet across the bottom edge.
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without touching any field, label or saveBean.
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm runs three passes. A non-empty text is stored in the field and shown in
                // its label; an empty one clears both to "". The field is then copied into
                // saveBean. Because of that last pass, clearing a value uploads "" instead of
                // leaving the old value in saveBean.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    switch (flag) {
                        case 1:
                            employeeId = editText.getText().toString();
                            tv_employee_id.setText(employeeId);
                            break;
                        case 2:
                            role = editText.getText().toString();
                            tv_role.setText(role);
                            break;
                        case 3:
                            level = editText.getText().toString();
                            tv_level.setText(level);
                            break;
                        case 4:
                            title = editText.getText().toString();
                            tv_employment_title.setText(title);
                            break;
                        case 5:
                            theTitle = editText.getText().toString();
                            tv_job_title.setText(theTitle);
                            break;
                        case 6:
                            employmentTyle = editText.getText().toString();
                            tv_labor_type.setText(employmentTyle);
                            break;
                        // Only the work address label renders its text as HTML, matching how
                        // onNext shows it; the other labels show plain text.
                        case 7:
                            workAddress = editText.getText().toString();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tv_work_address.setText(Html.fromHtml(workAddress, Html.FROM_HTML_MODE_LEGACY, null, null));
                            } else {
                                tv_work_address.setText(Html.fromHtml(workAddress));
                            }
                            break;
                    }
                } else {
                    switch (flag) {
                        case 1:
                            employeeId = "";
                            tv_employee_id.setText(employeeId);
                            break;
                        case 2:
                            role = "";
                            tv_role.setText(role);
                            break;
                        case 3:
                            level = "";
                            tv_level.setText(level);
                            break;
                        case 4:
                            title = "";
                            tv_employment_title.setText(title);
                            break;
                        case 5:
                            theTitle = "";
                            tv_job_title.setText(theTitle);
                            break;
                        case 6:
                            employmentTyle = "";
                            tv_labor_type.setText(employmentTyle);
                            break;
                        case 7:
                            workAddress = "";
                            tv_work_address.setText(workAddress);
                            break;
                    }
                }
                // Each flag touches exactly one saveBean property. A flag outside 1 to 7 changes
                // nothing but still closes the dialog.
                switch (flag) {
                    case 1:
                        saveBean.setEmployeeId(employeeId);
                        break;
                    case 2:
                        saveBean.setRole(role);
                        break;
                    case 3:
                        saveBean.setLevel(level);
                        break;
                    case 4:
                        saveBean.setTitle(title);
                        break;
                    case 5:
                        saveBean.setTheTitle(theTitle);
                        break;
                    case 6:
                        saveBean.setEmploymentTyle(employmentTyle);
                        break;
                    case 7:
                        saveBean.setWorkAddress(workAddress);
                        break;
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Same edit-and-confirm flow as showDialog, but shown in a PopupWindow through PopWindowUtil.
     * It has no HTML rendering of the pre-fill, no length filter and no hint restoring, and both
     * buttons close the soft keyboard after dismissing.
     */
    private void showPopWindow(String content, final String s, final int flag) {
        popWindowUtil = new PopWindowUtil();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_info_contact, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        final EditText editText = view.findViewById(R.id.et);
        // The hint is set first, so it shows whenever the box is empty, including after the
        // pre-filled text is deleted.
        editText.setHint(s);
        if (!StringUtils.isEmpty(content)) {
            editText.setText(content);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PositionInfoActivity.this);
            }
        });
        // Same three passes as showDialog's confirm: store the text in the field and label or
        // clear both, then copy the field into saveBean.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    switch (flag) {
                        case 1:
                            employeeId = editText.getText().toString();
                            tv_employee_id.setText(employeeId);
                            break;
                        case 2:
                            role = editText.getText().toString();
                            tv_role.setText(role);
                            break;
                        case 3:
                            level = editText.getText().toString();
                            tv_level.setText(level);
                            break;
                        case 4:
                            title = editText.getText().toString();
                            tv_employment_title.setText(title);
                            break;
                        case 5:
                            theTitle = editText.getText().toString();
                            tv_job_title.setText(theTitle);
                            break;
                        case 6:
                            employmentTyle = editText.getText().toString();
                            tv_labor_type.setText(employmentTyle);
                            break;
                        case 7:
                            workAddress = editText.getText().toString();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tv_work_address.setText(Html.fromHtml(workAddress, Html.FROM_HTML_MODE_LEGACY, null, null));
                            } else {
                                tv_work_address.setText(Html.fromHtml(workAddress));
                            }
                            break;
                    }
                } else {
                    switch (flag) {
                        case 1:
                            employeeId = "";
                            tv_employee_id.setText(employeeId);
                            break;
                        case 2:
                            role = "";
                            tv_role.setText(role);
                            break;
                        case 3:
                            level = "";
                            tv_level.setText(level);
                            break;
                        case 4:
                            title = "";
                            tv_employment_title.setText(title);
                            break;
                        case 5:
                            theTitle = "";
                            tv_job_title.setText(theTitle);
                            break;
                        case 6:
                            employmentTyle = "";
                            tv_labor_type.setText(employmentTyle);
                            break;
                        case 7:
                            workAddress = "";
                            tv_work_address.setText(workAddress);
                            break;
                    }
                }
                switch (flag) {
                    case 1:
                        saveBean.setEmployeeId(employeeId);
                        break;
                    case 2:
                        saveBean.setRole(role);
                        break;
                    case 3:
                        saveBean.setLevel(level);
                        break;
                    case 4:
                        saveBean.setTitle(title);
                        break;
                    case 5:
                        saveBean.setTheTitle(theTitle);
                        break;
                    case 6:
                        saveBean.setEmploymentTyle(employmentTyle);
                        break;
                    case 7:
                        saveBean.setWorkAddress(workAddress);
                        break;
                }
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PositionInfoActivity.this);
            }
        });
        // The popup is full width with content height and uses the animation style and the white
        // rounded background.
        popWindowUtil.makePopupWindow(this, view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(titleHeaderBar, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * 入职时间
     */
    private void showInductionDateDialog(DateType type) {
        // Picks the entry date. On confirm the date is formatted as yyyy-MM-dd, stored in
        // control_date2 and saveBean, and shown; it is then parsed back to compute the work-time
        // label.
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle("设置入职时间");
        //设置类型
        dialog.setType(type);
        // No per-scroll callback is registered; only the confirmed date is used.
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                try {
                    String dateTime = TimesUtil.dateToString(date, "yyyy-MM-dd");
                    control_date2 = dateTime;
                    saveBean.setControl_date2(control_date2);
                    tv_induction_time.setText(control_date2);
                    // Start is the chosen day and end is the current moment. The label shows
                    // TimesUtil.getTimeDistance's result followed by 天, so a result of 30 reads
                    // 30天.
                    Date start = TimesUtil.stringToDate(control_date2, "yyyy-MM-dd");
                    Date end = new Date();
                    tv_work_time.setText(TimesUtil.getTimeDistance(start, end) + "天");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * 合同签订时间
     */
    private void showSignTimeDialog(DateType type) {
        // Same picker as the entry date, but it writes control_date3 and its label and computes no
        // derived value.
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle("设置合同签订时间");
        //设置类型
        dialog.setType(type);
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                try {
                    String dateTime = TimesUtil.dateToString(date, "yyyy-MM-dd");
                    control_date3 = dateTime;
                    saveBean.setControl_date3(control_date3);
                    tv_contract_sign_time.setText(control_date3);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * 合同签订期限
     */
    private void showSignLimitDialog(DateType type) {
        // Writes control_date4. The date is stored as picked, with no comparison against the sign
        // date in control_date3.
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle("设置合同签订时限");
        //设置类型
        dialog.setType(type);
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                try {
                    String dateTime = TimesUtil.dateToString(date, "yyyy-MM-dd");
                    control_date4 = dateTime;
                    saveBean.setControl_date4(control_date4);
                    tv_contract_sign_limit.setText(control_date4);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Dispatches on the object's type. A PersonalInfoBean loads the screen; any other non-null
     * object is taken as the save reply; null is ignored.
     */
    @Override
    public void onNext(Object obj) {
        // The base class handles the object first, before this screen's dispatch.
        super.onNext(obj);
        if (obj != null) {
            if (obj instanceof PersonalInfoBean) {
                PersonalInfoBean bean = (PersonalInfoBean) obj;
                if (bean != null) {
                    PersonalInfoBean.UserBean user_bean = bean.getUser();
                    PersonalInfoBean.LeaderBean leader_bean = bean.getLeader();
                    // The leader and user parts are each checked for null; a missing one leaves
                    // its labels at their layout defaults.
                    if (leader_bean != null) {
                        tv_superior.setText(leader_bean.getName());
                    }
                    if (user_bean != null) {
                        tv_name.setText(user_bean.getName());
                        String img = null;
                        // A blank image name is replaced by the literal "empty", so the URL
                        // becomes Constant.baseUrlImg followed by "empty/userHead" instead of a
                        // URL with a missing path segment.
                        if (StringUtils.isEmpty(user_bean.getImage())) {
                            img = "empty";
                        } else {
                            img = user_bean.getImage();
                        }
                        String url = Constant.baseUrlImg + img + "/userHead";
                        Glide.with(this).load(url).into(circleImageView);

                        // others is a JSON string holding the editable job fields. It is parsed
                        // twice: once by Gson into saveBean for uploading, and once as a
                        // JSONObject to fill fields and labels key by key.
                        String others = user_bean.getOthers();
                        if (!StringUtils.isEmpty(others)) {
                            try {
                                JSONObject jsonObject = new JSONObject(others);
                                saveBean = new Gson().fromJson(others, PersonalInfoSaveBean.class);
                                // Only keys that are present are copied; an absent key leaves its
                                // field and label as they were. String.valueOf also renders
                                // non-string values, so a number 1001 becomes "1001" and a JSON
                                // null becomes "null".
                                if (jsonObject.has("employeeId")) {
                                    employeeId = String.valueOf(jsonObject.get("employeeId"));
                                    // Text values are rendered as HTML, so entities stored on the
                                    // server show decoded; for example, "a&amp;b" displays as a&b.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_employee_id.setText(Html.fromHtml(employeeId, Html.FROM_HTML_MODE_LEGACY, null, null));
                                    } else {
                                        tv_employee_id.setText(Html.fromHtml(employeeId));
                                    }
                                }
                                if (jsonObject.has("role")) {
                                    role = String.valueOf(jsonObject.get("role"));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_role.setText(Html.fromHtml(role, Html.FROM_HTML_MODE_LEGACY, null, null));
                                    } else {
                                        tv_role.setText(Html.fromHtml(role));
                                    }
                                }
                                if (jsonObject.has("level")) {
                                    level = String.valueOf(jsonObject.get("level"));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_level.setText(Html.fromHtml(level, Html.FROM_HTML_MODE_LEGACY, null, null));
                                    } else {
                                        tv_level.setText(Html.fromHtml(level));
                                    }
                                }
                                if (jsonObject.has("title")) {
                                    title = String.valueOf(jsonObject.get("title"));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_employment_title.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY, null, null));
                                    } else {
                                        tv_employment_title.setText(Html.fromHtml(title));
                                    }
                                }
                                if (jsonObject.has("theTitle")) {
                                    theTitle = String.valueOf(jsonObject.get("theTitle"));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_job_title.setText(Html.fromHtml(theTitle, Html.FROM_HTML_MODE_LEGACY, null, null));
                                    } else {
                                        tv_job_title.setText(Html.fromHtml(theTitle));
                                    }

                                }
                                if (jsonObject.has("employmentTyle")) {
                                    employmentTyle = String.valueOf(jsonObject.get("employmentTyle"));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_labor_type.setText(Html.fromHtml(employmentTyle, Html.FROM_HTML_MODE_LEGACY, null, null));
                                    } else {
                                        tv_labor_type.setText(Html.fromHtml(employmentTyle));
                                    }
                                }
                                // Dates are shown exactly as stored. The entry date is also parsed
                                // as yyyy-MM-dd to compute the work-time label, as the picker
                                // does.
                                if (jsonObject.has("control_date2")) {
                                    tv_induction_time.setText(String.valueOf(jsonObject.get("control_date2")));
                                    control_date2 = String.valueOf(jsonObject.get("control_date2"));
                                    Date start = TimesUtil.stringToDate(String.valueOf(jsonObject.get("control_date2")), "yyyy-MM-dd");
                                    Date end = new Date();
                                    tv_work_time.setText(TimesUtil.getTimeDistance(start, end) + "天");
                                }
                                if (jsonObject.has("control_date3")) {
                                    tv_contract_sign_time.setText(String.valueOf(jsonObject.get("control_date3")));
                                    control_date3 = String.valueOf(jsonObject.get("control_date3"));
                                }
                                if (jsonObject.has("control_date4")) {
                                    tv_contract_sign_limit.setText(String.valueOf(jsonObject.get("control_date4")));
                                    control_date4 = String.valueOf(jsonObject.get("control_date4"));
                                }
                                // The work address label is set before the field here, but both
                                // come from the same key value.
                                if (jsonObject.has("workAddress")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        tv_work_address.setText(Html.fromHtml(String.valueOf(jsonObject.get("workAddress")), Html.FROM_HTML_MODE_LEGACY, null, null));
                                    } else {
                                        tv_work_address.setText(Html.fromHtml(String.valueOf(jsonObject.get("workAddress"))));
                                    }
                                    workAddress = String.valueOf(jsonObject.get("workAddress"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no stored others string, a new bean is built from the current
                            // field values so the save button has an object to serialise; any
                            // field not yet set is passed as null.
                            saveBean = new PersonalInfoSaveBean();
                            saveBean.setEmployeeId(employeeId);
                            saveBean.setRole(role);
                            saveBean.setLevel(level);
                            saveBean.setTitle(title);
                            saveBean.setTheTitle(theTitle);
                            saveBean.setEmploymentTyle(employmentTyle);
                            saveBean.setControl_date2(control_date2);
                            saveBean.setControl_date3(control_date3);
                            saveBean.setControl_date4(control_date4);
                            saveBean.setWorkAddress(workAddress);
                        }
                    }
                }
            } else {
                // The save reply shows a toast and posts a Bundle whose flag is
                // "PositionInfoActivity" on the default EventBus. The activity stays open after
                // saving.
                ToastUtil.showShortMessage(this, "保存成功");
                Bundle bundle = new Bundle();
                bundle.putString("flag", "PositionInfoActivity");
                EventBus.getDefault().post(new EventBusInfo(bundle));
            }
        }
    }
}
