/*
 * Stand-in for the ldf calendar (com.ldf.calendar.interf): draws one day cell of a month page.
 */
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    /** Updates the renderer's views for the day being drawn. */
    void refreshContent();

    /** Draws day into its cell of canvas. */
    void drawDay(Canvas canvas, Day day);
}
