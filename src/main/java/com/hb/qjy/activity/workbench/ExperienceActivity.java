/*
 * Edits three free-text profile sections: work experience, training experience and certification,
 * each capped at 200 characters with a live remaining-character counter. On creation it reads the
 * user id from the intent and requests the user's profile. The profile response fills the name,
 * the avatar and the three fields from a JSON string stored in the user's "others" value. Pressing
 * the right title button copies the fields into a PersonalInfoSaveBean, serializes it with Gson
 * and posts it. Both requests report back through onNext, which tells the profile response from
 * the save response by its type.
 */
package com.hb.qjy.activity.workbench;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.bean.PersonalInfoSaveBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpannableStringUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经验经历
 *
 */
public class ExperienceActivity extends BaseActivity {
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind and must not be
     * used before that call.
     */
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.et_work)
    EditText et_work;
    @Bind(R.id.tv_work_num)
    TextView tv_work_num;
    @Bind(R.id.et_training)
    EditText et_training;
    @Bind(R.id.tv_training_num)
    TextView tv_training_num;
    @Bind(R.id.et_skill)
    EditText et_skill;
    @Bind(R.id.tv_skill_num)
    TextView tv_skill_num;
    @Bind(R.id.civ_head)
    CircleImageView circleImageView;
    /**
     * uid comes from the launching intent. The other three hold the latest text of the three
     * sections and stay null until a watcher, the profile response or a save assigns them.
     */
    private String uid, workExperience, trainedExperience, certification;
    /**
     * The Gson-serialized saveBean, built in the save handler and read by saveInfo as the request
     * body.
     */
    private String json;
    /**
     * Assigned only in onNext from the profile response, either parsed from the stored JSON or
     * newly created when there is none.
     */
    private PersonalInfoSaveBean saveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_experience);
        // Binding must come before initView, which dereferences the bound views right away.
        ButterKnife.bind(this);
        initView();
        // getData runs after initView because initView is where uid is read from the intent, and
        // the request needs it.
        getData();
    }

    private void initView() {
        titleHeaderBar.setTitle("经验经历");
        titleHeaderBar.setRightText("保存");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text, as judged by StringUtils.isEmpty, is stored as "" so each section is
                // always sent as a string.
                if (!StringUtils.isEmpty(et_work.getText().toString())) {
                    workExperience = et_work.getText().toString();
                } else {
                    workExperience = "";
                }
                if (!StringUtils.isEmpty(et_training.getText().toString())) {
                    trainedExperience = et_training.getText().toString();
                } else {
                    trainedExperience = "";
                }
                if (!StringUtils.isEmpty(et_skill.getText().toString())) {
                    certification = et_skill.getText().toString();
                } else {
                    certification = "";
                }
                // This handler expects saveBean to have been assigned by the profile response in
                // onNext before the user saves.
                saveBean.setWorkExperience(workExperience);
                saveBean.setTrainedExperience(trainedExperience);
                saveBean.setCertification(certification);
                // The serialized bean must be stored in json before saveInfo runs, because
                // saveInfo reads the field.
                json = new Gson().toJson(saveBean);
                saveInfo();
            }
        });
        uid = getIntent().getStringExtra("uid");
        // One shared LengthFilter array caps all three EditTexts at 200 characters, which also
        // holds for pasted and programmatic text.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        et_work.setFilters(filters);
        et_training.setFilters(filters);
        et_skill.setFilters(filters);
        et_work.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows 200 minus the current length. For example, 150 typed
                // characters yield "还可输入50字". The field value is mirrored into workExperience on
                // every change.
                String s1 = charSequence.toString();
                if (!StringUtils.isEmpty(s1)) {
                    // At exactly 200 characters the work counter shows a zero count in the same
                    // format.
                    if (s1.length() == 200) {
                        tv_work_num.setText(SpannableStringUtils
                                .getBuilder("")
                                .append("还可输入").append(String.valueOf(0)).setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                    } else {
                        tv_work_num.setText(SpannableStringUtils
                                .getBuilder("")
                                .append("还可输入").append(String.valueOf(200 - s1.length())).setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                    }
                    workExperience = s1;
                } else {
                    // Empty text resets the counter to the full 200 and the stored value to "".
                    tv_work_num.setText(SpannableStringUtils
                            .getBuilder("")
                            .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                    workExperience = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        et_training.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s1 = charSequence.toString();
                if (s1.length() > 200) {
                    ToastUtil.showShortMessage(ExperienceActivity.this, "最大不能超过200字符");
                } else {
                    if (!StringUtils.isEmpty(s1)) {
                        // Unlike the work field, a full 200-character training entry replaces the
                        // counter with a plain fixed message rather than a zero count.
                        if (s1.length() == 200) {
                            tv_training_num.setText("不能再输入");
                        } else {
                            tv_training_num.setText(SpannableStringUtils
                                    .getBuilder("")
                                    .append("还可输入").append(String.valueOf(200 - s1.length())).setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                        }
                        // The mirrored value is updated only when the text is 200 characters or
                        // fewer.
                        trainedExperience = s1;
                    } else {
                        tv_training_num.setText(SpannableStringUtils
                                .getBuilder("")
                                .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                        trainedExperience = "";
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        et_skill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s1 = charSequence.toString();
                if (s1.length() > 200) {
                    ToastUtil.showShortMessage(ExperienceActivity.this, "最大不能超过200字符");
                } else {
                    if (!StringUtils.isEmpty(s1)) {
                        // The certification field follows the same rules as the training field,
                        // including the fixed message at exactly 200 characters.
                        if (s1.length() == 200) {
                            tv_skill_num.setText("不能再输入");
                        } else {
                            tv_skill_num.setText(SpannableStringUtils
                                    .getBuilder("")
                                    .append("还可输入").append(String.valueOf(200 - s1.length())).setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                        }
                        certification = s1;
                    } else {
                        tv_skill_num.setText(SpannableStringUtils
                                .getBuilder("")
                                .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                        certification = "";
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Posts json for uid through the Retrofit interface. The subscription shows a progress dialog,
     * and the PersonalInfoSaveBean result arrives in onNext.
     */
    private void saveInfo() {
        Flowable<PersonalInfoSaveBean> flowable = RetrofitApi
                .getInstance()
                .getRetrofit(RxJavaInterface.class)
                .updateUserOthers(json, uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress
                (this), true));
        // The flowable is kept in flowableList inherited from BaseActivity, alongside the profile
        // request.
        flowableList.add(flowable);
    }

    /**
     * Requests the profile for uid. The PersonalInfoBean result is handled in the first branch of
     * onNext.
     */
    private void getData() {
        Flowable<PersonalInfoBean> flowable = RetrofitApi
                .getInstance()
                .getRetrofit(RxJavaInterface.class)
                .sendUserMessage(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,
                this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Any non-null result that is not a PersonalInfoBean is treated as the save response and only
     * shows a success toast.
     */
    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object != null) {
            if (object instanceof PersonalInfoBean) {
                PersonalInfoBean bean = (PersonalInfoBean) object;
                if (bean != null) {
                    PersonalInfoBean.UserBean userBean = bean.getUser();
                    if (userBean != null) {
                        tv_name.setText(userBean.getName());
                        String image;
                        // An empty image name is replaced by "empty" so the avatar URL keeps the
                        // same shape.
                        if (StringUtils.isEmpty(userBean.getImage())) {
                            image = "empty";
                        } else {
                            image = userBean.getImage();
                        }
                        // For an image name "abc", the URL is Constant.baseUrlImg followed by
                        // "abc/userHead".
                        String url = Constant.baseUrlImg + image + "/userHead";
                        Glide.with(this).load(url).into(circleImageView);
                        // others is a JSON string holding the three sections. If it is absent or
                        // empty, a fresh bean is built in the else branch.
                        String others = userBean.getOthers();
                        if (!StringUtils.isEmpty(others)) {
                            try {
                                // The JSONObject constructor runs first. Text that is not valid
                                // JSON jumps to the catch before saveBean is assigned.
                                JSONObject jsonObject = new JSONObject(others);
                                // The same string is also parsed by Gson into saveBean, so a later
                                // save starts from the stored values.
                                saveBean = new Gson().fromJson(others, PersonalInfoSaveBean.class);
                                if (jsonObject.has("workExperience")) {
                                    // From API level N the flags overload of Html.fromHtml is used
                                    // with flags 0. Older levels use the one-argument form. Both
                                    // render the stored text as HTML.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        String str = Html.fromHtml(String.valueOf(jsonObject.get("workExperience")), 0, null, null).toString();
                                        // setText fires the field's TextWatcher, which sets
                                        // workExperience and the counter from the rendered text.
                                        // The lines below then overwrite both from the raw stored
                                        // string.
                                        et_work.setText(Html.fromHtml(String.valueOf(jsonObject.get("workExperience")), 0, null, null));
                                        // Places the cursor after the rendered text. Only the work
                                        // field does this.
                                        et_work.setSelection(str.length());
                                    } else {
                                        et_work.setText(Html.fromHtml(String.valueOf(jsonObject.get("workExperience"))));
                                        String str = Html.fromHtml(String.valueOf(jsonObject.get("workExperience"))).toString();
                                        et_work.setSelection(str.length());
                                    }
                                    // String.valueOf turns whatever JSON value is stored into its
                                    // text form, so non-string values become text here.
                                    workExperience = String.valueOf(jsonObject.get("workExperience"));
                                    if (StringUtils.isEmpty(workExperience)) {
                                        tv_work_num.setText(SpannableStringUtils
                                                .getBuilder("")
                                                .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                                    } else {
                                        // The count uses the raw stored string's length, not the
                                        // rendered one. For example, a stored "a&amp;b" is 7
                                        // characters and shows 193 remaining, while the field
                                        // displays only "a&b".
                                        tv_work_num.setText(SpannableStringUtils
                                                .getBuilder("")
                                                .append("还可输入").append(String.valueOf(200 - workExperience.length())).setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                                    }
                                }
                                // Same handling as the work section, without the cursor placement.
                                // The watcher's values are again overwritten by the raw stored
                                // string.
                                if (jsonObject.has("trainedExperience")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        et_training.setText(Html.fromHtml(String.valueOf(jsonObject.get("trainedExperience")), 0, null, null));
                                    } else {
                                        et_training.setText(Html.fromHtml(String.valueOf(jsonObject.get("trainedExperience"))));
                                    }
                                    trainedExperience = String.valueOf(jsonObject.get("trainedExperience"));
                                    if (StringUtils.isEmpty(trainedExperience)) {
                                        tv_training_num.setText(SpannableStringUtils
                                                .getBuilder("")
                                                .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                                    } else {
                                        tv_training_num.setText(SpannableStringUtils
                                                .getBuilder("")
                                                .append("还可输入").append(String.valueOf(200 - trainedExperience.length())).setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                                    }
                                }
                                // Same handling for certification. An absent key leaves that
                                // field, its counter and its variable as they were.
                                if (jsonObject.has("certification")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        et_skill.setText(Html.fromHtml(String.valueOf(jsonObject.get("certification")), 0, null, null));
                                    } else {
                                        et_skill.setText(Html.fromHtml(String.valueOf(jsonObject.get("certification"))));
                                    }
                                    certification = String.valueOf(jsonObject.get("certification"));
                                    if (StringUtils.isEmpty(certification)) {
                                        tv_skill_num.setText(SpannableStringUtils
                                                .getBuilder("")
                                                .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                                    } else {
                                        tv_skill_num.setText(SpannableStringUtils
                                                .getBuilder("")
                                                .append("还可输入").append(String.valueOf(200 - certification.length())).setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is only logged. The fields stay as they were,
                                // and saveBean remains unassigned if this was the first response.
                                e.printStackTrace();
                            }
                        } else {
                            // With no stored JSON, the new bean takes the current values of the
                            // three fields, which are null unless a watcher has already set them.
                            saveBean = new PersonalInfoSaveBean();
                            saveBean.setWorkExperience(workExperience);
                            saveBean.setTrainedExperience(trainedExperience);
                            saveBean.setCertification(certification);
                            // With no stored data, all three counters start at the full 200.
                            tv_work_num.setText(SpannableStringUtils
                                    .getBuilder("")
                                    .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                            tv_training_num.setText(SpannableStringUtils
                                    .getBuilder("")
                                    .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                            tv_skill_num.setText(SpannableStringUtils
                                    .getBuilder("")
                                    .append("还可输入").append("200").setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                        }
                    }
                }
            } else {
                // Reached for the save response, and for any other non-null result that is not a
                // PersonalInfoBean.
                ToastUtil.showShortMessage(this, "保存成功");
            }
        }
    }


}
