/*
 * Shows one user's capability assessment on a radar chart. The uid from the launching Intent
 * drives a single getUserCaps request. onNext then fills the profile header (name, department,
 * position, signature, avatar, direct superior, method name) and draws the scores. onCreate runs
 * initRadarChart first, so an empty eight-spoke chart with two zero data sets is on screen while
 * the request is in flight. When the response holds capability scores (caps) or other scores
 * (mcaps), setRadarChart rebuilds the chart; otherwise initRadarChart runs again. Both chart
 * methods refill the same two entry-list fields, clearing them first.
 */
package com.hb.qjy.activity.workbench.ability;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.UserCapsBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.RadarMarkerView;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Results of the request started in getData are handled in onNext, which overrides BaseActivity's
 * callback; flowableList is also inherited from BaseActivity.
 */
public class CompetencyEnquiryActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.iv_head)
    RoundedImageView imageView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.tv_immediate_superior)
    TextView tv_immediate_superior;
    @Bind(R.id.radar_chart)
    RadarChart chart;
    /**
     * User id read from the Intent's "uid" extra in initView and sent as the getUserCaps argument.
     * initView must therefore run before getData, as onCreate orders them.
     */
    private String uid;
    private String userDepId;

    private List<ComDepsBean> departmentList = new ArrayList<>();
    private List<DepartmentsBean.UsersBean> userBeanList = new ArrayList<>();
    /**
     * Points of the first radar data set, taken from caps levels. It is a field so initRadarChart
     * and setRadarChart refill one list, each clearing it first so points from an earlier call
     * don't pile up.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
    /**
     * Points of the second data set, taken from mcaps values after delNum rounds them; handled the
     * same way as entries1.
     */
    private ArrayList<RadarEntry> entries2 = new ArrayList<RadarEntry>();

    private PopWindowUtil popWindowUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_competency_enquiry);
        // Binding must follow setContentView, because the @Bind views are looked up in the
        // inflated layout and every later step touches them.
        ButterKnife.bind(this);

        // Order matters: initView reads the uid that getData sends, and initRadarChart draws a
        // placeholder before the response can reach onNext.
        initView();
        initRadarChart();
        getData();
    }


    private void initView() {
        Intent intent = getIntent();
        // Null when the extra is absent; the value is passed to the request as is.
        uid = intent.getStringExtra("uid");


        titleHeaderBar.setTitle("能力评估");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 数据设置
     **/
    private void setData(final List<UserCapsBean.CapsBean> capsBeans, List<UserCapsBean.McapsBean> mcapsBeans) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        YAxis yAxis = chart.getYAxis();
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(5);
        yAxis.setDrawLabels(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        // Spoke labels cycle through capsBeans by axis index modulo its size, so with three
        // capabilities axis 4 shows the name at index 1. Without capabilities the formatter set
        // earlier stays.
        if (capsBeans!=null && capsBeans.size()>0){
            xAxis.setValueFormatter(new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return capsBeans.get((int) value % capsBeans.size()).getCapName();
                }
            });
        }

//        设置数据
        int cnt = 8;
        // These locals shadow the fields of the same name, so the field lists are left untouched
        // here.
        ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
        ArrayList<RadarEntry> entries2 = new ArrayList<RadarEntry>();

        if (capsBeans != null && capsBeans.size() > 0) {
            // Each capability becomes one spoke in list order, with the raw cap level as its value
            // against the 0 to 5 y axis.
            for (int i = 0; i < capsBeans.size(); i++) {
                UserCapsBean.CapsBean capsBean = capsBeans.get(i);
                entries1.add(new RadarEntry(capsBean.getCapLevel()));
            }
        }

        for (int i = 0; i < cnt; i++) {

            if (i == 0) {
                entries2.add(new RadarEntry(100));
            } else if (i == 1) {
                entries2.add(new RadarEntry(80));
            } else {
                entries2.add(new RadarEntry(40));
            }
        }

        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.rgb(103, 110, 129));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        // Only set1 goes into the chart data, so the chart draws a single shape from capsBeans.
        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(5f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);
        chart.invalidate();


    }

    /**
     * 雷达图
     **/
    private void initRadarChart() {
        // Clearing before re-adding keeps each list at exactly eight zero points, whether this
        // runs from onCreate or again from onNext after an empty response.
        if (entries1 != null && entries1.size() > 0) {
            entries1.clear();
        }
        if (entries2 != null && entries2.size() > 0) {
            entries2.clear();
        }


        chart.getDescription().setEnabled(false);

        // Touch stays on so a tap can highlight a spoke; rotation is off so the spokes stay fixed
        // under their labels.
        chart.setTouchEnabled(true);
        chart.setRotationEnabled(false);

        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);

        // Both axes animate over 1400 ms with ease-in-out quad timing.
        chart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        YAxis yAxis = chart.getYAxis();
        // Six forced labels on a fixed 0 to 5 range give one web ring per whole level (0, 1, 2, 3,
        // 4, 5). The labels themselves are hidden. setRadarChart does not set this range, so it
        // relies on this call having run first.
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(5);
        yAxis.setDrawLabels(false);
        yAxis.setCenterAxisLabels(true);


        Legend l = chart.getLegend();
        l.setEnabled(false);


        // Spoke names are blank because the placeholder has no capabilities to name.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });


//        设置数据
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


        // Detaches the data sets from any data the chart already holds, before new RadarData
        // replaces it below.
        RadarData radarData = chart.getData();

        if (radarData != null) {
            for (int i = 0; i < radarData.getDataSetCount(); i++) {
                radarData.removeDataSet(i);
            }
        }

        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.parseColor("#84A0E1"));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);

        set1.setHighlightCircleInnerRadius(6f);

        // Each set gets its own fill drawable. The two line colours are the same ones
        // setRadarChart uses, so the placeholder and the real chart match.
        set1.setFillDrawable(this.getResources().getDrawable(R.drawable.shape_dot_position_require));

        set1.setDrawValues(false);

        RadarDataSet set2 = new RadarDataSet(entries2, "");
        set2.setColor(Color.parseColor("#FA9F69"));
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(false);
        set2.setDrawHighlightIndicators(false);

        set2.setDrawValues(false);
        set2.setFillDrawable(this.getResources().getDrawable(R.drawable.shape_dot_caps_eva));


        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        sets.add(set2);
        // Values are passed through DecimalUtil when drawn, but drawing of values is switched off
        // for both the set and the data.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });

        RadarData data = new RadarData(sets);
        data.setValueTextSize(12f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);

        // Recomputes the data's bounds now that both sets are attached, then invalidate redraws
        // the view.
        data.notifyDataChanged();
        chart.invalidate();
    }


    /**
     * 雷达图
     **/
    private void setRadarChart(final List<UserCapsBean.CapsBean> capsBeans, List<UserCapsBean.McapsBean> mcapsBeans) {
        // clear drops the previous data so the new sets start fresh. Description, touch, rotation
        // and web styling are set again after it.
        chart.clear();
        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(true);
        chart.setRotationEnabled(false);

        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);

        XAxis xAxis = chart.getXAxis();
        // Spoke labels mirror the padding built further down. Fewer than four capabilities are
        // spread over six axes, and only axes that hold a real entry get a name.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                String name = "";
                if (capsBeans != null && capsBeans.size() > 0) {
                    // The modulo keeps the index in range whenever an axis value is not below the
                    // list size.
                    int pos = (int) value % capsBeans.size();

                    // One capability is named on axis 0 only; axes 1 to 5 are zero padding.
                    if (capsBeans.size() == 1) {
                        if (value == 0f) {
                            name = capsBeans.get(pos).getCapName();
                        } else {
                            name = "";
                        }
                    } else if (capsBeans.size() == 2) {
                        // Two capabilities sit opposite each other on axes 0 and 3 of six.
                        if (value == 0f || value == 3f) {
                            name = capsBeans.get(pos).getCapName();
                        } else {
                            name = "";
                        }
                    } else if (capsBeans.size() == 3) {
                        // Three capabilities sit on alternate axes, and halving the axis value
                        // maps axes 0, 2 and 4 to capabilities 0, 1 and 2.
                        if (value == 0f || value == 2f || value == 4f) {
                            name = capsBeans.get((int) value / 2).getCapName();
                        } else {
                            name = "";
                        }
                    } else {
                        // Four or more capabilities get one axis each, and axis i shows the name
                        // of capability i.
                        name = capsBeans.get(pos).getCapName();
                    }
                }

                return name;
            }
        });


//        设置数据
        if (entries1 != null && entries1.size() > 0) {
            entries1.clear();
        }

        if (entries2 != null && entries2.size() > 0) {
            entries2.clear();
        }


        // Removes the sets attached to the chart's current data before the replacement RadarData
        // is built.
        RadarData radarData = chart.getData();

        if (radarData != null) {
            int count = radarData.getDataSetCount();
            for (int i = 0; i < count; i++) {
                radarData.removeDataSet(i);
            }
        }

        // Fewer than four capabilities are padded to six points, with the real values on the axes
        // where the label formatter looks for names. Each real entry keeps the capability name as
        // its data object.
        if (capsBeans != null && capsBeans.size() > 0) {
            if (capsBeans.size() == 1) {
                UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                RadarEntry radarEntry = new RadarEntry(capsBean.getCapLevel(), capsBean.getCapName());
                radarEntry.setX(0f);
                entries1.add(radarEntry);
                entries1.add(new RadarEntry(0));
                entries1.add(new RadarEntry(0));
                entries1.add(new RadarEntry(0));
                entries1.add(new RadarEntry(0));
                entries1.add(new RadarEntry(0));
            } else if (capsBeans.size() == 2) {
                UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                RadarEntry radarEntry = new RadarEntry(capsBean.getCapLevel(), capsBean.getCapName());
                radarEntry.setX(0f);
                entries1.add(radarEntry);
                entries1.add(new RadarEntry(0));
                entries1.add(new RadarEntry(0));
                UserCapsBean.CapsBean capsBeanTwo = capsBeans.get(1);
                RadarEntry radarEntry1 = new RadarEntry(capsBeanTwo.getCapLevel(), capsBeanTwo.getCapName());
                radarEntry1.setX(3f);
                entries1.add(radarEntry1);
                entries1.add(new RadarEntry(0));
                entries1.add(new RadarEntry(0));
            } else if (capsBeans.size() == 3) {
                UserCapsBean.CapsBean capsBean = capsBeans.get(0);
                RadarEntry radarEntry = new RadarEntry(capsBean.getCapLevel(), capsBean.getCapName());
                radarEntry.setX(0f);
                entries1.add(radarEntry);
                radarEntry = new RadarEntry(0);
                radarEntry.setX(1f);
                entries1.add(radarEntry);
                UserCapsBean.CapsBean capsBeanTwo = capsBeans.get(1);
                radarEntry = new RadarEntry(capsBeanTwo.getCapLevel(), capsBeanTwo.getCapName());
                radarEntry.setX(2f);
                entries1.add(radarEntry);
                radarEntry = new RadarEntry(0);
                radarEntry.setX(3f);
                entries1.add(radarEntry);
                UserCapsBean.CapsBean capsBeanThree = capsBeans.get(2);
                radarEntry = new RadarEntry(capsBeanThree.getCapLevel(), capsBeanThree.getCapName());
                radarEntry.setX(4f);
                entries1.add(radarEntry);
                radarEntry = new RadarEntry(0);
                radarEntry.setX(5f);
                entries1.add(radarEntry);
            } else {
                // Four or more capabilities give one point each, with x equal to the list index,
                // matching the formatter's index lookup.
                for (int i = 0; i < capsBeans.size(); i++) {
                    UserCapsBean.CapsBean capsBean = capsBeans.get(i);
                    RadarEntry radarEntry = new RadarEntry(capsBean.getCapLevel(), capsBean.getCapName());
                    radarEntry.setX(i);
                    entries1.add(radarEntry);
                }
            }
        }

        // mcaps uses the same padding scheme, so both shapes share spokes when the two lists have
        // the same size. Each value is first rounded to one decimal by delNum, so 2.25 becomes
        // 2.3.
        if (mcapsBeans != null && mcapsBeans.size() > 0) {
            if (mcapsBeans.size() == 1) {
                UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(0);
                RadarEntry radarEntry = new RadarEntry((float) delNum(mcapsBean.getOthers()), mcapsBean.getName());
                radarEntry.setX(0f);
                entries2.add(radarEntry);
                entries2.add(new RadarEntry(0));
                entries2.add(new RadarEntry(0));
                entries2.add(new RadarEntry(0));
                entries2.add(new RadarEntry(0));
                entries2.add(new RadarEntry(0));
            } else if (mcapsBeans.size() == 2) {
                UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(0);
                RadarEntry radarEntry = new RadarEntry((float) delNum(mcapsBean.getOthers()), mcapsBean.getName());
                radarEntry.setX(0f);
                entries2.add(radarEntry);
                entries2.add(new RadarEntry(0));
                entries2.add(new RadarEntry(0));
                UserCapsBean.McapsBean mcapsBeanTwo = mcapsBeans.get(1);
                RadarEntry radarEntry1 = new RadarEntry((float) delNum(mcapsBeanTwo.getOthers()), mcapsBeanTwo.getName());
                radarEntry1.setX(3f);
                entries2.add(radarEntry1);
                entries2.add(new RadarEntry(0));
                entries2.add(new RadarEntry(0));
            } else if (mcapsBeans.size() == 3) {
                UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(0);
                RadarEntry radarEntry = new RadarEntry((float) delNum(mcapsBean.getOthers()), mcapsBean.getName());
                radarEntry.setX(0f);
                entries2.add(radarEntry);
                radarEntry = new RadarEntry(0);
                radarEntry.setX(1f);
                entries2.add(radarEntry);
                UserCapsBean.McapsBean mcapsBeanTwo = mcapsBeans.get(1);
                radarEntry = new RadarEntry((float) delNum(mcapsBeanTwo.getOthers()), mcapsBeanTwo.getName());
                radarEntry.setX(2f);
                entries2.add(radarEntry);
                radarEntry = new RadarEntry(0);
                radarEntry.setX(3f);
                entries2.add(radarEntry);
                UserCapsBean.McapsBean mcapsBeanThree = mcapsBeans.get(2);
                radarEntry = new RadarEntry((float) delNum(mcapsBeanThree.getOthers()), mcapsBeanThree.getName());
                radarEntry.setX(4f);
                entries2.add(radarEntry);
                radarEntry = new RadarEntry(0);
                radarEntry.setX(5f);
                entries2.add(radarEntry);
            } else {
                // Four or more mcaps give one point each, indexed like the caps loop above.
                for (int i = 0; i < mcapsBeans.size(); i++) {
                    UserCapsBean.McapsBean mcapsBean = mcapsBeans.get(i);
                    RadarEntry radarEntry = new RadarEntry((float) delNum(mcapsBean.getOthers()), mcapsBean.getName());
                    radarEntry.setX(i);
                    entries2.add(radarEntry);
                }
            }

        }


        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.parseColor("#84A0E1"));
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        // The highlight circle is on so the preselected or tapped point is marked; its fill uses
        // the set's line colour, set just below.
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        set1.setDrawValues(false);


        RadarDataSet set2 = new RadarDataSet(entries2, "");
        set2.setColor(Color.parseColor("#FA9F69"));
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        set1.setHighlightCircleFillColor(Color.parseColor("#84A0E1"));
        set2.setHighlightCircleFillColor(Color.parseColor("#FA9F69"));

        set2.setDrawValues(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();

        // A set joins the chart only if it has points. When caps was empty, set2 becomes data set
        // index 0.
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

        // Both sets format values through DecimalUtil, though values are not drawn because each
        // set disables them.
        set2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return DecimalUtil.getDoubleString(value);
            }
        });

        // The marker view appears over the highlighted point; setChartView gives it the chart so
        // it can keep itself inside the chart's bounds.
        MarkerView mv = new RadarMarkerView(this, R.layout.layout_radar_marker, chart);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        RadarData data = new RadarData(sets);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        chart.setData(data);

        // Preselects x 0 of data set 0 so a marker shows as soon as the chart loads. That is set1
        // when caps had entries, otherwise set2.
        chart.highlightValue(0, 0);


        // Lets the chart recompute axes and spoke count from the new data before the redraw.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }


    /**
     * Rounds to one decimal place, with halves going up, via BigDecimal: 3.14 gives 3.1 and 2.25
     * gives 2.3. new BigDecimal(double) takes the double's exact binary value, so a decimal that
     * has no exact binary form rounds by that stored value.
     */
    private double delNum(double num) {
        BigDecimal decimal = new BigDecimal(num);
        double result = decimal.setScale(1, RoundingMode.HALF_UP).doubleValue();
        return result;
    }

    /**
     * Requests capability data for uid. ProgressSubscriber shows a DialogProgress while it loads,
     * and the result is delivered to onNext. The flowable is also added to the inherited
     * flowableList.
     */
    public void getData() {
        Flowable<UserCapsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getUserCaps(uid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object object) {
        // The base handler runs first. Null or non-UserCapsBean results are then ignored, leaving
        // the placeholder chart in place.
        super.onNext(object);
        if (object == null) {
            return;
        }

        if (object instanceof UserCapsBean) {
            UserCapsBean userCapsBean = (UserCapsBean) object;
            if (userCapsBean != null) {
                UserCapsBean.MethodBean methodBean = userCapsBean.getMethod();
                UserCapsBean.UserBean userBean = userCapsBean.getUser();
                UserCapsBean.LeaderBean leaderBean = userCapsBean.getLeader();
                List<UserCapsBean.CapsBean> capsBeans = userCapsBean.getCaps();
                List<UserCapsBean.McapsBean> mcapsBeans = userCapsBean.getMcaps();

                // A method bean swaps the title for the case label showing the method's name;
                // without one, the title shows and the case label is hidden.
                if (methodBean != null) {
                    tv_title.setVisibility(View.GONE);
                    tv_case.setVisibility(View.VISIBLE);

                    tv_case.setText(methodBean.getName());
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                    tv_case.setVisibility(View.GONE);
                }

                if (userBean != null) {

                    tv_name.setText(userBean.getName());
                    tv_department.setText("部门：" + userBean.getDepartment().getName());
                    tv_position.setText("职位：" + userBean.getPosition());

                    // A blank signature still shows the label, with nothing after the colon.
                    if (!StringUtils.isEmpty(userBean.getSignature())) {
                        tv_sign.setText("个性签名：" + userBean.getSignature());
                    } else {
                        tv_sign.setText("个性签名：");
                    }


                    // A blank image is replaced by the literal "empty", so the URL always has a
                    // path segment. For example, image abc gives baseUrlImg + "abc/userHead".
                    String img = "";
                    if (StringUtils.isEmpty(userBean.getImage())) {
                        img = "empty";
                    } else {
                        img = userBean.getImage();
                    }

                    String url = Constant.baseUrlImg + img + "/userHead";
                    Glide.with(this).load(url).into(imageView);
                }


                // Without a leader, the superior label keeps whatever text the layout gave it.
                if (leaderBean != null) {
                    tv_immediate_superior.setText("直接上级：" + leaderBean.getName());
                }


                // Either list being non-empty is enough for the real chart, since setRadarChart
                // handles the other being null or empty. With neither, the eight-spoke placeholder
                // is rebuilt.
                if ((capsBeans != null && capsBeans.size() > 0) || (mcapsBeans != null && mcapsBeans.size() > 0)) {
                    setRadarChart(capsBeans, mcapsBeans);

                } else {
                    initRadarChart();
                }
            }
        }
    }
}
