/*
 * Lets the user add a new improvement item or edit an existing one, then hands it back to the
 * calling screen as an activity result. initView reads the intent extras (type, id, isEdit, the
 * old item list data, position, methodEntity and, when editing, item), prefills and length-limits
 * the three text fields, and locks fields or hides save for read-only use. onUClick validates the
 * input, then saveData builds one AddPromoteListBean, merges it into data, serializes data and
 * methodEntity to JSON, sets the result and finishes. onNext treats a server reply the same way,
 * taking the id it returns. The fields listEntities, id, indicatorId, list and method carry state
 * between these steps.
 */
package com.hb.qjy.activity.workbench.employees;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.AddPromoteListBean;
import com.hb.qjy.bean.CreatePlanSaveFailBean;
import com.hb.qjy.bean.CreatePlanSaveSuccessBean;
import com.hb.qjy.bean.MethodEntityBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加提升内容
 */
public class AddPromoteContentActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.et_promote_content)
    EditText et_promote_content;//提升内容
    @Bind(R.id.et_promote_require)
    EditText et_promote_require;//提升要求
    @Bind(R.id.et_plan)
    EditText et_plan;//行动计划
    @Bind(R.id.tv_save)
    TextView tv_save;//保存
    @Bind(R.id.ll_superior)
    LinearLayout ll_superior;//上级导入 隐藏组
    @Bind(R.id.tv_advice)
    TextView tv_advice;// 上级建议
    @Bind(R.id.tv_study)
    TextView tv_study;// 学习建议


    /**
     * "1" adds a new item and "2" edits the one passed as "item"; read in initView and checked
     * again on save, so the extra is required.
     */
    private String type;
    /**
     * May be replaced by the id from a successful reply in onNext, and is copied into methodEntity
     * before it is serialized.
     */
    private String id;//创建后返回的id
    /**
     * A 32-character string from getRandomString, set only in add mode on each save tap and used
     * as the new item's id.
     */
    private String indicatorId;//创建时生成的
    /**
     * Holds just the one item built by the latest saveData and is sent back as the "list" result
     * extra.
     */
    private List<AddPromoteListBean>listEntities=new ArrayList<>();
    /**
     * Passed as the ways of every item built in saveData; nothing in this class adds to it.
     */
    private List<AddPromoteListBean.WaysEntity>waysEntityList=new ArrayList<>();
    private boolean isEdit;//是否可编辑
    private MethodEntityBean methodEntity;
    /**
     * JSON strings built in saveData: list is the whole merged item list, method is methodEntity.
     */
    private String list,method;
    private String phone;
    /**
     * Old items from the intent; saveData appends to it in add mode or overwrites one entry in
     * edit mode.
     */
    private List<AddPromoteListBean>data;
    /**
     * Index in data of the item being edited, -1 when the extra is missing; in add mode position+1
     * becomes the new item's sequence.
     */
    private int position=-1;
    private AddPromoteListBean promoteListBean;
    /**
     * Lets the duplicate-name check skip an edited item whose name was not changed; stays "" in
     * add mode.
     */
    private String orginName="";//最初提升内容的名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_add_promote_content);
        // bind must follow setContentView so the views exist, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("添加提升内容");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type=getIntent().getStringExtra("type");
        id=getIntent().getStringExtra("id");
        // Defaults to true, so a caller that omits the extra gets an editable screen.
        isEdit=getIntent().getBooleanExtra("isEdit",true);
        SpUtils spUser=new SpUtils("UserInfo");
        // The logged-in user is kept as JSON in shared preferences; only the phone is kept, for
        // the save-button check at the end of initView.
        UserInfo info=new Gson().fromJson(spUser.getString("UserInfo"),UserInfo.class);
        phone=info.getPhone();

        // The filter admits an eleventh character so afterTextChanged can see length 11, warn and
        // trim it; the effective limit is 10. Example: typing "abcdefghijk" shows the toast and
        // leaves "abcdefghij".
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        et_promote_content.setFilters(filters);
        et_promote_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                if (!StringUtils.isEmpty(str)){
                    if (str.length()>10){
                        ToastUtil.showShortMessage(AddPromoteContentActivity.this,"只允许输入十个字符");
                        // setText runs this watcher again, but the text is then 10 long, so the
                        // branch is not taken a second time.
                        et_promote_content.setText(str.substring(0, str.length() - 1));
                    }
                }
            }
        });
        // Same scheme as the name field: 501 is let in so the watcher can warn and cut back to
        // 500; this array is shared with et_plan below.
        InputFilter[] filter = {new InputFilter.LengthFilter(501)};
        et_promote_require.setFilters(filter);
        et_promote_require.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                if (!StringUtils.isEmpty(str)){
                    if (str.length()>500){
                        ToastUtil.showShortMessage(AddPromoteContentActivity.this,"只允许输入500个字符");
                        et_promote_require.setText(str.substring(0, str.length() - 1));
                    }
                }
            }
        });
        et_plan.setFilters(filter);
        et_plan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                if (!StringUtils.isEmpty(str)){
                    if (str.length()>500){
                        ToastUtil.showShortMessage(AddPromoteContentActivity.this,"只允许输入500个字符");
                        et_plan.setText(str.substring(0, str.length() - 1));
                    }
                }
            }
        });

        //旧数据
        data = (List<AddPromoteListBean>) getIntent().getSerializableExtra("data");
        // data is an unchecked cast of the serialized extra and may be null when the caller sends
        // none.
        position = getIntent().getIntExtra("position", -1);//修改的下标

        // Both branches read methodEntity; only edit mode reads the item and prefills the fields
        // from it.
        if (type.equals("1")){
            methodEntity= (MethodEntityBean) getIntent().getSerializableExtra("methodEntity");
        }else{//修改提升内容
            methodEntity= (MethodEntityBean) getIntent().getSerializableExtra("methodEntity");
            promoteListBean= (AddPromoteListBean) getIntent().getSerializableExtra("item");
            if (promoteListBean!=null){
                orginName=promoteListBean.getName();
                et_promote_content.setText(promoteListBean.getName());
                if (!StringUtils.isEmpty(promoteListBean.getName())){
                    et_promote_content.setSelection(promoteListBean.getName().length());
                }
                // Flag 2 locks the name, hides the requirement field and shows content and
                // suggestion as read-only text in ll_superior, so only the plan stays editable.
                if (promoteListBean.getFlag()==2){
                    et_promote_content.setEnabled(false);
                    et_promote_require.setVisibility(View.GONE);
                    ll_superior.setVisibility(View.VISIBLE);
                    // The fromHtml overload with a flags argument exists from API 24; older
                    // versions use the one-argument form, and FROM_HTML_MODE_LEGACY keeps the
                    // older rendering.
                    if (Build.VERSION.SDK_INT>=24){
                        tv_advice.setText(Html.fromHtml(promoteListBean.getContent(),Html.FROM_HTML_MODE_LEGACY,null,null));
                        tv_study.setText(Html.fromHtml(promoteListBean.getSuggest(),Html.FROM_HTML_MODE_LEGACY,null,null));
                        et_plan.setText(Html.fromHtml(promoteListBean.getTodo(),Html.FROM_HTML_MODE_LEGACY,null,null));
                    }else{
                        tv_advice.setText(Html.fromHtml(promoteListBean.getContent()));
                        tv_study.setText(Html.fromHtml(promoteListBean.getSuggest()));
                        et_plan.setText(Html.fromHtml(promoteListBean.getTodo()));
                    }

                    if (!StringUtils.isEmpty(promoteListBean.getTodo())){
                        // Puts the cursor after the prefilled plan so typing continues at its end.
                        et_plan.setSelection(et_plan.getText().length());
                    }
                }else{
                    if (Build.VERSION.SDK_INT>=24){
                        //将换行转为<br>后显示
                        et_promote_require.setText(Html.fromHtml(promoteListBean.getContent().replace("\n","<br>"),Html.FROM_HTML_MODE_LEGACY,null,null));
                        et_plan.setText(Html.fromHtml(promoteListBean.getTodo().replace("\n","<br>"),Html.FROM_HTML_MODE_LEGACY,null,null));
                    }else{
                        et_promote_require.setText(Html.fromHtml(promoteListBean.getContent().replace("\n","<br>")));
                        et_plan.setText(Html.fromHtml(promoteListBean.getTodo().replace("\n","<br>")));
                    }
                    if (!StringUtils.isEmpty(promoteListBean.getTodo())){
                        et_plan.setSelection(et_plan.getText().length());
                    }
                    et_promote_content.setEnabled(true);
                    et_promote_require.setEnabled(true);
                }
            }
        }

        // Runs after the prefill, so in read-only mode it overrides the setEnabled(true) calls
        // above.
        if (isEdit){
            tv_save.setVisibility(View.VISIBLE);
        }else{
            tv_save.setVisibility(View.GONE);
            et_promote_require.setEnabled(false);
            et_promote_content.setEnabled(false);
            et_plan.setEnabled(false);
        }
        // Save stays hidden for this one account even when isEdit is true.
        if (phone.equals("10002881001")){
            tv_save.setVisibility(View.GONE);
        }
    }

    @OnClick({ R.id.tv_save})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save://保存
                if (StringUtils.isEmpty(et_promote_content.getText().toString())){
                    ToastUtil.showShortMessage(AddPromoteContentActivity.this,"请输入提升内容");
                }else{
                    // The check runs only when the name differs from orginName. Example: names
                    // ["A","B"], editing "A" renamed to "B" shows the toast and stops; left as
                    // "A", the check is skipped.
                    if (data!=null&&data.size()>0){//原数据
                        for (int i=0;i<data.size();i++){
                            if (!et_promote_content.getText().toString().equals(orginName)){//保存时不能和别的提升内容相同
                                if (data.get(i).getName().equals(et_promote_content.getText().toString())){
                                    ToastUtil.showShortMessage(AddPromoteContentActivity.this,"提升内容不能重复");
                                    return;
                                }
                            }
                        }
                    }
                    // The requirement is needed unless this is an edited flag-2 item, whose
                    // requirement field is hidden; the plan is needed in every case.
                    if ((type.equals("2")&&promoteListBean.getFlag()==2)||(!StringUtils.isEmpty(et_promote_require.getText().toString()))){
                        if (StringUtils.isEmpty(et_plan.getText().toString())){
                            ToastUtil.showShortMessage(AddPromoteContentActivity.this,"请输入行动计划");
                        }else{
                            if (type.equals("1")){//新增时的id
                                // A fresh id is drawn on every valid save tap in add mode, not
                                // once per screen.
                                indicatorId=getRandomString(32);
                            }
                            saveData();
                        }
                    }else{
                        ToastUtil.showShortMessage(AddPromoteContentActivity.this,"请输入提升要求");
                    }
                }
                break;
        }
    }

    /**
     * 点击保存时保存数据(不是最终保存,是为提交提供数据源)
     */
    public void saveData(){
        if (listEntities!=null&&listEntities.size()>0){//点击保存时清空，防止反复将对象加进去
            listEntities.clear();
        }
        AddPromoteListBean listEntity=new AddPromoteListBean();
        listEntity.setName(et_promote_content.getText().toString());
        // Editing keeps the old sequence, source and id. Flag-2 items take content and suggestion
        // from the read-only views' displayed text, so HTML tags from the original are not carried
        // over; other items take content from the requirement field and keep the old suggestion.
        if (type.equals("2")){//修改已有内容
            listEntity.setSequence(promoteListBean.getSequence());
            if (promoteListBean.getFlag()==2){//flag为2
                listEntity.setFlag(2);
                listEntity.setContent(tv_advice.getText().toString());
                listEntity.setSuggest(tv_study.getText().toString());
                listEntity.setCome(promoteListBean.getCome());
                listEntity.setId(promoteListBean.getId());
            }else{
                listEntity.setContent(et_promote_require.getText().toString());
                listEntity.setSuggest(promoteListBean.getSuggest());
                listEntity.setCome(promoteListBean.getCome());
                listEntity.setId(promoteListBean.getId());
            }
        }else{//新增id
            listEntity.setSuggest("");
            // Example: position 2 gives sequence 3; with no position extra, -1 gives 0.
            listEntity.setSequence(position+1);
            listEntity.setContent(et_promote_require.getText().toString());
            listEntity.setCome("");
            listEntity.setId(indicatorId);
        }
        // Marks the item as changed; set on every item built here.
        listEntity.setUpdated(true);
        listEntity.setWays(waysEntityList);
        listEntity.setTodo(et_plan.getText().toString());
        // listEntities always holds exactly one item from here on, so the check on result setting
        // below always passes.
        listEntities.add(listEntity);
        // In add mode the item is appended so list holds old and new items; in edit mode
        // data[position] is replaced, which needs position to be a valid index into data.
        if (type.equals("1")){//点击保存时添加老数据，最后提交的是所有
            if (data!=null&&data.size()>0){
                data.addAll(listEntities);
                list=new Gson().toJson(data);
            }else{
                list=new Gson().toJson(listEntities);
            }
        }else {//修改
            if (data!=null&&data.size()>0){
                data.set(position,listEntity);
                list=new Gson().toJson(data);
            }
        }

        // An id from the intent or an earlier reply is written into the plan before it is
        // serialized.
        if (!StringUtils.isEmpty(id)){//有id时设置到方案中
            methodEntity.setId(id);
        }
        method=new Gson().toJson(methodEntity);
        Log.e("list---",list);
        Log.e("method---",method);
        if (listEntities.size()>0){
            Intent intent=new Intent();
            // The caller receives only the new or edited item under "list", not the merged data.
            intent.putExtra("list", (Serializable) listEntities);
            intent.putExtra("id",id);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    /**
     * 返回随机生成的id
     */
    private static String getRandomString(int length){
        // 26 lowercase, 26 uppercase and 10 digits make 62 characters, so nextInt(62) picks each
        // index 0 to 61 with equal chance; a length of 32 gives 32 characters. Nothing checks the
        // result against ids already in data.
        String str="zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Given a reply, parses its string form as JSON. A body with an "error" key shows that message
     * and leaves the screen open; any other body counts as success, takes the returned id, sets
     * the result and finishes. JSON that fails to parse only prints the stack trace.
     */
    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object!=null){
            String s=String.valueOf(object);
            try {
                JSONObject jsonObject=new JSONObject(s);
                if (jsonObject.has("error")){
                    CreatePlanSaveFailBean saveFailBean=new Gson().fromJson(s,CreatePlanSaveFailBean.class);
                    ToastUtil.showShortMessage(AddPromoteContentActivity.this,saveFailBean.getError());
                }else{
                    ToastUtil.showShortMessage(AddPromoteContentActivity.this,"保存成功");
                    CreatePlanSaveSuccessBean saveSuccessBean=new Gson().fromJson(s,CreatePlanSaveSuccessBean.class);
                    if (saveSuccessBean!=null){
                        id=saveSuccessBean.getId();
                    }
                    // listEntities is filled only after saveData has run; otherwise the screen
                    // finishes without setting a result.
                    if (listEntities.size()>0){
                        Intent intent=new Intent();
                        intent.putExtra("list", (Serializable) listEntities);
                        intent.putExtra("id",id);
                        // Unlike saveData, this result also carries indicatorId, which is null in
                        // edit mode.
                        intent.putExtra("indicatorId",indicatorId);
                        setResult(RESULT_OK,intent);
                    }
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
