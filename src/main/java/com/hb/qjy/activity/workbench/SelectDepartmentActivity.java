/*
 * Lets the user pick one department from a list loaded from the server and returns it to the
 * caller. When the list arrives in onNext, the name passed in as dep preselects the matching row.
 * A tap moves the check to the tapped row and, after half a second, finishes with RESULT_OK
 * carrying depName and depid. The list and adapter are set only in onNext.
 */
package com.hb.qjy.activity.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.SelectDepartmentAdapter;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.List;

public class SelectDepartmentActivity extends BaseActivity{
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    private SelectDepartmentAdapter adapter;
    /**
     * The row last tapped; its check flag is toggled on the next tap.
     */
    private ComDepsBean currentItem;
    private List<ComDepsBean> list;
    private String depName;
    private String depid;
    /**
     * Index of the row preselected by name; it stays 0 when no name matched.
     */
    private int beginPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_select_department);
        ButterKnife.bind(this);
        initView();
        getComDeps();
    }
    private void initView(){
        depName = getIntent().getStringExtra("dep");
        titleHeaderBar.setTitle("选择部门");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ComDepsBean bean = list.get(i);
                depName = bean.getName();
                depid = bean.getId();
                if(currentItem!=null) {
                    // Worked case: tapping row 2 after row 1 toggles row 1 off and row 2 on.
                    // Tapping row 2 again toggles it off and then back on, so it stays checked.
                    currentItem.setCheck(!currentItem.isCheck());
                }
                bean.setCheck(bean.isCheck()?false:true);
                currentItem = bean;
                // Clears the preselected row, which currentItem does not cover on the first tap.
                // If no name matched, this clears row 0.
                list.get(beginPosition).setCheck(false);
                adapter.notifyDataSetChanged();
                // The 500 ms delay gives the list time to redraw the new check before the result
                // is returned and the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("depName",depName);
                        intent.putExtra("depid",depid);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                },500);
            }
        });
    }

    private void getComDeps(){
        Flowable<List<ComDepsBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getComDeps();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object objectM) {
        super.onNext(objectM);
        if(objectM!=null) {
            List<ComDepsBean> temp = (List<ComDepsBean>) objectM;
            if(temp!=null&&temp.size()>0) {
                adapter = new SelectDepartmentAdapter(this);
                // Marks every row whose name equals the dep extra. With duplicate names, the last
                // match becomes beginPosition.
                for (int i = 0; i < temp.size(); i++) {
                    ComDepsBean bean = temp.get(i);
                    if(bean.getName().equals(depName)){
                        bean.setCheck(true);
                        beginPosition = i;
                    }
                }
                list = temp;
                adapter.setList(list);
                listView.setAdapter(adapter);
            }
        }
    }
}
