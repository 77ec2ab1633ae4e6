// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * An axis: its bounds (custom or computed from the data by the chart), label settings, the
 * label values computed from them (getEntries) and the formatter that turns them into text.
 */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private boolean centerAxisLabels = false;
    protected boolean customAxisMin = false;
    protected boolean customAxisMax = false;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;
    protected float mAxisRange = 0f;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;

    /** Label values, computed by the chart on setData / notifyDataSetChanged. */
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;
    public int mDecimals;

    public AxisBase() {
        // The offsets are stored as given, in dp. The library's axis constructor converts 5 dp to
        // pixels here, so drawing code that expects pixels gets smaller offsets from this stub.
        setXOffset(5f);
        setYOffset(5f);
    }

    /** Sets the bounds from the data range unless custom bounds were set. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = customAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /**
     * Computes the label values between the bounds: with forced labels, labelCount values evenly
     * from min to max; else multiples of a round interval near range / labelCount (at least the
     * granularity when one was set).
     */
    public void computeEntries() {
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        double range = Math.abs(max - min);
        int count = labelCount;
        if (count <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            mCenteredEntries = new float[0];
            mEntryCount = 0;
            return;
        }
        double interval;
        if (forceLabels) {
            interval = count > 1 ? range / (count - 1) : range;
            mEntries = new float[count];
            for (int i = 0; i < count; i++) mEntries[i] = (float) (min + i * interval);
        } else {
            interval = roundInterval(range / count);
            if (granularityEnabled && interval < granularity) interval = granularity;
            double first = Math.ceil(min / interval) * interval;
            if (centerAxisLabels) first -= interval;
            int n = 0;
            for (double f = first; f <= max + interval * 1e-6; f += interval) n++;
            mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                double v = first + i * interval;
                mEntries[i] = (float) (v == 0.0 ? 0.0 : v);
            }
        }
        mEntryCount = mEntries.length;
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        mCenteredEntries = new float[mEntryCount];
        for (int i = 0; i < mEntryCount; i++) {
            mCenteredEntries[i] = centerAxisLabels ? (float) (mEntries[i] + interval / 2) : mEntries[i];
        }
    }

    /** raw rounded to one significant digit; a leading digit above 5 becomes the next power of ten. */
    private static double roundInterval(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = Math.round(raw / magnitude);
        if (digit > 5) return 10 * magnitude;
        return Math.max(1, digit) * magnitude;
    }

    public float[] getEntries() { return mEntries; }

    /** The label at index of getEntries(), through the value formatter. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        // With centred labels, this stub formats the shifted value from mCenteredEntries, which is
        // the entry plus half the interval. The library formats mEntries[index] and uses the
        // centred values only for placing labels. For example, with an interval of 10 and an entry
        // of 20, this stub formats 25 where the library prints 20.
        float v = centerAxisLabels ? mCenteredEntries[index] : mEntries[index];
        return getValueFormatter().getFormattedValue(v, this);
    }

    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }

    /** The app's formatter, or a default printing the value with the decimals of the label interval. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // Each call builds a new default formatter, which reads mDecimals when it formats.
            // Nothing is stored, so isValueFormatterSet stays false. The library instead keeps a
            // default formatter in the field and rebuilds it only when mDecimals has changed.
            return new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    StringBuilder p = new StringBuilder("###,###,###,##0");
                    if (mDecimals > 0) {
                        p.append('.');
                        for (int i = 0; i < mDecimals; i++) p.append('0');
                    }
                    return new DecimalFormat(p.toString()).format(value);
                }
            };
        }
        return valueFormatter;
    }

    public boolean isValueFormatterSet() { return valueFormatter != null; }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public float getGranularity() { return granularity; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }
    public void setGridLineWidth(float width) { gridLineWidth = width; }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void resetAxisMinimum() { customAxisMin = false; }
    public void resetAxisMaximum() { customAxisMax = false; }
    public boolean isAxisMinCustom() { return customAxisMin; }
    public boolean isAxisMaxCustom() { return customAxisMax; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public float getAxisRange() { return mAxisRange; }
    public void setSpaceMin(float space) { mSpaceMin = space; }
    public void setSpaceMax(float space) { mSpaceMax = space; }
}
