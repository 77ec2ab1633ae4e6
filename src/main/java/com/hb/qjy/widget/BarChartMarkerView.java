/*
 * Shows a chart marker for a highlighted bar: the indicator name comes from the list item at the
 * bar's x index, and the bar's y value is rounded half up to a whole number and shown with a
 * percent sign. The chart library calls refreshContent with the selected entry, then places the
 * marker using getOffset.
 */
package com.hb.qjy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.hb.qjy.R;
import com.hb.qjy.bean.FinderCompanyImpBean;
import com.hb.qjy.util.DecimalUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("ViewConstructor")
public class BarChartMarkerView extends MarkerView {

    public static final int ARROW_SIZE = 10;
    // 指标数据集合，按横坐标取对应指标名称
    private List<FinderCompanyImpBean.ListBeanX> list;
    // 标靶容器视图TextView控件，用于显示指标名称和数值
    private TextView tv_value,tv_indicator_name;

    private LinearLayout layout;
    private BarChart barChart;

    // 数值显示格式化对象
    private final DecimalFormat format = new DecimalFormat("##0");

    private static final float STOKE_WIDTH = 5f;


    /**
     * The inflated layout must contain views with the ids tv_indicator_name, tv_value and layout;
     * the list is kept exactly as it was passed in.
     */
    public BarChartMarkerView(Context context, int layoutResource, List<FinderCompanyImpBean.ListBeanX> object, BarChart barChart) {
        super(context, layoutResource);

        list = object;
        tv_indicator_name = (TextView) findViewById(R.id.tv_indicator_name);
        tv_value = (TextView) findViewById(R.id.tv_value);
        layout = (LinearLayout) findViewById(R.id.layout);

        this.barChart = barChart;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (list != null && list.size() > 0) {
            // The x value is cast to an index, so bar x positions must run 0, 1, 2 in list order;
            // for example, x = 2.0 reads the third item.
            tv_indicator_name.setText(list.get((int)e.getX()).getName());
            tv_value.setText(DecimalUtil.getDoubleString(delNum(e.getY()))+"%");
        }

        Log.e("entry---", e.getX() + "----" + e.getY());
        // The superclass call comes after the text is set so that the marker is measured and laid
        // out with the new content.
        super.refreshContent(e, highlight);
    }

    /**
     * Rounds half up to zero decimals after the float y is widened to double, so 56.5 becomes 57.0
     * and 56.49 becomes 56.0.
     */
    private double delNum(double value){
        BigDecimal b   =   new   BigDecimal(value);
        double   f1   =   b.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally, then shifts it 100 px to the right, and puts its bottom
        // edge at the touched point.
        return new MPPointF(-(getWidth() / 2)+100, -getHeight());
    }
}
