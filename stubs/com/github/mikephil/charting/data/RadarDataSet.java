// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/** One filled polygon of a radar chart; entry i lies on spoke i. */
public class RadarDataSet extends DataSet<RadarEntry> implements IRadarDataSet {
    private int fillAlpha = 85;
    private Drawable fillDrawable;
    private float lineWidth = 2.5f;
    private boolean drawHighlightCircleEnabled = false;
    private boolean drawHighlightIndicators = true;
    private int highlightCircleFillColor = android.graphics.Color.WHITE;
    private float highlightCircleInnerRadius = 3f;
    private float highlightCircleStrokeWidth = 2f;

    public RadarDataSet(List<RadarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    @Override public int getFillAlpha() { return fillAlpha; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public Drawable getFillDrawable() { return fillDrawable; }
    /**
     * The width is stored exactly as given here, whereas MPAndroidChart limits it to at most 10
     * and converts it from dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    @Override public float getLineWidth() { return lineWidth; }
    public void setDrawHighlightCircleEnabled(boolean enabled) { drawHighlightCircleEnabled = enabled; }
    public boolean isDrawHighlightCircleEnabled() { return drawHighlightCircleEnabled; }
    public void setDrawHighlightIndicators(boolean enabled) { drawHighlightIndicators = enabled; }
    public boolean isDrawHighlightIndicatorsEnabled() { return drawHighlightIndicators; }
    public void setHighlightCircleFillColor(int color) { highlightCircleFillColor = color; }
    public int getHighlightCircleFillColor() { return highlightCircleFillColor; }
    public void setHighlightCircleInnerRadius(float radius) { highlightCircleInnerRadius = radius; }
    public float getHighlightCircleInnerRadius() { return highlightCircleInnerRadius; }
    public void setHighlightCircleStrokeWidth(float width) { highlightCircleStrokeWidth = width; }
    public float getHighlightCircleStrokeWidth() { return highlightCircleStrokeWidth; }
}
