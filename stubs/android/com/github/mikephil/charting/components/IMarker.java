/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the view a chart shows at
 * a tapped entry.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Called once per tap with the tapped entry, before drawing. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at posX, posY of the chart. */
    void draw(Canvas canvas, float posX, float posY);
}
