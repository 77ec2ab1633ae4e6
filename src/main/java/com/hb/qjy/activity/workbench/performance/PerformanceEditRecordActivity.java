/*
 * Lets the user edit one execution record and save it to the server. onCreate binds the views,
 * then initView reads the record from the intent extras, shows either the plan form or the
 * indicator form by type, and installs the title-bar actions. Tapping save copies the edited text
 * into the WorkPlanBean, sends it as JSON through saveWorkProgress, and onNext confirms success
 * with a toast and an EventBus post that carries the record id.
 */
package com.hb.qjy.activity.workbench.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.SaveWorkBean;
import com.hb.qjy.bean.WorkPlanBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

public class PerformanceEditRecordActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.et_plan)
    EditText et_plan;
    @Bind(R.id.et_execute)
    EditText et_execute;//执行工作计划

    @Bind(R.id.et_indicator)
    EditText et_indicator;//关键指标事件回填

    @Bind(R.id.ll_run)
    LinearLayout ll_run;
    @Bind(R.id.ll_plan)
    LinearLayout ll_plan;
    @Bind(R.id.ll_indicator)
    LinearLayout ll_indicator;
    /**
     * plan and run hold the original texts from the intent; they fill the fields once and are not
     * updated as the user types.
     */
    private String plan;
    private String run;
    private int type;//执行记录type  0工作计划 1关键指标
    private String id;//执行记录id
    private WorkPlanBean workPlanBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_performance_edit_record);
        // Binding must come after setContentView so that the ids exist, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing type extra defaults to 0, the plan form; any other value, not just 1, shows
        // the indicator form.
        type = getIntent().getIntExtra("type", 0);
        plan = getIntent().getStringExtra("plan");
        run = getIntent().getStringExtra("run");
        id = getIntent().getStringExtra("id");
        // workPlanBean is null when the caller passed none, and the save handler then skips
        // copying the fields into it.
        workPlanBean = (WorkPlanBean) getIntent().getSerializableExtra("WorkPlanBean");
        if (type == 0) {
            ll_plan.setVisibility(View.VISIBLE);
            ll_run.setVisibility(View.VISIBLE);
            ll_indicator.setVisibility(View.GONE);
            // A null plan or run extra shows as empty text, because TextView treats null text as
            // empty.
            et_plan.setText(plan);
            et_execute.setText(run);
        } else {
            ll_plan.setVisibility(View.GONE);
            ll_run.setVisibility(View.GONE);
            ll_indicator.setVisibility(View.VISIBLE);
            // In indicator mode the run extra fills the indicator field, and the plan text is not
            // shown at all.
            et_indicator.setText(run);
        }
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setTitle("执行记录");
        titleHeaderBar.setRightText("保存");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the latest edits are saved, not the values
                // from the intent.
                if (workPlanBean != null) {
                    if (type == 0) {
                        workPlanBean.setWorkplan(et_plan.getText().toString());
                        workPlanBean.setWorkrun(et_execute.getText().toString());
                    } else {
                        // Indicator mode blanks the plan and stores the indicator text in the run
                        // slot of the bean.
                        workPlanBean.setWorkplan("");
                        workPlanBean.setWorkrun(et_indicator.getText().toString());
                    }
                }
                // With no bean, Gson serializes null as the text null, and that text is what gets
                // sent.
                saveWorkProgress(new Gson().toJson(workPlanBean));
            }
        });
    }

    /**
     * 任务计划  保存
     */
    private void saveWorkProgress(String worklog) {
        Flowable<SaveWorkBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .saveWorkProgress(worklog);
        // The subscriber is given this activity, and this activity's onNext handles the result.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        // The flowable is added to flowableList, a list inherited from BaseActivity.
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object response) {
        super.onNext(response);
        // instanceof is false for null, so only a SaveWorkBean response is handled here; other
        // responses reach only the base class.
        if (response != null && response instanceof SaveWorkBean) {
            SaveWorkBean saveWorkBean = (SaveWorkBean) response;
            if (saveWorkBean != null) {
                ToastUtil.showShortMessage(this, "保存成功");
                // The flag names this screen and the id names the edited record, so listeners can
                // tell which record was saved; the screen stays open afterwards.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "PerformanceEditRecordActivity");
                bundle.putString("id", id);
                EventBus.getDefault().post(new EventBusInfo(bundle));
            }
        }
    }
}
