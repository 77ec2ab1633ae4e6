/*
 * Shows and edits the signed-in user's profile. On create it reads the cached user record to get
 * the phone number, then asks the server for the profile of the uid passed in the intent. Every
 * server reply comes back through onNext, which fills the labels and string fields and builds
 * saveBean, the object that the json field is serialized from and that saveInfo posts. Each
 * editable row opens a bottom dialog, a date picker or the education screen; its confirm step
 * changes one field, copies it into saveBean, reserializes json and calls saveInfo, but the
 * signature goes through its own request. The avatar goes through PhotoPicker, onActivityResult
 * and a multipart upload, in that order.
 */
package com.hb.qjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.hb.qjy.activity.mine.ChooseEducationActivity;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.bean.PersonalInfoSaveBean;
import com.hb.qjy.bean.SignatureInfoBean;
import com.hb.qjy.bean.UploadImgBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.KeyboardUtils;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.BasePopupWindow;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.civ_head)
    CircleImageView civ_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_mail)
    TextView tv_mail;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    /**
     * Root layout used as the anchor view when any popup window from this class is shown.
     */
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_edu)
    TextView tv_edu;
    @Bind(R.id.tv_hobby)
    TextView tv_hobby;
    @Bind(R.id.tv_hobby_title)
    TextView tv_hobby_title;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_im)
    TextView tv_im;

    @Bind(R.id.line)
    View line;
    private BasePopupWindow popupWindow;


    /**
     * Reassigned by each popup-window method. Its cancel and confirm listeners read this field
     * when tapped rather than a captured copy, so they act on whichever popup was created most
     * recently.
     */
    private PopWindowUtil popWindowUtil;
    private PopWindowUtil popHobbyWindow;
    /**
     * Kept apart from popWindowUtil because onClick, a separate method, has to dismiss the
     * photo-source popup that selectPhoto created.
     */
    private PopWindowUtil popPhotoWindow;
    /**
     * Filled with the display size in initView; widthPixels becomes the width of several popups.
     */
    private DisplayMetrics dm;
    private String selectedPhoto;
    /**
     * Profile owner id from the launching intent, sent both when loading the profile and when
     * saving the others JSON; null if the intent has no "uid" extra.
     */
    private String uid;
    private PopWindowUtil popPhoneWindow;
    /**
     * Current signature; set from the server in onNext and replaced by the signature editors
     * before saveSignture sends it.
     */
    private String signature;
    /**
     * These string fields hold the values shown in the rows and seed the editors. The "" defaults
     * mean an editor opens empty, showing its hint, until onNext or an edit replaces the value.
     */
    private String email = "";
    private String idCard = "";
    /**
     * Phone from the cached user record; each row tap in onUClick compares it with a fixed number
     * before opening an editor.
     */
    private String phone;
    private String graduateSchool = "";
    private String education = "";
    private String likeDoing = "";
    private String control_date1 = "";
    private String emergencyContact = "";
    private String im = "";


    /**
     * The order matters: the layout must be set before ButterKnife binds views, binding must come
     * before initView touches the title bar, and initView must set uid before getData sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Reads the display metrics, the intent uid and the cached user, and sets up the title bar
     * whose left button closes the screen.
     */
    private void initView() {
        dm = new DisplayMetrics();
        // getMetrics writes the current display size into dm; the popups later read dm.widthPixels
        // as their width.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        uid = getIntent().getStringExtra("uid");
        titleHeaderBar.setTitle("个人资料");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the user record stored as a JSON string under "UserInfo" in the "UserInfo"
        // preferences and parses it with Gson; only the phone is kept from it.
        SpUtils spUser = new SpUtils("UserInfo");
        String user = spUser.getString("UserInfo");
        UserInfo userInfo = new Gson().fromJson(user, UserInfo.class);
        phone = userInfo.getPhone();
    }

    /**
     * Handles taps on the avatar and on each profile row. Each case is guarded by the same check,
     * so when phone equals that fixed number the tap does nothing; otherwise it opens the matching
     * editor seeded with the field's current value.
     */
    @OnClick({R.id.civ_head, R.id.rl_signature, R.id.rl_edu, R.id.rl_school,
            R.id.rl_date, R.id.rl_hobby, R.id.rl_mail, R.id.rl_im,
            R.id.rl_contact})
    void onUClick(View view) {

        switch (view.getId()) {
            case R.id.civ_head:
                if (!phone.equals("10002881001")) {
                    selectPhoto();
                }
                break;
            case R.id.rl_contact://紧急联系人
                if (!phone.equals("10002881001")) {
                    showContactDialog(emergencyContact);
                }
                break;
            case R.id.rl_date:
                if (!phone.equals("10002881001")) {
                    showDatePickDialog(DateType.TYPE_YMD);
                }
                break;
            case R.id.rl_edu://选择学历
                if (!phone.equals("10002881001")) {
                    // Passes the label's current text as "edu"; request code 200 is matched in
                    // onActivityResult, which reads the chosen value and saves it.
                    Intent intent = new Intent(this, ChooseEducationActivity.class);
                    intent.putExtra("edu", tv_edu.getText().toString());
                    startActivityForResult(intent, 200);//打开学历页面
                }
                break;
            case R.id.rl_hobby:
                if (!phone.equals("10002881001")) {
                    showHobbyDialog(likeDoing);
                }

                break;
            case R.id.rl_im:
                if (!phone.equals("10002881001")) {
                    showImDialog(im);//即时通信账号
                }
                break;
            case R.id.rl_mail:
                //邮箱
                if (!phone.equals("10002881001")) {
                    // The info09 string only appears as the hint, and only when no email is set
                    // yet.
                    showMailDialog(getResources().getString(R.string.info09), email);
                }

                break;
            case R.id.rl_school:
                //学校
                if (!phone.equals("10002881001")) {
                    showSchoolDialog(graduateSchool);
                }

                break;
            case R.id.rl_signature:
                //个性签名
                if (!phone.equals("10002881001")) {
                    showSignDialog(signature);
                }
                break;
        }
    }


    /**
     * 获取详细信息
     */
    private void getData() {
        // Builds the profile request for uid and subscribes to it with a ProgressSubscriber that
        // shows a progress dialog. The PersonalInfoBean it returns is handled by the first branch
        // of onNext.
        Flowable<PersonalInfoBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sendUserMessage(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, PersonalInfoActivity.this, new DialogProgress(PersonalInfoActivity.this), true));
        // Every request this screen starts is added to the flowableList inherited from
        // BaseActivity in the same way.
        flowableList.add(flowable);
    }

    /**
     * pop个性签名
     */

    private void showPopSignature(String data) {
        // Popup-window form of the signature editor, with a 20-character limit and a live counter.
        // Confirm stores the text and sends it through saveSignture instead of saveInfo.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_signature, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        // The counter starts as a bare number only when data is non-empty, for example 15 for a
        // 5-character signature; otherwise it keeps the text set in the layout.
        if (!StringUtils.isEmpty(data)) {
            tvNum.setText(String.valueOf(20 - data.length()));
        }
        editText.setText(data);
        // Applied after setText, so a preset value is not trimmed by the filter and the counter
        // above can go negative, for example -5 for 25 characters. Input typed from here on can
        // never go past 20 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewrites the counter on every change: 7 characters gives "剩余13字", 20 gives
                // "剩余0字", and clearing the field shows the bare "20".
                String string = s.toString();
                if (!StringUtils.isEmpty(string)) {
                    if (string.length() == 20)
                        tvNum.setText("剩余0字");
                    else
                        tvNum.setText("剩余" + (20 - string.length()) + "字");
                } else {
                    tvNum.setText("20");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is stored as "" so a cleared signature is still sent. The label is
                // only updated later, from the server reply in onNext.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    signature = editText.getText().toString();
                } else {
                    signature = "";
                }
                saveSignture();
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * pop毕业学校
     */

    private void showPopSchool(String data) {
        // Popup-window editor for the graduation school, with the same 20-character limit and
        // counter as the signature popup. Confirm goes through the shared save path.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_school, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        if (!StringUtils.isEmpty(data)) {
            tvNum.setText(String.valueOf(20 - data.length()));
        }
        editText.setText(data);
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!StringUtils.isEmpty(string)) {
                    if (string.length() == 20)
                        tvNum.setText("剩余0字");
                    else
                        tvNum.setText("剩余" + (20 - string.length()) + "字");
                } else {
                    tvNum.setText("20");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
                popWindowUtil.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches update the field and the label; the else branch only makes blank
                // input an explicit "".
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    graduateSchool = editText.getText().toString();
                    tv_school.setText(graduateSchool);
                } else {
                    graduateSchool = "";
                    tv_school.setText(graduateSchool);
                }
                // Needs saveBean to exist, and only onNext creates it, so this depends on the
                // profile reply having arrived.
                saveBean.setGraduateSchool(graduateSchool);
                // saveInfo posts the json field, not saveBean, so json has to be rebuilt from
                // saveBean before the call; otherwise the previous body would be sent without this
                // edit.
                json = new Gson().toJson(saveBean);
                saveInfo();
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * pop爱好
     */

    private void showPophobby(String data) {
        // Popup-window editor for hobbies, with the same 20-character counter; confirm writes
        // likeDoing into saveBean and saves the whole others JSON.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_hobby, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        if (!StringUtils.isEmpty(data)) {
            tvNum.setText(String.valueOf(20 - data.length()));
        }
        editText.setText(data);
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!StringUtils.isEmpty(string)) {
                    if (string.length() == 20)
                        tvNum.setText("剩余0字");
                    else
                        tvNum.setText("剩余" + (20 - string.length()) + "字");
                } else {
                    tvNum.setText("20");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    likeDoing = editText.getText().toString();
                    tv_hobby.setText(likeDoing);
                } else {
                    likeDoing = "";
                    tv_hobby.setText(likeDoing);
                }
                saveBean.setLikeDoing(likeDoing);
                json = new Gson().toJson(saveBean);
                saveInfo();
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }


    /**
     * pop毕业学校
     */

    private void showSchoolDialog(String data) {
        // Bottom-sheet Dialog editor for the graduation school, opened from the school row. It
        // allows 30 characters and puts the cursor at the end of the current value.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_school, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        // With a 12-character school name the counter starts at 18; with no value it keeps the
        // layout's own text.
        if (!StringUtils.isEmpty(data)) {
            tvNum.setText(String.valueOf(30 - data.length()));
        }
        editText.setText(data);
        // setSelection(length) puts the cursor after the last character. It only runs when there
        // is text, so an empty field is never given a position.
        if (!StringUtils.isEmpty(data)) {
            editText.setSelection(data.length());
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);
        // Same counter rule with 30 as the limit: 29 characters gives "剩余1字", 30 gives "剩余0字", and
        // empty gives "30".
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!StringUtils.isEmpty(string)) {
                    if (string.length() == 30)
                        tvNum.setText("剩余0字");
                    else
                        tvNum.setText("剩余" + (30 - string.length()) + "字");
                } else {
                    tvNum.setText("30");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Bottom gravity, zero decor padding and MATCH_PARENT width turn the dialog into a sheet
        // across the full screen width at the bottom. The attributes are set before show so the
        // first frame already uses them.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // The buttons are wired after show; that still works because they are only tapped later,
        // on the main thread.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the field and the label, copies the value into saveBean, rebuilds json
                // and saves, then closes the sheet; cancel just closes it and changes nothing.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    graduateSchool = editText.getText().toString();
                    tv_school.setText(graduateSchool);
                } else {
                    graduateSchool = "";
                    tv_school.setText(graduateSchool);
                }
                saveBean.setGraduateSchool(graduateSchool);
                json = new Gson().toJson(saveBean);
                saveInfo();
                dialog.dismiss();
            }
        });
    }

    /**
     * pop爱好
     */

    private void showHobbyDialog(String data) {
        // Bottom-sheet editor for hobbies, opened from the hobby row: 30-character limit, live
        // counter, and the cursor placed at the end of the current value.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_hobby, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        if (!StringUtils.isEmpty(data)) {
            tvNum.setText(String.valueOf(30 - data.length()));
        }
        editText.setText(data);
        if (!StringUtils.isEmpty(data)) {
            editText.setSelection(data.length());
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!StringUtils.isEmpty(string)) {
                    if (string.length() == 30)
                        tvNum.setText("剩余0字");
                    else
                        tvNum.setText("剩余" + (30 - string.length()) + "字");
                } else {
                    tvNum.setText("30");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank entry becomes "" and is still saved, which clears the hobby both on the
                // server and in the label.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    likeDoing = editText.getText().toString();
                    tv_hobby.setText(likeDoing);
                } else {
                    likeDoing = "";
                    tv_hobby.setText(likeDoing);
                }
                saveBean.setLikeDoing(likeDoing);
                json = new Gson().toJson(saveBean);
                saveInfo();
                dialog.dismiss();
            }
        });
    }


    /**
     * pop即时通讯
     */

    private void showImDialog(String data) {
        // Bottom-sheet editor for the instant-messaging account. It has no counter: it shows the
        // current value or a hint and caps input at 30 characters.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_im, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(data)) {
            editText.setText(data);
            editText.setSelection(data.length());
        } else {
            editText.setHint("请输入即时通讯账号");
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Same save sequence as the other sheets: field and label, then saveBean.setIm, a rebuilt
        // json, saveInfo, and finally dismiss.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    im = editText.getText().toString();
                    tv_im.setText(im);
                } else {
                    im = "";
                    tv_im.setText(im);
                }
                saveBean.setIm(im);
                json = new Gson().toJson(saveBean);
                saveInfo();
                dialog.dismiss();
            }
        });
    }

    /**
     * pop邮箱
     */

    private void showMailDialog(String tip, String data) {
        // Bottom-sheet editor for the email. It sets an email input type, shows the value or the
        // tip as a hint, and sets no length limit.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_modify_phone, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (!StringUtils.isEmpty(data)) {
            editText.setText(data);
            editText.setSelection(data.length());
        } else {
            editText.setHint(tip);
        }

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-empty input has to pass isEmail. On failure a toast is shown and the method
                // returns, so the sheet stays open and neither the field nor the server changes.
                // Blank input skips the check and clears the email.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    if (!isEmail(editText.getText().toString())) {

                        ToastUtil.showShortMessage(PersonalInfoActivity.this, "邮箱格式不合法");


                        return;
                    }
                    email = editText.getText().toString();
                    tv_mail.setText(email);
                } else {
                    email = "";
                    tv_mail.setText(email);
                }
                saveBean.setEmail(email);
                json = new Gson().toJson(saveBean);
                saveInfo();
                dialog.dismiss();
            }
        });
    }

    /**
     * pop紧急联系人
     */

    private void showContactDialog(String data) {
        // Bottom-sheet editor for the emergency contact. It opens the phone keyboard, caps input
        // at 30 characters, and saves the value through the shared others JSON.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_contact, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!StringUtils.isEmpty(data)) {
            editText.setText(data);
            editText.setSelection(data.length());
        } else {
            editText.setHint("请输入紧急联系人电话");
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is kept exactly as typed: the phone input type only changes the
                // keyboard, and nothing here checks the format.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    emergencyContact = editText.getText().toString();
                    tv_contact.setText(emergencyContact);
                } else {
                    emergencyContact = "";
                    tv_contact.setText(emergencyContact);
                }
                saveBean.setEmergencyContact(emergencyContact);
                json = new Gson().toJson(saveBean);
                saveInfo();
                dialog.dismiss();
            }
        });
    }
    /**
     * pop个性签名
     */

    private void showSignDialog(String data) {
        // Bottom-sheet signature editor opened from the signature row, with a 20-character limit.
        // Unlike the other sheets it saves through saveSignture, so the signature is never written
        // into saveBean or json.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_signature, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        if (!StringUtils.isEmpty(data)) {
            editText.setText(data);
            editText.setSelection(data.length());
        } else {
            editText.setHint("请输入个性签名");
        }

        // The initial counter is 20 minus the current length, for example 8 for a 12-character
        // signature; with no signature the layout's default text stays.
        if (!StringUtils.isEmpty(data)) {
            tvNum.setText(String.valueOf(20 - data.length()));
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        editText.setFilters(filters);


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // The watcher is added after show. It only reacts to edits from then on, so the initial
        // counter set above stays until the first keystroke.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!StringUtils.isEmpty(string)) {
                    if (string.length() == 20)
                        tvNum.setText("剩余0字");
                    else
                        tvNum.setText("剩余" + (20 - string.length()) + "字");
                } else {
                    tvNum.setText("20");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the signature field is updated here; tv_signature changes once the
                // SignatureInfoBean reply reaches onNext.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    signature = editText.getText().toString();
                } else {
                    signature = "";
                }
                saveSignture();
                dialog.dismiss();
            }
        });
    }


    /**
     * pop窗口
     */

    private void showPopWindow(String title, String data, final int length) {
        // General popup editor with a caller-supplied title and character limit. It is as wide as
        // the screen, per dm, and its counter starts at the full limit.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_modify_info, null);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        tvNum.setText(String.valueOf(length));
        editText.setText(data);
        // The LengthFilter built from length means typed input cannot exceed the limit, so the
        // "最大不能超过" toast branch in the watcher is only reached by text that gets past the filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        editText.setFilters(filters);
        tv_title.setText(title);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With length 10, typing 4 characters shows "剩余6字" and reaching 10 shows "10".
                // Clearing the field matches no branch, so the previous counter text stays.
                String string = s.toString();
                if (string.length() > length) {
                    ToastUtil.showShortMessage(PersonalInfoActivity.this, "最大不能超过" + length + "字符");
                } else if (!StringUtils.isEmpty(string)) {
                    if (string.length() == length)
                        tvNum.setText(String.valueOf(length));
                    else

                        tvNum.setText("剩余" + (length - string.length()) + "字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        popWindowUtil.makePopupWindow(this, popView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);

    }

    /**
     * pop邮箱窗口
     */

    private void showPopMail(String tip, String data) {
        // Popup-window email editor. The email input type is only set when no value exists yet.
        // Confirm stores the text as typed, including blank as "", then saves the others JSON.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_modify_phone, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(data)) {
            editText.setText(data);
        } else {
            editText.setHint(tip);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    email = editText.getText().toString();
                    tv_mail.setText(email);
                } else {
                    email = "";
                    tv_mail.setText(email);
                }
                saveBean.setEmail(email);
                json = new Gson().toJson(saveBean);
                saveInfo();
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);

    }

    /**
     * pop即时通讯
     */

    private void showImWindow(String data) {
        // Popup-window editor for the instant-messaging account; confirm saves through saveBean
        // and saveInfo, then closes the popup and the keyboard.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_im, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(data)) {
            editText.setText(data);
        } else {
            editText.setHint("请输入即时通讯账号");
        }


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    im = editText.getText().toString();
                    tv_im.setText(im);
                } else {
                    im = "";
                    tv_im.setText(im);
                }
                saveBean.setIm(im);
                json = new Gson().toJson(saveBean);
                saveInfo();
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);

    }
    /**
     * pop紧急联系人窗口
     */

    private void showContactWindow(String data) {
        // Popup-window editor for the emergency contact, using the phone keyboard and the same
        // save sequence as the sheet version.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_contact, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!StringUtils.isEmpty(data)) {
            editText.setText(data);
        } else {
            editText.setHint("请输入紧急联系人电话");
        }


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    emergencyContact = editText.getText().toString();
                    tv_contact.setText(emergencyContact);
                } else {
                    emergencyContact = "";
                    tv_contact.setText(emergencyContact);
                }
                saveBean.setEmergencyContact(emergencyContact);
                json = new Gson().toJson(saveBean);
                saveInfo();
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(PersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);

    }


    /**
     * Opens the birthday picker; the type passed in from the date row is year-month-day. On
     * confirm the date goes into control_date1 and is saved with the rest of the others JSON.
     */
    private void showDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle("设置生日");
        //设置类型
        dialog.setType(type);
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The date is formatted as "yyyy-MM-dd", for example 1990-05-03. If TimesUtil
                // throws ParseException, the stack trace is printed and nothing is stored or
                // saved.
                try {
                    String s = TimesUtil.dateToString(date, "yyyy-MM-dd");
                    control_date1 = s;
                    saveBean.setControl_date1(control_date1);
                    tv_date.setText(control_date1);
                    // json is rebuilt after saveBean has the new date so that saveInfo sends it.
                    json = new Gson().toJson(saveBean);
                    saveInfo();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }


    /**
     * popWindow选择拍照还是从相册获取
     */

    private void selectPhoto() {
        // Builds the bottom popup that asks for camera or gallery; all three buttons report to
        // this activity's onClick.
        popPhotoWindow = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
        TextView takePhoto = (TextView) popView.findViewById(R.id.takePhoto);
        TextView selectGallery = (TextView) popView.findViewById(R.id.selectGallery);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);

        takePhoto.setOnClickListener(this);
        selectGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Starts at 0 and becomes the navigation bar height only when that bar is shown; the value
        // is then passed to showAtLocation.
        int height = 0;
        if (NavUtil.isNavigationBarShow(PersonalInfoActivity.this)) {
            height = NavUtil.getBottomNavigatorHeight(PersonalInfoActivity.this);
        }
        popPhotoWindow.makePopupWindow(this, popView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popPhotoWindow.showAtLocation(layout, Gravity.NO_GRAVITY, height, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Each button closes the photo-source popup first. The two picker options then open
        // PhotoPicker with a square 1:1 crop and black crop colors.
        switch (v.getId()) {
            case R.id.cancel:
                popPhotoWindow.dissmiss();
                break;
            case R.id.selectGallery:
                popPhotoWindow.dissmiss();
                // Gallery mode allows one photo with no preview screen before cropping.
                PhotoPicker.builder()
                        .setPreviewEnabled(false)
                        .setPhotoCount(1)
                        .setCrop(true)
                        .setCropXY(1, 1)
                        .setCropColors(R.color.black, R.color.black)
                        .start(this);
                break;
            case R.id.takePhoto:
                popPhotoWindow.dissmiss();
                // Camera mode shoots a new photo and sends it through the same square crop.
                PhotoPicker.builder()
                        .setOpenCamera(true)
                        .setCrop(true)
                        .setCropXY(1, 1)
                        .setCropColors(R.color.black, R.color.black)
                        .start(this);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. For request 101 the cropped file path is read from the
        // "CAMEAR_PATH" extra and shown in civ_head from the local file right away, before
        // uploadImage sends it.
        if (resultCode == -1 && requestCode == 101) {
            String path = data.getStringExtra("CAMEAR_PATH");
            Glide.with(this).load(Uri.fromFile(new File(path))).into(civ_head);
            uploadImage(path);
        }
        // The education result does not check resultCode: any return carrying a non-empty "edu"
        // extra updates the label, the field and saveBean, then saves.
        if (requestCode == 200) {
            if (data != null) {
                String edu = data.getStringExtra("edu");
                if (!StringUtils.isEmpty(edu)) {
                    tv_edu.setText(edu);
                    education = edu;
                    saveBean.setEducation(education);
                    json = new Gson().toJson(saveBean);
                    saveInfo();
                }

            }
        }
    }

    /**
     * Receives the reply of every request this screen starts and picks a branch by the object's
     * runtime type: profile data, signature update, others save or avatar upload.
     */
    @Override
    public void onNext(Object data) {
        super.onNext(data);

        if (data != null) {
            if (data instanceof PersonalInfoBean) {
                PersonalInfoBean infoBean = (PersonalInfoBean) data;
                if (infoBean != null) {
                    PersonalInfoBean.UserBean userBean = infoBean.getUser();
                    if (userBean != null) {
                        tv_name.setText(userBean.getName());
                      email= userBean.getEmail();
                        tv_mail.setText(email);
                        tv_phone.setText(userBean.getTelephone());
                        signature = userBean.getSignature();
                        tv_signature.setText(signature);

                          String img;
                        // An empty image id is replaced by the literal "empty", so a URL is always
                        // built. For image "abc" the avatar loads from Constant.baseUrlImg +
                        // "abc/userHead".
                        if (StringUtils.isEmpty(userBean.getImage())) {
                            img = "empty";
                        } else
                            img = userBean.getImage();


                        String url = Constant.baseUrlImg + img + "/userHead";
                        Glide.with(this).load(url).into(civ_head);
                        // others is a JSON string of extra profile fields. Each key that is
                        // present overwrites its field and label; missing keys keep their current
                        // values, "" on the first load.
                        String others = userBean.getOthers();
                        if (!StringUtils.isEmpty(others)) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(others);
                                if (jsonObject.has("education")) {
                                    // String.valueOf turns a JSON null into the text "null", so
                                    // that text is what the field and the label show.
                                    education = String.valueOf(jsonObject.get("education"));
                                    tv_edu.setText(education);
                                }
                                if (jsonObject.has("graduateSchool")) {
                                    graduateSchool = String.valueOf(jsonObject.get("graduateSchool"));
                                    tv_school.setText(graduateSchool);
                                }
                                if (jsonObject.has("control_date1")) {
                                    control_date1 = String.valueOf(jsonObject.get("control_date1"));
                                    tv_date.setText(control_date1);
                                }
                                if (jsonObject.has("likeDoing")) {
                                    likeDoing = String.valueOf(jsonObject.get("likeDoing"));
                                    tv_hobby.setText(likeDoing);
                                }
                                if (jsonObject.has("im")) {
                                    im = String.valueOf(jsonObject.get("im"));
                                    tv_im.setText(im);
                                }
                                if (jsonObject.has("emergencyContact")) {
                                    emergencyContact = String.valueOf(jsonObject.get("emergencyContact"));
                                    tv_contact.setText(emergencyContact);
                                }


                                // saveBean is parsed from the same others string, and json is set
                                // to the raw string. Gson ignores keys that PersonalInfoSaveBean
                                // has no field for, so such keys drop out of json once an edit
                                // reserializes saveBean.
                                this.saveBean = new Gson().fromJson(others, PersonalInfoSaveBean.class);
                                json = others;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // With no others from the server, a fresh bean is built from the
                            // fields. Apart from email, which came from the server just above,
                            // they all hold "" at this point because nothing else in the class
                            // assigns them. json is left as it is until the first edit
                            // reserializes saveBean.
                            saveBean = new PersonalInfoSaveBean();
                            saveBean.setEmployeeId(employeeId);
                            saveBean.setRole(role);
                            saveBean.setEmail(email);
                            saveBean.setLevel(level);
                            saveBean.setControl_date1(control_date1);
                            saveBean.setIdCard(idCard);
                            saveBean.setTitle(title);
                            saveBean.setTheTitle(theTitle);
                            saveBean.setControl_date2(control_date2);
                            saveBean.setLikeDoing(likeDoing);
                            saveBean.setEmploymentTyle(employmentTyle);
                            saveBean.setBank(bank);
                            saveBean.setBankNum(bankNum);
                            saveBean.setEmergencyContact(emergencyContact);
                            saveBean.setIm(im);
                            saveBean.setEducation(education);
                            saveBean.setGraduateSchool(graduateSchool);
                            saveBean.setControl_date3(control_date3);
                            saveBean.setControl_date4(control_date4);
                            saveBean.setWorkAddress(workAddress);
                            saveBean.setPersonalProfile(personalProfile);
                            saveBean.setWorkExperience(workExperience);
                            saveBean.setCertification(certification);
                            saveBean.setTrainedExperience(trainedExperience);
                        }


                    }
                }
            } else if (data instanceof SignatureInfoBean) {
                SignatureInfoBean infoBean = (SignatureInfoBean) data;
                if (infoBean != null) {
                    ToastUtil.showShortMessage(this, "保存成功");
                    // The label shows the signature returned by the server, not the locally edited
                    // field.
                    tv_signature.setText(infoBean.getSignature());

                }
            } else if (data instanceof PersonalInfoSaveBean) {//保存个人信息接口返回
                // This local variable hides the saveBean field; the field is not changed by the
                // save reply, which only produces a toast.
                PersonalInfoSaveBean saveBean = (PersonalInfoSaveBean) data;
                if (saveBean != null) {
                    ToastUtil.showShortMessage(this, "保存成功");
                }
            } else if (data instanceof UploadImgBean) {//上传头像接口返回
                UploadImgBean uploadImgBean = (UploadImgBean) data;
                if (uploadImgBean != null) {
                    // Only a non-empty returned path produces the toast; the avatar shown is still
                    // the local file loaded in onActivityResult, and the path is not stored.
                    String path = uploadImgBean.getPath();
                    if (!StringUtils.isEmpty(path)) {
                        ToastUtil.showShortMessage(this, "上传成功");
                    }


                }
            }
        }
    }


    /**
     * 上传头像
     *
     * @param path 图片路径
     */
    private void uploadImage(String path) {

        // Wraps the file in a multipart part named "file" with its own file name, typed
        // multipart/form-data. The reply is handled by the UploadImgBean branch of onNext.
        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Flowable<UploadImgBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).uploadHeadImg(body);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, PersonalInfoActivity.this, new DialogProgress(PersonalInfoActivity.this), true));
        flowableList.add(flowable);
    }


    /**
     * Holds a crop rectangle as x, y, w and h doubles; the no-argument constructor leaves all four
     * at 0.0.
     */
    class CropDataEntity implements Serializable {
        private double x;
        private double y;
        private double w;
        private double h;

        public CropDataEntity() {
        }

        public CropDataEntity(double x, double y, double w, double h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }


    /**
     * Sends only the signature field through updateUserSignature; the reply is handled by the
     * SignatureInfoBean branch of onNext.
     */
    private void saveSignture() {
        Flowable<SignatureInfoBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).updateUserSignature(signature);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, PersonalInfoActivity.this, new DialogProgress(PersonalInfoActivity.this), true));
        flowableList.add(flowable);
    }

    /**
     * The others JSON body that saveInfo posts. onNext sets it from the server's raw string, and
     * each editor rebuilds it from saveBean just before saving.
     */
    private String json;

    /**
     * Posts json for uid through updateUserOthers, so the whole others object is sent every time,
     * not just the field that changed. The reply is handled by the PersonalInfoSaveBean branch of
     * onNext.
     */
    private void saveInfo() {

        Flowable<PersonalInfoSaveBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).updateUserOthers(json, uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, PersonalInfoActivity.this, new DialogProgress(PersonalInfoActivity.this), true));
        flowableList.add(flowable);
    }


    /**
     * Mirrors the server's others object. onNext creates it, and each editor writes its single
     * field into it before json is rebuilt.
     */
    private PersonalInfoSaveBean saveBean;
    /**
     * These fields only feed the fresh saveBean that onNext builds when the server sends no
     * others; nothing in this class changes their "" defaults.
     */
    private String employeeId = "";
    private String role = "";
    private String level = "";
    private String control_date2 = "";
    private String title = "";
    private String theTitle = "";
    private String employmentTyle = "";
    private String bank = "";
    private String bankNum = "";
    private String control_date3 = "";
    private String control_date4 = "";
    private String workAddress = "";
    private String personalProfile = "";
    private String workExperience = "";
    private String certification = "";
    private String trainedExperience = "";

    /**
     * Wraps a plain string as a RequestBody typed multipart/form-data, the same media type
     * uploadImage uses for the file.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
    }

    //判断邮箱格式是否正确
    private static boolean isEmail(String email) {
        // null and "" are rejected before the pattern is compiled and applied.
        if (null == email || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(email);
        return m.matches();
    }

}
