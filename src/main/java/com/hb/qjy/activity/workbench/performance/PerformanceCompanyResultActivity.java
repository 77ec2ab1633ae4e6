/*
 * Shows a table of performance progress for one evaluation method. It requests the data for the id
 * passed in the intent extra "mid", and onNext stores the departments, methods and raw string rows
 * from the response. onNext also rebuilds the department code list, fills the header texts, and
 * calls initData when there are departments and rows. initData groups the rows into one
 * IndicatorEntity per indicator. It then draws a fixed name column, department headers, a
 * scrollable grid of per-department values, four summary columns and an overall completion
 * percentage, and showNoData switches between the table and an empty-state view.
 */
package com.hb.qjy.activity.workbench.performance;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.PerformanceCompanyResultPopAdapter;
import com.hb.qjy.bean.PerformanceCompanyResultBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpannableStringUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.CustomScrollView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceCompanyResultActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    @Bind(R.id.tv_duration)
    TextView tv_duration;
    @Bind(R.id.tv_duration_year)
    TextView tv_duration_year;
    @Bind(R.id.tv_duration_type)
    TextView tv_duration_type;

    @Bind(R.id.tabs)
    LinearLayout tabs;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.firstColumn)
    LinearLayout firstColumn;
    @Bind(R.id.firstColumnS)
    LinearLayout firstColumnS;
    @Bind(R.id.firstUnit)
    LinearLayout ll_unit;
    @Bind(R.id.scrollView)
    CustomScrollView horizontalScrollView;//水平滚动的ScrollView

    /**
     * Follows the horizontal offset of horizontalScrollView; its vertical position is set to 0
     * each time that listener fires.
     */
    @Bind(R.id.scroll)
    CustomScrollView customScrollView;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;
    @Bind(R.id.bumenLinear)
    LinearLayout bumenLinear;
    @Bind(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Divider that is visible only while horizontalScrollView is scrolled away from its left edge.
     */
    @Bind(R.id.view_line)
    View view_line;

    //没有数据
    @Bind(R.id.empty)
    View empty;

    private Activity activity;
    /**
     * Method id sent as the request parameter, read from the intent extra "mid"; a missing extra
     * leaves it null, and that null is passed to comMethodProgress.
     */
    private String mid;

    /**
     * Departments from the last response; their order sets the order of the tab headers and of the
     * grid's value columns.
     */
    private List<PerformanceCompanyResultBean.DepsBean> depsBeans;
    /**
     * Methods from the last response; initData reads the duration of element 0 when currentItem is
     * null.
     */
    private List<PerformanceCompanyResultBean.MethodsBean> methodsBeans;

    //选择评价方案
    private PopWindowUtil popWindowUtil;

    /**
     * When non-null, its duration fills the assessment-period column instead of the first method's
     * duration.
     */
    private PerformanceCompanyResultBean.MethodsBean currentItem;

    /**
     * Department codes in depsBeans order; each code is a column key into the per-indicator
     * process and goal maps.
     */
    private List<String> codes = new ArrayList<>();

    private List<String> breakInfos = new ArrayList<>();
    /**
     * Raw rows from the response. initData reads these string indexes: 0 indicator id, 1 name, 2
     * goal, 3 unit, 4 JSON of per-department targets, 5 assessed value, 8 department code, 13
     * inverse flag.
     */
    private List<List<String>> list = new ArrayList<>();
    /**
     * Entity being filled while initData groups rows; replaced each time the indicator id changes.
     */
    private IndicatorEntity indicatorEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, PerformanceCompanyResultActivity.this);
        setContentView(R.layout.activity_performance_company_result);
        // ButterKnife.bind has to follow setContentView so the @Bind fields resolve, and initView
        // has to run before getData because it sets mid.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        mid = getIntent().getStringExtra("mid");
        titleHeaderBar.setTitle("执行进度");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        popWindowUtil = new PopWindowUtil();
        //设置左右滚动监听事件

        horizontalScrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

                Log.e("x---", x + "");
                Log.e("oldx---", oldx + "");
                // An offset of exactly 0 hides the divider, and any other offset shows it.
                if (x == 0) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }

                // Mirrors only the horizontal offset so the two scroll views stay column-aligned;
                // y is always passed as 0.
                customScrollView.smoothScrollTo(x, 0);
            }

        });

    }


    /**
     * Fetches the progress data for the current mid, with this activity given to
     * ProgressSubscriber; the parsed bean is handled in onNext, which redraws the table. Calling
     * it again repeats the whole fetch-and-draw cycle.
     */
    public void getData() {
        Flowable<PerformanceCompanyResultBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                comMethodProgress(mid, false);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }


    @OnClick({R.id.tv_case_name})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_case_name:
                break;
        }
    }

    /**
     * 评价方案PopupWindow
     */
    private void showPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_performance_select, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_pop);
        final PerformanceCompanyResultPopAdapter adapter = new PerformanceCompanyResultPopAdapter(this);
        adapter.setList(methodsBeans);
        listView.setAdapter(adapter);
        popWindowUtil.makePopupWindow(this, view, LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2,
                -1, R.color.white, true);
        popWindowUtil.showAsDropDown(tv_case_name, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PerformanceCompanyResultBean.MethodsBean bean = methodsBeans.get(position);
                mid = bean.getId();
                tv_case_name.setText(bean.getName());
                tv_duration.setText(bean.getDuration());
                tv_duration_year.setText(bean.getDurationYear());
                tv_duration_type.setText(bean.getDurationType());
                adapter.notifyDataSetChanged();
                getData();
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * 将json 转化为 map
     */
    public static Map<String, String> json2map(String str_json) {
        // Parses a flat JSON object such as {"d1":"50","d2":"30"} into code-to-value pairs.
        // Malformed JSON is caught and null is returned, which initData treats as no
        // per-department targets, so every cell of that row shows a check mark.
        Map<String, String> res = null;
        try {
            Gson gson = new Gson();
            res = gson.fromJson(str_json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
        }
        return res;
    }

    /**
     * Indicator id of the group currently being collected in initData.
     */
    private String prevId = "";//上一个指标id
    private boolean isCalculate = false;

    /**
     * Rebuilt from list on each initData call; its order sets the row order in the name column,
     * the grid and the summary columns.
     */
    private List<IndicatorEntity> indicatorEntities = new ArrayList<>();
    /**
     * 绘制table*
     */
    private void initData() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 120);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//标签布局

        LinearLayout.LayoutParams unitParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);
        LinearLayout.LayoutParams scoreParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);


        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Fixed size for the indicator-name cells of the first column.
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x200), DimensUtil.getDimensValue(R.dimen.x120));//固定列参数

        LinearLayout.LayoutParams mParam02 = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x160), DimensUtil.getDimensValue(R.dimen.x120));


        // Stays 0 and is the fallback finish value when averaging finds no counted department.
        double finish = 0;
        double goal = 0;
        double totalFirnish = finish;
        // The four containers rebuilt below are emptied first, so a repeat call replaces their
        // content instead of appending to it.
        if (firstColumn.getChildCount() > 0) {
            firstColumn.removeAllViews();
        }
        if (tabs.getChildCount() > 0) {
            tabs.removeAllViews();
        }
        if (firstColumnS.getChildCount() > 0) {
            firstColumnS.removeAllViews();
        }
        if (bumenLinear.getChildCount() > 0) {
            bumenLinear.removeAllViews();
        }
        if (indicatorEntities != null && indicatorEntities.size() > 0) {
            indicatorEntities.clear();
        }
        // Seeds the grouping with the first row's id; onNext calls initData only when list is
        // non-empty, so get(0) has a row to read.
        prevId = list.get(0).get(0);
        indicatorEntity = new IndicatorEntity();
        Map<String, String> processValueMap = new HashMap<>();//单个指标所有评价项的评估值集合
        Map<String, String> goalValueMap = null;//单个指标所有评价项的目标值集合
        /**分组数据，给不同的指标加入对应的所有评价项数据**/
        for (int i = 0; i < list.size(); i++) {
            // Each row is one indicator paired with one department code; its fields are read by
            // fixed index.
            List<String> cell = list.get(i);
            String goal2 = cell.get(2);//目标值
            String indicatorId = cell.get(0);//指标id
            // Rows are merged only while the id matches the previous row, so an indicator's rows
            // must be consecutive. Ids A, A, B give two entities: A with two process entries and B
            // with one. A later, separate run of A would become a third entity.
            if (prevId.equals(indicatorId)) {
                processValueMap.put(cell.get(8), cell.get(5));//评价项id -> 评估值
                // Re-parsed on every row of the group, so the JSON of the group's last row is the
                // one kept.
                goalValueMap = json2map(cell.get(4));
                indicatorEntity.setName(cell.get(1));//指标名称
                // An empty goal leaves goal at its default 0. That means no numeric target: cells
                // show a check mark and the target and finish columns stay blank.
                if (!StringUtils.isEmpty(goal2)) {
                    indicatorEntity.setGoal(Double.valueOf(goal2));//目标值
                }

                indicatorEntity.setInverse(cell.get(13));//是否反指标

                indicatorEntity.setUit(cell.get(3));//单位
            } else {

                // The id changed, so the finished entity gets its maps and is stored before a
                // fresh one is started from this row.
                indicatorEntity.setProcessValue(processValueMap);
                indicatorEntity.setGoalValue(goalValueMap);
                indicatorEntities.add(indicatorEntity);

                prevId = cell.get(0);
                processValueMap = new HashMap<>();
                processValueMap.put(cell.get(8), cell.get(5));
                goalValueMap = json2map(cell.get(4));
                indicatorEntity = new IndicatorEntity();
                indicatorEntity.setProcessValue(processValueMap);
                indicatorEntity.setGoalValue(goalValueMap);
                indicatorEntity.setName(cell.get(1));//指标名称
                if (!StringUtils.isEmpty(goal2)) {
                    indicatorEntity.setGoal(Double.valueOf(goal2));//目标值
                }

                indicatorEntity.setInverse(cell.get(13));//是否反指标

                indicatorEntity.setUit(cell.get(3));//单位
            }
        }
        // The last group never meets a changing id inside the loop, so it is added here.
        indicatorEntities.add(indicatorEntity);

        for (int i = 0; i < indicatorEntities.size(); i++) {

            TextView tv = new TextView(this);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
            tv.setGravity(Gravity.CENTER);

            tv.setText(indicatorEntities.get(i).getName());
            tv.setTextColor(getResources().getColor(R.color.text_color_black));

            tv.setMaxEms(6);
            tv.setLines(1);
            tv.setLineSpacing(6, 1);
            tv.setMaxLines(2);
            tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

            // (i + 1) % 2 == 0 holds for the 2nd, 4th and later even rows, which get the grey
            // background. The same rule is used in the grid and summary loops so that the rows
            // line up in colour.
            if ((i + 1) % 2 == 0) {
                tv.setBackgroundColor(Color.parseColor("#F8F8F8"));//设置奇偶行背景色

            } else {
                tv.setBackgroundColor(Color.parseColor("#ffffff"));//设置奇偶行背景色
            }
            firstColumn.addView(tv, mParam);

        }
        /**绘制标签部分**/
        for (int i = 0; i < depsBeans.size(); i++) {
            // One header cell per department, 200 px wide to match the width of the grid's value
            // cells.
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setWidth(200);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(getResources().getColor(R.color.text_color_black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
            tv.setText(depsBeans.get(i).getName());
            tabs.addView(tv, params3);
        }

        /**收集各部门code对应的目标值数据**/
        for (int i = 0; i < codes.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (codes.get(i).equals(list.get(j).get(8))) {
                    breakInfos.add(list.get(j).get(4));
                }

            }
        }
        /**填充列数据**/
        for (int i = 0; i < indicatorEntities.size(); i++) {
            // Builds one grid row per indicator, placed in bumenLinear in the same order as the
            // name column.
            LayoutInflater inflater = LayoutInflater.from(this);
            View mview = inflater.inflate(R.layout.include_horzontal_column, null);
            LinearLayout linear = (LinearLayout) mview.findViewById(R.id.ll_horizontal);

            IndicatorEntity model = indicatorEntities.get(i);
            model.getUit();
            Map<String, String> processValue = model.getProcessValue();
            Map<String, String> goalValue = model.getGoalValue();

            double mGoal = model.getGoal();
            if ((i + 1) % 2 == 0) {
                linear.setBackgroundColor(Color.parseColor("#F8F8F8"));//设置奇偶行背景色
            } else {
                linear.setBackgroundColor(Color.parseColor("#ffffff"));//设置奇偶行背景色
            }
            // totalFinish sums the assessed values found so far in this row; allNum counts the
            // departments whose value, truncated to an integer, is non-zero.
            double totalFinish = 0;
            int allNum = 0;
            // One cell per department code, in the same order as the tab headers.
            for (int k = 0; k < codes.size(); k++) {

                TextView tv = new TextView(this);
                tv.setHeight(DimensUtil.getDimensValue(R.dimen.x120));
                tv.setWidth(200);
                tv.setGravity(Gravity.CENTER);

                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                tv.setTextColor(getResources().getColor(R.color.text_color_black));
                if (goalValue != null) {

                    // A department with no target entry, or an empty one, gets a blank cell and
                    // does not update finish.
                    if (goalValue.containsKey(codes.get(k)) && !StringUtils.isEmpty(goalValue.get(codes.get(k)))) {
                        if (processValue.containsKey(codes.get(k)) && !StringUtils.isEmpty(processValue.get(codes.get(k)))) {//存在

                            // Double.valueOf throws NumberFormatException on a value that is not
                            // numeric.
                            Double finish2 = Double.valueOf(processValue.get(codes.get(k)));

                            // With a non-zero goal the cell shows value/target, e.g. 45/50, with
                            // the value in orange and the target in the status-bar colour. With
                            // goal 0 it shows only a check mark.
                            if (mGoal != 0) {
                                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("")
                                        .append(DecimalUtil.getDoubleString(finish2)).setForegroundColor(getResources().getColor(R.color.color_orange))
                                        .append("/")
                                        .append(goalValue.get(codes.get(k))).setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                                        .create();
                                tv.setText(builder);
                            } else {
                                tv.setText("√");
                            }
                            // The value is added whatever the goal, so it still feeds finish
                            // below.
                            totalFinish += finish2;

                        } else {
                            // The department has a target but no assessed value, so it is shown as
                            // 0/target.
                            if (mGoal != 0) {

                                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("")
                                        .append("0").setForegroundColor(getResources().getColor(R.color.color_orange))
                                        .append("/")
                                        .append(goalValue.get(codes.get(k))).setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                                        .create();
                                tv.setText(builder);

                            } else {
                                tv.setText("√");
                            }

                        }

                        // Rate-like indicators take the average, and all others take the sum.
                        // Values 90 and 70 give finish 80 for a % indicator and 160 otherwise.
                        // finish is rewritten after each department that has a target, so the last
                        // one processed leaves the final value.
                        if ((model.getUit() != null && (model.getUit().equals("%") || model.getUit().equals("‰") || model.getUit().contains("百分") || model.getUit().contains("千分"))) || model.getName().contains("均") || model.getName().contains("率")) {
                            double finish2 = 0d;
                            if (processValue.containsKey(codes.get(k)) && !StringUtils.isEmpty(processValue.get(codes.get(k)))) {
                                // intValue truncates, so a value such as 0.4 becomes 0 and is not
                                // counted in allNum.
                                finish2 = Double.valueOf(processValue.get(codes.get(k))).intValue();
                            }

                            if (finish2 != 0d)
                                allNum++;

                            if (allNum != 0) {
                                model.setFinish(totalFinish / allNum);
                            } else {
                                // No department counted yet, so finish falls back to the local
                                // finish, which is 0.
                                model.setFinish(finish);

                            }
                        } else {
                            model.setFinish(totalFinish);

                        }

                    } else {
                        tv.setText("");
                    }
                } else {
                    // Without a parsable target map every cell shows a check mark, and finish
                    // keeps its default of 0.
                    tv.setText("√");
                }
                linear.addView(tv);
            }
            bumenLinear.addView(linear);

        }


        /**绘制固定列数据
         * 目标|完成值|单位|考核周期**/
        for (int i = 0; i < 4; i++) {
            // Header cells for the four summary columns, in the order target, finish value, unit,
            // assessment period; the per-row loop below uses the same index order.
            TextView tv = new TextView(this);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
            tv.setWidth(DimensUtil.getDimensValue(R.dimen.x120));
            tv.setHeight(DimensUtil.getDimensValue(R.dimen.x120));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.text_color_black));
            tv.setBackgroundColor(Color.parseColor("#E3E6E8"));
            switch (i) {
                case 0:
                    tv.setText("目标");
                    break;
                case 1:
                    tv.setText("完成值");
                    break;
                case 2:
                    tv.setText("单位");
                    break;
                case 3:
                    tv.setText("考核周期");
                    break;
            }
            ll_unit.addView(tv);
        }

        // One summary row per indicator, in the same order and with the same alternating colours
        // as the name column and the grid.
        for (int i = 0; i < indicatorEntities.size(); i++) {
            View mView = LayoutInflater.from(this).inflate(R.layout.include_column_two, null);
            LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.firstColumn);

            if ((i + 1) % 2 == 0) {
                linearLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));//设置奇偶行背景色
            } else {
                linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));//设置奇偶行背景色
            }
            for (int j = 0; j < 4; j++) {
                TextView tv = new TextView(this);

                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                tv.setWidth(DimensUtil.getDimensValue(R.dimen.x120));
                tv.setHeight(DimensUtil.getDimensValue(R.dimen.x120));
                tv.setGravity(Gravity.CENTER);
                // Colours match the grid: the target uses the status-bar colour, the finish value
                // is orange, and the unit and period are black.
                switch (j) {
                    case 0:
                        tv.setTextColor(getResources().getColor(R.color.statusbar_bg));
                        break;
                    case 1:
                        tv.setTextColor(getResources().getColor(R.color.color_orange));
                        break;
                    case 2:
                        tv.setTextColor(getResources().getColor(R.color.text_color_black));
                        break;
                    case 3:
                        tv.setTextColor(getResources().getColor(R.color.text_color_black));
                        break;
                }
                // The target and finish cells are filled only for a non-zero goal, and the unit
                // only when it is non-empty. The period comes from currentItem, or from the first
                // method when currentItem is null.
                switch (j) {
                    case 0:
                        //目标值
                        if (indicatorEntities.get(i).getGoal() != 0) {
                            tv.setText(DecimalUtil.getDoubleString(indicatorEntities.get(i).getGoal()));//目标值
                            goal += Double.valueOf(indicatorEntities.get(i).getGoal());
                        }
                        break;
                    case 1:
                        if (indicatorEntities.get(i).getGoal() != 0) {
                            tv.setText(DecimalUtil.getDoubleString(indicatorEntities.get(i).getFinish()));
                            //完成值
                            totalFirnish += Double.valueOf(tv.getText().toString());
                        }
                        break;
                    case 2:
                        if (!StringUtils.isEmpty(indicatorEntities.get(i).getUit())) {
                            tv.setText(indicatorEntities.get(i).getUit());//单位
                        }

                        break;
                    case 3:
                        if (currentItem != null) {
                            tv.setText(currentItem.getDuration());
                        } else {
                            tv.setText(methodsBeans.get(0).getDuration());
                        }
                        break;
                }

                linearLayout.addView(tv);
            }

            firstColumnS.addView(linearLayout);
        }
        // The overall figure averages the capped percentages of indicators whose inverse flag is
        // exactly "false" and that have a unit and a non-zero goal; all other indicators are left
        // out.
        double newFinish = 0;
        double num = 0;
        for (int i = 0; i < indicatorEntities.size(); i++) {
            IndicatorEntity entity = indicatorEntities.get(i);
            if (!StringUtils.isEmpty(entity.getInverse()) && entity.getInverse().equals("false") && !StringUtils.isEmpty(entity.getUit()) && entity.getGoal() != 0) {
                // div already gives a percentage capped at 100 with one decimal: finish 45 and
                // goal 50 give 90.0, and finish 60 and goal 50 give 100.0.
                double res = div(entity.getFinish(), Double.valueOf(entity.getGoal()));
                if (res >= 100) {
                    res = 100;
                }
                newFinish += res;
                num++;
            }

        }

        // With no qualifying indicator, the bar and the label keep whatever they showed before.
        // Averages of 90.0 and 100.0 give 95.0, so the bar is set to 95 and the label reads 95.0%.
        if (num != 0) {
            double i = newFinish / num;
            // delNum rounds to one decimal and stringToInt then truncates, so an average of 66.66
            // becomes 66.7 and the bar gets 66.
            int progress = stringToInt((delNum(newFinish / num) + ""));
            progressBar.setProgress(progress);

            tv_finish_progress.setText(delNum(i) + "%");

        }

    }

    /**
     * Collects the data of one indicator's rows for drawing: name, numeric goal, unit, inverse
     * flag, the per-department assessed and target maps, and the finish value worked out while the
     * grid is filled.
     */
    class IndicatorEntity {//指标实体类

        private String id;//指标
        /**
         * 0 when the row's goal text was empty; 0 is read everywhere as no numeric target.
         */
        private double goal;//目标值
        private Integer progress;

        private String name;//名称
        private String uit;//单位
        /**
         * Compared with the exact string "false" when computing the overall progress.
         */
        private String inverse;//是否反指标
        private String breakInfo;
        private Map<String, String> processValue;//指标的所有评价项的评估值
        private Map<String, String> goalValue;//指标的所有评价项的目标值

        /**
         * Set by the grid loop as a sum or average of department values, and read by the summary
         * columns and the overall progress, so the grid has to be built before them.
         */
        private double finish;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getGoal() {
            return goal;
        }

        public void setGoal(double goal) {
            this.goal = goal;
        }

        public Integer getProgress() {
            return progress;
        }

        public void setProgress(Integer progress) {
            this.progress = progress;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUit() {
            return uit;
        }

        public void setUit(String uit) {
            this.uit = uit;
        }

        public String getInverse() {
            return inverse;
        }

        public void setInverse(String inverse) {
            this.inverse = inverse;
        }

        public String getBreakInfo() {
            return breakInfo;
        }

        public void setBreakInfo(String breakInfo) {
            this.breakInfo = breakInfo;
        }

        public Map<String, String> getProcessValue() {
            return processValue;
        }

        public void setProcessValue(Map<String, String> processValue) {
            this.processValue = processValue;
        }

        public Map<String, String> getGoalValue() {
            return goalValue;
        }

        public void setGoalValue(Map<String, String> goalValue) {
            this.goalValue = goalValue;
        }

        public double getFinish() {
            return finish;
        }

        public void setFinish(double finish) {
            this.finish = finish;
        }
    }


    /**
     * Rounds to one decimal place with HALF_UP, so 66.66 becomes 66.7. new BigDecimal(double)
     * keeps the exact binary value of the double, so the rounding works on that value and not on
     * its printed text.
     */
    private double delNum(double param) {
        BigDecimal b1 = new BigDecimal(param);
        double value = b1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return value;
    }

    /**
     * Returns param1 / target as a percentage with one decimal, capped at 100. A ratio of 1 or
     * more gives 100.0, a zero target gives 0.0, and 1 / 3 gives 33.3 with HALF_DOWN rounding.
     */
    public double div(Double param1, double target) {
        double res = 0;
        if (target != 0) {
            res = param1 / target;
        } else {
            res = 0;
        }
        BigDecimal b1;
        if (res >= 1) {
            b1 = new BigDecimal(100);
        } else {
            b1 = new BigDecimal(res * 100);
        }
        double value = b1.setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return value;
    }

    /**
     * Handles the response requested by getData; only a PerformanceCompanyResultBean is used here,
     * after the base class has handled the object.
     */
    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object != null && object instanceof PerformanceCompanyResultBean) {
            PerformanceCompanyResultBean bean = (PerformanceCompanyResultBean) object;
            if (bean != null) {
                depsBeans = bean.getDeps();
                methodsBeans = bean.getMethods();
                PerformanceCompanyResultBean.MethodBean methodBean = bean.getMethod();
                List<List<String>> selectList = bean.getList();
                // list is cleared and refilled instead of replaced, so a response without rows
                // leaves it empty and showNoData shows the empty view.
                if (list != null && list.size() > 0)
                    list.clear();
                if (selectList != null && selectList.size() > 0){
                    list.addAll(selectList);
                }

                // codes is rebuilt only when departments came back; an empty department list keeps
                // the previous codes.
                if (depsBeans != null && depsBeans.size() > 0) {
                    if (codes.size() > 0) {
                        codes.clear();
                    }
                    for (int i = 0; i < depsBeans.size(); i++) {
                        codes.add(depsBeans.get(i).getCode());
                    }
                }

                if (methodBean != null) {
                    tv_case_name.setText(methodBean.getName());
                    tv_duration.setText(methodBean.getDuration());
                    tv_duration_year.setText(methodBean.getDurationYear());
                    tv_duration_type.setText(methodBean.getDurationType());
                }

                // initData needs departments and at least one row, because it reads the first row
                // directly.
                if (depsBeans != null && list != null && list.size() > 0) {
                    initData();
                }
                // Runs whether or not the table was drawn, so the empty view always matches the
                // current list.
                showNoData();

            }
        }
    }

    /**
     * Parses a decimal string and truncates toward zero, so "95.7" becomes 95; a non-numeric
     * string throws NumberFormatException.
     */
    private int stringToInt(String s) {
        return (int) Double.valueOf(s).doubleValue();
    }

    /**
     * Fills the empty-state view's image and text, then shows it in place of the table layout when
     * list holds no rows.
     */
    private void showNoData() {
        ImageView image = (ImageView) empty.findViewById(R.id.image);
        TextView text = (TextView) empty.findViewById(R.id.text);
        image.setImageResource(R.drawable.icon_jx_result);
        text.setText("暂无绩效汇总结果");

        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

}
