/*
 * Stand-in for the ldf calendar (com.ldf.calendar.view): a day renderer made from a layout. A
 * subclass updates its views for `day` in refreshContent and then calls super.refreshContent,
 * which sizes the views to the cell; drawDay draws them into the day's cell.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    @Override
    public void refreshContent() {
        measure(MeasureSpec.makeMeasureSpec(day.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(day.getHeight(), MeasureSpec.EXACTLY));
        layout(0, 0, day.getWidth(), day.getHeight());
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        this.day = day;
        refreshContent();
        int save = canvas.save();
        canvas.translate(day.getPosCol() * day.getWidth(), day.getPosRow() * day.getHeight());
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
