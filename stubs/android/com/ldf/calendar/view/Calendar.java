/*
 * Stand-in for the ldf calendar (com.ldf.calendar.view): one month page, a 7 x 6 grid of days
 * (Sunday first) around its seed date's month, drawn by the day renderer (or as plain numbers with
 * a dot for marked days when there is none). A tap on a day of the month selects it and reports
 * it; a tap on a day of the month before or after reports -1 or 1 as the month offset.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends View {
    private static CalendarDate selected = new CalendarDate();
    private final OnSelectDateListener listener;
    private final IDayRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, OnSelectDateListener listener, IDayRenderer renderer) {
        super(context);
        this.listener = listener;
        this.renderer = renderer;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        invalidate();
    }

    private Day dayAt(int index, int width, int height) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        int offset = index - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        CalendarDate date;
        State state;
        if (offset < 0) {
            c.add(java.util.Calendar.MONTH, -1);
            CalendarDate prev = seedDate.modifyMonth(-1);
            date = new CalendarDate(prev.getYear(), prev.getMonth(), c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + offset + 1);
            state = State.PAST_MONTH;
        } else if (offset >= days) {
            CalendarDate next = seedDate.modifyMonth(1);
            date = new CalendarDate(next.getYear(), next.getMonth(), offset - days + 1);
            state = State.NEXT_MONTH;
        } else {
            date = new CalendarDate(seedDate.getYear(), seedDate.getMonth(), offset + 1);
            state = date.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
        }
        return new Day(state, date, index / 7, index % 7, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() / 7, h = getHeight() / 6;
        if (w == 0 || h == 0) return;
        for (int i = 0; i < 42; i++) {
            Day day = dayAt(i, w, h);
            if (renderer != null) {
                renderer.drawDay(canvas, day);
                continue;
            }
            float cx = day.getPosCol() * w + w / 2f, cy = day.getPosRow() * h + h / 2f;
            if (day.getState() == State.SELECT) {
                paint.setColor(0xFF3E83E5);
                canvas.drawCircle(cx, cy, Math.min(w, h) * 0.4f, paint);
            }
            paint.setColor(day.getState() == State.SELECT ? 0xFFFFFFFF : day.getState() == State.CURRENT_MONTH ? 0xFF333333 : 0xFFCCCCCC);
            canvas.drawText(String.valueOf(day.getDate().getDay()), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
            if (Utils.loadMarkData().containsKey(day.getDate().toString())) {
                paint.setColor(0xFFF1624D);
                canvas.drawCircle(cx, day.getPosRow() * h + h * 0.85f, Math.min(w, h) * 0.05f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        int w = getWidth() / 7, h = getHeight() / 6;
        if (w == 0 || h == 0) return true;
        int col = Math.min(6, (int) (event.getX() / w)), row = Math.min(5, (int) (event.getY() / h));
        Day day = dayAt(row * 7 + col, w, h);
        if (day.getState() == State.PAST_MONTH) {
            listener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            listener.onSelectOtherMonth(1);
        } else {
            selected = day.getDate();
            listener.onSelectDate(selected);
            if (getParent() instanceof View) ((View) getParent()).invalidate();
            invalidate();
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
