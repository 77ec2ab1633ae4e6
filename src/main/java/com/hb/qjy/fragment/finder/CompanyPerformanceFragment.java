/*
 * Shows a company performance screen: a bar chart of indicator completion percentages, a grid of
 * every indicator, and two child-fragment panels for high-level progress and staff progress, each
 * with a period radio group. Every network call goes through ProgressSubscriber with this fragment
 * as callback, and all responses arrive in onNext, which branches on the response type to fill the
 * shared lists and redraw views. On first visibility the high-level progress is fetched once. Each
 * resume after a visibility change fetches departments and company data. The department response
 * always triggers the staff progress request, so depid is set before that request is built. Radio
 * buttons and the department popup swap the child fragments in fl_container and
 * fl_staff_container.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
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
import com.hb.qjy.adapter.FinderCompanyGridAdapter;
import com.hb.qjy.adapter.PerformanceDepartmentPopAdapter;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.FinderCompanyImpBean;
import com.hb.qjy.bean.FinderHighProgressBean;
import com.hb.qjy.bean.FinderStaffProgressBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.NavUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.widget.BarChartMarkerView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公司绩效
 */

public class CompanyPerformanceFragment extends LazyLoadBaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Host activity stored in onAttach and used as the Context for adapters, dialogs, popups and
     * resources, so those calls need the fragment to be attached first.
     */
    private Activity activity;

    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.bc_company)
    BarChart companyBarChart;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.radiogroup_high)
    RadioGroup radioGroup;
    @Bind(R.id.radiogroup_staff)
    RadioGroup radioGroupStaff;
    @Bind(R.id.rb_high_month)
    RadioButton rb_high_month;
    @Bind(R.id.rb_high_quarter)
    RadioButton rb_high_quarter;
    @Bind(R.id.rb_high_half_year)
    RadioButton rb_high_half_year;
    @Bind(R.id.rb_high_year)
    RadioButton rb_high_year;
    @Bind(R.id.rb_staff_month)
    RadioButton rb_staff_month;
    @Bind(R.id.rb_staff_quarter)
    RadioButton rb_staff_quarter;
    @Bind(R.id.rb_staff_half_year)
    RadioButton rb_staff_half_year;
    @Bind(R.id.rb_staff_year)
    RadioButton rb_staff_year;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_company_case)
    TextView tv_company_case;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.ll_company)
    LinearLayout ll_company;
    @Bind(R.id.ll_staff)
    LinearLayout ll_staff;
    @Bind(R.id.ll_grid)
    LinearLayout ll_grid;
    /**
     * Grid adapter fed with `list`; onNext refills that same list object and then calls
     * notifyDataSetChanged.
     */
    private FinderCompanyGridAdapter adapter;
    private PerformanceDepartmentPopAdapter departmentPopAdapter;
    /**
     * Shared by both popups and recreated on every show, so the item-click dismiss always closes
     * the most recently built popup.
     */
    private PopWindowUtil popWindowUtil;
    private BarDataSet barDataSet1;

    /**
     * Methods from the company response, shown in the case popup; picking one sets mid and
     * refetches the company data.
     */
    private List<FinderCompanyImpBean.MethodsBean> companyCaseList = new ArrayList<>();
    /**
     * Every indicator from the last company response, shown in the grid and passed whole to
     * FinderGridActivity.
     */
    private List<FinderCompanyImpBean.ListBeanX> list = new ArrayList<>();
    /**
     * Only the indicators whose isInverse() is false; it drives the bar chart, its marker and the
     * full-screen chart.
     */
    private List<FinderCompanyImpBean.ListBeanX> indicatorList = new ArrayList<>();
    /**
     * Period label for the high-level panel, sent with managerProgress; onNext also overwrites it
     * from the company method and from the progress rows.
     */
    private String duration = "";
    /**
     * Period label for the staff panel, sent with getStaffProgress and passed to each new
     * StaffDurationFragment.
     */
    private String staffDuration = "";
    /**
     * The child fragments last placed in fl_container and fl_staff_container.
     */
    private Fragment fragment, staffFragment;
    private List<String> companyXTitles = new ArrayList<>();
    /**
     * Id of the selected department: the first non-leader department from the department response,
     * or the popup choice. It stays null until a department response has a non-leader entry.
     */
    private String depid;
    /**
     * Selected company method id; it is null on the first company request and is set only by a
     * pick in the case popup.
     */
    private String mid;
    private String uid;
    /**
     * The high-level request always asks for page 1 with up to 1000 rows; the staff request sends
     * the same 1000 as its size.
     */
    private int pageNo = 1;
    private int pageSize = 1000;
    private List<DepartmentsBean.InnerBean> departmentList = new ArrayList<>();
    /**
     * Set true on every visibility change and false on pause, so onFragmentResume refetches only
     * after the visibility has changed since the last pause.
     */
    public boolean isUpdate = true;
    private int clickId = 0;
    /**
     * Department toggled by the last popup click, kept so the next click can flip its check state
     * back.
     */
    private DepartmentsBean.InnerBean currentItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_finder_performance_company;
    }

    @Override
    protected void initView(View rootView) {
        // indicatorList is still empty here, so this first chart pass only sets up axes and
        // styling: the Y maximum falls to 100 and no bars are drawn.
        initView();
        initData(indicatorList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Marks the fragment for a refresh on each visibility change; the actual fetch waits for
        // onFragmentResume.
        isUpdate = true;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Runs once per fragment, with whatever duration holds at that moment (initially the empty
        // string), so the period is then taken from the returned rows.
        getDurationData();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Both requests are asynchronous, so their responses may reach onNext in either order; the
        // staff panel waits on the department response, not on the company data.
        if (isUpdate) {
            getDepartments();
            getCompanyData();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isUpdate = false;
    }

    private void initView() {
        // Reads the login JSON stored under "userInfo" in the "loginInfo" preferences and takes
        // the user id from it; a missing or unparsable entry would fail at getUser().
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        uid = loginInfo.getUser().getId();
        departmentPopAdapter = new PerformanceDepartmentPopAdapter(activity);
        // The adapters get the very list objects that onNext later clears and refills, so those
        // lists must never be reassigned.
        departmentPopAdapter.setList(departmentList);
        adapter = new FinderCompanyGridAdapter(activity);
        adapter.setList(list);
        gridView.setAdapter(adapter);
        // Both radio groups share this fragment as listener; onCheckedChanged tells them apart
        // only by the checked button id.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroupStaff.setOnCheckedChangeListener(this);
    }

    private void getCompanyData() {
        // Asks for the company methods and indicators for mid; the FinderCompanyImpBean reply is
        // handled in onNext.
        Flowable<FinderCompanyImpBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .companyMethods(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,
                activity, new DialogProgress(activity), true));
        // Adds the request to the base class's flowableList along with every other request made
        // here.
        flowableList.add(flowable);
    }

    @OnClick({R.id.iv_into, R.id.iv_company_full, R.id.tv_department, R.id.tv_company_case})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_into:
                // Passes the full indicator list, including inverse ones, as a Serializable extra;
                // ArrayList is Serializable, so the cast holds.
                startActivity(new Intent(activity, FinderGridActivity.class).putExtra("list", (Serializable) list));
                break;
            case R.id.iv_company_full:
                // The full-screen chart gets only the non-inverse indicators, the same data the
                // in-page chart draws, tagged with type "13".
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("data", (Serializable) indicatorList).putExtra("title", "公司绩效指标实施动态").putExtra("type", "13"));
                break;
            case R.id.tv_department:
                showDepartmentPop();
                break;
            case R.id.tv_company_case:
                showCompanyCasePop();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the whole chart from beanList: it resets zoom and viewport, styles the axes, sets
     * the Y range from the largest completion percentage, adds one bar per indicator, and zooms
     * when there are more than six bars. Every call in this file passes indicatorList.
     */
    private void initData(final List<FinderCompanyImpBean.ListBeanX> beanList) {
        if (companyBarChart != null) {
            // Clearing the chart and resetting the scale and viewport matrix keeps a zoom from
            // earlier data out of this redraw.
            companyBarChart.clear();
            companyBarChart.setScaleMinima(1.0f, 1.0f);
            companyBarChart.getViewPortHandler().refresh(new Matrix(), companyBarChart, true);

            //是否在柱形图上显示数字
            companyBarChart.setDrawValueAboveBar(true);

            companyBarChart.getDescription().setEnabled(false);
            companyBarChart.setDrawGridBackground(false);
            companyBarChart.animateY(1500);
            //禁止缩放
            companyBarChart.setScaleEnabled(false);
            companyBarChart.setTouchEnabled(true);
            companyBarChart.setDragEnabled(true);

            Legend legend = companyBarChart.getLegend();
            legend.setEnabled(false);

            // Maps an x position to an indicator name. The modulo wraps any out-of-range value
            // back into the list. Names longer than four characters keep their first three plus
            // "...": "ABCDE" becomes "ABC...", while a four-character name stays as it is.
            IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String name;
                    if (beanList != null && beanList.size() > 0) {
                        name = beanList.get((int) value % beanList.size()).getName();
                        if (name.length() > 4) {
                            name = name.substring(0, 3) + "...";
                        }
                    } else {
                        name = "";
                    }

                    return name;
                }
            };

            XAxis xAxis = companyBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            // Granularity 1 keeps labels on whole bar indexes; up to six labels are drawn, but the
            // count is not forced.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(6,false);
            xAxis.setValueFormatter(xValueFormatter);
            xAxis.setTextSize(11f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.black));
            // Selection callbacks do nothing; taps only show the marker set below.
            companyBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                }

                @Override
                public void onNothingSelected() {

                }
            });


            YAxis leftYAxis = companyBarChart.getAxisLeft();
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(activity.getResources().getColor(R.color.divider));
            leftYAxis.setGridLineWidth(1f);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setEnabled(true);
            leftYAxis.setTextSize(12f);
            leftYAxis.setTextColor(activity.getResources().getColor(R.color.black));
            // Bars are percentages counted from zero, so the axis starts at 0.
            leftYAxis.setAxisMinimum(0f);

            // Finds the largest completion percentage to size the Y axis. Both unit branches use
            // the same formula, progress / goal * 100, and only when goal, progress and times are
            // all non-zero. For example, progress 45 with goal 60 gives 75.
            double max = 0;
            double percent = 0;
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    FinderCompanyImpBean.ListBeanX beanX = beanList.get(i);
                    if (beanX.getUnit().contains("%") || beanX.getUnit().contains("百分") || beanX.getUnit().contains("‰") || beanX.getUnit().contains("千分") || beanX.getName().contains("均") || beanX.getName().contains("率")) {
                        if (beanX.getGoal() != 0.0) {
                            if (beanX.getProgress() == 0.0) {
                                percent = 0;
                            } else {
                                if (beanX.getTimes() != 0) {
                                    percent = (beanX.getProgress() / beanX.getGoal()) * 100;
                                }
                            }
                        }
                    } else {
                        if (beanX.getGoal() != 0.0) {
                            if (beanX.getProgress() == 0.0) {
                                percent = 0;
                            } else {
                                if (beanX.getTimes() != 0) {
                                    percent = (beanX.getProgress() / beanX.getGoal()) * 100;
                                }
                            }
                        }
                    }

                    if (max < percent) {
                        max = percent;
                    }
                }
            }
            // With no data or every percentage at zero, the axis defaults to 0 to 100. Otherwise
            // the maximum is rounded up: 112.3 gives 113, and 75.0 stays 75.
            if (max == 0) {
                leftYAxis.setAxisMaximum(100f);
            } else {
                float value = (float) Math.ceil(max);
                Log.e("value---", value + "");
                leftYAxis.setAxisMaximum(value);
            }
            // Forcing six labels spaces them evenly from 0 to the maximum: 100 gives 0, 20, 40,
            // 60, 80, 100. The formatter truncates rather than rounds, so 22.6 reads "22%".
            leftYAxis.setLabelCount(6, true);
            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return value == 0 ? "0" : (int) value + "%";
                }
            });

            YAxis rightYAxis = companyBarChart.getAxisRight();
            rightYAxis.setEnabled(false);

            // One bar per indicator, at x equal to its index. percent is reset to 0 for each bar,
            // so a zero goal, zero progress or zero times gives a zero bar.
            List<BarEntry> yVals1 = new ArrayList<>();
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    percent = 0;
                    FinderCompanyImpBean.ListBeanX beanX = beanList.get(i);
                    if (beanX.getUnit().contains("%") || beanX.getUnit().contains("百分") || beanX.getUnit().contains("‰") || beanX.getUnit().contains("千分") || beanX.getName().contains("均") || beanX.getName().contains("率")) {
                        if (beanX.getGoal() != 0.0) {
                            if (beanX.getProgress() == 0.0) {
                                percent = 0;
                            } else {
                                if (beanX.getTimes() != 0) {
                                    percent = (beanX.getProgress() / beanX.getGoal()) * 100;
                                }
                            }
                        } else {
                            percent = 0;
                        }
                    } else {
                        if (beanX.getGoal() != 0.0) {
                            if (beanX.getProgress() == 0.0) {
                                percent = 0;
                            } else {
                                if (beanX.getTimes() != 0) {
                                    percent = (beanX.getProgress() / beanX.getGoal()) * 100;
                                }
                            }
                        } else {
                            percent = 0;
                        }
                    }
                    float xVal = (float) i;
                    float yVal = (float) (percent);
                    // The entry data is the name taken from indicatorList at the same index, which
                    // lines up because callers pass indicatorList as beanList.
                    yVals1.add(new BarEntry(xVal, yVal, indicatorList.get(i).getName()));
                }
            }
            //创建自定义mv
            MarkerView mv = new BarChartMarkerView(activity, R.layout.layout_bar_chart_marker, indicatorList, companyBarChart);
            mv.setChartView(companyBarChart);
            companyBarChart.setMarker(mv);

            barDataSet1 = new BarDataSet(yVals1, "");
            barDataSet1.setValueTextColor(activity.getResources().getColor(R.color.text_color_black));
            barDataSet1.setGradientColor(activity.getResources().getColor(R.color.start_color_yellow), activity.getResources().getColor(R.color.end_color_yellow));
            barDataSet1.setValueTextSize(11f);
            // Labels above the bars are rounded to whole numbers by delNum before DecimalUtil
            // formats them; with no data the labels are blank.
            barDataSet1.setValueFormatter(new IValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                    return (beanList != null && beanList.size() > 0) ? DecimalUtil.getDoubleString(delNum(value)) : "";
                }
            });
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            BarData bardata = new BarData(dataSets);
            new DecimalFormat("0.0");
            // More than six bars zoom the X axis by count / 6 from the origin, so about six bars
            // show at a time and the rest are reached by dragging. For example, 9 bars give a
            // scale of 1.5.
            if (beanList.size() > 6) {
                float scale = (float) beanList.size() / 6;
                companyBarChart.zoom(scale, 1f, 0f, 0f);
            }
            companyBarChart.setData(bardata);
            companyBarChart.invalidate();
        }
    }
    /**
     * Rounds half up to a whole number: 2.5 gives 3 and 2.4 gives 2. new BigDecimal(double) takes
     * the exact binary value of the input.
     */
    private double delNum(double d) {
        BigDecimal b4 = new BigDecimal(d);
        return b4.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void showCompanyCasePop() {
        // A new popup is built on every tap. It is only sized and shown when there are company
        // methods, so an empty list gives no popup.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopCompanyCaseAdapter popDepartmentAdapter = new PopCompanyCaseAdapter(activity);
        popDepartmentAdapter.setList(companyCaseList);
        listView.setAdapter(popDepartmentAdapter);

        if (companyCaseList != null && companyCaseList.size() > 0) {
            popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
            popWindowUtil.showAsDropDown(tv_company_case, 0, 0, 0);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick stores the method id, refetches the company data for it, and sets the
                // label right away, before the response arrives.
                FinderCompanyImpBean.MethodsBean methodsBean = companyCaseList.get(position);
                mid = methodsBean.getId();
                getCompanyData();
                tv_company_case.setText(methodsBean.getName() + "达标率");
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Popup list rows showing each company method's name with the same "达标率" suffix used on
     * tv_company_case.
     */
    class PopCompanyCaseAdapter extends BaseListAdapter<FinderCompanyImpBean.MethodsBean> {
        public PopCompanyCaseAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The usual ViewHolder recycling: a row view is inflated and bound once, then reused
            // through its tag.
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderCompanyImpBean.MethodsBean item = mList.get(position);
            holder.tv_name.setText(item.getName() + "达标率");
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            /**
             * ButterKnife fills tv_name from the row view passed in.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t != null) {
            if (t instanceof FinderCompanyImpBean) {
                FinderCompanyImpBean companyImpBean = (FinderCompanyImpBean) t;
                if (companyImpBean != null) {
                    // getIndicatorPage() is called, but its result is not used here.
                    FinderCompanyImpBean.MethodBean methodBean = companyImpBean.getMethod();
                    List<FinderCompanyImpBean.MethodsBean> methodsBeans = companyImpBean.getMethods();
                    companyImpBean.getIndicatorPage();
                    List<FinderCompanyImpBean.ListBeanX> listBeanXList = companyImpBean.getList();
                    if (methodBean != null) {
                        if (tv_company_case != null) {
                            tv_company_case.setText(methodBean.getName() + "达标率");
                        }
                        // The company method's duration overwrites the high-level period label,
                        // which a later getDurationData would send.
                        duration = methodBean.getDuration();
                    }
                    // The case list is replaced only when the response has methods, so an empty
                    // method list leaves the previous cases in place.
                    if (methodsBeans != null && methodsBeans.size() > 0) {
                        if (companyCaseList != null && companyCaseList.size() > 0) {
                            companyCaseList.clear();
                        }
                        companyCaseList.addAll(methodsBeans);
                    }
                    if (companyCaseList != null && companyCaseList.size() == 0) {
                        tv_company_case.setVisibility(View.GONE);
                    }

                    // The chart keeps only the non-inverse indicators, rebuilt from scratch on
                    // each response.
                    if (indicatorList != null && indicatorList.size() > 0) {
                        indicatorList.clear();
                    }
                    if (listBeanXList != null && listBeanXList.size() > 0) {
                        for (int i = 0; i < listBeanXList.size(); i++) {
                            FinderCompanyImpBean.ListBeanX beanX = listBeanXList.get(i);
                            if (!beanX.isInverse()) {
                                indicatorList.add(beanX);
                            }
                        }
                    }
                    initData(indicatorList);

                    // The grid shows every indicator, inverse ones included, and the grid section
                    // and divider are hidden when there are none.
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    if (listBeanXList != null && listBeanXList.size() > 0) {
                        if (ll_grid != null) {
                            ll_grid.setVisibility(View.VISIBLE);
                        }
                        if (view_line != null) {
                            view_line.setVisibility(View.VISIBLE);
                        }
                        list.addAll(listBeanXList);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (ll_grid != null) {
                            ll_grid.setVisibility(View.GONE);
                        }
                        if (view_line != null) {
                            view_line.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (t instanceof DepartmentsBean) {
                DepartmentsBean data = (DepartmentsBean) t;
                // Keeps only departments that are not team leaders and selects the first as the
                // default, setting both the label and depid.
                if (departmentList != null && departmentList.size() > 0) {
                    departmentList.clear();
                }
                if (data != null) {
                    List<DepartmentsBean.InnerBean> innerBeans = data.getDepartments();
                    if (innerBeans != null && innerBeans.size() > 0) {
                        for (DepartmentsBean.InnerBean innerBean : innerBeans) {
                            if (!innerBean.isTeamLeader()) {
                                departmentList.add(innerBean);
                            }
                        }
                        if (departmentList != null && departmentList.size() > 0) {
                            if (tv_department != null) {
                                tv_department.setText(departmentList.get(0).getName());
                            }
                            depid = departmentList.get(0).getId();
                        }
                    }
                }
                // Runs on every department response, even an empty one, so the staff panel is
                // rebuilt with the current depid, which may still be null.
                getStaffDurationData();
            }
            if (t instanceof FinderHighProgressBean) {
                FinderHighProgressBean highProgressBean = (FinderHighProgressBean) t;
                if (highProgressBean != null) {
                    // Each row is a list of strings whose fifth column (index 4) holds the period
                    // label, so a row with fewer than five columns would throw. The first row's
                    // label chooses the panel.
                    List<List<String>> list = highProgressBean.getList();

                    if (list != null && list.size() > 0) {
                        duration = list.get(0).get(4);
                        // Each of the four labels matches one high-level radio button. Checking a
                        // button that was not already checked also fires onCheckedChanged, which
                        // replaces fl_container for that period.
                        switch (duration) {
                            case "月度":
                                fragment = HighDurationFragment.newInstance(duration);
                                if (rb_high_month != null) {
                                    rb_high_month.setChecked(true);
                                }
                                break;
                            case "季度":
                                fragment = HighDurationFragment.newInstance(duration);
                                if (rb_high_quarter != null) {
                                    rb_high_quarter.setChecked(true);
                                }
                                break;
                            case "半年度":
                                fragment = HighDurationFragment.newInstance(duration);
                                if (rb_high_half_year != null) {
                                    rb_high_half_year.setChecked(true);
                                }
                                break;
                            case "年度":
                                fragment = HighDurationFragment.newInstance(duration);
                                if (rb_high_year != null) {
                                    rb_high_year.setChecked(true);
                                }
                                break;

                        }
                        if (fragment.isAdded()) {
                            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
                        }
                    } else {
                        // With no rows, the panel defaults to the monthly label, checks the month
                        // button and places a fresh HighDurationFragment.
                        duration = "月度";
                        fragment = HighDurationFragment.newInstance(duration);
                        if (rb_high_month != null) {
                            rb_high_month.setChecked(true);
                        }
                        if (fragment != null) {
                            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
                        }
                    }
                }
            } else if (t instanceof FinderStaffProgressBean) {
                FinderStaffProgressBean staffProgressBean = (FinderStaffProgressBean) t;
                if (staffProgressBean != null) {
                    FinderStaffProgressBean.MethodPageBean methodPageBean = staffProgressBean.getMethodPage();
                    if (methodPageBean != null) {
                        // Same layout as the high-level rows: the first row's index-4 column holds
                        // the staff period label.
                        List<List<String>> list = methodPageBean.getList();

                        if (list != null && list.size() > 0) {
                            staffDuration = list.get(0).get(4);
                            // Each label matches one staff radio button. Checking a new button
                            // fires onCheckedChanged, which builds a StaffDurationFragment with
                            // the current depid.
                            switch (staffDuration) {
                                case "月度":
                                    staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                                    if (rb_staff_month != null) {
                                        rb_staff_month.setChecked(true);
                                    }
                                    break;
                                case "季度":
                                    staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                                    if (rb_staff_quarter != null) {
                                        rb_staff_quarter.setChecked(true);
                                    }
                                    break;
                                case "半年度":
                                    staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                                    if (rb_staff_half_year != null) {
                                        rb_staff_half_year.setChecked(true);
                                    }
                                    break;
                                case "年度":
                                    staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                                    if (rb_staff_year != null) {
                                        rb_staff_year.setChecked(true);
                                    }
                                    break;

                            }
                            if (staffFragment.isAdded()) {
                                getChildFragmentManager().beginTransaction().replace(R.id.fl_staff_container, staffFragment).commit();
                            }
                        } else {
                            // With no rows, the staff panel defaults to the monthly label for the
                            // current department.
                            staffDuration = "月度";
                            staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                            if (rb_staff_month != null) {
                                rb_staff_month.setChecked(true);
                            }
                            if (staffFragment != null) {
                                getChildFragmentManager().beginTransaction().replace(R.id.fl_staff_container, staffFragment).commit();
                            }
                        }
                    }
                }
            }
        }
    }

    private void showDepartmentPop() {
        // The popup is sized only when departments exist, but showAtLocation runs either way. It
        // is lifted by the navigation bar height when that bar is showing.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_company_result, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        listView.setAdapter(departmentPopAdapter);
        int height = 0;
        if (NavUtil.isNavigationBarShow(activity)) {
            height = NavUtil.getBottomNavigatorHeight(activity);
        }
        if (departmentList != null && departmentList.size() > 0) {
            popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        }
        popWindowUtil.showAtLocation(layout, 0, height, Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentsBean.InnerBean innerBean = departmentList.get(position);
                depid = innerBean.getId();
                // Flips the previous pick and then the new one, so normally only one is marked.
                // Tapping the same department twice flips it off and back on, leaving it checked.
                if (currentItem != null) {
                    currentItem.setCheckState(!currentItem.isCheckState());
                }
                innerBean.setCheckState(innerBean.isCheckState() ? false : true);
                currentItem = innerBean;

                departmentPopAdapter.notifyDataSetChanged();
                tv_department.setText(innerBean.getName());
                popWindowUtil.dissmiss();
                // Rebuilds the staff panel for the chosen department, keeping the current
                // staffDuration.
                staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_staff_container, staffFragment).commit();
            }
        });
    }

    private void getDepartments() {
        // The DepartmentsBean reply is handled in onNext, which then chains the staff progress
        // request.
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getDepartments("");
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,
                activity, new DialogProgress(activity),false));
        flowableList.add(flowable);
    }

    private void getDurationData() {
        // Fetches the high-level progress rows for the current duration; onNext uses the first
        // row's period to choose the panel.
        Flowable<FinderHighProgressBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .managerProgress(duration, String.valueOf(pageNo), String.valueOf(pageSize));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,
                activity, new DialogProgress(activity),false));
        flowableList.add(flowable);
    }

    private void getStaffDurationData() {
        // Fetches staff progress rows for staffDuration and depid; it is called from the
        // department branch of onNext, after depid has been chosen.
        Flowable<FinderStaffProgressBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getStaffProgress(staffDuration, depid, String.valueOf(pageSize));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,
                activity, new DialogProgress(activity),false));
        flowableList.add(flowable);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_high_month:
                duration = "月度";
                fragment = HighDurationFragment.newInstance(duration);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                break;
            case R.id.rb_high_quarter:
                duration = "季度";
                fragment = HighDurationFragment.newInstance(duration);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                break;
            case R.id.rb_high_half_year:
                duration = "半年度";
                fragment = HighDurationFragment.newInstance(duration);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                break;
            case R.id.rb_high_year:
                duration = "年度";
                fragment = HighDurationFragment.newInstance(duration);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                break;
            // Staff buttons pass the current depid, so a period change keeps the selected
            // department.
            case R.id.rb_staff_month:
                staffDuration = "月度";
                staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_staff_container, staffFragment).commitAllowingStateLoss();
                break;
            case R.id.rb_staff_quarter:
                staffDuration = "季度";
                staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_staff_container, staffFragment).commitAllowingStateLoss();
                break;
            case R.id.rb_staff_half_year:
                staffDuration = "半年度";
                staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_staff_container, staffFragment).commitAllowingStateLoss();
                break;
            case R.id.rb_staff_year:
                staffDuration = "年度";
                staffFragment = StaffDurationFragment.newInstance(staffDuration, depid);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_staff_container, staffFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
