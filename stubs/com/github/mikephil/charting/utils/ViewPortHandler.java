// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/**
 * Keeps the chart's zoom state: a touch matrix and its x/y scale, limited by the
 * minimum scale set through setScaleMinima. Drawing in the stand-in ignores the zoom.
 */
public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float minScaleX = 1f;
    private float minScaleY = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float maxScaleY = Float.MAX_VALUE;

    /** Takes over the given matrix (limited to the allowed scale) and optionally invalidates the chart. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        float[] v = new float[9];
        newMatrix.getValues(v);
        scaleX = clamp(v[Matrix.MSCALE_X], minScaleX, maxScaleX);
        scaleY = clamp(v[Matrix.MSCALE_Y], minScaleY, maxScaleY);
        v[Matrix.MSCALE_X] = scaleX;
        v[Matrix.MSCALE_Y] = scaleY;
        matrixTouch.setValues(v);
        newMatrix.set(matrixTouch);
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        return newMatrix;
    }

    /** Zooms by the given factors around (x, y). */
    public Matrix zoom(float sx, float sy, float x, float y) {
        Matrix save = new Matrix();
        save.set(matrixTouch);
        save.postScale(sx, sy, x, y);
        // Applies the zoom at once; MPAndroidChart's zoom only returns the scaled matrix and
        // leaves applying it to refresh.
        return refresh(save, null, false);
    }

    public void setMinimumScaleX(float xScale) {
        minScaleX = xScale < 1f ? 1f : xScale;
        refresh(new Matrix(matrixTouch), null, false);
    }

    public void setMinimumScaleY(float yScale) {
        minScaleY = yScale < 1f ? 1f : yScale;
        refresh(new Matrix(matrixTouch), null, false);
    }

    public Matrix getMatrixTouch() { return matrixTouch; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getMinScaleX() { return minScaleX; }
    public float getMinScaleY() { return minScaleY; }

    private static float clamp(float v, float min, float max) {
        return Math.min(Math.max(v, min), max);
    }
}
