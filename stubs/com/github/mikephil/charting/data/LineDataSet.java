// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** A line with circles at its values. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private final List<Integer> circleColors = new ArrayList<>();
    private int circleColorHole = Color.WHITE;
    private float circleRadius = 8f;
    private float lineWidth = 2.5f;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public int getCircleColor(int index) { return circleColors.get(index % circleColors.size()); }
    public void setCircleColorHole(int color) { circleColorHole = color; }
    public int getCircleHoleColor() { return circleColorHole; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    @Override public float getCircleRadius() { return circleRadius; }
    /**
     * Stored as given; MPAndroidChart bounds the width and converts it from dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    @Override public float getLineWidth() { return lineWidth; }
}
