/*
 * Fetches a list of SixDurationGrowBean for the uid in the launching intent and draws each bean's
 * score as one bar of an MPAndroidChart BarChart, labelled with the bean's name. onCreate reads
 * uid before getData subscribes the request with a progress dialog. The result comes back through
 * onNext, which stores it and calls initBarChart to set axes, formatters, bar width and zoom
 * before attaching the data. Tapping a bar writes that bean's name into tv_score, and iv_close
 * ends the screen.
 */
package com.hb.qjy.activity.workbench.employees;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.SixDurationGrowBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.SystemBarUtil;

import io.reactivex.Flowable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SixDurationGrowActivity extends BaseActivity {
    private String uid;
    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.tv_score)
    TextView tv_score;
    private List<SixDurationGrowBean> sixDurationBeanList;
    /**
     * Fixed top of the left axis: the axis always runs from 0 to this value, whatever scores
     * arrive.
     */
    protected float maxScore = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.black, this);
        setContentView(R.layout.activity_six_duration_grow);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because getData passes the uid it reads from the intent.
        getData(uid);

    }

    private void initBarChart(List<SixDurationGrowBean> beanList) {
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);// 设置描述
        barChart.setDrawGridBackground(false);
        barChart.animateY(1500);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setHighlightFullBarEnabled(true);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                //点击图形时间监听
                if (beanList != null && beanList.size() > 0) {
                    // Entry x values are the list indexes assigned below, so the tapped bar's x
                    // maps straight back to its bean.
                    tv_score.setText(beanList.get((int) e.getX()).getName());
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // 获取图例
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);// 是否显示图例

        IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String name = "";
                if (beanList != null && beanList.size() > 0) {
                    // The modulo keeps any label position inside the list; for example, value 7
                    // with 6 beans reads index 1. Names longer than nine characters are cut to
                    // their first eight plus "...".
                    name = beanList.get((int) value % beanList.size()).getName();
                    if (name.length() > 9) {
                        name = name.substring(0, 8) + "...";
                    }
                }
                return name;
            }
        };
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole bar positions, one per bean index, with six
        // labels requested to match the six slots visible before zooming.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(R.color.black));
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setAxisMaximum(maxScore);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Tick labels get the 分 suffix except at zero, so 5 prints as "5分" and 0 as "0".
                return value == 0 ? "0" : (int) value + "分";
            }
        });
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);
        List<BarEntry> yVals1 = new ArrayList<BarEntry>();
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                // Bar i takes the i-th bean's score, which makes x the list index that the label
                // and click handlers rely on.
                yVals1.add(new BarEntry(i, (float) beanList.get(i).getScore()));
            }
        } else {
            // Without data, zero-height bars at positions 0 to 5 keep the six-slot layout, and the
            // value formatter below prints nothing for them.
            for (int i = 0; i < 6; i++) {
                yVals1.add(new BarEntry(i, 0));
            }
            yVals1.add(new BarEntry(0, 0));
            yVals1.add(new BarEntry(1, 0));
            yVals1.add(new BarEntry(2, 0));
            yVals1.add(new BarEntry(3, 0));
            yVals1.add(new BarEntry(4, 0));
            yVals1.add(new BarEntry(5, 0));
        }
        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(Color.parseColor("#2C2C2C"));
        barDataSet1.setColor(getResources().getColor(R.color.statusbar_bg));// 设置的是正常情况下，柱状图的颜色。
        barDataSet1.setGradientColor(getResources().getColor(R.color.start_color_blue), getResources().getColor(R.color.end_color_blue));
        barDataSet1.setValueTextSize(12);// 柱状文字大小
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String s = "";
                if (beanList != null && beanList.size() > 0) {
                    // Real data is printed through DecimalUtil; for placeholder bars only non-zero
                    // values would print.
                    s = DecimalUtil.getDoubleString(value);
                } else {
                    s = value == 0 ? "" : value + "";
                }
                return s;
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet1);

        BarData bardata = new BarData(dataSets);

        // Locale.US forces a dot as the decimal separator, so Float.valueOf can parse what
        // df.format returns.
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        if (beanList.size() > 0) {
            float barWidth = 0;
            // Width is 0.3 scaled by the ratio of the count to six, rounded to one decimal first.
            // For example, 3 beans give 0.5 × 0.3 = 0.15, 12 beans give 6/12 = 0.5 and also 0.15,
            // and exactly 6 beans go to the else branch with 1.0 × 0.3 = 0.3.
            if (beanList.size() < 6) {
                barWidth = (float) (Float.valueOf(df.format((float) beanList.size() / 6)) * 0.3);
            } else {
                barWidth = (float) (Float.valueOf(df.format((float) 6 / beanList.size())) * 0.3);
            }
            Log.e("barWidth---", barWidth + "");
            bardata.setBarWidth(barWidth);// 设置柱状图的宽度
        } else {
            bardata.setBarWidth(0.3f);
        }

        //缩放
        if (beanList.size() > 6) {
            // With more than six bars, the x axis is zoomed so about six fill the view; for
            // example, 9 beans zoom by 1.5. Dragging, enabled above, reaches the rest.
            float ratio = (float) beanList.size() / (float) 6;
            barChart.zoom(ratio, 1f, 0, 0);
        }

        // Data is set after every option above, and invalidate then redraws the chart with the Y
        // animation configured at the top.
        barChart.setData(bardata);

        barChart.invalidate();
    }

    private void initView() {
        uid = getIntent().getStringExtra("uid");
    }

    @OnClick({R.id.iv_close})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    protected void getData(String uid){
        Flowable<List<SixDurationGrowBean>> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .getSixDurationGrowUp(uid);
        // ProgressSubscriber shows a DialogProgress while the request runs and hands the result
        // back through onNext, which this class overrides. The flowable is also kept in
        // BaseActivity's flowableList.
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object result) {
        super.onNext(result);
        if(result!=null){
            // getData is the only request issued here, so any non-null result is cast straight to
            // the bean list before the chart is rebuilt.
            List<SixDurationGrowBean> sixDurationBeans= (List<SixDurationGrowBean>) result;
            sixDurationBeanList = sixDurationBeans;
            initBarChart(sixDurationBeanList);
        }
    }
}
