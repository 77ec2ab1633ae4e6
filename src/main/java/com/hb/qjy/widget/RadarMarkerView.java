/*
 * Shows a marker for a highlighted radar point, with a label and the value from each data set at
 * the same axis index. On every highlight, refreshContent reads the chart's current data, fills
 * the text views and toggles the container's visibility. getOffset then places the marker centred
 * above the point.
 */
package com.hb.qjy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.hb.qjy.R;
import com.hb.qjy.util.DecimalUtil;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("ViewConstructor")
public class RadarMarkerView extends MarkerView {
    private RadarChart radarChart;
    private TextView tv_label,tv_value_one,tv_value_two;

    private LinearLayout layout;

    // 数值显示格式化对象
    private final DecimalFormat format = new DecimalFormat("##0");

    /**
     * The layout must provide tv_label, tv_value_one, tv_value_two and layout; the chart reference
     * is needed to read every data set, not only the highlighted one.
     */
    public RadarMarkerView(Context context, int layoutResource, RadarChart radarChart) {
        super(context, layoutResource);

        this.radarChart = radarChart;
        tv_label = (TextView) findViewById(R.id.tv_label);
        tv_value_one = (TextView) findViewById(R.id.tv_value_one);
        tv_value_two = (TextView) findViewById(R.id.tv_value_two);
        layout = (LinearLayout) findViewById(R.id.layout);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        RadarDataSet set = (RadarDataSet)radarChart.getData().getDataSetForEntry(e);

        final List<IRadarDataSet> dataSets  = ((RadarData) radarChart.getData()).getDataSets();

        if (dataSets != null && dataSets.size() > 0) {
            for (int i = 0; i < dataSets.size(); i++) {
                IRadarDataSet dataset = dataSets.get(i);
                // The highlighted x is used as an entry index in every set, so all sets must have
                // an entry at that index.
                RadarEntry entry = dataset.getEntryForIndex(((int) e.getX()));
                // Sets are checked in order and each one overwrites the visibility, so the last
                // set decides it: if set 0 carries data and set 1 does not, the container ends up
                // hidden.
                if (entry.getData() != null) {
                    layout.setVisibility(VISIBLE);
                    // The label is the toString of the entry's attached data object, and a later
                    // set overwrites the label an earlier set wrote.
                    tv_label.setText(entry.getData().toString());

                    // Set 0 fills the first value line and every other set writes the second line,
                    // so with three sets the third set's value is the one that remains.
                    if (i == 0) {
                        tv_value_one.setText(DecimalUtil.getDoubleString(entry.getY()));
                    } else {
                        tv_value_two.setText(DecimalUtil.getDoubleString(entry.getY()));
                    }

                }else{
                    layout.setVisibility(GONE);
                }
            }
        }

        Log.e("entry---", e.getX() + "----" + e.getY());
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally and lifts it so its bottom edge sits 10 px above the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
