/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components): a y axis, labelled at the
 * left or right of the plot; setAxisMinimum fixes the bottom of the range.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private Float axisMinimum;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The fixed bottom of the range, or null when the data decides it. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
