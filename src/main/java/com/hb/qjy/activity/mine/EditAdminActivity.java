/*
 * Lists the users returned for the role code in the "role" extra and lets the user add, replace or
 * remove them. getData loads the users into the shared list, which the adapter displays. The
 * adapter's change and remove callbacks record selectPosition; later steps use it as the index to
 * edit, namely onActivityResult for request 100 and the removal response in onNext. Adding and
 * replacing go through ChooseMemberActivity, and its picked users are converted to SystemRoleBean.
 * Each list change ends with notifyDataSetChanged, and several also show or hide the add button
 * against a per-role cap.
 */
package com.hb.qjy.activity.mine;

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

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.ChooseMemberActivity;
import com.hb.qjy.adapter.EditAdminAdapter;
import com.hb.qjy.adapter.UpdateRoleBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.SystemRoleBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class EditAdminActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    @Bind(R.id.lv)
    ListView listView;

    @Bind(R.id.tv_add)
    TextView tv_add;

    @Bind(R.id.layout)
    LinearLayout layout;

    private EditAdminAdapter adapter;
    private List<SystemRoleBean> list;
    /**
     * Role code from the intent, sent with each request and picker launch; it selects the cap used
     * when toggling the add button ("3" allows one member, any other code three).
     */
    private String role;
    private String title;
    /**
     * Remove flag sent by removeData.
     */
    private String remove = "true";
    /**
     * Id of the member chosen for removal, set by the remove callback before the confirm dialog
     * opens.
     */
    private String newid;
    private String oid;
    /**
     * Index in list for the pending replace or removal. The callbacks set it before the picker or
     * dialog opens, and onActivityResult and onNext read it later, so a second callback before the
     * first edit completes overwrites it.
     */
    private int selectPosition;
    private PopWindowUtil popPhotoWindow;
    /**
     * Passed to the adapter, and together with isLeader decides whether a fresh load updates the
     * add button.
     */
    private boolean isPrincipal = false;
    private boolean isLeader = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_edit_admin);
        ButterKnife.bind(this);
        // initView runs first so that list, adapter and role exist before getData's response is
        // applied.
        initView();
        getData();
    }

    private void initView(){
        role = getIntent().getStringExtra("role");
        title = getIntent().getStringExtra("title");
        isLeader = getIntent().getBooleanExtra("isLeader",false);
        isPrincipal = getIntent().getBooleanExtra("isPrincipal",false);
        titleHeaderBar.setTitle(title);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list = new ArrayList<>();

        adapter = new EditAdminAdapter(this, role, isLeader, isPrincipal);
        adapter.setList(list);
        listView.setAdapter(adapter);
        adapter.setChangeListener(new EditAdminAdapter.OnChangeListener() {
            @Override
            public void onChange(int position) {
                selectPosition = position;
                // Request 100 opens a single-choice picker for a replacement, passing the current
                // member's id as oid and type "2"; the result replaces the entry at
                // selectPosition.
                startActivityForResult(new Intent(EditAdminActivity.this, ChooseMemberActivity.class)
                        .putExtra("isSingle", true)
                        .putExtra("role",role)
                        .putExtra("oid", list.get(position).getId())
                        .putExtra("remove", "false")
                        .putExtra("type","2"), 100);
            }
        });

        adapter.setRemoveListenter(new EditAdminAdapter.OnRemoveListenter() {
            @Override
            public void onRemove(int position) {
                selectPosition = position;
                newid = list.get(position).getId();
                // Removal only happens after the dialog's confirm button calls removeData.
                showDialog("确定要删除"+list.get(position).getName()+"吗？");
            }
        });
    }

    /**
     * Requests the users for role; the response reaches onNext as a List and replaces the list
     * contents. The flowable is added to the inherited flowableList.
     */
    private void getData(){
        Flowable<List<SystemRoleBean>> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .loadUser(role);
        HttpUtil.toSubscribe(flowable,
                new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * Sends oid, the remove flag, the chosen member's newid and role; a successful UpdateRoleBean
     * in onNext removes the entry at selectPosition.
     */
    private void removeData(){
        Flowable<UpdateRoleBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .updateRole(oid,remove,newid,role);
        HttpUtil.toSubscribe(flowable,
                new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    private void showDialog(String content) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(EditAdminActivity.this);
        View view = View.inflate(EditAdminActivity.this, R.layout.dialog_organ_del, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its window is configured because AlertDialog installs its own
        // content on show, which would replace a view set earlier.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Makes the dialog 80% of the display width; for example, 1080 px gives 864.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(layoutParams);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                removeData();
            }
        });
    }

    @OnClick({R.id.tv_add})
    void onUClick(View view){
        switch (view.getId()){
            case R.id.tv_add:
                // Caps additions per role before the picker opens. Role "3" stops at one member,
                // and roles "9" and "4" stop at three; any other role has no cap here. For
                // example, role "9" with three members shows a toast and returns.
                switch (role){
                    case "3":
                        if(list.size() >= 1){
                            ToastUtil.showShortMessage(this, "人事管理员只能有一个");
                            return;
                        }
                        break;
                    case "9":
                        if(list.size() >= 3){
                            ToastUtil.showShortMessage(this, "员工能力管理员只能有三个");
                            return;
                        }
                        break;
                    case "4":
                        if(list.size() >= 3){
                            ToastUtil.showShortMessage(this, "公司绩效管理员只能有三个");
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Request 200 opens a single-choice picker with an empty oid and type "1"; picked
                // users are appended in onActivityResult.
                startActivityForResult(new Intent(this, ChooseMemberActivity.class)
                        .putExtra("isSingle", true)
                        .putExtra("role",role)
                        .putExtra("oid", "")
                        .putExtra("remove", "false")
                        .putExtra("type","1"), 200);
                break;
        }
    }

    /**
     * Builds a popup with take-photo, gallery and cancel options, registers this activity as their
     * click listener and shows it over layout; onClick handles only the cancel id, by dismissing
     * the popup.
     */
    private void selectPhoto(int position) {
        selectPosition = position;
        popPhotoWindow = new PopWindowUtil();
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_select_photo, null);
        TextView takePhoto = (TextView) contentView
                .findViewById(R.id.takePhoto);
        TextView selectGallery = (TextView) contentView
                .findViewById(R.id.selectGallery);
        TextView cancel = (TextView) contentView
                .findViewById(R.id.cancel);
        takePhoto.setOnClickListener(this);
        selectGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        popPhotoWindow.makePopupWindow(this, contentView,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style,R.drawable.bg_white_radiu,true);
        popPhotoWindow.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:// 取消
                popPhotoWindow.dissmiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                // Replace: removes the entry at selectPosition and inserts each picked user at
                // that same index, so with several results the last one ends up first. For
                // example, replacing index 1 with one user puts that user at index 1. The button
                // is not toggled here.
                if(resultCode == RESULT_OK && data != null){
                    List<DepAllUserBean> items = (List<DepAllUserBean>) data.getSerializableExtra("result");
                    if(items != null && items.size() > 0){
                        list.remove(selectPosition);
                        for(int i=0; i<items.size(); i++){
                            DepAllUserBean product = items.get(i);
                            // Copies the id, name, principal flag and department id and name from
                            // the picked DepAllUserBean into the SystemRoleBean the adapter shows;
                            // getDepartment must return non-null.
                            SystemRoleBean s = new SystemRoleBean();
                            SystemRoleBean.DepartmentBean d = new SystemRoleBean.DepartmentBean();
                            d.setId(product.getDepartment().getId());
                            d.setName(product.getDepartment().getName());
                            s.setId(product.getId());
                            s.setDepartment(d);
                            s.setName(product.getName());
                            s.setPrincipal(product.getPrincipal());
                            list.add(selectPosition, s);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 200:
                if(resultCode == RESULT_OK && data != null){
                    List<DepAllUserBean> items = (List<DepAllUserBean>) data.getSerializableExtra("result");
                    if(items != null && items.size() > 0){
                        for(int i = 0; i<items.size(); i++) {
                            DepAllUserBean product = items.get(i);
                            SystemRoleBean s = new SystemRoleBean();
                            SystemRoleBean.DepartmentBean d = new SystemRoleBean.DepartmentBean();
                            d.setId(product.getDepartment().getId());
                            d.setName(product.getDepartment().getName());
                            s.setId(product.getId());
                            s.setDepartment(d);
                            s.setName(product.getName());
                            s.setPrincipal(product.getPrincipal());
                            list.add(s);
                        }
                        // Hides the add button once the cap is reached: role "3" at one member,
                        // all others at three. For example, role "4" going from two to three
                        // members hides it.
                        if(role.equals("3")){
                            if(list.size() >= 1){
                                tv_add.setVisibility(View.GONE);
                            }else{
                                tv_add.setVisibility(View.VISIBLE);
                            }
                        }else{
                            if(list.size() >= 3){
                                tv_add.setVisibility(View.GONE);
                            }else{
                                tv_add.setVisibility(View.VISIBLE);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Handles both request responses and tells them apart by type: an UpdateRoleBean comes from
     * removeData, and anything else is cast to the user list from getData. A null result is
     * ignored.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof UpdateRoleBean) {
                UpdateRoleBean updateRoleBean = (UpdateRoleBean) o;
                if(updateRoleBean.isSuccess()){
                    // Drops the row chosen in the remove callback, then shows the add button again
                    // if the count fell below the cap.
                    list.remove(selectPosition);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showShortMessage(this, "移除成功");
                    if(role.equals("3")){
                        if(list.size() >= 1){
                            tv_add.setVisibility(View.GONE);
                        }else{
                            tv_add.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(list.size() >= 3){
                            tv_add.setVisibility(View.GONE);
                        }else{
                            tv_add.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    ToastUtil.showShortMessage(this, "移除失败");
                }
            } else {
                List<SystemRoleBean> systemRoleBeanList = (List<SystemRoleBean>) o;
                // Clearing first makes a reload replace the list rather than append to it; a null
                // or empty response leaves the list empty.
                if(list != null && list.size() > 0){
                    list.clear();
                }
                if (systemRoleBeanList != null && systemRoleBeanList.size() > 0) {
                    list.addAll(systemRoleBeanList);
                }
                // The add button is toggled here only for users who are both principal and leader;
                // otherwise this load leaves it as it was.
                if(isPrincipal && isLeader){
                    if(role.equals("3")){
                        if(list.size() >= 1){
                            tv_add.setVisibility(View.GONE);
                        }else{
                            tv_add.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(list.size() >= 3){
                            tv_add.setVisibility(View.GONE);
                        }else{
                            tv_add.setVisibility(View.VISIBLE);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
