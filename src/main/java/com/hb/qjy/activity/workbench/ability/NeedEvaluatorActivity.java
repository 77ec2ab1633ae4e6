package com.hb.qjy.activity.workbench.ability;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.CapsNeedEvaAdpter;
import com.hb.qjy.bean.EvaluatePersonBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.util.SystemBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * class    NeedEvaluatorActivity
 * function 待评估人
 */
public class NeedEvaluatorActivity extends BaseActivity{
    @Bind(R.id.grid_no_assess)
    GridView gridViewNoAssess;
    @Bind(R.id.grid_assessed)
    GridView grid_assessed;
    private List<EvaluatePersonBean.ContainsBean> containsBeanList;
    private CapsNeedEvaAdpter gridOneAdapter;
    private CapsNeedEvaAdpter gridTwoAdapter;
    private List<EvaluatePersonBean.ContainsBean.AssessorBean> assessorBeanListOne = new ArrayList<>();
    private List<EvaluatePersonBean.ContainsBean.AssessorBean> assessorBeanListTwo = new ArrayList<>();
    private List<String> exidOneList = new ArrayList<>();
    private List<String> exidTwoList = new ArrayList<>();
    private String uid;
    private String mid;
    private String exid;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg
                , NeedEvaluatorActivity.this);
        // The layout must be set before ButterKnife.bind, and bind must run before initView, or
        // both grids are still null.
        setContentView(R.layout.activity_need_evaluator);
        ButterKnife.bind(this);
        initView();
   }

    private void initView() {
        // The "list" extra must be present. Each entry needs at least one examiner, since only the
        // first examiner decides whether it counts as done.
        containsBeanList = (List<EvaluatePersonBean.ContainsBean>) getIntent().getSerializableExtra("list");
        mid = getIntent().getStringExtra("mid");
        // Splits the entries into two pairs of parallel lists. Each assessor list and its exid
        // list share indexes, so a grid position picks both values from the same entry. Entries
        // A(done), B(not done), C(done) give Two=[A,C] and One=[B].
        for (int i = 0; i < containsBeanList.size(); i++) {
            EvaluatePersonBean.ContainsBean containsBean = containsBeanList.get(i);
            List<EvaluatePersonBean.ContainsBean.ExaminersBean> examinersBeanList = containsBean.getExaminers();
            EvaluatePersonBean.ContainsBean.ExaminersBean examinersBean = examinersBeanList.get(0);
            if (examinersBean.isDone()) {//已评
                assessorBeanListTwo.add(containsBean.getAssessor());
                exidTwoList.add(containsBean.getExaminers().get(0).getId());
            } else {//  未评
                assessorBeanListOne.add(containsBean.getAssessor());
                exidOneList.add(containsBean.getExaminers().get(0).getId());
            }
        }
        gridOneAdapter = new CapsNeedEvaAdpter(this);
        gridOneAdapter.setList(assessorBeanListOne);
        gridViewNoAssess.setAdapter(gridOneAdapter);

        gridTwoAdapter = new CapsNeedEvaAdpter(this);
        gridTwoAdapter.setList(assessorBeanListTwo);
        grid_assessed.setAdapter(gridTwoAdapter);

        gridViewNoAssess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list the adapter was given, so this list must not be
                // reordered without the adapter.
                EvaluatePersonBean.ContainsBean.AssessorBean assessorBean = assessorBeanListOne.get(position);
                uid = assessorBean.getId();
                exid = exidOneList.get(position);
                // Checks only the tapped assessor, matched by id, and unchecks the rest. Other
                // entries with the same id are checked as well.
                for (EvaluatePersonBean.ContainsBean.AssessorBean mAssessorBean: assessorBeanListOne){
                    if (mAssessorBean.getId().equals(assessorBean.getId())){
                        mAssessorBean.setCheck(true);
                    }else {
                        mAssessorBean.setCheck(false);
                    }
                }
                gridOneAdapter.notifyDataSetChanged();
                // Type "1" opens the detail for someone not yet assessed. The second grid sends
                // "2" for someone already assessed.
                startActivity(new Intent(NeedEvaluatorActivity.this, CapsEvaDetailActivity.class)
                .putExtra("type","1").putExtra("mid",mid).putExtra("uid",uid).putExtra("exid",exid));
            }
        });
        grid_assessed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EvaluatePersonBean.ContainsBean.AssessorBean assessorBean = assessorBeanListTwo.get(position);
                uid = assessorBean.getId();
                exid = exidTwoList.get(position);
                for (EvaluatePersonBean.ContainsBean.AssessorBean mAssessorBean: assessorBeanListTwo){
                    if (mAssessorBean.getId().equals(assessorBean.getId())){
                        mAssessorBean.setCheck(true);
                    }else {
                        mAssessorBean.setCheck(false);
                    }
                }
                gridTwoAdapter.notifyDataSetChanged();
                startActivity(new Intent(NeedEvaluatorActivity.this, CapsEvaDetailActivity.class)
                .putExtra("type","2").putExtra("mid",mid).putExtra("uid",uid).putExtra("exid",exid));
            }
        });
    }

    @OnClick(R.id.iv_close)
    void onUClick(View v){
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // An event flagged "CapsEvaDetailActivity" closes this page instead of refreshing the
        // grids in place.
        if (eventBundle.getString("flag").equals("CapsEvaDetailActivity")){
            // 刷新（关闭此页面）
            finish();
        }
    }
}
