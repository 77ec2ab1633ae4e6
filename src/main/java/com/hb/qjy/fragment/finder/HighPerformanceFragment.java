/*
 * Drives a performance view for managers by chaining network requests. It loads a list of users,
 * then the first user's evaluation plans, then the chosen plan's indicators and that user's scores
 * for recent periods. The results fill text views, a grid and two bar charts. Each request is
 * subscribed with a ProgressSubscriber that receives this fragment, and onNext branches on the
 * response type, storing results in shared fields (userList, caseList, gridList,
 * sixDurationBeanList, uid, mid) and starting the next request. A users response triggers
 * queryCase, and a plan response triggers querySixDuration and, when a plan id exists,
 * querySelectCase. Those two responses redraw barChart through initData and barChartTwo through
 * initBarChart. The two popups restart the chain: picking a user goes from queryCase, and picking
 * a plan goes from querySelectCase.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.performance.ExecutePerformProcessActivity;
import com.hb.qjy.adapter.FinderMethodGridAdapter;
import com.hb.qjy.bean.FinderHighUserBean;
import com.hb.qjy.bean.FinderPersonalCaseBean;
import com.hb.qjy.bean.FinderSelectCaseBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceSixDurationBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @描述 高管绩效
 */

public class HighPerformanceFragment extends LazyLoadBaseFragment {
    /**
     * Displays gridList through gridAdapter; it is refreshed in onNext after gridList is rebuilt
     * from the selected plan's indicators.
     */
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.tv_name)
    TextView tv_name;//人员名称
    @Bind(R.id.tv_department)
    TextView tv_department;//部门
    @Bind(R.id.tv_position)
    TextView tv_position;//职位
    @Bind(R.id.iv_head)
    RoundedImageView imageView;//头像
    @Bind(R.id.tv_status)
    TextView tv_status;//状态
    @Bind(R.id.tv_case)
    TextView tv_case;//考核名称
    /**
     * Score chart for the user's recent periods, built by initData from sixDurationBeanList with
     * six fixed slots.
     */
    @Bind(R.id.bar_chart)
    BarChart barChart;
    /**
     * Indicator attainment chart, built by initBarChart from gridList; it can scroll horizontally
     * when there are more than six indicators.
     */
    @Bind(R.id.bar_chart_two)
    BarChart barChartTwo;
    /**
     * Receives the tapped indicator's name plus a suffix from barChartTwo's selection listener.
     */
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    /**
     * Receives the tapped period's name from barChart's selection listener.
     */
    @Bind(R.id.tv_six_case_name)
    TextView tv_six_case_name;
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;
    @Bind(R.id.tv_look_process)
    TextView tv_look_process;
    @Bind(R.id.tv_select_staff)
    TextView tv_select_staff;
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    /**
     * Anchor under which both selection popups drop down.
     */
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    /**
     * Indicator section, shown only while mid is non-empty after a plan response.
     */
    @Bind(R.id.ll_gird)
    LinearLayout ll_grid;
    @Bind(R.id.view_line)
    View view_line;
    /**
     * Set in onAttach and used as the Context for requests, progress dialogs, Glide, popups and
     * colour lookups, so it must be set before initView runs.
     */
    private Activity activity;
    private FinderMethodGridAdapter gridAdapter;

    /**
     * Users from the latest users response; index 0 becomes the default selection and the staff
     * popup lists these entries by position.
     */
    private List<FinderHighUserBean.UsersBean> userList = new ArrayList<>();
    private PopWindowUtil popWindowUtil;
    /**
     * Created once in initView and bound to caseList; every plan popup reuses it, so refilling
     * caseList plus notifyDataSetChanged updates what the popup shows.
     */
    private PopCaseAdapter popCaseAdapter;
    /**
     * Plans available for the current uid, replaced on each plan response.
     */
    private List<FinderPersonalCaseBean.SelectMethodsBean> caseList = new ArrayList<>();//方案
    /**
     * Indicators of the selected plan that have a non-null weight; feeds both the grid and
     * barChartTwo and is passed to the full-screen and paging screens.
     */
    private List<FinderSelectCaseBean.IndicatorsBean> gridList = new ArrayList<>();//网格图数据
    /**
     * Replaced on each plan response through this.indicatorsBeanList, because onNext declares a
     * local with the same name.
     */
    private List<FinderPersonalCaseBean.IndicatorsBean> indicatorsBeanList = new ArrayList<>();
    /**
     * Current user id, taken from the first listed user, a staff popup pick, or the plan
     * response's user; queryCase and querySixDuration send it, and it is passed to the process
     * screen.
     */
    private String uid;//用户id
    /**
     * Current plan id; set from a plan response or a plan popup pick, and set to "" when the plan
     * response has no method, which hides the indicator section and blocks the process screen.
     */
    private String mid;//方案id
    /**
     * Plan status code stored as text, for example 4 becomes "4", and passed on to the process
     * screen.
     */
    private String status;
    private int role;
    /**
     * Logged-in user's id, read once in initView and compared with the plan owner's id to set
     * isCanEdit.
     */
    private String userId;
    /**
     * Recent period results from querySixDuration; initData draws at most six meaningful slots
     * from it.
     */
    private List<PerformanceSixDurationBean> sixDurationBeanList = new ArrayList<>();
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * True only when the logged-in user owns the current plan; forwarded to the process screen.
     */
    private boolean isCanEdit;
    /**
     * Placeholder shown in place of layout by showNoData when no users were returned.
     */
    @Bind(R.id.empty)
    View empty;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as an Activity because later calls need one for Intents, dialogs, Glide and
        // resource colours.
        activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_finder_high_performance;
    }

    @Override
    protected void initView(View rootView) {
        // initView must run first because it creates the adapters that onNext later notifies;
        // initData and initBarChart then draw both charts with the still-empty lists.
        initView();
        initData();
        initBarChart();
    }

    private boolean isFirst = true;
    /**
     * Gate for refetching: set true whenever the visibility hint changes, cleared on pause, and
     * checked on resume so users are reloaded only after a visibility change.
     */
    public boolean isUpdate = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Marks the data stale so the next onFragmentResume reloads the user list.
        isUpdate = true;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Restarts the whole request chain from getUser; every later response depends on the uid
        // chosen there.
        if (isUpdate) {
            getUser();
        }
    }


    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Prevents a plain resume without a visibility change from reloading the users.
        isUpdate = false;
    }

    private void initView() {
        SpUtils spUtils = new SpUtils("loginInfo");
        // Parses the stored login JSON into a LoginModifyBean; only the user id is kept from it.
        LoginModifyBean loginBean = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = loginBean.getUser().getId();
        gridAdapter = new FinderMethodGridAdapter(activity);
        // The adapter is given the same gridList that onNext clears and refills before calling
        // notifyDataSetChanged.
        gridAdapter.setList(gridList);
        gridView.setAdapter(gridAdapter);

        popCaseAdapter = new PopCaseAdapter(activity);
        // Binds caseList now, so the popup adapter reflects later refills of caseList.
        popCaseAdapter.setList(caseList);
    }

    private void getUser() {
        // Requests the user list; the response reaches onNext as a FinderHighUserBean.
        Flowable<FinderHighUserBean> observable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).queryHighUsers("true");
        HttpUtil.toSubscribe(observable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        // Registers the request in the inherited flowableList alongside the other queries.
        flowableList.add(observable);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Skipped when the chart view is not bound; the same method runs again after every
        // six-period response.
        if (barChart != null) {
            barChart.setDrawValueAboveBar(true);//bar数值放在上面还是下面
            barChart.getDescription().setEnabled(false);
            barChart.setDrawGridBackground(false);
            // 动画
            barChart.animateY(1500);
            // Tapping stays on so bars can be selected, while scaling and dragging stay off
            // because the chart always shows six fixed slots.
            barChart.setScaleEnabled(false);
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(false);
            // 图例
            Legend ll = barChart.getLegend();
            ll.setEnabled(false);

            // x轴
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String xValue = "";
                    if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                        // With 4 periods, indices 4 and 5 satisfy 3 < value and get an empty
                        // label.
                        if (sixDurationBeanList.size() - 1 < value) {
                            return xValue;
                        }
                        xValue = sixDurationBeanList.get((int) value % sixDurationBeanList.size()).getName();
                        if (xValue.length() >= 6) {
                            xValue = xValue.substring(0, 6) + "...";
                        }
                    }
                    return xValue;
                }
            };
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴在底部
            xAxis.setDrawAxisLine(true);//是否绘制坐标轴的线,默认true
            xAxis.setDrawGridLines(false);//x轴不要网格线
            // Granularity 1 with six labels keeps one label per integer slot, from 0 to 5.
            xAxis.setGranularity(1f); //间隔为1
            xAxis.setLabelCount(6, false); //设置x轴的数量
            xAxis.setValueFormatter(xValueFormatter);//x轴说明的显示格式器
            xAxis.setTextSize(8f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));
            // y轴
            double max = 0;
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(activity.getResources().getColor(R.color.divider)); //网格线颜色
            leftAxis.setGridLineWidth(1f);//网格线宽度
            leftAxis.setDrawAxisLine(false);//是否绘制坐标轴的线,默认true
            leftAxis.setEnabled(true);
            leftAxis.setTextSize(12f);//显示的坐标字体大小
            leftAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));//显示的坐标字体颜色
            leftAxis.setAxisMinimum(0f);//设置y轴的最小值
            // Linear scan for the highest leaderScore; an empty list leaves max at 0, so the axis
            // tops out at 100.
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                max = sixDurationBeanList.get(0).getLeaderScore();
                for (int i = 1; i < sixDurationBeanList.size(); i++) {
                    if (max < sixDurationBeanList.get(i).getLeaderScore()) {
                        max = sixDurationBeanList.get(i).getLeaderScore();
                    }
                }
            }
            // For scores of 80 and 120, max is 120 and the axis ends at 120; for a highest score
            // of 95, the axis ends at 100.
            if (max > 100) {
                leftAxis.setAxisMaximum((float) max);
            } else {
                leftAxis.setAxisMaximum(100);
            }
            leftAxis.setLabelCount(6);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Labels are truncated to whole numbers before the suffix is added, so 62.5
                    // shows as "62".
                    return (int) value + "分";
                }
            });
            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Adding 0.25 before the int cast absorbs small float error in the entry's x,
                    // so x = 2.0 maps to index 2.
                    int number = (int) (e.getX() + 0.25);
                    if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                        // Placeholder bars have indices past the data, and this check keeps them
                        // from changing the label.
                        if (number <= sixDurationBeanList.size() - 1) {
                            tv_six_case_name.setText(sixDurationBeanList.get(number).getName());
                        }
                    }


                }

                @Override
                public void onNothingSelected() {

                }
            });
            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setEnabled(false);//右边Y轴不显示
            // One bar per period at x = index, with height equal to the period's leaderScore.
            List<BarEntry> yVals1 = new ArrayList<>();
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                for (int i = 0; i < sixDurationBeanList.size(); i++) {
                    PerformanceSixDurationBean bean = sixDurationBeanList.get(i);
                    yVals1.add(new BarEntry(i, (float) bean.getLeaderScore()));
                }
                // 不足6个时用-1占位，不显示数值
                for (int i = sixDurationBeanList.size(); i < 6; i++) {
                    yVals1.add(new BarEntry(i, -1f));
                }
            }

            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setColor(Color.parseColor("#fdb739"));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(10);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Returns "" for the -1 placeholder value; real scores are formatted by
                    // DecimalUtil.
                    return value == -1 ? "" : DecimalUtil.getDoubleString(value);
                }
            });
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);

            BarData bardata = new BarData(dataSets);
            // Bar width is scaled by the share of six slots that hold data: 3 periods give 3 / 6 =
            // 0.5 and a width of 0.2. With more than six periods the width stays at the BarData
            // default.
            if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                if (sixDurationBeanList.size() <= 6) {
                    float num = sixDurationBeanList.size() / 6f;
                    bardata.setBarWidth(0.4f * num);
                }
            }
            // Replaces the chart's data and forces a redraw with the current sixDurationBeanList.
            barChart.setData(bardata);
            barChart.invalidate();
        }
    }

    /**
     * 初始化网格图
     */
    private void initBarChart() {
        if (barChartTwo != null) {
            // Clearing the data and resetting the scale minimums and viewport matrix removes the
            // zoom and pan from an earlier call; MPAndroidChart applies zoom relative to the
            // current state, so without this reset each redraw would scale further.
            barChartTwo.clear();
            barChartTwo.setScaleMinima(1.0f, 1.0f);//重置自动缩放
            barChartTwo.getViewPortHandler().refresh(new Matrix(), barChartTwo, true);//重置左右或上下移动
            barChartTwo.setDrawValueAboveBar(true);//bar数值放在上面还是下面
            barChartTwo.getDescription().setEnabled(false);
            barChartTwo.setDrawGridBackground(false);
            // 动画
            barChartTwo.animateY(1500);
            barChartTwo.setScaleEnabled(false);
            barChartTwo.setTouchEnabled(true);
            // Dragging is allowed here, unlike barChart, so the zoomed chart can scroll through
            // more than six indicators.
            barChartTwo.setDragEnabled(true);
            // 图例
            Legend ll = barChartTwo.getLegend();
            ll.setEnabled(false);

            // x轴
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String xValue = "";
                    if (gridList != null && gridList.size() > 0) {
                        xValue = gridList.get((int) value % gridList.size()).getName();
                        if (xValue.length() >= 4) {
                            xValue = xValue.substring(0, 3) + "...";
                        }
                    }
                    return xValue;
                }
            };
            XAxis xAxis = barChartTwo.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴在底部
            xAxis.setCenterAxisLabels(false);
            //是否绘制坐标轴的线,默认true
            xAxis.setDrawAxisLine(true);
            //x轴不要网格线
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            //设置x轴的数量
            xAxis.setLabelCount(6);
            //x轴说明的显示格式器
            xAxis.setValueFormatter(xValueFormatter);
            //显示的坐标字体大小
            xAxis.setTextSize(11f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));//显示的坐标字体颜色
            barChartTwo.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Rounds the entry's x to an index into gridList, in the same way as the
                    // barChart listener, and shows that indicator's name with a suffix.
                    int number = (int) (e.getX() + 0.25);
                    if (gridList != null && gridList.size() > 0) {
                        tv_case_name.setText(gridList.get(number).getName() + "达标率");
                    }
                }

                @Override
                public void onNothingSelected() {
                }
            });
            // y轴
            double max = 0;
            YAxis leftAxis = barChartTwo.getAxisLeft();
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(activity.getResources().getColor(R.color.divider)); //网格线颜色
            leftAxis.setGridLineWidth(1f);//网格线宽度
            leftAxis.setDrawAxisLine(false);//是否绘制坐标轴的线,默认true
            leftAxis.setEnabled(true);
            leftAxis.setTextSize(12f);//显示的坐标字体大小
            leftAxis.setTextColor(activity.getResources().getColor(R.color.text_color_black));//显示的坐标字体颜色
            leftAxis.setAxisMinimum(0f);//设置y轴的最小值
            // Finds the highest attainment percentage across indicators. For an inverse indicator
            // it is (goal - progress) / goal * 100; otherwise it is progress / goal * 100. A goal
            // of 0 counts as 0. For example, a normal indicator with goal 10 and progress 30 gives
            // 300.
            if (gridList != null && gridList.size() > 0) {
                FinderSelectCaseBean.IndicatorsBean one = gridList.get(0);
                if (one.isInverse()) {
                    if (one.getGoal() == 0) {
                        max = 0;
                    } else {
                        max = (one.getGoal() - one.getProgress()) / one.getGoal() * 100;
                    }
                } else {
                    if (one.getGoal() == 0) {
                        max = 0;
                    } else {
                        max = one.getProgress() / one.getGoal() * 100;
                    }
                }
                for (int i = 1; i < gridList.size(); i++) {
                    FinderSelectCaseBean.IndicatorsBean two = gridList.get(i);
                    double all;
                    if (two.isInverse()) {
                        if (two.getGoal() == 0) {
                            all = 0;
                        } else {
                            all = (two.getGoal() - two.getProgress()) / two.getGoal() * 100;
                        }
                    } else {
                        if (two.getGoal() == 0) {
                            all = 0;
                        } else {
                            all = two.getProgress() / two.getGoal() * 100;
                        }
                    }
                    if (max < all) {
                        max = all;
                    }

                }
            }
            // An attainment of 300 raises the axis top to 300; anything at or under 100 keeps the
            // axis at 100.
            if (max > 100) {
                leftAxis.setAxisMaximum((float) max);
            } else {
                leftAxis.setAxisMaximum(100);
            }
            // Forcing exactly six labels spreads them evenly from 0 to the axis maximum.
            leftAxis.setLabelCount(6, true);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int) value + "%";
                }
            });
            YAxis rightAxis = barChartTwo.getAxisRight();
            rightAxis.setEnabled(false);//右边Y轴不显示
            List<BarEntry> yVals1 = new ArrayList<>();
            // Bar heights use the same percentage formulas as the max scan. When the goal is 0,
            // the raw progress is plotted instead, which avoids dividing by zero.
            if (gridList != null && gridList.size() > 0) {
                for (int i = 0; i < gridList.size(); i++) {
                    FinderSelectCaseBean.IndicatorsBean bean = gridList.get(i);
                    double progress;
                    if (bean.isInverse()) {
                        if (bean.getGoal() == 0) {
                            progress = bean.getProgress();
                        } else {
                            progress = (bean.getGoal() - bean.getProgress()) / bean.getGoal() * 100;
                        }
                    } else {
                        if (bean.getGoal() == 0) {
                            progress = bean.getProgress();
                        } else {
                            progress = bean.getProgress() / bean.getGoal() * 100;
                        }
                    }
                    yVals1.add(new BarEntry(i, (float) progress));
                }
            }

            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_yellow), getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(10);
            barDataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Bar labels are rounded to whole numbers, so 66.7 shows as "67".
                    return Math.round(value) + "";
                }
            });
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            BarData bardata = new BarData(dataSets);
            // Locale.US fixes '.' as the decimal separator so Float.valueOf can parse the
            // formatted text on any device locale.
            DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));//格式化小数，不足的补0
            float barWidth = 0.4f;
            // For six or fewer indicators, the bar width is the fill ratio rounded to one decimal
            // times 0.4. For example, 4 indicators give 0.666..., formatted as "0.7", which yields
            // a width of 0.28. More than six keep 0.4.
            if (gridList.size() > 0) {
                if (gridList.size() <= 6) {
                    float win = gridList.size() / 6f;
                    String filesize = df.format(win);//返回的是String类型的
                    float num = Float.valueOf(filesize);
                    barWidth = (float) (num * 0.4);
                }
                Log.e("barWidth---", barWidth + "");
                bardata.setBarWidth(barWidth);
            }
            // With more than six indicators the chart is zoomed horizontally by count / 6, so 9
            // indicators give a 1.5x zoom and dragging reveals the rest.
            if (gridList.size() > 6) {
                float win = gridList.size() / 6f;
                barChartTwo.zoom(win, 1f, 0, 0);
            }
            barChartTwo.setData(bardata);
            barChartTwo.invalidate();
        }
    }


    /**
     * Routes taps on the full-screen icon, the paging icon, both filter rows and the process link.
     */
    @OnClick({R.id.iv_full, R.id.iv_into, R.id.ll_select_staff, R.id.ll_select_case, R.id.tv_look_process})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_full://网格图横屏
                // Sends the current gridList as a Serializable extra, with a title made from
                // tv_case's text plus a suffix and type "12".
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("data", (Serializable) gridList).putExtra("title", tv_case.getText().toString() + "达标率").putExtra("type", "12"));
                break;
            case R.id.iv_into://网格图分页
                // Opens the paging screen with the same gridList.
                startActivity(new Intent(activity, FinderGridTwoActivity.class).putExtra("list", (Serializable) gridList));
                break;
            case R.id.ll_select_staff:                      //选择人员
                showStaffPop();
                break;
            case R.id.ll_select_case:
                showCasePop();
                break;
            case R.id.tv_look_process:
                // The process screen needs a plan id; when mid is empty only a short toast is
                // shown.
                if (!StringUtils.isEmpty(mid)) {
                    startActivity(new Intent(activity, ExecutePerformProcessActivity.class).putExtra("caseId", mid).putExtra("isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", uid).putExtra("status", status));
                } else {
                    ToastUtil.showShortMessage(activity, "没有绩效过程");
                }
                break;
        }
    }

    /**
     * 选择人员弹窗
     */
    private void showStaffPop() {
        // A new popup and adapter are built on each tap, so the list always reflects the current
        // userList.
        popWindowUtil = new PopWindowUtil();
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) v.findViewById(R.id.lv);
        PopStaffAdapter popStaffAdapter = new PopStaffAdapter(activity);
        popStaffAdapter.setList(userList);
        listView.setAdapter(popStaffAdapter);
        // Popup is full width and half the screen height.
        popWindowUtil.makePopupWindow(activity, v, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a user makes their id the new uid and reloads that user's plans.
                FinderHighUserBean.UsersBean bean = userList.get(position);
                uid = bean.getId();
                tv_select_staff.setText(bean.getName());
                // Resets the plan label because the previous plan belongs to the old user;
                // queryCase then fills in the new user's current plan.
                tv_select_case.setText("请选择方案");
                popWindowUtil.dissmiss();
                queryCase();
            }
        });
    }

    /**
     * 选择方案弹窗
     */
    private void showCasePop() {
        // A new popup is created on each tap, but the shared popCaseAdapter is reused for its
        // list.
        popWindowUtil = new PopWindowUtil();
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) v.findViewById(R.id.lv);
        // Nothing is shown when the user has no plans.
        if (caseList != null && caseList.size() > 0) {
            listView.setAdapter(popCaseAdapter);
            popWindowUtil.makePopupWindow(activity, v, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
            popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a plan sets mid and requests its details; the header labels are
                    // updated right away from the list item.
                    FinderPersonalCaseBean.SelectMethodsBean bean = caseList.get(position);
                    mid = bean.getId();
                    querySelectCase();
                    tv_select_case.setText(bean.getName());
                    tv_case.setText(bean.getName());
                    popWindowUtil.dissmiss();
                }
            });
        }


    }

    /**
     * 查询前六个考核周期的结果
     */
    private void querySixDuration() {
        // Fetches the recent period results for uid; the response arrives in onNext as a list and
        // leads to initData.
        Flowable<List<PerformanceSixDurationBean>> observable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findBeforeSixDuration(uid);
        HttpUtil.toSubscribe(observable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(observable);
    }

    /**
     * 根据uid查询方案列表
     */
    private void queryCase() {
        // Fetches the plans of uid; the response arrives in onNext as a FinderPersonalCaseBean.
        Flowable<FinderPersonalCaseBean> observable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findEmployeeMethods(uid);
        HttpUtil.toSubscribe(observable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(observable);
    }

    /**
     * 根据方案id查询方案具体信息
     */
    private void querySelectCase() {
        // Fetches the indicators and details of plan mid; the response arrives in onNext as a
        // FinderSelectCaseBean.
        Flowable<FinderSelectCaseBean> observable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findUserMethodByMid(mid);
        HttpUtil.toSubscribe(observable, new ProgressSubscriber(this, activity,
                new DialogProgress(activity), false));
        flowableList.add(observable);
    }


    /**
     * Each response type triggers the next request: users lead to plans, plans lead to period
     * results and plan details, plan details redraw barChartTwo, and period results redraw
     * barChart.
     */
    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object != null) {

            if (object instanceof FinderHighUserBean) {
                FinderHighUserBean bean = (FinderHighUserBean) object;
                if (bean != null) {
                    List<FinderHighUserBean.UsersBean> list = bean.getUsers();
                    // userList is cleared first so repeated resumes replace the list rather than
                    // appending to it.
                    if (userList != null && userList.size() > 0) {
                        userList.clear();
                    }
                    // The first user becomes the default selection, and their name, department,
                    // position and photo fill the header.
                    if (list != null && list.size() > 0) {
                        userList.addAll(list);
                        // Skipped when the fragment is no longer attached, which also skips the
                        // follow-up plan query.
                        if (activity != null) {
                            if (tv_select_staff != null) {
                                tv_select_staff.setText(userList.get(0).getName());
                            }
                            if (tv_name != null) {
                                tv_name.setText(userList.get(0).getName());
                            }
                            if (tv_department != null) {
                                tv_department.setText("部门：" + userList.get(0).getDepartment().getName());
                            }
                            if (tv_position != null) {
                                tv_position.setText(userList.get(0).getPosition());
                            }
                            uid = userList.get(0).getId();
                            if (imageView != null) {
                                // An empty image id is replaced by "empty" so the URL still has
                                // the form baseUrlImg + id + "/userHead".
                                String image = StringUtils.isEmpty(userList.get(0).getImage()) ? "empty" : userList.get(0).getImage();
                                String filePath = Constant.baseUrlImg + image + "/userHead";
                                Glide.with(activity).load(filePath).into(imageView);
                            }

                            // Continues the chain with the newly chosen uid.
                            queryCase();
                        }
                    }
                    // Runs even when the response held no users, so the empty placeholder appears
                    // in that case.
                    showNoData();
                }
            } else if (object instanceof FinderPersonalCaseBean) {
                FinderPersonalCaseBean bean = (FinderPersonalCaseBean) object;
                if (bean != null) {
                    FinderPersonalCaseBean.MethodBean methodBean = bean.getMethod();
                    List<FinderPersonalCaseBean.SelectMethodsBean> listSelect = bean.getSelectMethods();
                    // This local hides the field of the same name; the field is updated further
                    // down through this.indicatorsBeanList.
                    List<FinderPersonalCaseBean.IndicatorsBean> indicatorsBeanList = bean.getIndicators();
                    FinderPersonalCaseBean.UserBeanX userBeanX = bean.getUser();
                    FinderPersonalCaseBean.UserLeaderBean userLeaderBean = bean.getUserLeader();

                    // Replaces the plan list and notifies the shared popup adapter when new
                    // entries arrive.
                    if (caseList != null && caseList.size() > 0) {
                        caseList.clear();
                    }
                    if (listSelect != null && listSelect.size() > 0) {
                        caseList.addAll(listSelect);
                        popCaseAdapter.notifyDataSetChanged();
                    }

                    // A method in the response is the user's current plan, and it fills the
                    // header, status, role, edit rights, photo and mid.
                    if (methodBean != null) {
                        if (tv_look_process != null) {
                            tv_look_process.setVisibility(View.VISIBLE);
                        }

                        if (methodBean.getExaminer() != null && tv_examiner != null) {
                            tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
                        }
                        if (tv_case != null) {
                            tv_case.setText(methodBean.getName());
                        }
                        // Status codes 0 to 5 map to status labels, with 2 and 3 sharing one
                        // label; any other code leaves the previous text in place.
                        switch (methodBean.getStatus()) {
                            case 0:
                                if (tv_status != null) {
                                    tv_status.setText("状态：编制中");
                                }
                                break;
                            case 1:
                                if (tv_status != null) {
                                    tv_status.setText("状态：审核中");
                                }
                                break;
                            case 2:
                            case 3:
                                if (tv_status != null) {
                                    tv_status.setText("状态：执行中");
                                }
                                break;
                            case 4:
                                if (tv_status != null) {
                                    tv_status.setText("状态：考评中");
                                }
                                break;
                            case 5:
                                if (tv_status != null) {
                                    tv_status.setText("状态：已结束");
                                }
                                break;
                        }
                        status = methodBean.getStatus() + "";
                        role = methodBean.getUserRole();
                        // Edit rights depend on whether the logged-in user owns the plan.
                        if (userId.equals(methodBean.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        if (imageView != null) {
                            String image = StringUtils.isEmpty(methodBean.getUser().getImage()) ? "empty" : methodBean.getUser().getImage();
                            String filePath = Constant.baseUrlImg + image + "/userHead";
                            Glide.with(activity).load(filePath).into(imageView);
                        }
                        // mid now points at the current plan, and it is checked below to decide on
                        // querySelectCase.
                        mid = methodBean.getId();

                        if (tv_select_case != null) {
                            tv_select_case.setText(methodBean.getName());
                        }
                    } else {
                        // No current plan: mid becomes "", the labels show placeholder text, the
                        // process link is hidden, and barChartTwo is redrawn with an emptied
                        // gridList.
                        mid = "";
                        if (tv_case != null) {
                            tv_case.setText("暂无");
                        }
                        if (tv_status != null) {
                            tv_status.setText("");
                        }
                        if (tv_select_case != null) {
                            tv_select_case.setText("暂无方案");
                        }

                        if (tv_look_process != null) {
                            tv_look_process.setVisibility(View.GONE);
                        }
                        if (gridList != null && gridList.size() > 0) {
                            gridList.clear();
                        }
                        initBarChart();
                    }
                    // Replaces the field list with this response's indicators.
                    if (this.indicatorsBeanList != null && this.indicatorsBeanList.size() > 0) {
                        this.indicatorsBeanList.clear();
                    }
                    if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                        this.indicatorsBeanList.addAll(indicatorsBeanList);

                    }
                    // The user in the response overrides uid and the name and position labels,
                    // then the period results are requested for that user.
                    if (userBeanX != null) {
                        uid = userBeanX.getId();
                        if (tv_name != null) {
                            tv_name.setText(userBeanX.getName());
                        }
                        if (tv_position != null) {
                            tv_position.setText(userBeanX.getPosition());
                        }

                        querySixDuration();
                    }
                    // Only a non-empty mid shows the indicator section and requests its details;
                    // otherwise the section and its divider are hidden.
                    if (!StringUtils.isEmpty(mid)) {
                        if (ll_grid != null) {
                            ll_grid.setVisibility(View.VISIBLE);
                        }
                        if (view_line != null) {
                            view_line.setVisibility(View.VISIBLE);
                        }
                        querySelectCase();
                    } else {
                        if (ll_grid != null) {
                            ll_grid.setVisibility(View.GONE);
                        }
                        if (view_line != null) {
                            view_line.setVisibility(View.GONE);
                        }
                    }

                    // When present, the leader's name replaces the examiner text set from the
                    // method above.
                    if (userLeaderBean != null) {
                        if (tv_examiner != null) {
                            tv_examiner.setText("考核人：" + userLeaderBean.getName());
                        }
                    }
                }
            } else if (object instanceof FinderSelectCaseBean) {
                // A plan-details response updates the header from its method in the same way as
                // the plan response, then rebuilds the indicators.
                FinderSelectCaseBean bean = (FinderSelectCaseBean) object;
                FinderSelectCaseBean.MethodBean methodBean = bean.getMethod();
                if (methodBean != null) {
                    if (methodBean != null) {
                        if (tv_look_process != null) {
                            tv_look_process.setVisibility(View.VISIBLE);
                        }
                        if (methodBean.getExaminer() != null && tv_examiner != null) {
                            tv_examiner.setText("考核人：" + methodBean.getExaminer().getName());
                        }
                        if (tv_case != null) {
                            tv_case.setText(methodBean.getName());
                        }
                        if (tv_status != null) {
                            switch (methodBean.getStatus()) {
                                case 0:
                                    tv_status.setText("状态：编制中");
                                    break;
                                case 1:
                                    tv_status.setText("状态：审核中");
                                    break;
                                case 2:
                                case 3:
                                    tv_status.setText("状态：执行中");
                                    break;
                                case 4:
                                    tv_status.setText("状态：考评中");
                                    break;
                                case 5:
                                    tv_status.setText("状态：已结束");
                                    break;
                            }
                        }
                        // Status, role, edit rights, photo and mid are refreshed from this plan so
                        // the process screen gets values for the plan that was picked.
                        status = methodBean.getStatus() + "";
                        role = methodBean.getUserRole();
                        if (userId.equals(methodBean.getUser().getId())) {
                            isCanEdit = true;
                        } else {
                            isCanEdit = false;
                        }
                        if (imageView != null) {
                            String image = StringUtils.isEmpty(methodBean.getUser().getImage()) ? "empty" : methodBean.getUser().getImage();
                            String filePath = Constant.baseUrlImg + image + "/userHead";
                            Glide.with(activity).load(filePath).into(imageView);
                        }
                        mid = methodBean.getId();

                        if (tv_select_case != null) {
                            tv_select_case.setText(methodBean.getName());
                        }
                    } else {
                        mid = "";
                        if (tv_case != null) {
                            tv_case.setText("暂无");
                        }
                        if (tv_select_case != null) {
                            tv_select_case.setText("暂无方案");
                        }

                        if (tv_look_process != null) {
                            tv_look_process.setVisibility(View.GONE);
                        }
                        if (tv_status != null) {
                            tv_status.setText("");
                        }
                        if (gridList != null && gridList.size() > 0) {
                            gridList.clear();
                        }
                        initBarChart();
                    }
                }
                // gridList is rebuilt from indicators that have a non-null weight, then the grid
                // and barChartTwo are refreshed from it.
                if (bean != null) {
                    List<FinderSelectCaseBean.IndicatorsBean> indicatorsBeanList = bean.getIndicators();
                    if (gridList != null && gridList.size() > 0) {
                        gridList.clear();
                    }
                    if (indicatorsBeanList != null && indicatorsBeanList.size() > 0) {
                        for (FinderSelectCaseBean.IndicatorsBean indicatorsBean : indicatorsBeanList) {
                            if (indicatorsBean.getWeight() != null) {
                                gridList.add(indicatorsBean);
                            }
                        }
                    }
                    // The grid adapter shares gridList, so notifying it is enough to show the
                    // rebuilt list.
                    gridAdapter.notifyDataSetChanged();
                    initBarChart();
                }
            } else {
                // Any other response object is taken to be the list of recent period results from
                // querySixDuration.
                List<PerformanceSixDurationBean> list = (List<PerformanceSixDurationBean>) object;
                if (sixDurationBeanList != null && sixDurationBeanList.size() > 0) {
                    sixDurationBeanList.clear();
                }
                if (list != null && list.size() > 0) {
                    sixDurationBeanList.addAll(list);
                }
                // Redraws barChart with the new periods, including axis maximum, placeholders and
                // bar width.
                initData();
            }
        }
    }

    /**
     * 显示没有数据
     */
    private void showNoData() {
        // Fills the empty placeholder's icon and text, then shows either the placeholder or the
        // main layout depending on whether userList is empty.
        if (empty != null) {
            ImageView img = (ImageView) empty.findViewById(R.id.image);
            TextView text = (TextView) empty.findViewById(R.id.text);
            if (img != null) {
                img.setImageResource(R.drawable.icon_shichuang);
            }
            if (text != null) {
                text.setText("视窗暂无数据");
            }
            // Called after each users response, so an empty user list swaps the main layout for
            // the placeholder.
            if (userList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            } else {
                empty.setVisibility(View.GONE);
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Lists user names for the staff popup; the item position matches userList because the adapter
     * is given userList.
     */
    class PopStaffAdapter extends BaseListAdapter<FinderHighUserBean.UsersBean> {

        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Reuses recycled rows through a ViewHolder stored in the view's tag, so ButterKnife
            // binds once per inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderHighUserBean.UsersBean bean = mList.get(i);
            holder.tv_name.setText(bean.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists plan names for the plan popup, using the same row layout and ViewHolder pattern as
     * PopStaffAdapter.
     */
    class PopCaseAdapter extends BaseListAdapter<FinderPersonalCaseBean.SelectMethodsBean> {

        public PopCaseAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderPersonalCaseBean.SelectMethodsBean bean = mList.get(i);
            holder.tv_name.setText(bean.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
