/*
 * Shows one staff member's capability evaluation as a radar chart and a line chart, driven by a
 * chain of network requests whose replies all come back through onNext. On resume it loads
 * departments, then the staff of the chosen department, then that person's evaluation schemes. It
 * ends with either the person's results under the first scheme (getUserMethodFit) or, when there
 * is no scheme, the person's own capability data (getUserCaps). Filter popups for department,
 * staff and scheme restart the chain from their level. Department and staff lists both arrive as
 * plain lists, so the flag field tells onNext which one it holds, while shared entry lists are
 * cleared and refilled by every chart builder.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.hb.qjy.R;
import com.hb.qjy.bean.CapsUserFitBean;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.FinderCapsMethodListBean;
import com.hb.qjy.bean.StaffMethodDetailBean;
import com.hb.qjy.bean.UserCapsBean;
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
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.RadarMarkerView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle hooks inherited from LazyLoadBaseFragment start the loading; each request method
 * subscribes with this fragment as receiver, so every reply is dispatched by type in onNext, which
 * updates the header and charts and fires the next request.
 */
public class StaffCapsEvaFragment extends LazyLoadBaseFragment {
    private Activity activity;
    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.radar_chart)
    RadarChart radarChart;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.tv_examiner)
    TextView tv_examiner;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_head)
    RoundedImageView imageView;
    /**
     * Capability rows from the latest fit reply, read by both fit chart builders, the radar label
     * formatter and the full-screen intent. The field is replaced by each CapsUserFitBean reply
     * and may be null or empty.
     */
    private List<CapsUserFitBean.AssuserBean> assuserBeanList;
    @Bind(R.id.tv_select_case)
    TextView tv_select_case;
    @Bind(R.id.tv_select_department)
    TextView tv_select_department;
    @Bind(R.id.tv_select_staff)
    TextView tv_select_staff;
    private DepartmentsBean.InnerBean currentItem;
    /**
     * Filtered department list filled once in onNext; once it is non-empty, later department
     * replies are not read and only the staff request is sent again.
     */
    private List<ComDepsBean> departmentList = new ArrayList<>();
    private List<DepartmentsBean.UsersBean> userBeanList = new ArrayList<>();
    private PopWindowUtil popWindowUtil;
    /**
     * Schemes of the current staff member, cleared and refilled on each FinderCapsMethodListBean
     * reply; while it is empty the scheme popup does not open.
     */
    private List<FinderCapsMethodListBean.MethodsBean> caseList = new ArrayList<>();
    /**
     * Staff of the current department, cleared and refilled on each staff reply; the staff popup
     * adapter and its click handler index into it by list position.
     */
    private List<DepAllUserBean> staffList = new ArrayList<>();
    /**
     * Ids sent with requests: depid comes from the department popup (an empty string for the top
     * entry), uid from the staff reply or staff popup, cid from the scheme reply or scheme popup.
     */
    private String cid, uid, depid;
    private boolean hasCase = false;
    /**
     * 1 while the next untyped List reply is read as the department list, 2 once it is read as a
     * staff list; reset to 1 on every visibility change and on pause.
     */
    public int flag = 1;
    private List<UserCapsBean.CapsBean> capsBeanList = new ArrayList<>();
    private List<UserCapsBean.McapsBean> mcapsBeanList = new ArrayList<>();
    /**
     * The three entry lists are reused across rebuilds: every chart builder clears them before
     * adding points, so they only hold the chart currently shown.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();//雷达图1数据
    private ArrayList<RadarEntry> entries2 = new ArrayList<>();//雷达图2数据
    private List<Entry> entries = new ArrayList<>();//折线图数据

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating popups, reading resources, loading images with Glide and building
        // progress dialogs; the cast expects the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_staff_caps_eva;
    }

    @Override
    protected void initView(View rootView) {
        // initRadarChart has to run before any radar rebuild, because it is the only place that
        // sets the radar y axis range of 0 to 5, which setRadarChart and updateRadarChart keep.
        initView();
        initRadarChart();
        initLineChart();
    }

    /**
     * True at start and after each visibility change, false after pause, so onFragmentResume
     * fetches departments again only when the visibility hint changed since the last pause.
     */
    public boolean isUpdate = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUpdate = true;
        flag = 1;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // A true isUpdate starts the whole chain: department list, staff list, schemes, then fit
        // data or own capability data.
        if (isUpdate) {
            getComDeps();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Resetting flag makes the next untyped list reply be read as the department list again.
        flag = 1;
        isUpdate = false;
    }

    private void initView() {
    }

    /**
     * 初始化雷达图
     */
    private void initRadarChart() {
        // Builds the empty placeholder radar shown before data arrives and whenever a reply has no
        // capability rows: eight zero-valued spokes in each of two data sets, blank spoke labels,
        // and a y axis fixed at 0 to 5 with labels hidden.
        if (radarChart != null) {

            // Cleared first because the same lists are filled below and again by setRadarChart and
            // updateRadarChart.
            if (entries1 != null && entries1.size() > 0) {
                entries1.clear();
            }
            if (entries2 != null && entries2.size() > 0) {
                entries2.clear();
            }

            radarChart.getDescription().setEnabled(false);
            radarChart.setTouchEnabled(true);
            radarChart.setRotationEnabled(false);

            //雷达图边线
            radarChart.setWebLineWidth(1f);
            radarChart.setWebColor(Color.LTGRAY);
            //设置雷达图内部线
            radarChart.setWebLineWidthInner(1.0f);
            radarChart.setWebColorInner(Color.LTGRAY);
            //雷达图线透明度
            radarChart.setWebAlpha(100);

            //值点击事件
            MarkerView mv = new RadarMarkerView(activity, R.layout.layout_radar_marker, radarChart);
            mv.setChartView(radarChart); // For bounds control
            radarChart.setMarker(mv); // Set the marker to the chart

            //设置动画
            radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

            //x轴标签
            XAxis xAxis = radarChart.getXAxis();
            xAxis.setTextSize(9f);
            xAxis.setTextColor(activity.getResources().getColor(R.color.black));

            //y轴
            YAxis yAxis = radarChart.getYAxis();
            // Six forced labels over the range 0 to 5 give a step of exactly 1; the labels
            // themselves are hidden a few lines below.
            yAxis.setLabelCount(6, true);
            yAxis.setTextSize(9f);
            yAxis.setAxisMinimum(0f);
            yAxis.setAxisMaximum(5f);
            yAxis.setDrawLabels(false);

            //图标说明
            Legend l = radarChart.getLegend();
            l.setEnabled(false);

            // Blank labels, since the placeholder spokes carry no capability names.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    return "";
                }
            });

            // Eight zero entries per set give the empty web its eight spokes.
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

            // In setRadarChart the first set carries capLevel values and the second the rounded
            // getOther values; here both are zero and their highlight circles are off.
            RadarDataSet set1 = new RadarDataSet(entries1, "");
            set1.setColor(Color.parseColor("#84A0E1"));
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(false);//选中效果
            set1.setDrawHighlightIndicators(false);//选中效果
            set1.setDrawValues(false);

            RadarDataSet set2 = new RadarDataSet(entries2, "");
            set2.setColor(Color.parseColor("#FA9F69"));
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(false);//选中效果
            set2.setDrawHighlightIndicators(false);//选中效果
            set2.setDrawValues(false);
            ArrayList<IRadarDataSet> sets = new ArrayList<>();
            sets.add(set1);
            sets.add(set2);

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
            RadarData data = new RadarData(sets);
            data.setValueTextSize(12f);
            data.setValueTextColor(Color.WHITE);
            radarChart.setData(data);
            data.notifyDataChanged();
            radarChart.invalidate();
        }
    }

    /**
     * Sets the fixed line chart style and a placeholder of six points at x 0 to 5 with y -1, which
     * lies under the left axis minimum of 0, and blank x labels. Used at start, when the scheme
     * list is empty and when a reply has no rows; setLineChart and updateLineChart later replace
     * the axis ranges and formatters.
     */
    private void initLineChart() {
        if (lineChart != null) {
            //设置可触摸
            lineChart.setScaleEnabled(false);

            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);

            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setEnabled(false);
            //设置左侧y轴的显示样式
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setEnabled(true);
            //设置y轴刻度的最小值
            leftAxis.setAxisMinimum(0f);
            // A range of 0 to 5 with six forced labels gives ticks at every whole number; the
            // formatter below truncates them to int, so 3.0 shows as 3.
            leftAxis.setAxisMaximum(5f);
            leftAxis.setLabelCount(6, true);
            leftAxis.setDrawLabels(true);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + (int) value;
                }
            });

            //设置x轴显示
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#333333")); //x轴上的字体颜色
            xAxis.setTextSize(11f);  //x轴上的字体大小

            // Half a slot of margin on each side, so the first and last of the six points, x 0 and
            // x 5, are not drawn on the chart edge.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(5.5f);

            //设置x轴显示格式
            xAxis.setDrawGridLines(false);   //去掉坐标内的格子
            xAxis.setDrawLabels(true);          //显示X轴的值
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //设置x轴最小刻度
            xAxis.setGranularity(1f);

            //隐藏表格右下角描述
            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);

            Legend l = lineChart.getLegend();
            l.setEnabled(false);
            //格式化x轴
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    return "";
                }
            });
            if (entries != null && entries.size() > 0)
                entries.clear();

            entries.add(new Entry(0, -1));
            entries.add(new Entry(1, -1));
            entries.add(new Entry(2, -1));
            entries.add(new Entry(3, -1));
            entries.add(new Entry(4, -1));
            entries.add(new Entry(5, -1));
            // Placeholder styling; setLineChart repeats the same color, circle and width settings,
            // while updateLineChart keeps the library defaults.
            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setValueTextSize(10f);
            dataSet.setColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));//折点的圆的大小
            dataSet.setCircleColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
            dataSet.setLineWidth(1f);
            dataSet.setHighLightColor(activity.getResources().getColor(R.color.statusbar_bg));//突出线的颜色
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(Double.valueOf(value));
                }
            });

            LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(true);
            lineChart.setData(lineData);
            lineChart.invalidate();
        }

    }

    /**
     * Handles the filter bar taps; the full-screen case passes the current assuserBeanList, cast
     * to Serializable and possibly null, with a title and a type of "5" to BarChartFullActivity.
     */
    @OnClick({R.id.ll_select_staff, R.id.ll_select_case, R.id.iv_full, R.id.ll_select_dep})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_staff://选择员工
                showStaffPop();
                break;
            case R.id.ll_select_case://选择方案
                showCasePop();
                break;
            case R.id.ll_select_dep://选择部门
                showDepartmentPop();
                break;
            case R.id.iv_full://需技能提升评估全屏
                startActivity(new Intent(activity, BarChartFullActivity.class).putExtra("capsScoreBean", (Serializable) assuserBeanList).putExtra("title", "需提升能力分布图").putExtra("type", "5"));
                break;

        }
    }

    private void showDepartmentPop() {
        // Each popup creates a fresh PopWindowUtil and stores it in the shared field, so the click
        // handlers below dismiss the window that was just shown.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_dep_caps_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        TextView textView = (TextView) popView.findViewById(R.id.tv_high);

        PopDepartmentAdapter departmentPopAdapter = new PopDepartmentAdapter(activity);
        departmentPopAdapter.setList(departmentList);
        listView.setAdapter(departmentPopAdapter);


        // Full width, half the screen height, shown as a drop-down under the filter bar.
        popWindowUtil.makePopupWindow(activity, popView,
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight() / 2,
                WindowManager.LayoutParams.MATCH_PARENT,
                R.color.white,
                true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

        // The top entry sets depid to an empty string before fetching staff again; the staff label
        // stays blank until the staff reply writes the first name.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depid = "";
                tv_select_department.setText("高层/中层");
                tv_select_staff.setText("");
                getStaffData();
                popWindowUtil.dissmiss();
            }
        });

        // Picking a department reloads its staff; when flag is 2 the reply is read as a staff
        // list, which selects the first person and continues to the scheme request.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComDepsBean item = departmentList.get(position);
                depid = item.getId();
                popWindowUtil.dissmiss();
                tv_select_department.setText(item.getName());
                tv_select_staff.setText("");
                getStaffData();

            }
        });
    }

    private void showCasePop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_department, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        // Returns before any adapter or window is built when no schemes are loaded, so the tap has
        // no visible effect.
        if (caseList == null || caseList.size() <= 0) {
            return;
        }
        PopCaseAdapter popCaseAdapter = new PopCaseAdapter(activity);
        popCaseAdapter.setList(caseList);
        listView.setAdapter(popCaseAdapter);
        popWindowUtil.makePopupWindow(activity, popView,
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight() / 2,
                WindowManager.LayoutParams.MATCH_PARENT,
                R.color.white,
                true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a scheme requests the fit data for the current uid and this cid;
                // onNext then rebuilds both charts from the reply.
                FinderCapsMethodListBean.MethodsBean item = caseList.get(position);
                cid = item.getId();
                tv_select_case.setText(item.getName());
                popWindowUtil.dissmiss();

                getUserMethodFit();
            }
        });
    }

    private void showStaffPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_company_result, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);

        PopStaffAdapter popStaffAdapter = new PopStaffAdapter(activity);
        popStaffAdapter.setList(staffList);
        listView.setAdapter(popStaffAdapter);
        popWindowUtil.makePopupWindow(activity, popView,
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight() / 2,
                WindowManager.LayoutParams.MATCH_PARENT,
                R.color.white,
                true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // uid is updated first so queryCase asks for this person's schemes; the header
                // fields are then filled from the list item while the reply is pending.
                DepAllUserBean item = staffList.get(position);
                uid = item.getId();
                queryCase();

                tv_select_staff.setText(item.getName());
                tv_name.setText(item.getName());

                String img;
                // With no image the literal "empty" is put in the path, so the URL here is
                // baseUrlImg, then the image segment, then "/userHead".
                if (StringUtils.isEmpty(item.getImage())) {
                    img = "empty";
                } else {
                    img = item.getImage();
                }
                String url = Constant.baseUrlImg + img + "/userHead";
                Glide.with(activity).load(url).into(imageView);
                tv_department.setText("部门：" + item.getDepartment().getName());
                tv_position.setText(item.getPosition());

                popWindowUtil.dissmiss();

            }
        });
    }

    private void queryCase() {
        // Asks for uid's schemes; the reply reaches onNext as FinderCapsMethodListBean, which
        // picks the first scheme or falls back to getUserCaps. Each request is also added to the
        // inherited flowableList.
        Flowable<FinderCapsMethodListBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getEvaDynamicMethods(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, (Activity) activity, new DialogProgress((Activity) activity), false));
        flowableList.add(flowable);
    }

    private void getUserMethodFit() {
        // Asks for uid's results under scheme cid; the CapsUserFitBean reply feeds setRadarChart
        // and setLineChart.
        Flowable<CapsUserFitBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getUserMethodFit(uid, cid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, (Activity) activity, new DialogProgress((Activity) activity), false));
        flowableList.add(flowable);
    }

    public void getUserCaps() {
        // Asks for uid's own capability data, used when no scheme exists; unlike the other
        // requests it passes true to ProgressSubscriber. The UserCapsBean reply feeds
        // updateRadarChart and updateLineChart.
        Flowable<UserCapsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getUserCaps(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, (Activity) activity, new DialogProgress((Activity) activity), true));
        flowableList.add(flowable);
    }

    private void getComDeps() {
        // The department reply is a plain List, so onNext recognises it only through flag being 1.
        Flowable<List<ComDepsBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getComDeps();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, (Activity) activity, new DialogProgress((Activity) activity), false));
        flowableList.add(flowable);
    }

    private void getStaffData() {
        // Staff of depid; also a plain List, read in the flag 2 branch of onNext.
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, (Activity) activity, new DialogProgress((Activity) activity), false));
        flowableList.add(flowable);
    }

    /**
     * Department popup rows showing each name; mList and inflater are inherited from
     * BaseListAdapter.
     */
    class PopDepartmentAdapter extends BaseListAdapter<ComDepsBean> {

        public PopDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates and binds a row only when the ListView has no recycled view; otherwise the
            // holder kept in the view's tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_finder_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ComDepsBean item = mList.get(position);

            holder.tv_name.setText(item.getName());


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
     * Staff popup rows showing each person's name, with the same row recycling as the department
     * adapter.
     */
    class PopStaffAdapter extends BaseListAdapter<DepAllUserBean> {

        public PopStaffAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final DepAllUserBean item = mList.get(position);

            holder.tv_name.setText(item.getName());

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
     * Scheme popup rows showing each scheme name; shares the item_pop_staff row layout with the
     * staff adapter.
     */
    class PopCaseAdapter extends BaseListAdapter<FinderCapsMethodListBean.MethodsBean> {

        public PopCaseAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final FinderCapsMethodListBean.MethodsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());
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
     * Builds the two-set radar from assuserBeanList: set one plots each row's capLevel, set two
     * its getOther value rounded to one decimal by delNum. One to three rows are padded with zero
     * spokes to six entries; four or more rows give one spoke per row. The y range of 0 to 5 from
     * initRadarChart is kept.
     */
    private void setRadarChart() {
        if (radarChart != null) {
            radarChart.getDescription().setEnabled(false);
            radarChart.setTouchEnabled(true);
            radarChart.setRotationEnabled(false);

            //雷达图边线
            radarChart.setWebLineWidth(1f);
            radarChart.setWebColor(Color.LTGRAY);
            //设置雷达图内部线
            radarChart.setWebLineWidthInner(1.0f);
            radarChart.setWebColorInner(Color.LTGRAY);
            //雷达图线透明度
            radarChart.setWebAlpha(100);

            //值点击事件
            MarkerView mv = new RadarMarkerView(activity, R.layout.layout_radar_marker, radarChart);
            mv.setChartView(radarChart); // For bounds control
            radarChart.setMarker(mv); // Set the marker to the chart

            //x轴标签
            XAxis xAxis = radarChart.getXAxis();
            // Labels only the spokes that hold a real row and returns an empty string for padding
            // spokes; the mapping has to match the x positions chosen further down.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    String content = "";
                    if (assuserBeanList != null && assuserBeanList.size() > 0) {
                        // Example with two rows: spoke 3 gives index 3 % 2 = 1, the second row,
                        // and spoke 0 gives row 0; with one row only spoke 0 is named.
                        int index = (int) value % assuserBeanList.size();
                        if (assuserBeanList.size() == 1) {
                            if (value == 0)
                                content = assuserBeanList.get(index).getCapName();
                            else
                                content = "";
                        } else if (assuserBeanList.size() == 2) {
                            if (value == 0 || value == 3)
                                content = assuserBeanList.get(index).getCapName();
                            else
                                content = "";
                        } else if (assuserBeanList.size() == 3) {
                            // Three rows sit on spokes 0, 2 and 4, so those are mapped to rows 0,
                            // 1 and 2 directly rather than by modulo.
                            if (value == 0)
                                content = assuserBeanList.get(0).getCapName();
                            else if (value == 2)
                                content = assuserBeanList.get(1).getCapName();
                            else if (value == 4)
                                content = assuserBeanList.get(2).getCapName();
                            else
                                content = "";
                        } else {
                            // Four or more rows have one spoke each, so value % size equals the
                            // spoke index.
                            content = assuserBeanList.get(index).getCapName();
                        }
                    }
                    return content;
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

            // Spoke layout by row count: one row on spoke 0 then five zeros; two rows on spokes 0
            // and 3 with two zeros after each; three rows on 0, 2 and 4 with zeros on 1, 3 and 5;
            // four or more rows on spokes 0 to n-1 with no padding. Both sets get the same number
            // of entries in each case.
            if (assuserBeanList != null && assuserBeanList.size() > 0) {
                if (assuserBeanList.size() == 1) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(0);
                    RadarEntry radarEntry = new RadarEntry((float) assuserBean.getCapLevel(), assuserBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);

                    // Set two takes getOther rounded to one decimal, e.g. 3.44 becomes 3.4 and
                    // 3.46 becomes 3.5.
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
                    RadarEntry radarEntry = new RadarEntry((float) assuserBean.getCapLevel(), assuserBean.getCapName());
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
                    RadarEntry radarEntry1 = new RadarEntry((float) assuserBeanTwo.getCapLevel(), assuserBeanTwo.getCapName());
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
                    RadarEntry radarEntry1 = new RadarEntry((float) assuserBean.getCapLevel(), assuserBean.getCapName());
                    radarEntry1.setX(0);
                    entries1.add(radarEntry1);

                    RadarEntry radarEntryOne = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                    radarEntryOne.setX(0);
                    entries2.add(radarEntryOne);


                    // Zero spokes between the real rows; their x is set explicitly so the six
                    // entries run from 0 to 5 in order.
                    RadarEntry radarEntry2 = new RadarEntry(0);
                    radarEntry2.setX(1);
                    entries1.add(radarEntry2);

                    RadarEntry radarEntryTwo = new RadarEntry(0);
                    radarEntryTwo.setX(1);
                    entries2.add(radarEntryTwo);


                    CapsUserFitBean.AssuserBean assuserBeanTwo = assuserBeanList.get(1);
                    RadarEntry radarEntry3 = new RadarEntry((float) assuserBeanTwo.getCapLevel(), assuserBeanTwo.getCapName());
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
                    RadarEntry radarEntry5 = new RadarEntry((float) assuserBeanThree.getCapLevel(), assuserBeanThree.getCapName());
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
                    for (int i = 0; i < assuserBeanList.size(); i++) {
                        CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(i);
                        RadarEntry radarEntryOne = new RadarEntry((float) assuserBean.getCapLevel(), assuserBean.getCapName());
                        radarEntryOne.setX(i);
                        entries1.add(radarEntryOne);

                        RadarEntry radarEntryTwo = new RadarEntry((float) delNum(assuserBean.getOther()), assuserBean.getCapName());
                        radarEntryTwo.setX(i);
                        entries2.add(radarEntryTwo);

                    }
                }
            }

            // Highlight circles are enabled here, unlike the placeholder, so the entry chosen by
            // highlightValue below is marked in each set's color.
            RadarDataSet set1 = new RadarDataSet(entries1, "");
            set1.setColor(Color.parseColor("#84A0E1"));
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
            set1.setHighlightCircleFillColor(Color.parseColor("#84A0E1"));

            RadarDataSet set2 = new RadarDataSet(entries2, "");
            set2.setColor(Color.parseColor("#FA9F69"));
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(true);
            set2.setDrawHighlightIndicators(false);
            set2.setHighlightCircleFillColor(Color.parseColor("#FA9F69"));
            ArrayList<IRadarDataSet> sets = new ArrayList<>();
            sets.add(set1);
            sets.add(set2);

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
            RadarData data = new RadarData(sets);
            data.setValueTextSize(10f);
            data.setDrawValues(false);
            data.setValueTextColor(Color.BLACK);
            radarChart.setData(data);
            // Highlights x 0 of data set 0 once the new data is in place, so the marker opens on
            // the first spoke when the chart is drawn.
            radarChart.highlightValue(0, 0);
            radarChart.notifyDataSetChanged();
            radarChart.invalidate();
        }
    }

    private void setRadarData() {
    }

    /**
     * Single-set variant used when the staff member has no scheme: plots each capability's
     * capLevel from capsBeans with the same padding and labeling rules as setRadarChart, without a
     * second set.
     */
    private void updateRadarChart(final List<UserCapsBean.CapsBean> capsBeans) {
        if (radarChart != null) {
            radarChart.getDescription().setEnabled(false);
            radarChart.setTouchEnabled(true);
            radarChart.setRotationEnabled(false);

            //雷达图边线
            radarChart.setWebLineWidth(1f);
            radarChart.setWebColor(Color.LTGRAY);
            //设置雷达图内部线
            radarChart.setWebLineWidthInner(1.0f);
            radarChart.setWebColorInner(Color.LTGRAY);
            //雷达图线透明度
            radarChart.setWebAlpha(100);

            //值点击事件
            MarkerView mv = new RadarMarkerView(activity, R.layout.layout_radar_marker, radarChart);
            mv.setChartView(radarChart); // For bounds control
            radarChart.setMarker(mv); // Set the marker to the chart

            //x轴标签
            XAxis xAxis = radarChart.getXAxis();
            // Same spoke-to-label mapping as setRadarChart, but over the capsBeans parameter
            // captured by the formatter, so later reassignment of capsBeanList does not change
            // these labels.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    String content = "";
                    if (capsBeans != null && capsBeans.size() > 0) {
                        int index = (int) value % capsBeans.size();
                        if (capsBeans.size() == 1) {
                            if (value == 0) {
                                content = capsBeans.get(index).getCapName();
                            } else {
                                content = "";
                            }

                        } else if (capsBeans.size() == 2) {
                            if (value == 0 || value == 3)
                                content = capsBeans.get(index).getCapName();
                            else
                                content = "";
                        } else if (capsBeans.size() == 3) {
                            if (value == 0)
                                content = capsBeans.get(0).getCapName();
                            else if (value == 2)
                                content = capsBeans.get(1).getCapName();
                            else if (value == 4)
                                content = capsBeans.get(2).getCapName();
                            else
                                content = "";
                        } else {
                            content = capsBeans.get(index).getCapName();
                        }
                    }
                    return content;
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

            // Only entries1 is filled; entries2 was just cleared and is not put into any set here.
            if (capsBeans != null && capsBeans.size() > 0) {
                if (capsBeans.size() == 1) {
                    UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                    RadarEntry radarEntry = new RadarEntry((float) capsBean.getCapLevel(), capsBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);

                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));

                } else if (capsBeans.size() == 2) {
                    UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                    RadarEntry radarEntry = new RadarEntry((float) capsBean.getCapLevel(), capsBean.getCapName());
                    radarEntry.setX(0);
                    entries1.add(radarEntry);

                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));

                    UserCapsBean.CapsBean capsBeanTwo = capsBeans.get(1);
                    RadarEntry radarEntry1 = new RadarEntry((float) capsBeanTwo.getCapLevel(), capsBeanTwo.getCapName());
                    radarEntry1.setX(3);
                    entries1.add(radarEntry1);

                    entries1.add(new RadarEntry(0));
                    entries1.add(new RadarEntry(0));

                } else if (capsBeans.size() == 3) {
                    UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                    RadarEntry radarEntry1 = new RadarEntry((float) capsBean.getCapLevel(), capsBean.getCapName());
                    radarEntry1.setX(0);
                    entries1.add(radarEntry1);

                    RadarEntry radarEntry2 = new RadarEntry(0);
                    radarEntry2.setX(1);
                    entries1.add(radarEntry2);


                    UserCapsBean.CapsBean capsBeanTwo = capsBeans.get(1);
                    RadarEntry radarEntry3 = new RadarEntry((float) capsBeanTwo.getCapLevel(), capsBeanTwo.getCapName());
                    radarEntry3.setX(2);
                    entries1.add(radarEntry3);


                    RadarEntry radarEntry4 = new RadarEntry(0);
                    radarEntry4.setX(3);
                    entries1.add(radarEntry4);

                    UserCapsBean.CapsBean capsBeanThree = capsBeans.get(2);

                    RadarEntry radarEntry5 = new RadarEntry((float) capsBeanThree.getCapLevel(), capsBeanThree.getCapName());
                    radarEntry5.setX(4);
                    entries1.add(radarEntry5);

                    RadarEntry radarEntry6 = new RadarEntry(0);
                    radarEntry6.setX(5);
                    entries1.add(radarEntry6);


                } else {
                    for (int i = 0; i < capsBeans.size(); i++) {
                        UserCapsBean.CapsBean capsBean = capsBeans.get(i);
                        RadarEntry radarEntry = new RadarEntry((float) capsBean.getCapLevel(), capsBean.getCapName());
                        radarEntry.setX(i);
                        entries1.add(radarEntry);
                    }
                }
            }

            RadarDataSet set1 = new RadarDataSet(entries1, "");
            set1.setColor(Color.parseColor("#84A0E1"));
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            // Wider highlight stroke than setRadarChart, which keeps the default width.
            set1.setHighlightCircleStrokeWidth(5.0f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
            set1.setHighlightCircleFillColor(Color.parseColor("#84A0E1"));

            ArrayList<IRadarDataSet> sets = new ArrayList<>();
            sets.add(set1);

            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });


            RadarData data = new RadarData(sets);
            data.setValueTextSize(10f);
            data.setDrawValues(false);
            data.setValueTextColor(Color.BLACK);
            radarChart.setData(data);
            radarChart.highlightValue(0, 0);
            radarChart.notifyDataSetChanged();
            radarChart.invalidate();
        }
    }

    /**
     * Rounds to one decimal with halves going up, e.g. 2.34 to 2.3 and 2.36 to 2.4. new
     * BigDecimal(double) takes the exact binary value of a, so an input written as x.x5 rounds by
     * whichever side of the half its stored value falls on.
     */
    private double delNum(double a) {
        BigDecimal b = new BigDecimal(a);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Plots, for each mcaps row, how far the own level exceeds the others' score (level minus
     * delNum of others, floored at 0), one point per row with the row name under it. The caller
     * has to pass a non-empty list, because the x range reads its size before any null check;
     * onNext only calls it that way.
     */
    private void updateLineChart(final List<UserCapsBean.McapsBean> mcapsBeans) {
        if (lineChart != null) {
            // clear() plus resetting the scale minimum and the viewport matrix undoes any zoom
            // left by setLineChart before the new range is applied.
            lineChart.clear();
            lineChart.setScaleMinima(1f, 1f);
            lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setAxisMinimum(-0.5f);
            // Half a slot of margin on each side: four rows give an x range of -0.5 to 3.5.
            xAxis.setAxisMaximum(mcapsBeans.size() - 1 + 0.5f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axisBase) {
                    String name = "";

                    if (mcapsBeans != null && mcapsBeans.size() > 0) {
                        int index = (int) value % mcapsBeans.size();
                        name = mcapsBeans.get(index).getName();
                    }

                    return name;
                }
            });

            //设置左侧y轴的显示样式
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.resetAxisMinimum();
            leftAxis.resetAxisMaximum();
            leftAxis.setAxisMinimum(0);

            // Finds the largest plotted value to size the y axis; e.g. level 4 and others 2.36
            // give 4 - 2.4 = 1.6.
            double lastMax = 0f;
            if (mcapsBeans != null && mcapsBeans.size() > 0) {
                for (int i = 0; i < mcapsBeans.size(); i++) {
                    UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(i);
                    if (mcapsBean != null) {
                        double level = mcapsBean.getLevel();
                        double others = delNum(mcapsBean.getOthers());
                        double value;
                        // A score above the own level is shown as 0 instead of a negative point.
                        if (others > level) {
                            value = 0;
                        } else {
                            value = level - others;
                        }

                        if (lastMax < value) {
                            lastMax = value;
                        }
                    }
                }
            }
            // A whole maximum is used as it is, otherwise it is raised to the next whole number:
            // 1.6 gives 2, 3.0 stays 3. When every value is 0 the maximum is 0 as well.
            if (isInteger(lastMax)) {
                leftAxis.setAxisMaximum((float) lastMax);
            } else {
                leftAxis.setAxisMaximum((float) (Math.floor(lastMax) + 1));
            }

            // Replaces the int formatter from initLineChart, so tick values are formatted by
            // DecimalUtil instead of truncated.
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + DecimalUtil.getDoubleString(value);
                }
            });

            // Refilled with the same rule and order as the maximum above, so the highest point
            // matches the axis top; a null row adds no point and later rows keep their own index i
            // as x.
            entries.clear();
            if (mcapsBeans != null && mcapsBeans.size() > 0) {
                for (int i = 0; i < mcapsBeans.size(); i++) {
                    UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(i);
                    if (mcapsBean != null) {
                        double level = mcapsBean.getLevel();
                        double others = delNum(mcapsBean.getOthers());
                        if (others > level) {
                           entries.add(new Entry(i, 0));
                        } else {
                            entries.add(new Entry(i, (float) (level - others)));
                        }
                    }
                }
            }
            lineChart.setData(new LineData(new LineDataSet(entries, "")));
            lineChart.invalidate();
        }
    }

    /**
     * True when value has no fractional part: 2.0 % 1.0 is 0, while 1.6 % 1.0 is about 0.6.
     */
    private boolean isInteger(double value) {
        return value % 1.0 == 0;
    }

    /**
     * Line chart counterpart of setRadarChart: one point per assuserBeanList row showing capLevel
     * minus the rounded getOther, floored at 0, with capName as the x label. Needs a non-empty
     * assuserBeanList, since the axis range and the labels read its size before any null check;
     * onNext only calls it in that case.
     */
    private void setLineChart() {
        if (lineChart != null) {
            if (entries != null && entries.size() > 0)
                entries.clear();
            lineChart.clear();
            // Resets any previous zoom so the zoom step near the end starts from scale 1.
            lineChart.setScaleMinima(1f, 1f);
            lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);

            //设置x轴显示
            XAxis xAxis = lineChart.getXAxis();
            xAxis.resetAxisMinimum();
            xAxis.resetAxisMaximum();
            xAxis.setAxisMinimum(-0.5f);
            // E.g. eight rows give an x range of -0.5 to 7.5.
            xAxis.setAxisMaximum((assuserBeanList.size() - 1) + 0.5f);

            //设置左侧y轴的显示样式
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.resetAxisMinimum();
            leftAxis.resetAxisMaximum();
            leftAxis.setAxisMinimum(0);

            // Same maximum rule as updateLineChart; level 5 with other 3.0 gives a gap of 2.0, a
            // whole number, so the axis top is exactly 2.
            double lastMax = 0f;
            if (assuserBeanList != null && assuserBeanList.size() > 0) {
                for (int i = 0; i < assuserBeanList.size(); i++) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(i);
                    if (assuserBean != null) {
                        double level = assuserBean.getCapLevel();
                        double others = delNum(assuserBean.getOther());
                        double value;
                        if (others > level) {
                            value = 0;
                        } else {
                            value = level - others;
                        }

                        if (lastMax < value) {
                            lastMax = value;
                        }
                    }
                }
            }
            if (isInteger(lastMax)) {
                leftAxis.setAxisMaximum((float) lastMax);
            } else {
                leftAxis.setAxisMaximum((float) (Math.floor(lastMax) + 1));
            }

            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "" + DecimalUtil.getDoubleString(value);
                }
            });

            //格式化x轴
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Each label is the capName of row value % size; with the range ending at size
                    // - 0.5, the labeled positions stay between 0 and size - 1.
                    int index = (int) value % assuserBeanList.size();

                    return assuserBeanList.get(index).getCapName();
                }
            });

            if (assuserBeanList != null && assuserBeanList.size() > 0) {
                for (int i = 0; i < assuserBeanList.size(); i++) {
                    CapsUserFitBean.AssuserBean assuserBean = assuserBeanList.get(i);
                    if (assuserBean != null) {
                        double level = assuserBean.getCapLevel();
                        double others = delNum(assuserBean.getOther());
                        if (others > level) {
                            entries.add(new Entry(i, 0));
                        } else {
                            entries.add(new Entry(i, (float) (level - others)));
                        }
                    }
                }
            }

            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleRadius(activity.getResources().getDimension(R.dimen.x1));//折点的圆的大小
            dataSet.setCircleColor(Color.parseColor("#43A6FE"));
            dataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
            dataSet.setLineWidth(1f);
            // Taps on the line select nothing here, whereas the placeholder set has a highlight
            // color.
            dataSet.setHighlightEnabled(false);
            dataSet.setValueTextSize(10f);
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return DecimalUtil.getDoubleString(value);
                }
            });

            LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(true);
            // More than six rows: the x axis is zoomed by size / 6 so about six slots fit across,
            // e.g. nine rows give 1.5; dragging, enabled in initLineChart, scrolls to the rest.
            // The zoom is applied before setData.
            if (assuserBeanList != null && assuserBeanList.size() > 6) {
                float scale = assuserBeanList.size() / 6f;

                lineChart.zoom(scale, 1f, 0, 0);
            }
            lineChart.setData(lineData);
            lineChart.invalidate();
        }
    }

    /**
     * Single receiver for every reply, told apart by type: scheme list, fit data, own capability
     * data, and otherwise a plain List whose meaning comes from flag. Each branch writes only to
     * views that are still bound and, where the chain continues, fires the next request.
     */
    @Override
    public void onNext(Object resultBean) {
        super.onNext(resultBean);
        if (resultBean != null) {
            if (resultBean instanceof FinderCapsMethodListBean) {
                FinderCapsMethodListBean capsMethodListBean = (FinderCapsMethodListBean) resultBean;
                if (capsMethodListBean != null) {
                    List<FinderCapsMethodListBean.MethodsBean> methodsBeans = capsMethodListBean.getMethods();
                    if (caseList != null && caseList.size() > 0)
                        caseList.clear();
                    // The first scheme is selected automatically and its fit data requested right
                    // away.
                    if (methodsBeans != null && methodsBeans.size() > 0) {
                        caseList.addAll(methodsBeans);
                        if (tv_select_case != null)
                            tv_select_case.setText(caseList.get(0).getName());
                        cid = methodsBeans.get(0).getId();

                        getUserMethodFit();


                    } else {
                        // No schemes: the line chart goes back to its placeholder, the title
                        // replaces the scheme name, and the person's own capability data is
                        // requested; the radar is rebuilt when that reply arrives.
                        if (tv_select_case != null)
                            tv_select_case.setText("暂无方案");

                        initLineChart();
                        if (tv_title != null)
                            tv_title.setVisibility(View.VISIBLE);
                        if (tv_case != null)
                            tv_case.setVisibility(View.GONE);

                        getUserCaps();
                    }
                }
            } else if (resultBean instanceof StaffMethodDetailBean) {
                // 此结果不做处理
            } else if (resultBean instanceof CapsUserFitBean) {
                // Fit reply: scheme name, position, department and direct leader go into the
                // header; the rows become assuserBeanList and drive both charts, or the
                // placeholders when there are none.
                CapsUserFitBean capsUserFitBean = (CapsUserFitBean) resultBean;
                List<CapsUserFitBean.AssuserBean> assuserBeanS = capsUserFitBean.getAssuser();
                CapsUserFitBean.UserBeanX userBeanX = capsUserFitBean.getUser();
                CapsUserFitBean.LeaderBean leader = capsUserFitBean.getLeader();
                CapsUserFitBean.MethodBean methodBean = capsUserFitBean.getMethod();

                // Without a method object the title text is shown in place of the scheme name.
                if (methodBean != null) {
                    if (tv_title != null)
                        tv_title.setVisibility(View.GONE);
                    if (tv_case != null) {
                        tv_case.setVisibility(View.VISIBLE);
                        tv_case.setText(methodBean.getName());
                    }

                } else {
                    if (tv_title != null)
                        tv_title.setVisibility(View.VISIBLE);
                    if (tv_case != null)
                        tv_case.setVisibility(View.GONE);
                }

                if (userBeanX != null) {
                    if (tv_position != null)
                        tv_position.setText(userBeanX.getPosition());
                    if (tv_department != null)
                        tv_department.setText("部门：" + userBeanX.getDepartment().getName());
                }

                if (leader != null) {
                    if (tv_examiner != null)
                        tv_examiner.setText("直接上级：" + leader.getName());
                }

                // Replaces the shared field that the full-screen intent and both fit chart
                // builders read.
                assuserBeanList = assuserBeanS;
                if (assuserBeanList != null && assuserBeanList.size() > 0) {
                    setRadarChart();
                    setLineChart();
                } else {
                    initRadarChart();
                    initLineChart();
                }


            } else if (resultBean instanceof UserCapsBean) {
                // Own-capability reply: fills the whole header including photo and signature, then
                // charts caps on the radar and mcaps on the line chart, each falling back to its
                // placeholder when its list is empty.
                UserCapsBean userCapsBean = (UserCapsBean) resultBean;
                if (userCapsBean != null) {
                    UserCapsBean.LeaderBean leaderBean = userCapsBean.getLeader();
                    UserCapsBean.UserBean userBean = userCapsBean.getUser();

                    if (leaderBean != null) {
                        if (tv_examiner != null) {
                            tv_examiner.setText("直接上级：" + leaderBean.getName());
                        }
                    }
                    if (userBean != null) {
                        if (tv_name != null) {
                            tv_name.setText(userBean.getName());
                        }
                        if (tv_department != null) {
                            tv_department.setText("部门：" + userBean.getDepartment().getName());
                        }
                        if (tv_position != null) {
                            tv_position.setText(userBean.getPosition());
                        }
                        if (imageView != null) {
                            String img;
                            if (StringUtils.isEmpty(userBean.getImage())) {
                                img = "empty";
                            } else {
                                img = userBean.getImage();
                            }
                            String url = Constant.baseUrlImg + img + "/userHead";
                            Glide.with(activity).load(url).into(imageView);
                        }

                        if (tv_sign != null) {
                            // A null signature leaves only the prefix rather than appending the
                            // text null.
                            if (userBean.getSignature() != null) {
                                tv_sign.setText("签名：" + userBean.getSignature());
                            } else {
                                tv_sign.setText("签名：");
                            }

                        }
                    }
                    // Both lists are stored, then each chart is rebuilt from its own list
                    // independently of the other.
                    capsBeanList = userCapsBean.getCaps();
                    mcapsBeanList = userCapsBean.getMcaps();
                    if (capsBeanList != null && capsBeanList.size() > 0) {
                        updateRadarChart(capsBeanList);
                    } else {
                        initRadarChart();
                    }

                    if (mcapsBeanList != null && mcapsBeanList.size() > 0) {
                        updateLineChart(mcapsBeanList);
                    } else {
                        initLineChart();
                    }
                }
            } else {
                // Departments and staff both arrive as plain lists, so flag decides how to read
                // them: 1 means the department list, 2 the staff list.
                if (flag == 1) {
                    // Departments already loaded, e.g. on a later resume: this reply is not read,
                    // flag moves to 2 and staff is fetched for the current depid.
                    if (departmentList != null && departmentList.size() > 0) {
                        flag = 2;
                        getStaffData();
                    } else {
                        List<ComDepsBean> list = (List<ComDepsBean>) resultBean;
                        if (list != null && list.size() > 0) {
                            for (ComDepsBean bean : list) {
                                // Keeps only departments that are not team-leader entries and
                                // whose level is 1; a null or empty reply leaves flag at 1 and
                                // requests nothing further.
                                if (!bean.isTeamLeader() && bean.getLevel() == 1) {
                                    departmentList.add(bean);
                                }
                            }
                            // flag changes before getStaffData so its reply is read as staff; the
                            // "高层/中层" label is set only when at least one department passed the
                            // filter.
                            flag = 2;
                            if (departmentList != null && departmentList.size() > 0) {
                                if (tv_select_department != null)
                                    tv_select_department.setText("高层/中层");
                            }
                            getStaffData();
                        }
                    }

                } else {
                    // Staff reply: replaces staffList, selects the first person as uid, loads
                    // their header and photo, then asks for their schemes. An empty reply leaves
                    // the previous uid and charts as they were.
                    List<DepAllUserBean> userBeanList = (List<DepAllUserBean>) resultBean;
                    if (staffList != null && staffList.size() > 0) {
                        staffList.clear();
                    }
                    if (userBeanList != null && userBeanList.size() > 0) {
                        staffList.addAll(userBeanList);
                        if (tv_select_staff != null)
                            tv_select_staff.setText(userBeanList.get(0).getName());
                        uid = userBeanList.get(0).getId();

                        if (imageView != null) {
                            String img;
                            if (StringUtils.isEmpty(userBeanList.get(0).getImage())) {
                                img = "empty";
                            } else {
                                img = userBeanList.get(0).getImage();
                            }
                            String url = Constant.baseUrlImg + img + "/userHead";
                            Glide.with(activity).load(url).into(imageView);
                        }
                        if (tv_name != null) {
                            tv_name.setText(userBeanList.get(0).getName());
                        }
                        if (tv_department != null) {
                            tv_department.setText("部门：" + userBeanList.get(0).getDepartment().getName());
                        }
                        if (tv_position != null) {
                            tv_position.setText(userBeanList.get(0).getPosition());
                        }

                        queryCase();
                    }
                }
            }
        }

    }

}
