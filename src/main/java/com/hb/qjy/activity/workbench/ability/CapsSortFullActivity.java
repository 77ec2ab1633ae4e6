/*
 * Shows a full-screen line chart of ability scores passed in through the starting intent. onCreate
 * inflates the layout, binds the views and then reads the list. If the list is present and
 * non-empty, setLineChartData plots one point per ability: the person's own level minus the
 * others' level, floored at zero, on a fixed 0–5 left axis. The ability names become the x-axis
 * labels. The close icon finishes the activity.
 */
package com.hb.qjy.activity.workbench.ability;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.CapsScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 能力排序-查看详情界面
 */
public class CapsSortFullActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call returns.
     */
    @Bind(R.id.line_chart)
    LineChart lineChart;
    private List<CapsScoreBean.ExaminersBean.CapScoresBean> capsBeans;//评测集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caps_sort_full);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The "list" extra is read with an unchecked cast. If it is missing or empty, no data is
        // set and the chart stays blank.
        capsBeans = (List<CapsScoreBean.ExaminersBean.CapScoresBean>) getIntent().getSerializableExtra("list");
        if (capsBeans != null && capsBeans.size() > 0) {
            setLineChartData(capsBeans);
        }
    }

    /**
     * 折线图
     */
    private void setLineChartData(final List<CapsScoreBean.ExaminersBean.CapScoresBean> capsBeans) {
        YAxis yAxis = lineChart.getAxisRight();
        yAxis.setEnabled(false);//右侧Y轴不显示
        YAxis axisY = lineChart.getAxisLeft();
        axisY.setEnabled(true);//左侧Y轴显示
        // The axis is fixed at 0 to 5, and six forced labels put ticks at 0, 1, 2, 3, 4 and 5.
        axisY.setAxisMinimum(0f);//设置y轴的最小值
        axisY.setAxisMaximum(5f);//设置y轴的最大值
        axisY.setLabelCount(6, true);//设置标签数量
        axisY.setDrawLabels(true);//使y轴上值的显示
        axisY.setDrawAxisLine(false);
        //表左下角X坐标
        XAxis xAxis = lineChart.getXAxis();//获得x轴对象设置
        xAxis.setTextColor(Color.parseColor("#333333"));//文字颜色
        xAxis.setTextSize(11);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);//显示值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        xAxis.setGranularity(1f);//禁止放大后x轴标签重绘
        // One label per ability. Together with granularity 1, this keeps labels on whole x values
        // that match the points placed at i + 1.
        xAxis.setLabelCount(capsBeans.size());//设置标签数量
        //设置描述对象
        Description description = new Description();
        description.setEnabled(false);//不展示描述对象
        lineChart.setDescription(description);
        //设置图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);//不显示图例
        //数值集合
        final List<Entry> entries = new ArrayList<>();//加入折线集合
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //数据点的x值从1开始，对应集合下标需减1
                int index = (((int) value) - 1) % capsBeans.size();
                if (index < 0) {
                    index += capsBeans.size();
                }
                return capsBeans.get(index).getUsercap().getName();//避免位置越界
            }
        });
        //加入数值，自己评测的能力值和大家的能力值差值
        if (capsBeans != null && capsBeans.size() > 0) {
            for (int i = 0; i < capsBeans.size(); i++) {
                CapsScoreBean.ExaminersBean.CapScoresBean.UsercapBean usercapBeans = capsBeans.get(i).getUsercap();
                // An ability without usercap gets no point, but the rest keep x = i + 1, so their
                // positions and labels still line up.
                if (usercapBeans == null)
                    continue;
                double score = usercapBeans.getLevel();//自己评测的能力值
                double otherScore = usercapBeans.getOthers();//大家的能力值
                // The plotted value is level minus others, floored at 0. For example, level 4 and
                // others 2.5 plot 1.5, while level 2 and others 3 plot 0.
                if (otherScore > score) {
                    entries.add(new Entry(i + 1, 0));//如果大家的能力值大于自己评测的能力值
                } else {
                    entries.add(new Entry(i + 1, (float) (score - otherScore)));//显示差值
                }
            }
        }
        //配置折线
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(Color.parseColor("#43A6FE"));//折线颜色
        // The point radius comes from the x1 dimension resource, so it scales with the screen
        // density.
        lineDataSet.setCircleRadius(getResources().getDimension(R.dimen.x1));//圆点大小
        lineDataSet.setCircleColor(Color.parseColor("#43A6FE"));
        lineDataSet.setCircleColorHole(Color.parseColor("#43A6FE"));
        lineDataSet.setLineWidth(1f);//折线宽度
        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);//不画数值
        // Setting the data and then calling invalidate makes the chart redraw with the new points.
        lineChart.setData(lineData);
        lineChart.invalidate();//刷新
    }

    @OnClick({R.id.iv_close})
    void onUClick(View view) {
        // Only iv_close is routed here. It closes this screen and returns to the one that started
        // it.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
