/*
 * Turns a list of indicator beans into rows that each hold a two-bar chart comparing the
 * indicator's goal with its progress. getView reuses a row's ViewHolder through the view tag and
 * writes the name and unit text. On every call it then rebuilds the chart's styling, axes and data
 * from the bean. The left axis range comes from the max field, which getView overwrites for each
 * row from that bean's goal and progress, so the value left in it belongs to the last row drawn.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hb.qjy.R;
import com.hb.qjy.bean.FinderSelectCaseBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成指标
 */
public class FinderMethodGridAdapter extends BaseListAdapter<FinderSelectCaseBean.IndicatorsBean> {
    /**
     * Category names for the two bars; the x formatter maps bar positions 0 and 1 to these entries
     * by index modulo the array length.
     */
    private String[] xLabel = new String[]{"目标", "完成"};
    /**
     * Upper bound of the left axis for the row being bound; getView replaces it on each call, so a
     * value passed to setMax lasts only until the next row is drawn.
     */
    private double max = 0;

    public FinderMethodGridAdapter(Activity context) {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        // A new row inflates the layout and stores its holder in the view's tag; a recycled row
        // reads that holder back, so the view lookups in ButterKnife.bind run once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.item_high_implement_dynamic, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        FinderSelectCaseBean.IndicatorsBean bean = mList.get(position);
        holder.tv_indicator.setText(bean.getName());
        holder.tv_unit.setText("单位：" + bean.getUnit());

        holder.barChart.setDrawValueAboveBar(true);
        holder.barChart.getDescription().setEnabled(false);
        holder.barChart.setDrawGridBackground(false);
        // The animation starts on every getView call, so the bars replay the 1500 ms rise each
        // time a row is rebound while scrolling.
        holder.barChart.animateY(1500);
        //不缩放，不拖动
        holder.barChart.setScaleEnabled(false);
        holder.barChart.setTouchEnabled(true);
        holder.barChart.setDragEnabled(false);
        holder.barChart.setExtraTopOffset(10);
        Legend legend = holder.barChart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.NONE);
        IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Example: x value 1.0 gives index 1 % 2 = 1, the second label; the int cast
                // truncates, and granularity 1 keeps labels on whole positions only.
                return xLabel[(int)value % xLabel.length];
            }
        };
        XAxis xAxis = holder.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(2,false);
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setTextSize(11);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        YAxis leftYAxis = holder.barChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(mContext.getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12);
        leftYAxis.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        leftYAxis.setAxisMinimum(0);
        // The axis top is the larger of goal and progress, so neither bar is cut off; e.g. goal 80
        // and progress 95 give a maximum of 95.
        max = bean.getGoal();
        double progress = bean.getProgress();
        if( max < progress){
            max = bean.getProgress();
        }
        // When the larger value is exactly 0, the axis falls back to 0..100 so the chart still has
        // a non-empty range.
        if (max == 0) {
            leftYAxis.setAxisMaximum(100);
        } else {
            leftYAxis.setAxisMaximum((float) max);
        }
        // Forcing 4 labels puts them at 0, one third, two thirds and the whole of the maximum,
        // e.g. about 0, 31.7, 63.3 and 95 for a top of 95; zero prints as plain 0 and the rest go
        // through DecimalUtil.
        leftYAxis.setLabelCount(4,true);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == 0 ? "0" : DecimalUtil.getDoubleTwoString(value);
            }
        });
        YAxis rightYAxis = holder.barChart.getAxisRight();
        rightYAxis.setEnabled(false);
        // The loop body runs once and adds exactly two entries, the goal at x 0 and the progress
        // at x 1, which match the two labels in xLabel.
        List<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < 1; i++) {
            yVals1.add(new BarEntry(i, (float) bean.getGoal()));
            yVals1.add(new BarEntry(i+1,(float)bean.getProgress()));
        }
        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setValueTextColor(mContext.getResources().getColor(R.color.text_color_black));
        int startColor1 = mContext.getResources().getColor(R.color.start_color_blue);
        int startColor2 = mContext.getResources().getColor(R.color.start_color_green);
        int endColor1 = mContext.getResources().getColor(R.color.end_color_blue);
        int endColor2 = mContext.getResources().getColor(R.color.end_color_green);

        //渐变色
        List<GradientColor> gradientColors = new ArrayList<>();
        // Gradients are taken per entry in order, so the first (blue pair) colors the goal bar and
        // the second (green pair) colors the progress bar.
        gradientColors.add(new GradientColor(startColor1, endColor1));
        gradientColors.add(new GradientColor(startColor2, endColor2));
        set1.setGradientColors(gradientColors);
        set1.setValueTextSize(11);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                Log.e("value---",""+value);
               return  DecimalUtil.getDoubleTwoString(value);
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // A width of 0.4 x units leaves a visible gap between the bars at positions 0 and 1.
        data.setBarWidth(0.4f);//设置自定义柱子的宽度
        data.setHighlightEnabled(false);
        holder.barChart.setData(data);
        // setData replaces whatever data an earlier binding left on this recycled chart, and
        // invalidate redraws it with the new settings.
        holder.barChart.invalidate();
        return view;
    }

    /**
     * Sets the shared axis maximum, which the next getView call overwrites with the current bean's
     * goal or progress.
     */
    public void setMax(double max) {
        this.max = max;
    }

    static class ViewHolder {
        @Bind(R.id.item_bc)
        BarChart barChart;
        @Bind(R.id.tv_indicator)
        TextView tv_indicator;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
