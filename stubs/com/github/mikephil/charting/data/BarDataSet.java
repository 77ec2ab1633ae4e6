// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

/** Bars, with the gradient colours of the patched library this project was built against. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private GradientColor gradientColor;
    private List<GradientColor> gradientColors;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setGradientColor(int startColor, int endColor) {
        gradientColor = new GradientColor(startColor, endColor);
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        this.gradientColors = gradientColors == null ? null : new ArrayList<>(gradientColors);
    }

    public GradientColor getGradientColor() { return gradientColor; }

    public List<GradientColor> getGradientColors() { return gradientColors; }

    /** The gradient of the bar at index: from setGradientColors (cycled), else setGradientColor, else null. */
    public GradientColor getGradientColor(int index) {
        if (gradientColors != null && !gradientColors.isEmpty()) {
            return gradientColors.get(index % gradientColors.size());
        }
        return gradientColor;
    }
}
