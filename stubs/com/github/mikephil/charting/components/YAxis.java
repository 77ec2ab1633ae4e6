// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.components;

/** A y axis; computed bounds leave 10% of the data range above and below. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private float spacePercentTop = 10f;
    private float spacePercentBottom = 10f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
        // This stub zeroes the x offset, while the library zeroes the y offset instead.
        setXOffset(0f);
    }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public void setSpaceTop(float percent) { spacePercentTop = percent; }
    public void setSpaceBottom(float percent) { spacePercentBottom = percent; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin;
        float max = customAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        if (!customAxisMin) min = min - range / 100f * spacePercentBottom;
        if (!customAxisMax) max = max + range / 100f * spacePercentTop;
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
