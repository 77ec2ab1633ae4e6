/*
 * Lets the user choose a department and then people from it to invite for help, passing the choice
 * back to the caller. onCreate reads the logged-in user's id, attaches an adapter to an empty
 * department list, and requests the departments. Every response goes through onNext: before any
 * tap it fills the department list. After a tap it gathers that department's users, excluding the
 * current user, and opens SelectInviteHelpActivity with them. When an event from that screen
 * arrives, the selected users and ids are returned with RESULT_OK and this screen finishes.
 */
package com.hb.qjy.activity.workbench.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.workbench.employees.SelectInviteHelpActivity;
import com.hb.qjy.adapter.PerformanceSelectDepartAdapter;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PerformanceSelectDepartActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    ListView listView;
    private PerformanceSelectDepartAdapter adapter;
    private List<DepartmentsBean.InnerBean> list;
    private DepartmentsBean.InnerBean currentItem;
    /**
     * Stays true until the first row tap; after that, responses only supply users and no longer
     * replace the department list.
     */
    private boolean flag = true;
    private List<DepartmentsBean.UsersBean> data;
    private List<DepartmentsBean.UsersBean> selectData;

    private String ids,depid;
    /**
     * The logged-in user's id, removed from every user list before it is offered for selection.
     */
    private String userId;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_performance_select_depart);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView(){
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setTitle("选择邀请帮助人");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SpUtils sp = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(sp.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        list = new ArrayList<>();
        data = new ArrayList<>();
        adapter = new PerformanceSelectDepartAdapter(this);
        // The list is only cleared and refilled in place after this, never reassigned, and each
        // change is followed by notifyDataSetChanged.
        adapter.setList(list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DepartmentsBean.InnerBean item = list.get(i);
                flag = false;
                // Flips the previous item before the tapped one. Tapping A and then B leaves only
                // B checked. Tapping A twice flips A off and then on again, so A stays checked.
                if(currentItem!=null){
                    currentItem.setCheckState(!currentItem.isCheckState());
                }

                item.setCheckState(item.isCheckState()?false:true);
                currentItem = item;

                adapter.notifyDataSetChanged();
                // Stored in the field because onNext forwards it to the next screen along with the
                // users.
                depid = item.getId();
                getPersonData(depid);
            }
        });
    }

    private void getData(){
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getDepartments("");
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    private void getPersonData(String depid){
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getDepartments(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null && o instanceof DepartmentsBean) {
            DepartmentsBean departmentsBean = (DepartmentsBean) o;
            if (departmentsBean != null) {
                List<DepartmentsBean.InnerBean> innerBeans = departmentsBean.getDepartments();
                List<DepartmentsBean.UsersBean> uesrsBeans = departmentsBean.getUsers();
                // Department rows are taken only while flag is still true, so a response after a
                // tap cannot overwrite the list shown.
                if(innerBeans!=null&&innerBeans.size()>0 && flag){
                    if(list!=null&&list.size()>0){
                        list.clear();
                    }
                    list.addAll(innerBeans);
                    adapter.notifyDataSetChanged();

                }
                if(uesrsBeans!=null && uesrsBeans.size()>0){

                    // Cleared before refilling so users from a previously tapped department do not
                    // pile up.
                    if(data!=null && data.size()>0){
                        data.clear();
                    }
                    for (DepartmentsBean.UsersBean item: uesrsBeans) {
                        // The current user is skipped. A department whose only member is the
                        // current user ends up with empty data, so no screen opens and no toast
                        // shows.
                        if(!item.getId().equals(userId)) {
                            data.add(item);
                        }
                    }
                    if(data!=null && data.size()>0){
                        // The collected users and the department id go to
                        // SelectInviteHelpActivity, whose choice comes back as an event in
                        // onUserEvent.
                        startActivity(new Intent(this, SelectInviteHelpActivity.class).putExtra("list", (Serializable) data).putExtra("depid",depid));
                    }
                }else if(!flag){
                    ToastUtil.showShortMessage(this,"该部门没有员工");
                }
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // eventBundle is inherited state read after super.onUserEvent. Only events whose "flag"
        // string is "SelectInviteHelpActivity" are handled here.
        if (eventBundle.getString("flag").equals("SelectInviteHelpActivity")) {
            selectData = (List<DepartmentsBean.UsersBean>) eventBundle.getSerializable("result");
            ids = eventBundle.getString("ids");
            Intent intent = new Intent();
            intent.putExtra("result", (Serializable) selectData);
            intent.putExtra("ids",ids);
            // Passes the chosen users and their ids back to whoever started this screen, then
            // closes it.
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
