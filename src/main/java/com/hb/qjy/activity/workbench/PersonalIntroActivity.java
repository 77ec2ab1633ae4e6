/*
 * Shows and edits a user's personal profile text. On creation it binds views, reads the uid extra
 * and loads the user record. It then fills the name, the avatar and a 200-character editor from
 * the record's others JSON. The save button puts the editor text into saveBean, serialises it with
 * Gson into json and posts it with the uid. Both requests report back through onNext, which tells
 * them apart by result type. saveBean is first set in onNext, so saving relies on the load having
 * returned.
 */
package com.hb.qjy.activity.workbench;

import android.content.Intent;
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

public class PersonalIntroActivity extends BaseActivity{
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.et)
    EditText editText;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.civ_head)
    CircleImageView circleImageView;
    /**
     * Taken from the launching Intent; it keys both the load request and the save request.
     */
    private String uid;
    /**
     * Request body for saveInfo, rebuilt from saveBean on each save click.
     */
    private String json;
    /**
     * Latest profile text. The TextWatcher keeps it in step with the editor, and the loaded record
     * resets it.
     */
    private String personalProfile;
    /**
     * Parsed from the loaded others JSON, so a save sends back the fields parsed from it with only
     * personalProfile replaced. It is created empty when others is blank.
     */
    private PersonalInfoSaveBean saveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_personal_intro);
        ButterKnife.bind(this);
        // initView must run before getData, because it reads the uid that getData sends.
        initView();
        getData();
    }

    private void initView(){
        titleHeaderBar.setTitle("个人简介");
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
                // Any text that StringUtils.isEmpty rejects is saved as the empty string.
                if(!StringUtils.isEmpty(editText.getText().toString())){
                    personalProfile = editText.getText().toString();
                }else{
                    personalProfile ="";
                }
                saveBean.setPersonalProfile(personalProfile);
                json = new Gson().toJson(saveBean);
                saveInfo();
            }
        });
        Intent intent =getIntent();
        uid =intent.getStringExtra("uid");
        // LengthFilter rejects input past 200 chars, the same 200 the counter subtracts from.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the remaining count on every change. For example, 150 characters
                // shows 50, and at the 200 cap the first branch shows 0. Empty text resets the
                // count to 200 and clears personalProfile.
                String str = charSequence.toString();
                if(!StringUtils.isEmpty(str)) {
                    if (str.length() == 200) {
                        tv_num.setText(SpannableStringUtils.getBuilder("").append("还可输入").append(String.valueOf(0))
                                .setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                    }else{
                        tv_num.setText(SpannableStringUtils.getBuilder("").append("还可输入").append(String.valueOf(200-str.length()))
                                .setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                    }
                    personalProfile = str;
                }else{
                    tv_num.setText(SpannableStringUtils.getBuilder("").append("还可输入").append("200")
                            .setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                    personalProfile ="";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void saveInfo(){
        // Posts the json built by the save click together with uid; its result is delivered to
        // onNext.
        Flowable<PersonalInfoSaveBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .updateUserOthers(json,uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        // Registered in BaseActivity's flowableList, alongside the load request.
        flowableList.add(flowable);
    }

    private void getData(){
        Flowable<PersonalInfoBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .sendUserMessage(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }
    @Override
    public void onNext(Object objectM) {
        // Base handling runs first. Then the result type decides between filling the screen
        // (PersonalInfoBean) and confirming a save (anything else).
        super.onNext(objectM);
        if(objectM!=null) {
            if(objectM instanceof  PersonalInfoBean) {
                PersonalInfoBean personalInfoBean = (PersonalInfoBean) objectM;
                if(personalInfoBean!=null){
                    PersonalInfoBean.UserBean  userBean= personalInfoBean.getUser();
                    if(userBean!=null){
                        tv_name.setText(userBean.getName());
                        String headImage;
                        if(StringUtils.isEmpty(userBean.getImage())){
                            // A blank image id is replaced by the literal segment empty, so the
                            // URL always has the form baseUrlImg + id + /userHead. For example,
                            // ab12 gives baseUrlImg + ab12/userHead.
                            headImage ="empty";
                        }else{
                            headImage = userBean.getImage();
                        }
                        String url = Constant.baseUrlImg+headImage+"/userHead";
                        Glide.with(this).load(url).into(circleImageView);
                        String others = userBean.getOthers();
                        if (!StringUtils.isEmpty(others)) {
                            JSONObject json = null;
                            try {
                                // others is parsed twice: as a JSONObject to read personalProfile,
                                // and by Gson into saveBean for the next save. A malformed string
                                // throws JSONException before saveBean is assigned, leaving
                                // saveBean as it was.
                                json = new JSONObject(others);
                                saveBean = new Gson().fromJson(others, PersonalInfoSaveBean.class);
                                if (json.has("personalProfile")) {
                                    String personal;
                                    // The FROM_HTML_MODE_LEGACY overload exists from API 24, and
                                    // older devices use the one-argument fromHtml. The decoded
                                    // text is what the editor shows, and its length puts the
                                    // cursor at the end.
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        personal = Html.fromHtml(String.valueOf(json.get("personalProfile")), Html.FROM_HTML_MODE_LEGACY, null, null).toString();
                                        // setText fires the TextWatcher, which sets the counter
                                        // and personalProfile from the decoded text before the
                                        // lines below overwrite them.
                                        editText.setText(Html.fromHtml(String.valueOf(json.get("personalProfile")), Html.FROM_HTML_MODE_LEGACY, null, null));
                                    } else {
                                        personal = Html.fromHtml(String.valueOf(json.get("personalProfile"))).toString();
                                        editText.setText(Html.fromHtml(String.valueOf(json.get("personalProfile"))));
                                    }
                                    editText.setSelection(personal.length());
                                    // personalProfile keeps the raw stored string, so the counter
                                    // below counts that string. For example, a stored a&amp;b
                                    // gives 200 - 7 = 193, although the editor shows three
                                    // characters.
                                    personalProfile = String.valueOf(json.get("personalProfile"));
                                    if (StringUtils.isEmpty(personalProfile)) {
                                        tv_num.setText(SpannableStringUtils.getBuilder("").append("还可输入").append("200")
                                                .setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                                    }else {
                                        tv_num.setText(SpannableStringUtils.getBuilder("").append("还可输入").append(String.valueOf(200-personalProfile.length()))
                                                .setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // When others is blank, saveBean starts empty with the current
                            // personalProfile, and the counter shows the full 200.
                            saveBean = new PersonalInfoSaveBean();
                            saveBean.setPersonalProfile(personalProfile);
                            tv_num.setText(SpannableStringUtils.getBuilder("").append("还可输入").append("200")
                                    .setForegroundColor(getResources().getColor(R.color.statusbar_bg)).append("字").create());
                        }
                    }
                }
            }else{
                // Any other non-null result is taken as the save response.
                ToastUtil.showShortMessage(this,"保存成功");
            }
        }
    }
}
