/*
 * An Android screen that shows one department and lets the user rename or delete it; the
 * department's id, name, parent name, level and leader flag come from the launching intent. On
 * creation it binds the views, fills them from those extras and requests the department's
 * sub-departments, whose reply decides the wording of the delete prompt. The title bar's right
 * button sends a rename request, and the delete button sends a delete request after a confirmation
 * dialog. Replies arrive in onNext, which picks the handler from the reply type and from clickId,
 * the last action taken. A successful rename or delete posts an EventBus notice and closes the
 * screen.
 */
package com.hb.qjy.activity.workbench.organ;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.DelDepBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EditDepBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 部门详情
 */

public class DepartmentInfoActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.et_name)
    EditText editText;
    @Bind(R.id.tv_del)
    TextView tv_del;
     @Bind(R.id.tv_superior_department)
    TextView tv_superior_department;//上级部门
    @Bind(R.id.ll_superior_dep)
    LinearLayout ll_superior_dep;

    /**
     * Department id taken from the intent and sent with the sub-department, rename and delete
     * requests.
     */
    private String depid;
    private String name;
    /**
     * The value "1" hides the parent-department row; initView calls equals on it, so the extra
     * must be present.
     */
    private String level;//部门等级
    /**
     * Set to 1 by the right title button and to R.id.tv_del by the delete button, so onNext knows
     * which reply branch to use for a non-DepartmentsBean result.
     */
    private int clickId;//点击事件的ID
    private DisplayMetrics dm;
    private String superior;
    private boolean teamLeader;
    /**
     * Filled from the sub-department reply; if delete is tapped before that reply arrives it is
     * still false, and the shorter prompt is shown.
     */
    private boolean hasSecendDep = false;//是否有二级部门
    private String delText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_department_info);
        ButterKnife.bind(this);
        // initView must run first because getData reads depid, which initView sets.
        initView();
        getData();
    }

    private void initView() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        name = getIntent().getStringExtra("name");
        depid = getIntent().getStringExtra("depid");
        superior = getIntent().getStringExtra("superior");
        level = getIntent().getStringExtra("level");
        teamLeader = getIntent().getBooleanExtra("teamLeader",false);
        // A level-one department has no parent, so its parent row is hidden.
        if(level.equals("1")){
            ll_superior_dep.setVisibility(View.GONE);
        }
        // Team leaders get no delete button.
        if(teamLeader){
            tv_del.setVisibility(View.GONE);
        }else {
            tv_del.setVisibility(View.VISIBLE);
        }
        editText.setText(name);
        // Places the cursor after the existing name; skipped for a null or empty name, since
        // name.length() would fail on null.
        if(!StringUtils.isEmpty(name)){
            editText.setSelection(name.length());
        }
        tv_superior_department.setText(superior);
        titleHeaderBar.setTitle(getResources().getString(R.string.organ10));
        titleHeaderBar.setRightText("完成");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Marks the rename so onNext sends the EditDepBean reply to case 1.
                 clickId = 1;
                // This local shadows the field, so the field keeps the name from the intent, and
                // the delete prompt shows that name, not the edited text.
                String name = editText.getText().toString();
                if (StringUtils.isEmpty(name)){
                    ToastUtil.showShortMessage(DepartmentInfoActivity.this,"请输入部门名称");
                    return;
                }
                Flowable<EditDepBean> flowable = RetrofitApi.getInstance()
                        .getRetrofit(RxJavaInterface.class)
                        .editDep(depid,name);
                // The reply is handled in onNext below, under case 1.
                HttpUtil.toSubscribe(flowable, new ProgressSubscriber(DepartmentInfoActivity.this,DepartmentInfoActivity.this,new DialogProgress(DepartmentInfoActivity.this),true));
                flowableList.add(flowable);
            }
        });
    }

    /**
     * 取部门下的部门
     */
    private void getData() {
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .getDepartments(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }


    @OnClick({R.id.tv_del})
    void onUClick(View view) {
        // Stores the delete button's id so onNext sends the DelDepBean reply to the R.id.tv_del
        // case.
        clickId = view.getId();
        switch (view.getId()) {
            case R.id.tv_del:
                // With sub-departments present, the prompt also warns that second-level
                // departments and members are deleted too; otherwise only the name is asked about.
                if (hasSecendDep){
                    delText = "确定要删除"+name+"吗？二级部门和成员将会被一起删除。";
                }else {
                    delText = "确定要删除"+name+"吗？";
                }
                showDialog(delText);
                break;
        }
    }


    /**
     *  删除dialog
     * @param content
     */
    private void showDialog(String content) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_organ_del, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        TextView tv_cancel =  view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        final AlertDialog dialog = builder.create();
        // The custom layout, background and width are applied after show(), which replaces the
        // content the AlertDialog sets up when it is shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);// 设置背景
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width is 80% of the display width, e.g. 1080 px gives (int) 864.0 = 864 px.
        params.width = (int) (display.getWidth() * 0.8);// 屏幕宽度的0.8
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
                // The dialog closes before the request is sent; the reply is handled in onNext
                // under the R.id.tv_del case.
                dialog.dismiss();
                Flowable<DelDepBean> flowable = RetrofitApi.getInstance()
                        .getRetrofit(RxJavaInterface.class)
                        .delDep(depid);
                HttpUtil.toSubscribe(flowable, new ProgressSubscriber(DepartmentInfoActivity.this, DepartmentInfoActivity.this, new DialogProgress(DepartmentInfoActivity.this), true));
                flowableList.add(flowable);
            }
        });
    }


    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            // The sub-department reply is recognised by its type alone, whatever clickId holds, so
            // it is handled correctly even after a button has been pressed.
            if(o instanceof DepartmentsBean){
                DepartmentsBean departmentsBean = (DepartmentsBean)o;
                if(departmentsBean!=null){
                    List<DepartmentsBean.InnerBean> inner = departmentsBean.getDepartments();
                    // A non-empty list sets the flag; a null or empty list clears it.
                    if(inner!=null&&inner.size()>0){
                        hasSecendDep = true;
                    }else {
                        hasSecendDep = false;
                    }
                }
            }else {
                // Rename and delete replies are told apart by the last action; each case also
                // checks the reply type, so a reply of the other type is ignored.
                switch (clickId) {
                    case 1:
                        if(o instanceof EditDepBean){
                            EditDepBean editDepBean = (EditDepBean)o;
                            if(editDepBean!=null){
                                // On failure the server's message is shown and the screen stays
                                // open, so the user can edit and retry.
                                if(!editDepBean.isSuccess()){
                                    ToastUtil.showShortMessage(this,editDepBean.getMessage());
                                }else {
                                    //编辑成功后通知刷新数据
                                    Bundle bundle = new Bundle();
                                    // The flag "DepartmentInfoActivity" tells EventBus subscribers
                                    // which screen changed the data so they can refresh.
                                    bundle.putString("flag", "DepartmentInfoActivity");
                                    EventBus.getDefault().post(new EventBusInfo(bundle));//通知
                                    finish();
                                }
                            }
                        }
                        break;
                    case R.id.tv_del:
                        if(o instanceof DelDepBean){
                            DelDepBean delDepBeans = (DelDepBean)o;
                            if(delDepBeans!=null){
                                // On a failed delete the server's message is shown and the screen
                                // stays open.
                                if(!delDepBeans.isSuccess()){
                                    ToastUtil.showShortMessage(this,delDepBeans.getMessage());
                                }else {
                                    //移除数据及刷新
                                    Bundle bundle = new Bundle();
                                    // The same notice as after a rename, so listeners refresh
                                    // their department data after the delete.
                                    bundle.putString("flag", "DepartmentInfoActivity");
                                    EventBus.getDefault().post(new EventBusInfo(bundle));//通知
                                    finish();
                                }
                            }
                        }
                        break;
                }
            }
        }
    }


}
