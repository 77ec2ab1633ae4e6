/*
 * Shows the users passed in the launching intent and lets the user tick up to five of them through
 * SelectInviteHelpAdapter. On confirm, it sends the chosen users and their comma-joined ids over
 * EventBus and closes. The adapter reports each new selection count through SelectListener, and
 * the count is stored in selectCount unless it exceeds five. onUClick then checks that count and
 * reads the isSelect flag on each item of the shared data list to build the result.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.SelectInviteHelpAdapter;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectInviteHelpActivity extends BaseActivity {

    private String ids;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    ListView listView;
    private SelectInviteHelpAdapter adapter;
    private int selectCount;
    private List<DepartmentsBean.UsersBean> selectList;
    private List<DepartmentsBean.UsersBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_select_invite_help);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The "list" extra must hold a serializable list of UsersBean. The same list is given to
        // the adapter, so selection flags set there are read back from data in onUClick.
        data = (List<DepartmentsBean.UsersBean>) getIntent().getSerializableExtra("list");
        titleHeaderBar.setTitle("选择邀请帮助人");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectList=new ArrayList();
        adapter=new SelectInviteHelpAdapter(this);
        adapter.setList(data);
        listView.setAdapter(adapter);
        adapter.setListener(new SelectInviteHelpAdapter.SelectListener() {
            @Override
            public void setSelectCount(int x) {
                // A count above five only shows the limit toast, and selectCount keeps its last
                // accepted value. For example, going from 5 ticked to 6 leaves selectCount at 5.
                if(x>5){
                    ToastUtil.showShortMessage(SelectInviteHelpActivity.this,"最多只能邀请5人");
                }else {
                    setCount(x);
                }
            }
        });
    }

    @OnClick({R.id.tv_join})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join:
                StringBuffer sb=new StringBuffer();
                // The post happens only for a stored count from 1 to 5. The bundle is built from
                // the items' isSelect flags, not from selectCount itself.
                if(selectCount!=0&&selectCount<=5){
                    for(int i=0;i<data.size();i++){
                        DepartmentsBean.UsersBean item = data.get(i);
                        if(item.isSelect()){
                            sb.append(data.get(i).getId()+",");
                            selectList.add(item);
                        }
                    }
                    // Drops the trailing separator. For example, ids 3 and 7 build "3,7," and
                    // leave "3,7" in ids.
                    sb.deleteCharAt(sb.lastIndexOf(","));
                    ids=sb.toString();
                    Bundle bundle=new Bundle();
                    // The flag names this screen in the posted bundle, next to the selected beans
                    // under "result" and the id string under "ids".
                    bundle.putString("flag","SelectInviteHelpActivity");
                    bundle.putSerializable("result", (Serializable) selectList);
                    bundle.putString("ids",ids);
                    EventBus.getDefault().post(new EventBusInfo(bundle));
                    finish();
                }else {
                    ToastUtil.showShortMessage(this,"请选择邀请人");
                }
            default:
                break;
        }
    }
    public void setCount(int x){
        selectCount=x;
    }
}
