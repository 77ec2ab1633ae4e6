/*
 * Shows one staff member's profile, read from the server by user id, with an optional way into the
 * editing screen. onCreate binds the layout, initView reads the intent extras and sets up the
 * header, and getData sends the request whose PersonalInfoBean result is handled in onNext. onNext
 * copies the bean's user, leader and JSON "others" fields into the bound TextViews and keeps the
 * bean so the header's right button can pass it on. uid is shared between the request and that
 * button, so initView must run before getData.
 */
package com.hb.qjy.activity.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffInfoEditActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.civ_head)
    CircleImageView circleImageView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_edu)
    TextView tv_edu;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_birthday_date)
    TextView tv_birthday_date;
    @Bind(R.id.tv_id_card)
    TextView tv_id_card;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_mail)
    TextView tv_mail;
    @Bind(R.id.tv_im)
    TextView tv_im;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_hobby)
    TextView tv_hobby;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.tv_employee_id)
    TextView tv_employee_id;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_role)
    TextView tv_role;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_employment_title)
    TextView tv_employment_title;
    @Bind(R.id.tv_job_title)
    TextView tv_job_title;
    /**
     * The superior text comes from the leader object in the response, not from the user's "others"
     * JSON.
     */
    @Bind(R.id.tv_superior)
    TextView tv_superior;

    @Bind(R.id.tv_labor_type)
    TextView tv_labor_type;
    @Bind(R.id.tv_induction_time)
    TextView tv_induction_time;
    /**
     * Filled with a value computed from the control_date2 date in onNext, not with a server value.
     */
    @Bind(R.id.tv_work_time)
    TextView tv_work_time;
    @Bind(R.id.tv_contract_sign_time)
    TextView tv_contract_sign_time;
    @Bind(R.id.tv_contract_sign_limit)
    TextView tv_contract_sign_limit;
    @Bind(R.id.tv_work_address)
    TextView tv_work_address;
    @Bind(R.id.tv_work_experience)
    TextView tv_work_experience;
    @Bind(R.id.tv_trained_experience)
    TextView tv_trained_experience;
    @Bind(R.id.tv_skill_certification)
    TextView tv_skill_certification;
    @Bind(R.id.tv_personal_intro)
    TextView tv_personal_intro;

    /**
     * Taken from the "uid" intent extra; used as the request argument and forwarded to
     * StaffInfoActivity.
     */
    private String uid;
    /**
     * The most recent bean received in onNext; it stays null until a PersonalInfoBean arrives and
     * is sent as the "info" extra.
     */
    private PersonalInfoBean personalInfoBean;
    /**
     * Defaults to false when the extra is absent.
     */
    private boolean hasPermission;

    /**
     * Order matters: the layout must be set before binding, binding must happen before initView
     * touches titleHeaderBar, and initView must set uid before getData uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, StaffInfoEditActivity.this);
        setContentView(R.layout.activity_staff_info_edit);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Reads the caller's extras and wires the header's two buttons: the left one closes this
     * screen, the right one opens StaffInfoActivity.
     */
    private void initView() {
        uid = getIntent().getStringExtra("uid");
        hasPermission = getIntent().getBooleanExtra("hasPermission", false);
        // This flag only decides whether the right-hand text is set; the right click listener
        // below is attached either way.
        if (hasPermission) {
            titleHeaderBar.setRightText("编辑");
        }
        titleHeaderBar.setTitle("员工信息");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean loaded by onNext together with uid to StaffInfoActivity.
                startActivity(new Intent(StaffInfoEditActivity.this, StaffInfoActivity.class).
                        putExtra("info", personalInfoBean).putExtra("uid", uid));
            }
        });

    }

    /**
     * Builds a request for uid through the Retrofit interface and subscribes it with a
     * ProgressSubscriber that shows a DialogProgress; this activity is given as both its first and
     * second arguments, and the bean is handled by the onNext override below. The flowable is also
     * added to the inherited flowableList.
     */
    private void getData() {
        Flowable<PersonalInfoBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sendUserMessage(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Calls the base handler first, then ignores null results and anything that is not a
     * PersonalInfoBean.
     */
    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object != null) {
            if (object instanceof PersonalInfoBean) {
                PersonalInfoBean bean = (PersonalInfoBean) object;
                if (bean != null) {
                    this.personalInfoBean = bean;

                    PersonalInfoBean.UserBean userBean = bean.getUser();
                    PersonalInfoBean.LeaderBean leaderBean = bean.getLeader();

                    // The leader is optional; without one the superior text keeps its layout
                    // value.
                    if (leaderBean != null) {
                        tv_superior.setText(leaderBean.getName());
                    }
                    if (userBean != null) {
                        tv_name.setText(userBean.getName());
                        tv_department.setText(userBean.getDepartment().getName());
                        tv_mail.setText(userBean.getEmail());
                        tv_phone.setText(userBean.getTelephone());
                        tv_position.setText(userBean.getPosition());
                        tv_signature.setText(userBean.getSignature());

                        // others is a JSON string of optional keys. Each key present sets its view
                        // and each absent key leaves that view unchanged, while an empty string
                        // skips the block entirely. String.valueOf turns non-string values into
                        // text, so a numeric level of 3 shows as "3".
                        String others = userBean.getOthers();
                        if (!StringUtils.isEmpty(others)) {
                            try {
                                // Name, department, mail, phone, position and signature are
                                // already set above, so a parse failure here only loses the values
                                // that come from the JSON.
                                JSONObject jsonObject = new JSONObject(others);
                                if (jsonObject.has("education")) {
                                    tv_edu.setText(String.valueOf(jsonObject.get("education")));
                                }
                                if (jsonObject.has("graduateSchool")) {
                                    tv_school.setText(String.valueOf(jsonObject.get("graduateSchool")));
                                }
                                // Keys are used as the server sends them: control_date1 holds the
                                // birthday and control_date2 to control_date4 hold the later
                                // dates.
                                if (jsonObject.has("control_date1")) {
                                    tv_birthday_date.setText(String.valueOf(jsonObject.get("control_date1")));
                                }
                                if (jsonObject.has("idCard")) {
                                    tv_id_card.setText(String.valueOf(jsonObject.get("idCard")));
                                }
                                if (jsonObject.has("im")) {
                                    tv_im.setText(String.valueOf(jsonObject.get("im")));
                                }
                                if (jsonObject.has("emergencyContact")) {
                                    tv_contact.setText(String.valueOf(jsonObject.get("emergencyContact")));
                                }
                                if (jsonObject.has("likeDoing")) {
                                    tv_hobby.setText(String.valueOf(jsonObject.get("likeDoing")));
                                }

                                if (jsonObject.has("employeeId")) {
                                    tv_employee_id.setText(String.valueOf(jsonObject.get("employeeId")));
                                }
                                if (jsonObject.has("role")) {
                                    tv_role.setText(String.valueOf(jsonObject.get("role")));
                                }
                                if (jsonObject.has("level")) {
                                    tv_level.setText(String.valueOf(jsonObject.get("level")));
                                }
                                // "title" fills the employment title view and "theTitle" fills the
                                // job title view.
                                if (jsonObject.has("title")) {
                                    tv_employment_title.setText(String.valueOf(jsonObject.get("title")));
                                }
                                if (jsonObject.has("theTitle")) {
                                    tv_job_title.setText(String.valueOf(jsonObject .get("theTitle")));
                                }


                                if (jsonObject.has("employmentTyle")) {
                                    tv_labor_type.setText(String.valueOf(jsonObject .get("employmentTyle")));
                                }

                                if (jsonObject.has("theTitle")) {
                                    tv_job_title.setText(String.valueOf(jsonObject.get("theTitle")));
                                }
                                // The induction date is shown as received, then parsed with the
                                // yyyy-MM-dd pattern so the distance from it to the current time
                                // can be shown with a suffix. If parsing throws ParseException,
                                // the induction text stays set, but the work time and every key
                                // checked after this one are skipped.
                                if (jsonObject.has("control_date2")) {
                                    tv_induction_time.setText(String.valueOf(jsonObject.get("control_date2")));
                                    Date beginDate = TimesUtil.stringToDate(String.valueOf(jsonObject.get("control_date2")), "yyyy-MM-dd");
                                    Date endDate = new Date();
                                    tv_work_time.setText(TimesUtil.getTimeDistance(beginDate, endDate) + "天");
                                }

                                if (jsonObject.has("control_date3")) {
                                    tv_contract_sign_time.setText(String.valueOf(jsonObject.get("control_date3")));
                                }

                                if (jsonObject.has("control_date4")) {
                                    tv_contract_sign_limit.setText(String.valueOf(jsonObject.get("control_date4")));
                                }

                                if (jsonObject.has("workAddress")) {
                                    tv_work_address.setText(String.valueOf(jsonObject.get("workAddress")));
                                }

                                // The four long-text fields get a prefix of two ideographic spaces
                                // that indents the paragraph's first line; concatenation uses the
                                // value's toString.
                                if (jsonObject.has("workExperience")) {
                                    tv_work_experience.setText("　　" + jsonObject.get("workExperience"));
                                }
                                if (jsonObject.has("trainedExperience")) {
                                    tv_trained_experience.setText("　　" + jsonObject.get("trainedExperience"));
                                }
                                if (jsonObject.has("certification")) {
                                    tv_skill_certification.setText("　　" + jsonObject.get("certification"));
                                }

                                if (jsonObject.has("personalProfile")) {
                                    tv_personal_intro.setText("　　" + jsonObject.get("personalProfile"));
                                }

                            } catch (JSONException e) {
                                // Both handlers only print the stack trace; views set before the
                                // failure keep their new text and the rest keep their old text.
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }
    }

}
