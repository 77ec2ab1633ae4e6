/*
 * A screen that creates either a top-level department or a child department. It reads a title,
 * hint, parent id and superior-department name from the launching intent. The superior row is
 * shown only when a superior name was passed. Tapping the title bar's right action sends the typed
 * name as JSON to the server, with a loading dialog. A successful response posts an EventBus event
 * tagged with this class name and closes the screen.
 */
package com.hb.qjy.activity.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.AddDepatmentBean;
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

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增部门或子部门
 */
public class AddDepartmentActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.et_department)
    EditText editText;
    @Bind(R.id.tv_superior_department)
    TextView tv_superior_department;
    @Bind(R.id.ll_superior_dep)
    LinearLayout ll_superior_dep;

    /**
     * Set once in initView from intent extras. title decides the department level and depid is the
     * parent id for child departments.
     */
    private String title;
    private String hint;
    private String depid;
    private String superior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);

        setContentView(R.layout.activity_add_department);
        // Must run after setContentView so the bound ids exist, and before initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        depid = getIntent().getStringExtra("depid");
        superior = getIntent().getStringExtra("superior");

        titleHeaderBar.setTitle(title);
        titleHeaderBar.setRightText("完成");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = editText.getText().toString();
                // Empty input only shows a toast; no request is sent.
                if (StringUtils.isEmpty(s)) {
                    ToastUtil.showShortMessage(AddDepartmentActivity.this, getResources().getString(R.string.organ15));
                } else {
                    // The level depends on whether title matches the organ01 string resource. If
                    // it matches, the department is level 1 with an empty parent. Otherwise it is
                    // level 2 with depid as its parent.
                    if (title.equals(getResources().getString(R.string.organ01))) {
                        //1.新增一级部门
                        Entity entity = new Entity(s, 1);
                        // For input "Sales" Gson produces {"name":"Sales","level":1} from the
                        // Entity fields.
                        addDep(new Gson().toJson(entity),"","true");
                    } else {
                        //1. 新增二级部门
                        Entity entity = new Entity(s, 2);
                        addDep(new Gson().toJson(entity),depid,"true");
                    }
                }
            }
        });
        if (!StringUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        // A missing or empty superior name hides the row entirely with GONE rather than leaving
        // blank space.
        if (!StringUtils.isEmpty(superior)) {
            ll_superior_dep.setVisibility(View.VISIBLE);
            tv_superior_department.setText(superior);
        } else {
            ll_superior_dep.setVisibility(View.GONE);
        }
    }

    //1.新增一级部门
    //2.新增二级部门
    private void addDep(String department,String parent,String mobile) {
        Flowable<AddDepatmentBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .addDep(department,parent,"true");
        // The subscriber receives this activity as its callback and shows a DialogProgress while
        // the request runs. The parsed result comes back through onNext below.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(AddDepartmentActivity.this, AddDepartmentActivity.this, new DialogProgress(AddDepartmentActivity.this), true));
        // The flowable is also kept in the flowableList inherited from BaseActivity.
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object response) {
        // The base class handles the response first. Only AddDepatmentBean results are acted on
        // here and other types are ignored.
        super.onNext(response);
        if (response != null) {
            if (response instanceof AddDepatmentBean) {
                AddDepatmentBean departmentsBean = (AddDepatmentBean) response;
                if (departmentsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "AddDepartmentActivity");
                    // Receivers tell this event apart by the "flag" value "AddDepartmentActivity".
                    EventBus.getDefault().post(new EventBusInfo(bundle));
                    finish();
                }
            }
        }
    }

    /**
     * Request payload for a new department. Gson serializes both fields by name, so renaming them
     * changes the JSON sent.
     */
    class Entity implements Serializable{
        private String name;
        private int level;

        public Entity(String name, int level) {
            this.name = name;
            this.level = level;
        }
    }
}
