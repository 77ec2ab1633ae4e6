/*
 * Lists the holders of a role named in the intent and lets the user replace, remove or add them.
 * getData loads the role's users, and onNext appends them to the list shared with the adapter.
 * Replacing or adding opens ChooseMemberActivity for one pick, and onActivityResult turns each
 * returned DepAllUserBean into a SystemRoleBean in that list. Removing asks for confirmation and
 * then calls updateRole; on success onNext drops the chosen row. selectPosition links a row action
 * to its later result, and the add button disappears once two entries are listed.
 */
package com.hb.qjy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.adapter.ChangeAdminAdapter;
import com.hb.qjy.adapter.UpdateRoleBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.SystemRoleBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

//所调接口成功后，在onNext方法中进行处理
public class ChangeAdminActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.layout)
    LinearLayout layout;
    private PopWindowUtil popPhotoWindow;
    private List<SystemRoleBean> list;
    private ChangeAdminAdapter adapter;
    /**
     * Row index of the last change or remove action. onActivityResult (code 100) and a successful
     * removal in onNext both read it later, so a second action before the first result arrives
     * retargets that result.
     */
    private int selectPosition;
    private String role;
    private String title;
    private String oid;
    private List<DepAllUserBean> selectList=new ArrayList<>();
    /**
     * Id of the row chosen for removal; sent as the newid argument of updateRole.
     */
    private String newid;
    private String remove="true";
    private String userId;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_add)
    TextView tv_add;
    /**
     * Both flags come from the intent and go to the adapter; after loading, onNext updates the add
     * button's visibility only when both are true.
     */
    private boolean isPrincipal=false;
    private boolean isLeader=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_change_admin);
        ButterKnife.bind(this);
        initView();
        getData();

    }

    private void initView() {
        // role drives loading, picking and updating; title only labels the title bar.
        role = getIntent().getStringExtra("role");
        title = getIntent().getStringExtra("title");
        titleHeaderBar.setTitle(title);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SpUtils sp = new SpUtils("loginInfo");
        Gson gson = new Gson();
        // The current user's id is read from the login JSON stored under "userInfo" and passed to
        // the adapter.
        LoginModifyBean bean = gson.fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        userId = bean.getUser().getId();
        isLeader = getIntent().getBooleanExtra("isLeader", false);
        isPrincipal = getIntent().getBooleanExtra("isPrincipal", false);
        list =new ArrayList<>();
        adapter =new ChangeAdminAdapter(this,userId,isLeader,isPrincipal);
        adapter.setList(list);
        listView.setAdapter(adapter);
        //更改监听
        adapter.setChangeListener(new ChangeAdminAdapter.OnChangeListener() {
            @Override
            public void onChange(int position) {
                // Replacing a row opens a single-choice picker with type "2" and the row's own id
                // as oid; the result returns under request code 100.
                selectPosition = position;
                startActivityForResult(new Intent(ChangeAdminActivity.this,ChooseMemberActivity.class)
                        .putExtra("isSingle",true)
                        .putExtra("role",role)
                        .putExtra("oid",list.get(position).getId())
                        .putExtra("remove","false")
                        .putExtra("type","2"),100);
            }
        });
        adapter.setRemoveListenter(new ChangeAdminAdapter.OnRemoveListenter() {
            @Override
            public void onRemove(int position) {
                // Position and id are stored before the dialog opens, because the confirm button
                // reads them only later, through removeData and onNext.
                selectPosition=position;
                newid=list.get(position).getId();
                showDialog("确定要删除"+list.get(position).getName()+"吗？");
            }
        });
    }

    /**
     * Content and width are set after show(), once the dialog's window exists; the width is 80% of
     * the display, so a 1080 px wide screen gives 864 px.
     */
    private void showDialog(String s) {
        final AlertDialog.Builder builder=new AlertDialog.Builder(this);
        final View view= View.inflate(this,R.layout.dialog_organ_del,null);
        TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(s);
        TextView tv_cancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm= (TextView) view.findViewById(R.id.tv_confirm);
        final AlertDialog dialog=builder.create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display d= getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p=window.getAttributes();
        p.width= (int) (d.getWidth()*0.8);
        window.setAttributes(p);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then sends the removal request; the list changes only when
                // onNext sees a successful response.
                dialog.dismiss();
                removeData();
            }
        });
    }

    private void removeData() {
        // The request is recorded in flowableList so BaseActivity cancels it in onDestroy; the
        // activity is passed to ProgressSubscriber, and the reply is handled in onNext as an
        // UpdateRoleBean.
        Flowable<UpdateRoleBean> flowable= RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .updateRole(oid,remove,newid,role);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),false));
        flowableList.add(flowable);
    }

    //主页面数据
    private void getData() {
        // Loads the users holding this role; the reply reaches onNext as a list and is appended to
        // the list shown.
        Flowable<List<SystemRoleBean>> flowable= RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .loadUser(role);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);
    }

    @OnClick(R.id.tv_add)
    void onUClick(View view){
        switch (view.getId()) {
            case R.id.tv_add:
                // Caps the role at two holders: with two rows listed, a tap only shows a toast and
                // opens no picker.
                if(list.size()>=2){
                    ToastUtil.showShortMessage(this,"系统管理员只能有两个");
                }else{
                    // Adding opens the picker with type "1" and an empty oid; the result returns
                    // under code 200 and is appended.
                    startActivityForResult(new Intent(ChangeAdminActivity.this,ChooseMemberActivity.class)
                            .putExtra("isSingle",true)
                            .putExtra("role",role)
                            .putExtra("oid","")
                            .putExtra("remove","false")
                            .putExtra("type","1"),200);
                }
                break;
        }
    }

    /**
     * Remembers the row and shows a bottom popup with three options; its clicks reach onClick,
     * which dismisses the popup on cancel.
     */
    private void selectPhoto(int pos) {
        selectPosition = pos;
        popPhotoWindow = new PopWindowUtil();// 创建PopupWindow对象
        View popView = LayoutInflater.from(this).inflate(
                R.layout.pop_select_photo, null);
        TextView takePhoto = (TextView) popView.findViewById(R.id.takePhoto);
        TextView selectGallery = (TextView) popView
                .findViewById(R.id.selectGallery);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);
        takePhoto.setOnClickListener(this);
        selectGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        popPhotoWindow.makePopupWindow(this, popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popPhotoWindow.showAtLocation(layout, 0, 0, Gravity.BOTTOM);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel://取消
                popPhotoWindow.dissmiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                // Only runs for an OK result with data.
                if(resultCode==RESULT_OK&&data!=null){
                    List<DepAllUserBean> items= (List<DepAllUserBean>) data.getSerializableExtra("result");
                    if(items!=null&&items.size()>0){
                        // Removes the row at selectPosition, then inserts each returned member at
                        // that same index. With a single pick A, row 1 becomes A; with several
                        // picks, each later one lands before the earlier ones. A null or empty
                        // result leaves the list untouched.
                        list.remove(selectPosition);
                        for (int i=0;i<items.size();i++){
                            DepAllUserBean bean=items.get(i);
                            SystemRoleBean roleBean=new SystemRoleBean();
                            SystemRoleBean.DepartmentBean departmentBean=new SystemRoleBean.DepartmentBean();
                            departmentBean.setId(bean.getDepartment().getId());
                            departmentBean.setName(bean.getDepartment().getName());
                            roleBean.setId(bean.getId());
                            roleBean.setDepartment(departmentBean);
                            roleBean.setName(bean.getName());
                            roleBean.setPrincipal(bean.getPrincipal());
                            list.add(selectPosition,roleBean);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 200:
                if(resultCode==RESULT_OK&&data!=null){
                    List<DepAllUserBean> items= (List<DepAllUserBean>) data.getSerializableExtra("result");
                    // Appends each returned member. For example, one existing row plus one pick
                    // gives two rows, so the add button is hidden.
                    if(items!=null&&items.size()>0){
                        for (int i=0;i<items.size();i++){
                            DepAllUserBean bean=items.get(i);
                            SystemRoleBean roleBean=new SystemRoleBean();
                            SystemRoleBean.DepartmentBean departmentBean=new SystemRoleBean.DepartmentBean();
                            departmentBean.setId(bean.getDepartment().getId());
                            departmentBean.setName(bean.getDepartment().getName());
                            roleBean.setId(bean.getId());
                            roleBean.setDepartment(departmentBean);
                            roleBean.setName(bean.getName());
                            roleBean.setPrincipal(bean.getPrincipal());
                            list.add(roleBean);
                        }
                        if(list.size()>=2){
                            tv_add.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if(o!=null){
            if(o instanceof UpdateRoleBean){
                UpdateRoleBean updateRoleBean= (UpdateRoleBean) o;
                if(updateRoleBean.isSuccess()){
                    // Drops the confirmed row, then shows or hides the add button by the new size.
                    // For example, two rows become one, so the button shows again.
                    list.remove(selectPosition);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showShortMessage(this,"移除成功");
                    if(list.size()>=2){
                        tv_add.setVisibility(View.GONE);
                    }else{
                        tv_add.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtil.showShortMessage(this,"移除失败");
                }
            }else{
                // Any reply that is not an UpdateRoleBean is taken as the loadUser list and
                // appended to the rows already held.
                List<SystemRoleBean> systemRoleBeanList= (List<SystemRoleBean>) o;
                if(systemRoleBeanList!=null&&systemRoleBeanList.size()>0){
                    list.addAll(systemRoleBeanList);
                    // When either flag is false, the add button keeps whatever visibility it
                    // already had.
                    if(isPrincipal&&isLeader) {
                        if (list.size() >= 2) {
                            tv_add.setVisibility(View.GONE);
                        } else {
                            tv_add.setVisibility(View.VISIBLE);
                        }
                    }
                // Refreshes only when the loaded list is non-empty; an empty reply changes
                // nothing.
                adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
