/*
 * Shows one competency assessment. It reads a "mid" extra, requests the method data through
 * Retrofit and RxJava, and on the result fills the header texts and the progress bar. It then
 * builds a two-part table: one name cell per assessed user goes into firstColumn, and one inflated
 * row with up to five examiner names goes into ll_content. Control runs onCreate, then initView,
 * then getData; the subscriber delivers the response to onNext, which calls initData. The data
 * list is shared between the list adapter and the table builder.
 */
package com.hb.qjy.activity.workbench.ability;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.CompantencyAssessAdapter;
import com.hb.qjy.bean.AbilityLookMethodBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 胜任能力评估
 */
public class CompetencyAssessActivity extends BaseActivity {

    /**
     * Request key read from the intent in initView; getData sends it, so initView has to run
     * first.
     */
    private String mid;

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    @Bind(R.id.lv)
    MyListView listView;
    /**
     * Given the same data list instance as initData reads, so entries added in onNext are the ones
     * it sees.
     */
    private CompantencyAssessAdapter adapter;
    /**
     * Sent unchanged as the second argument of getcmethod on every request.
     */
    private String seeScore = "true";
    @Bind(R.id.tv_case_name)
    TextView tv_case;
    @Bind(R.id.tv_creator)
    TextView tv_creator;
    @Bind(R.id.tv_eva_department)
    TextView tv_eva_department;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    /**
     * Filled in place by onNext (clear then addAll), never reassigned, so the adapter's reference
     * stays valid.
     */
    private List<AbilityLookMethodBean.MethodBean.AssusersBean> data = new ArrayList<>();
    @Bind(R.id.firstColumn)
    LinearLayout firstColumn;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Width and height of each first-column name cell, resolved from dimension resources when the
     * activity is constructed. This one instance is reused for every cell added in initData.
     */
    ViewGroup.LayoutParams paramas7 = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x180),
            DimensUtil.getDimensValue(R.dimen.x120));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        // The content view has to be set before ButterKnife.bind, because binding looks the ids up
        // in it. initView must run before getData, since getData needs mid.
        setContentView(R.layout.activity_competency_assess);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        mid = getIntent().getStringExtra("mid");
        titleHeaderBar.setTitle("胜任能力评估");
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back action on the title bar just closes this screen.
                finish();
            }
        });
        adapter = new CompantencyAssessAdapter(this);
        adapter.setList(data);
        listView.setAdapter(adapter);
    }

    private void getData() {
        Flowable<AbilityLookMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getcmethod(mid, seeScore);
        // The subscriber gets this activity as its callback, so results come back through the
        // onNext override below, with a progress dialog shown while the request runs.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        // Kept in the inherited flowableList alongside the activity's other requests.
        flowableList.add(flowable);
    }

    /**
     * Receives every emitted object after the base handling. Only an AbilityLookMethodBean with a
     * non-null method updates the screen; anything else is ignored.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof AbilityLookMethodBean) {
                AbilityLookMethodBean bean = (AbilityLookMethodBean) o;
                if (bean != null) {
                    AbilityLookMethodBean.MethodBean methodBean = bean.getMethod();
                    if (methodBean != null) {
                        tv_case.setText(methodBean.getName());
                        tv_creator.setText("创建人：" + methodBean.getCreator().getName());
                        tv_eva_department.setText("评估部门：" + methodBean.getDepartment().getName());
                        tv_time.setText("起止时间：" + methodBean.getStartTime() + " — " + methodBean.getEndTime());
                        // The text keeps the decimal formatting from DecimalUtil, while the bar
                        // needs an int, which intValue truncates: a progress of 66.7 shows 66.7%
                        // as text and sets the bar to 66.
                        tv_finish.setText(DecimalUtil.getDoubleString(methodBean.getProgress()) + "%");
                        progressBar.setProgress(Double.valueOf(methodBean.getProgress()).intValue());
                        List<AbilityLookMethodBean.MethodBean.AssusersBean> assusersBeans = methodBean.getAssusers();
                        // The list is replaced only when the response carries at least one
                        // assessed user. An empty or null list leaves the previous entries in
                        // place, and initData still runs over them.
                        if (assusersBeans != null && assusersBeans.size() > 0) {
                            if (data != null && data.size() > 0) {
                                data.clear();
                            }
                            data.addAll(assusersBeans);
                        }
                        initData();
                    }
                }
            }
        }
    }

    /**
     * For each assessed user at index i, a name cell is appended to firstColumn and an examiner
     * row to ll_content, so cell i and row i line up side by side. Views are appended, not
     * replaced, so each call adds its rows after any already present.
     */
    private void initData() {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                AbilityLookMethodBean.MethodBean.AssusersBean item = data.get(i);
                TextView textView = new TextView(this);
                // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to
                // avoid a second scaling.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources().getDimension(R.dimen.x30)));
                textView.setGravity(Gravity.CENTER);
                textView.setText(item.getAssessor().getName());
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                // Long names are cut at about six ems and end in an ellipsis;
                // TruncateAt.valueOf("END") resolves to TruncateAt.END.
                textView.setMaxEms(6);
                textView.setLines(1);//行数
                textView.setLineSpacing(6f, 1f);
                textView.setMaxLines(2);//最多2行
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));//末尾显示...
                // Stripes alternate by position: index 0 gives (0+1)%2 = 1, so white, and index 1
                // gives 0, so #F8F8F8. The same test is used for the row below, so each name cell
                // matches its row.
                if ((i + 1) % 2 == 0) {  //控制背景色
                    textView.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                firstColumn.addView(textView, paramas7);
                // Inflated without a parent; only the LinearLayout with id layout is taken from it
                // and added to ll_content at the end of the loop.
                View view = LayoutInflater.from(this).inflate(R.layout.item_assess_modify, null);
                LinearLayout linear = (LinearLayout) view.findViewById(R.id.layout);
                if ((i + 1) % 2 == 0) {  //控制背景色
                    linear.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    linear.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                final TextView tv_evaluator_one = (TextView) view.findViewById(R.id.tv_evaluator_one);
                final TextView tv_evaluator_two = (TextView) view.findViewById(R.id.tv_evaluator_two);
                final TextView tv_evaluator_three = (TextView) view.findViewById(R.id.tv_evaluator_three);
                final TextView tv_evaluator_four = (TextView) view.findViewById(R.id.tv_evaluator_four);
                final TextView tv_evaluator_five = (TextView) view.findViewById(R.id.tv_evaluator_five);
                // Examiners fill the five slots by position. Index 0 goes to the first text view
                // and index 4 to the fifth; entries past index 4 match no case and are dropped. A
                // null entry is skipped, so its slot keeps its layout default.
                List<AbilityLookMethodBean.MethodBean.AssusersBean.ExaminersBean> examinersBeans = item.getExaminers();
                if (examinersBeans != null && examinersBeans.size() > 0) {

                    for (int j = 0; j < examinersBeans.size(); j++) {
                        AbilityLookMethodBean.MethodBean.AssusersBean.ExaminersBean bean = examinersBeans.get(j);
                        if (bean != null) {
                            // A finished examiner's name is shown in gray and a pending one in
                            // yellow.
                            boolean done = bean.isDone();
                            switch (j) {
                                case 0:
                                    if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                        if (done) {
                                            tv_evaluator_one.setTextColor(getResources().getColor(R.color.text_color_gray));
                                        } else {
                                            tv_evaluator_one.setTextColor(getResources().getColor(R.color.color_yellow));
                                        }
                                        tv_evaluator_one.setText(bean.getUser().getName());
                                    } else {
                                        // A slot whose examiner has an empty name is removed from
                                        // the row with GONE instead of showing blank.
                                        tv_evaluator_one.setVisibility(View.GONE);
                                    }
                                    break;
                                case 1:
                                    if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                        if (done) {
                                            tv_evaluator_two.setTextColor(getResources().getColor(R.color.text_color_gray));
                                        } else {
                                            tv_evaluator_two.setTextColor(getResources().getColor(R.color.color_yellow));
                                        }
                                        tv_evaluator_two.setText(bean.getUser().getName());
                                    } else {
                                        tv_evaluator_two.setVisibility(View.GONE);
                                    }
                                    break;
                                case 2:
                                    if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                        if (done) {
                                            tv_evaluator_three.setTextColor(getResources().getColor(R.color.text_color_gray));
                                        } else {
                                            tv_evaluator_three.setTextColor(getResources().getColor(R.color.color_yellow));
                                        }
                                        tv_evaluator_three.setText(bean.getUser().getName());
                                    } else {
                                        tv_evaluator_three.setVisibility(View.GONE);
                                    }
                                    break;
                                case 3:
                                    if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                        if (done) {
                                            tv_evaluator_four.setTextColor(getResources().getColor(R.color.text_color_gray));
                                        } else {
                                            tv_evaluator_four.setTextColor(getResources().getColor(R.color.color_yellow));
                                        }
                                        tv_evaluator_four.setText(bean.getUser().getName());
                                    } else {
                                        tv_evaluator_four.setVisibility(View.GONE);
                                    }
                                    break;
                                case 4:
                                    if (!StringUtils.isEmpty(bean.getUser().getName())) {
                                        if (done) {
                                            tv_evaluator_five.setTextColor(getResources().getColor(R.color.text_color_gray));
                                        } else {
                                            tv_evaluator_five.setTextColor(getResources().getColor(R.color.color_yellow));
                                        }
                                        tv_evaluator_five.setText(bean.getUser().getName());
                                    } else {
                                        tv_evaluator_five.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                    }
                }
                // The row is added even when the user has no examiners, which keeps ll_content
                // aligned with firstColumn.
                ll_content.addView(linear);
            }
        }
    }
}
