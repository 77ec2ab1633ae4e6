// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * A radar chart: entry i of each data set lies on spoke i (clockwise from the top), at a distance
 * given by its value within the y axis bounds. Drawn as a plain web and polygons.
 */
public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * Rotation is only stored; touches here never rotate the chart, unlike the library.
     */
    private boolean mRotationEnabled = true;
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** x axis: spoke indices 0..n-1; y axis: the values. */
    @Override
    protected void calcMinMax() {
        IRadarDataSet max = mData.getMaxEntryCountSet();
        int n = max == null ? 0 : max.getEntryCount();
        mXAxis.calculate(0f, Math.max(0, n - 1));
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        mXAxis.computeEntries();
        mYAxis.computeEntries();
    }

    public YAxis getYAxis() { return mYAxis; }

    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public boolean isRotationEnabled() { return mRotationEnabled; }
    public void setWebLineWidth(float width) { mWebLineWidth = width; }
    public float getWebLineWidth() { return mWebLineWidth; }
    public void setWebLineWidthInner(float width) { mInnerWebLineWidth = width; }
    public float getWebLineWidthInner() { return mInnerWebLineWidth; }
    public void setWebColor(int color) { mWebColor = color; }
    public int getWebColor() { return mWebColor; }
    public void setWebColorInner(int color) { mWebColorInner = color; }
    public int getWebColorInner() { return mWebColorInner; }
    public void setWebAlpha(int alpha) { mWebAlpha = alpha; }
    public int getWebAlpha() { return mWebAlpha; }

    private int spokeCount() {
        IRadarDataSet max = mData == null ? null : mData.getMaxEntryCountSet();
        return max == null ? 0 : max.getEntryCount();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.8f;
    }

    /** Pixel position of value on spoke index. */
    private float[] point(int index, float value) {
        int n = Math.max(1, spokeCount());
        double angle = Math.toRadians(360.0 / n * index - 90.0);
        float min = mYAxis.getAxisMinimum();
        float range = mYAxis.getAxisMaximum() - min;
        float dist = range == 0f ? 0f : (value - min) / range * radius();
        return new float[]{(float) (getWidth() / 2f + dist * Math.cos(angle)),
                (float) (getHeight() / 2f + dist * Math.sin(angle))};
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        return point((int) h.getX(), e.getY());
    }

    /** The spoke nearest to the tap's angle, in the first data set. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // The tap's distance from the centre is ignored and only the first data set is searched,
        // while the library rejects taps outside the web and picks the nearest set's entry.
        int n = spokeCount();
        if (n == 0 || !mData.getDataSetByIndex(0).isHighlightEnabled()) return null;
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) + 90.0;
        if (angle < 0) angle += 360.0;
        int index = (int) Math.round(angle / (360.0 / n)) % n;
        if (index >= mData.getDataSetByIndex(0).getEntryCount()) return null;
        return new Highlight(index, mData.getDataSetByIndex(0).getEntryForIndex(index).getY(), 0);
    }

    @Override
    protected void drawData(Canvas canvas) {
        int n = spokeCount();
        if (n == 0) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(mWebLineWidth);
        for (int i = 0; i < n; i++) {
            float[] p = point(i, mYAxis.getAxisMaximum());
            canvas.drawLine(getWidth() / 2f, getHeight() / 2f, p[0], p[1], mPaint);
        }
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(mInnerWebLineWidth);
        for (float v : mYAxis.getEntries()) {
            Path ring = new Path();
            for (int i = 0; i < n; i++) {
                float[] p = point(i, v);
                if (i == 0) ring.moveTo(p[0], p[1]); else ring.lineTo(p[0], p[1]);
            }
            ring.close();
            canvas.drawPath(ring, mPaint);
        }
        for (IRadarDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                float[] p = point(i, e.getY());
                if (i == 0) path.moveTo(p[0], p[1]); else path.lineTo(p[0], p[1]);
            }
            path.close();
            // The polygon is always filled here, in the line colour with the fill alpha; the
            // library fills only when the set's filled drawing is enabled, using its fill colour.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mPaint);
        }
    }
}
