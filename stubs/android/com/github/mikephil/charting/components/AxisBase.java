/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components): settings shared by the x
 * and y axes: label count (labels are spread evenly over the range), label text size in dp, grid
 * lines, axis line, the least step between labels and the label formatter.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    int labelCount = 6;
    float textSize = 10f, granularity;
    boolean drawGridLines = true, drawAxisLine = true;
    ValueFormatter formatter = new ValueFormatter() {
    };

    /** count labels spread evenly from the lowest to the highest value (force or not). */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** labels lie whole multiples of granularity apart (at most labelCount of them). */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        if (formatter != null) this.formatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }
}
