// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Only the members this project calls are kept; the renderer is not rebuilt.
package com.github.mikephil.charting.components;

/** The chart's description text (drawn by the real library in a corner). */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() { }

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
