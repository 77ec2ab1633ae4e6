/*
 * Shows a user's capability evaluation as a radar chart and a line chart. On resume it requests
 * the user's method list. The first method returned is selected and its fit data is requested;
 * when no method comes back, the user's general capability data is requested instead. Every reply
 * arrives through onNext, which branches on the reply type, stores the lists in fields and
 * rebuilds the charts from them. A popup lets the user pick another method, which sets cid and
 * repeats the fit request.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.bean.CapsUserFitBean;
import com.hb.qjy.bean.FinderCapsMethodListBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.StaffMethodDetailBean;
import com.hb.qjy.bean.UserCapsBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.widget.RadarMarkerView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each request method hands this fragment to a ProgressSubscriber, and the overridden onNext below
 * branches on the type of each reply. The radar builders share entries1 and entries2, and spread
 * one to three items over six spokes with zero fillers.
 */
public class CapsEvaStaffUIFragment extends LazyLoadBaseFragment {

    /**
     * Chart views bound by ButterKnife; the chart builders do nothing when these are null.
     */
    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.radar_chart)
    RadarChart radarChart;
    /**
     * Shows the name of the selected method, or a fixed label when there is none.
     */
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    /**
     * tv_title and tv_case are toggled so that one is visible: tv_case shows the reply's method
     * name, and tv_title appears when the reply has no method.
     */
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_case)
    TextView tv_case;
    /**
     * Capability and comparison lists from the last UserCapsBean reply; each reply replaces them
     * rather than merging.
     */
    private List<UserCapsBean.CapsBean> capsBeanList = new ArrayList<>();
    private List<UserCapsBean.McapsBean> mcapsBeanList = new ArrayList<>();
    /**
     * Backing lists for the two radar data sets, with entries1 for capability levels and entries2
     * for rounded comparison scores. Every radar builder clears and refills them, so they hold
     * only the points of the latest draw.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();
    private ArrayList<RadarEntry> entries2 = new ArrayList<>();
    /**
     * Id of the logged-in user, read in initView and sent with every request.
     */
    private String uid;
    /**
     * Id of the selected method, set from the first method of a list reply or from a popup pick,
     * then passed to getUserMethodFit.
     */
    private String cid;
    /**
     * Methods offered in the popup; it is cleared and refilled on each method-list reply, and the
     * popup opens only while it is non-empty.
     */
    private List<FinderCapsMethodListBean.MethodsBean> caseList = new ArrayList<>();
    /**
     * Fit rows from the last CapsUserFitBean reply, possibly null. The chart label formatters read
     * this field at draw time, so replacing it changes the labels on the next redraw.
     */
    private List<CapsUserFitBean.AssuserBean> assuserBeanList;
    /**
     * Recreated each time the popup opens; the item click handler dismisses the popup through this
     * field.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Gate for reloading on resume. It starts true, every visibility hint sets it true, and a
     * pause sets it false, so a resume reloads on the first show or after a visibility change
     * since the last pause.
     */
    private boolean isUpdate = true;
    /**
     * Host activity cached in onAttach and used for resources, inflation, progress dialogs and
     * intents.
     */
    private Activity activity;

    public CapsEvaStaffUIFragment() {
        // Required empty public constructor
    }

    /**
     * The cast throws ClassCastException if the fragment is attached to a context that is not an
     * Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Marks the data stale on any visibility change, so the next onFragmentResume queries
        // again.
        isUpdate = true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_caps_eva_staff_ui;
    }

    /**
     * Reads the user id first, then draws the blank radar placeholder until real data arrives.
     */
    @Override
    protected void initView(View rootView) {
        initView();
        initRadarChart();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloads only while isUpdate is still set; the field comment explains when it changes.
        if (isUpdate) {
            queryCase();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Stops the next resume from reloading unless a visibility change happens in between.
        isUpdate = false;
    }

    /**
     * Parses the JSON stored under "userInfo" in the "loginInfo" preferences. If no usable login
     * data is stored, the chained getUser().getId() call throws NullPointerException.
     */
    private void initView() {
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        uid = loginInfo.getUser().getId();
    }

    /**
     * Rebuilds the whole line chart from assuserBeanList: one point per row at x = index, with y =
     * level minus the rounded other score, floored at 0. It runs after every fit or capability
     * reply, so it resets the axes, the data and the zoom each time.
     */
    private void initLineChart() {
        if (lineChart != null) {
            lineChart.setDragEnabled(true);//是否可以拖动
            lineChart.setTouchEnabled(true);
            lineChart.setScaleEnabled(false);//不可缩放
            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setEnabled(false);
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setEnabled(true);
            // The left axis is fixed to 0..5. setLabelCount(6, true) puts its six labels exactly
            // on 0, 1, 2, 3, 4 and 5, and the formatter prints them as whole numbers.
            leftAxis.setAxisMinimum(0);
            leftAxis.setAxisMaximum(5);
            leftAxis.setLabelCount(6, true);
            leftAxis.setDrawLabels(true);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + (int) value;
                }
            });
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#333333"));
            xAxis.setTextSize(11f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Granularity 1 keeps the x labels on whole indices, which the label formatter needs
            // to pick a row.
            xAxis.setGranularity(1);
            // Pads the x range by 0.3 on both sides so the end points are not drawn on the chart
            // edge; with 4 rows the axis spans -0.3 to 3.3.
            xAxis.setAxisMinimum(-0.3f);
            if (assuserBeanList != null) {
                xAxis.setAxisMaximum(assuserBeanList.size() - 1 + 0.3f);
            }

            //不显示描述
            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);
            Legend l = lineChart.getLegend();
            l.setEnabled(false);
            // Labels each x position with the capability name at that index. The modulo keeps the
            // index in range, and the int cast turns -0.3 into index 0.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return assuserBeanList != null && assuserBeanList.size() > 0 ? assuserBeanList.get((int) value % assuserBeanList.size()).getCapName() : "";
                }
            });

            List<Entry> entries = new ArrayList<>();

            if (assuserBeanList != null && assuserBeanList.size() > 0) {
                for (int i = 0; i < assuserBeanList.size(); i++) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(i);
                    if (assuserBean != null) {
                        // Level minus the rounded other score, clamped at 0. For example, level 3
                        // with other 3.46 gives 3 - 3.5 < 0, so the point is 0; level 4 with other
                        // 2.46 gives 4 - 2.5 = 1.5. Null rows are skipped, which leaves a gap at
                        // their index.
                        double level = assuserBean.getCapLevel();
                        double others = delNum(assuserBean.getOther());
                        if (others > level) {
                            entries.add(new Entry(i, 0));
                        } else {
                            entries.add(new Entry(i, (float) (level - others)));
                        }
                    }
                }
            } else {
                // Without rows, six placeholder points at y = -1 lie below the left axis minimum
                // of 0. This still gives the x axis positions 0 to 5.
                for (int i = 0; i < 6; i++) {
                    Entry entry = new Entry(i, -1);
                    entries.add(entry);
                }
            }


            LineDataSet dataSet = new LineDataSet(entries, "");
            //设置数值字体大小
            dataSet.setValueTextSize(10f);
            dataSet.setColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));
            dataSet.setCircleColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
            dataSet.setLineWidth(1f);
            // 点击后突出显示一条直线
            dataSet.setHighLightColor(activity.getResources().getColor(R.color.statusbar_bg));
            // Highlighting is switched off, so the highlight colour set above has no visible
            // effect while this stays false.
            dataSet.setHighlightEnabled(false);

            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });
            final LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(true);
            lineChart.setData(lineData);
            // Resets any earlier zoom to scale 1 with an identity matrix before a new zoom is
            // applied. Without this, repeated reloads would compound the zoom.
            lineChart.setScaleMinima(1f, 1f);
            lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
            // Beyond six rows, the x axis is zoomed so about six points fit the width and the rest
            // are reached by dragging. For example, 9 rows give 9 / 6 = 1.5, centred at the
            // top-left pixel so the leftmost points stay in view.
            if (assuserBeanList != null && assuserBeanList.size() > 6) {
                float ratio = (float) assuserBeanList.size() / (float) 6;
                lineChart.zoom(ratio, 1.0f, 0f, 0f);
            }
            lineChart.invalidate();
        }
    }

    /**
     * Draws an empty radar chart: both data sets get eight zero entries, which gives an
     * eight-spoke web with blank labels. It is used when the view is created and when a reply has
     * no capability rows, and it reapplies the styling and starts a 1.4 second animation on both
     * axes.
     */
    private void initRadarChart() {
        if (radarChart != null) {
            if (entries1 != null && entries1.size() > 0) {
                entries1.clear();
            }
            if (entries2 != null && entries2.size() > 0) {
                entries2.clear();
            }

            radarChart.getDescription().setEnabled(false);//不显示描述

            radarChart.setTouchEnabled(true);//设置是否可以触摸
            radarChart.setRotationEnabled(false);//是否可以旋转

            radarChart.setWebLineWidth(1f);//设置网格线宽
            radarChart.setWebColor(Color.LTGRAY);//设置网格线的颜色
            radarChart.setWebLineWidthInner(1f);//设置图网格线宽
            radarChart.setWebColorInner(Color.LTGRAY);//设置内网格线的颜色
            radarChart.setWebAlpha(100);//设置网格线的透明度，0-255

            radarChart.animateXY(1400, 1400,
                    Easing.EasingOption.EaseInOutQuad,
                    Easing.EasingOption.EaseInOutQuad);
            XAxis xAxis = radarChart.getXAxis();//获取雷达图的X轴，就是周边的文字
            xAxis.setTextSize(9f);//设置字体大小
            xAxis.setTextColor(activity.getResources().getColor(R.color.black));//设置字体颜色
            YAxis yAxis = radarChart.getYAxis();//获取Y轴
            // The radial axis is fixed to 0..5 in six forced steps, the same scale as the line
            // chart; its labels are hidden.
            yAxis.setLabelCount(6, true);
            yAxis.setTextSize(9f);//设置字体大小
            yAxis.setAxisMinimum(0);//设置Y轴的最小值
            yAxis.setAxisMaximum(5);
            yAxis.setDrawLabels(false);
            yAxis.setCenterAxisLabels(true);//设置标签是否位于中间
            Legend l = radarChart.getLegend();//设置比例图标示，就是那个指明哪个什么颜色代表什么东西的
            l.setEnabled(false);


            // Blank spoke labels, because the placeholder entries carry no names.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    return "";
                }
            });
            //占位数据
            entries1.add(new RadarEntry(0));
            entries1.add(new RadarEntry(0));
            entries1.add(new RadarEntry(0));
            entries1.add(new RadarEntry(0));
            entries1.add(new RadarEntry(0));
            entries1.add(new RadarEntry(0));
            entries1.add(new RadarEntry(0));
            entries1.add(new RadarEntry(0));

            entries2.add(new RadarEntry(0));
            entries2.add(new RadarEntry(0));
            entries2.add(new RadarEntry(0));
            entries2.add(new RadarEntry(0));
            entries2.add(new RadarEntry(0));
            entries2.add(new RadarEntry(0));
            entries2.add(new RadarEntry(0));
            entries2.add(new RadarEntry(0));

            RadarData radarData = radarChart.getData();
            if (radarData != null) {
                for (int i = 0; i < radarData.getDataSetCount(); i++) {
                    radarData.removeDataSet(i);
                }
            }

            RadarDataSet set1 = new RadarDataSet(entries1, "");
            //设置雷达图数据And样式
            set1.setColor(Color.parseColor("#84A0E1"));
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(false);
            set1.setDrawHighlightIndicators(false);
            set1.setHighlightCircleInnerRadius(6f);

            set1.setFillDrawable(activity.getResources().getDrawable(R.drawable.shape_dot_position_require));

            set1.setDrawValues(false);

            RadarDataSet set2 = new RadarDataSet(entries2, "");
            set2.setColor(Color.parseColor("#FA9F69"));
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(false);
            set2.setDrawHighlightIndicators(false);
            set2.setDrawValues(false);
            set2.setFillDrawable(activity.getResources().getDrawable(R.drawable.shape_dot_caps_eva));

            ArrayList<IRadarDataSet> sets = new ArrayList<>();
            sets.add(set1);
            sets.add(set2);

            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });
            // Values are turned off for the whole data object. notifyDataChanged recomputes the
            // min and max over the new entries before the redraw.
            RadarData data = new RadarData(sets);
            data.setValueTextSize(12f);
            data.setDrawValues(false);
            data.setValueTextColor(Color.WHITE);
            radarChart.setData(data);
            data.notifyDataChanged();
            radarChart.invalidate();
        }
    }

    /**
     * ButterKnife click handler for the method selector and the chart area.
     */
    @OnClick({R.id.ll_select_case, R.id.view_one})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_case:
                // Does nothing when there are no methods to choose from.
                if (caseList != null && caseList.size() > 0) {
                    showCasePop();
                }
                break;
            case R.id.view_one:
                // Passes the current fit rows under "capsScoreBean", along with a title and type
                // "5". The list is cast to Serializable and is null if no fit reply has arrived
                // yet.
                startActivity(new Intent(activity, BarChartFullActivity.class)
                        .putExtra("capsScoreBean", (Serializable) assuserBeanList)
                        .putExtra("title", "需提升能力分布图")
                        .putExtra("type", "5"));
                break;
        }
    }

    /**
     * Builds a drop-down list of caseList, anchored under ll_filter. A pick stores the method's id
     * in cid, shows its name, closes the popup and fetches that method's fit data.
     */
    private void showCasePop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        PopCaseAdapter popCaseAdapter = new PopCaseAdapter(activity);
        popCaseAdapter.setList(caseList);
        listView.setAdapter(popCaseAdapter);
        popWindowUtil.makePopupWindow(activity, popView, -1, -2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes caseList directly, so caseList must keep the order
                // the adapter was given while the popup is open.
                FinderCapsMethodListBean.MethodsBean item = caseList.get(position);
                cid = item.getId();
                tv_select_case.setText(item.getName());
                popWindowUtil.dissmiss();
                getUserMethodFit();
            }
        });
    }

    /**
     * Requests fit data for uid and cid; onNext handles the reply as a CapsUserFitBean. cid must
     * already be set, either by a list reply or by a popup pick.
     */
    private void getUserMethodFit() {
        Flowable<CapsUserFitBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getUserMethodFit(uid, cid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        // Every request records its Flowable in the inherited flowableList.
        flowableList.add(flowable);
    }

    /**
     * Popup row adapter that shows each method's name and reuses row views through a ViewHolder
     * kept in the view tag.
     */
    class PopCaseAdapter extends BaseListAdapter<FinderCapsMethodListBean.MethodsBean> {

        public PopCaseAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates and binds a holder only for a new row; a recycled row already carries its
            // holder in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinderCapsMethodListBean.MethodsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        /**
         * Holds the name view, bound once per inflated row.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Fallback request used when there are no methods. It fetches the user's capability data,
     * which onNext handles as a UserCapsBean.
     */
    private void getUserCaps() {
        Flowable<UserCapsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getUserCaps(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    /**
     * 动态评估下的诊断方案
     */
    public void queryCase() {
        // Starting point of every load: fetches the method list for uid. onNext then chains into
        // getUserMethodFit or getUserCaps, depending on whether any methods came back.
        Flowable<FinderCapsMethodListBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getEvaDynamicMethods(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * Handles the replies of every request here by their runtime type; null replies and
     * StaffMethodDetailBean replies change nothing.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null) {
            if (o instanceof FinderCapsMethodListBean) {
                FinderCapsMethodListBean methodListBean = (FinderCapsMethodListBean) o;
                if (methodListBean != null) {
                    List<FinderCapsMethodListBean.MethodsBean> methodsBeans = methodListBean.getMethods();
                    // Replaces the method list instead of appending, so a reload does not
                    // duplicate the popup entries.
                    if (caseList != null && caseList.size() > 0) {
                        caseList.clear();
                    }
                    // Selects the first method automatically: shows its name, remembers its id and
                    // loads its fit data.
                    if (methodsBeans != null && methodsBeans.size() > 0) {
                        caseList.addAll(methodsBeans);
                        if (tv_select_case != null) {
                            tv_select_case.setText(caseList.get(0).getName());
                        }
                        cid = methodsBeans.get(0).getId();
                        getUserMethodFit();
                    } else {
                        // With no methods, shows the fixed no-method label and loads general
                        // capability data instead.
                        if (tv_select_case != null) {
                            tv_select_case.setText("暂无方案");
                        }
                        getUserCaps();
                    }
                }
            } else if (o instanceof StaffMethodDetailBean) {
                // 不处理
            } else if (o instanceof CapsUserFitBean) {
                // Fit reply: shows the method name if one is present, otherwise the default title,
                // then rebuilds both charts from the returned rows.
                CapsUserFitBean capsUserFitBean = (CapsUserFitBean) o;
                List<CapsUserFitBean.AssuserBean> assuserBeans = capsUserFitBean.getAssuser();
                CapsUserFitBean.MethodBean methodBean = capsUserFitBean.getMethod();
                if (methodBean != null) {
                    tv_title.setVisibility(View.GONE);
                    tv_case.setVisibility(View.VISIBLE);
                    tv_case.setText(methodBean.getName());
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                    tv_case.setVisibility(View.GONE);
                }
                // The rows are stored before drawing, because the chart builders and their label
                // formatters read this field rather than a parameter.
                assuserBeanList = assuserBeans;
                if (assuserBeanList != null && assuserBeanList.size() > 0) {
                    setRadarChart();
                    initLineChart();
                } else {
                    // A null or empty row list resets the radar to the blank placeholder and the
                    // line chart to its placeholder points.
                    initRadarChart();
                    initLineChart();
                }

            } else if (o instanceof UserCapsBean) {
                // Capability reply: toggles the title the same way as the fit reply, then draws
                // the radar from caps and mcaps.
                UserCapsBean userCapsBean = (UserCapsBean) o;
                if (userCapsBean != null) {
                    UserCapsBean.MethodBean methodBean = userCapsBean.getMethod();
                    if (methodBean != null) {
                        tv_title.setVisibility(View.GONE);
                        tv_case.setVisibility(View.VISIBLE);
                        tv_case.setText(methodBean.getName());
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_case.setVisibility(View.GONE);
                    }
                    capsBeanList = userCapsBean.getCaps();
                    mcapsBeanList = userCapsBean.getMcaps();
                    // Only the caps list decides between a real radar and a blank one, so mcaps is
                    // not drawn when caps is empty.
                    if (capsBeanList != null && capsBeanList.size() > 0) {
                        updateRadarChart(capsBeanList, mcapsBeanList);
                    } else {
                        initRadarChart();
                    }
                    // The line chart is redrawn from assuserBeanList, which this branch leaves
                    // unchanged. It shows what the last fit reply stored, or its placeholders.
                    initLineChart();
                }

            }
        }
    }

    /**
     * Draws the fit rows as two radar series: set1 from each row's level and set2 from its other
     * score rounded by delNum. One to three rows are spread over six spokes with zero fillers;
     * four or more rows get one spoke each.
     */
    private void setRadarChart() {
        if (radarChart != null) {

            // Drops the old data before the styling is reapplied and the new data is set.
            radarChart.clear();
            radarChart.getDescription().setEnabled(false);//不显示描述

            radarChart.setTouchEnabled(true);//设置是否可以触摸
            radarChart.setRotationEnabled(false);//是否可以旋转

            radarChart.setWebLineWidth(1f);//设置网格线宽
            radarChart.setWebColor(Color.LTGRAY);//设置网格线的颜色
            radarChart.setWebLineWidthInner(1f);//设置图网格线宽
            radarChart.setWebColorInner(Color.LTGRAY);//设置内网格线的颜色
            radarChart.setWebAlpha(100);//设置网格线的透明度，0-255

            XAxis xAxis = radarChart.getXAxis();//获取雷达图的X轴，就是周边的文字
            // The spoke labels must mirror the padding layout below, so only spokes that hold a
            // real row get a name.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    if (assuserBeanList != null && assuserBeanList.size() > 0) {
                        int index = (int) value % assuserBeanList.size();
                        // A single row sits on spoke 0; spokes 1 to 5 are fillers.
                        if (assuserBeanList.size() == 1) {
                            return value == 0 ? assuserBeanList.get(index).getCapName() : "";
                        }
                        // Two rows sit on opposite spokes 0 and 3. The modulo maps spoke 0 to row
                        // 0 and spoke 3 to 3 % 2 = 1, row 1.
                        if (assuserBeanList.size() == 2) {
                            return value == 0 || value == 3 ? assuserBeanList.get(index).getCapName() : "";
                        }
                        // Three rows sit on spokes 0, 2 and 4. They are mapped explicitly because
                        // the modulo would send spoke 2 to row 2 instead of row 1.
                        if (assuserBeanList.size() == 3) {
                            return value == 0 ? assuserBeanList.get(0).getCapName() : value == 2 ?
                                    assuserBeanList.get(1).getCapName() : value == 4 ?
                                    assuserBeanList.get(2).getCapName() :
                                    "";
                        }

                        // With four or more rows, spoke i shows row i.
                        return assuserBeanList.get(index).getCapName();
                    }
                    return "";
                }
            });

            // Clears the shared lists first so that points from a previous draw do not leak into
            // this one.
            if (entries1 != null && entries1.size() > 0) {
                entries1.clear();
            }
            if (entries2 != null && entries2.size() > 0) {
                entries2.clear();
            }

            RadarData radarData = radarChart.getData();
            if (radarData != null) {
                int count = radarData.getDataSetCount();
                for (int i = 0; i < count; i++) {
                    radarData.removeDataSet(i);
                }
            }

            if (assuserBeanList != null && assuserBeanList.size() > 0) {
                // Each real entry carries the row's name as its data and its spoke index as x.
                // Both series use the same positions, so the two outlines line up.
                if (assuserBeanList.size() == 1) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(0);
                    RadarEntry radarEntry = new RadarEntry(assuserBean.getCapLevel(), assuserBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);

                    RadarEntry radarEntryOne = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                    radarEntryOne.setX(0);
                    entries2.add(radarEntryOne);

                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));

                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                } else if (assuserBeanList.size() == 2) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(0);
                    RadarEntry radarEntry = new RadarEntry(assuserBean.getCapLevel(), assuserBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);
                    RadarEntry radarEntryOne = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                    radarEntryOne.setX(0);
                    entries2.add(radarEntryOne);
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));

                    CapsUserFitBean.AssuserBean assuserBeanTwo = assuserBeanList.get(1);
                    RadarEntry radarEntry1 = new RadarEntry(assuserBeanTwo.getCapLevel(), assuserBeanTwo.getCapName());
                    // The second row goes on spoke 3, opposite the first, after fillers for spokes
                    // 1 and 2.
                    radarEntry1.setX(3);
                    entries1.add(radarEntry1);
                    RadarEntry radarEntryTwo = new RadarEntry((float) delNum(assuserBeanTwo.getOther()), assuserBeanTwo.getCapName());
                    radarEntryTwo.setX(3);
                    entries2.add(radarEntryTwo);
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                } else if (assuserBeanList.size() == 3) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(0);
                    RadarEntry radarEntry1 = new RadarEntry(assuserBean.getCapLevel(), assuserBean.getCapName());
                    radarEntry1.setX(0);
                    entries1.add(radarEntry1);
                    RadarEntry radarEntryOne = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                    radarEntryOne.setX(0);
                    entries2.add(radarEntryOne);
                    RadarEntry radarEntry2 = new RadarEntry(0);
                    radarEntry2.setX(1);
                    entries1.add(radarEntry2);
                    RadarEntry radarEntryTwo = new RadarEntry(0);
                    radarEntryTwo.setX(1);
                    entries2.add(radarEntryTwo);

                    CapsUserFitBean.AssuserBean assuserBeanTwo = assuserBeanList.get(1);
                    RadarEntry radarEntry3 = new RadarEntry(assuserBeanTwo.getCapLevel(), assuserBeanTwo.getCapName());
                    radarEntry3.setX(2);
                    entries1.add(radarEntry3);
                    RadarEntry radarEntryThree = new RadarEntry((float) delNum(assuserBeanTwo.getOther()), assuserBeanTwo.getCapName());
                    radarEntryThree.setX(2);
                    entries2.add(radarEntryThree);
                    RadarEntry radarEntry4 = new RadarEntry(0);
                    radarEntry4.setX(3);
                    entries1.add(radarEntry4);
                    RadarEntry radarEntryFour = new RadarEntry(0);
                    radarEntryFour.setX(3);
                    entries2.add(radarEntryFour);

                    CapsUserFitBean.AssuserBean assuserBeanThree = assuserBeanList.get(2);
                    RadarEntry radarEntry5 = new RadarEntry(assuserBeanThree.getCapLevel(), assuserBeanThree.getCapName());
                    radarEntry5.setX(4);
                    entries1.add(radarEntry5);
                    RadarEntry radarEntryFive = new RadarEntry((float) delNum(assuserBeanThree.getOther()), assuserBeanThree.getCapName());
                    radarEntryFive.setX(4);
                    entries2.add(radarEntryFive);
                    RadarEntry radarEntry6 = new RadarEntry(0);
                    radarEntry6.setX(5);
                    entries1.add(radarEntry6);
                    RadarEntry radarEntrySix = new RadarEntry(0);
                    radarEntrySix.setX(5);
                    entries2.add(radarEntrySix);
                } else {
                    // With four or more rows there is no padding: row i becomes spoke i in both
                    // series.
                    for (int i = 0; i < assuserBeanList.size(); i++) {
                        CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(i);
                        RadarEntry radarEntryOne = new RadarEntry(assuserBean.getCapLevel(), assuserBean.getCapName());
                        radarEntryOne.setX(i);
                        entries1.add(radarEntryOne);
                        RadarEntry radarEntryTwo = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                        radarEntryTwo.setX(i);
                        entries2.add(radarEntryTwo);
                    }
                }
            }

            // set1 draws the levels and set2 the rounded other scores; each draws a filled
            // highlight circle in its own colour at the selected spoke.
            RadarDataSet set1 = new RadarDataSet(entries1, "");
            //设置雷达图数据And样式
            set1.setColor(Color.parseColor("#84A0E1"));
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
            set1.setDrawValues(false);
            set1.setHighlightCircleFillColor(Color.parseColor("#84A0E1"));


            RadarDataSet set2 = new RadarDataSet(entries2, "");
            set2.setColor(Color.parseColor("#FA9F69"));
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(true);
            set2.setDrawHighlightIndicators(false);
            set2.setHighlightCircleFillColor(Color.parseColor("#FA9F69"));
            set2.setDrawValues(false);

            ArrayList<IRadarDataSet> sets = new ArrayList<>();
            // An empty series is left out of the chart data.
            if (entries1 != null && entries1.size() > 0) {
                sets.add(set1);
            }
            if (entries2 != null && entries2.size() > 0) {
                sets.add(set2);
            }
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });

            set2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });
            MarkerView mv = new RadarMarkerView(activity, R.layout.layout_radar_marker, radarChart);
            mv.setChartView(radarChart); // For bounds control
            radarChart.setMarker(mv); // Set the marker to the chart
            RadarData data = new RadarData(sets);
            data.setValueTextSize(10f);
            data.setValueTextColor(Color.BLACK);
            radarChart.setData(data);
            // Highlights spoke 0 of the first data set at once, so the marker is visible without a
            // touch; notifyDataSetChanged recalculates the chart before the redraw.
            radarChart.highlightValue(0f, 0);
            radarChart.notifyDataSetChanged();
            radarChart.invalidate();
        }
    }

    /**
     * 四舍五入保留一位小数
     */
    private double delNum(double num) {
        // new BigDecimal(double) keeps the exact binary value, and half-up rounding applies to
        // that value. For example, 2.45 is stored slightly above and rounds to 2.5, while 0.15 is
        // stored slightly below and rounds to 0.1. NaN or infinite input makes the constructor
        // throw NumberFormatException.
        BigDecimal b = new BigDecimal(num);
        double c = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return c;
    }

    /**
     * Draws the capability reply: set1 from the caps levels and set2 from the mcaps others scores
     * rounded by delNum. The two lists are padded independently by the one-to-three rule of
     * setRadarChart, so their lengths may differ.
     */
    private void updateRadarChart(final List<UserCapsBean.CapsBean> capsBeans, final List<UserCapsBean.McapsBean> mcapsBeans) {
        if (radarChart != null) {

            radarChart.clear();
            radarChart.getDescription().setEnabled(false);//不显示描述

            radarChart.setTouchEnabled(true);//设置是否可以触摸
            radarChart.setRotationEnabled(false);//是否可以旋转

            radarChart.setWebLineWidth(1f);//设置网格线宽
            radarChart.setWebColor(Color.LTGRAY);//设置网格线的颜色
            radarChart.setWebLineWidthInner(1f);//设置图网格线宽
            radarChart.setWebColorInner(Color.LTGRAY);//设置内网格线的颜色
            radarChart.setWebAlpha(100);//设置网格线的透明度，0-255

            XAxis xAxis = radarChart.getXAxis();//获取雷达图的X轴，就是周边的文字
            // The labels come from caps only, using the same spoke layout as the formatter in
            // setRadarChart.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    if (capsBeans != null && capsBeans.size() > 0) {
                        int index = (int) value % capsBeans.size();
                        if (capsBeans.size() == 1) {
                            return value == 0 ? capsBeans.get(index).getCapName() : "";
                        }
                        if (capsBeans.size() == 2) {
                            return value == 0 || value == 3 ? capsBeans.get(index).getCapName() : "";
                        }
                        if (capsBeans.size() == 3) {
                            return value == 0 ? capsBeans.get(0).getCapName() : value == 2 ?
                                    capsBeans.get(1).getCapName() : value == 4 ?
                                    capsBeans.get(2).getCapName() :
                                    "";
                        }
                        return capsBeans.get(index).getCapName();
                    }
                    return "";
                }
            });


            if (entries1 != null && entries1.size() > 0) {
                entries1.clear();
            }
            if (entries2 != null && entries2.size() > 0) {
                entries2.clear();
            }

            RadarData radarData = radarChart.getData();
            if (radarData != null) {
                int count = radarData.getDataSetCount();
                for (int i = 0; i < count; i++) {
                    radarData.removeDataSet(i);
                }
            }
            // caps fill entries1 with the same padding layout as setRadarChart, including the
            // fillers that have no x set.
            if (capsBeans != null && capsBeans.size() > 0) {
                if (capsBeans.size() == 1) {
                    UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                    RadarEntry radarEntry = new RadarEntry(capsBean.getCapLevel(), capsBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                } else if (capsBeans.size() == 2) {
                    UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                    RadarEntry radarEntry = new RadarEntry(capsBean.getCapLevel(), capsBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));


                    UserCapsBean.CapsBean capsBeanTwo = capsBeans.get(1);
                    RadarEntry radarEntry1 = new RadarEntry(capsBeanTwo.getCapLevel(), capsBeanTwo.getCapName());
                    radarEntry1.setX(3);
                    entries1.add(radarEntry1);
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));

                } else if (capsBeans.size() == 3) {
                    UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                    RadarEntry radarEntry1 = new RadarEntry(capsBean.getCapLevel(), capsBean.getCapName());
                    radarEntry1.setX(0);
                    entries1.add(radarEntry1);
                    RadarEntry radarEntry2 = new RadarEntry(0);
                    radarEntry2.setX(1);
                    entries1.add(radarEntry2);

                    UserCapsBean.CapsBean capsBeanTwo = capsBeans.get(1);
                    RadarEntry radarEntry3 = new RadarEntry(capsBeanTwo.getCapLevel(), capsBeanTwo.getCapName());
                    radarEntry3.setX(2);
                    entries1.add(radarEntry3);
                    RadarEntry radarEntry4 = new RadarEntry(0);
                    radarEntry4.setX(3);
                    entries1.add(radarEntry4);

                    UserCapsBean.CapsBean capsBeanThree = capsBeans.get(2);
                    RadarEntry radarEntry5 = new RadarEntry(capsBeanThree.getCapLevel(), capsBeanThree.getCapName());
                    radarEntry5.setX(4);
                    entries1.add(radarEntry5);
                    RadarEntry radarEntry6 = new RadarEntry(0);
                    radarEntry6.setX(5);
                    entries1.add(radarEntry6);

                } else {
                    for (int i = 0; i < capsBeans.size(); i++) {
                        UserCapsBean.CapsBean capsBean = capsBeans.get(i);
                        RadarEntry radarEntry = new RadarEntry(capsBean.getCapLevel(), capsBean.getCapName());
                        radarEntry.setX(i);
                        entries1.add(radarEntry);
                    }
                }
            }
            // mcaps fill entries2 in the same layout, using each item's others score rounded to
            // one decimal, with its name as entry data.
            if (mcapsBeans != null && mcapsBeans.size() > 0) {
                if (mcapsBeans.size() == 1) {
                    UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(0);
                    RadarEntry radarEntry = new RadarEntry((float) delNum(mcapsBean.getOthers()), mcapsBean.getName());
                    radarEntry.setX(0);
                    entries2.add(radarEntry);
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));
                } else if (mcapsBeans.size() == 2) {
                    UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(0);
                    RadarEntry radarEntry = new RadarEntry((float) delNum(mcapsBean.getOthers()), mcapsBean.getName());
                    radarEntry.setX(0);
                    entries2.add(radarEntry);
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));

                    UserCapsBean.McapsBean mcapsBeanTwo = mcapsBeans.get(1);
                    RadarEntry radarEntry1 = new RadarEntry((float) delNum(mcapsBeanTwo.getOthers()), mcapsBeanTwo.getName());
                    radarEntry1.setX(3);
                    entries2.add(radarEntry1);
                    entries2.add(new RadarEntry(0));
                    entries2.add(new RadarEntry(0));

                } else if (mcapsBeans.size() == 3) {
                    UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(0);
                    RadarEntry radarEntry1 = new RadarEntry((float) delNum(mcapsBean.getOthers()), mcapsBean.getName());
                    radarEntry1.setX(0);
                    entries2.add(radarEntry1);
                    RadarEntry radarEntry2 = new RadarEntry(0);
                    radarEntry2.setX(1);
                    entries2.add(radarEntry2);

                    UserCapsBean.McapsBean mcapsBeanTwo = mcapsBeans.get(1);
                    RadarEntry radarEntry3 = new RadarEntry((float) delNum(mcapsBeanTwo.getOthers()), mcapsBeanTwo.getName());
                    radarEntry3.setX(2);
                    entries2.add(radarEntry3);
                    RadarEntry radarEntry4 = new RadarEntry(0);
                    radarEntry4.setX(3);
                    entries2.add(radarEntry4);

                    UserCapsBean.McapsBean mcapsBeanThree = mcapsBeans.get(2);
                    RadarEntry radarEntry5 = new RadarEntry((float) delNum(mcapsBeanThree.getOthers()), mcapsBeanThree.getName());
                    radarEntry5.setX(4);
                    entries2.add(radarEntry5);
                    RadarEntry radarEntry6 = new RadarEntry(0);
                    radarEntry6.setX(5);
                    entries2.add(radarEntry6);
                } else {
                    for (int i = 0; i < mcapsBeans.size(); i++) {
                        UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(i);
                        RadarEntry radarEntry = new RadarEntry((float) delNum(mcapsBean.getOthers()), mcapsBean.getName());
                        radarEntry.setX(i);
                        entries2.add(radarEntry);
                    }
                }
            }

            RadarDataSet set1 = new RadarDataSet(entries1, "");
            //设置雷达图数据And样式
            set1.setColor(Color.parseColor("#84A0E1"));
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
            set1.setHighlightCircleFillColor(Color.parseColor("#FA9F69"));
            set1.setDrawValues(false);

            RadarDataSet set2 = new RadarDataSet(entries2, "");
            set2.setColor(Color.parseColor("#FA9F69"));
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(true);
            set2.setDrawHighlightIndicators(false);
            set2.setHighlightCircleFillColor(Color.parseColor("#FA9F69"));
            set2.setDrawValues(false);

            ArrayList<IRadarDataSet> sets = new ArrayList<>();

            // A list that produced no entries contributes no series.
            if (entries1 != null && entries1.size() > 0) {
                sets.add(set1);
            }
            if (entries2 != null && entries2.size() > 0) {
                sets.add(set2);
            }

            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });

            set2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });
            MarkerView mv = new RadarMarkerView(activity, R.layout.layout_radar_marker, radarChart);
            mv.setChartView(radarChart); // For bounds control
            radarChart.setMarker(mv); // Set the marker to the chart
            RadarData data = new RadarData(sets);
            data.setValueTextSize(10f);
            data.setValueTextColor(Color.BLACK);
            radarChart.setData(data);
            // Highlights spoke 0 of data set 0 so the marker shows at once.
            radarChart.highlightValue(0f, 0);
            radarChart.notifyDataSetChanged();
            radarChart.invalidate();

        }
    }

    /**
     * Replaces the line chart's x labels with names from the given caps list, wrapping the index
     * by the list size, then redraws without changing the data. It uses lineChart without a null
     * check, so the view must be bound.
     */
    private void updateLineChart(final List<UserCapsBean.CapsBean> capsBeans) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                // For example, with 4 caps, x value 5 maps to index 5 % 4 = 1.
                return (capsBeans != null && capsBeans.size() > 0) ? capsBeans.get((int) value % capsBeans.size()).getCapName() : "";
            }
        });
        lineChart.invalidate();
    }
}
