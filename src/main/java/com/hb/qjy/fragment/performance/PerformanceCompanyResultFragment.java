/*
 * Shows a company performance summary table: a request for the selected method runs on every
 * resume and after each pick from a dropdown, and onNext receives the response. onNext groups the
 * response rows into IndicatorEntity objects and builds three row-aligned blocks of views:
 * indicator names, a department grid, and goal, finish, unit and period columns. It also shows an
 * average completion percentage and toggles an empty state. The response methods share the fields
 * list, codes, depsBeans, methodsBeans, mid, currentItem and indicatorEntities. onNext must fill
 * these before initData or the popup reads them.
 */
package com.hb.qjy.fragment.performance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hb.qjy.R;
import com.hb.qjy.adapter.PerformanceCompanyResultPopAdapter;
import com.hb.qjy.bean.PerformanceCompanyResultBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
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
import com.hb.qjy.widget.CustomScrollView;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getData passes this fragment to ProgressSubscriber, and responses of type
 * PerformanceCompanyResultBean are handled in the overridden onNext.
 */
public class PerformanceCompanyResultFragment extends LazyLoadBaseFragment {
    /**
     * Set in onAttach and used as the Context for every view, inflater, popup and dialog the
     * fragment creates.
     */
    private Activity activity;
    /**
     * Scrolled to the same x as horizontalScrollView by the listener in initView.
     */
    @Bind(R.id.scroll)
    CustomScrollView customScrollView; //外滚动
    @Bind(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Receives one name TextView per indicator; row i here lines up with row i of bumenLinear and
     * firstColumnS, because all three use the same alternating background rule.
     */
    @Bind(R.id.firstColumn)
    LinearLayout firstColumn; //最左侧横条指标名
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Holds one row of goal, finish, unit and period cells per indicator.
     */
    @Bind(R.id.firstColumnS)
    LinearLayout firstColumnS;
    /**
     * Holds one header TextView per department, in depsBeans order.
     */
    @Bind(R.id.tabs)
    LinearLayout tabs;
    /**
     * Holds the grid: one horizontal row per indicator, with one cell per department code.
     */
    @Bind(R.id.bumenLinear)
    LinearLayout bumenLinear;
    /**
     * Holds the four fixed labels above the firstColumnS cells.
     */
    @Bind(R.id.firstUnit)
    LinearLayout ll_unit;
    /**
     * Shown only while the grid is scrolled away from its left edge.
     */
    @Bind(R.id.view_line)
    View view_line;
    /**
     * Set to the average completion percent from the end of initData, truncated to an int.
     */
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.scrollView)
    CustomScrollView horizontalScrollView;
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    @Bind(R.id.tv_duration)
    TextView tv_duration;
    @Bind(R.id.tv_duration_type)
    TextView tv_duration_type;
    @Bind(R.id.tv_duration_year)
    TextView tv_duration_year;

    /**
     * Shows the same average with one decimal place and a percent sign.
     */
    @Bind(R.id.tv_finish_progress)
    TextView tv_finish_progress;

    private PopWindowUtil popWindowUtil;
    /**
     * Department codes in depsBeans order; the grid uses this order for its columns, so it matches
     * the order of the tabs headers.
     */
    private List<String> codes = new ArrayList<>();
    private List<String> breakInfos = new ArrayList<>();
    /**
     * Raw response rows, read by position in initData: 0 indicator id, 1 name, 2 goal, 3 unit, 4
     * per-department goal JSON, 5 completion value, 8 department code, 13 inverse flag.
     */
    private List<List<String>> list = new ArrayList<>();
    /**
     * Id of the indicator group that initData is accumulating while it walks the rows.
     */
    private String prevId = "";
    private boolean isVisible;
    private boolean isCalculate = false;
    @Bind(R.id.empty)
    View empty;
    /**
     * Id of the selected method, sent with each request. It stays unset until a popup pick, and
     * until then onNext fills the header from the first method.
     */
    private String mid;
    /**
     * Null until a popup pick; while null, the period column falls back to the first method's
     * duration.
     */
    private PerformanceCompanyResultBean.MethodsBean currentItem;
    /**
     * Entity of the group that initData is currently building.
     */
    private IndicatorEntity indicatorEntity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    protected void initView(View rootView) {
        initView();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_performance_company;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloads on every resume, so returning to the fragment refreshes the table for the
        // current mid.
        getData();

    }

    private void initView() {
        popWindowUtil = new PopWindowUtil();


        // Mirrors the grid's horizontal scroll onto the header scroller with y fixed at 0, so
        // department names stay above their columns.
        horizontalScrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("x---", x + "");
                Log.e("oldx---", oldx + "");
                if (x == 0) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
                customScrollView.smoothScrollTo(x, 0);
            }

        });

    }


    private List<PerformanceCompanyResultBean.DepsBean> depsBeans; //横向部门
    private List<PerformanceCompanyResultBean.MethodsBean> methodsBeans; //指标体系


    /**
     * Starts a request for the current mid and adds the flowable to the inherited flowableList;
     * the result arrives in onNext, which rebuilds the table.
     */
    public void getData() {
        Flowable<PerformanceCompanyResultBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .comMethodProgress(mid,false);

        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));

        flowableList.add(flowable);
    }

    @OnClick({R.id.tv_case_name})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_case_name:
                showPopWindow();

                break;
        }
    }

    private void showPopWindow() {
        // Opens a dropdown half the screen high under tv_case_name that lists methodsBeans, so
        // onNext must have delivered methods first.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_select, null);

        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);

        final PerformanceCompanyResultPopAdapter popAdapter = new PerformanceCompanyResultPopAdapter(activity);
        popAdapter.setList(methodsBeans);
        listView.setAdapter(popAdapter);


        popWindowUtil.makePopupWindow(activity, popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2,
                ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);

        popWindowUtil.showAsDropDown(tv_case_name, 0, 0, 0);

        // A pick becomes the current method: the header texts update at once, mid changes so the
        // reload targets it, and getData runs before the popup closes. The position is used to
        // index methodsBeans, the same list given to the adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PerformanceCompanyResultBean.MethodsBean methodsBean = methodsBeans.get(position);
                currentItem = methodsBean;
                mid = methodsBean.getId();
                tv_case_name.setText(methodsBean.getName());
                tv_duration.setText(methodsBean.getDuration());
                tv_duration_year.setText(methodsBean.getDurationYear());
                tv_duration_type.setText(methodsBean.getDurationType());
                popAdapter.notifyDataSetChanged();
                getData();
                popWindowUtil.dissmiss();
            }
        });


    }

    /**
     * Parses a JSON object of string values (keyed by department code where initData uses it) into
     * a map. A JsonSyntaxException is swallowed and leaves the result null, and the grid then
     * marks every cell of that indicator with a check mark.
     */
    public static Map<String, String> json2map(String str_json) {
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
     * Rebuilds every dynamic view from list, codes and depsBeans in passes: group rows into
     * entities, lay out names and department headers, fill the grid while computing each finish
     * value, then fill the four value columns and the overall average.
     */
    private void initData() {

        LinearLayout.LayoutParams paramas1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 120);
        LinearLayout.LayoutParams paramas2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
        LinearLayout.LayoutParams paramas3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams paramas4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120);
        LinearLayout.LayoutParams paramas5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
        LinearLayout.LayoutParams paramas6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams paramas7 = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x200), DimensUtil.getDimensValue(R.dimen.x120));
        LinearLayout.LayoutParams paramas8 = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x160), DimensUtil.getDimensValue(R.dimen.x120));
        double totalFinish = 0.0;
        double totalGoal = 0.0;
        // Clears the views of the previous response first; initData runs on each response that has
        // rows, and without this the rows would be appended again.
        if (ll_unit.getChildCount() > 0) {
            ll_unit.removeAllViews();
        }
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


        // indicatorEntities is reused across responses, so it is emptied before regrouping.
        if (indicatorEntities != null && indicatorEntities.size() > 0) {
            indicatorEntities.clear();
        }
        // Grouping starts at the first row's id; onNext only calls this method when list has at
        // least one row.
        prevId = list.get(0).get(0);
        indicatorEntity = new IndicatorEntity();
        Map<String, String> targetMap = new HashMap<>();
        Map<String, String> goalMap = null;
        // Groups runs of adjacent rows with the same id. For rows (A,d1),(A,d2),(B,d1), the first
        // two fill targetMap with d1 and d2. The third row takes the else branch, which closes A
        // and starts B with d1, and B is added after the loop. Rows of one id that are not
        // adjacent become separate entities.
        for (int i = 0; i < list.size(); i++) {

            List<String> item = list.get(i);
            String goal = item.get(2);
            String id = item.get(0); //指标id
            if (prevId.equals(id)) {
                // Completion values are keyed by department code, so a code repeated within one
                // group keeps only its last value.
                targetMap.put(item.get(8), item.get(5)); //部门吧 完成值
                // The goal map, name, unit and inverse flag are overwritten row by row, so the
                // group's last row wins; the numeric goal changes only when a row carries a
                // non-empty goal.
                goalMap = json2map(item.get(4)); //目标值
                indicatorEntity.setName(item.get(1)); //指标名
                if (!StringUtils.isEmpty(goal)) {
                    // Double.valueOf throws NumberFormatException on non-numeric goal text, which
                    // aborts the whole rebuild.
                    indicatorEntity.setGoal(Double.valueOf(goal)); //目标值
                }
                indicatorEntity.setUit(item.get(3));//单位
                indicatorEntity.setInverse(item.get(13));
                indicatorEntity.setPro(item.get(5));
            } else {
                // The id changed: finish the previous entity with its accumulated maps and add it,
                // then start a new entity from this row.
                indicatorEntity.setProcessValue(targetMap); //部门吧 完成值
                indicatorEntity.setGoalValue(goalMap); //目标值
                indicatorEntity.setPro(item.get(5));

                indicatorEntities.add(indicatorEntity);
                prevId = item.get(0);
                // A new map is needed because the closed entity still holds a reference to the old
                // one.
                targetMap = new HashMap<>();
                targetMap.put(item.get(8), item.get(5));
                goalMap = json2map(item.get(4));
                indicatorEntity = new IndicatorEntity();
                indicatorEntity.setProcessValue(targetMap);
                indicatorEntity.setGoalValue(goalMap);
                indicatorEntity.setName(item.get(1));
                if (!StringUtils.isEmpty(goal)) {
                    indicatorEntity.setGoal(Double.valueOf(goal));
                }
                indicatorEntity.setUit(item.get(3));//单位
                indicatorEntity.setInverse(item.get(13));
                indicatorEntity.setPro(item.get(5));
            }
        }

        // 最后一个指标的部门完成值和目标值
        indicatorEntity.setProcessValue(targetMap);
        indicatorEntity.setGoalValue(goalMap);
        // The loop only adds an entity when the id changes, so the final group is added here; rows
        // that all share one id produce exactly one entity.
        indicatorEntities.add(indicatorEntity);

        // getResources() throws IllegalStateException when the fragment is detached, so view
        // building is skipped then, while the entities above are still rebuilt.
        if(isAdded()) {
            for (int i = 0; i < indicatorEntities.size(); i++) { //左侧指标名称

                TextView textView = new TextView(activity);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                textView.setGravity(Gravity.CENTER);
                textView.setText(indicatorEntities.get(i).getName());
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                textView.setMaxEms(6);
                textView.setLines(1);
                textView.setLineSpacing(6, 1);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // (i + 1) % 2 == 0 greys the 2nd, 4th and later rows; the grid and the value
                // columns apply the same test, so each indicator keeps one colour across all three
                // blocks.
                if ((i + 1) % 2 == 0) {
                    textView.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));

                }

                firstColumn.addView(textView, paramas7);
            }


            // Headers follow depsBeans order, which matches the column order of codes because
            // onNext builds codes from the same list.
            for (int i = 0; i < depsBeans.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setGravity(Gravity.CENTER);
                textView.setWidth(200);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                textView.setText(depsBeans.get(i).getName());
                tabs.addView(textView, paramas3);
            }


            // For each department code in turn, appends the per-department goal JSON of every row
            // for that department to breakInfos.
            for (int i = 0; i < codes.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (codes.get(i).equals(list.get(j).get(8))) {
                        breakInfos.add(list.get(j).get(4));
                    }
                }
            }


            // Builds one grid row per indicator with a cell for each department code, and computes
            // the indicator's finish value on the way.
            for (int i = 0; i < indicatorEntities.size(); i++) { //指标

                View inflate = LayoutInflater.from(activity).inflate(R.layout.include_horzontal_column, null);
                LinearLayout linear = (LinearLayout) inflate.findViewById(R.id.ll_horizontal);
                IndicatorEntity model = indicatorEntities.get(i);
                String uit = model.getUit();
                Map<String, String> processValue = model.getProcessValue();
                Map<String, String> goalValue = model.getGoalValue();
                double goal = model.getGoal();
                if ((i + 1) % 2 == 0) {
                    linear.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    linear.setBackgroundColor(Color.parseColor("#ffffff"));

                }

                // num counts departments whose completion value is non-zero after truncation, and
                // totalFinishValue sums the raw values; both restart for each indicator.
                int num = 0;
                double totalFinishValue = 0.00;
                for (int j = 0; j < codes.size(); j++) { //横向列部门
                    TextView textView = new TextView(activity);
                    textView.setHeight(DimensUtil.getDimensValue(R.dimen.x120));
                    textView.setWidth(200);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                    textView.setTextColor(getResources().getColor(R.color.text_color_black));


                    // Cell text is a check mark when the indicator has no goal map, and blank when
                    // this department has no goal entry. Otherwise it shows done/goal in orange
                    // and the status-bar colour, for example 45/60, with 0 when no completion
                    // value exists. When the indicator's overall goal is 0, a check mark replaces
                    // the ratio.
                    if (goalValue != null) {
                        if (goalValue.containsKey(codes.get(j)) && !StringUtils.isEmpty(goalValue.get(codes.get(j)))) {
                            if (processValue.containsKey(codes.get(j)) && !StringUtils.isEmpty(processValue.get(codes.get(j)))) {
                                double process = Double.valueOf(processValue.get(codes.get(j)));
                                if (goal != 0.0) {
                                    textView.setText(SpannableStringUtils.getBuilder("")
                                            .append(DecimalUtil.getDoubleString(process)).setForegroundColor(getResources().getColor(R.color.color_orange))
                                            .append("/").append(goalValue.get(codes.get(j))).setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                                            .create());
                                } else {
                                    textView.setText("√");
                                }
                                // The value is summed whether the cell shows the ratio or the
                                // check mark.
                                totalFinishValue += process;
                            } else {

                                if (goal != 0.0) {
                                    textView.setText(SpannableStringUtils.getBuilder("")
                                            .append("0").setForegroundColor(getResources().getColor(R.color.color_orange))
                                            .append("/").append(goalValue.get(codes.get(j))).setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                                            .create());
                                } else {
                                    textView.setText("√");
                                }

                            }
                            // A percent or permille unit, or a name containing 均 or 率, makes the
                            // finish an average over departments; any other indicator gets a plain
                            // sum.
                            if ((uit != null && (uit.equals("%") || uit.equals("‰") || uit.contains("百分") || uit.contains("千分"))) || model.getName().contains("均") || model.getName().contains("率")) {
                                //求"%"或者"‰"的平均值

                                double process = 0.0;
                                if (processValue.containsKey(codes.get(j)) && !StringUtils.isEmpty(processValue.get(codes.get(j)))) {
                                    // The divisor counts by integer part: for values 80, 0 and 90
                                    // the sum is 170 and num is 2, so finish is 85. A value of 0.5
                                    // is added to the sum, but it truncates to 0 and is not
                                    // counted.
                                    process = Double.valueOf(processValue.get(codes.get(j))).intValue();
                                }
                                if (process != 0.0) //求有效的平均值  例如：做了4个部门，3个部门的完成值为0，那么只求一个非零的取平均
                                    num++;
                                // Finish is recomputed at each department that has a goal entry,
                                // so the last such department sets the final value. With num still
                                // 0 it takes totalFinish, which is 0.0 here because only the later
                                // column loop adds to it.
                                if (num != 0) {
                                    model.setFinish(totalFinishValue / num);
                                } else {
                                    model.setFinish(totalFinish);
                                }

                            } else {
                                // Sum case: completion values 30 and 45 give a finish of 75.
                                model.setFinish(totalFinishValue);
                            }
                        } else {
                            textView.setText("");

                        }

                    } else {
                        textView.setText("√");
                    }

                    linear.addView(textView);
                }
                bumenLinear.addView(linear);
            }


            // Adds four fixed headers for goal, completion value, unit and assessment period, in
            // the same order as the per-indicator cells below.
            for (int i = 0; i < 4; i++) {
                TextView textView = new TextView(activity);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                textView.setWidth(DimensUtil.getDimensValue(R.dimen.x120));
                textView.setHeight(DimensUtil.getDimensValue(R.dimen.x120));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                textView.setBackgroundColor(Color.parseColor("#E3E6E8"));

                switch (i) {
                    case 0:
                        textView.setText("目标");
                        break;
                    case 1:
                        textView.setText("完成值");
                        break;
                    case 2:
                        textView.setText("单位");
                        break;
                    case 3:
                        textView.setText("考核周期");
                        break;
                    default:
                        break;
                }


                ll_unit.addView(textView);
            }


            // Adds one row of four cells per indicator, aligned with the grid rows.
            for (int i = 0; i < indicatorEntities.size(); i++) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.include_column_two, null);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.firstColumn);
                if ((i + 1) % 2 == 0) {
                    linearLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                }
                for (int j = 0; j < 4; j++) {
                    TextView textView = new TextView(activity);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                    textView.setWidth(DimensUtil.getDimensValue(R.dimen.x120));
                    textView.setHeight(DimensUtil.getDimensValue(R.dimen.x120));
                    textView.setGravity(Gravity.CENTER);
                    switch (j) {
                        case 0:
                            textView.setTextColor(getResources().getColor(R.color.statusbar_bg));
                            break;
                        case 1:
                            textView.setTextColor(getResources().getColor(R.color.color_orange));
                            break;
                        case 2:
                            textView.setTextColor(getResources().getColor(R.color.text_color_black));
                            break;
                        case 3:
                            textView.setTextColor(getResources().getColor(R.color.text_color_black));
                            break;
                        default:
                            break;
                    }
                    switch (j) {

                        case 0:
                            // Goal and finish stay blank for an indicator whose goal is 0, and
                            // only the values shown are added to totalGoal and totalFinish.
                            if (indicatorEntities.get(i).getGoal() != 0.0) {
                                textView.setText(DecimalUtil.getDoubleString(indicatorEntities.get(i).getGoal()));
                                totalGoal += Double.valueOf(indicatorEntities.get(i).getGoal());
                            }
                            break;
                        case 1:
                            if (indicatorEntities.get(i).getGoal() != 0.0) {
                                textView.setText(DecimalUtil.getDoubleString(indicatorEntities.get(i).getFinish()));
                                // Parses the formatted text back, so the total adds the displayed
                                // value rather than the unrounded finish.
                                totalFinish += Double.valueOf(textView.getText().toString());
                            }
                            break;
                        case 2:
                            if (!StringUtils.isEmpty(indicatorEntities.get(i).getUit()))
                                textView.setText(indicatorEntities.get(i).getUit());
                            break;
                        case 3:
                            // Every row shows the same period: the picked method's duration, or
                            // the first method's before any pick.
                            if (currentItem != null) {
                                textView.setText(currentItem.getDuration());
                            } else {
                                textView.setText(methodsBeans.get(0).getDuration());
                            }

                            break;
                        default:
                            break;
                    }
                    linearLayout.addView(textView);
                }

                firstColumnS.addView(linearLayout);
            }


            // Averages completion over indicators whose inverse flag is exactly "false" and that
            // have a unit and a non-zero goal; all others are left out of both the sum and the
            // count.
            int total = 0;
            double totalPro = 0;
            for (int i = 0; i < indicatorEntities.size(); i++) {
                IndicatorEntity indicatorEntity1 = indicatorEntities.get(i);
                if (! StringUtils.isEmpty(indicatorEntity1.getInverse())&&indicatorEntity1.getInverse().equals("false")) {
                    if (! StringUtils.isEmpty(indicatorEntity1.getUit())&&indicatorEntity1.getGoal()!=0) {
                        double finish = indicatorEntity1.getFinish();
                        Double goal = indicatorEntity1.getGoal();
                        // div caps each ratio at 100 percent: finish 45 over goal 60 gives 75.0,
                        // and 70 over 60 gives 100.0.
                        double pro = div(finish, goal);
                        if (pro >= 100.0)
                            pro = 100.0;
                        totalPro += pro;
                        total += 1;
                    }
                }
            }
            // With no counted indicator, the bar and text keep their previous state. For example,
            // 75.0 and 100.0 average to 87.5, which shows as 87.5% with the bar at 87, because
            // intValue truncates.
            if (total != 0) {
                progressBar.setProgress(Double.valueOf(delNum(totalPro / total)).intValue());
                tv_finish_progress.setText(delNum(totalPro / total) + "%");
            }


        }
    }


    //保留小数点后的一位有效数字
    private double delNum(double f) {
        // new BigDecimal(double) works on the exact binary value of f; a tie such as 0.25 becomes
        // 0.3 under half-up, and 66.666… becomes 66.7.
        BigDecimal bg = new BigDecimal(f);
        double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * One grouped indicator. Name, numeric goal, unit, inverse flag and completion string come
     * from its rows; processValue maps department code to completion value, goalValue maps
     * department code to goal text, and finish is set during the grid pass of initData.
     */
    class IndicatorEntity {
        private String id;
        private String name;
        private Integer progress;
        private double goal;
        private double finish;
        private String uit;
        private String inverse;
        private String breakInfo;
        private Map<String, String> processValue;
        private Map<String, String> goalValue;
        private String pro;

        public String getPro() {
            return pro;
        }

        public void setPro(String pro) {
            this.pro = pro;
        }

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
     * Entities of the latest response in display order; initData empties and refills the list each
     * time.
     */
    private List<IndicatorEntity> indicatorEntities = new ArrayList<>();


    /**
     * Returns finish/goal as a percentage with one decimal. It is 0 when goal is 0 and capped at
     * 100, so 2 over 3 gives 66.666… and then 66.7.
     */
    public double div(Double finish, double goal) {
        double v = 0.0;
        if (goal != 0.0) {
            v = ((double) finish / goal);
        }
        if (v >=1)
            v=1;
        BigDecimal bg = new BigDecimal(v * 100);
        double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return f1;
    }


    /**
     *除法运算，除数为0时结果为0，结果保留小数点后一位。
     *@param v1 被除数
     *@param v2 除数
     *@return 两个参数的商
     */
    private double division(double v1, double v2) {
        double v = 0.0;
        if (v2!=0){
            v = v1/v2;
        }

        // Half-down differs from half-up only on an exact tie: 1 / 4 = 0.25 is exact in binary and
        // becomes 0.2 here.
        BigDecimal b1 = new BigDecimal(v);
        v = b1.setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return v;
    }

    /**
     * Handles each response: list and codes are replaced in place, and the header is refreshed
     * from the first method only before any pick. The table is rebuilt when rows and departments
     * exist, and the empty state is then toggled.
     */
    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t != null && t instanceof PerformanceCompanyResultBean) {
            PerformanceCompanyResultBean companyResultBean = (PerformanceCompanyResultBean) t;
            if (companyResultBean != null) {
                depsBeans = companyResultBean.getDeps();
                methodsBeans = companyResultBean.getMethods();

                List<List<String>> data = companyResultBean.getList();
                // list is refilled in place; a null or empty response list leaves it empty, and
                // showNoData then hides the layout, old views and all.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                if (data != null && data.size() > 0) {
                    list.addAll(data);
                }

                // codes is rebuilt only when departments arrive; with none, it keeps the previous
                // codes.
                if (depsBeans != null && depsBeans.size() > 0) {
                    if (codes.size() > 0) {
                        codes.clear();
                    }
                    for (int i = 0; i < depsBeans.size(); i++) {
                        codes.add(depsBeans.get(i).getCode());
                    }
                }

                // Fills the header from the first method only while no method has been picked, so
                // a reload after a pick keeps the picked method's texts.
                if (methodsBeans != null && methodsBeans.size() > 0&& StringUtils.isEmpty(mid)) {
                    tv_case_name.setText(methodsBeans.get(0).getName());
                    tv_duration.setText(methodsBeans.get(0).getDuration());
                    tv_duration_year.setText(methodsBeans.get(0).getDurationYear());
                    tv_duration_type.setText(methodsBeans.get(0).getDurationType());

                }
                // initData needs at least one row and a non-null depsBeans. If currentItem is null
                // it also needs a non-empty methodsBeans, because the period column reads its
                // first element.
                if (depsBeans != null && list != null && list.size() > 0) {
                    initData();
                }

                showNoData();
            }
        }
    }

    private int stringToInt(String str) {
        // Parses the text as a double and truncates toward zero: "12.9" gives 12 and "-3.7" gives
        // -3; non-numeric text throws NumberFormatException.
        Double aDouble = Double.valueOf(str);
        int i = aDouble.intValue();
        return i;
    }

    private void showNoData() {
        // Sets the empty view's image and message on every call, then shows that view in place of
        // the table only when list has no rows.
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_jx_result);
        textView.setText("暂无绩效汇总结果");

        if (list.size() == 0) {

            empty.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }

    }
}
