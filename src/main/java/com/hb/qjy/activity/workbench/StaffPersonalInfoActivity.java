/*
 * Shows and edits one user's extended profile: birthday, ID number, email, education, school,
 * instant-messaging account, emergency contact phone, hobby, bank name and bank account. onCreate
 * reads the uid extra, and then getData fetches the profile. onNext fills the views, the cached
 * string fields and saveBean from the response's others JSON. Each row click opens a bottom sheet
 * or picker whose confirm handler writes the new value to three places: the matching field, the
 * row's TextView and saveBean. The Save button then serializes saveBean and sends it through
 * saveInfo. Any other non-null result that reaches onNext is treated as a finished save, which
 * shows a toast and posts an EventBus notice.
 */
package com.hb.qjy.activity.workbench;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.mine.ChooseEducationActivity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the items of the photo chooser popup built in
 * selectPhoto. Row clicks go through the ButterKnife-bound onUClick instead.
 */
public class StaffPersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holder for the PopupWindow-based editors (showPopSchool, showPophobby, showPopMail and the
     * show*Window methods). Each of those calls replaces it with a new instance. Their cancel and
     * confirm handlers dismiss whatever instance the field holds when the button is tapped.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Photo chooser popup created in selectPhoto and dismissed from onClick when its cancel item
     * is tapped.
     */
    private PopWindowUtil popPhotoWindow;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_id_num)
    TextView tv_id_num;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_mail)
    TextView tv_mail;
    @Bind(R.id.tv_edu)
    TextView tv_edu;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_im)
    TextView tv_im;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_hobby)
    TextView tv_hobby;
    @Bind(R.id.tv_bank)
    TextView tv_bank;
    @Bind(R.id.tv_bank_account)
    TextView tv_bank_account;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.civ_head)
    CircleImageView circleImageView;

    /**
     * Cached values of the editable fields, kept next to saveBean. They seed each editor's initial
     * text and are refreshed by the confirm handlers, by onActivityResult and by onNext.
     * control_date1 holds the birthday as yyyy-MM-dd text.
     */
    private String email, control_date1, idCard, education, graduateSchool, im, likeDoing, bank, emergencyContact, bankNum;
    /**
     * Payload sent on save. It is assigned only in onNext when the profile arrives, either parsed
     * from the stored others JSON or built fresh. After that, each confirm handler and the
     * education result update it one field at a time.
     */
    private PersonalInfoSaveBean saveBean;
    /**
     * User id taken from the launching Intent's uid extra. It is used both to load the profile and
     * as the target of the update request.
     */
    private String uid;
    /**
     * Serialized form of saveBean, rebuilt by the Save button right before saveInfo reads it.
     */
    private String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_staff_personal_info);
        // Binding must follow setContentView so the @Bind views exist. initView calls methods on
        // titleHeaderBar, which would still be unbound if these two steps were swapped.
        ButterKnife.bind(this);
        initView();
        // getData runs after initView because initView is where uid is read from the Intent.
        // Reversing them would request the profile with a null uid.
        getData();
    }

    private void initView() {
        titleHeaderBar.setTitle("个人信息");
        titleHeaderBar.setRightText("保存");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save serializes saveBean at tap time, so every edit confirmed so far is included. json
        // must be assigned before saveInfo, because saveInfo sends that string field rather than
        // the bean itself.
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                json = new Gson().toJson(saveBean);
                saveInfo();
            }
        });
        // uid is read here so that getData, called next in onCreate, can use it. A missing extra
        // leaves it null.
        uid = getIntent().getStringExtra("uid");
    }

    /**
     * Dispatches row clicks to the matching editor. Education opens a separate screen for a
     * result. The other rows open a bottom Dialog seeded with the cached value for that row, so
     * each dialog starts from the last confirmed or loaded text.
     */
    @OnClick({R.id.rl_date, R.id.rl_edu, R.id.rl_mail, R.id.rl_id_num, R.id.rl_school, R.id.rl_contact, R.id.rl_hobby,
            R.id.rl_im, R.id.rl_bank_account, R.id.rl_bank, R.id.rl_account})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.rl_date:
                showDatePickDialog(DateType.TYPE_YMD);
                break;
            case R.id.rl_edu:
                // Request code 200 is the one matched in onActivityResult. The current label text
                // is passed along as the edu extra.
                startActivityForResult(new Intent(StaffPersonalInfoActivity.this, ChooseEducationActivity.class)
                        .putExtra("edu", tv_edu.getText().toString()), 200);
                break;
            case R.id.rl_school:
                showSchoolDialog(graduateSchool);
                break;
            case R.id.rl_mail:
                // The info09 string is used only as the hint, and only when no email is cached
                // yet.
                showMailDialog(getResources().getString(R.string.info09), email);
                break;
            case R.id.rl_hobby:
                showHobbyDialog(likeDoing);
                break;
            case R.id.rl_id_num:
                showIdCardDialog(idCard);
                break;
            case R.id.rl_im:
                showImDialog(im);
                break;
            case R.id.rl_contact:
                showContactDialog(emergencyContact);
                break;
            case R.id.rl_bank:
                showBankDialog(bank);
                break;
            case R.id.rl_bank_account:
                showBankAccountDialog(bankNum);
                break;
            case R.id.rl_account:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (data != null) {
                    String edu = data.getStringExtra("edu");
                    if (!StringUtils.isEmpty(edu)) {
                        tv_edu.setText(edu);
                        education = edu;
                        // Writing into saveBean here makes the chosen education part of the next
                        // save without any dialog confirm.
                        saveBean.setEducation(education);
                    }
                }
                break;
        }
    }

    /**
     * Bottom-sheet editor for the graduate school, limited to 30 characters with a live
     * remaining-count label. Confirm stores the typed text, or an empty string when the box is
     * empty. There is no format check.
     */
    private void showSchoolDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_school, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        // The counter is set by hand because the prefill below happens before the TextWatcher is
        // attached and so does not trigger it. For a 12-character school the label starts as 18.
        // With no cached text it keeps whatever the layout defines.
        if (!StringUtils.isEmpty(text)) {
            tvNum.setText(String.valueOf(30 - text.length()));
        }
        editText.setText(text);
        // The cursor is moved to the end of the prefilled text so typing appends rather than
        // inserting at the start.
        if (!StringUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
        // Caps edits at 30 characters, which keeps 30 minus the length from going below zero while
        // typing.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString();
                if (!StringUtils.isEmpty(s)) {
                    if (s.length() == 30) {
                        tvNum.setText("剩余0字");
                    } else {
                        tvNum.setText("剩余" + (30 - s.length()) + "字");
                    }
                } else {
                    tvNum.setText("30");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Anchors the dialog to the bottom edge at full width. The decor view padding is zeroed so
        // the window background's padding does not leave margins around the sheet.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The buttons get their listeners after show. That still works because clicks are
        // delivered on the main thread only after this method returns.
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
                // Any non-empty input is accepted. Clearing the box stores an empty string rather
                // than null. saveBean is updated in both cases before the dialog is dismissed.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    graduateSchool = editText.getText().toString();
                    tv_school.setText(graduateSchool);
                } else {
                    graduateSchool = "";
                    tv_school.setText("");
                }
                saveBean.setGraduateSchool(graduateSchool);
                dialog.dismiss();
            }
        });
    }

    /**
     * Email editor built on the pop_modify_phone layout. Unlike the school and hobby sheets it has
     * no length filter or counter, but confirm validates non-empty input with isEmail.
     */
    private void showMailDialog(String hint, String text) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_modify_phone, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // An existing email is placed with the cursor at its end. Otherwise the hint passed by the
        // caller is shown.
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        } else {
            editText.setHint(hint);
        }

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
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
                // Non-empty text that fails isEmail shows a toast and returns early. The dialog
                // stays open and email, tv_mail and saveBean are unchanged. Empty text skips
                // validation and clears the email to an empty string.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    if (!isEmail(editText.getText().toString())) {
                        ToastUtil.showShortMessage(StaffPersonalInfoActivity.this, "邮箱格式不合法");
                        return;
                    }
                    email = editText.getText().toString();
                    tv_mail.setText(email);
                } else {
                    email = "";
                    tv_mail.setText("");
                }
                saveBean.setEmail(email);
                dialog.dismiss();
            }
        });
    }

    /**
     * Hobby editor built the same way as showSchoolDialog: a 30-character cap and a
     * remaining-count label. Confirm writes likeDoing, tv_hobby and saveBean, storing an empty
     * string when the box is cleared.
     */
    private void showHobbyDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_hobby, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        // Seeded manually, since the TextWatcher is attached only after setText. For example, an
        // 8-character hobby starts the label at 22.
        if (!StringUtils.isEmpty(text)) {
            tvNum.setText(String.valueOf(30 - text.length()));
        }
        editText.setText(text);
        if (!StringUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same counter rules as the school sheet: 剩余N字 while text is present, and the bare
                // 30 when the box is empty.
                String s = charSequence.toString();
                if (!StringUtils.isEmpty(s)) {
                    if (s.length() == 30) {
                        tvNum.setText("剩余0字");
                    } else {
                        tvNum.setText("剩余" + (30 - s.length()) + "字");
                    }
                } else {
                    tvNum.setText("30");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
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
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    likeDoing = editText.getText().toString();
                    tv_hobby.setText(likeDoing);
                } else {
                    likeDoing = "";
                    tv_hobby.setText("");
                }
                saveBean.setLikeDoing(likeDoing);
                dialog.dismiss();
            }
        });
    }

    /**
     * ID number editor with no length filter. Validation happens only on confirm, through
     * isIDCard.
     */
    private void showIdCardDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_id_card, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        } else {
            editText.setHint("请输入身份证号");
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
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
                // A non-empty value must pass isIDCard. If it fails, a toast is shown, the dialog
                // stays open and nothing is stored. An empty box clears the ID to an empty string
                // and is accepted.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    if (!isIDCard(editText.getText().toString())) {
                        ToastUtil.showShortMessage(StaffPersonalInfoActivity.this, "身份证号码不合法");
                        return;
                    }
                    idCard = editText.getText().toString();
                    tv_id_num.setText(idCard);
                } else {
                    idCard = "";
                    tv_id_num.setText("");
                }
                saveBean.setIdCard(idCard);
                dialog.dismiss();
            }
        });
    }

    /**
     * Instant-messaging account editor with a 30-character cap, no counter and no format check.
     */
    private void showImDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_im, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        } else {
            editText.setHint("请输入即时通讯账号");
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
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
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    im = editText.getText().toString();
                    tv_im.setText(im);
                } else {
                    im = "";
                    tv_im.setText("");
                }
                saveBean.setIm(im);
                dialog.dismiss();
            }
        });
    }

    /**
     * Emergency contact editor. TYPE_CLASS_PHONE brings up the phone keypad, but the value is not
     * validated beyond the 30-character cap, so any text the keypad allows is stored.
     */
    private void showContactDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_contact, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        } else {
            editText.setHint("请输入紧急联系人电话");
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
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
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    emergencyContact = editText.getText().toString();
                    tv_contact.setText(emergencyContact);
                } else {
                    emergencyContact = "";
                    tv_contact.setText("");
                }
                saveBean.setEmergencyContact(emergencyContact);
                dialog.dismiss();
            }
        });
    }

    /**
     * Bank name editor with a 30-character cap and no validation. Confirm writes bank, tv_bank and
     * saveBean.
     */
    private void showBankDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_bank, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        } else {
            editText.setHint("请输入开户银行");
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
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
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    bank = editText.getText().toString();
                    tv_bank.setText(bank);
                } else {
                    bank = "";
                    tv_bank.setText("");
                }
                saveBean.setBank(bank);
                dialog.dismiss();
            }
        });
    }

    /**
     * Bank account editor. Its cap is 40 characters rather than 30, and the value is stored as
     * typed, with no digit or length check.
     */
    private void showBankAccountDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_bank_account, null);
        dialog.setContentView(popView);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        } else {
            editText.setHint("请输入银行账号");
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(40)};
        editText.setFilters(filters);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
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
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    bankNum = editText.getText().toString();
                    tv_bank_account.setText(bankNum);
                } else {
                    bankNum = "";
                    tv_bank_account.setText("");
                }
                saveBean.setBankNum(bankNum);
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns false for null or empty input; otherwise returns whether the whole string matches
     * the pattern. Trace for a.b@x-y.com: \w+ takes a, [-+.]\w+ takes .b, then @, \w+ takes x,
     * [-.]\w+ takes -y, and \.\w+ takes .com. The input a@b fails because at least one dot
     * followed by word characters is required after the @.
     */
    private static boolean isEmail(String email) {
        if (null == email || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");//复杂匹配
        // matches() requires the entire string to fit the pattern, so leading or trailing spaces
        // make it fail.
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Checks only the shape of an ID number: 15 digits, 18 digits, or 17 digits followed by a
     * final digit or X, x, Y or y. Null returns false. An empty string, 16 digits, or a value
     * containing spaces or dashes also returns false, because no alternative matches.
     */
    public static boolean isIDCard(String IDCard) {
        boolean flag;
        //15位或18位身份证
        if (IDCard != null) {
            String IDCardRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";
            flag = IDCard.matches(IDCardRegex);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Builds the photo chooser popup and shows it over layout. Its three items report to this
     * activity's onClick, which is where cancel dismisses it.
     */
    private void selectPhoto() {
        popPhotoWindow = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
        TextView takePhoto = (TextView) popView.findViewById(R.id.takePhoto);
        TextView selectGallery = (TextView) popView.findViewById(R.id.selectGallery);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);
        takePhoto.setOnClickListener(this);
        selectGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // makePopupWindow must run before showAtLocation, which places the popup relative to the
        // root layout.
        popPhotoWindow.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popPhotoWindow.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePhoto:
                break;
            case R.id.selectGallery:
                break;
            case R.id.cancel:
                popPhotoWindow.dissmiss();
                break;
        }
    }

    /**
     * Birthday picker. The picked Date is formatted as yyyy-MM-dd, so 1 May 1990 becomes
     * 1990-05-01. That text is written to control_date1, saveBean and tv_date, in that order.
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
                // If formatting throws ParseException, the stack trace is printed and the previous
                // birthday stays unchanged in the field, the bean and the label.
                try {
                    String s = TimesUtil.dateToString(date, "yyyy-MM-dd");
                    control_date1 = s;
                    saveBean.setControl_date1(control_date1);
                    tv_date.setText(control_date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * PopupWindow variant of the school editor. It uses a 20-character cap and counter instead of
     * 30, and does not place the cursor. Both buttons also close the soft keyboard after
     * dismissing. It writes the same graduateSchool, tv_school and saveBean as showSchoolDialog.
     */
    private void showPopSchool(String text) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_school, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        // For a 5-character school the counter starts at 15. Typing then shows 剩余N字, and an
        // emptied box shows 20.
        if (!StringUtils.isEmpty(text)) {
            tvNum.setText(String.valueOf(20 - text.length()));
        }
        editText.setText(text);
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString();
                if (!StringUtils.isEmpty(s)) {
                    if (s.length() == 20) {
                        tvNum.setText("剩余0字");
                    } else {
                        tvNum.setText("剩余" + (20 - s.length()) + "字");
                    }
                } else {
                    tvNum.setText("20");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the shared popWindowUtil field, so it closes whichever popup
                // was created most recently.
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    graduateSchool = editText.getText().toString();
                    tv_school.setText(graduateSchool);
                } else {
                    graduateSchool = "";
                    tv_school.setText("");
                }
                saveBean.setGraduateSchool(graduateSchool);
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * PopupWindow variant of the hobby editor, with the same 20-character rules as showPopSchool.
     * Confirm writes likeDoing, tv_hobby and saveBean, then closes the popup and the keyboard.
     */
    private void showPophobby(String text) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_hobby, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et_new_password);
        final TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        if (!StringUtils.isEmpty(text)) {
            tvNum.setText(String.valueOf(20 - text.length()));
        }
        editText.setText(text);
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString();
                if (!StringUtils.isEmpty(s)) {
                    if (s.length() == 20) {
                        tvNum.setText("剩余0字");
                    } else {
                        tvNum.setText("剩余" + (20 - s.length()) + "字");
                    }
                } else {
                    tvNum.setText("20");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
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
                    tv_hobby.setText("");
                }
                saveBean.setLikeDoing(likeDoing);
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * PopupWindow email editor. Confirm stores any non-empty text without calling isEmail. The
     * email input type is set only when no current email exists. Unlike the other popup variants,
     * it does not close the keyboard.
     */
    private void showPopMail(String hint, String text) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_modify_phone, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setHint(hint);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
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
                    tv_mail.setText("");
                }
                saveBean.setEmail(email);
                popWindowUtil.dissmiss();
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * PopupWindow IM editor with no length cap. Any non-empty text is accepted, and an empty box
     * stores an empty string.
     */
    private void showImWindow(String text) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_im, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setHint("请输入即时通讯账号");
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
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
                    tv_im.setText("");
                }
                saveBean.setIm(im);
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * PopupWindow ID editor. Confirm stores any non-empty text without calling isIDCard, then
     * closes the popup and the keyboard.
     */
    private void showIdCardWindow(String text) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_im, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setHint("请输入身份证号");
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    idCard = editText.getText().toString();
                    tv_id_num.setText(idCard);
                } else {
                    idCard = "";
                    tv_id_num.setText("");
                }
                saveBean.setIdCard(idCard);
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * PopupWindow bank-name editor with no cap or validation. It writes bank, tv_bank and
     * saveBean.
     */
    private void showBankWindow(String text) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_bank, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setHint("请输入开户银行");
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    bank = editText.getText().toString();
                    tv_bank.setText(bank);
                } else {
                    bank = "";
                    tv_bank.setText("");
                }
                saveBean.setBank(bank);
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * PopupWindow bank-account editor. It has no length cap, unlike the 40-character limit in
     * showBankAccountDialog.
     */
    private void showBankAccountWindow(String text) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_bank_account, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setHint("请输入银行账号");
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    bankNum = editText.getText().toString();
                    tv_bank_account.setText(bankNum);
                } else {
                    bankNum = "";
                    tv_bank_account.setText("");
                }
                saveBean.setBankNum(bankNum);
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * PopupWindow emergency contact editor with the phone keypad and no cap. Confirm writes
     * emergencyContact, tv_contact and saveBean.
     */
    private void showContactWindow(String text) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_info_contact, null);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        final EditText editText = (EditText) popView.findViewById(R.id.et);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setHint("请输入紧急联系人电话");
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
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
                    tv_contact.setText("");
                }
                saveBean.setEmergencyContact(emergencyContact);
                popWindowUtil.dissmiss();
                KeyboardUtils.closeKeyboard(StaffPersonalInfoActivity.this);
            }
        });
        popWindowUtil.makePopupWindow(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * Sends the json string prepared by the Save button, together with uid, through
     * updateUserOthers. A progress dialog is attached through ProgressSubscriber. onNext handles
     * the result in its branch for objects that are not a PersonalInfoBean.
     */
    private void saveInfo() {
        Flowable<PersonalInfoSaveBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).updateUserOthers(json, uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, StaffPersonalInfoActivity.this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Requests the profile for uid. The PersonalInfoBean result is what onNext uses to fill the
     * screen and create saveBean.
     */
    private void getData() {
        Flowable<PersonalInfoBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sendUserMessage(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, StaffPersonalInfoActivity.this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof PersonalInfoBean) {
                PersonalInfoBean infoBean = (PersonalInfoBean) o;
                if (infoBean != null) {
                    PersonalInfoBean.UserBean userBean = infoBean.getUser();
                    if (userBean != null) {
                        // Name and phone are display-only: they have no row editor and are not
                        // part of saveBean.
                        tv_name.setText(userBean.getName());
                        tv_phone.setText(userBean.getTelephone());
                        tv_mail.setText(userBean.getEmail());
                        // email comes from the user record itself, not from the others JSON, so it
                        // seeds the email editor even when others is empty.
                        email = userBean.getEmail();
                        // An empty image id is replaced by the literal text empty before the URL
                        // is built, so the path still has a segment there. For an id abc, the URL
                        // is Constant.baseUrlImg followed by abc/userHead.
                        String img = StringUtils.isEmpty(userBean.getImage()) ? "empty" : userBean.getImage();
                        String url = Constant.baseUrlImg + img + "/userHead";
                        Glide.with(this).load(url).into(circleImageView);
                        // others is a JSON string holding the editable fields. It is parsed twice:
                        // once into a JSONObject to fill views and fields, and once by Gson into
                        // saveBean so the payload starts from the stored values.
                        String others = userBean.getOthers();
                        if (!StringUtils.isEmpty(others)) {
                            try {
                                // If others is not valid JSON, the JSONObject constructor throws
                                // before Gson runs. saveBean then stays as it was, which is null
                                // on the first load, and no extended field is shown.
                                JSONObject jsonObject = new JSONObject(others);
                                saveBean = new Gson().fromJson(others, PersonalInfoSaveBean.class);
                                // Only keys present in others are copied; a missing key leaves its
                                // label and field as they were. String.valueOf turns numbers into
                                // their decimal text and a JSON null into the text null.
                                if (jsonObject.has("education")) {
                                    tv_edu.setText(String.valueOf(jsonObject.get("education")));
                                    education = String.valueOf(jsonObject.get("education"));
                                }
                                if (jsonObject.has("graduateSchool")) {
                                    tv_school.setText(String.valueOf(jsonObject.get("graduateSchool")));
                                    graduateSchool = String.valueOf(jsonObject.get("graduateSchool"));
                                }
                                if (jsonObject.has("control_date1")) {
                                    tv_date.setText(String.valueOf(jsonObject.get("control_date1")));
                                    control_date1 = String.valueOf(jsonObject.get("control_date1"));
                                }
                                if (jsonObject.has("idCard")) {
                                    tv_id_num.setText(String.valueOf(jsonObject.get("idCard")));
                                    idCard = String.valueOf(jsonObject.get("idCard"));
                                }
                                if (jsonObject.has("im")) {
                                    tv_im.setText(String.valueOf(jsonObject.get("im")));
                                    im = String.valueOf(jsonObject.get("im"));
                                }
                                if (jsonObject.has("emergencyContact")) {
                                    tv_contact.setText(String.valueOf(jsonObject.get("emergencyContact")));
                                    emergencyContact = String.valueOf(jsonObject.get("emergencyContact"));
                                }
                                if (jsonObject.has("likeDoing")) {
                                    tv_hobby.setText(String.valueOf(jsonObject.get("likeDoing")));
                                    likeDoing = String.valueOf(jsonObject.get("likeDoing"));
                                }
                                if (jsonObject.has("bank")) {
                                    tv_bank.setText(String.valueOf(jsonObject.get("bank")));
                                    bank = String.valueOf(jsonObject.get("bank"));
                                }
                                if (jsonObject.has("bankNum")) {
                                    tv_bank_account.setText(String.valueOf(jsonObject.get("bankNum")));
                                    bankNum = String.valueOf(jsonObject.get("bankNum"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no others text, a fresh bean is filled from the cached fields.
                            // At this point email holds the user record's email, and the other
                            // fields hold their earlier values, which are null if nothing has set
                            // them.
                            saveBean = new PersonalInfoSaveBean();
                            saveBean.setEmail(email);
                            saveBean.setControl_date1(control_date1);
                            saveBean.setIdCard(idCard);
                            saveBean.setLikeDoing(likeDoing);
                            saveBean.setBank(bank);
                            saveBean.setBankNum(bankNum);
                            saveBean.setEmergencyContact(emergencyContact);
                            saveBean.setIm(im);
                            saveBean.setEducation(education);
                            saveBean.setGraduateSchool(graduateSchool);
                        }
                    }
                }
            } else {
                // Save success path: a toast, then an EventBus post whose bundle carries flag set
                // to StaffPersonalInfoActivity, identifying this screen as the sender.
                ToastUtil.showShortMessage(this, "保存成功");
                Bundle bundle = new Bundle();
                bundle.putString("flag", "StaffPersonalInfoActivity");
                EventBus.getDefault().post(new EventBusInfo(bundle));
            }
        }
    }
}
