// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Charts with an x axis and left/right y axes. Zoom settings are kept in the ViewPortHandler;
 * the plain drawing shows the whole x range in a content rectangle inside fixed margins.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mDrawGridBackground = false;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        calcYAxes();
    }

    protected void calcYAxes() {
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mXAxis.computeEntries();
        mAxisLeft.computeEntries();
        mAxisRight.computeEntries();
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setScaleMinima(float scaleX, float scaleY) {
        mViewPortHandler.setMinimumScaleX(scaleX);
        mViewPortHandler.setMinimumScaleY(scaleY);
    }

    /** Zooms by the given factors around the pixel (x, y); kept in the ViewPortHandler. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // Drawing here ignores this zoom and always fits the whole axis range into the content
        // rectangle, whereas the library draws the zoomed part.
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        postInvalidate();
    }

    public void fitScreen() {
        mViewPortHandler.refresh(new Matrix(), this, true);
    }

    // ---- plain drawing ----

    protected RectF contentRect() {
        // Margins are fixed in dp and only the extra top offset is applied, while the library
        // sizes the content area from axis labels, the legend and all four extra offsets.
        float d = getResources().getDisplayMetrics().density;
        return new RectF(30f * d, (10f + mExtraTopOffset) * d,
                Math.max(31f * d, getWidth() - 10f * d), Math.max((11f + mExtraTopOffset) * d, getHeight() - 20f * d));
    }

    protected float pixelX(RectF r, float x) {
        float min = mXAxis.getAxisMinimum();
        float range = mXAxis.getAxisMaximum() - min;
        return range == 0f ? r.centerX() : r.left + (x - min) / range * r.width();
    }

    protected float pixelY(RectF r, float y) {
        float min = mAxisLeft.getAxisMinimum();
        float range = mAxisLeft.getAxisMaximum() - min;
        float py = range == 0f ? r.centerY() : r.bottom - (y - min) / range * r.height();
        return Math.max(r.top, Math.min(r.bottom, py));
    }

    protected void drawAxes(Canvas canvas, RectF r) {
        mPaint.setStyle(Paint.Style.STROKE);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            mPaint.setStrokeWidth(mAxisLeft.getGridLineWidth());
            for (float v : mAxisLeft.getEntries()) {
                float y = pixelY(r, v);
                canvas.drawLine(r.left, y, r.right, y, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        RectF r = contentRect();
        return new float[]{pixelX(r, e.getX()), pixelY(r, e.getY())};
    }

    /** The highlighted-enabled entry whose x is nearest to the tapped x. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Only horizontal pixel distance counts, with no distance limit; the library also compares
        // vertical distance to choose between data sets.
        if (mData == null) return null;
        RectF r = contentRect();
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float d = Math.abs(pixelX(r, e.getX()) - x);
                if (d < bestDist) {
                    bestDist = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
