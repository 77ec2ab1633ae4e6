/*
 * Draws one small bar chart per item, with the goal as the bar at x 0 and the shown progress as
 * the bar at x 1. getView reapplies every chart setting, formatter and data set on each bind, so a
 * reused row carries nothing over from its previous item. The left axis runs from 0 to the larger
 * of goal and progress, or to 100 when that is 0. For items whose unit or name matches the listed
 * percent, per-mille, 均 or 率 markers, progress is drawn as 0 while the item's times count is 0.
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
import com.hb.qjy.bean.FinderCompanyImpBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class FinderCompanyGridAdapter extends BaseListAdapter<FinderCompanyImpBean.ListBeanX> {
    /**
     * The x formatter picks a label by (int) value % 2, so x 0 reads 目标 under the goal bar and x 1
     * reads 完成 under the progress bar.
     */
    private String[] xLabel = { "目标", "完成"};
    /**
     * Only used inside getView, where each bind resets it to the item's goal before reading it.
     */
    private double max = 0.0;

    public FinderCompanyGridAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_finder_grid,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        FinderCompanyImpBean.ListBeanX item=mList.get(position);
        holder.tv_indicator.setText(item.getName());
        holder.tv_unit.setText("单位："+item.getUnit());
        holder.barChart.setDrawValueAboveBar(true);
        holder.barChart.getDescription().setEnabled(false);//设置不显示描述
        holder.barChart.setDrawGridBackground(false);
        holder.barChart.animateY(1500);// 坐标轴动画
        holder.barChart.setScaleEnabled(false);
        holder.barChart.setTouchEnabled(true);
        holder.barChart.setDragEnabled(false);
        holder.barChart.setExtraTopOffset(10f);

        Legend legend = holder.barChart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.NONE);
        IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xLabel[(int) value % xLabel.length];
            }
        };

        XAxis xAxis = holder.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// set axis's position
        xAxis.setDrawAxisLine(true);//显示坐标轴
        xAxis.setDrawGridLines(false);// 不设置格网
        // Granularity 1 with two labels keeps the axis to the two integer positions where the bars
        // sit.
        xAxis.setGranularity(1f);//最小间隔
        xAxis.setLabelCount(2,false);
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setTextSize(11);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        YAxis leftYAxis = holder.barChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);//设置在图中是否出现格网线
        leftYAxis.setGridColor(mContext.getResources().getColor(R.color.divider));
        leftYAxis.setGridLineWidth(1f);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setTextSize(12);

        leftYAxis.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        leftYAxis.setAxisMinimum(0f);
        max=item.getGoal();
        double showVale=0.0;
        // For matching items a times count of 0 shows progress as 0: unit "%", times 0 and
        // progress 40 give showVale 0, while times 3 gives 40.
        if (item.getUnit().contains("%")|| item.getUnit().contains("百分")||item.getUnit().contains("‰")||item.getUnit().contains("千分")
                || item.getName().contains("均") || item.getName().contains("率")){
            if(item.getTimes()==0){
                showVale=0;
            }else{
                showVale=item.getProgress();
            }
        }else {
            showVale=item.getProgress();
        }
        // Example: goal 80 and progress 95 give an axis top of 95, while goal 0 with a shown value
        // of 0 falls through to 100 below, so the chart still has a range.
        if (max<showVale){
            max=item.getProgress();
        }
        if (max==0){
            leftYAxis.setAxisMaximum(100f);
        }else {
            leftYAxis.setAxisMaximum((float) max);
        }
        // Forcing exactly four labels spaces them evenly from 0 to the top, so a top of 90 gives
        // 0, 30, 60 and 90.
        leftYAxis.setLabelCount(4,true);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Zero is printed as "0"; other values go through DecimalUtil.getDoubleString.
                return value==0?"0":DecimalUtil.getDoubleString(value);
            }
        });

        YAxis rightYAxis = holder.barChart.getAxisRight();
        rightYAxis.setEnabled(false);
        List<BarEntry> yVals1 = new ArrayList<>();
        // The loop runs once, adding the goal at x 0 and the progress, under the same rule as
        // above, at x 1.
        for (int i = 0; i < 1; i++) {
            yVals1.add(new BarEntry(i, (float) item.getGoal()));
            if (item.getUnit().contains("%")|| item.getUnit().contains("百分")||item.getUnit().contains("‰")||item.getUnit().contains("千分")
                    || item.getName().contains("均") || item.getName().contains("率")) {
                if(item.getTimes()==0){
                    showVale=0;
                }else{
                    showVale=item.getProgress();
                }
            }else{
                showVale=item.getProgress();
            }
            yVals1.add(new BarEntry((i+1), (float) showVale));
        }
        BarDataSet barDataSet1;
        barDataSet1 = new BarDataSet(yVals1, "");
        barDataSet1.setValueTextColor(mContext.getResources().getColor(R.color.text_color_black));

        int startColor1 = mContext.getResources().getColor(R.color.start_color_blue);
        int startColor2 = mContext.getResources().getColor(R.color.start_color_green);
        int endColor1 = mContext.getResources().getColor(R.color.end_color_blue);
        int endColor2 = mContext.getResources().getColor(R.color.end_color_green);
        // Two gradients for the two bars: the first (blue) goes to the goal bar and the second
        // (green) to the progress bar.
        List<GradientColor> gradientColors = new ArrayList<>();
        gradientColors.add(new GradientColor(startColor1, endColor1));
        gradientColors.add(new GradientColor(startColor2, endColor2));
        barDataSet1.setGradientColors(gradientColors);

        barDataSet1.setValueTextSize(10);
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Logs each drawn value at error level before formatting it.
                Log.e("value---",""+value);
                return DecimalUtil.getDoubleTwoString(value);
            }
        });
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        BarData bardata = new BarData(dataSets);
        // Each bar takes 0.4 of the 1-unit spacing between x positions.
        bardata.setBarWidth(0.4f);// set custom bar width
        // Touch stays enabled on the chart, but tapping does not highlight a bar.
        bardata.setHighlightEnabled(false);
        holder.barChart.setData(bardata);
        // invalidate redraws the reused chart with the new data.
        holder.barChart.invalidate();
        return convertView;
    }
    static class ViewHolder{
        @Bind(R.id.item_bc)
        BarChart barChart;
        @Bind(R.id.tv_indicator)
        TextView tv_indicator;
        @Bind(R.id.tv_unit)
        TextView tv_unit;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
